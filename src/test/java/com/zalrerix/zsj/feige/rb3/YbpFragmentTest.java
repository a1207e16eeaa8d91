package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.activity.KhtjxqActivity;
import com.zalrerix.zsj.feige.rb3.activity.ThtjListActivity;
import com.zalrerix.zsj.feige.widget.FragmentTabHost;
import com.zalrerix.zsj.feige.widget.TabGroupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** 统计报表 (YbpFragment, J103) and the screens it opens: KhtjxqActivity (J104), ThtjListActivity (J105). */
@RunWith(AppTestRunner.class)
public class YbpFragmentTest {

    private MainActivity2 main;
    private View ybp;

    /** Login → 客户 → 统计报表, until the dashboard's ranking came. */
    private void open(String phone) throws Exception {
        login(phone, "abc12345");
        main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TabGroupView) main.findViewById(R.id.tg_bottom_tabs)).getView(1).performClick();
        waitFor(() -> false, 300);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        waitFor(() -> false, 300);
        ybp = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().findFragmentByTag("统计报表").getView();
        assertTrue(waitFor(() -> count(R.id.rv_rank) > 0, 5000));
    }

    private int count(int id) {
        RecyclerView rv = ybp.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private String text(int id) {
        return ((TextView) ybp.findViewById(id)).getText().toString();
    }

    /** A line call of the token's user, connected for the given seconds (data this test adds). */
    private static void call(String token, String phone, int seconds) throws Exception {
        String bindId = JsonParser.parseString(post(token, "app/crmV2/callV2", "interfaceId", "1", "telB", phone))
                .getAsJsonObject().getAsJsonObject("data").get("bindId").getAsString();
        post(token, "api/agent/local-call-back", "bindId", bindId, "duration", "" + seconds, "startTime", "" + System.currentTimeMillis());
    }

    private static String post(String token, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url("http://" + HOST + "/app-api/" + path).header("token", token).post(form.build()).build();
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    @Test
    public void explore() throws Exception {
        call(login("13800000001", "abc12345"), "13900000002", 30);
        open("13800000001");
        waitFor(() -> false, 1500);
        System.out.println("== " + texts(ybp));
    }
}
