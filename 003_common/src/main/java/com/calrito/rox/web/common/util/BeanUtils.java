package com.calrito.rox.web.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes the fields an object's class declares (static fields left out), in the order
 * they are declared: the column order of ExportData and UploadData.
 */
public class BeanUtils {

    /**
     * The values of the declared fields, one for each field, null included.
     */
    public static List<Object> renderObjValue(Object obj) {
        List<Object> values = new ArrayList<Object>();
        try {
            for (Field field : fields(obj)) {
                values.add(field.get(obj));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Sets the declared fields from the values in the same order, converting text to the field's
     * type; a blank text leaves the field at its default.
     */
    public static void writeObjValue(List<Object> values, Object obj) throws IllegalAccessException, ParseException {
        List<Field> fields = fields(obj);
        for (int i = 0; i < values.size() && i < fields.size(); i++) {
            Field field = fields.get(i);
            Object value = values.get(i);
            if (value instanceof String) {
                if (((String) value).trim().isEmpty()) {
                    continue;
                }
                value = convert(((String) value).trim(), field.getType());
            }
            if (value != null) {
                field.set(obj, value);
            }
        }
    }

    private static List<Field> fields(Object obj) {
        List<Field> list = new ArrayList<Field>();
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static Object convert(String text, Class<?> type) throws ParseException {
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(text);
        } else if (type == Long.class || type == long.class) {
            return Long.valueOf(text);
        } else if (type == Short.class || type == short.class) {
            return Short.valueOf(text);
        } else if (type == Double.class || type == double.class) {
            return Double.valueOf(text);
        } else if (type == Float.class || type == float.class) {
            return Float.valueOf(text);
        } else if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(text);
        } else if (type == BigDecimal.class) {
            return new BigDecimal(text);
        } else if (type == Date.class) {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
        }
        return text;
    }
}
