/*
 * Opens the announcement and monitor pages, whose view names are their URLs with sysmgr in front,
 * and checks the test controller's answers.
 */
package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The announcement and system monitor pages, and the test controller. */
public class PagesTest extends SysmgrTestBase {

    @Test
    public void announcementAndMonitorPagesOpen() throws Exception {
        for (String page : new String[] { "/system/announcement/index", "/system/monitor/index" }) {
            opensPage(page, "sysmgr" + page);
        }
    }

    @Test
    public void testControllerTakesItsActionsOnly() throws Exception {
        assertEquals(0, call("/test/add").getIntValue("code"));
        assertEquals(0, call("/test/detail").getIntValue("code"));
        // An action the test controller does not know answers -1 instead of 0.
        assertEquals(-1, call("/test/nothing").getIntValue("code"));
    }
}
