/*
 * Declares a Bean Validation constraint for IPv4 address values on fields, getter methods and
 * parameters, with the check done by the validator class named in @Constraint.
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
 * The value must be an IPv4 address (null passes); checked by IpValidator.
 */
@Documented
@Constraint(validatedBy = IpValidator.class)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface Ip {

    // The default violation text, shown whenever a use of @Ip gives no message of its own.
    String message() default "IP地址格式不正确";

    // The Bean Validation spec requires groups and payload on every constraint; the empty defaults
    // place the check in the Default group.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
