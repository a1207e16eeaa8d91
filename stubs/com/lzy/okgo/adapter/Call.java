// Stand-in for OkGo (not served here), written from this app's calls only: real HTTP over OkHttp 3.
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

/**
 * One HTTP call of a request. execute() blocks and never throws: failures come back as a Response
 * whose getException() is set. enqueue() runs in the background and calls back on the main thread.
 * A Call runs once; clone() gives a fresh one for the same request.
 */
public interface Call<T> {
    Response<T> execute();

    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    Call<T> clone();
}
