/*
 * Queries the system call log sorted by date descending and copies only the first row into a map,
 * closing the cursor in finally.
 */
package com.zalrerix.zsj.feige.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 读取手机通话记录
 */
public class ContactsUtil {

    /**
     * 最近一条通话记录：number(String)、time(Long，开始时间毫秒)、duration(Integer，秒)。
     * 没有记录或没有读通话记录权限时返回空map
     */
    public static Map<String, Object> getCall(Context context) {
        Map<String, Object> map = new HashMap<>();
        // The order of these columns fixes the indexes read below: 0 is the number, 1 the date and
        // 2 the duration.
        String[] columns = {CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, columns, null, null,
                    CallLog.Calls.DATE + " DESC");
            // moveToFirst returns false on an empty log and leaves the map without keys, so
            // callers must check containsKey before casting a value.
            if (cursor != null && cursor.moveToFirst()) {
                map.put("number", cursor.getString(0));
                map.put("time", cursor.getLong(1));
                map.put("duration", cursor.getInt(2));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }
}
