/*
 * Turns login screen input into parameter maps for LoginNewModel and, as that model's listener,
 * turns each network result into stored session data and a call on the attached view. Requests and
 * results are linked only through the model: each request method builds a fresh map and returns at
 * once, and the matching callback arrives later. On a successful login of any kind, the token,
 * user id and optional attestation fields are written through SpUtils, then the view is notified,
 * and then the optional user base fields are written. Every callback first checks that a view is
 * attached and drops the result if none is.
 */
package com.fenvovio.mine.e01_login.e01_01_login.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.common.LoginNewBean;
import com.fenvovio.mine.e01_login.e01_01_login.bean.LoginThirdBean;
import com.fenvovio.mine.e01_login.e01_01_login.bean.OtherBean;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter : 负责调用 Model 层的业务处理方法,并将处理后的结果传递给接口让设置到 Activity 中
 */

public class LoginNewPresenter extends BasePresenter<LoginNewActivity> implements LoginNewContract.LoginNewPresenter, LoginNewModel.LoginNewModelListener {

    /**
     * Created in the constructor and kept for the presenter's lifetime; all six request methods go
     * through it.
     */
    private LoginNewModel loginModel;

    /**
     * The field has no initializer, so the check passes and a model is created with this presenter
     * as its listener; every result comes back through the callback methods below.
     */
    public LoginNewPresenter() {
        if (loginModel == null) {
            loginModel = new LoginNewModel(this);
        }
    }

    /*登录的验证码请求*/
    @Override
    public void getCode(String telephone) {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", telephone);
        // No progress indicator is shown here, unlike for the two third-party requests.
        loginModel.getLoginCodeModel(map);
    }

    /*手机号登录*/
    @Override
    public void login(String telephone, String checkCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", telephone);
        map.put("checkCode", checkCode);
        loginModel.getLoginModel(map);
    }

    /*账号密码登录*/
    @Override
    public void loginPwd(String telephone, String loginPwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", telephone);
        map.put("loginPwd", loginPwd);
        loginModel.getLoginPwdModel(map);
    }

    /*游客通行证登录*/
    @Override
    public void visitorLogin(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        loginModel.visitorLogin(map);
    }

    /*三方登录*/
    @Override
    public void thirdLogin(String thirdId, int type) {
        // With no attached view the request is never sent, so no progress is shown and no callback
        // follows.
        if (getIView() == null) {
            return;
        }
        // The progress shown here is hidden again in thirdLoginCallBack on both success and
        // failure.
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("thirdId", thirdId);
        map.put("type", type);
        loginModel.thirdLogin(map);
    }

