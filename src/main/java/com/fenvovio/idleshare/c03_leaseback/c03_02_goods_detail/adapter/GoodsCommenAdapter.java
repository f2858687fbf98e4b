/*
 * Shows a comment list as one header row followed by one row per comment. Row 0 shows the tags and
 * total count set through `setLabel` and `setCount`, and row n+1 shows comment n from the list
 * filled by `addData`. Each comment row shows the author (or a placeholder when anonymous),
 * building, rating, time and text, up to four image thumbnails that open a zoom view, and a
 * complaint link. The "useful" and "unuseful" buttons depend on the comment's `isClick` state: in
 * state 0 a tap disables both and reports the vote through `ItemClick`; in states 1 and 2 the
 * chosen button is highlighted and both are locked.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.adapter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsNeedKnowHolder;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean.CommenBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Comments in display order. Row position minus one is the index into this list.
     */
    private List<CommenBean.CommentListBean> mCommenList = new ArrayList<>();
    /**
     * Vote callback. While it is null, vote taps do nothing.
     */
    private ItemClick mItemClick;
    /**
     * Header data, read only when row 0 is bound. The setters do not notify, so set these before
     * `addData`, or refresh afterwards.
     */
    private List<String> mTags;
    private int mCount;

    /**
     * Appends to the end and redraws every row.
     */
    public void addData(List<CommenBean.CommentListBean> list) {
        mCommenList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by a caller show only after the adapter is notified.
     */
    public List<CommenBean.CommentListBean> getData() {
        return mCommenList;
    }

    /**
     * `position` is the adapter position, header included, so the comment's index is `position -
     * 1`. The handlers are attached only while `isClick` is 0, so `isClick` always arrives as 0.
     */
    public interface ItemClick {
        /**
         * 有用
         */
        void useful(String commendId, int isClick, int position);

        /**
         * 无用
         */
        void unuseful(String commendId, int isClick, int position);
    }

    public static class CommenViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView userIcon;
        public RoundImageView userLevel;
        public TextView userNickName;
        public TextView userBuildNo;
        public RatingBar userRating;
        public TextView userCommentCreateTime;
        public TextView userComplaints;
        public TextView userCommentContent;

        public LinearLayout ll_comment_imgs;
        /**
         * Four thumbnail slots. The fourth sits inside `rl_four_parent` with a count label over
         * it.
         */
        public ImageView iv_one, iv_two, iv_three;
        public ImageView iv_four;
        public RelativeLayout rl_four_parent;
        public TextView tv_img_count;

        public TextView tvUseful, tvUnUseful;

        public CommenViewHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.iv_goods_detail_user_icon);
            userLevel = itemView.findViewById(R.id.iv_goods_detail_user_level);
            userNickName = itemView.findViewById(R.id.tv_goods_detail_user_nickName);
            userBuildNo = itemView.findViewById(R.id.tv_goods_detail_user_build_no);
            userRating = itemView.findViewById(R.id.rating_goods_detail_user);
            userCommentCreateTime = itemView.findViewById(R.id.tv_goods_detail_user_create_time);
            userComplaints = itemView.findViewById(R.id.tv_goods_detail_user_complaints);
            userCommentContent = itemView.findViewById(R.id.tv_goods_detail_user_content);

            ll_comment_imgs = itemView.findViewById(R.id.ll_comment_imgs);
            iv_one = itemView.findViewById(R.id.iv_goods_detail_user_one);
            iv_two = itemView.findViewById(R.id.iv_goods_detail_user_two);
            iv_three = itemView.findViewById(R.id.iv_goods_detail_user_three);
            iv_four = itemView.findViewById(R.id.iv_goods_detail_user_four);
            rl_four_parent = itemView.findViewById(R.id.iv_goods_detail_user_four_parent);
            tv_img_count = itemView.findViewById(R.id.tv_goods_detail_user_img_count);

            tvUseful = itemView.findViewById(R.id.tv_useful);
            tvUnUseful = itemView.findViewById(R.id.tv_unuseful);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows one row.
        return mCommenList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header; every other row is a comment (type 1).
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Reuses the header holder from the goods-detail notice layout. `bindTitle` hides the notice
     * parts.
     */
    static class TitleVieHolder extends GoodsNeedKnowHolder {

        public TitleVieHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TitleVieHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_need_know, null));
        } else {
            return new CommenViewHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_comment, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindTitle((TitleVieHolder) holder);
        } else {
            // Shifts past the header row: row 1 binds comment 0.
            bindItem((CommenViewHolder) holder, position - 1);
        }
    }

    /**
     * 绑定头部
     */
    private void bindTitle(TitleVieHolder holder) {
        if (mTags == null || mTags.isEmpty()) {
            holder.labelView.setVisibility(View.GONE);
        }
        holder.labelView.setLables(mTags);
        // Fills the count into the header text; `%s` prints the int as is.
        holder.tvCommentCount.setText(String.format("\u5171%s\u6761\u8bc4\u8bba", mCount));
        holder.tvNeedKnow.setVisibility(View.GONE);
        holder.tv_need_know_title.setVisibility(View.GONE);
        holder.tv_need_know_title_driver.setVisibility(View.GONE);
        holder.tv_need_know_title_driver_top.setVisibility(View.GONE);
    }

    /**
     * 绑定条目
     */
    private void bindItem(CommenViewHolder holder, int position) {
        CommenBean.CommentListBean bean = mCommenList.get(position);


        // A negative rank hides the level badge.
        if (bean.getRank() >= 0) {
            holder.userLevel.setVisibility(View.VISIBLE);
            CommUserLevelUtils.getInstance().init(holder.userLevel, bean.getRank());
        } else {
            holder.userLevel.setVisibility(View.GONE);
        }
        // 是否匿名用户 0；正常用户；1：匿名用户
        if (bean.getAnonym() == 0) {
            holder.userNickName.setText(bean.getNickName());
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.userIcon);
            holder.userLevel.setVisibility(View.VISIBLE);

            // The avatar opens the author's page. Anonymous rows clear the listener, so a recycled
            // row cannot keep an earlier author's handler.
            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
                }
            });
        } else {
            holder.userLevel.setVisibility(View.GONE);
            holder.userNickName.setText("\u533f\u540d");
            holder.userIcon.setImageBitmap(BitmapFactory.decodeResource(holder.itemView.getResources(), R.drawable.icon_header_default));
            holder.userIcon.setOnClickListener(null);

        }
        // `getBuilding()` must not be null. Both branches set text, colour and background, so a
        // recycled row keeps nothing from the comment it showed before.
        if (!bean.getBuilding().isEmpty()) {
            holder.userBuildNo.setVisibility(View.VISIBLE);
            holder.userBuildNo.setText(bean.getBuilding());
            holder.userBuildNo.setTextColor(Color.WHITE);
            holder.userBuildNo.setBackgroundResource(R.drawable.im_item_group_member_list_builno_bg);
        } else {
            holder.userBuildNo.setVisibility(View.GONE);
            holder.userBuildNo.setText(bean.getBuilding());
            holder.userBuildNo.setTextColor(Color.parseColor("#999999"));
            holder.userBuildNo.setBackground(new ColorDrawable(Color.WHITE));
        }

        holder.userRating.setRating(bean.getStarLevel());
        // `createTime` is a numeric string read as a long. A value that isn't a number throws
        // `NumberFormatException`.
        holder.userCommentCreateTime.setText(DateFormatUtil.parse(Long.valueOf(bean.getCreateTime())));
        holder.userCommentContent.setText(bean.getContent());

        // Opens the complaint screen for this comment, keyed by its comment id.
        holder.userComplaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard baseRouter = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                baseRouter.withString("title", "\u8bc4\u8bba\u6295\u8bc9");
                baseRouter.withInt("source", 303); // 物品评论, as the city goods' comments
                baseRouter.withString("anyId", bean.getCommentId());
                baseRouter.navigation();
            }
        });

        if (bean.getPicUriList() != null && !bean.getPicUriList().isEmpty()) {

            holder.ll_comment_imgs.setVisibility(View.VISIBLE);
            // Only the first four images fill slots. With 6 images, slots one to four load and the
            // label reads "6". With exactly 4, the label is set to "4" but stays hidden by the
            // check below.
            for (int i = 0; i < bean.getPicUriList().size(); i++) {
                if (i == 0) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(i), holder.iv_one);
                }
                if (i == 1) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(i), holder.iv_two);
                }
                if (i == 2) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(i), holder.iv_three);
                }

                if (i == 3) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(i), holder.iv_four);
                    holder.tv_img_count.setText(String.valueOf(bean.getPicUriList().size()));
                }
            }
            // INVISIBLE keeps the empty slots' space, so the shown thumbnails stay in place. Slot
            // one is not toggled here.
            holder.iv_two.setVisibility(bean.getPicUriList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.iv_three.setVisibility(bean.getPicUriList().size() > 2 ? View.VISIBLE : View.INVISIBLE);
            holder.rl_four_parent.setVisibility(bean.getPicUriList().size() > 3 ? View.VISIBLE : View.INVISIBLE);
            // The count label appears only when there are more images than slots.
            if (bean.getPicUriList().size() > 4) {
                holder.tv_img_count.setVisibility(View.VISIBLE);
            } else {
                holder.tv_img_count.setVisibility(View.GONE);
            }
        } else {
            holder.ll_comment_imgs.setVisibility(View.GONE);
        }

        // 图片大图浏览地址
        final ArrayList<String> urls = new ArrayList<>();
        // Holds every image, not just the first four, so the zoom view can page through all of
        // them.
        if (bean.getPicUriList() != null) {
            for (String uri : bean.getPicUriList()) {
                urls.add(AppConfig.SERVER_RESOURCE_URL + uri);
            }
        }
        // Each slot opens the zoom view at its own index in `urls`.
        holder.iv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard baseRouter = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                baseRouter.withStringArrayList("urls", urls);
                baseRouter.withInt("position", 0);
                baseRouter.navigation();
            }
        });
        holder.iv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard baseRouter = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                baseRouter.withStringArrayList("urls", urls);
                baseRouter.withInt("position", 1);
                baseRouter.navigation();
            }
        });
        holder.iv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard baseRouter = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                baseRouter.withStringArrayList("urls", urls);
                baseRouter.withInt("position", 2);
                baseRouter.navigation();
            }
        });
        holder.iv_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard baseRouter = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                baseRouter.withStringArrayList("urls", urls);
                baseRouter.withInt("position", 3);
                baseRouter.navigation();
            }
        });


        TextView tv_useful = holder.tvUseful;
        final TextView tv_unuseful = holder.tvUnUseful;

        // Resets both buttons to their not-voted look first, because rows are recycled. State 1
        // then restyles only "useful" and state 2 only "unuseful".
        tv_useful.setTextColor(Color.parseColor("#666666"));
        tv_unuseful.setTextColor(Color.parseColor("#666666"));

        Drawable drawable = tv_useful.getResources().getDrawable(R.drawable.common_face_small_n);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable drawable1 = tv_useful.getResources().getDrawable(R.drawable.common_face_cry_n);
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());

        tv_useful.setCompoundDrawables(drawable, null, null, null);
        tv_unuseful.setCompoundDrawables(drawable1, null, null, null);


        // State 0, not voted yet: both buttons are enabled and get handlers. Other values keep the
        // reset look and their old handlers.
        if (bean.getIsClick() == 0) {
            tv_useful.setTextColor(Color.parseColor("#666666"));
            tv_unuseful.setTextColor(Color.parseColor("#666666"));
            Drawable drawable2 = tv_useful.getResources().getDrawable(R.drawable.common_face_small_n);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            Drawable drawable3 = tv_useful.getResources().getDrawable(R.drawable.common_face_cry_n);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());

            tv_useful.setCompoundDrawables(drawable2, null, null, null);
            tv_unuseful.setCompoundDrawables(drawable3, null, null, null);
            tv_useful.setEnabled(true);
            tv_unuseful.setEnabled(true);

            tv_useful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        // When offline this shows a toast, and the vote is still reported.
                        if (!NetUtils.isConnected(holder.itemView.getContext())) {
                            ToastUtil.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                        }
                        // Disabling both right away blocks a second vote while the first is
                        // pending. They are enabled again only when the row is rebound in state 0.
                        tv_useful.setEnabled(false);
                        tv_unuseful.setEnabled(false);
                        mItemClick.useful(bean.getCommentId(), bean.getIsClick(), holder.getAdapterPosition());
                    }
                }
            });

            tv_unuseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        if (!NetUtils.isConnected(holder.itemView.getContext())) {
                            ToastUtil.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                        }
                        tv_useful.setEnabled(false);
                        tv_unuseful.setEnabled(false);
                        mItemClick.unuseful(bean.getCommentId(), bean.getIsClick(), holder.getAdapterPosition());
                    }
                }
            });
        } else if (bean.getIsClick() == 1) {
            tv_useful.setTextColor(Color.parseColor("#ff8900"));
            Drawable drawable2 = tv_useful.getResources().getDrawable(R.drawable.common_face_small_p);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            tv_useful.setCompoundDrawables(drawable2, null, null, null);
            tv_useful.setEnabled(false);
            tv_unuseful.setEnabled(false);
            tv_useful.setOnClickListener(null);
            tv_unuseful.setOnClickListener(null);
        } else if (bean.getIsClick() == 2) {
            tv_unuseful.setTextColor(Color.parseColor("#ff8900"));
            Drawable drawable3 = tv_useful.getResources().getDrawable(R.drawable.common_face_cry_p);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            tv_unuseful.setCompoundDrawables(drawable3, null, null, null);
            tv_unuseful.setEnabled(false);
            tv_useful.setEnabled(false);
            tv_useful.setOnClickListener(null);
            tv_unuseful.setOnClickListener(null);
        }
        // Both vote counts are filled in for every state.
        tv_useful.setText(String.format("\u6709\u7528\uff08%s\uff09", bean.getOkSum()));
        tv_unuseful.setText(String.format("\u65e0\u7528\uff08%s\uff09", bean.getNgSum()));

        // Hides the complaint link on the user's own named comments. The id is compared with the
        // stored "userId" (default ""); `getUserId()` must not be null.
        if (bean.getUserId().equals(SpUtils.get("userId", "")) && bean.getAnonym() == 0) {
            holder.userComplaints.setVisibility(View.GONE);
        } else {
            holder.userComplaints.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Neither setter redraws the header.
     */
    public void setLabel(List<String> tags) {
        mTags = tags;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public void setOnItemClick(ItemClick itemClick) {
        mItemClick = itemClick;
    }
}
