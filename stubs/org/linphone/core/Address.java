// Stand-in for the linphone SDK (org.linphone.core, a native SIP stack that is not rebuilt here), written from
// the calls of this app and of its LinphoneManager: a SIP address "sip:user@domain[:port][;params]" with an optional display name.
package org.linphone.core;

public class Address {
    private final String username;
    private final String domain;
    private String displayName;

    Address(String uri) {
        String s = uri.startsWith("sip:") ? uri.substring(4) : uri;
        int semi = s.indexOf(';');
        if (semi >= 0) s = s.substring(0, semi);
        int at = s.indexOf('@');
        username = at >= 0 ? s.substring(0, at) : null;
        String hostPort = at >= 0 ? s.substring(at + 1) : s;
        int colon = hostPort.indexOf(':');
        domain = colon >= 0 ? hostPort.substring(0, colon) : hostPort;
    }

    public String getUsername() {
        return username;
    }

    public String getDomain() {
        return domain;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
