/*
 * Backs a RecyclerView of circle posts that can have one header row. Callers fill the internal
 * list through setData, addData or clearData, and each of these triggers a full refresh. While a
 * header view is set, it takes adapter position 0, the item count is one higher, and a post's list
 * index is its adapter position minus one. Each post row inflates one shared layout holding six
 * panels. Binding shows the panel chosen by the post's showType and isOperate and hides the rest.
 * Taps on the row and on the two vote buttons go to caller-set listeners, and changeView switches
 * a post to the voted panel.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PointBean;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter position p maps to mData index p when headerView is null and to p - 1 otherwise, so with
 * a header, position 3 binds mData.get(2).
 */
public class CirclePostNewAdapter extends RecyclerView.Adapter<CirclePostNewAdapter.CirclePostViewHolder> {
    /**
     * Used to load the vote drawables, to build the nested image adapter and grid manager, and to
     * create the throwaway TextView in getNikeString.
     */
    private Context context;

    /**
     * The adapter owns this list, and getData returns this same object, so edits made through it
     * reach the screen only after a notify call.
     */
    private List<PointBean.PostListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private CirclePostBtnClickListener mBtnClickListener;
    private CirclePostItemClickListener mItemClickListener;
    /**
     * Null means no header row. When set, it becomes the item view of the holder at position 0 and
     * shifts every post down by one position.
     */
    private View headerView;
    /**
     * Replaced by a new image adapter each time a showType 6 post is bound, so it refers only to
     * the adapter from the most recent such bind.
     */
    private CirclePostImageAdapter postImageAdapter;

