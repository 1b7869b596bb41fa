package com.calrito.rox.web.reports;

import static com.calrito.rox.web.TestServers.gatewayMessages;
import static com.calrito.rox.web.TestServers.mailText;
import static com.calrito.rox.web.TestServers.startGateway;
import static com.calrito.rox.web.TestServers.startMail;
import static com.calrito.rox.web.TestServers.stopGateway;
import static com.calrito.rox.web.TestServers.stopMail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.reports.quertz.ICountCostDetailWarnService;
import com.calrito.rox.web.reports.service.ICostDetailWarnService;
import com.calrito.rox.web.reports.thread.CountCostDetailWarnRunnable;
import com.icegreen.greenmail.util.GreenMail;
import com.sun.net.httpserver.HttpServer;

/**
 * The cost warning: the warning count of the send records, the month's cost of each organization queued in
 * Redis, and for an organization over its budget an SMS through the gateway and a mail (the gateway stand-in
 * and GreenMail run in this JVM), both recorded; then the warning, temporary budget and budget use reports.
 */
public class CostWarnTest extends ReportsTestBase {

    private HttpServer gateway;
    private GreenMail mail;
    private Path gatewayLog;
    private String phone;
    private long orga;

    @Before
    public void gatewayAndOrganization() throws Exception {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (int point : new int[] { 9, 11, 14, 16 }) {
            // a run near a checkpoint counts today's slice instead of yesterday evening
            assumeFalse(Math.abs(minute - point * 60) <= 6);
        }
        // on the first day of a month yesterday is another month; on its last day no warning goes out
        assumeFalse(now.get(Calendar.DAY_OF_MONTH) == 1 || now.get(Calendar.DAY_OF_MONTH) == now.getActualMaximum(Calendar.DAY_OF_MONTH));
        gatewayLog = Files.createTempFile("gateway", ".log");
        gateway = startGateway(gatewayLog);
        phone = randomMobile();
        mail = startMail();
    }

    @After
    public void stopServers() throws Exception {
        if (gateway != null) {
            stopGateway(gateway);
            Files.deleteIfExists(gatewayLog);
            stopMail(mail);
        }
    }

    /** An organization with this budget, its notice phone (SMS) and its leader's mail; one user; one channel. */
    private long channelOfNewOrganization(String budget) throws Exception {
        orga = newOrga("机构" + tag, "budgetMoney", budget, "noticePhone", phone, "noticeType", "1",
                "noticeLeaderEmail", "boss" + tag + "@localhost", "noticeLeaderType", "2", "tempBudget", "5");
        newUser(1, "orgaId", "ORGA_" + orga);
        wac.getBean(ICountCostDetailWarnService.class).setData2Redis();
        return newChannel("通道" + tag, "freightBasis", "0.05");
    }

    /** Yesterday's records: those after 16:00 are the warning count's; they cost 0.05 a piece. */
    private void sends(long ch, int pieces) {
        rec(day(-1) + " 17:00:00", "jg_id", orga, "channel_id", ch, "status_report", 0, "c_count", pieces);
        rec(day(-1) + " 15:00:00", "jg_id", orga, "channel_id", ch, "status_report", 0, "c_count", 100);
    }

    /** The records are counted, the costs queued and the warnings sent as the scheduled run does. */
    private void countAndWarn() throws Exception {
        wac.getBean(ICountCostDetailWarnService.class).execute();
        ICostDetailWarnService service = wac.getBean(ICostDetailWarnService.class);
        service.pushCountCostData2Redis();
        new CountCostDetailWarnRunnable(service, true, 0).run();
    }

