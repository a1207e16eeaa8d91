// Stand-in for OkGo (not served here), written from this app's calls only: real HTTP over OkHttp 3.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST: the body is upRequestBody when set; otherwise a multipart form when files were added (or
 * isMultipart with params), a url-encoded form when there are params, or an empty body.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private RequestBody requestBody;
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        this.requestBody = body;
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        if (key != null && file != null) {
            if (!fileParams.containsKey(key)) fileParams.put(key, new ArrayList<File>());
            fileParams.get(key).add(file);
        }
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File f : files) params(key, f);
        }
        return this;
    }

    private RequestBody body() {
        if (requestBody != null) return requestBody;
        if ((multipart && !urlParams.isEmpty()) || !fileParams.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                for (String v : e.getValue()) b.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File f : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    MediaType mt = MediaType.parse(type == null ? "application/octet-stream" : type);
                    b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mt, f));
                }
            }
            return b.build();
        }
        if (!urlParams.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                for (String v : e.getValue()) b.add(e.getKey(), v);
            }
            return b.build();
        }
        // With no params or files this sends an empty body with no content type; the real OkGo
        // sends an empty url-encoded form in that case.
        return RequestBody.create(null, new byte[0]);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return requestBuilder().url(url).post(body()).build();
    }
}
