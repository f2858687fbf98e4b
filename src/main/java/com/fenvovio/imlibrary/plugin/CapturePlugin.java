/*
 * Adds a camera entry to the chat extension panel. onClick creates a timestamped JPEG path under
 * the app's external cache and launches the camera to write there. When the matching result
 * arrives, onActivityResult sends that file as a local image message to the same conversation. The
 * two calls share mFile and mRongExtension, so onClick must run before a result can be handled,
 * and a second click replaces the file path that the next result will use.
 */
package com.fenvovio.imlibrary.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.ImageMessageContent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.io.File;

/**
 * 拍摄：用相机拍一张照片，作为本地图片消息（先上传）发到当前会话。
 */
public class CapturePlugin implements IPluginModule {

    /**
     * onActivityResult drops any result that does not carry this code.
     */
    private static final int REQUEST_CODE = 12;
    /**
     * This is the FileProvider authority, and it has to match a provider declared in the app's
     * manifest for getUriForFile to succeed.
     */
    private static final String FILE_PROVIDER = "com.fenvovio.module.Provider";
    private RongExtension mRongExtension;
    /**
     * This is set by onClick and read when the camera returns. A later click overwrites it, so a
     * result always sends the most recent path.
     */
    private File mFile;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_conversation_more_plugin_capture);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        mRongExtension = rongExtension;
        Context context = fragment.getContext();
        // A millisecond timestamp makes each capture a new file instead of overwriting the last
        // one.
        mFile = new File(context.getExternalCacheDir(), "devoteIMCapture/" + System.currentTimeMillis() + ".jpg");
        if (!mFile.getParentFile().exists()) {
            mFile.getParentFile().mkdirs();
        }
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, FILE_PROVIDER, mFile) : Uri.fromFile(mFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // This grants the camera app write access to the content URI, without which it could not
        // save the photo to mFile.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            // If no app can handle the capture intent, the RuntimeException is caught and the user
            // sees a toast instead of a crash.
            rongExtension.startActivityForPluginResult(intent, REQUEST_CODE, this);
        } catch (RuntimeException e) {
            ToastUtil.showToast("启动相机失败！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the camera gives a result code other than RESULT_OK, so nothing is sent. The
        // data intent is not used, because EXTRA_OUTPUT makes the camera write to mFile.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || mFile == null || mRongExtension == null) {
            return;
        }
        ImageMessageContent content = new ImageMessageContent();
        // The path marks the image as a file on the device, still to be uploaded, and not as a
        // remote URL.
        content.setLocal(true);
        content.setPath(mFile.getPath());
        content.setTargetId(mRongExtension.getTargetId());
        // Any conversation type other than GROUP is sent as PRIVATE.
        content.setType(mRongExtension.getConversationType() == Conversation.ConversationType.GROUP
                ? IDevoteMessageContent.Type.GROUP : IDevoteMessageContent.Type.PRIVATE);
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_IMAGE, content, null);
    }
}
