// Stand-in for the linphone SDK (org.linphone.core, a native SIP stack that is not rebuilt here), written from
// the calls of this app and of its LinphoneManager: parameters of a new call (video flag, custom SIP headers).
package org.linphone.core;

import java.util.HashMap;
import java.util.Map;

public class CallParams {
    private final Map<String, String> headers = new HashMap<>();
    private boolean videoEnabled;

    CallParams() {
    }

    public void enableVideo(boolean enable) {
        videoEnabled = enable;
    }

    public void addCustomHeader(String name, String value) {
        headers.put(name, value);
    }
}
