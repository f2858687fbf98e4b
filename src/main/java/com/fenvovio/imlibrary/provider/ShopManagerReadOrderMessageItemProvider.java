/*
 * Shows an order read-receipt as a centred text notice with no portrait and no sender name.
 * newView creates a bare TextView, and bindView fills it only for received messages. The
 * conversation-list summary is the receipt label in red. The class is marked deprecated.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.imlibrary.message.ShopManagerReadOrderMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * @description 订单已读回执
 */
@ProviderTag(messageContent = ShopManagerReadOrderMessage.class, showSummaryWithName = false, showPortrait = false, centerInHorizontal = true)
@Deprecated
public class ShopManagerReadOrderMessageItemProvider extends IContainerItemProvider.MessageProvider<ShopManagerReadOrderMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, ShopManagerReadOrderMessage messageContent, UIMessage message) {
        // The view is hidden first because a recycled view may carry a previous state. Only
        // messages not sent by this user become visible, with the notice text, background and
        // colour.
        v.setVisibility(View.GONE);
        if (message.getMessageDirection() != Message.MessageDirection.SEND) {
            v.setVisibility(View.VISIBLE);
            TextView tx = (TextView) v;
            tx.setText("快捷订单已查看");
            tx.setGravity(Gravity.CENTER);
            v.setBackgroundResource(R.drawable.im_message_private_order_create_bg);
            tx.setTextColor(Color.parseColor("#ff8900"));
        }
    }

    @Override
    public Spannable getContentSummary(ShopManagerReadOrderMessage data) {
        Spannable spannable = new SpannableString("[订单已读回执]");
        // The colour span covers the whole summary, from index 0 to its length.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Clicks on the receipt are ignored.
     */
    @Override
    public void onItemClick(View view, int position, ShopManagerReadOrderMessage content, UIMessage message) {

    }
}
