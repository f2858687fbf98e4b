/*
 * RxJava Observer that serializes each emitted item to JSON with GsonUtils and passes it to an
 * OnNetCallback. Unlike BaseObserver, it forwards every Throwable unchanged and does no handling
 * by error code.
 */
package com.fenvovio.baselibrary.net;

import com.fenvovio.baselibrary.util.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CustomObserver<T> implements Observer<T> {


    private OnNetCallback onNetCallback;

    public CustomObserver(OnNetCallback netCallback) {
        this.onNetCallback = netCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        String json = GsonUtils.toJsonString(t);
        onNetCallback.success(json);
    }

    @Override
    public void onError(Throwable e) {
        onNetCallback.error(e);
    }

    @Override
    public void onComplete() {

    }
}
