/*
 * Shows neighborhood-circle posts in a RecyclerView, with an optional header row above the posts
 * and an optional footer row below them. getItemCount and getItemViewType arrange the rows as
 * header, then posts, then footer. onCreateViewHolder reuses the supplied header and footer views
 * and inflates the item layout for post rows. onBindViewHolder fills a post row by its post type:
 * a horizontal neighbor strip, an article with a picture, or an opinion post that shows either
 * vote buttons or, once answered, oppose and support percentages. Clicks reach the two listeners
 * with the adapter position, and changeView and changeMyView expect that same position because
 * both subtract one while a header is set.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CirclePostNewAdapter extends RecyclerView.Adapter<CirclePostNewAdapter.CirclePostViewHolder> {
    /**
     * The adapter owns this list; setData and addData copy entries into it, so later structural
     * changes to the caller's list are not seen here.
     */
    private List<CirclePost.PostListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * When set, the header takes adapter position 0 and the footer the last position, and every
     * post index is shifted by one while a header is set.
     */
    private View headerView;
    private View footerView;
    /**
     * View type codes returned by getItemViewType; only CONTENTVIEW rows are bound with post data.
     */
    private static final int HEADERVIEW = 8001;
    private static final int CONTENTVIEW = 8000;
    private static final int FOOTVIEW = 8002;

    public CirclePostNewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces every post and redraws the whole list; data must not be null, since addAll would
     * throw.
     */
    public void setData(List<CirclePost.PostListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current posts and redraws the whole list, not only the new range.
     */
    public void addData(List<CirclePost.PostListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it show only after a notify
     * call.
     */
    public List<CirclePost.PostListBean> getData() {
        return mData;
    }

    /**
     * The view itself becomes the row at position 0; passing null has the same effect as
     * delHeaderView.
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
        headerView = null;
        notifyDataSetChanged();
    }

    public void delFooterView() {
        footerView = null;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CirclePostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CirclePostViewHolder holder;
        if (viewType == HEADERVIEW) {
            holder = new CirclePostViewHolder(headerView);
        } else if (viewType == FOOTVIEW) {
            holder = new CirclePostViewHolder(footerView);
        } else {
            final View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_topic, parent, false);
            holder = new CirclePostViewHolder(view);

        }

        return holder;
    }

    /**
     * Fills only post rows while the list is non-empty; header and footer rows are left as
     * supplied.
     */
    @Override
    public void onBindViewHolder(CirclePostViewHolder holder, final int position) {
        if (mData.size() > 0 && (getItemViewType(position) == CONTENTVIEW)) {
            // Maps the adapter position to a list index: with a header, adapter position 3 reads
            // mData.get(2).
            final int realPosition = headerView == null ? position : position - 1;
            final CirclePost.PostListBean postListBean = mData.get(realPosition);
            int postType = postListBean.getPostType();
            // Post type 3 is a neighbor strip, so the regular post block ll_home_circle_1 is
            // hidden and ll_home_circle_2 with its horizontal RecyclerView is shown.
            if (postType == 3) {
                holder.ll_home_circle_1.setVisibility(View.GONE);
                holder.ll_home_circle_2.setVisibility(View.VISIBLE);
                final List<CirclePost.PostListBean.NeighborListBean> list = postListBean.getNeighborList();
                // An empty neighbor list hides the strip and returns early, so none of the click
                // listeners further down are set for this row.
                if (list.isEmpty()) {
                    holder.ll_home_circle_2.setVisibility(View.GONE);
                    return;
                } else {
                    // A new NeighborAdapter and layout manager are built on every bind, and the
                    // public neighborAdapter field ends up pointing at the strip bound most
                    // recently.
                    neighborAdapter = new NeighborAdapter(context);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rv_item_circle_post.setLayoutManager(layoutManager);
                    holder.rv_item_circle_post.setAdapter(neighborAdapter);
                    neighborAdapter.setData(list);
                    // Follow taps in the strip go to onFouceClick with the neighbor adapter's
                    // position and the neighbor's user id, not this row's position.
                    neighborAdapter.setOnBtnClickListener(new NeighborAdapter.NeighborClickListener() {
                        @Override
                        public void onBtnItemClick(View view, int position, String userId) {
                            if (mBtnClickListener != null) {
                                mBtnClickListener.onFouceClick(view, position, userId);
                            }
                        }
                    });
                }
            } else {
                // Every type other than 3 shares the author block: avatar, rank icon, nickname,
                // optional building, time and circle tag.
                holder.ll_home_circle_1.setVisibility(View.VISIBLE);
                holder.ll_home_circle_2.setVisibility(View.GONE);
                ImageLoader.loadImageView(holder.itemView.getContext(),AppConfig.SERVER_RESOURCE_URL+ postListBean.getAvatarUri(),holder.iv_head_img);
                holder.iv_level.setImageResource(RankUtils.getInstance().getImage(postListBean.getRank()));
                holder.tv_nickname.setText(postListBean.getNickName());
                String building = postListBean.getBuilding();
                // An empty or null building hides the field instead of showing an empty label.
                if (TextUtils.isEmpty(building)){
                    holder.tv_build_num.setVisibility(View.GONE);
                }else {
                    holder.tv_build_num.setVisibility(View.VISIBLE);
                    holder.tv_build_num.setText(postListBean.getBuilding());
                }
                holder.tv_time.setText(DateFormatUtil.parse(postListBean.getCreateTime()));
                int isDevote = postListBean.getIsDevote();//加入的圈子是否是同行圈，是同行圈的话加入的圈子显示绿色
                holder.tv_common_btn.setText(postListBean.getCircleName());
                // Any value other than 1 falls back to orange text on the red shape.
                if (isDevote == 1) {
                    holder.tv_common_btn.setTextColor(Color.parseColor("#63c420"));
                    holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_green_rank_shape);
                } else {
                    holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                    holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                }

                // Post type 1 is an article: title, shortened source name, comment count and first
                // picture.
                if (postType == 1) {
                    holder.ll_post_1.setVisibility(View.VISIBLE);
                    holder.ll_post_2.setVisibility(View.GONE);
                    holder.ll_post_3.setVisibility(View.GONE);
                    holder.tv_one_title.setText(postListBean.getTitle());
                    // getNikeString cuts source names of seven or more characters to seven plus
                    // "...".
                    holder.tv_from_nickname_1.setText("来自 " + getNikeString(postListBean.getSrcText()) + "    ");
                    holder.tv_from_comment_1.setText(postListBean.getCommentNum() + "评论");
                    // A null picture list leaves the image view as it was; an empty list shows the
                    // default topic picture.
                    if (postListBean.getPicList() != null) {
                        if (postListBean.getPicList().size() > 0) {
                            ImageLoader.loadImageView(holder.itemView.getContext(),AppConfig.SERVER_RESOURCE_URL+postListBean.getPicList().get(0),holder.iv_topic);
                        } else {
                            holder.iv_topic.setImageResource(R.drawable.neighborhoodlife_circle_topic_post);
                        }
                    }

                } else if (postType == 2) {
                    // Post type 2 is an opinion post; isOperate chooses between the answered
                    // layout ll_post_3 and the voting layout ll_post_2.
                    holder.ll_post_1.setVisibility(View.GONE);
                    int isOperate = postListBean.getIsOperate();// 判断是否操作，1 操作了，0 未操作
                    if (isOperate == 1) {
                        holder.ll_post_3.setVisibility(View.VISIBLE);
                        holder.ll_post_2.setVisibility(View.GONE);
                        holder.tv_three_title.setText(postListBean.getTitle());
                        holder.tv_from_nickname_3.setText("来自  " + postListBean.getSrcText() + "    ");
                        holder.tv_from_comment_3.setText(postListBean.getCommentNum() + "评论");
                        int isOperateVal = postListBean.getIsOperateVal(); // 1 支持  0 反对
                        // The chosen side's label gets its icon and the other side's icon is
                        // cleared, because a recycled holder may still carry the icon from an
                        // earlier row.
                        if (isOperateVal == 1) {
                            Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_point_stand);
                            holder.tv_zc.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            holder.tv_zc.setCompoundDrawablePadding(3);//设置图片和text之间的间距
                            holder.tv_fd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        } else {
                            holder.tv_zc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_point_oppose);
                            holder.tv_fd.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            holder.tv_fd.setCompoundDrawablePadding(3);//设置图片和text之间的间距
                        }
                        // fs is the oppose share rounded to a whole percent and support is 100 -
                        // fs; for example ng=1 and ok=2 give sum=3 and fs=round(33.33)=33, so
                        // oppose shows "33%", support "67%" and the bar sits at 33.
                        double sum = postListBean.getNg() + postListBean.getOk();//总共
                        double fs = Math.round(((double) postListBean.getNg() * 100) / sum);//反对比例
                        // A zero on either side skips the proportional layout: ng 0 shows only
                        // support at 100% with an empty bar, ok 0 shows only oppose at 100% with a
                        // full bar.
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
                                // Both percentage labels get zero width and the weights fs and 100
                                // - fs, so with fs=33 the oppose label takes 33/100 of the row
                                // width above its part of the bar; the margins are raw pixel
                                // values.
                                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.tv_fd_num.getLayoutParams();
                                lp1.leftMargin = 90;
                                lp1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                lp1.width = 0;
                                lp1.gravity = Gravity.CENTER;
                                lp1.weight = (float) fs;
                                holder.tv_fd_num.setLayoutParams(lp1);

                                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.tv_zc_num.getLayoutParams();
                                lp2.rightMargin = 54;
                                lp2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                lp2.width = 0;
                                lp2.gravity = Gravity.CENTER;
                                lp2.weight = (float) (100 - fs);
                                holder.tv_zc_num.setLayoutParams(lp2);
                            }
                        }
                    } else {
                        // An unanswered opinion post shows the voting layout with title, source
                        // and comment count; its buttons report through onFdClick and onZcClick
                        // below.
                        holder.ll_post_3.setVisibility(View.GONE);
                        holder.ll_post_2.setVisibility(View.VISIBLE);
                        holder.tv_two_title.setText(postListBean.getTitle());
                        holder.tv_from_nickname_2.setText("来自 " + postListBean.getSrcText() + "    ");
                        holder.tv_from_comment_2.setText(postListBean.getCommentNum() + "评论");
                    }

                }
            }

            // 反对按钮事件
            holder.tv_btn_fd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        // position is the adapter position from this bind, so it counts the header
                        // row; pass it back unchanged to changeView.
                        mBtnClickListener.onFdClick(v, position, postListBean.getTopicId());
                    }
                }
            });

            // 支持按钮事件
            holder.tv_btn_zc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onZcClick(v, position, postListBean.getTopicId());
                    }
                }
            });

            // 圈子按钮事件
            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onCircle(v, position, postListBean.getCircleId());
                    }
                }
            });


            // Item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null && !MultiClickUtil.isMultiClick()) {
                        // Only the whole-row tap goes through MultiClickUtil.isMultiClick; the
                        // button callbacks are not filtered that way.
                        mItemClickListener.onItemClick(v, position, postListBean.getTopicId(), postListBean.getPostType(), postListBean.getCircleId());
                    }

                }

            });

        }

    }

    @Override
    public int getItemCount() {
        // Posts plus one for each view that is set; for example 10 posts with both header and
        // footer give 12 rows.
        int begin = mData.size();
        if (headerView != null) {
            begin++;
        }
        if (footerView != null) {
            begin++;
        }
        return begin;
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so with no posts and both views set, position 0 is the
        // header and position 1 the footer; with only a footer set, position 0 is the footer.
        if (headerView != null && position == 0) {
            return HEADERVIEW;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return FOOTVIEW;
        }
        return CONTENTVIEW;
    }


    /**
     * One holder class serves all three row kinds; fields are looked up once by id, so in header
     * and footer holders most of them are null.
     */
    public class CirclePostViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head_img;// 头像
        ImageView iv_level;// 等级
        TextView tv_nickname;//昵称
        TextView tv_build_num;//门牌号
        TextView tv_time;// 时间
        TextView tv_common_btn;// 同行圈、社区圈子按钮
        LinearLayout ll_post_1;//类型1帖子所在的布局
        AutoTextView tv_one_title;//标题(类型1)
        ImageView iv_topic;//文章主图
        TextView tv_from_nickname_1;//文章来自
        TextView tv_from_comment_1; //评论数
        LinearLayout ll_post_3;// 已操作的观点帖布局
        AutoTextView tv_three_title;//标题
        TextView tv_fd_num;//反对比例
        TextView tv_zc_num;//支持比例
        TextView tv_fd;//反对
        ProgressBar pb_sum;
        TextView tv_zc;
        TextView tv_from_nickname_3;
        TextView tv_from_comment_3;
        LinearLayout ll_post_2;//未操作的观点帖布局
        AutoTextView tv_two_title;//标题
        TextView tv_btn_fd;//反对btn
        TextView tv_btn_zc;//支持btn
        TextView tv_from_nickname_2;//文章来自
        TextView tv_from_comment_2;//评论数
        /**
         * ll_home_circle_1 holds the regular post block and ll_home_circle_2 the neighbor strip
         * for post type 3.
         */
        LinearLayout ll_home_circle_1;
        LinearLayout ll_home_circle_2;
        RecyclerView rv_item_circle_post;

        public CirclePostViewHolder(View itemView) {
            super(itemView);
            iv_head_img = itemView.findViewById(R.id.iv_head_img);
            iv_level = itemView.findViewById(R.id.iv_level);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_build_num = itemView.findViewById(R.id.tv_build_num);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_common_btn = itemView.findViewById(R.id.tv_common_btn);
            ll_post_1 = itemView.findViewById(R.id.ll_post_1);
            tv_one_title = itemView.findViewById(R.id.tv_one_title);
            iv_topic = itemView.findViewById(R.id.iv_topic);
            tv_from_nickname_1 = itemView.findViewById(R.id.tv_from_nickname_1);
            tv_from_comment_1 = itemView.findViewById(R.id.tv_from_comment_1);
            ll_post_3 = itemView.findViewById(R.id.ll_post_3);
            tv_three_title = itemView.findViewById(R.id.tv_three_title);
            tv_fd_num = itemView.findViewById(R.id.tv_fd_num);
            tv_zc_num = itemView.findViewById(R.id.tv_zc_num);
            tv_fd = itemView.findViewById(R.id.tv_fd);
            pb_sum = itemView.findViewById(R.id.pb_sum);
            tv_zc = itemView.findViewById(R.id.tv_zc);
            tv_from_nickname_3 = itemView.findViewById(R.id.tv_from_nickname_3);
            tv_from_comment_3 = itemView.findViewById(R.id.tv_from_comment_3);
            ll_post_2 = itemView.findViewById(R.id.ll_post_2);
            tv_two_title = itemView.findViewById(R.id.tv_two_title);
            tv_btn_fd = itemView.findViewById(R.id.tv_btn_fd);
            tv_btn_zc = itemView.findViewById(R.id.tv_btn_zc);
            tv_from_nickname_2 = itemView.findViewById(R.id.tv_from_nickname_2);
            tv_from_comment_2 = itemView.findViewById(R.id.tv_from_comment_2);
            ll_home_circle_1 = itemView.findViewById(R.id.ll_home_circle_1);
            ll_home_circle_2 = itemView.findViewById(R.id.ll_home_circle_2);
            rv_item_circle_post = itemView.findViewById(R.id.rv_item_circle_post);
        }
    }

    /**
     * Receives taps on a whole post row; while null, those taps are ignored.
     */
    private CirclePostItemClickListener mItemClickListener;
    // 设置Item点击监听
    public void setOnItemClickListener(CirclePostItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Receives vote, circle-tag and follow taps; while null, those taps are ignored.
     */
    private CirclePostBtnClickListener mBtnClickListener;

    // 设置布局中按钮的点击监听
    public void setOnBtnClickListener(CirclePostBtnClickListener listener) {
        this.mBtnClickListener = listener;
    }

    /**
     * 自定义按钮监听事件
     */
    public interface CirclePostBtnClickListener {
        /**
         * Oppose button on an unanswered opinion post, with the post's topic id.
         */
        void onFdClick(View view, int position, String topicId);

        /**
         * Support button on an unanswered opinion post, with the post's topic id.
         */
        void onZcClick(View view, int position, String topicId);

        /**
         * Circle tag in the author block, with the post's circle id.
         */
        void onCircle(View view, int position, String circleId);

        /**
         * Follow button in the neighbor strip; position is the neighbor's index in the strip.
         */
        void onFouceClick(View view, int position, String userId);
    }

    /**
     * 自定义Item监听事件
     */
    public interface CirclePostItemClickListener {
        /**
         * position counts the header row; postType is 1, 2 or 3 as handled in onBindViewHolder.
         */
        void onItemClick(View view, int position, String topicId, int postType, String circleId);
    }

    /**
     * position is an adapter position, mapped to a list index when the header is set; only the
     * oppose count is updated.
     */
    public void changeMyView(int position, int mType) {
        // mType is stored directly as the oppose count, and the row is redrawn through its
        // unshifted adapter position.
        CirclePost.PostListBean postListBean = mData.get(headerView == null ? position : position - 1);
        postListBean.setNg(mType);
        notifyItemChanged(position);
    }


    /**
     * Formats with the default locale, at most two decimals, rounding up, so 33.001 becomes
     * "33.01"; the whole-number values from onBindViewHolder print without decimals, for example
     * 33.0 as "33".
     */
    public String isDouble(double n) {
        NumberFormat num = NumberFormat.getNumberInstance();
        num.setMaximumFractionDigits(2);
        num.setRoundingMode(RoundingMode.UP);
        return num.format(n);
    }

    /**
     * Public and overwritten by each bind of a type-3 row, so it refers to whichever strip was
     * bound last.
     */
    public NeighborAdapter neighborAdapter;

    /**
     * A 7-character LengthFilter on a temporary TextView trims text passed to setText, then "..."
     * is appended: "abcdefghij" becomes "abcdefg...", and a name of exactly seven characters also
     * gets "..."; nick must not be null.
     */
    public String getNikeString(String nick) {
        String neme = null;
        if (nick.length() >= 7) {
            TextView view = new TextView(context);
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setText(nick);
            neme = view.getText().toString() + "...";
        } else {
            neme = nick;
        }
        return neme;
    }

    /**
     * position is an adapter position, so one is subtracted for the header row while one is set.
     */
    public void changeView(int position, int ok, int no, String content) {
        int realPosition = headerView == null ? position : position - 1;
        // Stores the new counts and marks the post as answered, so the next bind shows the
        // percentage layout.
        mData.get(realPosition).setOk(ok);
        mData.get(realPosition).setNg(no);
        mData.get(realPosition).setShowType(0);
        mData.get(realPosition).setIsOperate(1);
        // The button label decides the side: "支持" stores 1 and "反对" stores 0, while any other text
        // keeps the earlier isOperateVal.
        if ("支持".equals(content)) {
            mData.get(realPosition).setIsOperateVal(1);
        } else if ("反对".equals(content)) {
            mData.get(realPosition).setIsOperateVal(0);
        }
        notifyItemChanged(position);
        // Rebinds every row after the single-row notice above, so the whole visible list is
        // redrawn.
        notifyDataSetChanged();
    }


}
