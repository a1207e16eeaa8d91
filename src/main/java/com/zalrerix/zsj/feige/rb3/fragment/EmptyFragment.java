/*
 * Wraps a single EditText whose text can be read and replaced. The EditText is looked up in
 * initView, so getContent and setContent work only after the view has been created.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.EditText;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;

public class EmptyFragment extends BaseFragment{
    private EditText etContent;
    private String content;

    @Override
    public void loadDataFromNet() {

    }

    @Override
    protected void initView(View view) {
        etContent = (EditText)view.findViewById(R.id.tv_content);
    }

    /**
     * Also saves the current text in content. The returned value is read from the EditText again,
     * not taken from that field.
     */
    public String getContent() {
        content = etContent.getText().toString();
        return etContent.getText().toString();
    }

    public void setContent(String content) {
        etContent.setText(content);
    }

    @Override
    public int getContentView() {
        return R.layout.layout_xj;
    }
}
