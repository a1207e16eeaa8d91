/*
 * Copies the picked image unchanged, on a new thread, into the directory given at construction. It
 * then reports back on the main thread by calling the fragment's onActivityResult with the crop
 * request code. On success the result is RESULT_OK with the file URI under the "output" extra. Any
 * failure gives Crop.RESULT_CROP_ERROR with the exception under Crop.EXTRA_ERROR.
 */
package com.zalrerix.zsj.feige.utils.picture.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * PictureSelector的裁剪引擎(单选)。没有裁剪界面：原图按原样复制到构造时给的目录(应用的沙盒目录)，
 * 文件名取PictureSelector给的目标名，然后像裁剪页返回一样把结果交给fragment的onActivityResult
 */
public class ImageCropEngine implements CropFileEngine {
    private final String sandboxDir;

    public ImageCropEngine(String sandboxDir) {
        this.sandboxDir = sandboxDir;
    }

    @Override
    public void onStartCrop(final Fragment fragment, final Uri srcUri, final Uri destinationUri, ArrayList<String> dataSource, final int requestCode) {
        // The application context is taken up front, so the worker thread holds no activity
        // reference and requireContext is not called after the fragment detaches.
        final Context context = fragment.requireContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent data = new Intent();
                int resultCode = Activity.RESULT_OK;
                try {
                    File dir = new File(sandboxDir);
                    // The mkdirs result is ignored: an existing directory is fine, and a missing
                    // one shows up as a failure when the output stream opens.
                    dir.mkdirs();
                    File out = new File(dir, destinationUri.getLastPathSegment());
                    if (!PictureFileUtils.writeFileFromIS(context.getContentResolver().openInputStream(srcUri), new FileOutputStream(out))) {
                        throw new IllegalStateException("copy failed: " + srcUri);
                    }
                    data.putExtra("output", Uri.fromFile(out));
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCode = Crop.RESULT_CROP_ERROR;
                    data.putExtra(Crop.EXTRA_ERROR, e);
                }
                final int code = resultCode;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The copy can finish after the fragment was removed; isAdded skips
                        // delivery in that case.
                        if (fragment.isAdded()) {
                            fragment.onActivityResult(requestCode, code, data);
                        }
                    }
                });
            }
        }).start();
    }
}
