/*
 * Bean Validation check for strings marked @Name, by one compiled pattern.
 */
package com.calrito.rox.web.common.validate;

import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Checks {@link Name}: null or empty passes.
 */
public class NameValidator implements ConstraintValidator<Name, String> {

    /**
     * From one to fifty characters, each a Unicode letter or digit, a space, or one of · . _ -.
     * \p{L} admits Chinese characters, so "张三" matches and "<b>" fails on the angle brackets.
     */
    private static final Pattern NAME = Pattern.compile("^[\\p{L}\\p{N} ·._-]{1,50}$");

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        return NAME.matcher(value).matches();
    }
}
