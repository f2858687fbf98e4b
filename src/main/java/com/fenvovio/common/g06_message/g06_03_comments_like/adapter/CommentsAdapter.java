/*
 * Binds a list of about-me notification rows to RecyclerView items. Each row shows the sender's
 * avatar, level, name, building, time and text, plus a thumbnail or icon picked by the row's
 * indexType. setData appends rows and redraws the list, and onBindViewHolder fills a cached
 * CommentsViewHolder and calls setContentImage for the picture. It also wires three click targets:
 * the content area opens an ARouter route chosen by indexType, the avatar passes the userId on,
 * and the reply button forwards the row to the ReplyClick listener given through setReplyClick.
 */
package com.fenvovio.common.g06_message.g06_03_comments_like.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.common.g06_message.g06_03_comments_like.bean.AboutMeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentsViewHolder> {

    /**
     * Backing rows. The list is created once and is never null, and it only grows through setData,
     * so each call adds to what is already shown.
     */
    private List<AboutMeInfoBean.ListBean> mData = new ArrayList<>();

    /**
     * Optional listener for the reply button. It stays null until setReplyClick is called, and the
     * click handler checks for that.
     */
    private ReplyClick mClick;

    /**
     * Picks the picture for a row by indexType. Both views are hidden first because holders are
     * recycled, so an icon or live badge left from an earlier row would otherwise stay visible.
     * Types without a branch, such as 11 or 12, end with both views hidden.
     */
    private void setContentImage(ImageView imageView, ImageView live_topic_bg, final AboutMeInfoBean.ListBean bean) {
        imageView.setVisibility(View.GONE);
        live_topic_bg.setVisibility(View.GONE);
        if (bean.getIndexType() >= 1 && bean.getIndexType() <= 5) {
            // For types 1 to 5 the loader still runs when picurl is empty, but the view stays
            // hidden. picurl is relative and gets the server resource prefix added.
            imageView.setVisibility(bean.getPicurl().isEmpty() ? View.GONE : View.VISIBLE);
            ImageLoader.loadImageView(imageView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicurl(), imageView);
        } else if (bean.getIndexType() == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.imlibrary_message_cooperation_icon);
        } else if (bean.getIndexType() == 7) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.imlibrary_message_real_name_vote);
        } else if (bean.getIndexType() == 8) {
            imageView.setVisibility(View.VISIBLE);
            // The flower count maps 1, 3 and 5 to their own icons. Any other count falls through
            // to the ten-flower icon, so a count of 2 and a count of 10 both show it.
            imageView.setImageResource(bean.getRedFlowerNum() == 1 ? R.drawable.common_ic_flower_one : bean.getRedFlowerNum() == 3 ? R.drawable.common_ic_flower_three : bean.getRedFlowerNum() == 5 ? R.drawable.common_ic_flower_five : R.drawable.common_ic_flower_ten);
        } else if (bean.getIndexType() == 9) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.imlibrary_message_help_each_other);
        } else if (bean.getIndexType() == 10) {
            imageView.setVisibility(bean.getPicurl().isEmpty() ? View.GONE : View.VISIBLE);
            ImageLoader.loadImageView(imageView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicurl(), imageView);
        } else if (bean.getIndexType() == 13) {
            imageView.setVisibility(View.VISIBLE);
            // Topic posts keep the view visible and fall back to a bundled placeholder when picurl
            // is empty, instead of hiding the view.
            if (bean.getPicurl().isEmpty()) {
                imageView.setImageResource(R.drawable.basereslibrary_circle_topic_post);
            } else {
                ImageLoader.loadImageView(imageView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicurl(), imageView);
            }
        } else if (bean.getIndexType() == 14) {
            // Type 14 is the only case that shows the extra badge view, beside the same thumbnail
            // logic as type 13.
            live_topic_bg.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            if (bean.getPicurl().isEmpty()) {
                imageView.setImageResource(R.drawable.basereslibrary_circle_topic_post);
            } else {
                ImageLoader.loadImageView(imageView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicurl(), imageView);
            }
        } else if (bean.getIndexType() == 15) {
            imageView.setVisibility(View.VISIBLE);
            if (bean.getPicurl().isEmpty()) {
                // Type 15 uses a generic default picture as its fallback.
                imageView.setImageResource(R.drawable.common_default_pic);
            } else {
                ImageLoader.loadImageView(imageView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicurl(), imageView);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends the given rows after the existing ones and redraws every item with
     * notifyDataSetChanged rather than a range insert.
     */
    public void setData(List<AboutMeInfoBean.ListBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setReplyClick(ReplyClick click) {
        mClick = click;
    }

    @Override
    public void onBindViewHolder(final CommentsViewHolder holder, int position) {
        final AboutMeInfoBean.ListBean bean = mData.get(position);
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.ivIcon);
        CommUserLevelUtils.getInstance().init(holder.ivLevel, bean.getRank());
        holder.tvName.setText(bean.getNickName());
        holder.tvBuild.setText(bean.getBuilding());
        holder.tvTime.setText(DateFormatUtil.parse(Long.valueOf(bean.getCreateTime())));
        // Only rows whose kinds is 1 show the reply button.
        holder.tvReply.setVisibility(bean.getKinds() == 1 ? View.VISIBLE : View.GONE);
        // When kinds is 1 and repType is 2, the content gets a fixed HTML label in front of it,
        // with its last word tinted #ff8900. Every other row shows its content unchanged.
        // CustomHtml then renders the string so the font tag takes effect.
        String comments = bean.getRepType() == 2 && bean.getKinds() == 1 ? "回复<font color='#ff8900'>我</font>：" + bean.getContent() : bean.getContent();
        holder.tvText.setText(CustomHtml.fromHtml(comments));
        setContentImage(holder.ivPic, holder.iv_topic_live, bean);
        holder.tvContent.setText(bean.getTitle());
        // Content taps route by indexType to a detail screen and pass topicId under the key that
        // screen reads. Types 1, 4 and 8, and any type without a branch, do nothing. Listeners are
        // set again on every bind so that a recycled holder always acts on its current row.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getIndexType() == 1) {
                    //无动作

                } else if (bean.getIndexType() == 2) {
                    Postcard postcard = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
                    postcard.withString("newsId", bean.getTopicId());
                    postcard.navigation();

                } else if (bean.getIndexType() == 3) {
                    //二手物品
                    Postcard postcard = ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity");
                    postcard.withString("newsId", bean.getTopicId());
                    postcard.navigation();

                } else if (bean.getIndexType() == 4) {
                    //无动作

                } else if (bean.getIndexType() == 5) {
                    //活动
                    Postcard postcard = ARouter.getInstance().build("/a02/04/activityDetail");
                    postcard.withString("targetId", bean.getTopicId());
                    postcard.navigation();

                } else if (bean.getIndexType() == 6) {
                    //合作

                    Postcard postcard = ARouter.getInstance().build("/a02/05/cooperationDetail");
                    postcard.withString("cooperationId", bean.getTopicId());
                    postcard.navigation();

                } else if (bean.getIndexType() == 7) {
                    //实名投票
                    Postcard postcard = ARouter.getInstance().build("/a02/06/realNameVoteDetail");
                    postcard.withString("id", bean.getTopicId());
                    postcard.navigation();

                } else if (bean.getIndexType() == 8) {
                    //送花，无动作

                } else if (bean.getIndexType() == 9) {
                    //互帮互助

                    Postcard postcard = ARouter.getInstance().build("/a03/09/MutualAssistanceDetailsActivity");
                    postcard.withString("topicSkillId", bean.getTopicId());
                    postcard.navigation();

                } else if (bean.getIndexType() == 10) {
                    //物品
                    switch (bean.getRedFlowerNum()) {
                        case 0:
                            Postcard p1 = ARouter.getInstance().build("/c01/07/goodsDetail");
                            p1.withString("goodsId", bean.getTopicId());
                            p1.navigation();
                            break;

                        case 1:
                            Postcard p2 = ARouter.getInstance().build("/c01/04/goodsDetail");
                            p2.withString("goodsId", bean.getTopicId());
                            p2.navigation();
                            break;

                        case 2:
                            Postcard p3 = ARouter.getInstance().build("/c02/05/goodsDetail");
                            p3.withString("goodsId", bean.getTopicId());
                            p3.navigation();
                            break;
                    }

                } else if (bean.getIndexType() == 13) {
                    //话题
                    Postcard p1 = ARouter.getInstance().build("/a16/06/topic_details_activity");
                    p1.withString("topicId", bean.getTopicId());
                    p1.navigation();
                } else if (bean.getIndexType() == 14) {
                    //直播
                    Postcard p2 = ARouter.getInstance().build("/a16/07/topic_live_activity");
                    p2.withString("topicId", bean.getTopicId());
                    p2.navigation();
                } else if (bean.getIndexType() == 15) {
                    Postcard postcard = ARouter.getInstance().build("/a06/04/goods_details_activity");
                    postcard.withString("simpleGoodsId", bean.getTopicId());
                    postcard.navigation();
                }


            }
        });
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time with getAdapterPosition, because the position
                // given at bind time can be stale after items move. It can be
                // RecyclerView.NO_POSITION if the holder is being removed. Nothing happens when no
                // listener is set.
                if (mClick != null)
                    mClick.onReplyClick(bean, holder.getAdapterPosition());
            }
        });
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps hand the row's userId to CommonToPersonalIndexUtils.
                CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
            }
        });
    }

    @Override
    public CommentsAdapter.CommentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the inflater does not apply the layout_ attributes on the
        // item's root, and RecyclerView gives the item default layout params.
        return new CommentsViewHolder(View.inflate(parent.getContext(), R.layout.common_g06_03_item_comments_and_like, null));
    }


    /**
     * Looks up each child view once per holder so that binding avoids repeated findViewById calls.
     * iv_icon is cast to RoundImageView, so the layout must declare it as one.
     */
    static class CommentsViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ivIcon;
        TextView tvName;
        TextView tvBuild;
        TextView tvTime;
        TextView tvReply;
        TextView tvText;
        TextView tvContent;
        LinearLayout llContent;
        ImageView ivPic;
        ImageView iv_topic_live;
        ImageView ivLevel;

        CommentsViewHolder(View itemView) {
            super(itemView);
            ivIcon = (RoundImageView) itemView.findViewById(R.id.iv_icon);
            ivLevel = (ImageView) itemView.findViewById(R.id.iv_level);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_content_icon);
            iv_topic_live = (ImageView) itemView.findViewById(R.id.iv_topic_live);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvBuild = (TextView) itemView.findViewById(R.id.tv_buildno);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvReply = (TextView) itemView.findViewById(R.id.tv_reply);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content_text);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * Callback for reply taps. It receives the row and the adapter position read at tap time.
     */
    public interface ReplyClick {
        void onReplyClick(AboutMeInfoBean.ListBean bean, int position);
    }
}
