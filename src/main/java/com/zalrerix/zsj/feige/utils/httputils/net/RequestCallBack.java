/*
 * Request listener that gets a result of type T, plus the inherited error callback.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

public interface RequestCallBack<T> extends RequestBase {
    void requestSuccess(T data);

}
