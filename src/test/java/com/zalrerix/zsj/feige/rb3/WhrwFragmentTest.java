package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.fragment.NewCustomFragment;
import com.zalrerix.zsj.feige.widget.TabGroupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class WhrwFragmentTest {

    static Fragment open(String phone) throws Exception {
        login(phone, "abc12345");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TabGroupView) main.findViewById(R.id.tg_bottom_tabs)).getView(1).performClick();
        waitFor(() -> false, 300);
        Fragment custom = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewCustomFragment).findFirst().get();
        ((android.widget.TabHost) custom.getView()).setCurrentTab(0);
        waitFor(() -> false, 300);
        Fragment whrw = custom.getChildFragmentManager().findFragmentByTag("海量线索");
        waitFor(() -> false, 3000);
        System.out.println(texts(whrw.getView()));
        return whrw;
    }

    @Test
    public void seat() throws Exception {
        open("13800000002");
    }
}
