// Stand-in for the linphone SDK (org.linphone.core, a native SIP stack that is not rebuilt here), written from
// the calls of this app and of its LinphoneManager: a call with its state and remote address; terminate() ends it (End, then Released).
package org.linphone.core;

public class Call {
    public enum State {
        Idle, OutgoingInit, OutgoingProgress, Connected, StreamsRunning, Error, End, Released
    }

    private final Core core;
    private final Address remoteAddress;
    private final CallParams params;
    State state = State.Idle;
    boolean ending;

    Call(Core core, Address remoteAddress, CallParams params) {
        this.core = core;
        this.remoteAddress = remoteAddress;
        this.params = params;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    public State getState() {
        return state;
    }

    public void terminate() {
        if (ending) return;
        ending = true;
        core.endCall(this, "Call terminated");
    }
}
