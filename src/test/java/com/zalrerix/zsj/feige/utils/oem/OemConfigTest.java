package com.zalrerix.zsj.feige.utils.oem;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OemConfigTest {
    @Test
    public void channelAndConfigFollowThePackageName() {
        // MyApplication sets the channel from the app's own package at start.
        assertEquals(OEM_CHANNEL.DEFAULT, OemConfig.getOemChannel());
        assertEquals("飞鸽", OemConfig.get().getConfigBean().getApp_name());
        assertEquals(OEM_CHANNEL.YI_XIAO_SHOU, OEM_CHANNEL.getByPackage("UNI.uni40a77b1"));
        assertEquals("www.partner.example", OemConfigBeanFactory.create(OEM_CHANNEL.getByPackage("uni.UNI40A77B1")).getHost());
        assertEquals(OEM_CHANNEL.DEFAULT, OEM_CHANNEL.getByPackage("com.example.unknown"));
    }
}
