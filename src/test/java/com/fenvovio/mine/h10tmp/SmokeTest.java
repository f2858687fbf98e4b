package com.fenvovio.mine.h10tmp;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void all() throws Exception {
        Store.reset();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("telephone", "13900000001"); u.put("nickName", "阿邻"); u.put("state", LoginCalls.STATE_MEMBER);
        u.put("estateId", "c1001"); u.put("floorId", "f1001"); u.put("loginPwd", "123456");
        u = Store.insert(LoginCalls.USERS, u);
        String id = (String) u.get("id");
        SpUtils.put("userId", id); SpUtils.put("tokenId", Store.login(id)); SpUtils.put("state", 4); SpUtils.put("isLogin", true);
        String[] routes = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/h10/routes.txt"))).trim().split(",");
        StringBuilder sb = new StringBuilder();
        for (String r : routes) {
            try {
                ARouter.getInstance().build(r).withString("cityId", "110100").withString("city", "北京市").navigation(RuntimeEnvironment.getApplication());
                Intent i = Host.nextStarted();
                if (i == null) { sb.append(r).append(": NOT ROUTED\n"); continue; }
                Activity a = Host.open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
                for (int k = 0; k < 20; k++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20); }
                sb.append(r).append(": OK ").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append("\n");
                a.finish();
            } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                sb.append(r).append(": FAIL ").append(c).append(" @ ").append(c.getStackTrace().length > 0 ? c.getStackTrace()[0] : "").append("\n");
                for (StackTraceElement e : c.getStackTrace()) { if (e.getClassName().startsWith("com.fenvovio")) { sb.append("      ").append(e).append("\n"); break; } }
            }
            while (Host.nextStarted() != null) { }
        }
        System.out.println("SMOKE\n" + sb);
    }
}
