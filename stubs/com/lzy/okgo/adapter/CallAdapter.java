// Stand-in for OkGo (not served here), written from this app's calls only: real HTTP over OkHttp 3.
package com.lzy.okgo.adapter;

/** Turns a request's Call into what Request.adapt(...) returns (e.g. an Observable). */
public interface CallAdapter<T, R> {
    R adapt(Call<T> call, AdapterParam param);
}
