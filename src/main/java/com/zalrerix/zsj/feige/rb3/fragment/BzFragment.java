/*
 * Holds a single editable note field; getContent and setContent read and write its text directly.
 * Both use etContent, so they only work after initView has found the view; called earlier they
 * throw a NullPointerException.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.EditText;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;

public class BzFragment extends BaseFragment {
    private EditText etContent;
    private String content;

    @Override
    protected void initView(View view) {
        etContent = view.findViewById(R.id.tv_content);
    }

    public BzFragment() {
    }

    public String getContent() {
        return etContent.getText().toString();
    }

    public void setContent(String content) {
        etContent.setText(content);
    }

    @Override
    public int getContentView() {
        return R.layout.layout_beizhu;
    }

    @Override
    public void loadDataFromNet() {

    }
}
