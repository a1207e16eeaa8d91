/*
 * Shows one message's text on a detail screen whose back icon only finishes the activity. An
 * absent content extra leaves the text view empty, since TextView shows null as an empty string.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.TextView;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;

/**
 * Message detail (消息详情): the text from extra "content".
 */
public class XxxqActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_xxxq;
    }

    @Override
    protected void createView() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }
}
