/*
 * Adapts an RxJava Observer to ICommonCallback. Each emitted value is turned back into a JSON
 * string with GsonUtils and passed to success, and any error goes to failure.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.view;

import com.fenvovio.baselibrary.util.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一封装，不需要写 try  catch  方法
 */
@Deprecated
public class CommonObserver<T> implements Observer<T> {

    private ICommonCallback iCommonCallback;

    public CommonObserver(ICommonCallback iCommonCallback) {
        this.iCommonCallback = iCommonCallback;
    }

    /**
     * The Disposable is not kept, so the subscription cannot be cancelled through this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {
        String tString = GsonUtils.toJsonString(value);
        iCommonCallback.success(tString);
    }

    @Override
    public void onError(Throwable e) {
        iCommonCallback.failure(e);
    }

    @Override
    public void onComplete() {

    }

}
