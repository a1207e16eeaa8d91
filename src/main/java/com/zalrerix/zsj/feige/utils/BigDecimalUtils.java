/*
 * Formats doubles to a fixed number of decimals through BigDecimal, and pulls digit characters out
 * of text, either all of them or only a leading run.
 */
package com.zalrerix.zsj.feige.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    /**
     * 统一格式 保留4位小数(四舍五入)，例如 12.5 → "12.5000"
     */
    public static String toFixFour(double value) {
        return toFix(value, 4, RoundingMode.HALF_UP);
    }

    /**
     * 保留scale位小数，按mode取舍，不用科学计数法
     */
    public static String toFix(double value, int scale, RoundingMode mode) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 with
        // scale 2 and HALF_UP gives "2.68" and not the binary value's lower digits.
        return BigDecimal.valueOf(value).setScale(scale, mode).toPlainString();
    }

    /**
     * 取出字符串里的数字。untilOther为true时只取第一个非数字字符之前的数字，例如 "12a3" → "12"；否则跳过非数字，"12a3" → "123"
     */
    public static String getNumberString(String text, boolean untilOther) {
        StringBuilder sb = new StringBuilder();
        // A null text gives an empty string; Character.isDigit also accepts non-ASCII digits such
        // as full-width ones.
        for (int i = 0; text != null && i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                sb.append(text.charAt(i));
            } else if (untilOther) {
                break;
            }
        }
        return sb.toString();
    }
}