    /*三方登录是否存在*/
    @Override
    public void isThirdRegister(String thirdId, int type) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("thirdId", thirdId);
        map.put("type", type);
        loginModel.isThirdRegister(map);
    }

    /*登录的验证码请求*/
    @Override
    public void loginCodeSuccess(String callback) {
        if (getIView() == null) {
            return;
        }
        // The raw response string is not used; the view only learns that the code request
        // succeeded.
        getIView().loginCodeSuccess();
    }

    /*登录的验证码请求*/
    @Override
    public void loginCodeFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().loginCodeFail(e.getCode(), e.getMessage());
    }

    /*登录成功*/
    @Override
    public void loginSuccess(LoginNewBean entity) {
        // The three session values below are written before the view is called, so view code can
        // read them from SpUtils at once. Each toString throws if the response lacks that field,
        // and in that case the view is never notified.
        if (getIView() == null) {
            return;
        }
        //写入保存信息
        SpUtils.put("tokenId", entity.getTokenId().toString());
        SpUtils.put("userId", entity.getUserId().toString());
        SpUtils.put("token", entity.getToken().toString());

        // Attestation is optional. When present, its five values are stored: state as it is, and
        // the other four through toString, so each of those four must be non-null.
        LoginNewBean.AttestationBean attestation = entity.getAttestation();
        if (attestation != null) {
            SpUtils.put("state", attestation.getState());
            SpUtils.put("estateId", attestation.getEstateId().toString());
            SpUtils.put("estateName", attestation.getEstateName().toString());
            SpUtils.put("shopId", attestation.getShopId().toString());
            SpUtils.put("applyCode", attestation.getApplyCode().toString());
        }

        //逻辑调用
        getIView().loginSuccess(entity);

        // These profile values are written only after the view's loginSuccess returns, so code
        // running synchronously inside that call still reads the values stored earlier.
        LoginNewBean.UserBaseBean userBase = entity.getUserBase();
        if (userBase != null) {
            SpUtils.put("nickName", userBase.getNickName());
            SpUtils.put("avatarUri", userBase.getAvatarUri());
            SpUtils.put("telephone", userBase.getTelephone());
        }
    }

    /*登录失败*/
    @Override
    public void loginFailure(ApiException ex) {
        if (getIView() == null) {
            return;
        }

        // For code 1002 the failure still carries user data. ex.getData() is serialized back to
        // JSON and parsed as OtherBean, so that the profile values are stored before the view is
        // told of the failure.
        if (ex.getCode() == 1002) {
            OtherBean otherBean = GsonUtils.parserJsonToObject(GsonUtils.toJsonString(ex.getData()), OtherBean.class);
            OtherBean.UserBaseBean userBase = otherBean.getUserBase();
            if (userBase != null) {
                SpUtils.put("nickName", userBase.getNickName());
                SpUtils.put("avatarUri", userBase.getAvatarUri());
                SpUtils.put("telephone", userBase.getTelephone());

            }
        }
        //逻辑调用
        getIView().loginFail(ex.getCode(), ex.getMessage());
    }

    /*密码登录成功*/
    @Override
    public void loginPwdSuccess(LoginNewBean entity) {
        // Stores results in the same order as loginSuccess (session values, attestation, view
        // callback, then profile values), differing only in the view method called.
        if (getIView() == null) {
            return;
        }
        //写入保存信息
        SpUtils.put("tokenId", entity.getTokenId().toString());
        SpUtils.put("userId", entity.getUserId().toString());
        SpUtils.put("token", entity.getToken().toString());

        LoginNewBean.AttestationBean attestation = entity.getAttestation();
        if (attestation != null) {
            SpUtils.put("state", attestation.getState());
            SpUtils.put("estateId", attestation.getEstateId().toString());
            SpUtils.put("estateName", attestation.getEstateName().toString());
            SpUtils.put("shopId", attestation.getShopId().toString());
            SpUtils.put("applyCode", attestation.getApplyCode().toString());
        }

        //逻辑调用
        getIView().loginPwdSuccess(entity);
        LoginNewBean.UserBaseBean userBase = entity.getUserBase();
        if (userBase != null) {
            SpUtils.put("nickName", userBase.getNickName());
            SpUtils.put("avatarUri", userBase.getAvatarUri());
            SpUtils.put("telephone", userBase.getTelephone());
        }
    }

    /*密码登录失败*/
    @Override
    public void loginPwdFailure(ApiException ex) {
        if (getIView() == null) {
            return;
        }
        // Same 1002 handling as loginFailure, ending in loginPwdFail instead of loginFail.
        if (ex.getCode() == 1002) {
            OtherBean otherBean = GsonUtils.parserJsonToObject(GsonUtils.toJsonString(ex.getData()), OtherBean.class);
            OtherBean.UserBaseBean userBase = otherBean.getUserBase();
            if (userBase != null) {
                SpUtils.put("nickName", userBase.getNickName());
                SpUtils.put("avatarUri", userBase.getAvatarUri());
                SpUtils.put("telephone", userBase.getTelephone());

            }
        }
        //逻辑调用
        getIView().loginPwdFail(ex.getCode(), ex.getMessage());
    }

    /*游客通行证登录*/
    @Override
    public void visitorLoginCallBack(int state, LoginNewBean entity, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before branching, so both outcomes clear any indicator the view is
        // showing.
        getIView().hideProgress();
        // State 0 comes from the model's success branch, where entity is set; any other value
        // comes with the exception and a null entity.
        if (state == 0) {
            //写入保存信息
            SpUtils.put("tokenId", entity.getTokenId().toString());
            SpUtils.put("userId", entity.getUserId().toString());
            SpUtils.put("token", entity.getToken().toString());
            // Only visitor login also writes the user id through putBackUp under backup_userId;
            // the other login paths write only the regular keys.
            SpUtils.putBackUp("backup_userId", entity.getUserId().toString());

            LoginNewBean.AttestationBean attestation = entity.getAttestation();
            if (attestation != null) {
                SpUtils.put("state", attestation.getState());
                SpUtils.put("estateId", attestation.getEstateId().toString());
                SpUtils.put("estateName", attestation.getEstateName().toString());
                SpUtils.put("shopId", attestation.getShopId().toString());
                SpUtils.put("applyCode", attestation.getApplyCode().toString());
            }

            //逻辑调用
            getIView().visitorLogin(entity);

            LoginNewBean.UserBaseBean userBase = entity.getUserBase();
            if (userBase != null) {
                SpUtils.put("nickName", userBase.getNickName());
                SpUtils.put("avatarUri", userBase.getAvatarUri());
                SpUtils.put("telephone", userBase.getTelephone());
            }

        } else {
            // e is non-null here because the model passes the exception along with every non-zero
            // state.
            getIView().visitorLoginError(e.getCode(), e.getMessage());
        }
    }


    /*三方登录*/
    @Override
    public void thirdLoginCallBack(int state, LoginNewBean entity, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // On success the session and attestation values are stored as in the other logins. The
        // view's thirdLogin takes no argument, so the view must read the session values it needs
        // from SpUtils.
        if (state == 0) {
            //写入保存信息
            SpUtils.put("tokenId", entity.getTokenId().toString());
            SpUtils.put("userId", entity.getUserId().toString());
            SpUtils.put("token", entity.getToken().toString());

            LoginNewBean.AttestationBean attestation = entity.getAttestation();
            if (attestation != null) {
                SpUtils.put("state", attestation.getState());
                SpUtils.put("estateId", attestation.getEstateId().toString());
                SpUtils.put("estateName", attestation.getEstateName().toString());
                SpUtils.put("shopId", attestation.getShopId().toString());
                SpUtils.put("applyCode", attestation.getApplyCode().toString());
            }

            //逻辑调用
            getIView().thirdLogin();

            // Profile values are stored after the view callback, as in the other login paths.
            LoginNewBean.UserBaseBean userBase = entity.getUserBase();
            if (userBase != null) {
                SpUtils.put("nickName", userBase.getNickName());
                SpUtils.put("avatarUri", userBase.getAvatarUri());
                SpUtils.put("telephone", userBase.getTelephone());

            }

        } else {
            getIView().thirdLoginError(e.getCode(), e.getMessage());
        }
    }

    /*三方登录是否存在*/
    @Override
    public void isThirdRegisterCallBack(int state, LoginThirdBean entity, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The registration check stores nothing; the parsed LoginThirdBean goes to the view
        // unchanged, and the view acts on its flag.
        if (state == 0) {
            //逻辑调用
            getIView().isThirdRegister(entity);

        } else {
            getIView().isThirdRegisterError(e.getCode(), e.getMessage());
        }
    }
}
