package com.calrito.rox.web.strategy.channel;

import org.junit.Before;

import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.WebTestBase;

/** Calls of the channel, carrier and node pages as the logged-in administrator, with the database and Redis at hand. */
public abstract class ChannelTestBase extends WebTestBase {

    protected final RedisService redis = new RedisService();

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }

    protected Long idOfChannel(String name) {
        return db.queryForObject("SELECT id FROM t_parent_chnl WHERE channel_name = ?", Long.class, name);
    }

    /** Makes sure the number segment is stored for the carrier (1 China Mobile), through the carrier page. */
    protected void ensurePrefix(String prefix, int carrierMark) throws Exception {
        formCall("/mobileCarries/save", "carrierMark", carrierMark, "mobilePrefix", prefix);
        if (count("SELECT COUNT(*) FROM t_mobile_carries WHERE mobile_prefix = ? AND carrier_mark = ?", prefix, carrierMark) == 0) {
            throw new AssertionError("segment " + prefix + " is not stored for carrier " + carrierMark);
        }
    }
}
