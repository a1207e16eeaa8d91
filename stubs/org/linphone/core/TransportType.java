// Stand-in for the linphone SDK (org.linphone.core, a native SIP stack that is not rebuilt here), written from
// the calls of this app and of its LinphoneManager: SIP transport kinds.
package org.linphone.core;

public enum TransportType {
    Udp, Tcp, Tls
}
