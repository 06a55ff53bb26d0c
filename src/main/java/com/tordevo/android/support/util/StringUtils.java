/*
 * Joins strings with the delimiter only between items: a, b, c with "," gives "a,b,c", and an
 * empty collection gives an empty string.
 */
package com.tordevo.android.support.util;

import java.util.Collection;

/**
 * Utils for working with strings.
 */
public abstract class StringUtils {

    public static String join(Collection<String> strings, String delimiter) {
        StringBuilder result = new StringBuilder();
        boolean firstItem = true;
        for (String str : strings) {
            if (firstItem) {
                result.append(str);
                firstItem = false;
            } else {
                result.append(delimiter).append(str);
            }
        }
        return result.toString();
    }
}
