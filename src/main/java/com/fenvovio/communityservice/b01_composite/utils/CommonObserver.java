/*
 * An RxJava Observer that sends each emitted item to an ICommonCallback as the string from
 * GsonUtils.toJsonString, and each error to its failure method. Subscription and completion do
 * nothing.
 */
package com.fenvovio.communityservice.b01_composite.utils;

import com.fenvovio.baselibrary.util.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 简述: 解析通用观察者
 */
@Deprecated
public class CommonObserver<T> implements Observer<T> {

    private ICommonCallback iCommonCallback;

    public CommonObserver(ICommonCallback iCommonCallback) {
        this.iCommonCallback = iCommonCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // This runs once per onNext, so a stream of several items calls success several times.
        String jsonStr = GsonUtils.toJsonString(t);
        iCommonCallback.success(jsonStr);
    }

    @Override
    public void onError(Throwable e) {
        iCommonCallback.failure(e);
    }

    @Override
    public void onComplete() {

    }
}
