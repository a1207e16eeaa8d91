/*
 * Logging wrapper whose five level methods all route through logger. logger drops output when
 * DEBUG is false, reflows long messages through toList and forwards them to android.util.Log.
 * DEBUG starts as true, and setDEBUG changes it for every caller in the process.
 */
package com.zalrerix.zsj.feige.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印日志工具类
 */
public class LogUtils {
    //开启调试模式
    private static boolean DEBUG = true;

    /**
     * 打印级别VERBOSE
     */
    public static void v(String tag, String msg) {
        logger("v", tag, msg);
    }

    /**
     * 打印级别DEBUG
     */
    public static void d(String tag, String msg) {
        logger("d", tag, msg);
    }

    /**
     * 打印级别INFO
     */
    public static void i(String tag, String msg) {
        logger("i", tag, msg);
    }

    /**
     * 打印级别WARN
     */
    public static void w(String tag, String msg) {
        logger("w", tag, msg);
    }

    /**
     * 打印级别ERROR
     */
    public static void e(String tag, String msg) {
        logger("e", tag, msg);
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }

    /**
     * 是否开启日志打印
     */
    public static void setDEBUG(boolean DEBUG) {
        LogUtils.DEBUG = DEBUG;
    }

    private static void logger(String type, String tag, String msg) {
        if (!isDEBUG()) {
            return;
        }
        String lis = toList(msg);
        // Empty messages are skipped. A null msg never gets here, because toList throws
        // NullPointerException on msg.length().
        if (lis == null || lis.length() == 0) {
            return;
        }
        switch (type) {
            case "i":
                Log.i(tag, lis);
                break;
            case "d":
                Log.d(tag, lis);
                break;
            case "w":
                Log.w(tag, lis);
                break;
            case "v":
                Log.v(tag, lis);
                break;
            // Any type other than the four letters above, including "e", logs at error level.
            default:
                Log.e(tag, lis);
                break;
        }
    }

    // 超过120字符的消息按120字符分行，后续行以制表符缩进
    private static String toList(String msg) {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        if (msg.length() > 120) {
            int lineIndex=0;
            // A 250-character message yields chars 0–119 plus a newline, then a tab, chars 120–239
            // and a newline, then a tab and the last 10 chars. At exactly 240 characters the
            // remainder is empty and the output ends with a newline.
            while(msg.length() > 120){
                String substring = msg.substring(0, 120);
                msg=msg.substring(120);
                sb.append((lineIndex==0?"":"\t")+substring+"\n");
                lineIndex++;
            }
            if (msg!=null&&msg.length()>0){
                sb.append("\t"+msg);
            }
        } else {
            list.add(msg);
            sb.append(msg);
        }

        return sb.toString();
    }

}
