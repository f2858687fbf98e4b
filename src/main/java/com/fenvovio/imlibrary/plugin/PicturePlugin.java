/*
 * Adds a picture entry to the chat extension panel and sends the photos the user picks as image
 * messages. A click first asks for external-storage write permission. Once it is granted, the
 * photo chooser opens through the extension so its result comes back to this plugin.
 * onActivityResult reads the chosen paths and passes each one to sendImageMessage, which drops
 * unknown and GIF files. The extension is kept in a field when the chooser opens, and it later
 * supplies the target id and conversation type, so sending relies on onClick having reached the
 * granted branch first.
 */
package com.fenvovio.imlibrary.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageTypeUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.ui.ChoosePhotoActivity;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.ImageMessageContent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.List;

public class PicturePlugin implements IPluginModule {

    private static final String TITLE = "图片";
    /**
     * Passed to the chooser as maxPhotoCount, so at most nine photos come back from one pick.
     */
    private static final int MAX_COUNT = 9;
    /**
     * onActivityResult matches this code, so results that carry any other code are ignored.
     */
    private static final int REQUEST_CODE = 10;

    /**
     * Set only in the permission-granted branch and read by sendImageMessage for each path.
     */
    private RongExtension mRongExtension;
    private WithCallBackPermissionUtil mPermissionUtil;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_conversation_more_plugin_picture);
    }

    @Override
    public String obtainTitle(Context context) {
        return TITLE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The key must match the one the chooser writes its list under. Each path becomes its
            // own message in list order, so picking three photos sends three messages.
            List<String> list = data.getStringArrayListExtra("selectedList");
            for (String path : list) {
                sendImageMessage(path);
            }
        }
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        mPermissionUtil = WithCallBackPermissionUtil.init();
        mPermissionUtil.setReRequestDesc("需要SD卡读写权限获取图片")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setTagActivity(currentFragment.getActivity())
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void failer(@NonNull String... permissions) {
                        ToastUtil.showToast("您拒绝了获取SD卡读写权限，将不能获取照片！");
                    }

                    @Override
                    public void next() {
                        // The extension is stored only when the chooser is about to open, so a
                        // denied permission leaves the field unchanged.
                        mRongExtension = extension;
                        Intent selected = new Intent();
                        selected.setClass(currentFragment.getActivity(), ChoosePhotoActivity.class);
                        selected.putExtra("maxPhotoCount", MAX_COUNT);
                        // Starting the activity through the extension with this plugin sends the
                        // result back to this plugin's onActivityResult under REQUEST_CODE.
                        extension.startActivityForPluginResult(selected, REQUEST_CODE, PicturePlugin.this);
                    }
                });
    }

    private void sendImageMessage(String path) {

        File imgFile = new File(path);
        boolean useImg = false;

        // Both checks reuse the shared ImageTypeUtil instance and set its file again each time. An
        // unknown type or a GIF shows a toast and skips only this path, while the loop goes on
        // with the next one.
        useImg = ImageTypeUtil.getInstance().setFile(imgFile).isUNKNOW();
        if (useImg) {
            ToastUtil.showToast("暂不支持该图片格式");
            return;
        }
        useImg = ImageTypeUtil.getInstance().setFile(imgFile).isGif();
        if (useImg){
            ToastUtil.showToast("暂不支持该图片格式");
            return;
        }
        ImageMessageContent imageMessageContent = new ImageMessageContent();
        imageMessageContent.setLocal(true);
        // The message carries the local file path, not image data.
        imageMessageContent.setPath(path);
        imageMessageContent.setTargetId(mRongExtension.getTargetId());
        // Only GROUP conversations switch the type, and every other conversation type is sent as
        // PRIVATE.
        IDevoteMessageContent.Type type = IDevoteMessageContent.Type.PRIVATE;
        if (mRongExtension.getConversationType() == Conversation.ConversationType.GROUP) {
            type = IDevoteMessageContent.Type.GROUP;
        }
        imageMessageContent.setType(type);
        // Both callbacks are empty, so neither success nor failure changes anything in this
        // plugin.
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_IMAGE, imageMessageContent, new IMClient.SendMessageCallBack() {
            @Override
            public void failure(String message) {
            }

            @Override
            public void next() {
            }
        });
    }

}
