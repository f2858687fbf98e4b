/*
 * Reads a static field, private ones included, from a class named at run time, using reflection. A
 * missing class or field throws.
 */
package com.fenvovio.baselibrary.util;

import java.lang.reflect.Field;

/**
 * 按名字读取类的静态字段（如 ARouterPath 里的路由）。
 */
public class ReflectUtil {

    public static Object getStaticField(String className, String fieldName) throws Exception {
        Class<?> clazz = Class.forName(className);
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        // The receiver is null because the field is static.
        return field.get(null);
    }
}
