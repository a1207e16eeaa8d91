/*
 * Keeps call-related flags and an ID in static fields shared by the whole process, with plain
 * getters and setters and no synchronization. Also formats phone numbers and time strings for
 * display.
 */
package com.zalrerix.zsj.feige.utils;

import com.blankj.utilcode.util.StringUtils;

public class DialUtil {
    private static boolean isCall;
    private static String callId;
    private static boolean isPravacy;
    private static int callType;//通话类型

    public static boolean isIsPravacy() {
        return isPravacy;
    }

    public static void setIsPravacy(boolean isPravacy) {
        DialUtil.isPravacy = isPravacy;
    }

    public static int getCallType() {
        return callType;
    }

    public static void setCallType(int callType) {
        DialUtil.callType = callType;
    }

    public static String getCallId() {
        return callId;
    }

    public static void setCallId(String callId) {
        DialUtil.callId = callId;
    }

    public static boolean isIsCall() {
        return isCall;
    }

    public static void setIsCall(boolean isCall) {
        DialUtil.isCall = isCall;
    }

    //手机号 隐藏处理
    public static String mobilePhone(String number) {
        if (StringUtils.isEmpty(number)) {
            return "";
        }
        // The mask decision reads UserInfo's privacy flag, not the isPravacy field held in this
        // class.
        boolean isPrivacy = UserInfo.get().isPrivacy();        // 隐号权限

        if (isPrivacy) {
            // 开启隐号
            StringBuilder sb = new StringBuilder();
            // A number of 11 or more characters keeps its first 3 characters and everything from
            // index 7 on, so "13812345678" becomes "138****5678". Shorter numbers pass through
            // unmasked.
            if (number.length() >= 11) {
                sb.append(number.substring(0, 3));
                sb.append("****");
                sb.append(number.substring(7));
            } else {
                sb.append(number);
            }
            number = sb.toString();
        }
        return number;
    }

    //空或"0"时显示"-"
    public static String timeToString(String time) {
        // Only null and "0" become "-"; an empty string is returned unchanged.
        if (time == null || time.equals("0")) {
            return "-";
        }
        return time;
    }

}
