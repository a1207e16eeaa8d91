/*
 * Blocking counterpart of the enqueue adapter. Each subscription clones the call, runs execute on
 * the subscribing thread and forwards the result. A CallDisposable with a volatile flag is checked
 * before and after the request, so an observer that has disposed receives nothing.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs the call with a blocking execute on the subscribing thread: onNext(response) then
 * onComplete, or onError with the call's exception. Disposing cancels the call.
 */
final class CallExecuteObservable<T> extends Observable<Response<T>> {
    private final Call<T> originalCall;

    CallExecuteObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // A Call runs once, so every subscriber gets its own copy.
        Call<T> call = originalCall.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        // Blocks until the request finishes. Disposing from another thread cancels the call, and
        // the check below then drops the result.
        Response<T> response = call.execute();
        if (disposable.isDisposed()) {
            return;
        }
        // An unsuccessful response goes to onError with the exception stored in it, and onNext is
        // never sent.
        if (!response.isSuccessful()) {
            observer.onError(response.getException());
            return;
        }
        try {
            observer.onNext(response);
        } catch (Throwable t) {
            // If onNext throws, fatal errors are rethrown. Others go to onError, or to RxJava's
            // global handler once the observer has disposed.
            Exceptions.throwIfFatal(t);
            if (!disposable.isDisposed()) {
                observer.onError(t);
            } else {
                RxJavaPlugins.onError(t);
            }
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }
    }

    static final class CallDisposable implements Disposable {
        private final Call<?> call;
        private volatile boolean disposed;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
