/*
 * Builds a goods detail screen as one RecyclerView list: positions 0 to 3 are fixed header rows
 * (image banner, title and price, owner info, notes with calendar and labels), and every later
 * position is a comment row. The list holds beans of mixed types, and getItemViewType chooses the
 * row kind by position alone. onBindViewHolder then casts the bean at that index to the matching
 * type, so callers must fill the list in that exact order. Calendar times and labels are stored
 * through setters and read when row 3 binds. Likes, complaints and replies go back to the screen
 * through the ItemClick callbacks.
 */
package com.fenvovio.idleshare.c01_composite.c01_07_share_will.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.MapView;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsBannerHolder;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsCommentItemHolder;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsDetailHolder;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsManagerAndAddressHolder;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsNeedKnowHolder;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.ReplyAdapter;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerAndAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerInfoBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsNeedKnowBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.TopBannerbean;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.ui.ShareWillGoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GoodsDetailAdapter";
    /**
     * Backing list of rows, all of type Object. Index 0 must hold a TopBannerbean, 1 a
     * GoodsDetailBean, 2 a GoodsManagerAndAddressBean, 3 a GoodsNeedKnowBean, and every later
     * index a CommentBean.CommentListBean. Any other layout throws ClassCastException in
     * onBindViewHolder. The field is final, so getData always hands out this same list.
     */
    private final List<Object> datas = new ArrayList<>();
    private ItemClick mItemClick;
    private MapViewInit mapViewInit;
    /**
     * Calendar inputs for the notes row. They are read only when position 3 is bound, so the
     * setters must run before the notify that draws that row.
     */
    private List<Long> mWithTimes;
    private List<Long> mWithOutTimes;
    private long mNowTime;
    private List<String> mLabels;
    private ShareWillGoodsDetailActivity activity;

    /**
     * view types
     */
    private static final int BANNER = 0;
    private static final int DETAIL = 1;
    private static final int MANAGER_INFO_AND_ADDRESS_INFO = 2;
    private static final int NEED_KNOW_AND_COMMENT_COUNT = 3;
    private static final int ITEM = 4;


    public GoodsDetailAdapter(ShareWillGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every type other than the four header constants, which in practice is ITEM, gets the
        // comment holder.
        if (type == BANNER) {
            return new GoodsBannerHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_banner, null));
        } else if (type == DETAIL) {
            return new GoodsDetailHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_goods_info, null));
        } else if (type == MANAGER_INFO_AND_ADDRESS_INFO) {
            return new GoodsManagerAndAddressHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_managerinfo, null));
        } else if (type == NEED_KNOW_AND_COMMENT_COUNT) {
            return new GoodsNeedKnowHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_need_know, null));
        } else {
            return new GoodsCommentItemHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_c01_04_msg, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Dispatches on the holder's class, not on the view type. The cast of datas.get(i)
        // therefore depends on the fixed position-to-bean order described on the list field.
        if (holder instanceof GoodsBannerHolder) {
            TopBannerbean bannerbean = (TopBannerbean) datas.get(i);
            bindGoodsBanner((GoodsBannerHolder) holder, bannerbean);
        } else if (holder instanceof GoodsDetailHolder) {
            bindGoodsInfo((GoodsDetailHolder) holder, (GoodsDetailBean) datas.get(i));
        } else if (holder instanceof GoodsManagerAndAddressHolder) {
            GoodsManagerAndAddressBean bean = (GoodsManagerAndAddressBean) datas.get(i);
            bindGoodsManagerAndAddressInfo((GoodsManagerAndAddressHolder) holder, bean);
        } else if (holder instanceof GoodsNeedKnowHolder) {
            GoodsNeedKnowBean content = (GoodsNeedKnowBean) datas.get(i);
            bindGoodsNeedKnow((GoodsNeedKnowHolder) holder, content);
        } else if (holder instanceof GoodsCommentItemHolder) {
            CommentBean.CommentListBean comment = (CommentBean.CommentListBean) datas.get(i);
            bindGoodsCommentItem((GoodsCommentItemHolder) holder, comment);
        } else {
            Log.d(TAG, "no this holder in goodsDetailAdapter");
        }
    }


    /**
     * banner with images, delivery type and borrow count
     */
    private void bindGoodsBanner(GoodsBannerHolder holder, TopBannerbean bannerbean) {
        holder.banner.isAutoPlay(true);
        holder.banner.setIndicatorGravity(Gravity.CENTER);
        // Image paths are relative; the loader below adds SERVER_RESOURCE_URL in front of each one
        // before loading.
        holder.banner.setImages(bannerbean.getImgs());
        holder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path.toString(), imageView);
            }
        });
        // A delivery type of 0 shows the self-pickup label; any other value shows the delivery
        // label.
        holder.rightTip.setText(bannerbean.getDeliveryType() == 0 ? "自提" : "配送");
        holder.leftTip.setText(bannerbean.getGoodsType());
        // start() runs after the images and the loader are set, so the banner begins playing with
        // its content and loader already in place.
        holder.banner.start();
        // Borrow count goes into the "%s人借用" pattern; for example, 5 becomes "5人借用".
        holder.isDevote.setText(String.format("%s人借用", bannerbean.getmBorrowNum()));

    }

    /**
     * title info
     */
    private void bindGoodsInfo(GoodsDetailHolder holder, GoodsDetailBean bean) {
        holder.tvName.setText(bean.getGoodsName());
        //隐藏星星和评论
        holder.ratingBar.setVisibility(View.GONE);
        holder.tvRatingCount.setVisibility(View.GONE);

        holder.tvExtServer.setLabels(bean.getExtServers());
        if (bean.getExtServers().isEmpty()) {
            holder.tvExtServer.setVisibility(View.GONE);
        } else {
            holder.tvExtServer.setVisibility(View.VISIBLE);
        }
        holder.tvContent.setExtContentText(bean.getGoodsContent(), 18 * 2);

        //价格
        String text = String.format("¥%s/天", bean.getGoodsRent());
        final SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(27)), 1, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(21)), spannableString.length() - 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvRent.setText(spannableString);

        //押金
        final SpannableString securityDeposit = new SpannableString(String.format("押金¥%s", bean.getGoodsSecurityDeposit()));
        securityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(14)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        securityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(11)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        securityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(14)), 3, securityDeposit.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        securityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(11)), securityDeposit.length() - 2, securityDeposit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvSecurityDeposit.setText(securityDeposit);
    }

    /**
     * managerInfo
     */
    private void bindGoodsManagerAndAddressInfo(GoodsManagerAndAddressHolder holder, GoodsManagerAndAddressBean managerAndAddressBean) {
        GoodsManagerInfoBean managerInfo = managerAndAddressBean.getManagerInfoBean();
        // A null manager id hides the whole manager block. Both branches hide the build number,
        // level, status, line, map, address and mask views.
        if (managerInfo.getManagerId() != null) {
            com.fenvovio.baselibrary.image.ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + managerInfo.getManagerIcon(), holder.managerIcon);
            holder.managerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToPersonalIndexUtils.getInstance().go(managerInfo.getManagerId());
                }
            });
            holder.managerNickName.setText(managerInfo.getManagerNickName());
            holder.managerBuildNo.setVisibility(View.GONE);
            holder.managerLevel.setVisibility(View.GONE);
            holder.managerStatus.setVisibility(View.GONE);

            // The createTime view shows the manager's place text, not a time.
            holder.createTime.setText(managerInfo.getPlace());

            //区分 TA 和 自己的共享
            if (managerInfo.getManagerId().equals(SpUtils.getString(BaseApplication.getInstance(), "userId", ""))) {
                holder.managerShareGoods.setText("我的共享");
            } else {
                holder.managerShareGoods.setText("TA的共享");
            }
            holder.managerShareGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the route with the manager id passed as "shareId".
                    Postcard postcard = ARouter.getInstance().build("/c01/12/ui/TaShopShareActivity");
                    postcard.withString("shareId", managerInfo.getManagerId());
                    postcard.navigation();
                }
            });
            holder.viewLine.setVisibility(View.GONE);
            holder.mapView.setVisibility(View.GONE);
            holder.tvAddress.setVisibility(View.GONE);
            holder.mask.setVisibility(View.GONE);
        } else {
            holder.viewLineTop.setVisibility(View.GONE);
            holder.rlManagerInfo.setVisibility(View.GONE);
            holder.managerBuildNo.setVisibility(View.GONE);
            holder.managerLevel.setVisibility(View.GONE);
            holder.managerStatus.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.GONE);
            holder.mapView.setVisibility(View.GONE);
            holder.tvAddress.setVisibility(View.GONE);
            holder.mask.setVisibility(View.GONE);
        }
    }


    /**
     * need know
     */
    private void bindGoodsNeedKnow(final GoodsNeedKnowHolder holder, GoodsNeedKnowBean bean) {
        // getContent() must not be null, because trim() is called on it directly. Blank content
        // hides the notes text.
        if (TextUtils.isEmpty(bean.getContent().trim())) {
            holder.tvNeedKnow.setVisibility(View.GONE);
        }
        holder.tvCommentCount.setText(String.format("共%s条留言", bean.getCommentCount()));
        holder.tvNeedKnow.setText(bean.getContent());

        // The show-all row starts visible; the posted check below then keeps or hides it once the
        // line count is known.
        holder.rlShowAll.setVisibility(View.VISIBLE);
        holder.tvShowAll.setVisibility(View.VISIBLE);

        final Drawable arrowDownDrawable = holder.itemView.getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_down);
        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getIntrinsicWidth(), arrowDownDrawable.getIntrinsicHeight());
        final Drawable arrowUpDrawable = holder.itemView.getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_up);
        arrowUpDrawable.setBounds(0, 0, arrowDownDrawable.getIntrinsicWidth(), arrowDownDrawable.getIntrinsicHeight());
        // Posted so that it runs after layout. Before the TextView is laid out, getLineCount() has
        // no wrapped lines to count, so checking it here directly would not reflect the real text.
        holder.tvNeedKnow.post(new Runnable() {
            @Override
            public void run() {
                // Text longer than 3 lines is clamped to 3 with a trailing ellipsis and keeps the
                // show-all toggle; text of 3 lines or fewer hides the toggle.
                if (holder.tvNeedKnow.getLineCount() > 3) {
                    holder.tvShowAll.setVisibility(View.VISIBLE);
                    holder.tvNeedKnow.setMaxLines(3);
                    holder.tvNeedKnow.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    holder.tvShowAll.setVisibility(View.GONE);
                }
            }
        });

        // Expanding works one way only. The click removes the line limit and hides the toggle, and
        // nothing in this class collapses the text again.
        holder.tvShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvShowAll.setVisibility(View.GONE);
                holder.tvNeedKnow.setMaxLines(Integer.MAX_VALUE);
                holder.tvNeedKnow.setEllipsize(TextUtils.TruncateAt.END);
                holder.tvShowAll.setCompoundDrawables(null, null, arrowUpDrawable, null);
            }
        });


        // The calendar is display-only (setCanClick(false)). It is centred on mNowTime and fed the
        // two time lists exactly as the setters stored them.
        holder.llDate.setVisibility(View.VISIBLE);
        holder.dateView.setCurrentDate(mNowTime);
        holder.dateView.setCanClick(false);
        holder.dateView.setWithOutTimeList(mWithOutTimes);
        holder.dateView.setWithTimeList(mWithTimes);


        // Null labels and an empty label list both hide the label view.
        if (mLabels != null && !mLabels.isEmpty()) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setLables(mLabels);
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
    }

    /**
     * comment
     */
    private void bindGoodsCommentItem(final GoodsCommentItemHolder holder, final CommentBean.CommentListBean bean) {

        holder.setText(R.id.tv_user_nickName, bean.getNickName());
        holder.setImages(R.id.iv_user_icon, bean.getAvatarUri());

        holder.setVisible(R.id.iv_user_level, bean.getRank() > 0);
        // The second setVisible call returns the level view, which CommUserLevelUtils then sets up
        // for the rank. The icon is shown only when the rank is above 0.
        CommUserLevelUtils.getInstance().init(holder.setVisible(R.id.iv_user_level, bean.getRank() > 0), bean.getRank());

        holder.setText(R.id.tv_user_build_no, bean.getBuilding());
        holder.setText(R.id.tv_create_time, DateFormatUtil.parse(bean.getCreateTime()));
        holder.setText(R.id.tv_content, bean.getContent());
        // The reply count shows the size of the sub-list, for example "3" for three replies.
        // Tapping it asks the screen to open input as a reply to this comment (fromComment true).
        // It passes the position read at tap time and this comment's nickname as the main name.
        holder.setText(R.id.tv_msg, bean.getSubList().isEmpty() ? "0" : String.valueOf(bean.getSubList().size()))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClick != null)
                            /**
                             * reply to the comment
                             */
                            mItemClick.inputMsg(bean.getUserId(), bean.getNickName(), bean.getCommentId(), holder.getAdapterPosition(), bean.getNickName(), true);
                    }
                });

        // getIsClick() == 1 means the user has already liked this comment. Such a row gets the
        // filled icon and a disabled button, so it cannot be liked again.
        final TextView tvLike = holder.setText(R.id.tv_like, String.valueOf(bean.getPointSum()));
        Drawable drawable;
        if (bean.getIsClick() == 1) {
            drawable = tvLike.getResources().getDrawable(R.drawable.common_like);
        } else {
            drawable = tvLike.getResources().getDrawable(R.drawable.common_like_nomal);
        }
        tvLike.setEnabled(bean.getIsClick() == 1 ? false : true);
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the tap does nothing. With no network, a toast is shown
                // and the button stays enabled. Otherwise the button is disabled before giveLike
                // so that repeat taps cannot send a second request.
                if (mItemClick != null) {
                    if (!NetUtils.isConnected(holder.itemView.getContext())) {
                        ToastUtil.showToast("当前网络不可用");
                        return;
                    }
                    tvLike.setEnabled(false);
                    /**
                     * commentId  pos  isclick
                     */
                    mItemClick.giveLike(bean.getCommentId(), holder.getAdapterPosition(), bean.getIsClick());
                }
            }
        });
        // Bounds must be set by hand because setCompoundDrawables draws each drawable at its
        // current bounds, unlike the WithIntrinsicBounds variant.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);

        // The reply list is visible only when the comment has at least one reply.
        final RecyclerView replyRecyclerView = (RecyclerView) holder.setVisible(R.id.rv_reply, !bean.getSubList().isEmpty());
        replyRecyclerView.setLayoutManager(new GridLayoutManager(replyRecyclerView.getContext(), 1));
        ReplyAdapter adapter;
        // Collapsed comments with more than 2 replies show only the first two, through a subList
        // view, with false and the full count passed in. For example, 5 replies collapsed shows 2
        // and passes 5. Expanded comments, or comments with 2 or fewer replies, pass the whole
        // list and true.
        if (bean.getSubList().size() > 2 && !bean.isExt()) {
            adapter = new ReplyAdapter(bean.getSubList().subList(0, 2), false, bean.getSubList().size());
        } else {
            adapter = new ReplyAdapter(bean.getSubList(), true, bean.getSubList().size());
        }

        replyRecyclerView.setFocusableInTouchMode(false);
        replyRecyclerView.requestFocus();
        replyRecyclerView.setAdapter(adapter);
        // The position is read once at bind time and captured for reply clicks, unlike the
        // comment's own reply tap, which reads it when tapped.
        setReplyItemClick(adapter, bean, holder.getAdapterPosition());

        holder.getView(R.id.tv_complaints).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null)
                    mItemClick.complaints(bean.getCommentId());
            }
        });

        /**
         * other info
         */
        holder.setClickListener(R.id.iv_user_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens that commenter's personal page by user id.
                CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
            }
        });

        /**
         * 投诉按钮不对自己显示
         */
        if (bean.getUserId().equals(SpUtils.get("userId", ""))) {
            holder.getView(R.id.tv_complaints).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_complaints).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Connects one comment's ReplyAdapter to this adapter. Expanding sets the bean's ext flag and
     * redraws every row, so the next bind of that comment takes the full-list branch.
     */
    private void setReplyItemClick(ReplyAdapter adapter, final CommentBean.CommentListBean bean, final int pos) {
        adapter.setOnItemClickListener(new ReplyAdapter.OnItemClickListener() {
            @Override
            public void itemNotify() {
                bean.setExt(true);
                notifyDataSetChanged();
            }

            /**
             * userId nickName-Adapter
             */
            @Override
            public void onClick(String userId, String nickName, ReplyAdapter replyAdapter) {
                // A reply to a reply is sent with the tapped reply's user and nickname. It also
                // passes the parent comment's id and nickname, the position captured at bind time,
                // and fromComment false.
                if (mItemClick != null)
                    /**
                     * reply to a reply
                     */
                    mItemClick.inputMsg(userId, nickName, bean.getCommentId(), pos, bean.getNickName(), false);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count includes the four header rows, so any comment starts at position 4.
        return datas.size();
    }

    /**
     * Null or empty input is ignored and the current rows stay as they are. Any other input
     * replaces all rows and redraws the whole list.
     */
    public void setData(List<?> data) {
        if (data != null && !data.isEmpty()) {
            datas.clear();
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends rows after the existing ones, for example the next page of comments. Null or empty
     * input does nothing.
     */
    public void addData(List<?> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks the screen implements for actions in comment rows. None of them fire while the
     * callback is unset.
     */
    public interface ItemClick {
        void giveLike(String commentId, int pos, int isClick);

        void complaints(String commentId);

        /**
         * @param userId
         * @param nickName
         * @param commentId   comment id
         * @param pos         items' pos
         * @param name        main comment's nickName
         * @param fromComment
         */
        void inputMsg(String userId, String nickName, String commentId, int pos, String name, boolean fromComment);
    }

    public void setOnItemClick(ItemClick onItemClick) {
        mItemClick = onItemClick;
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it are not shown until a
     * notify call is made.
     */
    public List<?> getData() {
        return datas;
    }

    public void initMapView(MapViewInit init) {
        mapViewInit = init;
    }

    public interface MapViewInit {
        void init(MapView mapView);
    }

    /**
     * Stores the list reference as given, with no copy; the date view receives it on the next bind
     * of position 3.
     */
    public void setWithTimes(List<Long> withTimes) {
        mWithTimes = withTimes;
    }

    public void setWithOutTimes(List<Long> withOutTimes) {
        mWithOutTimes = withOutTimes;
    }

    public void setCurrentTime(long nowTime) {
        this.mNowTime = nowTime;
    }

    /**
     * A null or empty list hides the label view at bind time.
     */
    public void setLabels(List<String> labels) {
        mLabels = labels;
    }


    @Override
    public int getItemViewType(int position) {
        // The view type depends only on position. The four header rows are always assumed to be
        // present, in this order.
        if (position == 0) return BANNER;
        if (position == 1) return DETAIL;
        if (position == 2) return MANAGER_INFO_AND_ADDRESS_INFO;
        if (position == 3) return NEED_KNOW_AND_COMMENT_COUNT;
        return ITEM;
    }

    /**
     * Converts sp to pixels using the app's display metrics, and the int cast drops any fraction.
     * For example, with a scaled density of 3.0, 13sp becomes 39px.
     */
    public int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

}
