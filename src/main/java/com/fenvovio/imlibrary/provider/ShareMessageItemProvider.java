/*
 * Renders a shared-item chat message inside the INormalItemProvider card framework, and
 * ProviderTag binds this provider to ShareMessage content. bindViewData fills the title, the
 * image, a two-part HTML price line and the source/tag row. itemClick sends ordinary goods to the
 * goods-detail route. A private helper resolves the current user from the IM client or from stored
 * preferences.
 */
package com.fenvovio.imlibrary.provider;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.util.message.ShareMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.external.IMUserProvider;
import com.fenvovio.imlibrary.external.UserParasBean;
import com.fenvovio.imlibrary.message.ShareMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.UserInfo;

/**
 * @description 共享intent分享消息体
 */
@ProviderTag(messageContent = ShareMessage.class)
public class ShareMessageItemProvider extends INormalItemProvider<ShareMessage, ShareMessageItemProvider.ViewHolder> {

    /**
     * Adds the price TextView to the title and picture views inherited from BaseHolder;
     * initContent looks it up inside the layout that getContentLayout names.
     */
    static class ViewHolder extends BaseHolder {
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_shared;
        }

        @Override
        void initContent(View view) {
            tvPrice = view.findViewById(R.id.tv_message_shared_price);
        }
    }

    @Override
    void itemClick(ShareMessage model, UIMessage message) {
        String goodsId = model.getContent().getId();
        // Only goodsType 0 opens the goods-detail route with the id; for any other type the click
        // does nothing.
        if (model.getContent().getGoodsType() == 0) {   //普通商品
            ARouter.getInstance().build("/c01/14/ui/goodsDetail")
                    .withString("goodsId", goodsId)
                    .navigation();
        }
    }

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[共享物品]";
    }

    @Override
    void bindViewData(ViewHolder holder, ShareMessage content) {
        ShareMessageContent messageContent = content.getContent();
        holder.tvTitle.setText(messageContent.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), messageContent.getImageUrl(), holder.ivPic);
        // Each amount is formatted, then split on the decimal point so the integer part can be
        // enlarged: if formatMoney yields 12.50, the parts are 12 and 50, shown as a big 12
        // followed by a small .50 and the unit.
        String[] deposits = ConfirmMoneyView.formatMoney(messageContent.getDeposit()).split("\\.");
        String[] prices = ConfirmMoneyView.formatMoney(messageContent.getPrice()).split("\\.");
        // Price and deposit get separate colours and are joined by two non-breaking spaces;
        // CustomHtml turns the markup into styled text.
        String html = "<strong><font color='#FF463C'><small>¥</small>" +
                "<big>" + prices[0] + "</big>." +
                "<small>" + prices[1] + "/" + messageContent.getUnit() + "</small></font></strong>&nbsp;&nbsp;" +
                "<font color='#42C89D'><small>押金&nbsp;&nbsp;¥&nbsp;&nbsp;</small>" + deposits[0] +
                ".<small>" + deposits[1] + "</small>" +
                "</font>";
        holder.tvPrice.setText(CustomHtml.fromHtml(html));
        // The last argument is true only for an empty source name, so getFromTargetName must not
        // return null here.
        bindMessageFromAndTag(holder, String.format("来自 %s 的共享", messageContent.getFromTargetName()),
                messageContent.getTag(), messageContent.getFromTargetName().isEmpty());
    }

    /**
     * 获取当前用户信息
     */
    private UserParasBean getCurrentUserInfo() {
        // If the IM client gives no user, this falls back to the JSON stored under "im_user" and
        // returns null when that cannot be parsed. The last step parses the user's name itself as
        // JSON into UserParasBean.
        UserInfo currentUserInfo = IMClient.getInstance().copy("UserInfo");
        if (currentUserInfo == null) {
            IMUserProvider.User user = GsonUtils.parserJsonToObject(
                    SpUtils.getString(BaseApplication.getInstance(), "im_user", ""), IMUserProvider.User.class);
            if (user == null) {
                Log.e("", "setCurrentUserInfo: 用户信息获取异常");
                return null;
            }
            currentUserInfo = new UserInfo(user.id, user.name, Uri.parse(user.portraitUri));
        }
        return GsonUtils.parserJsonToObject(currentUserInfo.getName(), UserParasBean.class);
    }
}
