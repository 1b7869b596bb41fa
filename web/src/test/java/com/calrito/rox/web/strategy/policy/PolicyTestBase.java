package com.calrito.rox.web.strategy.policy;

import org.junit.Before;

import com.calrito.rox.web.WebTestBase;

/** Calls of the interface-user, policy and information-type pages as the logged-in administrator. */
public abstract class PolicyTestBase extends WebTestBase {

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }

    /** Saves an SMS channel for all three operators through the channel page and answers its id. */
    protected Long newChannel(String name) throws Exception {
        String bo = "{\"channelName\": \"" + name + "\", \"available\": 1, \"freightBasis\": \"0\", \"channelSendProtocol\": 1,"
                + " \"channelType\": 1, \"moveChannel\": 1, \"unicomChannel\": 1, \"telcomChannel\": 1, \"supMobileSubNum\": 0,"
                + " \"supTelcomSubNum\": 0, \"supUnicomSubNum\": 0, \"channelMaxnumOfSecond\": 100, \"connectNum\": 1,"
                + " \"commonSmsSplitLength\": 70, \"smsSendPattern\": 0, \"supportLongSms\": 0, \"commonSmsAutoSignType\": 0,"
                + " \"commonSmsAutoSignWay\": 0, \"longSmsAutoSignType\": 0, \"longSmsAutoSignWay\": 0}";
        return saveChannel(bo, "2,3");
    }
}
