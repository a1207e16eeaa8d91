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
        return BigDecimal.valueOf(value).setScale(scale, mode).toPlainString();
    }

    /**
     * 取出字符串里的数字。onlyInteger为true时只留数字；否则还留第一个小数点，例如 "a1.2.3" → "1.23"
     */
    public static String getNumberString(String text, boolean onlyInteger) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean dot = false;
        for (char c : text.toCharArray()) {
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c == '.' && !onlyInteger && !dot) {
                dot = true;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
