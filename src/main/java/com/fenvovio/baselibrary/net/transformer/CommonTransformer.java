/*
 * Adapts a ResponseResult stream in four steps: subscribe on the io scheduler, map each result to
 * its data or throw, turn any error into an ApiException, and deliver on the Android main thread.
 * The map runs before onErrorResumeNext, so the ApiException it throws also passes through
 * handleException, which returns it unchanged. observeOn comes last, so both values and errors
 * reach the subscriber on the main thread.
 */
package com.fenvovio.baselibrary.net.transformer;

import com.fenvovio.baselibrary.net.ResponseResult;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.exception.ErrorType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Runs a call off the main thread, answers on it, and unwraps the server's answer: the data on
 * success (an empty object when the server sent none), an ApiException with the server's code and
 * message otherwise. Local failures become an ApiException with a code of ErrorType. Its input is
 * any ResponseResult, so callers may name the type they read the data as (CommonTransformer<String>).
 */
public class CommonTransformer<T> implements ObservableTransformer<ResponseResult<?>, T> {

    @Override
    public ObservableSource<T> apply(Observable<ResponseResult<?>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .map(new Function<ResponseResult<?>, T>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public T apply(ResponseResult<?> result) throws Exception {
                        if (!result.isRequestSuccess()) {
                            throw new ApiException(result.getRetCode(), result.getRetMsg(), result.getData());
                        }
                        // The cast to T is unchecked and erased, so data whose type does not match
                        // T fails only where the caller uses the value, not inside this chain.
                        return (T) (result.getData() != null ? result.getData() : new JsonObject());
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) {
                        // Observable.error replaces the failed stream with one that only signals
                        // the mapped exception.
                        return Observable.error(handleException(throwable));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks run top to bottom and the first match wins. An ApiException keeps the server's code,
     * message and data, while each local failure gets an ErrorType code, a fixed message and null
     * data. A non-2xx response arrives as Retrofit's HttpException and becomes HTTP_ERROR;
     * anything unmatched falls to UNKNOWN.
     */
    private static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            return new ApiException(ErrorType.HTTP_ERROR, "网络错误", null);
        } else if (e instanceof JsonParseException) {
            return new ApiException(ErrorType.PARSE_ERROR, "解析错误", null);
        } else if (e instanceof UnknownHostException) {
            return new ApiException(ErrorType.UNKNOWNHOST_ERROR, "网络错误", null);
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(ErrorType.TIMEOUT_ERROR, "连接超时", null);
        } else if (e instanceof ConnectException) {
            return new ApiException(ErrorType.NETWORD_ERROR, "网络错误", null);
        } else if (e instanceof SSLException) {
            return new ApiException(ErrorType.SSL_ERROR, "证书出错", null);
        } else if (e instanceof NullPointerException) {
            return new ApiException(ErrorType.NULLPOINTER_EXCEPTION, "未知错误", null);
        } else if (e instanceof ClassCastException) {
            return new ApiException(ErrorType.CAST_ERROR, "解析错误", null);
        }
        return new ApiException(ErrorType.UNKNOWN, "未知错误", null);
    }
}
