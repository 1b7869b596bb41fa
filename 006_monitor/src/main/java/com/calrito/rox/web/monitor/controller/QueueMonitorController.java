/*
 * Serves the queue monitoring page and three JSON endpoints returning channel, reception and send
 * queue data from IQueueMonitorService. Every query endpoint starts from an error RespVo and calls
 * the service inside a try block that logs and swallows exceptions. It switches to success only
 * when a non-null list is returned. The injected service is the only shared state.
 */
package com.calrito.rox.web.monitor.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.monitor.model.vo.QueueChannelQueueVo;
import com.calrito.rox.web.monitor.model.vo.QueueReceptionQueueVo;
import com.calrito.rox.web.monitor.model.vo.QueueSendQueueVo;
import com.calrito.rox.web.monitor.service.IQueueMonitorService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Title: QueueMonitorController
 * @ProjectName ROX
 */
@Controller
@RequestMapping("/monitor/queueMonitor/")
public class QueueMonitorController extends BaseController {
    @Autowired
    private IQueueMonitorService queueMonitorService;

    /**
     *
     * @Title: toPage
     * @Description: 返回队列监控页面
     * @param request
     * @return String
     * @throws Exception
     */
    @RequestMapping("index")
    public String toPage(HttpServletRequest request) throws Exception {
        // The page's view name is read from ConfigProperties under a key matching the request
        // path.
        return ConfigProperties.getStringValue("/monitor/queueMonitor/index");
    }

    /**
     *
     * @Title: queryChannelQueueList
     * @Description: 查询通道队列监控数据
     * @param request
     * @return RespVo
     * @throws Exception
     */
    @RequestMapping("queryChannelQueueList")
    @ResponseBody
    public RespVo queryChannelQueueList(HttpServletRequest request) throws Exception {

        // Code -1 stays in place when the service throws or returns null; only a non-null list,
        // even an empty one, turns it into code 0.
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        List<QueueChannelQueueVo> list = null;
        // Catching here means the client receives code -1 in the body rather than an HTTP error
        // status.
        try {
            list = queueMonitorService.queryChannelQueueList();
        } catch (Exception e) {
            logger.error("<== 监控统计，队列监控统计，查询通道队列监控数据，异常", e);
        }

        if (null != list) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(list);
        }

        return respVo;
    }

    /**
     *
     * @Title: queryReceptionQueueList
     * @Description: 查询接收队列监控数据
     * @param request
     * @return RespVo
     * @throws Exception
     */
    @RequestMapping("queryReceptionQueueList")
    @ResponseBody
    public RespVo queryReceptionQueueList(HttpServletRequest request) throws Exception {

        // Same failure-first flow as the channel queue query.
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        List<QueueReceptionQueueVo> list = null;
        try {
            list = queueMonitorService.queryReceptionQueueList();
        } catch (Exception e) {
            logger.error("<== 监控统计，队列监控统计，查询接收队列监控数据，异常", e);
        }

        if (null != list) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(list);
        }

        return respVo;
    }

    /**
     *
     * @Title: querySendQueueList
     * @Description: 查询发送队列监控数据
     * @return RespVo
     * @throws Exception
     */
    @RequestMapping("querySendQueueList")
    @ResponseBody
    public RespVo querySendQueueList() throws Exception {

        // This handler takes no request parameter; otherwise it follows the same flow, answering
        // -1 unless a non-null list comes back.
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        List<QueueSendQueueVo> list = null;
        try {
            list = queueMonitorService.querySendQueueList();
        } catch (Exception e) {
            logger.error("<== 监控统计，队列监控统计，查询发送队列监控数据，异常", e);
        }

        // An empty list still sets code 0 and the success message.
        if (null != list) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(list);
        }

        return respVo;
    }

}
