/*
 * Request listener whose success callback gets both a typed result and a String.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

public interface RequestMoreCallBack<T> extends RequestBase {
    void requestSuccess(T data, String strData);


}