    public CirclePostNewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 首次加载数据时用  或者 刷新数据时用
     *
     * @param data
     */
    public void setData(List<PointBean.PostListBean> data) {
        // Clearing first makes the list equal to data afterwards. Because addAll copies the
        // elements, later changes to the caller's list are not seen here.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 增加数据
     *
     * @param data
     */
    public void addData(List<PointBean.PostListBean> data) {
        // Appends after the existing posts without touching them. The full notify then rebinds
        // every row, not only the new ones.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 得到所有数据
     *
     * @return
     */
    public List<PointBean.PostListBean> getData() {
        return mData;
    }

    /**
     * 设置头部
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        // Setting a header changes getItemCount and every post's adapter position, so a full
        // refresh is used rather than an insert notification.
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * 隐藏顶部
     */
    public void delHeaderView() {
        this.headerView = null;
        notifyDataSetChanged();
    }

    @Override
    public CirclePostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CirclePostViewHolder holder;
        // 8001: 头部, 8000: 普通条目
        if (viewType == AppConfig.TYPE_HEADER) {
            // The header holder wraps the caller's view as it is, and its findViewById lookups run
            // on that view, but onBindViewHolder never binds header rows.
            holder = new CirclePostViewHolder(headerView);
        } else {
            // Every post row uses this single layout containing all six panels. Binding picks the
            // panel to show, so there is only one normal view type.
            View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_topic_circle, parent, false);
            holder = new CirclePostViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final CirclePostViewHolder holder, final int position) {
        // Header rows skip this whole block and get no binding. Only normal rows are mapped to a
        // post.
        if (getItemViewType(position) == AppConfig.TYPE_NORMAL) {
            int realPosition = headerView == null ? position : position - 1;
            final PointBean.PostListBean postListBean = mData.get(realPosition);
            // showType selects the panel: 0 is the vote panel (ll_post_2 before voting, ll_post_3
            // after), 1 and 2 use ll_post_1, 3 and 4 use ll_post_4, 5 uses ll_post_6, and 6 uses
            // ll_post_5. Any other value changes no visibility, so the panels stay as the recycled
            // view last showed them.
            int showType = postListBean.getShowType();
            if (showType == 0) {

                //投票样式
                holder.ll_post_1.setVisibility(View.GONE);
                holder.ll_post_4.setVisibility(View.GONE);
                holder.ll_post_5.setVisibility(View.GONE);
                holder.ll_post_6.setVisibility(View.GONE);

                int isOperate = postListBean.getIsOperate();
                // isOperate 1 shows the result panel ll_post_3 with percentages and a bar. Any
                // other value shows panel ll_post_2 instead.
                if (isOperate == 1) {
                    //已经投票
                    holder.ll_post_3.setVisibility(View.VISIBLE);
                    holder.ll_post_2.setVisibility(View.GONE);
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_3);
                    holder.iv_level_3.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
                    holder.tv_nickname_3.setText(postListBean.getNickName());
                    String building = postListBean.getBuilding();
                    // TextUtils.isEmpty treats null and "" alike. Hiding the label in that case
                    // stops a recycled row from still showing the previous post's building.
                    if (TextUtils.isEmpty(building)) {
                        holder.tv_build_num_3.setVisibility(View.GONE);
                    } else {
                        holder.tv_build_num_3.setVisibility(View.VISIBLE);
                        holder.tv_build_num_3.setText(postListBean.getBuilding());
                    }
                    holder.tv_time_3.setText(DateFormatUtil.parse(postListBean.getCreateTime()));

                    int isOperateVal = postListBean.getIsOperateVal();
                    // isOperateVal 1 puts the stand icon on tv_zc, and any other value puts the
                    // oppose icon on tv_fd. The other label's drawables are cleared each time
                    // because a recycled row keeps its old compound drawables.
                    if (isOperateVal == 1) {
                        Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_point_stand);
                        holder.tv_zc.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                        // Compound drawable padding is given in pixels, not dp.
                        holder.tv_zc.setCompoundDrawablePadding(3);
                        holder.tv_fd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        holder.tv_zc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_point_oppose);
                        holder.tv_fd.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                        holder.tv_fd.setCompoundDrawablePadding(3);
                    }


                    // sum is the total vote count and fs is ng's share as a whole percent. For
                    // example, ng 1 and ok 2 give sum 3; 1 * 100 / 3 = 33.33, which rounds to 33.
                    // tv_fd_num then shows 33%, tv_zc_num shows 67%, and the bar is set to 33.
                    double sum = postListBean.getNg() + postListBean.getOk();
                    double fs = Math.round(postListBean.getNg() * 100 / sum);
                    // This branch also covers the case where both counts are 0. It shows 100% on
                    // tv_zc_num with an empty bar, and fs is not used.
                    if (postListBean.getNg() == 0) {
                        holder.tv_fd_num.setVisibility(View.GONE);
                        holder.tv_zc_num.setVisibility(View.VISIBLE);
                        holder.tv_zc_num.setText("100%");
                        holder.pb_sum.setProgress(0);
                    } else {
                        holder.tv_fd_num.setVisibility(View.VISIBLE);
                        // Here only ng has votes, so the bar is full and only tv_fd_num is shown,
                        // at 100%.
                        if (postListBean.getOk() == 0) {
                            holder.tv_zc_num.setVisibility(View.GONE);
                            holder.tv_fd_num.setText("100%");
                            holder.pb_sum.setProgress(100);

                        } else {
                            holder.tv_zc_num.setVisibility(View.VISIBLE);
                            holder.tv_fd_num.setText(isDouble(fs) + "%");
                            holder.tv_zc_num.setText(isDouble((100 - fs)) + "%");
                            holder.pb_sum.setProgress((int) fs);
                            // Both labels get width 0 with weights fs and 100 - fs, so each one
                            // sits over its own share of the bar. With weights 33 and 67,
                            // tv_fd_num gets about a third of the space left after the margins.
                            // The margins are raw pixels: a left margin on tv_fd_num and a right
                            // margin on tv_zc_num.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.tv_fd_num.getLayoutParams();
                            lp.leftMargin = 90;
                            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            lp.width = 0;
                            lp.gravity = Gravity.CENTER;
                            lp.weight = (float) fs;
                            holder.tv_fd_num.setLayoutParams(lp);
                            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.tv_zc_num.getLayoutParams();
                            lp2.rightMargin = 54;
                            lp2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            lp2.width = 0;
                            lp2.gravity = Gravity.CENTER;
                            lp2.weight = (float) (100 - fs);
                            holder.tv_zc_num.setLayoutParams(lp2);
                        }
                    }
                    holder.tv_three_title.setText(postListBean.getTitle());
                    holder.tv_from_nickname_3.setText("来自  "+postListBean.getSrcText()+"    ");
                    holder.tv_from_comment_3.setText(postListBean.getCommentNum() + "评论");
                } else {
                    // Before voting, ll_post_2 shows the author, time and title. The vote buttons
                    // wired up below this branch carry the taps.
                    holder.ll_post_3.setVisibility(View.GONE);
                    holder.ll_post_2.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_2);
                    holder.iv_level_2.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
                    holder.tv_nickname_2.setText(postListBean.getNickName());
                    String building = postListBean.getBuilding();
                    if (TextUtils.isEmpty(building)) {
                        holder.tv_build_num_2.setVisibility(View.GONE);
                    } else {
                        holder.tv_build_num_2.setVisibility(View.VISIBLE);
                        holder.tv_build_num_2.setText(postListBean.getBuilding());
                    }
                    holder.tv_time_2.setText(DateFormatUtil.parse(postListBean.getCreateTime()));
                    holder.tv_two_title.setText(postListBean.getTitle());
                    holder.tv_from_nickname_2.setText("来自  "+postListBean.getSrcText()+"    ");
                    holder.tv_from_comment_2.setText(postListBean.getCommentNum() + "评论");
                }
            } else if (showType == 1 || showType == 2) {

                holder.ll_post_1.setVisibility(View.VISIBLE);
                holder.ll_post_2.setVisibility(View.GONE);
                holder.ll_post_3.setVisibility(View.GONE);
                holder.ll_post_4.setVisibility(View.GONE);
                holder.ll_post_5.setVisibility(View.GONE);
                holder.ll_post_6.setVisibility(View.GONE);
                // showType 1 always shows the fixed topic icon. showType 2 shows the first
                // picture, or the default picture when the picture list is empty.
                if (showType == 1) {
                    holder.iv_topic.setImageResource(R.drawable.neighborhoodlife_circle_topic_post);
                } else if (postListBean.getPicList().isEmpty()) {
                    holder.iv_topic.setImageResource(R.drawable.common_default_pic);
                } else {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getPicList().get(0), holder.iv_topic);
                }
                holder.tv_one_title.setText(postListBean.getTitle());
                holder.tv_from_nickname_1.setText("来自  "+postListBean.getSrcText()+"    ");
                // In this panel the creation time is appended to the comment count text instead of
                // having its own view.
                holder.tv_from_comment_1.setText(postListBean.getCommentNum() + "评论" + "    " + DateFormatUtil.parse(postListBean.getCreateTime()));

            } else if (showType == 3 || showType == 4) {
                holder.ll_post_1.setVisibility(View.GONE);
                holder.ll_post_2.setVisibility(View.GONE);
                holder.ll_post_3.setVisibility(View.GONE);
                holder.ll_post_4.setVisibility(View.VISIBLE);
                holder.ll_post_5.setVisibility(View.GONE);
                holder.ll_post_6.setVisibility(View.GONE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_4);
                holder.iv_level_4.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
                holder.tv_nickname_4.setText(postListBean.getNickName());
                String building = postListBean.getBuilding();
                if (TextUtils.isEmpty(building)) {
                    holder.tv_build_num_4.setVisibility(View.GONE);
                } else {
                    holder.tv_build_num_4.setVisibility(View.VISIBLE);
                    holder.tv_build_num_4.setText(postListBean.getBuilding());
                }
                holder.tv_time_4.setText(DateFormatUtil.parse(postListBean.getCreateTime()));
                // Same rule as in panel ll_post_1: showType 3 shows the fixed icon, and showType 4
                // shows the first picture or the default one.
                if (showType == 3) {
                    holder.iv_topic_4.setImageResource(R.drawable.neighborhoodlife_circle_topic_post);
                } else {
                    if (postListBean.getPicList().isEmpty()){
                        holder.iv_topic_4.setImageResource(R.drawable.common_default_pic);
                    }else {
                        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getPicList().get(0), holder.iv_topic_4);
                    }
                }
                holder.tv_four_title.setText(postListBean.getTitle());
               // Only this panel passes the source text through getNikeString, so long texts are
               // shortened here and nowhere else.
               holder.tv_from_nickname_4.setText("来自  "+getNikeString(postListBean.getSrcText())+"    ");
                holder.tv_from_comment_4.setText(postListBean.getCommentNum() + "评论");
            } else if (showType == 5) {
                //单图片
                holder.ll_post_1.setVisibility(View.GONE);
                holder.ll_post_2.setVisibility(View.GONE);
                holder.ll_post_3.setVisibility(View.GONE);
                holder.ll_post_4.setVisibility(View.GONE);
                holder.ll_post_5.setVisibility(View.GONE);
                holder.ll_post_6.setVisibility(View.VISIBLE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_6);
                holder.iv_level_6.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
                holder.tv_nickname_6.setText(postListBean.getNickName());
                holder.tv_time_6.setText(DateFormatUtil.parse(postListBean.getCreateTime()));
                String building = postListBean.getBuilding();
                if (TextUtils.isEmpty(building)) {
                    holder.tv_build_num_6.setVisibility(View.GONE);
                } else {
                    holder.tv_build_num_6.setVisibility(View.VISIBLE);
                    holder.tv_build_num_6.setText(postListBean.getBuilding());
                }
                // Only the first picture is shown. An empty list falls back to the default image.
                if (postListBean.getPicList().isEmpty()){
                    holder.iv_pic.setImageResource(R.drawable.common_default_pic);
                }else {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getPicList().get(0), holder.iv_pic);
                }
                holder.tv_six_title.setText(postListBean.getTitle());
               holder.tv_from_nickname_6.setText("来自  "+postListBean.getSrcText()+"    ");
                holder.tv_from_comment_6.setText(postListBean.getCommentNum() + "评论");
            } else if (showType == 6) {
                //多图片样式
                holder.ll_post_1.setVisibility(View.GONE);
                holder.ll_post_2.setVisibility(View.GONE);
                holder.ll_post_3.setVisibility(View.GONE);
                holder.ll_post_4.setVisibility(View.GONE);
                holder.ll_post_5.setVisibility(View.VISIBLE);
                holder.ll_post_6.setVisibility(View.GONE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_5);
                holder.iv_level_5.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
                holder.tv_nickname_5.setText(postListBean.getNickName());
                String building = postListBean.getBuilding();
                if (TextUtils.isEmpty(building)) {
                    holder.tv_build_num_5.setVisibility(View.GONE);
                } else {
                    holder.tv_build_num_5.setVisibility(View.VISIBLE);
                    holder.tv_build_num_5.setText(postListBean.getBuilding());
                }
                holder.tv_time_5.setText(DateFormatUtil.parse(postListBean.getCreateTime()));

                // A fresh image adapter and a three-column grid manager are set on every bind, so
                // a recycled row's nested grid never keeps the previous post's pictures.
                postImageAdapter = new CirclePostImageAdapter(context);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                holder.rv_post_image.setLayoutManager(layoutManager);
                holder.rv_post_image.setAdapter(postImageAdapter);
                postImageAdapter.setData(postListBean.getPicList());
                // 没有分割线时 getItemDecorationAt 抛出异常，此时才添加，避免重复添加
                try {
                    holder.rv_post_image.getItemDecorationAt(0);
                } catch (IndexOutOfBoundsException e) {
                    // Three columns with 5dp spacing converted to pixels, matching the column
                    // count of the grid manager above.
                    GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5f), false);
                    holder.rv_post_image.addItemDecoration(decoration);
                }
                holder.tv_five_title.setText(postListBean.getTitle());
                holder.tv_from_nickname_5.setText("来自  "+postListBean.getSrcText()+"    ");
                holder.tv_from_comment_5.setText(postListBean.getCommentNum() + "评论");

            }


            // These listeners are set on every normal row whatever its showType. The buttons are
            // looked up with the second panel's views, and taps are dropped while no button
            // listener has been set.
            holder.tv_btn_fd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        // position is the adapter position captured at bind time, header included.
                        // changeView expects a position in this same form.
                        mBtnClickListener.onFdClick(v, position, postListBean.getTopicId());
                    }
                }
            });

            holder.tv_btn_zc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onZcClick(v, position, postListBean.getTopicId());
                    }
                }
            });

            // Row taps report the adapter position together with the post's topic id, post type
            // and circle id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, position, postListBean.getTopicId(), postListBean.getPostType(), postListBean.getCircleId());
                    }

                }
            });


            // Touches on the nested image grid are passed to the row's own touch handling, so
            // tapping the pictures acts like tapping the row. The row's return value decides
            // whether the event counts as consumed.
            holder.rv_post_image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return holder.itemView.onTouchEvent(event);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Adds one position for the header when there is one; for example, 10 posts plus a header
        // return 11.
        int itemCount = mData.size();
        return headerView == null ? itemCount : itemCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while headerView is set. Every other
        // position is a post.
        return headerView != null && position == 0 ? AppConfig.TYPE_HEADER : AppConfig.TYPE_NORMAL;
    }

    /**
     * A null listener turns row taps into no-ops, because the click handler checks for null.
     */
    public void setOnItemClickListener(CirclePostItemClickListener listener) {
        mItemClickListener = listener;
    }


    /**
     * Replacing this listener also changes which object receives taps on rows that were already
     * bound, since the handlers read the field at tap time.
     */
    public void setOnBtnClickListener(CirclePostBtnClickListener listener) {
        mBtnClickListener = listener;
    }


    /**
     * 按钮点击回调接口
     */
    public interface CirclePostBtnClickListener {
        /**
         * Called when tv_btn_fd is tapped, with the bind-time adapter position and the post's
         * topic id.
         */
        void onFdClick(View v, int position, String topicId);

        /**
         * Called when tv_btn_zc is tapped, with the same arguments as onFdClick.
         */
        void onZcClick(View v, int position, String topicId);
    }

    /**
     * item点击回调接口
     */
    public interface CirclePostItemClickListener {
        /**
         * postType and circleId are passed straight from the bound post without any conversion.
         */
        void onItemClick(View v, int position, String topicId, int postType, String circleId);
    }

    /**
     * Looks up every panel's views once per holder. Binding then only toggles panel visibility and
     * fills in the chosen panel.
     */
    public class CirclePostViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_post_1;
        AutoTextView tv_one_title;
        ImageView iv_topic;
        TextView tv_from_nickname_1;
        TextView tv_from_comment_1;

        LinearLayout ll_post_2;
        CircleImageView iv_head_img_2;
        ImageView iv_level_2;
        TextView tv_nickname_2;
        TextView tv_build_num_2;
        TextView tv_time_2;
        TextView tv_two_title;
        TextView tv_btn_fd;
        TextView tv_btn_zc;
        TextView tv_from_nickname_2;
        TextView tv_from_comment_2;

        LinearLayout ll_post_3;
        CircleImageView iv_head_img_3;
        ImageView iv_level_3;
        TextView tv_nickname_3;
        TextView tv_build_num_3;
        TextView tv_time_3;
        TextView tv_three_title;
        TextView tv_fd_num;
        TextView tv_zc_num;
        TextView tv_fd;
        ProgressBar pb_sum;
        TextView tv_zc;
        TextView tv_from_nickname_3;
        TextView tv_from_comment_3;

        LinearLayout ll_post_4;
        CircleImageView iv_head_img_4;
        ImageView iv_level_4;
        TextView tv_nickname_4;
        TextView tv_build_num_4;
        TextView tv_time_4;
        AutoTextView tv_four_title;
        ImageView iv_topic_4;
        TextView tv_from_nickname_4;
        TextView tv_from_comment_4;

        LinearLayout ll_post_5;
        CircleImageView iv_head_img_5;
        ImageView iv_level_5;
        TextView tv_nickname_5;
        TextView tv_build_num_5;
        TextView tv_time_5;
        AutoTextView tv_five_title;
        RecyclerView rv_post_image;
        TextView tv_from_nickname_5;
         TextView tv_from_comment_5;

        LinearLayout ll_post_6;
        CircleImageView iv_head_img_6;
        ImageView iv_level_6;
        TextView tv_nickname_6;
        TextView tv_build_num_6;
        TextView tv_time_6;
        AutoTextView tv_six_title;
        ImageView iv_pic;
        TextView tv_from_nickname_6;
       TextView tv_from_comment_6;

        public CirclePostViewHolder(View itemView) {
            super(itemView);

            // The lookups are grouped by panel, in the same order as the field groups above.
            ll_post_1 = (LinearLayout) itemView.findViewById(R.id.ll_post_1);
            tv_one_title = (AutoTextView) itemView.findViewById(R.id.tv_one_title);
            tv_from_nickname_1 = (TextView) itemView.findViewById(R.id.tv_from_nickname_1);
            tv_from_comment_1 = (TextView) itemView.findViewById(R.id.tv_from_comment_1);
            iv_topic = (ImageView) itemView.findViewById(R.id.iv_topic);

            ll_post_2 = (LinearLayout) itemView.findViewById(R.id.ll_post_2);
            iv_head_img_2 = (CircleImageView) itemView.findViewById(R.id.iv_head_img_2);
            iv_level_2 = (ImageView) itemView.findViewById(R.id.iv_level_2);
            tv_nickname_2 = (TextView) itemView.findViewById(R.id.tv_nickname_2);
            tv_build_num_2 = (TextView) itemView.findViewById(R.id.tv_build_num_2);
            tv_time_2 = (TextView) itemView.findViewById(R.id.tv_time_2);
            tv_two_title = (TextView) itemView.findViewById(R.id.tv_two_title);
            tv_btn_fd = (TextView) itemView.findViewById(R.id.tv_btn_fd);
            tv_btn_zc = (TextView) itemView.findViewById(R.id.tv_btn_zc);
            tv_from_nickname_2 = (TextView) itemView.findViewById(R.id.tv_from_nickname_2);
           tv_from_comment_2 = (TextView) itemView.findViewById(R.id.tv_from_comment_2);

            ll_post_3 = (LinearLayout) itemView.findViewById(R.id.ll_post_3);
            iv_head_img_3 = (CircleImageView) itemView.findViewById(R.id.iv_head_img_3);
            iv_level_3 = (ImageView) itemView.findViewById(R.id.iv_level_3);
            tv_nickname_3 = (TextView) itemView.findViewById(R.id.tv_nickname_3);
            tv_build_num_3 = (TextView) itemView.findViewById(R.id.tv_build_num_3);
            tv_time_3 = (TextView) itemView.findViewById(R.id.tv_time_3);
            tv_three_title = (TextView) itemView.findViewById(R.id.tv_three_title);
            tv_fd_num = (TextView) itemView.findViewById(R.id.tv_fd_num);
            tv_zc_num = (TextView) itemView.findViewById(R.id.tv_zc_num);
            tv_fd = (TextView) itemView.findViewById(R.id.tv_fd);
            pb_sum = (ProgressBar) itemView.findViewById(R.id.pb_sum);
            tv_zc = (TextView) itemView.findViewById(R.id.tv_zc);
            tv_from_nickname_3 = (TextView) itemView.findViewById(R.id.tv_from_nickname_3);
            tv_from_comment_3 = (TextView) itemView.findViewById(R.id.tv_from_comment_3);

            ll_post_4 = (LinearLayout) itemView.findViewById(R.id.ll_post_4);
            iv_head_img_4 = (CircleImageView) itemView.findViewById(R.id.iv_head_img_4);
            iv_level_4 = (ImageView) itemView.findViewById(R.id.iv_level_4);
            tv_nickname_4 = (TextView) itemView.findViewById(R.id.tv_nickname_4);
            tv_build_num_4 = (TextView) itemView.findViewById(R.id.tv_build_num_4);
            tv_time_4 = (TextView) itemView.findViewById(R.id.tv_time_4);
            tv_four_title = (AutoTextView) itemView.findViewById(R.id.tv_four_title);
            tv_from_nickname_4 = (TextView) itemView.findViewById(R.id.tv_from_nickname_4);
            tv_from_comment_4 = (TextView) itemView.findViewById(R.id.tv_from_comment_4);
            iv_topic_4 = (ImageView) itemView.findViewById(R.id.iv_topic_4);

            ll_post_5 = (LinearLayout) itemView.findViewById(R.id.ll_post_5);
            iv_head_img_5 = (CircleImageView) itemView.findViewById(R.id.iv_head_img_5);
            iv_level_5 = (ImageView) itemView.findViewById(R.id.iv_level_5);
            tv_nickname_5 = (TextView) itemView.findViewById(R.id.tv_nickname_5);
            tv_build_num_5 = (TextView) itemView.findViewById(R.id.tv_build_num_5);
            tv_time_5 = (TextView) itemView.findViewById(R.id.tv_time_5);
            tv_five_title = (AutoTextView) itemView.findViewById(R.id.tv_five_title);
            rv_post_image = (RecyclerView) itemView.findViewById(R.id.rv_post_image);
            tv_from_nickname_5 = (TextView) itemView.findViewById(R.id.tv_from_nickname_5);
            tv_from_comment_5 = (TextView) itemView.findViewById(R.id.tv_from_comment_5);

            ll_post_6 = (LinearLayout) itemView.findViewById(R.id.ll_post_6);
            iv_head_img_6 = (CircleImageView) itemView.findViewById(R.id.iv_head_img_6);
            iv_level_6 = (ImageView) itemView.findViewById(R.id.iv_level_6);
            tv_nickname_6 = (TextView) itemView.findViewById(R.id.tv_nickname_6);
            tv_build_num_6 = (TextView) itemView.findViewById(R.id.tv_build_num_6);
            tv_time_6 = (TextView) itemView.findViewById(R.id.tv_time_6);
            tv_six_title = (AutoTextView) itemView.findViewById(R.id.tv_six_title);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_from_nickname_6 = (TextView) itemView.findViewById(R.id.tv_from_nickname_6);
            tv_from_comment_6 = (TextView) itemView.findViewById(R.id.tv_from_comment_6);


        }
    }


    /**
     * Formats a number with the default locale's number format, keeping at most two fraction
     * digits and rounding away from zero. For example, 33.0 formats as "33" and 12.341 as "12.35".
     */
    public String isDouble(double n) {
        NumberFormat num = NumberFormat.getNumberInstance();
        //设置保留两位小数
        num.setMaximumFractionDigits(2);
        //设置向上取整
        num.setRoundingMode(RoundingMode.UP);
        return num.format(n);
    }

    /*昵称达到七个字时截取前七个字并追加省略号*/
    public String getNikeString(String nick) {

        // Text of seven or more characters is cut to its first seven by the length filter, which
        // setText applies on the throwaway TextView, and then "..." is appended. So "ABCDEFGHIJ"
        // becomes "ABCDEFG...", and a text of exactly seven characters also gains the dots.
        int length = nick.length() ;
        if (length >= 7 ) {
            TextView textView = new TextView(context);
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(nick);
            nick = textView.getText().toString()+"...";
        }

        // Text shorter than seven characters is returned unchanged.
        return nick;
    }

    /**
     * position is an adapter position that counts the header while one is set, so one is
     * subtracted only then. The post is changed to
     * the voted layout (showType 0, isOperate 1) with the new counts.
     */
    public void changeView(int position, int ok, int no) {

        int realPosition = headerView == null ? position : position - 1;
        // These setters change the stored post itself, so any later rebind of this row also takes
        // the voted branch and computes its percentages from ok and no.
        mData.get(realPosition).setOk(ok);
        mData.get(realPosition).setNg(no);
        mData.get(realPosition).setIsOperate(1);
        mData.get(realPosition).setShowType(0);
        // notifyItemChanged takes the unadjusted adapter position, while the list access above
        // uses realPosition.
        notifyItemChanged(position);
        // The full refresh also rebinds every other row.
        notifyDataSetChanged();
    }


}
