/*
 * Reads a static int field declared directly on the given class; any failure prints the stack
 * trace and returns 0.
 */
package com.tordevo.android.support.util;

public abstract class ReflectionUtils {

    public static int getStaticIntField(String fieldName, Class targetClass) {
        int value = 0;
        try {
            value = targetClass.getDeclaredField(fieldName).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
