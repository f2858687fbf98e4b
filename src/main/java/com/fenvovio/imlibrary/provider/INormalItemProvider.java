/*
 * Provides a template for card-style chat messages that share one base layout. newView inflates
 * the base layout and stores the holder returned by setViewHolder; the holder's BaseHolder
 * constructor inflates the subclass's content layout into llContent. bindView sets the bubble
 * background from the message direction and then hands the holder to bindViewData. The
 * conversation summary is the subclass's label in red, and item clicks go to itemClick. Subclasses
 * also get helpers for money formatting and for the source and tag labels.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class INormalItemProvider<K extends MessageContent, VH extends INormalItemProvider.BaseHolder> extends IContainerItemProvider.MessageProvider<K> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = View.inflate(context, com.fenvovio.imlibrary.R.layout.imlibrary_message_base, null);
        // The holder is stored as the view tag, and bindView later casts it back, so every view
        // bound here must have been created by this newView.
        view.setTag(setViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, int i, K k, UIMessage uiMessage) {
        BaseHolder holder = (BaseHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.layout_2.setBackgroundResource(R.drawable.im_conversation_message_no_right);
        } else {
            holder.layout_2.setBackgroundResource(R.drawable.im_conversation_message_no_left);
        }
        // The cast to VH relies on the tag having been set from this provider's setViewHolder.
        bindViewData((VH) holder, k);
    }

    @Override
    public Spannable getContentSummary(K k) {
        SpannableString str = new SpannableString(getConversationListShow());
        str.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    @Override
    public void onItemClick(View view, int i, K k, UIMessage uiMessage) {
        itemClick(k, uiMessage);
    }

    /**
     * Formats with Locale.US so the decimal separator is always a dot, with exactly two decimals
     * and no grouping. For example, 1234.5 becomes "1234.50" and 3 becomes "3.00".
     */
    protected String formatMoney(@NonNull Double money) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
        decimalFormat.applyPattern("##0.00");
        return decimalFormat.format(money);
    }

    /**
     * Splits the formatted value at the dot into an integer part and a two-digit fraction. For
     * example, 12.5 gives "12.50", which becomes ["12", "50"].
     */
    protected String[] splitMoney(@NonNull Double money) {
        return formatMoney(money).split("\\.");
    }

    /**
     * When isMy is true the source label is hidden but its text is still set. An empty tag hides
     * the tag label, so recycled views do not keep an old tag.
     */
    protected void bindMessageFromAndTag(VH holder, String fromTextStr, String tagTextStr, boolean isMy) {
        holder.tvFromTag.setVisibility(isMy ? View.GONE : View.VISIBLE);//自己的消息不显示来源
        holder.tvFromTag.setText(fromTextStr);
        if (TextUtils.isEmpty(tagTextStr)) {
            holder.tvMessageTag.setVisibility(View.GONE);
        } else {
            holder.tvMessageTag.setVisibility(View.VISIBLE);
            holder.tvMessageTag.setText(tagTextStr);
        }
    }

    /**
     * These abstract members are package-private, so only subclasses in this package can implement
     * them.
     */
    abstract VH setViewHolder(View view);

    abstract void bindViewData(VH holder, K k);


    abstract void itemClick(K k, UIMessage uiMessage);

    abstract String getConversationListShow();


    /**
     * The constructor calls getContentLayout and initContent before the subclass constructor body
     * runs. Fields set in initContent must therefore not have field initializers, because an
     * initializer would run afterwards and overwrite them.
     */
    protected static abstract class BaseHolder {
        public LinearLayout layout_2;
        public TextView tvTitle;
        public RelativeLayout rlPicParent;
        public ImageView ivPic;
        public ImageView ivShopLive;
        public LinearLayout llContent;
        public TextView tvFromTag;
        public TextView tvMessageTag;

        BaseHolder(View view) {
            layout_2 = (LinearLayout) view.findViewById(com.fenvovio.imlibrary.R.id.ll_message_base_content);
            tvTitle = (TextView) view.findViewById(com.fenvovio.imlibrary.R.id.tv_message_title);
            rlPicParent = (RelativeLayout) view.findViewById(com.fenvovio.imlibrary.R.id.rl_message_content_parent);
            ivPic = (ImageView) view.findViewById(com.fenvovio.imlibrary.R.id.iv_message_icon);
            ivShopLive = (ImageView) view.findViewById(com.fenvovio.imlibrary.R.id.iv_shop_live);
            llContent = (LinearLayout) view.findViewById(com.fenvovio.imlibrary.R.id.ll_message_content);
            tvFromTag = (TextView) view.findViewById(com.fenvovio.imlibrary.R.id.tv_message_from);
            tvMessageTag = (TextView) view.findViewById(com.fenvovio.imlibrary.R.id.tv_message_tag);
            // A layout id of 0 means the subclass adds no content view, and initContent is not
            // called.
            if (getContentLayout() != 0) {
                View contentView = View.inflate(view.getContext(), getContentLayout(), null);
                llContent.addView(contentView);
                initContent(contentView);
            }
        }

        @LayoutRes
        abstract int getContentLayout();

        abstract void initContent(View view);
    }
}
