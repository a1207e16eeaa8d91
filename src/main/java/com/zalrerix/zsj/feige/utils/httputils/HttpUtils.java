/*
 * Sends the app's HTTP calls through OkGo and hands each reply back to the caller's callback. Most
 * methods read the token and ANDROID_ID from Hawk and send them as headers. The Rx-based calls run
 * the request on the io scheduler and observe on the Android main thread. Most reply handlers
 * first parse the body as JSON and check its code field; 401 or 10020 calls logout and no callback
 * runs. Otherwise the body goes to the caller either as raw text or mapped by
 * JsonUtils.jsonToBean. Multi-image upload sends one file per request and starts the next request
 * from the success handler, appending each returned address to the static picUrls.
 */
package com.zalrerix.zsj.feige.utils.httputils;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrerix.zsj.feige.MyApplication;
import com.zalrerix.zsj.feige.TuPianBean;
import com.zalrerix.zsj.feige.bean.UploadFileBean;
import com.zalrerix.zsj.feige.login.activity.LoginActivity;
import com.zalrerix.zsj.feige.utils.httputils.net.JsonUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.ObservableResponse;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack_String;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestMoreCallBack;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    private static final String TAG = HttpUtils.class.getSimpleName();
    /**
     * Comma-joined image addresses built up across the chained upload calls. It is static, so
     * every upload chain reads and writes the same string, and upLoadMorePic resets it at the
     * start of each batch.
     */
    private static String picUrls = "";
    /**
     * Time in milliseconds of the last logout that actually ran. It starts at 0, so the first
     * logout always goes ahead; hasActivity compares the current time against it.
     */
    private static long firstTime = 0;

    //post方法 json串参数
    public static <T> void postHttpMessage(String url, JSONObject jsonParam, final Class<T> clazz, final RequestCallBack<T> requestCallBack) {
        // Hawk.get returns the given default "" when nothing is stored, so before login the token,
        // CLOUD-TOKEN and device headers are still sent, only empty.
        String token = Hawk.get("token", "");
        String android_ID = Hawk.get("ANDROID_ID", "");
        // The JSON object is serialised once here and sent as the raw request body with a UTF-8
        // JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonParam.toString());
        // tag(url) marks the request with its own URL, so it can be cancelled by that URL through
        // OkGo's tag-based cancel.
        OkGo.<String>post(url)
                .tag(url)
                .headers("Content-Type", "application/json")
                .headers("token", token)
                .headers("CLOUD-TOKEN", token)
                .headers("device", android_ID)
                .upRequestBody(body)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Because of observeOn(mainThread), this runs on the UI thread, so callbacks
                    // may update views directly.
                    @Override
                    public void onNext(Response<String> response) {
                        String response_body = response.body();
                        // A body that is not a JSON object, or that has no int code field, throws
                        // JSONException here. That exception is only printed, and the body still
                        // goes on to bean mapping below.
                        try {
                            JSONObject jo = new JSONObject(response_body);
                            int code = jo.getInt("code");
                            // 401 and 10020 are both treated as an ended session. logout runs and
                            // the method returns, so the callback gets neither requestSuccess nor
                            // requestError.
                            if (code == 401 || code == 10020) {
                                logout();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (requestCallBack != null) {
                                // jsonToBean decides the outcome. A null result is reported as
                                // 请求失败,无数据 with code -1, and a thrown exception is reported as its
                                // toString text, also with -1.
                                T data = JsonUtils.jsonToBean(response_body, clazz);
                                if (data != null) {
                                    requestCallBack.requestSuccess(data);
                                } else {
                                    requestCallBack.requestError("请求失败,无数据", -1);
                                }
                            }
                        } catch (Exception e) {
                            if (requestCallBack != null) {
                                requestCallBack.requestError(e.toString(), -1);
                            }
                        }
                    }

                    // Network and HTTP failures from the observable arrive here. The code passed
                    // on is always -1, so callers can tell failures apart only by the message
                    // text.
                    @Override
                    public void onError(Throwable e) {
                        if (requestCallBack != null) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //post方法 JSONArray参数
    public static <T> void postHttpMessage(String url, JSONArray jsonArray, final Class<T> clazz, final RequestCallBack<T> requestCallBack) {
        // Same header, scheduling and reply flow as the JSONObject overload. The only difference
        // is that the body is built from a JSON array, for endpoints that take a top-level list.
        String token = Hawk.get("token", "");
        String android_ID = Hawk.get("ANDROID_ID", "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonArray.toString());
        OkGo.<String>post(url)
                .tag(url)
                .headers("Content-Type", "application/json")
                .headers("token", token)
                .headers("CLOUD-TOKEN", token)
                .headers("device", android_ID)
                .upRequestBody(body)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // As in the other handlers, the session check runs before mapping, so a
                        // 401 reply is never mapped to clazz.
                        String response_body = response.body();
                        try {
                            JSONObject jo = new JSONObject(response_body);
                            int code = jo.getInt("code");
                            if (code == 401 || code == 10020) {
                                logout();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (requestCallBack != null) {
                                T data = JsonUtils.jsonToBean(response_body, clazz);
                                if (data != null) {
                                    requestCallBack.requestSuccess(data);
                                } else {
                                    requestCallBack.requestError("请求失败,无数据", -1);
                                }
                            }
                        } catch (Exception e) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestCallBack != null) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //post方法  json转对象  无参数
    public static <T> void postHttpMessage(String url, final Class<T> clazz, final RequestCallBack<T> requestCallBack) {
        // No body is attached, so this POST carries only the headers. Content-Type is still
        // declared as application/json, and the reply is mapped to clazz in the same way.
        String token = Hawk.get("token", "");
        String android_ID = Hawk.get("ANDROID_ID", "");
        OkGo.<String>post(url)
                .tag(url)
                .headers("Content-Type", "application/json")
                .headers("token", token)
                .headers("CLOUD-TOKEN", token)
                .headers("device", android_ID)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A reply with code 10020 triggers logout even if it would otherwise map
                        // to a valid bean.
                        String response_body = response.body();
                        try {
                            JSONObject jo = new JSONObject(response_body);
                            int code = jo.getInt("code");
                            if (code == 401 || code == 10020) {
                                logout();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (requestCallBack != null) {
                                T data = JsonUtils.jsonToBean(response_body, clazz);
                                if (data != null) {
                                    requestCallBack.requestSuccess(data);
                                } else {
                                    requestCallBack.requestError("请求失败,无数据", -1);
                                }
                            }
                        } catch (Exception e) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestCallBack != null) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //post方法 无参数
    public static <T> void postHttpMessage(String url, final RequestCallBack_String<String> requestCallBack) {
        // POST with no body whose reply is handed back as raw text. Only the session-code check
        // runs first; no mapping is done, so a parse failure never reaches the callback as an
        // error.
        String token = Hawk.get("token", "");
        String android_ID = Hawk.get("ANDROID_ID", "");
        OkGo.<String>post(url)
                .tag(url)
                .headers("Content-Type", "application/json")
                .headers("token", token)
                .headers("CLOUD-TOKEN", token)
                .headers("device", android_ID)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String response_body = response.body();
                        try {
                            JSONObject jo = new JSONObject(response_body);
                            int code = jo.getInt("code");
                            if (code == 401 || code == 10020) {
                                logout();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The whole body string is passed through unchanged. Any JSON error code
                        // other than 401/10020 is still delivered as a success, so the caller must
                        // read code itself.
                        if (requestCallBack != null) {
                            requestCallBack.requestSuccess(response_body);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestCallBack != null) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //get方法  返回String  无参数
    public static <T> void getHttpMessage(String url, final RequestCallBack_String<String> requestCallBack) {

        // GET counterpart of the raw-text POST. It sends the same headers and runs the same
        // session-code check, then passes the body string straight through.
        String token = Hawk.get("token", "");
        String android_ID = Hawk.get("ANDROID_ID", "");
        OkGo.<String>get(url)
                .tag(url)
                .headers("Content-Type", "application/json")
                .headers("token", token)
                .headers("CLOUD-TOKEN", token)
                .headers("device", android_ID)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String response_body = response.body();
                        try {
                            JSONObject jo = new JSONObject(response_body);
                            int code = jo.getInt("code");
                            if (code == 401 || code == 10020) {
                                logout();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // As with the POST variant, a non-JSON body is still delivered through
                        // requestSuccess.
                        if (requestCallBack != null) {
                            requestCallBack.requestSuccess(response_body);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestCallBack != null) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //get方法  json转对象
    public static <T> void getHttpMessage(String url, final Class<T> clazz, final RequestCallBack<T> requestCallBack) {
        // Delegates to the typed GET with "application/json" as the Content-Type header value.
        getHttpMessage(url, "application/json", clazz, requestCallBack);
    }

    //get方法 自定义type
    public static <N> void getHttpMessage(String url, String type, final Class<N> bean, final RequestCallBack<N> requestCallBack) {
        // type is placed in the Content-Type header. A GET here sends no body, so it only tells
        // the server what the client declares.
        String token = Hawk.get("token", "");
        String android_ID = Hawk.get("ANDROID_ID", "");
        OkGo.<String>get(url)
                .tag(url)
                .converter(new StringConvert())
                .headers("Content-Type", type)
                .headers("token", token)
                .headers("CLOUD-TOKEN", token)
                .headers("device", android_ID)
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(final Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Logs the URL and the full reply at error level before any parsing. The
                        // same tag is used for the parse failures below, so one filter shows both.
                        Log.e("返回成功参数", url + ":" + response.body());
                        String response_body = response.body();
                        try {
                            JSONObject jo = new JSONObject(response_body);
                            int code = jo.getInt("code");
                            if (code == 401 || code == 10020) {
                                logout();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("返回成功参数", url + ":" + e.toString());
                        }

                        try {
                            if (requestCallBack != null) {
                                // For example, a body {"code":0,...} that maps to N reaches
                                // requestSuccess. A mapping that yields null reaches requestError
                                // with 请求失败,无数据 and -1.
                                N t = JsonUtils.jsonToBean(response_body, bean);
                                if (t != null) {
                                    requestCallBack.requestSuccess(t);
                                } else {
                                    requestCallBack.requestError("请求失败,无数据", -1);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("返回成功参数", url + ":" + e.toString());
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }


                    @Override
                    public void onError(final Throwable e) {
                        // The throwable text is logged and then forwarded with code -1.
                        Log.e("返回失败参数", e.toString());
                        if (requestCallBack != null) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Form-parameter POST that uses OkGo's cache. cacheKey names the stored reply, and cacheMode
     * chooses how cache and network are consulted. Unlike the other calls it sends only the device
     * header, with no token headers. It also skips the 401/10020 check, so every reply goes
     * straight to bean mapping.
     */
    public static <T> void postHttpMessage(String cacheKey, CacheMode cacheMode, String url, Map<String, String> hashMap, final Class<T> clazz, final RequestCallBack<T> requestCallBack) {

        String android_ID = Hawk.get("ANDROID_ID", "");
        OkGo.<String>post(url)
                .tag(url)
                .params(hashMap)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .headers("Content-Type", "application/json")
                .headers("device", android_ID)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The body is mapped to clazz as in the other typed calls. A null mapping
                        // and a thrown exception both surface as requestError with -1.
                        String response_body = response.body();
                        try {
                            if (requestCallBack != null) {
                                T data = JsonUtils.jsonToBean(response_body, clazz);
                                if (data != null) {
                                    requestCallBack.requestSuccess(data);
                                } else {
                                    requestCallBack.requestError("请求失败,无数据", -1);
                                }
                            }
                        } catch (Exception e) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }


                    @Override
                    public void onError(final Throwable e) {
                        if (requestCallBack != null) {
                            requestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //多图片上传
    public static void upLoadMorePic(final String url, final List<LocalMedia> list, final RequestMoreCallBack<TuPianBean> listener) {
        // Cleared at the start of each batch, because upload only appends to it.
        picUrls = "";
        String token = Hawk.get("token", "");
        //拼接参数
        List<File> list_file = new ArrayList<>();
        // Each picked item contributes one File, taken from the compressed path when the picker
        // produced one and from the real path otherwise. For example, three picked images, two of
        // them compressed, give three Files in the same order as the list.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCompressPath() != null) {
                list_file.add(new File(list.get(i).getCompressPath()));
            } else {
                list_file.add(new File(list.get(i).getRealPath()));
            }
        }
        //执行上传
        upload(url, listener, token, list_file);
    }

    //多图片上传分装
    private static void upload(final String url, final RequestMoreCallBack<TuPianBean> listener, final String token, final List<File> list) {
        // Only the first entry of list is sent per request, under the multipart form field "file".
        // Sending one file per request gives one returned address per file.
        PostRequest postRequest = OkGo.<String>post(url)
                .tag(url)
                .headers("token", token)
                .headers("CLOUD-TOKEN", token)
                .headers("Content-Type", "multipart/form-data");
        //对参数进行添加
        postRequest.params("file", list.get(0));
        postRequest.isMultipart(true);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A reply that does not map to TuPianBean ends the chain with an error. The
                // addresses gathered so far stay in picUrls, and the files still in list are not
                // sent.
                TuPianBean data = JsonUtils.jsonToBean(response.body(), TuPianBean.class);
                if (data == null) {
                    listener.requestError("请求失败,无数据", -1);
                    return;
                }
                //拼接返回的图片地址
                if (list.size() == 1) {
                    // The last file's address gets no trailing comma. For example, three uploads
                    // returning a, b and c build "a," then "a,b," and finally "a,b,c".
                    picUrls = picUrls + data.getData().getSrc();
                } else {
                    picUrls = picUrls + data.getData().getSrc() + ",";
                }
                //移除一个参数
                list.remove(0);
                //对剩余的参数进行调用自己
                if (list.size() > 0) {
                    // Each success drops the first entry and calls upload again until the list is
                    // empty, so the list passed in is consumed. upLoadMorePic builds its own list,
                    // so the caller's List<LocalMedia> is not touched. An error ends the chain,
                    // and requestSuccess is then never called.
                    upload(url, listener, token, list);
                } else {//上传完成
                    // data is the reply of the last upload only; the joined addresses of the whole
                    // batch come in picUrls.
                    listener.requestSuccess(data, picUrls);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The error message is the raw response body, not an exception text, and the code
                // is always -1.
                listener.requestError(response.body(), -1);
            }
        });
    }


    //文件上传
    public static void uploadRecord(String url, String bindId, final RequestCallBack<UploadFileBean> listener, List<File> list) {
        // Uploads the first file in list as multipart field "file", with bindId sent as a form
        // field alongside it. The reply then goes through the same 401/10020 check and
        // UploadFileBean mapping as the Rx calls.
        String token = Hawk.get("token", "");
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("bindId", bindId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonParam.toString());
        PostRequest postRequest = OkGo.<String>post(url)
                .tag(url)
                .headers("token", token)
                .headers("CLOUD-TOKEN", token)
                .headers("Content-Type", "multipart/form-data")
                .params("bindId", bindId);
        //对参数进行添加
        postRequest.params("file", list.get(0));
        postRequest.isMultipart(true);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String response_body = response.body();
                try {
                    JSONObject jo = new JSONObject(response_body);
                    int code = jo.getInt("code");
                    // A session-ending code returns before mapping, so the listener gets no reply
                    // at all for that upload.
                    if (code == 401 || code == 10020) {
                        logout();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (listener != null) {
                        // A null mapping and a thrown exception are both reported with code -1,
                        // matching the other typed calls.
                        UploadFileBean data = JsonUtils.jsonToBean(response_body, UploadFileBean.class);
                        if (data != null) {
                            listener.requestSuccess(data);
                        } else {
                            listener.requestError("请求失败,无数据", -1);
                        }
                    }
                } catch (Exception e) {
                    listener.requestError(e.toString(), -1);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // As in upload, the raw reply body is passed as the error message.
                listener.requestError(response.body(), -1);
            }
        });
    }

    /**
     * 判断两次点击的间隔，如果小于1000，则认为是多次无效点击
     */
    private static boolean hasActivity() {
        // Returns true while at most 1000 ms have passed since firstTime. For example, with
        // firstTime 5000 and the time now 5800, the difference is 800, which is not over 1000, so
        // the result is true.
        return !(System.currentTimeMillis() - firstTime > 1000);
    }

    /**
     * Runs its body at most once per 1000 ms window. Several requests that fail with 401 at the
     * same moment therefore show one toast and start LoginActivity only once.
     */
    private static void logout() {
        if (!hasActivity()) {
            // firstTime is stamped before the rest runs, so any further logout call within the
            // next second returns at the hasActivity check.
            firstTime = System.currentTimeMillis();
            Toast.makeText(MyApplication.mContext, "请重新登录", Toast.LENGTH_SHORT).show();
            // deleteAll clears every Hawk entry, including token and ANDROID_ID. Later requests
            // therefore send empty token and device headers until they are stored again.
            Hawk.deleteAll();
            Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.mContext.startActivity(intent);
            // Finishing the other activities after starting LoginActivity leaves the login screen
            // as the one that remains.
            MyApplication.finishAllActivity();
        }
    }
}
