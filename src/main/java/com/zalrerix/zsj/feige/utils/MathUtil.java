/*
 * Converts a number or its text form to Integer, Long or Double by first reading everything as a
 * double and then narrowing it.
 */
package com.zalrerix.zsj.feige.utils;

public class MathUtil {
    private static final int TYPE_INT = 0;
    private static final int TYPE_LONG = 1;
    private static final int TYPE_DOUBLE = 2;

    /**
     * 把数字或数字字符串转成type指定的类型(0 Integer、1 Long、2 Double)，空值或转不了时返回defValue。
     * 例如 ("3", 0, 999) → 3，("abc", 0, 999) → 999
     */
    public static Number stringToNumber(Object value, int type, Number defValue) {
        if (value == null) {
            return defValue;
        }
        double d;
        if (value instanceof Number) {
            d = ((Number) value).doubleValue();
        } else {
            try {
                d = Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        switch (type) {
            case TYPE_INT:
                // The cast truncates toward zero and saturates: "3.9" gives 3, "-3.9" gives -3,
                // "1e10" gives Integer.MAX_VALUE, and "NaN" gives 0.
                return (int) d;
            case TYPE_LONG:
                return (long) d;
            // Any type other than 0 or 1 lands here and returns a Double.
            default:
                return d;
        }
    }
}
