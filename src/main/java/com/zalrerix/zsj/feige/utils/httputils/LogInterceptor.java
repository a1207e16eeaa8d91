/*
 * OkHttp interceptor that logs each finished exchange through LogUtils. It logs the method and
 * URL, the response headers, and the request and response bodies when their media types look like
 * text. To log the response body it reads the body fully into memory and returns a rebuilt
 * response with a new body made from those bytes. ENABLE is a static switch checked on every call,
 * so setEnable affects all instances at once.
 */
package com.zalrerix.zsj.feige.utils.httputils;

import com.zalrerix.zsj.feige.utils.LogUtils;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

public class LogInterceptor implements Interceptor {
    private static String TAG = LogInterceptor.class.getSimpleName();
    private static boolean ENABLE = true;

    public static void setEnable(boolean enable) {
        ENABLE = enable;
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public LogInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long st = System.nanoTime();
        Response response;
        try {
            // The request is sent first; logging happens only after a response exists, so a failed
            // call is never logged here.
            response = chain.proceed(request);
        } catch (Exception e) {
            throw e;
        }
        if (ENABLE) {
            return logInfo(response);
        } else {
            return response;
        }
    }

    private Response logInfo(Response response) throws IOException {

        // newBuilder().build() reuses the same body object, so reading responseBody below still
        // consumes the original stream. That is why a fresh body is attached before returning.
        Response build = response.newBuilder().build();
        ResponseBody responseBody = build.body();
        try {
            /**
             * http log start===========================================================================================
             */
            LogUtils.e(TAG, "---------START---------" + response.request().method() + "---------" + response.request().url() + "---------");
            // These are the response headers, not the headers of the request.
            Headers headers = build.headers();
            int headerCount = headers.size();
            for (int i = 0; i < headerCount; i++) {
                LogUtils.e(TAG, "\t" + headers.name(i) + ": " + headers.value(i));
            }
            //request log
            RequestBody requestBody = response.request().body();
            // Request bodies with no content type, or a non-text one such as multipart image
            // uploads, are not read and only a placeholder line is logged.
            if (requestBody != null && isPlaintext(requestBody.contentType())) {
                bodyToString(response.request());
            } else {
                LogUtils.e(TAG, "\trequest body: maybe [binary body], omitted!");
            }

            /**
             * http response log
             */

            LogUtils.e(TAG, " ");
            // Responses with no body, and bodies that are not text, are returned untouched, so
            // their streams are left unread.
            if (!HttpHeaders.hasBody(build)) {
                return response;
            } else if (responseBody == null) {
                return response;
            } else if (!isPlaintext(responseBody.contentType())) {
                LogUtils.e(TAG, "\t" + response.request().url() + " response body: maybe [binary body], omitted!");
                return response;
            } else {
                // The whole body is read into memory once, then used both for the log string and
                // for the replacement body. This keeps the logged text and the body the caller
                // sees byte-identical.
                byte[] bodyBytes = IOUtils.toByteArray(responseBody.byteStream());
                MediaType mediaType = responseBody.contentType();
                String body = new String(bodyBytes, getCharset(mediaType));
                LogUtils.e(TAG, "\t" + response.request().url() + " response body:" + body);
                ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), bodyBytes);
                Response newResponse = response.newBuilder().body(newResponseBody).build();
                return newResponse;
            }
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
            // IO failures close the response and propagate to the caller. Other exceptions are
            // only printed, and the original response is returned at the end.
            if (e instanceof IOException) {
                response.close();
                throw (IOException) e;
            }
        } finally {
            LogUtils.e(TAG, "---------END---------" + response.request().method() + "---------" + response.request().url() + "---------");
        }
        return response;
    }

    private Charset getCharset(MediaType mediaType) {
        // The charset falls back to UTF-8 when there is no media type or when it names no charset.
        Charset charset = mediaType != null ? mediaType.charset(UTF8) : UTF8;
        if (charset == null) charset = UTF8;
        return charset;
    }

    /**
     * 判断是否打印。
     */
    private boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        // For example, text/plain passes on its type, application/json passes on its subtype, and
        // image/png fails both checks.
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    private void bodyToString(final Request request) {
        try {
            // The body is written into an in-memory okio Buffer and read back as a string, so
            // logging needs no network access.
            final Request copy = request.newBuilder().build();
            RequestBody body = copy.body();

            if (body == null) return;

            Buffer buffer = new Buffer();
            body.writeTo(buffer);

            Charset charset = getCharset(body.contentType());
            LogUtils.e(TAG, "\t" + request.url() + " request body:" + buffer.readString(charset));

        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }

    }


}
