// Stand-in for AndroidPicker's cn.qqtheme DateUtils (not served here): only the member this app calls.
package cn.qqtheme.framework.util;

import java.util.Calendar;

public class DateUtils {
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }
}
