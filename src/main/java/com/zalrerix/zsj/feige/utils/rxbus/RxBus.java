/*
 * Lazily created, process-wide bus built on a serialized PublishSubject; events posted before a
 * subscriber exists are not replayed.
 */
package com.zalrerix.zsj.feige.utils.rxbus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内的事件总线：post(可在任何线程，例如websocket线程)发出的事件在主线程交给当时已订阅的toObservable，
 * 订阅方可以直接改界面。订阅由调用方自己的Disposable结束
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized lets post be called from several threads at once while keeping onNext calls
     * sequential.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * subscriber只说明谁在订阅；返回只含eventType类事件的Observable
     */
    public <T> Observable<T> toObservable(Object subscriber, Class<T> eventType) {
        // ofType filters and casts, so a posted RxEvent reaches toObservable(x, RxEvent.class) but
        // not a subscriber asking for String.
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread());
    }
}
