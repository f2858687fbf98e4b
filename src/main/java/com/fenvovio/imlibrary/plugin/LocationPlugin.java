/*
 * Adds a "位置" entry to the chat's plugin panel that opens the location picker and sends the picked
 * place as a location message. onClick keeps the RongExtension and starts the picker for a result
 * with REQUEST_CODE. onActivityResult later uses the stored extension to address the message to
 * the same conversation. A result can therefore only be sent after a click has stored the
 * extension.
 */
package com.fenvovio.imlibrary.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.fenvovio.baselibrary.R;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.LocationMessageContent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 位置：在地图上选一个位置，作为位置消息发到当前会话。
 */
public class LocationPlugin implements IPluginModule {

    /**
     * Ties the picker request to its result; results with any other code are ignored.
     */
    private static final int REQUEST_CODE = 11;
    /**
     * Null until the first click; the result handler returns early while it is null.
     */
    private RongExtension mRongExtension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_conversation_more_plugin_location);
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // Stored before the picker opens because the result arrives in a separate callback with no
        // extension argument.
        mRongExtension = rongExtension;
        // 选择位置的界面（/g05/01/locationFind），以选择模式打开
        Intent intent = new Intent().setClassName(fragment.getContext(),
                "com.fenvovio.common.g05_location.g05_01_location.ui.LocationFindActivity");
        // This extra puts the picker into its list/selection mode.
        intent.putExtra("type", "activity_locationList");
        // Starting through the extension routes the picker's result back to this plugin's
        // onActivityResult.
        rongExtension.startActivityForPluginResult(intent, REQUEST_CODE, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drops results for other requests, cancelled picks and empty intents, so no message is
        // sent in those cases.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || mRongExtension == null) {
            return;
        }
        LocationMessageContent content = new LocationMessageContent();
        // A missing "lat" or "lng" extra becomes 0.
        content.setLat(data.getDoubleExtra("lat", 0));
        content.setLng(data.getDoubleExtra("lng", 0));
        content.setPoi(data.getStringExtra("des"));
        // A missing thumbnail is sent as an empty path rather than null.
        content.setImgPath(data.getStringExtra("thumb") == null ? "" : data.getStringExtra("thumb"));
        content.setTargetId(mRongExtension.getTargetId());
        // Group chats map to the GROUP type and every other conversation type maps to PRIVATE.
        content.setType(mRongExtension.getConversationType() == Conversation.ConversationType.GROUP
                ? IDevoteMessageContent.Type.GROUP : IDevoteMessageContent.Type.PRIVATE);
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_LOCATION, content, null);
    }
}
