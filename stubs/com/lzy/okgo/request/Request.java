// Stand-in for OkGo (not served here), written from this app's calls only: real HTTP over OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/** Common builder of GET and POST requests; R is the concrete request type, returned for chaining. */
public abstract class Request<T, R extends Request<T, R>> {
    private static Handler mainHandler;

    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, List<String>> urlParams = new LinkedHashMap<>();
    protected final Map<String, List<File>> fileParams = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.set(key, value);
        return self();
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            // A repeated key adds another value here, so the request carries the key twice; the
            // real OkGo replaces the earlier value unless told not to.
            if (!urlParams.containsKey(key)) urlParams.put(key, new ArrayList<String>());
            urlParams.get(key).add(value);
        }
        return self();
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) params(e.getKey(), e.getValue());
        }
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    /** Hands a Call of this request to the adapter, e.g. to get an Observable. */
    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new HttpCall<>(this, converter), new AdapterParam());
    }

    /** Sends the request in the background; the callback runs on the main thread. */
    @SuppressWarnings("unchecked")
    public void execute(Callback<T> callback) {
        Converter<T> c = converter != null ? converter
                : callback instanceof Converter ? (Converter<T>) callback : null;
        new HttpCall<>(this, c).enqueue(callback);
    }

    /** The OkHttp request, built from url, params, headers and tag. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder() {
        return new okhttp3.Request.Builder().headers(headers.build()).tag(tag);
    }

    static synchronized Handler mainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    /** The Call behind execute/adapt: a fresh OkHttp call per Call object. */
    static class HttpCall<T> implements Call<T> {
        private final Request<T, ?> request;
        private final Converter<T> converter;
        private volatile okhttp3.Call rawCall;
        private volatile boolean canceled;

        @SuppressWarnings("unchecked")
        HttpCall(Request<T, ?> request, Converter<T> converter) {
            this.request = request;
            this.converter = converter != null ? converter : (Converter<T>) new StringConvert();
        }

        private synchronized okhttp3.Call newRawCall() {
            rawCall = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
            if (canceled) rawCall.cancel();
            return rawCall;
        }

        private Response<T> toResponse(okhttp3.Response raw) {
            try {
                int code = raw.code();
                String message = raw.message();
                T body = converter.convertResponse(raw);
                // Any status outside 200–299 counts as a failure here, with the body still
                // converted; the real OkGo fails only on 404 or 5xx, without converting, and
                // passes other codes through the converter as successes.
                if (code >= 200 && code < 300) return new Response<>(body, null);
                return new Response<>(body, new IOException("HTTP " + code + " " + message));
            } catch (Throwable e) {
                return new Response<>(null, e);
            }
        }

        @Override
        public Response<T> execute() {
            try {
                return toResponse(newRawCall().execute());
            } catch (Throwable e) {
                return new Response<>(null, e);
            }
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            okhttp3.Call call;
            try {
                call = newRawCall();
            } catch (Throwable e) {
                deliver(callback, new Response<T>(null, e));
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // A failed call is reported once, with no retry; the real OkGo retries a call
                    // that timed out, up to its retry count of three by default.
                    deliver(callback, new Response<T>(null, e));
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    deliver(callback, toResponse(response));
                }
            });
        }

        private void deliver(final Callback<T> callback, final Response<T> response) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                    callback.onFinish();
                }
            });
        }

        @Override
        public synchronized void cancel() {
            canceled = true;
            if (rawCall != null) rawCall.cancel();
        }

        @Override
        public boolean isCanceled() {
            return canceled || (rawCall != null && rawCall.isCanceled());
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public Call<T> clone() {
            return new HttpCall<>(request, converter);
        }
    }
}
