package com.zalrerix.zsj.feige.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb2.adapter.DialListAdapter;
import com.zalrerix.zsj.feige.rb2.bean.DialDetailBean;
import com.zalrerix.zsj.feige.rb3.adapter.ShkhListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ShkhBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** UserInfo's privacy flags (set from CRM_PRIVACY as the list screens do) as the list adapters mask numbers. */
@RunWith(AppTestRunner.class)
public class UserInfoTest {
    private static final String MOBILE = "13912345678";
    private static final String MASKED = "139****5678";

    /** Binds one row as the RecyclerView does and returns the phone text shown. */
    private String phoneShown(BaseQuickAdapter<?, BaseViewHolder> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        BaseViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.tv_phone)).getText().toString();
    }

    private String[] rows(boolean privacy, boolean half) {
        UserInfo.get().setPrivacy(privacy);
        UserInfo.get().setHalfPrivacy(half);
        Gson gson = new Gson();
        DialDetailBean call = gson.fromJson("{phone:'" + MOBILE + "',duration:5}", DialDetailBean.class);
        ShkhBean.DataBean.ListBean cus = gson.fromJson("{mobile:'" + MOBILE + "',level:1,cusName:'甲'}", ShkhBean.DataBean.ListBean.class);
        return new String[]{
                phoneShown(new DialListAdapter(R.layout.item_dial_list, Collections.singletonList(call))),
                phoneShown(new ShkhListAdapter(R.layout.item_shkh_list, Collections.singletonList(cus), 2, false))};
    }

    @After
    public void privacyOff() {
        UserInfo.get().setPrivacy(false);
        UserInfo.get().setHalfPrivacy(false);
        ConfigInfo.get().setIsOpen(0);
        ConfigInfo.get().setValue(null);
    }

    @Test
    public void listsMaskNumbersUnderPrivacy() {
        privacyOff();
        assertArrayEquals(new String[]{MASKED, MASKED}, rows(true, false));
        // Half privacy still masks in the lists (it only allows copying on the detail screens).
        assertArrayEquals(new String[]{MASKED, MASKED}, rows(true, true));
        assertArrayEquals(new String[]{MOBILE, MOBILE}, rows(false, false));
        // The crm.privacy.white config lists customer levels shown in full.
        ConfigInfo.get().setIsOpen(1);
        ConfigInfo.get().setValue("1,3");
        assertEquals(MOBILE, rows(true, false)[1]);
    }
}
