package com.calrito.rox.web.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;

import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;

/**
 * Bean validation helpers.
 */
public class BeanValidation<T> {

    /** Messages are taken as written (with {value}-style parameters), so no EL implementation is needed. */
    private static final Validator VALIDATOR = Validation.byDefaultProvider().configure()
            .messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator();

    /** The messages of the bean's constraint violations, in no set order. */
    private final List<String> errors = new ArrayList<String>();

    /**
     * Validates the bean against its constraint annotations.
     */
    public BeanValidation(T bean) {
        Set<ConstraintViolation<T>> violations = VALIDATOR.validate(bean);
        for (ConstraintViolation<T> violation : violations) {
            errors.add(violation.getMessage());
        }
    }

    /** Whether the bean broke a constraint. */
    public boolean hasError() {
        return !errors.isEmpty();
    }

    /** The message of one broken constraint, or null when there is none. */
    public String getError() {
        return errors.isEmpty() ? null : errors.get(0);
    }

    /** The messages of all broken constraints. */
    public List<String> getAllErrors() {
        return errors;
    }

    /**
     * The message of the first binding or validation error, or null when there is none.
     */
    public static String getError(BindingResult result) {
        List<ObjectError> errors = result.getAllErrors();
        return errors.isEmpty() ? null : errors.get(0).getDefaultMessage();
    }
}
