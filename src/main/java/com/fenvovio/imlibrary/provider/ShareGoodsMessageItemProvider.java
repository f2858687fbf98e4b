/*
 * Shows "share" messages through the INormalItemProvider base. The overrides supply a fixed
 * summary label, a holder with deposit and price views, binding of title, image, deposit, per-unit
 * price and source/tag line, and a tap that opens goods detail by id. A private helper resolves
 * the current user's extra fields. It reads the IM client's cached user info, falls back to stored
 * JSON, and decodes the user's name as JSON. The class is marked deprecated.
 */
package com.fenvovio.imlibrary.provider;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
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
 * 我要共享 消息
 */
@Deprecated
@ProviderTag(messageContent = ShareMessage.class)
public class ShareGoodsMessageItemProvider extends INormalItemProvider<ShareMessage, ShareGoodsMessageItemProvider.ViewHolder> {

    @Override
    String getConversationListShow() {
        return "[共享物品]";
    }

    private UserParasBean getCurrentUserInfo() {
        // The IM client's cached UserInfo is tried first. When it is absent, the user is rebuilt
        // from the JSON saved under "im_user". If neither source yields a user, the method returns
        // null.
        UserInfo userInfo = (UserInfo) IMClient.getInstance().copy("UserInfo");
        if (userInfo == null) {
            IMUserProvider.User imUserInfo = GsonUtils.parserJsonToObject(SpUtils.getString(BaseApplication.getInstance(), "im_user", ""), IMUserProvider.User.class);
            if (imUserInfo == null) {
                Log.e("", "setCurrentUserInfo: 用户信息获取异常");
                return null;
            }
            userInfo = new UserInfo(imUserInfo.id, imUserInfo.name, Uri.parse(imUserInfo.portraitUri));
        }
        // The user's name field itself holds JSON, which is parsed into UserParasBean.
        return GsonUtils.parserJsonToObject(userInfo.getName(), UserParasBean.class);
    }

    /**
     * 绑定对应视图数据
     *
     * @param holder  ViewHolder
     * @param message shareMessage
     */
    @Override
    void bindViewData(final ViewHolder holder, ShareMessage message) {
        ShareMessageContent content = message.getContent();
        holder.tvTitle.setText(content.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), content.getImageUrl(), holder.ivPic);
        String deposit = "押金：¥" + ConfirmMoneyView.formatMoney(content.getDeposit());
        holder.tvDes.setText(deposit);
        // Splits on a literal dot, so formatMoney's output must contain one or split[1] throws.
        // For example, "12.50" with unit "天" shows a small ¥, then "12.", then a small "50/天".
        String[] split = ConfirmMoneyView.formatMoney(content.getPrice()).split("\\.");
        String prices = "<small>¥</small>" + split[0] + ".<small>" + split[1] + "/" + content.getUnit() + "</small>";
        holder.tvPrice.setText(CustomHtml.fromHtml(prices));
        // The same source-name rule as in the other providers applies: the flag is true when the
        // name is empty.
        bindMessageFromAndTag(holder, String.format("来自 %s 的共享", content.getFromTargetName()), content.getTag(), content.getFromTargetName().isEmpty());
    }

    /**
     * 点击跳转对应详情
     *
     * @param message   ShareMessage
     * @param uiMessage UIMessage
     */
    @Override
    void itemClick(ShareMessage message, UIMessage uiMessage) {
        String id = message.getContent().getId();
        // The goods id goes to a different detail route than the one the shared-goods card uses.
        Postcard post = ARouter.getInstance().build("/c01/14/ui/goodsDetail");
        post.withString("goodsId", id);
        post.navigation();
    }

    @Override
    ViewHolder setViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * tvDes carries the deposit line and tvPrice the per-unit price. Both are found in the shared
     * content layout.
     */
    static class ViewHolder extends INormalItemProvider.BaseHolder {
        //详情底布局类型及View
        TextView tvDes;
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
            tvDes = view.findViewById(R.id.tv_message_shared_content);
            tvPrice = view.findViewById(R.id.tv_message_shared_price);
        }
    }

}
