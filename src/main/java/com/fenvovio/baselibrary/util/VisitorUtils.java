/*
 * Logs in as a visitor by sending the user id to the visitorLogin endpoint. On success it stores
 * the returned tokens and profile fields through SpUtils, opens the main screen through ARouter,
 * then calls finishAllActivity. A failed request only shows its message as a toast and stores
 * nothing.
 */
package com.fenvovio.baselibrary.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.common.LoginNewBean;

import java.util.HashMap;

/**
 * @描述 访客登录
 */
public class VisitorUtils {

    private static VisitorUtils COLLECT_UTILS;

    private VisitorUtils() {

    }

    public static VisitorUtils getInstance() {

        if (null == COLLECT_UTILS) {
            synchronized (VisitorUtils.class) {
                if (null == COLLECT_UTILS) {
                    COLLECT_UTILS = new VisitorUtils();
                }
            }
        }
        return COLLECT_UTILS;
    }

    /**
     * 访客登录
     */
    public void visitorLogin(String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        RetrofitManager.getApiService().visitorLogin(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException exception) {
                ToastUtil.showToast(exception.message);
            }

            @Override
            public void success(String postData) {

                // Expects tokenId, userId and token to be present. A null in any of them throws in
                // toString, and nothing after that point is stored.
                LoginNewBean loginNewBean = GsonUtils.parserJsonToObject(postData, LoginNewBean.class);

                SpUtils.put("tokenId", loginNewBean.getTokenId().toString());
                SpUtils.put("userId", loginNewBean.getUserId().toString());
                SpUtils.put("token", loginNewBean.getToken().toString());
                // userId is written twice: under the normal key and under backup_userId through
                // putBackUp.
                SpUtils.putBackUp("backup_userId", loginNewBean.getUserId().toString());
                LoginNewBean.AttestationBean attestationBean = loginNewBean.getAttestation();
                // The attestation and user base parts may be absent. Their keys then keep whatever
                // values an earlier login left.
                if (attestationBean != null) {
                    SpUtils.put("state", attestationBean.getState());
                    SpUtils.put("estateId", attestationBean.getEstateId().toString());
                    SpUtils.put("estateName", attestationBean.getEstateName().toString());
                    SpUtils.put("shopId", attestationBean.getShopId().toString());
                    SpUtils.put("applyCode", attestationBean.getApplyCode().toString());

                }
                LoginNewBean.UserBaseBean userBaseBean = loginNewBean.getUserBase();
                if (userBaseBean != null) {
                    SpUtils.put("nickName", userBaseBean.getNickName());
                    SpUtils.put("avatarUri", userBaseBean.getAvatarUri());
                    SpUtils.put("telephone", userBaseBean.getTelephone());
                }
                // These flags are written after all token fields, so isLogin only becomes true
                // once those are stored.
                SpUtils.put("isLogin", true);
                SpUtils.put("isFirst", true);

                // The main screen is requested first, and only then are the existing activities
                // finished through AppManager.
                ARouter.getInstance().build("/main/MainActivity").navigation();
                AppManager.getAppManager().finishAllActivity();
            }
        }));

    }
}
