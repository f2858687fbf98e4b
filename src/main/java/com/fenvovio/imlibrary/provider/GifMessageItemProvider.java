/*
 * Draws GifMessage content as an animated image loaded with Glide and gives it a fixed summary
 * text; tapping the message does nothing.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvovio.imlibrary.message.GifMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 动图消息提供者：在会话中播放 GIF。
 */
@ProviderTag(messageContent = GifMessage.class)
public class GifMessageItemProvider extends IContainerItemProvider.MessageProvider<GifMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // Only the width is capped at 400 pixels; the height follows the image's aspect ratio.
        imageView.setMaxWidth(400);
        return imageView;
    }

    @Override
    public void bindView(View view, int position, GifMessage content, UIMessage message) {
        // asGif makes Glide decode the URL as an animated GIF instead of a still bitmap.
        Glide.with(view.getContext()).asGif().load(content.getUrl()).into((ImageView) view);
    }

    @Override
    public Spannable getContentSummary(GifMessage data) {
        // Fixed text shown for this message in the conversation list.
        return new SpannableString("[动画表情]");
    }

    /**
     * Left empty, so a tap on a GIF message has no effect.
     */
    @Override
    public void onItemClick(View view, int position, GifMessage content, UIMessage message) {
    }
}
