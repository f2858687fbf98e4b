/*
 * Displays a red-flower gift message as a card. bindViewData builds an HTML title naming the
 * sender, the recipient and the flower count, chooses an icon by count, and sets a fixed tag. The
 * sender's display name is parsed as JSON for building and user name, with a plain-name fallback.
 * The ViewHolder hides the base content area and sizes the picture to a fixed 243×130 dp block,
 * and tapping does nothing.
 */
package com.fenvovio.imlibrary.provider;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.util.message.RedFlowerMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.external.UserParasBean;
import com.fenvovio.imlibrary.message.RedFlowerMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.UserInfo;

/**
 * @描述 红花消息
 */
@ProviderTag(messageContent = RedFlowerMessage.class)
public class RedFlowerMessageItemProvider extends INormalItemProvider<RedFlowerMessage, RedFlowerMessageItemProvider.ViewHolder> {

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[红花]";
    }

    @Override
    void bindViewData(ViewHolder holder, RedFlowerMessage message) {

        RedFlowerMessageContent content = message.getContent();
        UserInfo info = message.getUserInfo();

        // Counts 3, 5 and 10 get their own Chinese numeral; 1 and every other value keep the
        // default 一, so a count of 7 reads as one flower.
        String count = "一";
        if (content.getCount() == 1) {
        } else if (content.getCount() == 3) {
            count = "三";
        } else if (content.getCount() == 5) {
            count = "五";
        } else if (content.getCount() == 10) {
            count = "十";
        }

        try {
            // 发送人
            UserParasBean parasBean = GsonUtils.parserJsonToObject(info.getName(), UserParasBean.class);
            String flowerNumber = htmlText(parasBean.getBuilding()) + "/" + htmlText(parasBean.getUserName()) + "，送给<font color= '#ff8900' >@" + htmlText(content.getReceivUserName()) + "</font> " + count + "朵红花";
            holder.tvTitle.setText(CustomHtml.fromHtml(flowerNumber));
        } catch (Exception e) {
            // 名称无法解析时直接显示发送人名称
            String flowerNumber = htmlText(info.getName()) + "，送给<font color= '#ff8900' >@" + htmlText(content.getReceivUserName()) + "</font> " + count + "朵红花";
            holder.tvTitle.setText(CustomHtml.fromHtml(flowerNumber));
        }

        int redFlowerIcon;

        // Icons exist only for 1, 3 and 5. A count of 10 or any other value gets the "more" icon,
        // so 10 pairs 十 in the title with that icon.
        if (content.getCount() == 1) {
            redFlowerIcon = R.drawable.imlibrary_message_red_flower_one;
        } else if (content.getCount() == 3) {
            redFlowerIcon = R.drawable.imlibrary_message_red_flower_three;
        } else if (content.getCount() == 5) {
            redFlowerIcon = R.drawable.imlibrary_message_red_flower_five;
        } else {
            redFlowerIcon = R.drawable.imlibrary_message_red_flower_more;
        }


        holder.ivPic.setBackgroundResource(redFlowerIcon);

        // Passes empty from text, a fixed gift tag and true, the same flag the other providers
        // pass when their from name is empty.
        bindMessageFromAndTag(holder, "", "赠红花", true);
    }

    @Override
    void itemClick(RedFlowerMessage content, UIMessage message) {
    }

    /**
     * String.valueOf turns null into the text "null", and htmlEncode escapes characters such as <
     * and & so names cannot inject markup into the title.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    static class ViewHolder extends INormalItemProvider.BaseHolder {

        RelativeLayout rlContentParent;

        ViewHolder(View convertView) {
            super(convertView);

            llContent.setVisibility(View.GONE);

            rlContentParent = convertView.findViewById(R.id.rl_message_content_parent);

            // Both casts require each view's parent to be that layout type; the params are changed
            // in place to 243×130 dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContentParent.getLayoutParams();
            layoutParams.width = dp2px(rlContentParent, 243);
            layoutParams.height = dp2px(rlContentParent, 130);


            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
            params.width = dp2px(rlContentParent, 243);
            params.height = dp2px(rlContentParent, 130);
        }

        private int dp2px(View view, int dp) {
            // Converts using the screen density and truncates, so 243 dp gives 486 px at density
            // 2.0.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
        }

        @Override
        int getContentLayout() {
            // Returns 0 in place of a layout id, and initContent is empty, because this holder
            // adds no content views.
            return 0;
        }

        @Override
        void initContent(View convertView) {

        }

    }
}
