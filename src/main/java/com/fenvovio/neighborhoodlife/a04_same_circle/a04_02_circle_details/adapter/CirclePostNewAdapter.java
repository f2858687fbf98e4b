/*
 * Binds a list of circle posts into a RecyclerView, with an optional header view before them and
 * an optional footer view after them. Callers fill the list through setData, addData or clearData,
 * and each of these ends in a full refresh. getItemCount and getItemViewType fold the header and
 * footer into the adapter positions, and onBindViewHolder subtracts the header offset to reach the
 * post. Every post row inflates one layout holding seven alternative sections, and for each
 * handled showType value the bind shows one section and fills it. Taps on the row, on the vote
 * buttons and on the nested expert list go to listeners set through setOnItemClickListener and
 * setOnBtnClickListener, and changeView writes a vote result back into a post and rebinds.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子的adapter
 */

public class CirclePostNewAdapter extends RecyclerView.Adapter<CirclePostNewAdapter.CirclePostViewHolder> {
    /**
     * Used for inflating, loading drawables and building the nested adapters and layout managers;
     * it is kept for the adapter's lifetime.
     */
    private Context context;

    /**
     * Holds posts only. Header and footer are not in this list, so while headerView is set a
     * post's index here is its adapter position minus one.
     */
    private List<CirclePost.PostListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Read when a click happens, behind a null check, so a listener registered after binding still
     * receives clicks; with none registered, clicks are dropped.
     */
    private CirclePostItemClickListener mItemClickListener;// 帖子item点击事件
    private CirclePostBtnClickListener mBtnClickListener;// 帖子内部按钮点击事件
    /**
     * Reassigned to a new adapter on every bind of a showType 6 row, so it refers to the grid of
     * the row bound most recently.
     */
    private CirclePostImageAdapter postImageAdapter;
    /**
     * Reassigned on every bind of a non-empty showType 9 row, so it refers to the expert list of
     * the row bound most recently.
     */
    public BigShotAdapter bigShotAdapter;
    /**
     * When non-null it takes adapter position 0 and shifts every post down by one.
     */
    private View headerView;
    /**
     * When non-null it takes the last adapter position, after all posts.
     */
    private View footerView;