    /** The SMS the gateway got for this test's phone (organizations of other tests may be warned too). */
    private List<JSONObject> sms() throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject pack : gatewayMessages(gatewayLog)) {
            if (phone.equals(pack.getString("mobile"))) {
                list.add(pack);
            }
        }
        return list;
    }

    /** The mails this test's organization leader got. */
    private List<MimeMessage> mails() throws Exception {
        List<MimeMessage> list = new ArrayList<MimeMessage>();
        for (MimeMessage m : mail.getReceivedMessages()) {
            if (("boss" + tag + "@localhost").equals(m.getRecipients(Message.RecipientType.TO)[0].toString())) {
                list.add(m);
            }
        }
        return list;
    }

    @Test
    public void anOrganizationOverItsBudgetIsWarnedOnceADayAndTheReportsShowIt() throws Exception {
        sends(channelOfNewOrganization("0.10"), 4);
        countAndWarn();

        List<JSONObject> sms = sms();
        assertEquals(1, sms.size());
        assertEquals(phone, sms.get(0).getString("mobile"));
        assertTrue(sms.get(0).getString("content"), sms.get(0).getString("content").startsWith("【短信费用超限额提示】机构" + tag + "，"));
        List<Map<String, Object>> warnings = db.queryForList("SELECT notice_type, notice_phone, title FROM t_orga_cost_warninfo WHERE orga_id = ? ORDER BY notice_type", orga);
        assertEquals(2, warnings.size());
        assertEquals(phone, warnings.get(0).get("notice_phone"));
        assertEquals("boss" + tag + "@localhost", warnings.get(1).get("notice_phone"));
        assertEquals("短信费用超限额提示", warnings.get(1).get("title"));
        List<MimeMessage> mails = mails();
        assertEquals(1, mails.size());
        assertEquals("短信费用超限额提示", mails.get(0).getSubject());
        String text = mailText(mails.get(0));
        assertTrue(text, text.startsWith("机构" + tag) && text.contains("月已产生短信费用0.2元，预算为0.1元/月。"));
        assertEquals(0.2, db.queryForObject("SELECT monitor_pro_money FROM t_orga_cost_monitor WHERE orga_id = ? AND monitor_way = 1", Double.class, orga), 0.0001);

        // the same phone gets one SMS a day, the same address one mail
        countAndWarn();
        assertEquals(1, sms().size());
        assertEquals(1, mails().size());
        assertEquals(Integer.valueOf(2), db.queryForObject("SELECT COUNT(*) FROM t_orga_cost_warninfo WHERE orga_id = ?", Integer.class, orga));

        String o = String.valueOf(orga);
        JSONObject warnPage = formCall("/report/OrgaCostOperationReport/queryOrgaCostWarnInfoReportList", "orgaIds", o, "currentPage", "1", "pageSize", "10");
        assertEquals(warnPage.toJSONString(), 0, warnPage.getIntValue("code"));
        assertEquals(2, warnPage.getJSONObject("result").getIntValue("total"));
        String sheet = text(postForm("/report/OrgaCostOperationReport/exportOrgaCostWarnInfo", "orgaIds", o));
        assertTrue(sheet, sheet.startsWith("机构编码|机构名称|发送方式|信息类别|"));
        assertTrue(sheet, sheet.contains("机构" + tag + "|短信|消费||【短信费用超限额提示】"));

        JSONObject budget = formCall("/report/OrgaCostOperationReport/queryOrgaCostBudgetReportList", "orgaIds", o).getJSONObject("result");
        JSONObject row = budget.getJSONArray("data").getJSONObject(0);
        assertEquals(0.1, row.getDoubleValue("budgetMoney"), 0.0001);
        assertEquals(5.0, row.getDoubleValue("tempBudget"), 0.0001);
        assertEquals(0.2, row.getDoubleValue("monitorProMoney"), 0.0001);
        assertEquals("3.92%", row.getString("budgetMoneyRate"));
        sheet = text(postForm("/report/OrgaCostOperationReport/exportOrgaCostBudget", "orgaIds", o));
        assertTrue(sheet, sheet.contains("机构" + tag + "|0.1|5"));

        JSONObject temp = formCall("/report/OrgaCostOperationReport/queryOrgaCostTempBudgetReportList", "orgaIds", o).getJSONObject("result");
        assertEquals(5.0, temp.getJSONArray("data").getJSONObject(0).getDoubleValue("tempBudget"), 0.0001);
        sheet = text(postForm("/report/OrgaCostOperationReport/exportOrgaCostTempBudget", "orgaIds", o));
        assertTrue(sheet, sheet.contains("机构" + tag + "|5"));
    }

    @Test
    public void aCostNotAboveTheBudgetIsNotWarned() throws Exception {
        sends(channelOfNewOrganization("0.20"), 4);
        countAndWarn();
        assertEquals(0, sms().size());
        assertEquals(0, mails().size());
        assertEquals(Integer.valueOf(0), db.queryForObject("SELECT COUNT(*) FROM t_orga_cost_warninfo WHERE orga_id = ?", Integer.class, orga));
        assertEquals(0, formCall("/report/OrgaCostOperationReport/queryOrgaCostWarnInfoReportList", "orgaIds", String.valueOf(orga))
                .getJSONObject("result").getIntValue("total"));
    }
}
