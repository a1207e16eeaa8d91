/*
 * Shows a centered popup asking the user to accept the user agreement and privacy policy before
 * using the app. onCreate looks up the three views, builds the clickable text through initContent,
 * and wires the buttons. Confirm reports agreement to the callback passed to the constructor,
 * while cancel closes every activity. Each policy link opens CommonTextActivity with a title and
 * the policy text taken from the OEM config bean.
 */
package com.zalrerix.zsj.feige.login.popup;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.activity.CommonTextActivity;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/*
  @desc: 应用协议弹窗
 */
public class AgreementPopup extends CenterPopupView {

    private TextView tv_content;
    private TextView btn_cancel;
    private TextView btn_confirm;
    /**
     * Told only of acceptance and may be null, in which case confirm just closes the popup.
     */
    private OnAgreeCallback agreeCallback;

    public AgreementPopup(Context context, OnAgreeCallback agreeCallback) {
        super(context);
        this.agreeCallback = agreeCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = findViewById(R.id.tv_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
        initContent();

        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining never calls the callback: finishing all activities leaves the app
                // instead, and dismiss then closes the popup itself.
                ActivityUtils.finishAllActivities();
                dismiss();
            }
        });
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeCallback != null) {
                    agreeCallback.onAgree(true);
                }
                dismiss();
            }
        });
    }

    private void initContent() {
        String content = "欢迎使用本产品，为了保护您的隐私和使用安全，请您务必仔细阅读我们的《用户协议》和《隐私政策》。在确认充分理解并同意后，请点击同意并开始使用!";
        // The span offsets below are character indices into this exact string. Counting from 0,
        // the 《 of 《用户协议》 sits at 33, so 33–39 covers that six-character title including its
        // marks, and 40–46 covers 《隐私政策》 after the 和 at 39. Editing the text means recounting
        // them.
        SpannableString termsSpan = new SpannableString(content);
        //用户协议
        termsSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonTextActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("content", OemConfig.get().getConfigBean().getUrp());
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Sets only the link color; the underline set by the base ClickableSpan stays.
                ds.setColor(getResources().getColor(R.color.color_primary));
            }
        }, 33, 39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //隐私政策
        termsSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonTextActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", OemConfig.get().getConfigBean().getNda());
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_primary));
            }
        }, 40, 46, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//让TextView能够响应点击事件
        tv_content.setText(termsSpan);
        tv_content.setHighlightColor(0x00000000);//去掉点击时的高亮背景

    }

    @Override
    protected int getMaxWidth() {
        // A maxWidth of 0 means none was set, so the popup takes 60% of the app width, e.g. 1080
        // px gives 648 px; any other value is used as is.
        return popupInfo.maxWidth == 0 ? (int) (XPopupUtils.getAppWidth(getContext()) * 0.6f) : popupInfo.maxWidth;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_agreement;
    }

    public interface OnAgreeCallback {
        void onAgree(boolean isAgree);
    }
}