    /**
     * The inflater is taken from the given context once and reused for every post row.
     */
    public CirclePostNewAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given list's elements into mData, so later changes to the caller's list are not
     * seen. A null list makes ArrayList.addAll throw NullPointerException after mData has already
     * been cleared.
     */
    public void setData(List<CirclePost.PostListBean> dataBean) {
        mData.clear();
        mData.addAll(dataBean);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing posts and refreshes every row, not only the added range.
     */
    public void addData(List<CirclePost.PostListBean> dataBean) {
        mData.addAll(dataBean);
        notifyDataSetChanged();
    }

    /**
     * Header and footer stay in place, so with both set the adapter still reports two rows.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; a caller that changes it directly must trigger a
     * notify call for the rows to update.
     */
    public List<CirclePost.PostListBean> getData() {
        return mData;
    }

    /**
     * Adding or removing a header shifts every post's adapter position by one, which is why the
     * whole list is refreshed.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void delHeaderView() {
        this.headerView = null;
        notifyDataSetChanged();
    }

    public void delFooterView() {
        this.footerView = null;
        notifyDataSetChanged();
    }

    /**
     * Header and footer positions wrap the caller's own views instead of inflating. findViewById
     * returns null for the post section ids such a view lacks, which does no harm because
     * onBindViewHolder returns before touching those fields.
     */
    @NonNull
    @Override
    public CirclePostViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        CirclePostViewHolder holder;
        if (viewType == AppConfig.TYPE_HEADER) {
            holder = new CirclePostViewHolder(headerView);
        } else if (viewType == AppConfig.TYPE_FOOTER) {
            holder = new CirclePostViewHolder(footerView);
        } else {
            // Passing the parent with attachToRoot false lets the layout's own layout params
            // apply, while RecyclerView does the attaching.
            View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_topic_new, viewGroup, false);
            holder = new CirclePostViewHolder(view);
        }
        return holder;
    }

    /**
     * Maps the position to an mData index, then picks one section from showType. 0 is the vote
     * layout: ll_post_3 with percentages when isOperate is 1, otherwise ll_post_2. 1 and 2 use
     * ll_post_1, 3 and 4 use ll_post_4, 5 uses ll_post_6, 6 uses ll_post_5 with an image grid, and
     * 9 uses ll_post_9 with a horizontal list. Holders are recycled, so each branch sets the
     * visibility of all seven sections. Any other showType changes no visibility and keeps what
     * the holder last showed.
     */
    @Override
    public void onBindViewHolder(final CirclePostViewHolder holder, final int position) {
        // header和footer跳过
        if (getItemViewType(position) != AppConfig.TYPE_NORMAL) return;
        int realPosition = position;
        // Example: with a header, adapter position 1 reads mData index 0.
        if (headerView != null) realPosition = position - 1;
        /*根据不同的状态进行界面的UI切换*/
        final CirclePost.PostListBean postListBean = mData.get(realPosition);
        int showType = postListBean.getShowType();
        if (showType == 0) {/*观点点击后变成的帖子*/
            holder.ll_post_1.setVisibility(View.GONE);
            holder.ll_post_4.setVisibility(View.GONE);
            holder.ll_post_5.setVisibility(View.GONE);
            holder.ll_post_6.setVisibility(View.GONE);
            holder.ll_post_9.setVisibility(View.GONE);

            int isOperate = postListBean.getIsOperate();
            if (isOperate == 1) {
                holder.ll_post_3.setVisibility(View.VISIBLE);
                holder.ll_post_2.setVisibility(View.GONE);

                // Avatar and picture paths are appended to AppConfig.SERVER_RESOURCE_URL, so the
                // bean carries paths relative to that base; the same pattern repeats in every
                // section.
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_3);
                holder.iv_level_3.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
                holder.tv_nickname_3.setText(postListBean.getNickName());
                /*社区地址*/
                String building = postListBean.getBuilding();
                // TextUtils.isEmpty covers both null and "", and in either case the building label
                // is hidden instead of left blank; each section repeats this check for its own
                // label.
                if (TextUtils.isEmpty(building)) {
                    holder.tv_build_num_3.setVisibility(View.GONE);
                } else {
                    holder.tv_build_num_3.setVisibility(View.VISIBLE);
                    holder.tv_build_num_3.setText(postListBean.getBuilding());
                }

                holder.tv_time_3.setText(DateFormatUtil.parse(postListBean.getCreateTime()));
                // Only one of tv_zc and tv_fd gets the marker icon. The other side's drawable is
                // cleared explicitly because a recycled holder may still carry it. Every
                // isOperateVal other than 1 takes the oppose branch.
                int isOperateVal = postListBean.getIsOperateVal();
                //1 是支持 0 是反对
                if (isOperateVal == 1) {
                    //支持
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_point_stand);
                    holder.tv_zc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.tv_zc.setCompoundDrawablePadding(3);
                    holder.tv_fd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    holder.tv_zc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_point_oppose);
                    holder.tv_fd.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.tv_fd.setCompoundDrawablePadding(3);
                }
                // fs is the oppose share rounded to a whole percent. Example: ng 2 and ok 5 give
                // sum 7 and 200 / 7 = 28.57, so fs is 29; the oppose label reads 29%, support
                // reads 71% and the bar is set to 29. With both counts 0 the division gives NaN,
                // but the ng == 0 branch below then applies and fs is not used.
                double sum = postListBean.getNg() + postListBean.getOk();
                double fs = Math.round(postListBean.getNg() * 100 / sum);

                // A side with zero votes gets no percentage label. No oppose votes, including no
                // votes at all, shows support at 100% with an empty bar; no support votes shows
                // oppose at 100% with a full bar.
                if (postListBean.getNg() == 0) {
                    holder.tv_fd_num.setVisibility(View.GONE);
                    holder.tv_zc_num.setVisibility(View.VISIBLE);
                    holder.tv_zc_num.setText("100%");
                    holder.pb_sum.setProgress(0);
                } else {
                    holder.tv_fd_num.setVisibility(View.VISIBLE);
                    if (postListBean.getOk() == 0) {
                        holder.tv_zc_num.setVisibility(View.GONE);
                        holder.tv_fd_num.setText("100%");
                        holder.pb_sum.setProgress(100);
                    } else {
                        holder.tv_zc_num.setVisibility(View.VISIBLE);
                        holder.tv_fd_num.setText(isDouble(fs) + "%");
                        holder.tv_zc_num.setText(isDouble(100 - fs) + "%");
                        holder.pb_sum.setProgress((int) fs);

                        // The labels are given weights fs and 100 - fs (29 and 71 in the example
                        // above), so their space follows the vote split. getLayoutParams returns
                        // the view's own params object, which is edited in place and then set
                        // back.
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.tv_fd_num.getLayoutParams();
                        param.leftMargin = 90;
                        param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        param.width = 0;
                        param.gravity = Gravity.CENTER;
                        param.weight = (float) fs;
                        holder.tv_fd_num.setLayoutParams(param);

                        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) holder.tv_zc_num.getLayoutParams();
                        param1.rightMargin = 54;
                        param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        param.width = 0;
                        param1.gravity = Gravity.CENTER;
                        param1.weight = (float) (100 - fs);
                        holder.tv_zc_num.setLayoutParams(param1);
                    }
                }

                holder.tv_three_title.setText(postListBean.getTitle());

                // The spaces inside the string literal are part of the displayed text.
                holder.tv_from_nickname_3.setText("来自  " + postListBean.getSrcText() + "    ");
                holder.tv_from_comment_3.setText(postListBean.getCommentNum() + "评论");
            } else {
                holder.ll_post_3.setVisibility(View.GONE);
                holder.ll_post_2.setVisibility(View.VISIBLE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_2);
                holder.iv_level_2.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
                holder.tv_nickname_2.setText(postListBean.getNickName());
                /*社区地址*/
                String building = postListBean.getBuilding();
                if (TextUtils.isEmpty(building)) {
                    holder.tv_build_num_2.setVisibility(View.GONE);
                } else {
                    holder.tv_build_num_2.setVisibility(View.VISIBLE);
                    holder.tv_build_num_2.setText(postListBean.getBuilding());
                }

                holder.tv_time_2.setText(DateFormatUtil.parse(postListBean.getCreateTime()));

                holder.tv_two_title.setText(postListBean.getTitle());

                holder.tv_from_nickname_2.setText("来自  " + postListBean.getSrcText() + "    ");
                holder.tv_from_comment_2.setText(postListBean.getCommentNum() + "评论");
            }
        } else if (showType == 1 || showType == 2) {/*图文*/
            holder.ll_post_1.setVisibility(View.VISIBLE);

            holder.ll_post_2.setVisibility(View.GONE);
            holder.ll_post_3.setVisibility(View.GONE);
            holder.ll_post_4.setVisibility(View.GONE);
            holder.ll_post_5.setVisibility(View.GONE);
            holder.ll_post_6.setVisibility(View.GONE);
            holder.ll_post_9.setVisibility(View.GONE);

            //帖子显示，如果帖子没有图片，使用统一的图片
            if (showType == 1) {
                // Type 1 always uses the bundled topic picture; type 2 uses its first picture when
                // its list has one.
                holder.iv_topic.setImageResource(R.drawable.neighborhoodlife_circle_topic_post);
            } else if (postListBean.getPicList().isEmpty()) {
                holder.iv_topic.setImageResource(R.drawable.neighborhoodlife_circle_topic_post);
            } else {
                // Type 2 falls back to the shared picture when its list is empty, like types
                // 4 and 5 below.
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getPicList().get(0), holder.iv_topic);
            }

            holder.tv_one_title.setText(postListBean.getTitle());
            holder.tv_from_nickname_1.setText("来自  " + postListBean.getSrcText() + "    ");
            // This section has no separate time view, so the formatted creation time is appended
            // to the comment count.
            holder.tv_from_comment_1.setText(postListBean.getCommentNum() + "评论    " +
                    DateFormatUtil.parse(postListBean.getCreateTime()));
        } else if (showType == 3 || showType == 4) {/*图文播放类的*/
            holder.ll_post_1.setVisibility(View.GONE);
            holder.ll_post_2.setVisibility(View.GONE);
            holder.ll_post_3.setVisibility(View.GONE);
            holder.ll_post_4.setVisibility(View.VISIBLE);
            holder.ll_post_5.setVisibility(View.GONE);
            holder.ll_post_6.setVisibility(View.GONE);
            holder.ll_post_9.setVisibility(View.GONE);

            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_4);
            holder.iv_level_4.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
            holder.tv_nickname_4.setText(postListBean.getNickName());
            /*社区地址*/
            String building = postListBean.getBuilding();
            if (TextUtils.isEmpty(building)) {
                holder.tv_build_num_4.setVisibility(View.GONE);
            } else {
                holder.tv_build_num_4.setVisibility(View.VISIBLE);
                holder.tv_build_num_4.setText(postListBean.getBuilding());
            }
            holder.tv_time_4.setText(DateFormatUtil.parse(postListBean.getCreateTime()));
            // Type 3 always shows the bundled topic picture. Type 4 shows its first picture, or
            // the common default picture when the list is empty.
            if (showType == 3) {
                holder.iv_topic_4.setImageResource(R.drawable.neighborhoodlife_circle_topic_post);
            } else {//空的判断
                if (postListBean.getPicList().isEmpty()) {
                    holder.iv_topic_4.setImageResource(R.drawable.common_default_pic);
                } else {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getPicList().get(0), holder.iv_topic_4);
                }
            }

            holder.tv_four_title.setText(postListBean.getTitle());

            // Only this section shortens the source text through getNikeString, so a
            // nine-character source shows as its first seven characters followed by "...".
            holder.tv_from_nickname_4.setText("来自  " + getNikeString(postListBean.getSrcText()) + "    ");
            holder.tv_from_comment_4.setText(postListBean.getCommentNum() + "评论");
        } else if (showType == 5) {/*无主题*/
            holder.ll_post_1.setVisibility(View.GONE);
            holder.ll_post_2.setVisibility(View.GONE);
            holder.ll_post_3.setVisibility(View.GONE);
            holder.ll_post_4.setVisibility(View.GONE);
            holder.ll_post_5.setVisibility(View.GONE);
            holder.ll_post_6.setVisibility(View.VISIBLE);
            holder.ll_post_9.setVisibility(View.GONE);

            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_6);
            holder.iv_level_6.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
            holder.tv_nickname_6.setText(postListBean.getNickName());
            holder.tv_time_6.setText(DateFormatUtil.parse(postListBean.getCreateTime()));
            /*社区地址*/
            String building = postListBean.getBuilding();
            if (TextUtils.isEmpty(building)) {
                holder.tv_build_num_6.setVisibility(View.GONE);
            } else {
                holder.tv_build_num_6.setVisibility(View.VISIBLE);
                holder.tv_build_num_6.setText(postListBean.getBuilding());
            }

            // Only the first picture is shown even when the post has several; an empty list falls
            // back to the common default picture.
            if (postListBean.getPicList().isEmpty()) {
                holder.iv_pic.setImageResource(R.drawable.common_default_pic);
            } else {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getPicList().get(0), holder.iv_pic);
            }

            holder.tv_six_title.setText(postListBean.getTitle());

            holder.tv_from_nickname_6.setText("来自  " + postListBean.getSrcText() + "    ");
            holder.tv_from_comment_6.setText(postListBean.getCommentNum() + "评论");
        } else if (showType == 6) {/*有主题*/
            holder.ll_post_1.setVisibility(View.GONE);
            holder.ll_post_2.setVisibility(View.GONE);
            holder.ll_post_3.setVisibility(View.GONE);
            holder.ll_post_4.setVisibility(View.GONE);
            holder.ll_post_5.setVisibility(View.VISIBLE);
            holder.ll_post_6.setVisibility(View.GONE);
            holder.ll_post_9.setVisibility(View.GONE);

            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + postListBean.getAvatarUri(), holder.iv_head_img_5);
            holder.iv_level_5.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
            holder.tv_nickname_5.setText(postListBean.getNickName());
            /*社区地址*/
            String building = postListBean.getBuilding();
            if (TextUtils.isEmpty(building)) {
                holder.tv_build_num_5.setVisibility(View.GONE);
            } else {
                holder.tv_build_num_5.setVisibility(View.VISIBLE);
                holder.tv_build_num_5.setText(postListBean.getBuilding());
            }
            holder.tv_time_5.setText(DateFormatUtil.parse(postListBean.getCreateTime()));

            /*帖子图片九宫格*/
            postImageAdapter = new CirclePostImageAdapter(context);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            holder.rv_post_image.setLayoutManager(layoutManager);
            holder.rv_post_image.setAdapter(postImageAdapter);
            postImageAdapter.setData(postListBean.getPicList());
            //间距装饰器
            try {
                // getItemDecorationAt throws IndexOutOfBoundsException while the RecyclerView has
                // no decoration, so the spacing decoration is added only on this holder's first
                // showType 6 bind. Adding it on every bind would stack decorations and widen the
                // gaps each time.
                holder.rv_post_image.getItemDecorationAt(0);
            } catch (IndexOutOfBoundsException e) {
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5), false);
                holder.rv_post_image.addItemDecoration(decoration);
            }
            holder.tv_five_title.setText(postListBean.getTitle());
            holder.tv_from_nickname_5.setText("来自  " + postListBean.getSrcText() + "    ");
            holder.tv_from_comment_5.setText(postListBean.getCommentNum() + "评论");
        } else if (showType == 9) {/*达人榜*/
            holder.ll_post_1.setVisibility(View.GONE);
            holder.ll_post_2.setVisibility(View.GONE);
            holder.ll_post_3.setVisibility(View.GONE);
            holder.ll_post_4.setVisibility(View.GONE);
            holder.ll_post_5.setVisibility(View.GONE);
            holder.ll_post_6.setVisibility(View.GONE);
            holder.ll_post_9.setVisibility(View.VISIBLE);

            List<CirclePost.PostListBean.DakaListBean> dakaListBeanList = postListBean.getDakaList();
            // With no expert entries the whole section is hidden and the method returns early.
            // This also skips attaching the click listeners below, so the holder keeps any
            // listeners from an earlier binding.
            if (dakaListBeanList.isEmpty()) {
                holder.ll_post_9.setVisibility(View.GONE);
                return;
            }
            // A new adapter and a horizontal LinearLayoutManager are built on every bind,
            // replacing the public bigShotAdapter field.
            bigShotAdapter = new BigShotAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv_item_circle_post.setLayoutManager(layoutManager);
            holder.rv_item_circle_post.setAdapter(bigShotAdapter);
            bigShotAdapter.setData(dakaListBeanList);
            // The position forwarded is the index within the expert list as BigShotAdapter reports
            // it, not the post's position; the inner parameter shadows the outer one.
            bigShotAdapter.setOnBtnClickListener(new BigShotAdapter.BigShotClickListener() {
                @Override
                public void onBtnItemClick(View view, int position, String data) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onFouceClick(view, position, data);
                    }
                }
            });
        }

        // These listeners capture this binding's adapter position, header included, together with
        // the post's topic id, and changeView expects that same kind of position. Every change
        // made through this adapter's methods ends in notifyDataSetChanged, so the captured
        // position is renewed on rebind. The listeners are attached for every showType, but only
        // take effect where their views are visible.
        holder.tv_btn_fd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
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

        // Touches on the image grid are handed to the row view, so a tap on the pictures counts as
        // a tap on the row. The returned value tells the grid whether the row consumed the event.
        holder.rv_post_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the adapter position and the post's topicId, postType and
                // circleId; taps that MultiClickUtil.isMultiClick reports are not forwarded.
                if (mItemClickListener != null && !MultiClickUtil.isMultiClick()) {
                    mItemClickListener.onItemClick(view, position, postListBean.getTopicId(), postListBean.getPostType(), postListBean.getCircleId());
                }
            }
        });
    }

    /**
     * Example: 10 posts with both a header and a footer give 12 positions, with the header at 0,
     * posts at 1 to 10 and the footer at 11.
     */
    @Override
    public int getItemCount() {
        int size = mData.size();
        if (headerView != null) {
            size++;
        }
        if (footerView != null) {
            size++;
        }
        return size;
    }


    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With no posts and both views set, position 0 is the header
        // and position 1 is the footer.
        if (headerView != null && position == 0) return AppConfig.TYPE_HEADER;
        if (footerView != null && position == getItemCount() - 1) return AppConfig.TYPE_FOOTER;
        return AppConfig.TYPE_NORMAL;
    }

    /**
     * One holder type serves every row. Its constructor looks up the views of all seven sections
     * once, so binds do not repeat findViewById.
     */
    public class CirclePostViewHolder extends RecyclerView.ViewHolder {
        /*帖子展示样式*/
        LinearLayout ll_post_1;
        AutoTextView tv_one_title;
        TextView tv_from_nickname_1;
        TextView tv_from_comment_1;
        ImageView iv_topic;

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
        TextView tv_from_nickname_4;
        TextView tv_from_comment_4;
        ImageView iv_topic_4;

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

        LinearLayout ll_post_9;
        RecyclerView rv_item_circle_post;


        public CirclePostViewHolder(View itemView) {
            super(itemView);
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

            ll_post_9 = (LinearLayout) itemView.findViewById(R.id.ll_post_9);
            rv_item_circle_post = (RecyclerView) itemView.findViewById(R.id.rv_item_circle_post);
        }
    }

    /*----------------------------------------------帖子点击事件----------------------------------------------------*/
    public interface CirclePostItemClickListener {
        /**
         * 帖子item点击事件
         *
         * @param view         view
         * @param position     position
         * @param topicId      帖子id
         * @param postType     postType
         * @param circleId     circleId
         */
        void onItemClick(View view, int position, String topicId, int postType, String circleId);

    }

    /**
     * 帖子支持和反对事件
     */
    public interface CirclePostBtnClickListener {
        /**
         * 帖子内部反对事件
         *
         * @param view     view
         * @param position position
         * @param data     data
         */
        void onFdClick(View view, int position, String data);

        /**
         * 帖子内部支持事件
         *
         * @param view     view
         * @param position position
         * @param data     data
         */
        void onZcClick(View view, int position, String data);

        /**
         * 帖子内部达人关注事件
         *
         * @param view     view
         * @param position position
         * @param data     data
         */
        void onFouceClick(View view, int position, String data);

    }

    /**
     * 对外暴露，帖子的点击事件.
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(CirclePostItemClickListener listener) {
        // May be called before or after binding, since the field is read only when a click
        // happens.
        this.mItemClickListener = listener;
    }

    /**
     * 对外暴露，帖子的支持和反对事件.
     *
     * @param listener 监听
     */
    public void setOnBtnClickListener(CirclePostBtnClickListener listener) {
        // Covers the vote buttons and the expert list entries; each callback is skipped while this
        // is null.
        this.mBtnClickListener = listener;
    }

    /**
     * Formats a number in the default locale with at most two decimals, rounding away from zero
     * and dropping trailing zeros. Example: 28.571 gives "28.58" and 29.0 gives "29". The callers
     * here pass whole percentages, so the output has no decimals.
     */
    public String isDouble(double value) {

        //获取一个数字格式的实例

        NumberFormat format = NumberFormat.getNumberInstance();

        //设置保留几位小数

        format.setMaximumFractionDigits(2);

        //设置舍入方式为向上舍入

        format.setRoundingMode(RoundingMode.UP);

        //将数字格式化

        String number = format.format(value);

        return number;

    }

    /**
     * Texts of seven or more characters are cut to their first seven characters followed by "...".
     * The TextView is never attached to a window; setText applies its LengthFilter, which keeps
     * seven characters. Example: "ABCDEFGHI" becomes "ABCDEFG...", and a text of exactly seven
     * characters also gains "...". A null argument throws NullPointerException at length().
     */
    public String getNikeString(String nike) {
        if (nike.length() >= 7) {
            TextView textView = new TextView(context);
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(nike);
            nike = textView.getText().toString() + "...";
        }
        return nike;
    }

    //绑定的数据刷新
    public void changeView(int position, int ok, int ng, String content) {
        // The position is taken as an adapter position and shifted by one for the header while
        // one is set. The row is switched to the voted layout (showType 0, isOperate 1), so the
        // next bind shows the percentage bar.
        int realPosition = headerView == null ? position : position - 1;
        // Example: with a header, changeView(3, 5, 2, "支持") updates mData index 2 to ok 5 and ng 2
        // and marks support. The rebind then shows 29% oppose and 71% support.
        mData.get(realPosition).setOk(ok);
        mData.get(realPosition).setNg(ng);
        mData.get(realPosition).setIsOperate(1);
        mData.get(realPosition).setShowType(0);

        // Any content other than these two strings leaves isOperateVal unchanged, so the rebind
        // picks the icon from the earlier value.
        if ("支持".equals(content)) {
            mData.get(realPosition).setIsOperateVal(1);
        } else if ("反对".equals(content)) {
            mData.get(realPosition).setIsOperateVal(0);
        }
        // notifyDataSetChanged rebinds every row after the single-item notice, which also renews
        // the positions captured in the click listeners.
        notifyItemChanged(position);
        notifyDataSetChanged();
    }
}
