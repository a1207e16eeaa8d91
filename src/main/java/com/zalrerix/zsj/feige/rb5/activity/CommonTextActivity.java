/*
 * Shows a title and an HTML body taken from the launching intent's "title" and "content" extras,
 * with a back button that closes the screen.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;

public class CommonTextActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void createView() {
        ButterKnife.bind(this);
        // The back button only finishes this screen.
        iv_back.setOnClickListener(view -> finish());

        Intent intent = getIntent();
        if (null != intent) {
            String title = intent.getStringExtra("title");
            // A missing title shows as empty text.
            tv_title.setText(TextUtils.isEmpty(title) ? "" : title);

            String content = intent.getStringExtra("content");
            if(!TextUtils.isEmpty(content)){
                // API 24 and later take the flag argument; older versions only have the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_LEGACY：块级元素之间以空行分隔
                    tv_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_content.setText(Html.fromHtml(content));
                }
            }else{
                // A missing or empty body clears the text.
                tv_content.setText("");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_text;
    }

}
