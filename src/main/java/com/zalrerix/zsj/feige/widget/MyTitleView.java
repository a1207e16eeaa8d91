/*
 * A title bar that inflates its own layout into itself and stretches a filler view and a header
 * image to cover the system status bar. Each constructor ends in initView, which looks up the
 * child views once and keeps the references that the getters and setters expose. The setters only
 * replace a stored reference and leave the inflated layout unchanged. initView calls getStatusBar
 * once, during construction, to size the filler and the image.
 */
package com.zalrerix.zsj.feige.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.utils.LogUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MyTitleView extends RelativeLayout {
    private RelativeLayout rel_title;
    private TextView tv_title,tv_right_title;
    private ImageView back,tv_right_image;

    public RelativeLayout getRel_title() {
        return rel_title;
    }

    public void setRel_title(RelativeLayout rel_title) {
        this.rel_title = rel_title;
    }

    public ImageView getTv_right_image() {
        return tv_right_image;
    }

    public void setTv_right_image(ImageView tv_right_image) {
        this.tv_right_image = tv_right_image;
    }

    public ImageView getBack() {
        return back;
    }

    public void setBack(ImageView back) {
        this.back = back;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public TextView getTv_right_title() {
        return tv_right_title;
    }

    public void setTv_right_title(TextView tv_right_title) {
        this.tv_right_title = tv_right_title;
    }

    public MyTitleView(Context context) {
        super(context);
        initView(context);
    }

    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById calls below can find them.
        inflate(context, R.layout.view_title, this);
        tv_title = findViewById(R.id.tv_title);
        tv_right_title = findViewById(R.id.tv_right_title);
        back = findViewById(R.id.back);
        tv_right_image = findViewById(R.id.tv_right_image);
        rel_title = findViewById(R.id.rel_title);
        View fillStatusBarView = findViewById(R.id.fillStatusBarView);
        // The cast only works when the filler's parent in the layout is a RelativeLayout; any
        // other parent gives a ClassCastException.
        RelativeLayout.LayoutParams params = (LayoutParams) fillStatusBarView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The height is in pixels, taken from getStatusBar.
        params.height=getStatusBar();
        fillStatusBarView.setLayoutParams(params);
        RelativeLayout rel_daohang = findViewById(R.id.rl_cacaca);
        // The image view later gets this same LayoutParams object, so the container and the image
        // share one instance.
        ViewGroup.LayoutParams params1 = rel_daohang.getLayoutParams();
        ImageView imageView = findViewById(R.id.iv);
        params1.width=params.width;
        int dip2px2 = UIUtil.dip2px(context,48);
        // Image height is the status bar height plus 48dp. For example, a 72px status bar at
        // density 3 gives 72 + 144 = 216px.
        params1.height=params.height+dip2px2;

        imageView.setLayoutParams(params1);
        LogUtils.i("aaa",params.height+"");
        LogUtils.i("aaa",params1.height+"");
        LogUtils.i("aaa",imageView.getLayoutParams().height+"");


    }
    public  int getStatusBar() {
        // getIdentifier returns 0 for an unknown resource name, so -1 comes back when the platform
        // has no status_bar_height dimension.
        int statusHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }
}
