/*
 * Declares a Bean Validation constraint for mobile number strings on fields, getter methods and
 * parameters; MobileValidator does the check, and RegExpValidator's pattern decides it.
 */
package com.calrito.rox.web.common.validate;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The value must be an 11-digit mobile number (null passes); checked by MobileValidator.
 */
@Documented
@Constraint(validatedBy = MobileValidator.class)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface Mobile {

    // The default violation text, used unless a use of @Mobile overrides message.
    String message() default "手机号码格式不正确";

    // The Bean Validation spec requires groups and payload on each constraint; the empty defaults
    // run the check in the Default group only.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
