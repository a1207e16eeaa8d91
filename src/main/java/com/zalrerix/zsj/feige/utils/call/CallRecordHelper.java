/*
 * Decides, per phone maker as reported by Build.MANUFACTURER, whether system call recording is on,
 * opens that maker's recording settings when it is off, and locates the recording of a finished
 * call. isRecordOpen reads a maker-specific flag from the Secure, System or Global settings table,
 * and openAutoRecord acts only when that returns false. getRecordFile resolves the maker's
 * recording directory through recordPathFile and passes it to getLatestRecordFile. That method
 * filters the listing by day, phone number and time window and returns the newest match or null.
 * The one instance comes from get().
 */
package com.zalrerix.zsj.feige.utils.call;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import cn.qqtheme.framework.util.DateUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalrerix.zsj.feige.MyApplication;
import com.zalrerix.zsj.feige.utils.EmptyUtil;
import com.zalrerix.zsj.feige.utils.FileUtil;
import com.zalrerix.zsj.feige.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * @ClassName: CallRecordHelper
 * @Description: 对通话录音配置进行处理和判断
 */
public class CallRecordHelper {
    private static final String TAG = CallRecordHelper.class.getSimpleName();

    /**
     * Private so that the only instance is the one held by Builder and handed out by get().
     */
    private CallRecordHelper() {
    }

    /**
     * The nested holder class is initialised by the JVM on first access, so the instance is
     * created lazily and exactly once, even with concurrent callers.
     */
    public static CallRecordHelper get() {
        return Builder.INSTANCE;
    }

    /**
     * Passed as the request code by each of the four settings launchers below, so the top activity
     * can recognise the returning settings screen in onActivityResult.
     */
    public static final int REQUEST_CODE_OPEN_RECORD = 2048;

    /**
     * 判断是否开启录音功能
     */
    public boolean isRecordOpen() {
        // Makers are matched case-insensitively. MEIZU, SAMSUNG and any unlisted value, REALME
        // included, keep the default true, and so does any exception. The result is false only
        // when one of the four check methods returns false.
        String manufacturer = Build.MANUFACTURER;
        boolean isOpen = true;
        try {
            if ("HUAWEI".equalsIgnoreCase(manufacturer)) {//华为
                isOpen = checkHuaweiRecord();
            } else if ("HONOR".equalsIgnoreCase(manufacturer)) {//华为
                isOpen = checkHuaweiRecord();
            } else if ("XIAOMI".equalsIgnoreCase(manufacturer)) {//小米
                isOpen = checkXiaomiRecord();
            } else if ("MEIZU".equalsIgnoreCase(manufacturer)) {//魅族
            } else if ("OPPO".equalsIgnoreCase(manufacturer)) {//OPPO
                isOpen = checkOppoRecord();
            } else if ("VIVO".equalsIgnoreCase(manufacturer)) {//VIVO
                isOpen = checkVivoRecord();
            } else if ("SAMSUNG".equalsIgnoreCase(manufacturer)) {//三星
            } else {
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "isRecordOpen Exception:" + e);
        }
        return isOpen;
    }

