// Stand-in for OkGo (not served here), written from this app's calls only: real HTTP over OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Result of an enqueued call, delivered on the main thread. */
public interface Callback<T> {
    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    default void onFinish() {
    }
}
