/*
 * Fetches the version file asynchronously with OkGo, picks the entry for the current OEM channel
 * and compares its versionCode with the installed one. A newer code opens a dialog whose positive
 * button sends the download URL to a browser. The callbacks hold the Activity and first check
 * isFinishing, so a closed screen gets no dialog or toast.
 */
package com.zalrerix.zsj.feige.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;

import org.json.JSONObject;

import java.io.IOException;

/**
 * 检查更新：版本文件(CHECK_APP_UPDATE)按渠道列出最新版本，例如
 * {"duofang":{"version":"1.2.0","versionCode":12}}。服务器上的versionCode比本机大时才弹窗提供下载
 * (DOWNLOAD_APP_URL，用浏览器打开)
 */
public class UpdateUtils {

    /**
     * @param showResult 手动检查时为true：已是最新或检查失败也提示；启动时自动检查为false，只在有新版本时弹窗
     * @throws IOException 调用方按此捕获；请求本身在后台进行，失败只在showResult时提示
     */
    public static void update(final Activity activity, final boolean showResult) throws IOException {
        // Tagging the request with its URL lets pending checks be cancelled through OkGo by that
        // same tag.
        OkGo.<String>get(AppUrl.CHECK_APP_UPDATE)
                .tag(AppUrl.CHECK_APP_UPDATE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        try {
                            // optJSONObject returns null when the channel key is absent, which
                            // leads to the up-to-date branch rather than an error.
                            JSONObject item = new JSONObject(response.body()).optJSONObject(OemConfig.getOemChannel().getChannel());
                            long localCode = getLocalVersionCode(activity);
                            // optLong yields 0 when versionCode is missing, so such an entry is
                            // not offered when the installed code is 0 or more.
                            if (item != null && item.optLong("versionCode") > localCode) {
                                showUpdateDialog(activity, item.optString("version"));
                            } else if (showResult) {
                                Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Malformed JSON goes down the same path as a network failure, so a
                            // manual check shows the failure toast.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (showResult && !activity.isFinishing()) {
                            Toast.makeText(activity, "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private static void showUpdateDialog(final Activity activity, String version) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + version + "\n当前版本：" + AppUtils.getLocalVersion(activity))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // If no app can handle the URL, startActivity throws, and the catch
                            // shows the address in a long toast instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUrl.DOWNLOAD_APP_URL)));
                        } catch (Exception e) {
                            Toast.makeText(activity, "请在浏览器中打开：" + AppUrl.DOWNLOAD_APP_URL, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .show();
    }

    private static long getLocalVersionCode(Activity activity) {
        try {
            // The int versionCode is widened to long for the comparison; a missing package gives
            // 0, so any positive server code counts as newer.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
