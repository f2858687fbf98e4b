/*
 * Adapts an RxJava Observer to ICommonCallback: each emitted item is serialized to a JSON string
 * and passed to success, while an error is passed to failure. Subscription and completion are
 * ignored.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.utils;

import com.fenvovio.baselibrary.util.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommonObserver<T> implements Observer<T> {
    private ICommonCallback iCommonCallback;

    public CommonObserver(ICommonCallback iCommonCallback){
        this.iCommonCallback=iCommonCallback;
    }
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        String jsonObject= GsonUtils.toJsonString(t);
        iCommonCallback.success(jsonObject);
    }

    @Override
    public void onError(Throwable e) {
        iCommonCallback.failure(e);
    }

    @Override
    public void onComplete() {

    }
}
