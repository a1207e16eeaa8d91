/*
 * Unchangeable pair carried on the bus: an int code saying what happened plus an untyped payload
 * that receivers cast according to the code.
 */
package com.zalrerix.zsj.feige.utils.rxbus;

/**
 * 事件码加上附带的数据，例如 13 = 自动外呼(SocketAutoCallBean)
 */
public class RxEvent {
    private int code;
    private Object object;

    public RxEvent(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "RxEvent{code=" + code + ", object=" + object + '}';
    }
}
