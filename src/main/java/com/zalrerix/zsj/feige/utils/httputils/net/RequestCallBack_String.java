/*
 * Request listener whose success callback delivers the data as a plain String.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

public interface RequestCallBack_String<T> extends RequestBase {
    void requestSuccess(String data);

}
