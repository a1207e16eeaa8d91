/*
 * Error callback shared by the request listeners, giving a message and a code.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

public interface RequestBase {
    void requestError(String msg, int code);
}
