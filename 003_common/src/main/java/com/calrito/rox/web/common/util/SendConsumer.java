/*
 * Runs a background consumer that drains queued send requests and forwards self-written
 * information to a remote HTTP service. When Spring hands this bean its context, the bean starts
 * at most one daemon thread, and that thread runs a separate instance of this class. The thread
 * loops, blocking on SendUtils.queue for each SendVo and handling only type 2. A type 2 item is
 * checked, turned into a Message with credentials from ConfigProperties, and posted with
 * HttpClientUtil. When the declared count exceeds 1000, recipients are split into batches. The
 * static STARTED flag is shared between the starting bean and the running thread.
 */
package com.calrito.rox.web.common.util;

import com.calrito.multichannel.userinterface.pack.HttpPack;
import com.calrito.multichannel.userinterface.pack.Message;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.model.SendVo;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SendConsumer implements Runnable, ApplicationContextAware {

    public final static Logger logger = LoggerFactory.getLogger(SendConsumer.class);
    /**
     * Static, so it is shared by the Spring bean and the instance the consumer thread runs; it is
     * true while a consumer thread is running.
     */
    private static final AtomicBoolean STARTED = new AtomicBoolean(false);
    /**
     * Read from ConfigProperties when each instance is built, so the consumer thread's instance
     * reads them when setApplicationContext constructs it.
     */
    private String scheme = ConfigProperties.getStringValue("scheme");
    private String host = ConfigProperties.getStringValue("host");
    private String port = ConfigProperties.getStringValue("port");
    private String userName = ConfigProperties.getStringValue("uname");
    private String passWd = ConfigProperties.getStringValue("pwd");

    public void run() {
        try {
            // Ends only once the interrupt flag is set; consume() restores that flag after an
            // InterruptedException, so an interrupt during take() or sleep stops the loop.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    consume();
                } catch (RuntimeException e) {
                    logger.error("<== 资讯发送，进入内存队列处理，异常", e);
                }
            }
        } finally {
            // Cleared on exit so a later setApplicationContext call can start a new consumer.
            STARTED.set(false);
        }
    }

    public void consume() {
        logger.info("<== 资讯发送，进入内存队列处理，开始......");

        try {
            // Blocks until an item is available.
            SendVo sendVo = SendUtils.queue.take();

            logger.info("<== 资讯发送，内存队列，弹出一条数据为：" + sendVo.toString());

            // Only type 2 items are processed; any other type has already been removed from the
            // queue and is dropped, logging only the end message.
            if (sendVo.getType() == Integer.valueOf(2).intValue()) {
                EditInfoWriting editInfoWriting = (EditInfoWriting) sendVo.getInfo();
                // Each early return leaves the method before the end log line below, so an item
                // rejected here produces only its own log message.
                if ((StringUtils.isEmpty(sendVo.getReceives())) && (sendVo.getReceiveArr() == null)) {
                    logger.info("<== 资讯发送，内存队列，receives和receiveArr为空");
                    return;
                }
                if (sendVo.getCount() == null) {
                    logger.info("<== 资讯发送，内存队列，count数量为空");
                    return;
                }
                if (editInfoWriting.getId() == null) {
                    logger.info("<== 资讯发送，内存队列，自写id为空");
                    return;
                }
                if (StringUtils.isEmpty(editInfoWriting.getSelfWriteContent())) {
                    logger.info("<== 资讯发送，内存队列，自写资讯selfWriteContent内容为空");
                    return;
                }

                HttpClientUtil httpClientUtil = new HttpClientUtil(scheme + "://" + host + ":" + port);

                HttpPack httpPack = new HttpPack();

                Message packInfo = new Message();

                //接口标识（事务序列）
                httpPack.sequenceID = 123456L;
                packInfo.userName = userName;//用户名
                packInfo.passWd = passWd;//密码
                packInfo.userId = editInfoWriting.getCreateUserCode();//用户标识
                packInfo.organId = sendVo.getCurrentUser().getOrga().getOrgaCode();//用户所属机构ID
                packInfo.content = editInfoWriting.getSelfWriteContent();
                packInfo.isWAP = 0;
                String receivesInterface = sendVo.getReceives();
                // Drops one trailing comma, so "a,b," becomes "a,b"; this string is used only by
                // the non-batched path.
                if (receivesInterface != null && receivesInterface.endsWith(",")) {
                    receivesInterface = receivesInterface.substring(0, receivesInterface.length() - 1);
                }
                packInfo.reserved1 = 0;
                packInfo.sendLevel = 4;//发送优先级
                packInfo.tunnelFlowId = editInfoWriting.getStrategyId().intValue();//发送使用的通道流程ID
                packInfo.tryTimes = 1;//发送次数
                // The send time is formatted only when isTimeSend is 1; otherwise
                // interFaceSendTime is left unset on the new Message.
                if (editInfoWriting.getIsTimeSend().longValue() == 1L) {//是否定时发送
                    packInfo.interFaceSendTime = DateFormatUtils.format(editInfoWriting.getSendTime(), "yyyy-MM-dd HH:mm:ss");
                }
                packInfo.tunnelChannelType = editInfoWriting.getSendChannel();// 发送通道
                packInfo.infomationId = editInfoWriting.getId().toString();//资讯ID
                packInfo.infomationType = "2";//资讯类型
                // Each carrier channel ID is copied only when it is positive, so zero or negative
                // values leave the Message field at its default.
                if (editInfoWriting.getUnicomChannel() > 0) {//联通通道ID
                    packInfo.unicomChannelId = editInfoWriting.getUnicomChannel();
                }
                if (editInfoWriting.getCmccChannel() > 0) {//移动通道ID
                    packInfo.mobileChannelId = editInfoWriting.getCmccChannel();
                }
                if (editInfoWriting.getTelecomChannel() > 0) {//电信通道ID
                    packInfo.telcomChannelId = editInfoWriting.getTelecomChannel();
                }

                // The path is chosen by the declared count, not by the real number of recipients.
                if (sendVo.getCount().intValue() > 1000) {
                    logger.info("<== 资讯发送，Count> 1000");
                    // 接收方较多时分批发送
                    int n = 1;
                    StringBuilder sb = new StringBuilder();
                    // split(",") discards trailing empty strings, so a trailing comma in receives
                    // adds no empty recipient.
                    if ((sendVo.getReceiveArr() == null) || (sendVo.getReceiveArr().length == 0)) {
                        sendVo.setReceiveArr(sendVo.getReceives().split(","));
                    }
                    // The same packInfo and httpPack are reused for every batch, and custId or
                    // mobile is overwritten each time.
                    for (String recv : sendVo.getReceiveArr()) {
                        sb.append(recv + ",");
                        n++;
                        // n starts at 1 and grows by one per recipient, so it passes 999 after the
                        // 999th recipient; each full batch therefore carries 999 numbers and sets
                        // mobileNum to 999.
                        if (n > 999) {
                            packInfo.mobileNum = n - 1;
                            String tmp = sb.toString();
                            tmp = tmp.substring(0, tmp.length() - 1);
                            // If receivesType matches neither constant, neither custId nor mobile
                            // is set for this batch.
                            if (sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_CODE) {
                                packInfo.custId = tmp;
                            } else if (sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE) {
                                packInfo.mobile = tmp;
                            }
                            packInfo.mobileNum = n - 1;
                            httpPack.setPackInfo(packInfo);
                            logger.info("<== 资讯发送，packInfo发送包为:" + packInfo.toString());
                            logger.info("<== 资讯发送，httpPack发送包为:" + httpPack.toString());

                            // The returned Short is only logged; the loop continues whatever the
                            // result is.
                            Short result = httpClientUtil.send(httpPack);
                            logger.info("<== 资讯发送，返回结果为：" + result);
                            // Waits one second between full batches; an interrupt here reaches the
                            // catch below and abandons the remaining recipients.
                            Thread.sleep(1000L);
                            n = 1;
                            sb = new StringBuilder();
                        }
                    }
                    // 发送剩余未满一批的接收方
                    if (sb.length() > 0) {
                        String tmp = sb.toString();
                        tmp = tmp.substring(0, tmp.length() - 1);
                        if (sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_CODE) {
                            packInfo.custId = tmp;
                        } else if (sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE) {
                            packInfo.mobile = tmp;
                        }
                        packInfo.mobileNum = n - 1;
                        httpPack.setPackInfo(packInfo);
                        logger.info("<== 资讯发送，packInfo发送包为:" + packInfo.toString());
                        logger.info("<== 资讯发送，httpPack发送包为:" + httpPack.toString());

                        Short result = httpClientUtil.send(httpPack);
                        logger.info("<== 资讯发送，返回结果为：" + result);
                    }
                } else {
                    // The comma-joined receives string is sent here; receiveArr is joined when
                    // that string is empty.
                    if (StringUtils.isEmpty(receivesInterface) && sendVo.getReceiveArr() != null) {
                        receivesInterface = StringUtils.join(sendVo.getReceiveArr(), ",");
                    }
                    // mobileNum takes the declared count directly, not the number of entries in
                    // the recipient string.
                    packInfo.mobileNum = sendVo.getCount().intValue();
                    if (sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_CODE) {
                        packInfo.custId = receivesInterface;
                    } else if (sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE) {
                        packInfo.mobile = receivesInterface;
                    }

                    httpPack.setPackInfo(packInfo);
                    logger.info("<== 资讯发送，packInfo发送包为:" + packInfo.toString());
                    logger.info("<== 资讯发送，httpPack发送包为:" + httpPack.toString());

                    Short result = httpClientUtil.send(httpPack);
                    logger.info("<== 资讯发送，返回结果为：" + result);
                }
            }
        } catch (InterruptedException e) {
            // Re-setting the interrupt flag is what makes the run() loop stop.
            logger.error("<== 资讯发送，进入内存队列处理，异常", e);
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        logger.info("<== 资讯发送，进入内存队列处理，结束......");
    }



    /**
     * Spring calls this while setting up the bean; it is used here only as a startup hook.
     */
    public void setApplicationContext(ApplicationContext applicationContext)
            throws BeansException {
        // The consumer thread runs a new instance, not this bean, and only one runs at a time.
        if (!STARTED.compareAndSet(false, true)) {
            return;
        }
        Thread consumer = new Thread(new SendConsumer());
        // A daemon thread does not keep the JVM alive at shutdown, so a consumer blocked on take()
        // will not prevent exit.
        consumer.setDaemon(true);
        consumer.start();
    }


}
