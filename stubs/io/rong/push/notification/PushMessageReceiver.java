package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the chat SDK's push receiver (io.rong.push.notification.PushMessageReceiver): a
 * broadcast with extras targetId / pushContent / pushData, and "clicked" true when the user tapped
 * the notice, is handed to the two callbacks.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("targetId"),
                intent.getStringExtra("pushContent"), intent.getStringExtra("pushData"));
        if (intent.getBooleanExtra("clicked", false)) {
            onNotificationMessageClicked(context, message);
        } else {
            onNotificationMessageArrived(context, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
