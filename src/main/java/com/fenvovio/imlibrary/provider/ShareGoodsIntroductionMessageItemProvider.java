/*
 * Renders a shared-goods card in chat and opens the goods detail screen on tap. bindView fills the
 * thumbnail, degree, name, delivery type, extra services, rent and deposit, and sizes parts of the
 * rent and deposit text with spans converted by sp2px. The conversation summary is a fixed label
 * coloured opaque red. Layout and ids come from the base library's R, and the class is marked
 * deprecated.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.util.message.ShareGoodsIntroductionMessageContent;
import com.fenvovio.imlibrary.message.ShareGoodsIntroductionMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.List;

/**
 * 描述：分享item
 */
@Deprecated
@ProviderTag(messageContent = ShareGoodsIntroductionMessage.class, showSummaryWithName = false, showPortrait = false, centerInHorizontal = true)
public class ShareGoodsIntroductionMessageItemProvider extends IContainerItemProvider.MessageProvider<ShareGoodsIntroductionMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.item_im_message_share_goods_info, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, int i, ShareGoodsIntroductionMessage shareGoodsInfoMessage, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        ShareGoodsIntroductionMessageContent shareGoodsInfoMessageContent = shareGoodsInfoMessage.getContent();

        // The image URL is the server resource base prefixed to the title image path.
        ImageLoader.loadImageView(viewHolder.ivThumb.getContext(), AppConfig.SERVER_RESOURCE_URL + shareGoodsInfoMessageContent.getTitleImg(), viewHolder.ivThumb);
        viewHolder.tvGoodsDegree.setText(shareGoodsInfoMessageContent.getGoodsType());
        viewHolder.tvGoodsName.setText(shareGoodsInfoMessageContent.getTitleText());

        // A delivery type of "0" gives the self-pickup label and any other value the delivery
        // label. Both labels are two characters, so the colour span over the last two characters
        // covers exactly the label. getDeliverType must not be null because equals is called on
        // it.
        SpannableString spannableString = new SpannableString(String.format("配送方式：%s", shareGoodsInfoMessageContent.getDeliverType().equals("0") ? "自提" : "配送"));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#50D7AC")), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvGoodsType.setText(spannableString);

        List<String> strings = shareGoodsInfoMessageContent.getExtentions();
        String service = "";
        // Each extra service is followed by a space, and the format then adds a comma. For
        // example, ["A","B"] gives the text "附加服务：A B ,". The list must not be null.
        for (String s : strings) {
            service += s + " ";
        }
        viewHolder.tvExtServer.setText(String.format("附加服务：%s,", service));

        // The text is ¥, the amount and "/天". The first character is 11sp, then 14sp up to
        // length-4, then 11sp for the last four characters. For example, rent "12.50" gives
        // "¥12.50/天" of length 8: "¥" at 11sp, "12." at 14sp and "50/天" at 11sp. The rent text
        // needs at least three characters, or the middle span ends before it starts.
        spannableString = new SpannableString(String.format("¥%s/天", shareGoodsInfoMessageContent.getRent()));
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(11)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(14)), 1, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(11)), spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvRent.setText(spannableString);

        spannableString = new SpannableString(String.format("押金：¥%s", shareGoodsInfoMessageContent.getSecurity_deposit()));
        // In "押金：¥" plus the amount, the first three characters are 8sp, "¥" is 9sp, the amount is
        // 11sp and its last two characters are 9sp. For example, "100.00" has length 10, so "100."
        // is 11sp and "00" is 9sp.
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(8)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(9)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(11)), 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(9)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvSecurityDeposit.setText(spannableString);

    }

    @Override
    public Spannable getContentSummary(ShareGoodsIntroductionMessage shareGoodsInfoMessage) {
        Spannable spannableString = new SpannableString("[共享物品]");
        spannableString.setSpan(new ForegroundColorSpan(0xffff0000), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onItemClick(View view, int i, ShareGoodsIntroductionMessage shareGoodsInfoMessage, UIMessage uiMessage) {
        Postcard build = ARouter.getInstance().build("/c01/04/goodsDetail");
        // Only the goods id is passed to the detail screen.
        build.withString("goodsId", shareGoodsInfoMessage.getContent().getGoodsId());
        build.navigation();
    }

    public static class ViewHolder {
        public ImageView ivThumb;
        public TextView tvExtServer;
        public TextView tvGoodsDegree;
        public TextView tvGoodsName;
        public TextView tvGoodsType;
        public TextView tvRent;
        public TextView tvSecurityDeposit;

        public ViewHolder(View view) {
            this.ivThumb = view.findViewById(R.id.iv_item_goods_thumb);
            this.tvGoodsDegree = view.findViewById(R.id.tv_item_goods_degree);
            this.tvGoodsName = view.findViewById(R.id.tv_item_goods_name);
            this.tvGoodsType = view.findViewById(R.id.tv_item_goods_type);
            this.tvExtServer = view.findViewById(R.id.tv_item_goods_ext_server);
            this.tvRent = view.findViewById(R.id.tv_item_goods_rent);
            this.tvSecurityDeposit = view.findViewById(R.id.tv_item_goods_security_deposit);
        }
    }

    /**
     * Converts sp to pixels using the application's display metrics and truncates the result. For
     * example, 11sp at a scaled density of 1.5 is 16.5 and becomes 16.
     */
    private int sp2px(int i){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,i, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }
}
