// Stand-in for the linphone SDK (org.linphone.core, a native SIP stack that is not rebuilt here), written from
// the calls of this app and of its LinphoneManager: the credentials kept for a SIP account.
package org.linphone.core;

public class AuthInfo {
    private final String username, password, domain;

    AuthInfo(String username, String password, String domain) {
        this.username = username;
        this.password = password;
        this.domain = domain;
    }
}
