/*
 * Passes each request straight to SandboxTransformUtils.copyPathToSandbox on the calling thread.
 * The listener receives the source path as key and the returned sandbox path as value.
 */
package com.zalrerix.zsj.feige.utils.picture.engine;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * PictureSelector的沙盒转换引擎：Android 10起把content://图片复制进应用沙盒，交回沙盒文件路径
 */
public class MeSandboxFileEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        // Without a listener, nothing is copied.
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
