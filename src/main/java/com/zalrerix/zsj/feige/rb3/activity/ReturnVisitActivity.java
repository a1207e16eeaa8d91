/*
 * Collects a reminder time from date and time wheels and a short text, checks them, and posts them
 * as a return-visit reminder. createView takes the "record" extra or starts from an empty record;
 * confirming writes the chosen time and content into that record, turns it into request
 * parameters, and sends it. On success the updated record is returned to the caller with RESULT_OK
 * and the screen closes.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.bean.ReturnVisitBean;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增回访提醒
 */
public class ReturnVisitActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.layout_date)
    DateWheelLayout layout_date;

    @BindView(R.id.layout_time)
    TimeWheelLayout layout_time;
    /**
     * Shared between onClick, which fills it, and the success callback, which returns it in the
     * result intent.
     */
    private ReturnVisitBean.DataBean.RecordsBean recordsBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrun_visit;
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this);
            ReturnVisitBean.DataBean.RecordsBean r = (ReturnVisitBean.DataBean.RecordsBean) getIntent().getSerializableExtra("record");
            if (r!=null){
                Log.i(TAG, "createView RecordsBean:" + r.toString());
                recordsBean=r ;
            }else recordsBean=new ReturnVisitBean.DataBean.RecordsBean();

    }



    @OnClick({R.id.iv_back,R.id.bt_ok})
    public void onClick(View v) {
        switch (v.getId()){
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.bt_ok:
                    int year = layout_date.getSelectedYear();
                    int month = layout_date.getSelectedMonth();
                    int day = layout_date.getSelectedDay();
                    int hour = layout_time.getSelectedHour();
                    int minute = layout_time.getSelectedMinute();
                    // This Date constructor takes years since 1900 and a 0-based month, hence the
                    // offsets: a picker month of 1 becomes index 0. It uses the device time zone,
                    // and seconds are 0.
                    Date date = new Date(year-1900,month-1,day,hour,minute);
                    Date now = new Date();
                    String content = et_content.getText().toString().trim();
                    long l = date.getTime() - now.getTime();
                    // The chosen time must be at least 10 seconds after now; a time 9,999 ms ahead
                    // or any time in the past is rejected, while 10,000 ms passes.
                    if (l<10000){
                        showToast("回访提醒时间需要在当前时间之后");
                        return;
                    }
                    // The trimmed text must be non-empty and at most 50 characters; 51 characters
                    // are rejected.
                    if (TextUtils.isEmpty(content) || content.length()>50){
                        showToast("请输入少于50字的回访内容");
                        return;
                    }
                    // Seconds always format as 00 because the Date was built without them.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format = dateFormat.format(date);
                    recordsBean.setRenewalTime(format);
                    recordsBean.setContent(content);
                    LogUtils.d(TAG, "dateFormat:" + recordsBean.toString());
                    Map<String, Object> params = ReturnVisitBean.DataBean.RecordsBean.getUpdateParams(recordsBean);
                    addReturnVisit(params);
                    break;
            }
    }

    /**
     * Copies every entry of params into a JSON body, so null params send an empty object, and
     * posts it to ADD_RETURN_VISIT. Code 0 returns the record and closes; other codes and errors
     * show a toast and keep the screen open for another try. A JSONException is printed and
     * nothing is sent.
     */
    private void addReturnVisit(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }

            HttpUtils.postHttpMessage(AppUrl.ADD_RETURN_VISIT, jsonObject, ReturnVisitBean.class, new RequestCallBack<ReturnVisitBean>() {
                @Override
                public void requestSuccess(ReturnVisitBean bean) {
                    if (bean.getCode() == 0){
                        Intent intent = new Intent();
                        intent.putExtra("record",recordsBean);
                        setResult(RESULT_OK,intent);
                        showToast("已提交，请关注提醒");
                        finish();
                    }else showToast(bean.getMsg());
                }

                @Override
                public void requestError(String errorInfo, int failType) {
                    showToast(errorInfo);

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
