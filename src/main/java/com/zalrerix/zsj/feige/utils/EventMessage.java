package com.zalrerix.zsj.feige.utils;

/** EventBus message of the SIP registration state (type 1 = registered). */
public class EventMessage {
    private int type;
    private String msg;

    public EventMessage(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
