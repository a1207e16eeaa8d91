/*
 * Each call runs on a new thread. Every source URI yields a key and a readable path, then the
 * whole batch is posted to the main looper. The listener receives the entries one at a time in
 * source order. toFile decides for each URI whether to pass the path through or copy the content
 * into a cache file.
 */
package com.zalrerix.zsj.feige.utils.picture.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * PictureSelector的压缩引擎。不做有损压缩：本地文件原样交回；content://图片复制成应用缓存目录里的文件，
 * 这样getCompressPath总是一个能直接读的文件路径。复制在后台线程，结果在主线程回调
 */
public class ImageCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(final Context context, final ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String[]> results = new ArrayList<>();
                for (Uri uri : source) {
                    String key = PictureMimeType.isContent(uri.toString()) ? uri.toString() : uri.getPath();
                    results.add(new String[]{key, toFile(context, uri)});
                }
                // Results are collected first and delivered together on the main thread, so
                // listener callbacks never run on the worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (String[] r : results) {
                            if (call != null) {
                                call.onCallback(r[0], r[1]);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 文件路径；复制失败时为null(PictureSelector此时不记压缩路径)
     */
    private static String toFile(Context context, Uri uri) {
        if (!PictureMimeType.isContent(uri.toString())) {
            return uri.getPath();
        }
        // The external cache is preferred; the internal cache is the fallback when
        // getExternalCacheDir returns null.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The name is CMP_ followed by a name from DateUtils, and always ends in .jpg whatever the
        // source type.
        File out = new File(dir, "CMP_" + DateUtils.getCreateFileName() + ".jpg");
        try {
            if (PictureFileUtils.writeFileFromIS(context.getContentResolver().openInputStream(uri), new FileOutputStream(out))) {
                return out.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
