/*
 * Draws chat image messages as a single bounded ImageView loaded with Glide, and opens the image
 * zoom screen on tap. Drawing and tapping pick the image the same way through show(), so the zoom
 * screen opens the same URI the row displays.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.ImageMessage;

import java.util.ArrayList;

/**
 * 图片消息提供者：显示缩略图（没有时用原图），点击后放大查看。
 */
@ProviderTag(messageContent = ImageMessage.class, showProgress = false)
public class CustomImageMessageProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // With adjustViewBounds on, the image keeps its aspect ratio inside a 400 by 400 pixel
        // box.
        imageView.setMaxWidth(400);
        imageView.setMaxHeight(400);
        return imageView;
    }

    /**
     * Prefers the remote URI, then the thumbnail, then the local URI; it returns null only when
     * all three are null.
     */
    private static Uri show(ImageMessage content) {
        if (content.getRemoteUri() != null) {
            return content.getRemoteUri();
        }
        return content.getThumUri() != null ? content.getThumUri() : content.getLocalUri();
    }

    @Override
    public void bindView(View view, int position, ImageMessage content, UIMessage message) {
        Glide.with(view.getContext()).load(show(content)).into((ImageView) view);
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        // The conversation list shows this fixed text instead of any image data.
        return new SpannableString("[图片]");
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        Uri uri = show(content);
        // A message with no usable URI opens nothing.
        if (uri == null) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        // The zoom screen gets a one-item list, so position 0 always points at this image.
        urls.add(uri.toString());
        ARouter.getInstance().build("/g01/01/ImageZoomActivity")
                .withStringArrayList("urls", urls)
                .withInt("position", 0)
                .navigation();
    }
}
