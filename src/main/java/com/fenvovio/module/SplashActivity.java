/*
 * Start screen that routes the app. When the stored isFirst value is false, which is also the
 * default when unset, it goes straight to the welcome route. Otherwise, after a one-second delay,
 * it opens the main route or the login route depending on the saved login flag. On the logged-in
 * path it also reads a VIEW intent's URI, and negative shareType values hand off to routing by the
 * intent's type extra. The back key is swallowed while the splash shows.
 */
package com.fenvovio.module;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.share.ShareTypeUtils;

import java.util.List;

public class SplashActivity extends BaseMvpActivity {
    /**
     * Delay in milliseconds before the login-state route is chosen.
     */
    private final int SPLASH_DISPLAY_LENGHT = 1000; // 延迟1秒
    private Handler handler;

    private boolean flag;
    private boolean isFirst;

    public SplashActivity() {
        // Both flags are read when the activity object is constructed, with false as the default
        // when no value is stored.
        flag = (boolean) SpUtils.get("isLogin", false); //用于跳转主页或登录页面
        isFirst = (boolean) SpUtils.get("isFirst", false); //用于跳转首次安装app启动页面
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    //初始化控件
    @Override
    public void initViews(Bundle savedInstanceState) {

        // False, including a missing preference, means the welcome route; finish removes the
        // splash from the back stack.
        if (!isFirst) {
            ARouter.getInstance().build("/main/WelcomeActivity").navigation();

            finish();
        } else {


            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The link data is handled only on the logged-in path, and only after the main
                    // route has been started.
                    if (flag) {
                        ARouter.getInstance().build("/main/MainActivity").navigation();
                        getDatas();
                        finish();
                    } else {
                        ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").navigation();
                        finish();
                    }
                }
            }, SPLASH_DISPLAY_LENGHT);
        }
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the user cannot leave during the delay and
            // the pending route still runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter, so none is created.
        return null;
    }


    /**
     * 从分享路径获取参数
     */
    private void getDatas() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String shareType = uri.getQueryParameter("shareType");
                // Rejects null, empty and the literal text undefined before parsing.
                if (shareType != null && !"undefined".equals(shareType) && !TextUtils.isEmpty(shareType)) {

                    int shareT = 0;
                    // A shareType that is not an integer is ignored.
                    try {
                        shareT = Integer.parseInt(shareType);
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // Negative share types route by the intent's notification extras; zero and
                    // above are passed with the params query value to ShareTypeUtils.
                    if (shareT < 0) {
                        notification();
                    } else {
                        ShareTypeUtils.getInstance().getShareType(shareT, uri.getQueryParameter("params"));
                    }

                }
            }
        }
    }

    /**
     * 判断是否安装app
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("devote://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 点击跳转
     */
    private void notification() {
        // -1 marks a missing type extra, in which case no navigation happens.
        int m = -1;
        m = getIntent().getIntExtra("type", m);
        String notificationId = getIntent().getStringExtra("id");
        // Known codes map to a route, each passing the id extra under the key that route reads;
        // codes 10, 18 and 19 share one route, and any other code opens the message center.
        if (m != -1) {
            if (m == 3) {
                Postcard postcard= ARouter.getInstance().build("/a02/04/activityDetail");
                postcard.withString("targetId",notificationId);
                postcard.navigation();
            } else if (m == 8) {
                Postcard postcard= ARouter.getInstance().build("/a01/08/ui/SpellActivity");
                postcard.withString("newsId",notificationId);
                postcard.navigation();
            } else if (m == 7) {
                Postcard postcard= ARouter.getInstance().build("/d05/01/my_shop_activity");
                postcard.withString("shopId",notificationId);
                postcard.navigation();
            } else if (m == 13){
                Postcard postcard= ARouter.getInstance().build("/a03/21/RewardDetailsActivity");
                postcard.withString("helpId",notificationId);
                postcard.navigation();
            } else if (m == 17){
                ARouter.getInstance().build("/main/MainActivity").navigation();
            } else if (m == 10 || m == 18 || m == 19) {
                ARouter.getInstance().build("/g06/15/ui/PayAssistantActivity").navigation();
            } else {
                Postcard postcard;
                postcard = ARouter.getInstance().build("/g06/01/messageCenter");
                postcard.navigation();

            }
        }
    }

}
