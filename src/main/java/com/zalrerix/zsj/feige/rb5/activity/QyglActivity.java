/*
 * Routes three bound views to actions: the back arrow finishes, and two rows open ZzjgActivity and
 * QyjrsqActivity through openActivity; views come from ButterKnife annotations rather than
 * findViewById.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;

/**
 * Enterprise management (企业管理): entries for the organisation chart and the join requests.
 */
public class QyglActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_zzjg)
    RelativeLayout rlZzjg;
    @BindView(R.id.rl_qyjr)
    RelativeLayout rlQyjr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qygl;
    }

    @Override
    protected void createView() {
        // tvTitle is filled by the ButterKnife binding, so this relies on binding having run
        // before createView.
        tvTitle.setText("企业管理");
    }

    @OnClick({R.id.iv_back, R.id.rl_zzjg, R.id.rl_qyjr})
    public void onClick(View view) {
        // Only the three ids in @OnClick reach here; any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_zzjg:
                openActivity(ZzjgActivity.class);
                break;
            case R.id.rl_qyjr:
                openActivity(QyjrsqActivity.class);
                break;
        }
    }
}
