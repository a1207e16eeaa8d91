package com.zalrerix.zsj.feige.utils;

import static org.junit.Assert.assertEquals;

import com.dortezo.linphonelibrary.callback.RegistrationCallback;
import com.dortezo.linphonelibrary.core.LinphoneManager;
import com.zalrerix.zsj.feige.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.TransportType;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Issue 6's SIP library: createProxyConfig reports registration success, or failure for an unusable account. */
@RunWith(AppTestRunner.class)
public class SipRegistrationTest {

    @Test
    public void accountRegistersOrFails() {
        final StringBuilder states = new StringBuilder();
        LinphoneManager m = LinphoneManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        m.setRegistrationCallback(new RegistrationCallback() {
            @Override public void registrationProgress() { states.append("progress "); }
            @Override public void registrationOk() { states.append("ok "); }
            @Override public void registrationCleared() { states.append("cleared "); }
            @Override public void registrationFailed() { states.append("failed "); }
        });
        try {
            m.start();
            m.createProxyConfig("8001", "sip8001", System.getProperty("crm.sip"), TransportType.Udp);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("progress ok ", states.toString());
            m.createProxyConfig("", "sip8001", System.getProperty("crm.sip"), TransportType.Udp);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("progress ok cleared progress failed ", states.toString());
        } finally {
            m.removeInvalidProxyConfig();
            m.setRegistrationCallback(null);
        }
    }
}
