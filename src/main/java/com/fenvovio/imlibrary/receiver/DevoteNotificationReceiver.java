/*
 * Receives push notifications. It logs the push content when one arrives and returns true from
 * both the arrival and the click callback, doing nothing else on a click.
 */
package com.fenvovio.imlibrary.receiver;

import android.content.Context;
import android.util.Log;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class DevoteNotificationReceiver extends PushMessageReceiver {
    private static final String TAG = "DevoteNotificationRecei";

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        // This line only writes a debug log. Nothing else happens on arrival apart from the true
        // result.
        Log.d(TAG, "onNotificationMessageArrived: " + message.getPushContent());
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
        // A click is answered with true, and no screen is opened here.
        return true;
    }

}
