/*
 * Fetches the two Quartz service beans from the web application context and runs them directly,
 * after preparing data through the controllers. The checks then read the rows the jobs rewrite:
 * the owner of a blacklist entry and the carrier mark of a customer.
 */
package com.calrito.rox.web.customer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.calrito.rox.web.customer.quertz.IUpdateBlackListInfoService;
import com.calrito.rox.web.customer.quertz.IUpdateCusHandleService;

/** The scheduled services of the customer part, run as their Quartz triggers run them. */
public class ScheduledJobsTest extends CustomerTestBase {

    @Test
    public void blacklistFollowsTheCustomersNewOwner() throws Exception {
        String code = randomCode();
        long id = newCustomer("客户" + tag, code, randomMobile());
        call("/blackWhiteList/post/black/1", "type", 2, "customerCode", code, "sendChannel", "1");
        long other = userId(newUser(1));
        call("/customer/view/post/12", "id", id, "transferUserId", other, "batchType", 0);
        String owner = "SELECT user_id FROM t_list_data_black WHERE customer_code = ?";
        // The transfer alone leaves the blacklist entry with its first owner, user 1, until the
        // job runs.
        assertEquals(1L, (long) db.queryForObject(owner, Long.class, code));

        wac.getBean(IUpdateBlackListInfoService.class).execute();
        assertEquals(other, (long) db.queryForObject(owner, Long.class, code));
    }

    @Test
    public void customersGetTheCarrierOfTheirNumberSegment() throws Exception {
        // the segment as the number segment page keeps it (it may be there already)
        call("/mobileCarries/save", "carrierMark", 1, "mobilePrefix", "198");
        // The carrier is read back instead of assumed, because the 198 prefix may already exist
        // with another mark.
        int carrier = db.queryForObject("SELECT carrier_mark FROM t_mobile_carries WHERE mobile_prefix = '198'", Integer.class);
        // Appends eight random digits (10000000 to 99999999) to 198, giving an eleven-digit number
        // in that segment.
        long id = newCustomer("客户" + tag, randomCode(), "198" + (10000000 + RANDOM.nextInt(90000000)));

        wac.getBean(IUpdateCusHandleService.class).execute();
        assertEquals(carrier, (int) db.queryForObject("SELECT carrier_mark FROM t_customer WHERE id = ?", Integer.class, id));
    }
}
