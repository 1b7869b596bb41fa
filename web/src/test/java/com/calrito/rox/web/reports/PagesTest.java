/*
 * Opens every report page in the administrator's session and checks the view each URL resolves to.
 * Each pair holds a URL and the view name under "reports/" that opensPage expects; several view
 * names differ from their URL, for example /report/statistiCustomer/list opens
 * statisticCustomer/index. Two pages are then requested again to check the values they put on the
 * request or into the model.
 */
package com.calrito.rox.web.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

/** Every report page opens for the administrator: its view is a page of the program, with what it shows. */
public class PagesTest extends ReportsTestBase {

    @Test
    public void everyReportPageOpens() throws Exception {
        // The second entry of each pair is the view path without its "reports/" prefix.
        String[][] pages = { { "/report/BusStatisReport/list", "BusStatisReport/list" }, { "/report/ChannelReport/list", "ChannelReport/list" },
                { "/query/CostApportionReport/list", "CostApportionReport/list" }, { "/report/costColumn/index", "costColumn/index" },
                { "/report/costDetailReport/index", "costDetailReport/index" }, { "/report/DepStatisReport/list", "DepStatisReport/list" },
                { "/report/historyRecord/index", "historyRecord/list" }, { "/report/InterReport/list", "InterReport/list" },
                { "/report/OrgaChannelReport/list", "OrgaChannelReport/list" },
                { "/report/OrgaCostOperationReport/list", "OrgaCostOperationReport/list" },
                { "/report/OrgaCostOperationReport/tempBudgetList", "OrgaCostOperationReport/tempBudgetList" },
                { "/report/OrgaCostOperationReport/costBudgetList", "OrgaCostOperationReport/costBudgetList" },
                { "/report/statistiCustomMade/list", "statistiCustomMade/list" }, { "/report/statistiCustomer/list", "statisticCustomer/index" },
                { "/report/statistiStocksPosition/index", "statistiStocksPosition/list" },
                { "/report/StatusCategoryReport/list", "StatusCategoryReport/list" }, { "/report/UserSendReport/list", "UserSendReport/list" } };
        for (String[] page : pages) {
            opensPage(page[0], "reports/" + page[1]);
        }
        MvcResult costDetail = mvc.perform(get("/report/costDetailReport/index").session(session)).andReturn();
        // The cost detail page puts the logged-in user's organization on the request; for the
        // administrator that is id 1, named 总部.
        assertEquals(1L, costDetail.getRequest().getAttribute("orgaId"));
        assertEquals("总部", costDetail.getRequest().getAttribute("orgaName"));
        MvcResult history = mvc.perform(get("/report/historyRecord/index").session(session)).andReturn();
        // The history page must provide the send channels in its model, though the test only
        // checks that the key is present.
        assertTrue(history.getModelAndView().getModel().containsKey("sendChannel"));
    }
}
