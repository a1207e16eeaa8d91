/*
 * Null-or-empty checks for character sequences, collections and arrays; in each overload a null
 * argument counts as empty.
 */
package com.zalrerix.zsj.feige.utils;

import java.util.Collection;

public class EmptyUtil {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
