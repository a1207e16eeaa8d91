package com.dortezo.linphonelibrary.core;

import android.content.Context;

import com.dortezo.linphonelibrary.callback.PhoneCallback;
import com.dortezo.linphonelibrary.callback.RegistrationCallback;

import org.linphone.core.Address;
import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;
import org.linphone.core.CoreListener;
import org.linphone.core.Factory;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;
import org.linphone.core.TransportType;

import java.util.Locale;

/**
 * One SIP core per process. Registration and call events of the core are handed to the
 * RegistrationCallback and PhoneCallback that the app sets (on the main thread).
 * Reached as LinphoneManager.Companion.getInstance(context).
 */
public class LinphoneManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private LinphoneManager instance;

        private Companion() {
        }

        public synchronized LinphoneManager getInstance(Context context) {
            if (instance == null) instance = new LinphoneManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            return instance;
        }
    }

    private final Factory factory = Factory.instance();
    private final Core core;
    private RegistrationCallback registrationCallback;
    private PhoneCallback phoneCallback;

    private LinphoneManager(Context context) {
        core = factory.createCore(context);
        core.addListener(new CoreListener() {
            @Override
            public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String message) {
                RegistrationCallback cb = registrationCallback;
                if (cb == null) return;
                switch (state) {
                    case None: cb.registrationNone(); break;
                    case Progress: cb.registrationProgress(); break;
                    case Ok: cb.registrationOk(); break;
                    case Cleared: cb.registrationCleared(); break;
                    case Failed: cb.registrationFailed(); break;
                }
            }

            @Override
            public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
                PhoneCallback cb = phoneCallback;
                if (cb == null) return;
                switch (state) {
                    case OutgoingInit: cb.outgoingInit(call); break;
                    case OutgoingProgress: cb.outgoingProgress(call); break;
                    case Connected: cb.callConnected(call); break;
                    case Error: cb.error(message); break;
                    case End: cb.callEnd(call); break;
                    case Released: cb.callReleased(call); break;
                    default: break;
                }
            }
        });
    }

    public void start() {
        core.start();
    }

    public void setRegistrationCallback(RegistrationCallback callback) {
        registrationCallback = callback;
    }

    public void setPhoneCallback(PhoneCallback callback) {
        phoneCallback = callback;
    }

    /** Replaces any account with username@domain ("host:port") over the transport, and registers it. */
    public void createProxyConfig(String username, String password, String domain, TransportType transport) {
        removeInvalidProxyConfig();
        ProxyConfig cfg = core.createProxyConfig();
        cfg.setIdentityAddress(factory.createAddress("sip:" + username + "@" + domain));
        cfg.setServerAddr("sip:" + domain + ";transport=" + transport.name().toLowerCase(Locale.ROOT));
        cfg.enableRegister(true);
        core.addAuthInfo(factory.createAuthInfo(username, password, domain));
        core.addProxyConfig(cfg);
        core.setDefaultProxyConfig(cfg);
    }

    /** Removes the SIP accounts and their credentials; a registered account reports registrationCleared. */
    public void removeInvalidProxyConfig() {
        for (ProxyConfig cfg : core.getProxyConfigList()) core.removeProxyConfig(cfg);
        core.clearAllAuthInfo();
    }

    /** Calls the number on the default account's domain; bindId travels in the X-Bind-Id header. */
    public void startCall(String to, boolean isVideoCall, String bindId) {
        ProxyConfig cfg = core.getDefaultProxyConfig();
        String domain = cfg != null && cfg.getIdentityAddress() != null ? cfg.getIdentityAddress().getDomain() : "";
        Address address = factory.createAddress(to.contains("@") ? to : "sip:" + to + "@" + domain);
        address.setDisplayName(to);
        CallParams params = core.createCallParams(null);
        params.enableVideo(isVideoCall);
        if (bindId != null) params.addCustomHeader("X-Bind-Id", bindId);
        core.inviteAddressWithParams(address, params);
    }

    public void terminateCall(Call call) {
        if (call != null) call.terminate();
    }

    public boolean speakerEnabled() {
        return core.speakerEnabled();
    }

    /** Switches the speaker on or off. */
    public void enableSpeaker(boolean enable) {
        core.enableSpeaker(enable);
    }
}
