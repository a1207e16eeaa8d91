/*
 * Adapts an OkGo Call into an RxJava Observable that runs the request asynchronously through the
 * call's enqueue callback. Each subscription clones the call. It then wraps the clone and the
 * observer in one object that serves as both the OkGo callback and the subscription's Disposable.
 * The callback checks the volatile disposed flag before each signal, so nothing reaches an
 * observer that has disposed.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Enqueues the call; its callback (on the main thread) emits onNext(response) then onComplete, or
 * onError with the call's exception. Disposing cancels the call.
 */
final class CallEnqueueObservable<T> extends Observable<Response<T>> {
    private final Call<T> originalCall;

    CallEnqueueObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // A Call runs once, so every subscriber gets its own copy.
        Call<T> call = originalCall.clone();
        CallCallback<T> callback = new CallCallback<>(call, observer);
        // onSubscribe comes first so the observer can dispose at once; in that case the request is
        // never enqueued.
        observer.onSubscribe(callback);
        if (!callback.isDisposed()) {
            call.enqueue(callback);
        }
    }

    private static final class CallCallback<T> implements Disposable, Callback<T> {
        private final Call<T> call;
        private final Observer<? super Response<T>> observer;
        /**
         * Volatile because dispose may run on the subscriber's thread while the callbacks run on
         * the main thread.
         */
        private volatile boolean disposed;

        CallCallback(Call<T> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void onSuccess(Response<T> response) {
            if (disposed) {
                return;
            }
            try {
                observer.onNext(response);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                if (!disposed) {
                    observer.onError(t);
                } else {
                    RxJavaPlugins.onError(t);
                }
                return;
            }
            if (!disposed) {
                observer.onComplete();
            }
        }

        @Override
        public void onError(Response<T> response) {
            if (!disposed) {
                observer.onError(response.getException());
            }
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
