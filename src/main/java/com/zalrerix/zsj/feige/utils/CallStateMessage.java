package com.zalrerix.zsj.feige.utils;

import org.linphone.core.Call;

/** EventBus message of a SIP call's state (1 released, 2 connected, 3 ended). */
public class CallStateMessage {
    private Call call;
    private String number;
    private int type;

    public CallStateMessage(Call call, String number, int type) {
        this.call = call;
        this.number = number;
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }
}
