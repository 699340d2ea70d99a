/*
 * Turns a request object into a parameter map by reflection. It starts at the object's own class
 * and walks up each superclass until Object, reading every instance field that is not static,
 * transient or synthetic.
 */
package com.brinevan.logistics.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * 请求对象 → 请求参数 map
 */
public class MapUtil {

    /**
     * 取对象（含父类）的非静态字段，值为 null 的字段不放入
     */
    public static HashMap<String, Object> objectToMap(Object object) {
        HashMap<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Class<?> clazz = object.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Class constants and compiler-generated fields, such as an inner class's outer
                // reference, are not request parameters.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // 子类的同名字段优先
                if (map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    // Lets private fields be read; if reading still fails, the stack trace is
                    // printed and the field is left out.
                    field.setAccessible(true);
                    Object value = field.get(object);
                    // Null fields are omitted, so an unset field is not sent. A subclass field
                    // holding null does not block a same-named superclass field, because only put
                    // keys are checked.
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            clazz = clazz.getSuperclass();
        }
        return map;
    }
}
