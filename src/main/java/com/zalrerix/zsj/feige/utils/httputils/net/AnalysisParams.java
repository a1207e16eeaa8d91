/*
 * Wraps an OkGo Call in an RxJava Observable that emits its Response.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class AnalysisParams {
    static <T> Observable<Response<T>> analysis(Call<T> call, AdapterParam adapterParam) {
        // A null AdapterParam is replaced by a default one, and its isAsync flag then chooses the
        // enqueue-based or the execute-based observable.
        adapterParam = adapterParam == null ? new AdapterParam() : adapterParam;
        if (adapterParam.isAsync) {
            return new CallEnqueueObservable<>(call);
        } else {
            return new CallExecuteObservable<>(call);
        }
    }
}
