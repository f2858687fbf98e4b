/*
 * Adapts an RxJava Observer to ICommonCallback: each emitted value is serialized to JSON with
 * GsonUtils and passed to success, while errors go to failure unchanged. Subscription and
 * completion events are ignored.
 */
package com.fenvovio.mine.e01_login.view;

import com.fenvovio.baselibrary.util.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommonObserver<T> implements Observer<T> {

    private ICommonCallback iCommonCallback;

    public CommonObserver(ICommonCallback iCommonCallback) {
        this.iCommonCallback = iCommonCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {
        String json = GsonUtils.toJsonString(value);
        iCommonCallback.success(json);
    }

    @Override
    public void onError(Throwable e) {
        iCommonCallback.failure(e);
    }

    @Override
    public void onComplete() {

    }

}
