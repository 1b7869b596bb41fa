package com.calrito.rox.web.log.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.calrito.rox.web.common.model.entity.OperateLog;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.log.dao.IOperateLogDao;
import com.calrito.rox.web.log.model.bo.LogPageBo;
import com.calrito.rox.web.log.model.vo.OperateLogVo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The operation log: a record is written with its {n} placeholders filled, and the log search
 * turns the page's conditions into the DAO's query map with paging.
 */
public class OperateLogServiceImplTest {

    private final List<OperateLog> saved = new ArrayList<OperateLog>();
    private final List<Map<?, ?>> queries = new ArrayList<Map<?, ?>>();
    private Long usersOfOrga;

    /** A DAO that keeps what is saved and what is asked, and finds 25 rows in all. */
    private IOperateLogDao dao() {
        return (IOperateLogDao) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IOperateLogDao.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "saveOperateLog":
                        case "saveOperateLogBatch":
                            saved.add((OperateLog) args[0]);
                            return null;
                        case "getOperateLogCount":
                            queries.add(new java.util.HashMap<Object, Object>((Map<?, ?>) args[0]));
                            return 25;
                        case "getOperateLogByPage":
                            queries.add((Map<?, ?>) args[0]);
                            OperateLog log = new OperateLog();
                            log.setId("x");
                            log.setFunction("登录页面");
                            log.setUserId("admin");
                            return Collections.singletonList(log);
                        default:
                            return null;
                    }
                });
    }

    private ICommonUserService userService() {
        return (ICommonUserService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ICommonUserService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getUsersByOrgaId")) {
                        usersOfOrga = (Long) args[1];
                        User a = new User();
                        a.setLoginName("a");
                        User b = new User();
                        b.setLoginName("b");
                        return Arrays.asList(a, b);
                    }
                    return null;
                });
    }

    private OperateLogServiceImpl service() {
        OperateLogServiceImpl service = new OperateLogServiceImpl();
        ReflectionTestUtils.setField(service, "operateLogDao", dao());
        ReflectionTestUtils.setField(service, "userService", userService());
        return service;
    }

    @Test
    public void savedLogHasItsPlaceholdersFilled() {
        service().saveOperateLog("系统管理", "登录页面", "admin", "127.0.0.1", 9, "[{0}]用户登录[{2}]",
                new Object[] {"admin", "admin", "成功"});
        OperateLogBatchServiceImpl batch = new OperateLogBatchServiceImpl();
        ReflectionTestUtils.setField(batch, "operateLogDao", dao());
        batch.saveOperateLogBatch("客户管理", "黑名单", "admin", "127.0.0.1", 1, "删除{0}条", new Object[] {2}, ":a,b");

        OperateLog log = saved.get(0);
        assertEquals("[admin]用户登录[成功]", log.getOperateContent());
        assertEquals("[admin]用户登录[成功]", log.getOperateDetails());
        assertEquals("系统管理", log.getModule());
        assertEquals("登录页面", log.getFunction());
        assertEquals("admin", log.getUserId());
        assertEquals(Integer.valueOf(9), log.getOperateId());
        assertFalse(log.getId().equals(saved.get(1).getId()));
        assertEquals("删除2条", saved.get(1).getOperateContent());
        assertEquals("删除2条:a,b", saved.get(1).getOperateDetails());
        assertEquals("1,b,3", batch.arrayToString(new Object[] {1, "b", 3}));
        assertEquals("", batch.arrayToString(null));
    }

    @Test
    public void searchByKeyWordPages() {
        LogPageBo bo = new LogPageBo();
        bo.setType(1);
        bo.setKeyWord("登录");
        bo.setFeature("ignored");
        bo.setCurrentPage(2);
        bo.setPageSize(10);
        PagerVo<OperateLogVo> page = service().getPageLog(bo, new CurrentUser());

        assertEquals(Integer.valueOf(25), page.getTotal());
        assertEquals("登录", queries.get(0).get("keyWord"));
        assertNull(queries.get(0).get("function"));
        assertEquals(10, queries.get(1).get("start"));
        assertEquals(20, queries.get(1).get("end"));
        assertEquals("登录页面", page.getData().get(0).getFeature());
        assertEquals("admin", page.getData().get(0).getUserId());
    }

    @Test
    public void searchByConditions() {
        LogPageBo bo = new LogPageBo();
        bo.setType(2);
        bo.setFeature("登录页面");
        bo.setId("ORGA_3");
        bo.setStartDate("2024-01-01");
        bo.setEndDate("2024-01-31");
        service().getPageLog(bo, new CurrentUser());

        Map<?, ?> query = queries.get(0);
        assertEquals("登录页面", query.get("function"));
        assertEquals(Long.valueOf(3), usersOfOrga);
        assertEquals(Arrays.asList("a", "b"), query.get("userIds"));
        assertEquals("2024-01-01", query.get("startDate"));
        assertEquals("2024-01-31", query.get("endDate"));
        assertNull(query.get("keyWord"));

        bo.setUserId("admin");
        queries.clear();
        service().getPageLog(bo, new CurrentUser());
        assertEquals("admin", queries.get(0).get("userId"));
        assertNull(queries.get(0).get("userIds"));
    }
}