    /**
     * 开启录音功能
     */
    public void openAutoRecord() {
        String manufacturer = Build.MANUFACTURER;
        // The current state is read first; the settings screens and toasts below are reached only
        // when it reports off, so a device that already records is left alone.
        boolean isOpen = isRecordOpen();
        LogUtils.e(TAG, "openAutoRecord " + ActivityUtils.getTopActivity().getClass().getName() + " manufacturer:" + manufacturer + " isOpen:" + isOpen);
        if (!isOpen) {
            try {
                // Starting an explicit component the device does not have throws
                // ActivityNotFoundException, which the catch below logs instead of letting it
                // reach the caller.
                if ("HUAWEI".equalsIgnoreCase(manufacturer)) {//华为
                    openHuaweiRecord();
                } else if ("HONOR".equalsIgnoreCase(manufacturer)) {//华为
                    openHuaweiRecord();
                } else if ("XIAOMI".equalsIgnoreCase(manufacturer)) {//小米
                    openXiaomiRecord();
                } else if ("MEIZU".equalsIgnoreCase(manufacturer)) {//魅族
                    // Branches without a known settings screen only show a long toast asking the
                    // user to turn call recording on by hand.
                    Toast.makeText(ActivityUtils.getTopActivity(), "请开启通话录音", Toast.LENGTH_LONG).show();
                } else if ("OPPO".equalsIgnoreCase(manufacturer)) {//OPPO
                    openOppoRecord();
                } else if ("VIVO".equalsIgnoreCase(manufacturer)) {//VIVO
                    openVivoRecord();
                } else if ("SAMSUNG".equalsIgnoreCase(manufacturer)) {//三星
                    Toast.makeText(ActivityUtils.getTopActivity(), "请开启通话录音", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ActivityUtils.getTopActivity(), "请开启通话录音", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "openAutoRecord Exception:" + e);
            }
        }
    }

    /**
     * Picks the maker's call-recording directory, probing candidate paths in order where
     * recordings may live in more than one place. It returns the directory only if it exists,
     * otherwise null, and also null on any exception.
     */
    private File recordPathFile() {
        File resultFile = null;
        // 通话录音完整路径
        File dirFile = null;
        try {
            // Every candidate path is built under the root of primary external storage.
            String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String manufacturer = Build.MANUFACTURER;
            if ("HUAWEI".equalsIgnoreCase(manufacturer)) {//华为
                // The HUAWEI and HONOR branches try three locations in a fixed order and take the
                // first that exists; when none does, a placeholder File is set and the existence
                // check at the end decides.
                if (FileUtil.exists(externalPath + "/Sounds/CallRecord")) {
                    dirFile = new File(externalPath + "/Sounds/CallRecord");
                } else if (FileUtil.exists(externalPath + "/record")) {
                    dirFile = new File(externalPath + "/record");
                } else if (FileUtil.exists(externalPath + "/Record")) {
                    dirFile = new File(externalPath + "/Record");
                } else {
                    dirFile = new File("");
                }
            } else if ("HONOR".equalsIgnoreCase(manufacturer)) {//华为
                if (FileUtil.exists(externalPath + "/Sounds/CallRecord")) {
                    dirFile = new File(externalPath + "/Sounds/CallRecord");
                } else if (FileUtil.exists(externalPath + "/record")) {
                    dirFile = new File(externalPath + "/record");
                } else if (FileUtil.exists(externalPath + "/Record")) {
                    dirFile = new File(externalPath + "/Record");
                } else {
                    dirFile = new File("");
                }
            } else if ("XIAOMI".equalsIgnoreCase(manufacturer)) {//小米
                // The XIAOMI, MEIZU and SAMSUNG branches each use one fixed path without probing;
                // the existence check at the end turns a missing directory into null.
                dirFile = new File(externalPath + "/MIUI/sound_recorder/call_rec");
            } else if ("MEIZU".equalsIgnoreCase(manufacturer)) {//魅族
                dirFile = new File(externalPath + "/Recorder");
            } else if ("OPPO".equalsIgnoreCase(manufacturer)) {//OPPO
                // The OPPO and REALME branches probe two Call Recordings folders and otherwise
                // fall back to the Recordings folder itself, which is not checked until the end.
                if (FileUtil.exists(externalPath + "/Music/Recordings/Call Recordings")) {
                    dirFile = new File(externalPath + "/Music/Recordings/Call Recordings");
                } else if (FileUtil.exists(externalPath + "/Recordings/Call Recordings")) {
                    dirFile = new File(externalPath + "/Recordings/Call Recordings");
                } else {
                    dirFile = new File(externalPath + "/Recordings");
                }
            } else if ("VIVO".equalsIgnoreCase(manufacturer)) {//VIVO
                // The VIVO branch has no fallback: if neither path exists, dirFile stays null, and
                // the null test at the end handles that.
                if (FileUtil.exists(externalPath + "/Record/Call")) {
                    dirFile = new File(externalPath + "/Record/Call");
                } else if (FileUtil.exists(externalPath + "/Recordings/Record/Call")) {
                    dirFile = new File(externalPath + "/Recordings/Record/Call");
                }
            } else if ("REALME".equalsIgnoreCase(manufacturer)) {//realme
                if (FileUtil.exists(externalPath + "/Music/Recordings/Call Recordings")) {
                    dirFile = new File(externalPath + "/Music/Recordings/Call Recordings");
                } else if (FileUtil.exists(externalPath + "/Recordings/Call Recordings")) {
                    dirFile = new File(externalPath + "/Recordings/Call Recordings");
                } else {
                    dirFile = new File(externalPath + "/Recordings");
                }
            } else if ("SAMSUNG".equalsIgnoreCase(manufacturer)) {//三星
                dirFile = new File(externalPath + "/Sounds");
            } else {
                dirFile = new File("");
            }
            // Only an existing directory is returned. A null result makes getLatestRecordFile
            // return null too, since it tests for null and existence before listing.
            if (dirFile != null && FileUtil.exists(dirFile)) {
                resultFile = dirFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultFile;
    }

    /**
     * 根据手机号，结束时间和通话时长获取对应通话录音
     */
    public File getRecordFile(String phone, long endTimeMillis, int timeDuration) {
        // 通话录音完整路径
        File recordPathFile = recordPathFile();
        File resultFile = null;
        try {
            // The end time is formatted only for the log line below; the search itself uses the
            // raw numeric value.
            Date date = new Date(endTimeMillis);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = sdf.format(date);
            String manufacturer = Build.MANUFACTURER;
            Log.e(TAG, "getRecordFile phone:" + phone + " timeMillis:" + endTimeMillis + " timeDuration:" + timeDuration + " format:" + format + " manufacturer:" + manufacturer);
            // The HUAWEI, HONOR, XIAOMI, OPPO, VIVO and REALME branches all search the same way.
            // MEIZU, SAMSUNG and unlisted makers return null without looking, and any exception
            // also yields null.
            if ("HUAWEI".equalsIgnoreCase(manufacturer)) {//华为
                resultFile = getLatestRecordFile(recordPathFile, phone, endTimeMillis, timeDuration);
            } else if ("HONOR".equalsIgnoreCase(manufacturer)) {//华为
                resultFile = getLatestRecordFile(recordPathFile, phone, endTimeMillis, timeDuration);
            } else if ("XIAOMI".equalsIgnoreCase(manufacturer)) {//小米
                resultFile = getLatestRecordFile(recordPathFile, phone, endTimeMillis, timeDuration);
            } else if ("MEIZU".equalsIgnoreCase(manufacturer)) {//魅族
            } else if ("OPPO".equalsIgnoreCase(manufacturer)) {//OPPO
                resultFile = getLatestRecordFile(recordPathFile, phone, endTimeMillis, timeDuration);
            } else if ("VIVO".equalsIgnoreCase(manufacturer)) {//VIVO
                resultFile = getLatestRecordFile(recordPathFile, phone, endTimeMillis, timeDuration);
            } else if ("SAMSUNG".equalsIgnoreCase(manufacturer)) {//三星
            } else if ("REALME".equalsIgnoreCase(manufacturer)) {
                resultFile = getLatestRecordFile(recordPathFile, phone, endTimeMillis, timeDuration);
            } else {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultFile;
    }

    /**
     * 获取最佳录音文件
     */
    private File getLatestRecordFile(File recordPathFile, String phone, long endTimeMillis, int timeDuration) {
        // A file qualifies if it was modified today, if its name contains the phone number
        // (checked for Huawei, Honor and Xiaomi only), and if its modification time is within the
        // tolerance of the passed end time. The newest qualifying file is returned, or null if none
        // qualify.
        File resultFile = null;
        try {
            // A null or missing directory, which is what recordPathFile returns when nothing is
            // found, skips the search and leaves the result null.
            if (recordPathFile != null && FileUtil.exists(recordPathFile)) {
                // listFiles returns null when the path is not a readable directory and an empty
                // array for an empty one; in both cases the method ends up returning null.
                final File[] files = recordPathFile.listFiles();
                if (!EmptyUtil.isEmpty(files)) {
                    String manufacturer = Build.MANUFACTURER;
                    List<File> filter = Arrays.stream(files)
                            .filter(file -> DateUtils.isToday(file.lastModified()))
                            .filter(file -> {
                                // Starts as true so that branches without a name test keep the
                                // file.
                                boolean isEquals = true;
                                if ("HUAWEI".equalsIgnoreCase(manufacturer)) {//华为
                                    // Spaces are stripped from the file name first, so a name
                                    // containing "123 4567" matches phone "1234567". A null phone
                                    // makes contains throw NullPointerException, which the outer
                                    // catch turns into a null result.
                                    isEquals = file.getName().replaceAll(" ", "").contains(phone);
                                } else if ("HONOR".equalsIgnoreCase(manufacturer)) {//华为
                                    isEquals = file.getName().replaceAll(" ", "").contains(phone);
                                } else if ("XIAOMI".equalsIgnoreCase(manufacturer)) {//小米
                                    isEquals = file.getName().replaceAll(" ", "").contains(phone);
                                }
                                return isEquals;
                            })
                            .filter(file -> {
                                // 文件时间
                                long fileMillis = file.lastModified();
                                // A value of ten digits or fewer is taken as seconds and scaled to
                                // milliseconds, so 1700000000 becomes 1700000000000, while a
                                // 13-digit millisecond value passes unchanged. The same rule is
                                // applied to the end time, and the difference is then expressed in
                                // whole seconds.
                                long fileTimeMillis = String.valueOf(fileMillis).length() <= 10 ? fileMillis * 1000 : fileMillis;

                                // 目标时间
                                long targetTimeMillis = String.valueOf(endTimeMillis).length() <= 10 ? endTimeMillis * 1000 : endTimeMillis;

                                // 时间差
                                long abs = Math.abs(targetTimeMillis - fileTimeMillis) / (1000);

                                // The window in seconds is the call duration plus a margin: 20 s
                                // for durations up to 100, otherwise 20 s per whole hundred
                                // seconds. For example, 30 gives 30 + 20 = 50, 100 gives 120, and
                                // 250 gives 250 + 2*20 = 290. The test is strict, so a file
                                // exactly 50 s off a 30 s call is rejected.
                                boolean result = abs < (timeDuration + (timeDuration > 100 ? (timeDuration / 100) * 20 : 20));

                                return result;
                            }).sorted(new Comparator<File>() {
                                @Override
                                public int compare(File f1, File f2) {
                                    // Orders by descending modification time so the newest file
                                    // comes first; the long difference is capped at
                                    // Integer.MAX_VALUE before narrowing to int.
                                    Long diff = f2.lastModified() - f1.lastModified();
                                    if (diff > Integer.MAX_VALUE) {
                                        return Integer.MAX_VALUE;
                                    } else {
                                        return diff.intValue();
                                    }
                                }
                            }).collect(Collectors.toList());
                    LogUtils.d(TAG, "getLatestRecordFile !EmptyUtil.isEmpty(files):" + !EmptyUtil.isEmpty(filter));
                    if (!EmptyUtil.isEmpty(filter)) {
                        filter.forEach(file -> {
                            LogUtils.d(TAG, "getLatestRecordFile resultFile:" + file.getAbsolutePath());
                        });
                        // Every match has been logged above; index 0 is the newest because of the
                        // descending sort.
                        resultFile = filter.get(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultFile;
    }


    /**
     * 检查小米系统自动录音功能是否打开：0-> 关闭
     */
    private boolean checkXiaomiRecord() {
        try {
            // Settings.System.getInt without a default throws SettingNotFoundException when the
            // key is absent. That case counts as on, so a device without the key is never sent to
            // the settings screen.
            int recordValue = Settings.System.getInt(MyApplication.mContext.getContentResolver(), "button_auto_record_call");
            return recordValue == 0 ? false : true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 检查Oppo系统自动录音功能是否打开：0-> 关闭
     */
    private boolean checkOppoRecord() {
        try {
            int recordValue = 0;
            // Settings.Global exists from API 17, so below that recordValue stays 0 and recording
            // is reported off; a missing key is reported on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentResolver resolver = MyApplication.mContext.getContentResolver();
                recordValue = Settings.Global.getInt(resolver, "oppo_all_call_audio_record");
            }
            return recordValue == 0 ? false : true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 检查Vivo系统自动录音功能是否打开：1 -> 打开
     */
    private boolean checkVivoRecord() {
        try {
            int recordValue = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentResolver resolver = MyApplication.mContext.getContentResolver();
                recordValue = Settings.Global.getInt(resolver, "call_record_state_global");
            }
            // Unlike the checks where 0 means off, only the exact value 1 counts as on, so any
            // other stored value, such as 2, reads as off.
            return recordValue != 1 ? false : true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 检查华为-荣耀系统自动录音功能是否打开：0-> 关闭
     */
    private boolean checkHuaweiRecord() {
        try {
            // This flag lives in the Secure table; as with the other checks, a missing key counts
            // as on.
            int recordValue = Settings.Secure.getInt(MyApplication.mContext.getContentResolver(), "enable_record_auto_key");
            return recordValue == 0 ? false : true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 打开VIVO通话录音设置界面
     */
    private void openVivoRecord() {
        // Targets an explicit activity in the in-call UI package; unlike the other three
        // launchers, it does not add FLAG_ACTIVITY_NEW_TASK.
        ComponentName comp = new ComponentName("com.android.incallui", "com.android.incallui.record.CallRecordSetting");
        Intent intent = new Intent();
        intent.setComponent(comp);
        ActivityUtils.getTopActivity().startActivityForResult(intent, REQUEST_CODE_OPEN_RECORD);
    }

    /**
     * 打开小米通话录音设置界面
     */
    private void openXiaomiRecord() {
        // Each of these launchers names an explicit activity in the system phone app and relies on
        // ActivityUtils.getTopActivity to supply the activity that starts it and receives the
        // result.
        ComponentName comp = new ComponentName("com.android.phone", "com.android.phone.settings.CallRecordSetting");
        Intent intent = new Intent();
        intent.setComponent(comp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.getTopActivity().startActivityForResult(intent, REQUEST_CODE_OPEN_RECORD);
    }

    /**
     * 打开华为通话录音设置界面
     */
    private void openHuaweiRecord() {
        ComponentName comp = new ComponentName("com.android.phone", "com.android.phone.MSimCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(comp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.getTopActivity().startActivityForResult(intent, REQUEST_CODE_OPEN_RECORD);
    }

    /**
     * 打开OPPO通话录音设置界面
     */
    private void openOppoRecord() {
        ComponentName comp = new ComponentName("com.android.phone", "com.android.phone.OppoCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(comp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.getTopActivity().startActivityForResult(intent, REQUEST_CODE_OPEN_RECORD);
    }

    /**
     * Writes every row of the Secure, Global and System settings tables to the log as column:value
     * lines, which lists the keys a device stores, such as the recording flags read above.
     */
    private void testSystem() {
        {
            // Secure
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The four-argument query overload taking a Bundle exists from API 26, hence each
                // block's version guard. Column indexes come from getColumnNames, so
                // getColumnIndex always finds them.
                Cursor query = MyApplication.mContext.getContentResolver().query(Settings.Secure.CONTENT_URI, null, null, null);
                String[] strings = query.getColumnNames();
                StringBuilder stringBuilder = new StringBuilder();
                while (query.moveToNext()) {
                    for (String column : strings) {
                        String columnValue = query.getString(query.getColumnIndex(column));
                        stringBuilder.append(column).append(":").append(columnValue).append("\n");
                    }
                }
                LogUtils.d(TAG, "Secure:" + stringBuilder.toString());
            }
        }

        {
            // Global
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Cursor query = MyApplication.mContext.getContentResolver().query(Settings.Global.CONTENT_URI, null, null, null);
                String[] strings = query.getColumnNames();
                StringBuilder stringBuilder = new StringBuilder();
                while (query.moveToNext()) {
                    for (String column : strings) {
                        String columnValue = query.getString(query.getColumnIndex(column));
                        stringBuilder.append(column).append(":").append(columnValue).append("\n");
                    }
                }
                LogUtils.e(TAG, "Global:" + stringBuilder.toString());
            }
        }

        {
            // System
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Cursor query = MyApplication.mContext.getContentResolver().query(Settings.System.CONTENT_URI, null, null, null);
                String[] strings = query.getColumnNames();
                StringBuilder stringBuilder = new StringBuilder();
                while (query.moveToNext()) {
                    for (String column : strings) {
                        String columnValue = query.getString(query.getColumnIndex(column));
                        stringBuilder.append(column).append(":").append(columnValue).append("\n");
                    }
                }
                LogUtils.e(TAG, "System:" + stringBuilder.toString());
            }
        }
    }

    /**
     * INSTANCE is built when Builder is first touched, which happens only inside get().
     */
    private static class Builder {
        private static CallRecordHelper INSTANCE = new CallRecordHelper();
    }
}
