/*
 * Fills the about screen once in createView from the OEM channel's app name, the installed version
 * name and the OEM config's about text; this class makes no network request.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;

/**
 * About us (关于我们): app name, installed version and the OEM "about" text.
 */
public class GywmActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_gywm;
    }

    @Override
    protected void createView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_app_name)).setText(OemConfig.getOemChannel().getAppName());
        String version = "";
        // A lookup failure is only logged, leaving version empty so the label shows just its
        // prefix.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + (version == null ? "" : version));
        String about = OemConfig.get().getConfigBean().getAbout();
        TextView tvAbout = findViewById(R.id.tv_about);
        tvAbout.setText(about);
        // TextUtils.isEmpty treats null and "" alike, so a missing about text hides the view
        // instead of leaving a blank block.
        tvAbout.setVisibility(TextUtils.isEmpty(about) ? View.GONE : View.VISIBLE);
    }
}
