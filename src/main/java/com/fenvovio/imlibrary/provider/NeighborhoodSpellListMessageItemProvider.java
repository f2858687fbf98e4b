/*
 * Displays a group-buy order message as a card. bindViewData shows the title, a remote image
 * loaded through ImageLoader, a progress bar, an HTML price line and the number of orders still
 * missing, then the shared from/tag line. The extra views live in ViewHolder, filled by
 * initContent from the layout named in getContentLayout. Tapping opens the group-buy screen with
 * the payload id passed as "newsId".
 */
package com.fenvovio.imlibrary.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.widget.SpellListProgressBar;
import com.fenvovio.im.util.message.NeighborhoodSpellListMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.NeighborhoodSpellListMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @描述 首页->邻里拼单
 */
@ProviderTag(messageContent = NeighborhoodSpellListMessage.class)
public class NeighborhoodSpellListMessageItemProvider extends INormalItemProvider<NeighborhoodSpellListMessage, NeighborhoodSpellListMessageItemProvider.ViewHolder> {

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[邻里拼单]";
    }

    @Override
    void bindViewData(NeighborhoodSpellListMessageItemProvider.ViewHolder holder, NeighborhoodSpellListMessage content) {

        NeighborhoodSpellListMessageContent data = content.getContent();
        holder.tvTitle.setText(data.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), data.getImageUrl(), holder.ivPic);

        // 设置进度
        int progress = (int) ((1.0 - (data.getRemainingCount() / data.getTotalCount())) * 100.0);
        // The bar receives one minus the remaining share of the total, scaled to a percentage and
        // truncated to int.
        holder.progressBar.setValue(progress);

        // 设置拼单售价与原价
        String[] money = splitMoney(data.getPrice());
        // splitMoney splits the sale price into two parts shown around a literal dot, with the
        // first in big type; for example, parts "12" and "50" read ¥12.50 with 12 enlarged. The
        // market price follows after two spaces inside the custom <cs> tag that CustomHtml
        // handles. Every value is HTML-escaped so payload text cannot add markup.
        String price = "<font color='#ff463c'><small>¥</small><big>" +
                TextUtils.htmlEncode(String.valueOf(money[0])) +
                "</big>." +
                TextUtils.htmlEncode(String.valueOf(money[1])) +
                "</font>&nbsp;&nbsp;<cs>¥" +
                TextUtils.htmlEncode(String.valueOf(formatMoney(data.getMarketPrice()))) +
                "</cs>";
        holder.tvPrice.setText(CustomHtml.fromHtml(price));

        // 设置剩余数量
        int count = data.getRemainingCount();
        // %s accepts the int, so a remaining count of 3 gives "还差3单".
        holder.tvCount.setText(String.format("还差%s单", count));


        String fromType = data.getFromTargetName();

        // This is the same from/tag call as in the other card providers; the flag is whether the
        // from name is empty, and that name must be non-null.
        bindMessageFromAndTag(holder,
                String.format("来自 %s 的邻里拼单", fromType),
                data.getTag(),
                fromType.isEmpty());

    }

    @Override
    void itemClick(NeighborhoodSpellListMessage content, UIMessage message) {
        Postcard postcard = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
        postcard.withString("newsId", content.getContent().getId());
        postcard.navigation();
    }

    static class ViewHolder extends INormalItemProvider.BaseHolder {

        SpellListProgressBar progressBar;
        TextView tvCount;
        TextView tvPrice;

        ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_neighborhood_spell_list;
        }

        @Override
        void initContent(View convertView) {
            progressBar = convertView.findViewById(R.id.spb_message_neighborhood_spell_list_progress);
            tvCount = convertView.findViewById(R.id.tv_message_neighborhood_spell_list_count);
            tvPrice = convertView.findViewById(R.id.tv_message_neighborhood_spell_list_price);
        }
    }
}
