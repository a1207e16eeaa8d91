/*
 * Binds the views of ZzjgActivity's layout into the activity's fields and sends clicks on four of
 * them (btTjyg, btTjbm, ivBack, tvName) to the activity's single onClick method. Construction
 * looks up every view as required, and unbind reverses the work. The binding keeps those four
 * views in its own fields so unbind can detach their listeners, while the other views are written
 * only into the activity. It also holds the activity reference, and a null reference marks the
 * binding as already cleared.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class ZzjgActivity_ViewBinding extends BaseActivity_ViewBinding {


    /**
     * Set in the constructor and nulled by unbind; a null value is how a second unbind is
     * detected.
     */
    private ZzjgActivity target;
    /**
     * Only views that got a click listener are kept here, so unbind can remove that listener
     * again.
     */
    private View btTjygView;
    private View btTjbmView;
    private View ivBackView;
    private View tvNameView;


    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set: every lookup is required and fails if the id is absent.
     */
    public ZzjgActivity_ViewBinding(ZzjgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZzjgActivity_ViewBinding(final ZzjgActivity target, View source) {

        // The base binding runs first so it binds its own views from the same root before this
        // class adds its fields.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException when the id is missing; the description
        // string names the field and method so that error points to the binding that failed.
        view = Utils.findRequiredView(source, R.id.bt_tjyg, "field 'btTjyg' and method 'onClick'");
        target.btTjyg = Utils.castView(view, R.id.bt_tjyg, "field 'btTjyg'", Button.class);
        btTjygView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, then forwards the view to target.onClick. All four clickable views share that
        // one method, so it has to tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_tjbm, "field 'btTjbm' and method 'onClick'");
        target.btTjbm = Utils.castView(view, R.id.bt_tjbm, "field 'btTjbm'", Button.class);
        btTjbmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain typed lookup with no listener, so this view is not kept in a binding field.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.etSs = Utils.findRequiredViewAsType(source, R.id.et_ss, "field 'etSs'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerViewBm = Utils.findRequiredViewAsType(source, R.id.recyclerView_bm, "field 'recyclerViewBm'", RecyclerView.class);
        target.recyclerViewYg = Utils.findRequiredViewAsType(source, R.id.recyclerView_yg, "field 'recyclerViewYg'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        // Reads into a local copy so the field can be nulled before the activity's fields are
        // cleared.
        ZzjgActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind call hits the exception above.
        this.target = null;

        // Dropping the activity's view references lets the view tree be released after unbind.
        target.btTjyg = null;
        target.btTjbm = null;
        target.llBottom = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivDelete = null;
        target.etSs = null;
        target.tvName = null;
        target.recyclerViewBm = null;
        target.recyclerViewYg = null;

        // Each listener captures the activity, so removing them keeps the detached views from
        // holding it.
        btTjygView.setOnClickListener(null);
        btTjygView = null;
        btTjbmView.setOnClickListener(null);
        btTjbmView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;

        // The base binding is cleared last, after this class has released its own fields.
        super.unbind();
    }
}
