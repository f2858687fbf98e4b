package com.fenvovio.baselibrary.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The answers of the server as the app's network layer reads them: a refusal reaches the
 * screen's callback with the server's code and message; a stale login sends the app back to the
 * login screen with the session cleared, and the callback hears nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    private final ApiException[] failure = new ApiException[1];
    private final OnBaseCallback callback = new OnBaseCallback() {
        @Override
        public void success(String json) {
        }

        @Override
        public void error(ApiException e) {
            failure[0] = e;
        }
    };

    @Test
    public void refusalReachesTheCallbackWithCodeAndMessage() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("telephone", "123");
        BaseModel.apiService.getCode(map).compose(new CommonTransformer()).subscribe(new BaseObserver(callback));
        Host.idleUntil(() -> failure[0] != null);
        assertEquals(1, failure[0].getCode());
        assertTrue(failure[0].getMessage().length() > 0);
    }

    @Test
    public void staleTokenSendsTheAppBackToLogin() {
        String me = Host.logIn(Host.register("阿明", "", ""));
        String phone = (String) Store.get(LoginCalls.USERS, me).get("telephone");
        // the same user logs in on another phone (the login screen's calls), which makes this phone's login stale
        Host.postOk("e01_01_02_Area/getCheckCode", "telephone", phone);
        Host.postOk("e01_01_02_Area/checkCodeLogin", "telephone", phone, "checkCode", Store.lastCode(phone));
        HashMap<String, String> map = new HashMap<>();
        map.put("neighbourIds", me);
        BaseModel.apiService.getUserBaseInfo(map).compose(new CommonTransformer()).subscribe(new BaseObserver(callback));
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(LoginNewActivity.class.getName(), next[0].getComponent().getClassName());
        assertNull(failure[0]);
        assertEquals("", SpUtils.get("tokenId", ""));
        assertEquals(false, SpUtils.get("isLogin", false));
        assertEquals(true, SpUtils.get("isFirst", false));
    }
}
