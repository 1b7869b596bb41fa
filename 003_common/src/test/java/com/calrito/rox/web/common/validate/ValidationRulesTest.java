/*
 * Unit tests for two input checks: the @Ip constraint, run through a Bean Validation validator on
 * a small Host bean, and IllegalParameterUtil.xssCheck, called directly. The Ip cases expect a
 * dotted address and null to pass, and exactly one violation for an octet above 255 or for only
 * three octets. xssCheck is expected to return true for plain text, and false for markup, a text
 * containing script, empty and null.
 */
package com.calrito.rox.web.common.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrito.rox.web.common.util.IllegalParameterUtil;

import javax.validation.Validation;
import javax.validation.Validator;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.junit.Test;

/**
 * The input checks: the @Ip constraint and the illegal symbols of IllegalParameterUtil (config key
 * illegalParameterSymbols).
 */
public class ValidationRulesTest {

    public static class Host {
        @Ip
        String ip;

        Host(String ip) {
            this.ip = ip;
        }
    }

    @Test
    public void ipConstraint() {
        // ParameterMessageInterpolator builds violation messages without needing an Expression
        // Language implementation on the classpath.
        Validator validator = Validation.byDefaultProvider().configure()
                .messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator();
        assertTrue(validator.validate(new Host("192.168.0.255")).isEmpty());
        // Null counts as valid, so @Ip alone does not make the field required.
        assertTrue(validator.validate(new Host(null)).isEmpty());
        assertEquals(1, validator.validate(new Host("256.1.1.1")).size());
        assertEquals(1, validator.validate(new Host("10.0.0")).size());
    }

    @Test
    public void illegalSymbols() {
        assertTrue(IllegalParameterUtil.xssCheck("张三"));
        assertFalse(IllegalParameterUtil.xssCheck("<b>"));
        assertFalse(IllegalParameterUtil.xssCheck("a script"));
        assertFalse(IllegalParameterUtil.xssCheck(""));
        assertFalse(IllegalParameterUtil.xssCheck(null));
    }
}
