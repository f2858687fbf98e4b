/*
 * Handles JPush broadcasts by action. Custom messages are parsed from EXTRA_EXTRA into PushMessage
 * and, for three mgType codes, forwarded to every callback in DevotePush's shared set via the
 * ThreadManager handler. Opened notifications carry a nested "param" JSON whose informType and
 * roleId choose a destination. In the foreground, Huawei and Honor devices get the deep-link VIEW
 * intent while others go through ARouter by login state and informType; in the background the same
 * deep link is always used.
 */
package com.fenvovio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.push.DevotePush.FinishCertCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class DevotePushReceiver extends BroadcastReceiver {
    private static final String TAG = "DevotePushReceiver";

    /**
     * 用户-实名认证的消息代码
     */
    public static final String TYPE_USER_CERT = "1";

    /**
     * The remaining mgType codes are matched in parseMessage; "2" and "3" have empty branches, so
     * those messages are dropped.
     */
    private static String TYPE_PAY_ORDER = "2";

    private static String TYPE_SCAN_CODE = "3";

    private static String TYPE_SHOP_CODE = "9";

    private static String TYPE_MSG_CODE = "10";


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Any exception from parseMessage, such as malformed JSON or a null mgType, ends here
            // and the broadcast is not rethrown.
            try {
                //收到消息
                String way = bundle.getString(JPushInterface.EXTRA_EXTRA);
                parseMessage(way);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //收到通知
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //点击通知打开APP
            parseNotification(context, bundle);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * 通知消息
     *
     * @param bundle
     */
    private void parseNotification(Context context, Bundle bundle) {
        // EXTRA_EXTRA holds the outer JSON; an empty or missing value ends handling with no
        // navigation.
        String param = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (TextUtils.isEmpty(param)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(param);
            // "param" is itself a JSON string; if it is absent optString gives "" and the
            // constructor below throws, caught at the end.
            String param2 = jsonObject.optString("param");
            JSONObject jsonObject1 = new JSONObject(param2);
            // -1 when informType is missing, which matches no branch and leads to the message
            // center.
            int informType = jsonObject1.optInt("informType", -1);
            String id = jsonObject1.optString("roleId");

            if (NotificationUtils.isAppForeground(BaseApplication.getInstance())) {//app在前台

                // Manufacturer is compared case-insensitively by substring, brand by exact case,
                // so "Huawei" and "HONOR" match but "huawei" as a brand does not.
                if (Build.MANUFACTURER.toLowerCase().contains("huawei") || Build.BRAND.equals("Huawei") || Build.BRAND.equals("HONOR")) {//是华为手机
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("devote://zlzc:8888/devoteApp?shareType=-100"));
                    intent.setAction(Intent.ACTION_VIEW);
                    // NEW_TASK is required because this Context is the receiver's, not an
                    // Activity; CLEAR_TASK also discards the current task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("id", id);
                    intent.putExtra("type", informType);
                    //传递参数，指定启动模式
                    context.startActivity(intent);
                    // Returning here skips all ARouter routing below for these devices.
                    return;
                }

                // Login state comes from SpUtils; with no stored value it defaults to false and
                // the login screen opens.
                if ((boolean) SpUtils.get("isLogin", false)) {//已经登录
                    if (informType == 3) {//活动
                        Postcard postcard = ARouter.getInstance().build("/a02/04/activityDetail");
                        postcard.withString("targetId", id);
                        postcard.navigation();
                    } else if (informType == 8) {//拼好货
                        Postcard postcard = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
                        postcard.withString("newsId", id);
                        postcard.navigation();
                    } else if (informType == 7) {//我的店铺
                        Postcard activity = ARouter.getInstance().build("/d05/01/my_shop_activity");
                        activity.withString("shopId", id);
                        activity.navigation();
                    } else if (informType == 13) {//悬赏求助
                        Postcard activity = ARouter.getInstance().build("/a03/21/RewardDetailsActivity");
                        activity.withString("helpId", id);
                        activity.navigation();
                    } else if (informType == 17) {//主页
                        Postcard activity = ARouter.getInstance().build("/main/MainActivity");
                        activity.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.navigation();
                    } else if (informType == 10 || informType == 18 || informType == 19) {//支付助手
                        ARouter.getInstance().build("/g06/15/ui/PayAssistantActivity").navigation();
                    } else {//其他都跳转消息中心
                        ARouter.getInstance().build("/g06/01/messageCenter").navigation();
                    }
                } else {//未登录
                    ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").navigation();
                }

            } else {//app不在前台
                // Unlike the Huawei branch only NEW_TASK is set, so an existing task is not
                // cleared.
                Intent intent = new Intent();
                intent.setData(Uri.parse("devote://zlzc:8888/devoteApp?shareType=-100"));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                intent.putExtra("type", informType);
                context.startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义消息
     *
     * @param jsonStr json格式
     */
    private void parseMessage(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        // Gson maps JSON keys onto PushMessage fields by name; mgType must be present or the
        // equals calls below throw.
        PushMessage message = GsonUtils.parserJsonToObject(jsonStr, PushMessage.class);
        if (message.mgType.equals(TYPE_USER_CERT)) {//用户-实名认证
            DevotePush instance = DevotePush.getInstance();
            for (FinishCertCallBack finishCertCallBack : instance.getCertCallList()) {
                if (finishCertCallBack != null) {
                    // Each callback is posted separately; message and the loop variable are
                    // captured, so each Runnable sees its own callback.
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            finishCertCallBack.next(TYPE_USER_CERT, message.mgText);
                        }
                    });
                }
            }
        } else if (message.mgType.equals(TYPE_PAY_ORDER)) {//订单、支付

        } else if (message.mgType.equals(TYPE_SCAN_CODE)) {//扫码

        } else if (message.mgType.equals(TYPE_SHOP_CODE)) {//店铺
            // Same fan-out as the certification branch, tagged with TYPE_SHOP_CODE.
            for (FinishCertCallBack finishCertCallBack : DevotePush.getInstance().getCertCallList()) {
                if (finishCertCallBack != null) {
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            finishCertCallBack.next(TYPE_SHOP_CODE, message.mgText);
                        }
                    });
                }
            }
        } else if (message.mgType.equals(TYPE_MSG_CODE)) {//普通消息
            // Same fan-out again, tagged with TYPE_MSG_CODE.
            for (FinishCertCallBack finishCertCallBack : DevotePush.getInstance().getCertCallList()) {
                if (finishCertCallBack != null) {
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            finishCertCallBack.next(TYPE_MSG_CODE, message.mgText);
                        }
                    });
                }
            }
        }


    }

    //内部类，准备解析json
    private static class PushMessage {
        String mgId;
        String mgType;
        String mgText;
        String title;
    }

    //通知
    private static class PushNotification {
        String mgId;
        String mgType;
        String mgText;
        String title;
    }

}
