/*
 * Checked exception that holds only a message, passed on to Exception.
 */
package com.zalrerix.zsj.feige.utils.login_check.core;

/**
 * 模块没有初始化异常
 */
public class NoInitException extends Exception {
    public NoInitException(String message) {
        super(message);
    }
}
