// Stand-in for OkGo (not served here), written from this app's calls only: real HTTP over OkHttp 3.
package com.lzy.okgo.convert;

/** Reads a raw OkHttp response into the body type. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
