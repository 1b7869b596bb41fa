/*
 * Bean Validation check for strings marked @Mobile.
 */
package com.calrito.rox.web.common.validate;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Checks {@link Mobile}: null or empty passes, otherwise RegExpValidator.isMobile11 decides.
 */
public class MobileValidator implements ConstraintValidator<Mobile, String> {

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // Empty counts as absent, so an optional field left blank passes. Only a non-empty value
        // must match, so "130" fails and "13012345678" passes.
        if (value == null || value.isEmpty()) {
            return true;
        }
        return RegExpValidator.isMobile11(value);
    }
}
