package com.zalrerix.zsj.feige.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class DateUtil {

    /**
     * 时间戳转格式化字符串
     *
     * @param time   时间戳
     * @param format 格式  如 yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss 等
     */
    public static String timeMillisToDateFormat(long time, String format) {
        // A null or empty format falls back to full date and time.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; default locale
        // and time zone apply.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date now = new Date(time);
        return sdf.format(now);
    }

    /**
     * 时间戳转Date
     */
    public static Date timeMillisToDate(long time) {
        return new Date(time);
    }

    /**
     * 字符串转long时间，解析失败返回0
     *
     * @param date   时间
     * @param format 格式 如 yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss 等
     */
    public static long dateToTimeMillis(String date, String format) {
        long s = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // Any failure, including a null format or date, returns 0, the same value as the epoch
            // instant.
            s = Objects.requireNonNull(sdf.parse(date)).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * 获取当前时间
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
