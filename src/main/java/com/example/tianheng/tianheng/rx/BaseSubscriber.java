package com.example.tianheng.tianheng.rx;

import com.example.tianheng.tianheng.util.LogUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/** Subscriber that takes every item and ignores it; errors are logged unless onError is overridden. */
public class BaseSubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        LogUtils.e(String.valueOf(t));
    }

    @Override
    public void onComplete() {
    }
}
