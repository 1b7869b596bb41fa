package com.calrito.rox.web.common.util;

import java.util.List;

import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;

/**
 * Bean validation helpers.
 */
public class BeanValidation<T> {

    /**
     * The message of the first binding or validation error, or null when there is none.
     */
    public static String getError(BindingResult result) {
        List<ObjectError> errors = result.getAllErrors();
        return errors.isEmpty() ? null : errors.get(0).getDefaultMessage();
    }
}
