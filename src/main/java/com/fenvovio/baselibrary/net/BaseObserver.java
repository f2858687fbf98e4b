/*
 * RxJava Observer that converts each emitted item to a JSON string with GsonUtils and hands it to
 * an OnBaseCallback, while routing errors through onCommonError. Server codes 1000 and 2004 force
 * a full logout and open the login screen, 2001 opens a dialog screen, and any other code reaches
 * the callback's error method. Callers therefore only see the error codes not handled here.
 */
package com.fenvovio.baselibrary.net;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.im.IMClient;
import com.fenvovio.push.DevotePush;
import com.fenvovio.push.NotificationUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {


    private OnBaseCallback onBaseCallback;

    public BaseObserver(OnBaseCallback onBaseCallback) {
        this.onBaseCallback = onBaseCallback;
    }

    /**
     * 请求失败统一处理
     *
     * @param e ApiException
     */
    public void onCommonError(ApiException e) {
        if (e.getCode() == 1000) {
            IMClient.getInstance().logout();
            // Preferences are cleared before isFirst is written back; the reverse order would
            // erase the flag.
            SpUtils.clear();
            SpUtils.put("isFirst", true);
            NotificationUtils.getInstance().clearAll();
            DevotePush.getInstance().quit();
            AppManager.getAppManager().finishAllActivity();
            ARouter.getInstance()
                    .build("/e01/01/ui/LoginNewActivity")
                    .navigation();
        } else if (e.getCode() == 2001) {
            ARouter.getInstance()
                    .build("/g14/01/ui/DialogActivity")
                    .navigation();
        } else if (e.getCode() == 2004) {
            IMClient.getInstance().logout();
            SpUtils.clear();
            SpUtils.put("isFirst", true);
            NotificationUtils.getInstance().clearAll();
            DevotePush.getInstance().quit();
            AppManager.getAppManager().finishAllActivity();
            ARouter.getInstance()
                    .build("/e01/01/ui/LoginNewActivity")
                    .navigation();
        } else {
            onBaseCallback.error(e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        String json = GsonUtils.toJsonString(t);
        onBaseCallback.success(json);
    }

    @Override
    public void onError(Throwable e) {
        onCommonError((ApiException) e);
    }

    @Override
    public void onComplete() {

    }
}
