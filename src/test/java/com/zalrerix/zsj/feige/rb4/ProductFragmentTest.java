/*
 * Checks the product tab of MainActivity2 against the backend: what its two lists show, that taps
 * start ProductActivity or WebViewActivity with the expected extras, and that the tab hides when
 * the OEM option app_product is empty. start puts a marker into OemConfig before building the
 * activity and then waits until the value differs, which shows the config reply has arrived.
 * products builds on start and also waits for the first list to fill. Started Intents are read
 * from the shadow of main.
 */
package com.zalrerix.zsj.feige.rb4;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.activity.ProductActivity;
import com.zalrerix.zsj.feige.rb4.fragment.ProductFragment;
import com.zalrerix.zsj.feige.rb5.activity.WebViewActivity;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;
import com.zalrerix.zsj.feige.widget.TabGroupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** 产品 tab (ProductFragment): catalogue, open a product, promotion banners; the tab's OEM switch. */
@RunWith(AppTestRunner.class)
public class ProductFragmentTest {
    /**
     * Activity built by the latest start; each call replaces it.
     */
    private MainActivity2 main;

    /** Login → MainActivity2, until the OEM options (app_product) came; the value before is a marker. */
    private TabGroupView start(String phone, String before) throws Exception {
        login(phone, "abc12345");
        // The marker must differ from any value the server sends, otherwise the wait below times
        // out even though the reply came.
        OemConfig.get().getConfigBean().setApp_product(before);
        main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertTrue(waitFor(() -> !before.equals(OemConfig.get().getConfigBean().getApp_product()), 5000));
        return main.findViewById(R.id.tg_bottom_tabs);
    }

    private void tap(View v) throws Exception {
        clicksOn();
        v.performClick();
        waitFor(() -> true, 0);
    }

    /** The Products tab opened, once its lists came. */
    private View products() throws Exception {
        // Bottom tab 2 is the product tab.
        start("13800000001", "marker").getView(2).performClick();
        Fragment f = null;
        // The last ProductFragment in the manager wins; if there is none, f stays null and getView
        // throws.
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof ProductFragment) f = x;
        View v = f.getView();
        // Waits for laid-out rows, not adapter items, so the rows can be tapped at once.
        assertTrue(waitFor(() -> ((RecyclerView) v.findViewById(R.id.recyclerView_qyyhj)).getChildCount() > 0, 5000));
        return v;
    }

    @Test
    public void catalogueShowsTheTenantsProducts() throws Exception {
        View v = products();
        // Each item's text is followed by a newline, in list order.
        assertEquals("人工外呼\n智能拨号\n线路服务\n", texts(v.findViewById(R.id.recyclerView_qyyhj)));
        assertEquals("客户管理\n", texts(v.findViewById(R.id.recyclerView_qyxc)));
        assertEquals(View.GONE, v.findViewById(R.id.tv_rjdzkf).getVisibility());
    }

    @Test
    public void tabHiddenWhenTheOemOptionIsEmpty() throws Exception {
        TabGroupView tabs = start("13800000005", "marker");
        // User 5's tenant has an empty app_product, which hides the tab.
        assertTrue(TextUtils.isEmpty(OemConfig.get().getConfigBean().getApp_product()));
        assertEquals(View.GONE, tabs.getView(2).getVisibility());
        // With "" as the marker, start waits until the option is non-empty, and only then checks
        // the rebuilt activity's tab.
        assertEquals(View.VISIBLE, start("13800000001", "").getView(2).getVisibility());
    }

    @Test
    public void productOpensItsPage() throws Exception {
        View v = products();
        // The first row of this list is the first product checked in
        // catalogueShowsTheTenantsProducts.
        tap(((RecyclerView) v.findViewById(R.id.recyclerView_qyyhj)).getChildAt(0));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("人工外呼", i.getStringExtra("title"));
        // Only the path suffix is checked, because the host part changes with HOST.
        assertTrue(i.getStringExtra("photoUrl").endsWith("/app-api/img/app-2-poster.png"));
    }

    @Test
    public void bannerOpensThePromotion() throws Exception {
        View v = products();
        tap(v.findViewById(R.id.img_1));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("活动专区", i.getStringExtra("title"));
        assertTrue(i.getStringExtra("url").contains("id=5"));
    }
}
