/*
 * Lets the user build a newline-separated list of phone numbers and import it in one request.
 * Numbers can be typed, passed in through the launching Intent, or read from a picked image by a
 * server OCR call. Picking an image runs postOcr, which posts the compressed picture as a base64
 * data URI; on success it waits and calls getOcrResult once, which appends the returned numbers to
 * et_phone. The confirm button opens HmlrPopup, which counts the non-blank lines and, on OK, calls
 * commitPhone with the checkbox state. The text of et_phone is the shared state: every step reads
 * or writes it, and the OCR callbacks close the progress dialog opened when an image comes back.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb3.bean.GetOcrBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.picture.GlideEngine;
import com.zalrerix.zsj.feige.utils.picture.engine.ImageCompressEngine;
import com.zalrerix.zsj.feige.utils.picture.engine.ImageCropEngine;
import com.zalrerix.zsj.feige.utils.picture.engine.MeSandboxFileEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three view fields are assigned, and their click listeners attached, by
 * HmlrActivity_ViewBinding; its unbind sets them back to null.
 */
public class HmlrActivity extends BaseActivity {

    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.et_phone)
    EditText et_phone;

    private int type;

    /**
     * Task the numbers are imported into. A value of 0 means the Intent carried no taskId, and
     * commitPhone then leaves the key out of the request.
     */
    private int taskId;


    @Override
    protected void createView() {
        taskId = getIntent().getIntExtra("taskId", 0);
        // Each prefilled number is followed by a newline, so ["a","b"] becomes "a\nb\n"; the
        // trailing blank line does no harm because the popup and commitPhone skip blank lines.
        ArrayList<String> phones = getIntent().getStringArrayListExtra("phones");
        if (phones != null) {
            String str = "";
            for (int i = 0; i < phones.size(); i++) {
                str = str + phones.get(i) + "\n";
            }
            et_phone.setText(str);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_hmlr;
    }


    /**
     * One handler serves back, camera and confirm, chosen by view id; the binding class routes
     * clicks from all three views here.
     */
    @OnClick({R.id.iv_back, R.id.bt_ok, R.id.tv_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_camera:
                // The crop engine is given the app's external files directory as its working path.
                File sandboxFilesDir = getExternalFilesDir("");
                // Picks a single image from the gallery or camera, then crops, compresses and
                // copies it into the sandbox; the result arrives in onResult below.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setMaxSelectNum(1)
                        .isDisplayCamera(true)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCropEngine(new ImageCropEngine(sandboxFilesDir.getAbsolutePath()))
                        .setCompressEngine(new ImageCompressEngine())
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The dialog opened here stays up through both the OCR upload and
                                // the status query, and the OCR callbacks close it.
                                showProgressDialog(false);
                                Log.e("hdc", "onResult: getRealPath=" + result.get(0).getRealPath());
                                Log.e("hdc", "onResult: getCutPath=" + result.get(0).getCutPath());
                                Log.e("hdc", "onResult: getCompressPath=" + result.get(0).getCompressPath());
                                // Only the compressed file is read; its base64 text is sent behind
                                // a fixed PNG data-URI header.
                                String pic = "data:image/png;base64," + imageToBase64((result.get(0).getCompressPath()));
                                postOcr(pic);
                            }

                            // Nothing needs undoing on cancel, because the progress dialog is only
                            // shown in onResult.
                            @Override
                            public void onCancel() {

                            }
                        });


                break;
            case R.id.bt_ok:
                // The trimmed check rejects a field holding only spaces or newlines. Otherwise the
                // import is not sent here but only from the popup's OK button, after the user has
                // seen the count.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    showToast("请输入手机号");
                } else {
                    //弹窗确认提示
                    new XPopup.Builder(this)
                            .moveUpToKeyboard(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(new HmlrPopup(this))
                            .show();
                }


                break;
        }
    }

    /**
     * Confirmation dialog on the pop_hmlr layout. As an inner class it reads et_phone and calls
     * the activity's commitPhone. Each confirm click builds a new instance, so onCreate recounts
     * the current text every time.
     */
    public class HmlrPopup extends CenterPopupView {
        public HmlrPopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_hmlr;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tvOk = findViewById(R.id.tv_ok);
            TextView tvCancel = findViewById(R.id.tv_cancel);
            TextView tvTitle = findViewById(R.id.tv_title);
            CheckBox cb = findViewById(R.id.cb);

            // Counts the same lines commitPhone will send: split on newline, blanks skipped. For
            // example, "111\n\n 222\n" splits to ["111",""," 222"] because split drops trailing
            // empties, so the count is 2.
            String[] phones = et_phone.getText().toString().split("\n");
            List<String> lists = new ArrayList<>();
            for (int i = 0; i < phones.length; i++) {
                if (phones[i] != null && !TextUtils.isEmpty(phones[i].trim())) {
                    lists.add(phones[i]);
                }
            }
            // The title asks the user to confirm importing that many numbers into the task.
            tvTitle.setText("是否确认导入这" + lists.size() + "个号码到任务中？");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // OK does not dismiss the popup. A successful import finishes the activity; after a
            // failure the popup stays open for a retry or a cancel.
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox state becomes the dedupe flag that commitPhone sends.
                    boolean checked = cb.isChecked();
                    commitPhone(checked);
                }
            });
        }
    }


    /**
     * 图片ocr识别状态查询
     */
    private void getOcrResult(String id) {
        // Makes one status lookup for the OCR job id from postOcr, and adds the recognised numbers
        // to the field rather than replacing its text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            HttpUtils.postHttpMessage(AppUrl.OCR_QUERY, jsonObject, GetOcrBean.class, new RequestCallBack<GetOcrBean>() {
                @Override
                public void requestSuccess(GetOcrBean bean) {
                    if (bean.getCode() == 0) {
                        ArrayList<String> data = bean.getData();
                        if (data != null) {
                            String str = "";
                            // Each returned entry gets its own line plus a trailing newline, so
                            // ["131","132"] becomes "131\n132\n".
                            for (int i = 0; i < data.size(); i++) {
                                str = str + data.get(i) + "\n";
                            }
                            String phoneAll = et_phone.getText().toString();
                            // Existing text is kept and a newline is inserted before the new
                            // block. For example, "100\n" becomes "100\n\n131\n132\n"; the blank
                            // line in between is later skipped by the blank-line filters.
                            if (!TextUtils.isEmpty(phoneAll)) {
                                phoneAll = phoneAll + "\n" + str;
                            } else {
                                phoneAll = str;
                            }
                            et_phone.setText(phoneAll);

                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                    // Closes the dialog for either result code, and also when data is null.
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errorMsg, int errorCode) {
                    stopProgressDialog();
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            // If building the request JSON fails, the dialog is still closed so it does not stay
            // up.
            e.printStackTrace();
            stopProgressDialog();
        }
    }


    /**
     * 图片ocr识别
     */
    private void postOcr(String pic) {
        // Starts OCR by posting the data-URI image. Only code 0 leads on to getOcrResult; every
        // other outcome closes the dialog and shows a message here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pic", pic);
            HttpUtils.postHttpMessage(AppUrl.OCR_COMMIT, jsonObject, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                @Override
                public void requestSuccess(final LocalCallBean bean) {
                    if (bean.getCode() == 0) {
                        // Waits 2000 ms, without blocking the screen, before the single status
                        // query. There is no later re-query, and getData() here is the id that
                        // query looks up.
                        et_phone.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getOcrResult(bean.getData());
                            }
                        }, 2000);
                    } else {
                        stopProgressDialog();
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorCode) {
                    stopProgressDialog();
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            stopProgressDialog();
        }
    }


    /**
     * 图片转base64字符串
     */
    public static String imageToBase64(String imgPath) {
        // Returns null for a null or empty path, and also when reading fails, because the
        // exception is only logged.
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        FileInputStream fis = null;
        String base64 = null;
        try {
            fis = new FileInputStream(imgPath);
            // The buffer is sized by available() and filled by a single read call.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            // Base64.DEFAULT inserts line breaks into long output; the string is sent with them
            // included.
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Once opened, the stream is closed whether or not reading succeeded. A close failure
            // is only logged, and the encoded string is still returned.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }


    /**
     * 导入客户 多手机号
     *
     * @param dedupilicate 是否对手机号进行号码池去重
     */
    private void commitPhone(boolean dedupilicate) {
        // Builds a body with a phones array, an optional taskId and a duplicate flag of 1 or 0.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Lines are filtered as in HmlrPopup but sent untrimmed, so " 222" keeps its leading
            // space.
            String[] phones = et_phone.getText().toString().split("\n");
            for (int i = 0; i < phones.length; i++) {
                if (phones[i] != null && !TextUtils.isEmpty(phones[i].trim())) {
                    jsonArray.put(phones[i]);
                }
            }
            jsonObject.put("phones", jsonArray);
            if (taskId != 0) {
                jsonObject.put("taskId", taskId);
            }
            jsonObject.put("duplicate", dedupilicate ? 1 : 0);
            HttpUtils.postHttpMessage(AppUrl.OCTCUSTOMER_IMPORT_MULTI, jsonObject, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean bean) {
                    // The server message is shown for every reply; only code 0 returns RESULT_OK
                    // to the caller and closes the screen.
                    showToast(bean.getMsg());
                    if (bean.getCode() == 0) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorCode) {
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            // A JSON failure sends no request and shows nothing to the user.
            e.printStackTrace();
        }
    }
}
