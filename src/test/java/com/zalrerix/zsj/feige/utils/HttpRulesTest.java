package com.zalrerix.zsj.feige.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.JsonUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;

/** JsonUtils as HttpUtils applies it to a reply with data and one whose data is null (the blacklist check). */
@RunWith(AppTestRunner.class)
public class HttpRulesTest {

    private CommonBean blackNumber(String phone) {
        final CommonBean[] got = new CommonBean[1];
        final String[] err = new String[1];
        HttpUtils.getHttpMessage(AppUrl.GET_BLACK_NUMBER_DETAIL + "?phone=" + phone, CommonBean.class, new RequestCallBack<CommonBean>() {
            @Override
            public void requestSuccess(CommonBean data) {
                got[0] = data;
            }

            @Override
            public void requestError(String msg, int code) {
                err[0] = msg;
            }
        });
        boolean replied = AppTestRunner.waitFor(() -> got[0] != null, 5000);
        assertTrue(err[0], replied);
        assertEquals(0, got[0].getCode());
        return got[0];
    }

    @Test
    public void replyWithAndWithoutData() throws Exception {
        AppTestRunner.login("13800000001", "abc12345");
        assertNotNull(blackNumber("13700000009").getData());
        assertNull(blackNumber("13799990505").getData());
        // An empty body gives no bean, which HttpUtils turns into "请求失败,无数据".
        assertNull(JsonUtils.jsonToBean("", CommonBean.class));
    }
}
