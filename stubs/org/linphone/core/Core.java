// Stand-in for the linphone SDK (org.linphone.core, a native SIP stack that is not rebuilt here), written from
// the calls of this app and of its LinphoneManager. It keeps its accounts and calls in memory and delivers every
// event through a main-thread Handler:
// registering reports Progress, then Ok when the account has a username, a domain and a proxy, else Failed;
// an outgoing call on a registered account goes OutgoingInit -> OutgoingProgress -> Connected -> StreamsRunning
// (no remote party exists, so it stays up until terminated), without one it goes Error -> Released.
package org.linphone.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Core {
    private static final long STEP_MS = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CoreListener> listeners = new ArrayList<>();
    private final List<ProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<AuthInfo> authInfos = new ArrayList<>();
    private ProxyConfig defaultProxyConfig;
    private boolean started;
    private boolean speakerEnabled;

    Core() {
    }

    public void addListener(CoreListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        for (ProxyConfig cfg : proxyConfigs) register(cfg);
    }

    public ProxyConfig createProxyConfig() {
        return new ProxyConfig();
    }

    public void addProxyConfig(ProxyConfig cfg) {
        if (proxyConfigs.contains(cfg)) return;
        proxyConfigs.add(cfg);
        if (started) register(cfg);
    }

    public void removeProxyConfig(ProxyConfig cfg) {
        if (!proxyConfigs.remove(cfg)) return;
        if (cfg == defaultProxyConfig) defaultProxyConfig = null;
        if (cfg.state == RegistrationState.Ok || cfg.state == RegistrationState.Progress) {
            setRegistration(cfg, RegistrationState.Cleared, "Unregistration done");
        }
    }

    public ProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new ProxyConfig[0]);
    }

    public void setDefaultProxyConfig(ProxyConfig cfg) {
        defaultProxyConfig = cfg;
    }

    public ProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public void addAuthInfo(AuthInfo info) {
        authInfos.add(info);
    }

    public void clearAllAuthInfo() {
        authInfos.clear();
    }

    public CallParams createCallParams(Call call) {
        return new CallParams();
    }

    public Call inviteAddressWithParams(Address address, CallParams params) {
        Call call = new Call(this, address, params);
        ProxyConfig cfg = defaultProxyConfig;
        if (!started || cfg == null || cfg.state != RegistrationState.Ok) {
            call.ending = true;
            post(call, Call.State.Error, "No registered SIP account", 0);
            post(call, Call.State.Released, "Call released", 0);
            return call;
        }
        post(call, Call.State.OutgoingInit, "Starting outgoing call", 0);
        post(call, Call.State.OutgoingProgress, "Outgoing call in progress", STEP_MS);
        post(call, Call.State.Connected, "Connected", 3 * STEP_MS);
        post(call, Call.State.StreamsRunning, "Streams running", 3 * STEP_MS + 1);
        return call;
    }

    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public boolean speakerEnabled() {
        return speakerEnabled;
    }

    void endCall(Call call, String message) {
        handler.post(() -> deliver(call, Call.State.End, message));
        handler.post(() -> deliver(call, Call.State.Released, "Call released"));
    }

    private void register(ProxyConfig cfg) {
        if (!cfg.registerEnabled()) return;
        Address id = cfg.getIdentityAddress();
        boolean valid = id != null && !TextUtils.isEmpty(id.getUsername()) && !TextUtils.isEmpty(id.getDomain())
                && !TextUtils.isEmpty(cfg.getServerAddr());
        setRegistration(cfg, RegistrationState.Progress, "Registration in progress");
        handler.postDelayed(() -> {
            if (!proxyConfigs.contains(cfg)) return;
            setRegistration(cfg, valid ? RegistrationState.Ok : RegistrationState.Failed,
                    valid ? "Registration successful" : "Missing username, domain or proxy");
        }, STEP_MS);
    }

    private void setRegistration(ProxyConfig cfg, RegistrationState state, String message) {
        cfg.state = state;
        handler.post(() -> {
            for (CoreListener l : new ArrayList<>(listeners)) l.onRegistrationStateChanged(this, cfg, state, message);
        });
    }

    /** Posts a step of an outgoing call; a step still pending when the call is terminated is dropped. */
    private void post(Call call, Call.State state, String message, long delay) {
        boolean endStep = state == Call.State.Error || state == Call.State.Released;
        handler.postDelayed(() -> {
            if (call.ending && !endStep) return;
            deliver(call, state, message);
        }, delay);
    }

    private void deliver(Call call, Call.State state, String message) {
        call.state = state;
        for (CoreListener l : new ArrayList<>(listeners)) l.onCallStateChanged(this, call, state, message);
    }
}
