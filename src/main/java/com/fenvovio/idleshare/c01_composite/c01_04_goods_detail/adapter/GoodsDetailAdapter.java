/*
 * Renders a goods detail page as one RecyclerView list: four fixed header rows followed by any
 * number of comment rows. The row kind comes from the position alone, and onBindViewHolder casts
 * the item at that position to the matching bean. The list given to setData must therefore hold
 * the banner, goods detail, manager-and-address and need-know beans in that order, followed by the
 * comments. Comment actions go to an ItemClickListener, while profile, share and map taps navigate
 * directly through ARouter or a shared utility. The map is set up only if a MapViewInit was
 * registered before the manager row binds.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter;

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
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerAndAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerInfoBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsNeedKnowBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.TopBannerbean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.ui.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. getItemViewType maps positions 0 to 3 onto the first four codes and every
     * later position onto ITEM.
     */
    private static final int BANNER = 0;
    private static final int DETAIL = 1;
    private static final int MANAGER_INFO_AND_ADDRESS_INFO = 2;
    private static final int NEED_KNOW_AND_COMMENT_COUNT = 3;
    private static final int ITEM = 4;
    private static final String TAG = "GoodsDetailAdapter";
    /**
     * Backing list for every row, holding beans of mixed types in positional order. It is final,
     * so getData always hands out the same live list that setData clears and refills.
     */
    private final List<Object> datas = new ArrayList<>();
    /**
     * Receives like, complaint and reply actions. While it is null, those taps do nothing.
     */
    private ItemClickListener mListener;
    /**
     * Set by initMapView. While it is null, the manager row skips all map setup.
     */
    private MapViewInit mapViewInit;
    /**
     * Expanded state of the need-know text, flipped by the show-all button. It is one field for
     * the whole adapter, not one per row.
     */
    private boolean flag = false;
    /**
     * Context passed to the LocationFindPresenter that is created each time the manager row binds.
     */
    private GoodsDetailActivity activity;

    public GoodsDetailAdapter(GoodsDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every other type falls through to a comment row.
        if (viewType == BANNER) {
            // View.inflate with a null root attaches nothing to the parent, so each holder wraps
            // the bare inflated view.
            return new GoodsBannerHolder(View.inflate(viewGroup.getContext(), R.layout.idleshare_item_goods_detail_banner, null));
        } else if (viewType == DETAIL) {
            return new GoodsDetailHolder(View.inflate(viewGroup.getContext(), R.layout.idleshare_item_goods_detail_goods_info, null));
        } else if (viewType == MANAGER_INFO_AND_ADDRESS_INFO) {
            return new GoodsManagerAndAddressHolder(View.inflate(viewGroup.getContext(), R.layout.idleshare_item_goods_detail_managerinfo, null));
        } else if (viewType == NEED_KNOW_AND_COMMENT_COUNT) {
            return new GoodsNeedKnowHolder(View.inflate(viewGroup.getContext(), R.layout.idleshare_item_goods_detail_need_know, null));
        } else {
            return new GoodsCommentItemHolder(View.inflate(viewGroup.getContext(), R.layout.idleshare_item_c01_04_msg, null));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch is by holder class, and each branch casts datas.get(i) to the bean its position
        // must hold. A list out of order fails here with a ClassCastException.
        if (viewHolder instanceof GoodsBannerHolder) {
            TopBannerbean topBannerbean = (TopBannerbean) datas.get(i);
            bindGoodsBanner((GoodsBannerHolder) viewHolder, topBannerbean);
        } else if (viewHolder instanceof GoodsDetailHolder) {
            GoodsDetailBean goodsDetailBean = (GoodsDetailBean) datas.get(i);
            bindGoodsInfo((GoodsDetailHolder) viewHolder, goodsDetailBean);
        } else if (viewHolder instanceof GoodsManagerAndAddressHolder) {
            GoodsManagerAndAddressBean managerAndAddressBean = (GoodsManagerAndAddressBean) datas.get(i);
            bindGoodsManagerAndAddressInfo((GoodsManagerAndAddressHolder) viewHolder, managerAndAddressBean);
        } else if (viewHolder instanceof GoodsNeedKnowHolder) {
            GoodsNeedKnowBean needKnowBean = (GoodsNeedKnowBean) datas.get(i);
            bindGoodsNeedKnow((GoodsNeedKnowHolder) viewHolder, needKnowBean);
        }  else if (viewHolder instanceof GoodsCommentItemHolder) {
            CommentBean.CommentListBean bean = (CommentBean.CommentListBean) datas.get(i);
            bindGoodsCommentItem((GoodsCommentItemHolder) viewHolder, bean);
        } else {
            // Any other holder class is left unbound and only logged.
            Log.d(TAG, "no this holder in goodsDetailAdapter");
        }
    }

    private void bindGoodsBanner(GoodsBannerHolder goodsBannerHolder, TopBannerbean topBannerbean) {
        // The banner is fully reconfigured on every bind, and start() is called last, after the
        // images and the loader are in place.
        goodsBannerHolder.banner.isAutoPlay(true);
        goodsBannerHolder.banner.setIndicatorGravity(Gravity.CENTER);
        goodsBannerHolder.banner.setImages(topBannerbean.getImgs());
        goodsBannerHolder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Banner paths are relative, so each one is prefixed with the resource server URL
                // before loading.
                com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path.toString(), imageView);
            }
        });
        // deliveryType 0 selects the first label, and every other value selects the second.
        goodsBannerHolder.rightTip.setText(topBannerbean.getDeliveryType() == 0 ? "自提" : "配送");
        goodsBannerHolder.leftTip.setText(topBannerbean.getGoodsType());
        goodsBannerHolder.banner.start();
        goodsBannerHolder.isDevote.setVisibility(View.GONE);
    }

    private void bindGoodsInfo(GoodsDetailHolder goodsDetailHolder, GoodsDetailBean goodsDetailBean) {

        goodsDetailHolder.tvName.setText(goodsDetailBean.getGoodsName());
        // The rating widgets are always hidden in this row.
        goodsDetailHolder.ratingBar.setVisibility(View.GONE);
        goodsDetailHolder.tvRatingCount.setVisibility(View.GONE);

        goodsDetailHolder.tvExtServer.setLabels(goodsDetailBean.getExtServers());
        // The label view is hidden when the extra-service list is empty. getExtServers must not
        // return null.
        if (goodsDetailBean.getExtServers().isEmpty()) {
            goodsDetailHolder.tvExtServer.setVisibility(View.GONE);
        } else {
            goodsDetailHolder.tvExtServer.setVisibility(View.VISIBLE);
        }
        goodsDetailHolder.tvContent.setExtContentText(goodsDetailBean.getGoodsContent(), 3 * 12);
        String rentStr = String.format("¥%s/天", goodsDetailBean.getGoodsRent());
        SpannableString spannableString = new SpannableString(rentStr);

        // Four size spans cut the rent text at fixed offsets from both ends. With rent "30.00",
        // "¥30.00/天" has 8 chars: ¥ [0,1) is 13sp, "30." [1,4) is 27sp, "00" [4,6) is 21sp, and
        // the unit [6,8) is 13sp. The rent string needs at least two characters, or the 27sp span
        // would start after its end.
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(27)), 1, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(21)), spannableString.length() - 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        goodsDetailHolder.tvRent.setText(spannableString);

        String securityDeposit = String.format("押金¥%s", goodsDetailBean.getGoodsSecurityDeposit());
        SpannableString securitySpan = new SpannableString(securityDeposit);
        // Same offset scheme for the deposit. With "200.00", "押金¥200.00" has 9 chars: the label
        // [0,2) is 14sp, ¥ [2,3) is 11sp, "200." [3,7) is 14sp and "00" [7,9) is 11sp. The deposit
        // string needs at least two characters.
        securitySpan.setSpan(new AbsoluteSizeSpan(sp2px(14)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        securitySpan.setSpan(new AbsoluteSizeSpan(sp2px(11)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        securitySpan.setSpan(new AbsoluteSizeSpan(sp2px(14)), 3, securitySpan.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        securitySpan.setSpan(new AbsoluteSizeSpan(sp2px(11)), securitySpan.length() - 2, securitySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        goodsDetailHolder.tvSecurityDeposit.setText(securitySpan);


    }

    private void bindGoodsManagerAndAddressInfo(GoodsManagerAndAddressHolder managerAndAddressHolder, GoodsManagerAndAddressBean managerAndAddressBean) {
        // Both beans are final because the click listeners below read them after binding has
        // returned.
        final GoodsManagerInfoBean managerInfo = managerAndAddressBean.getManagerInfoBean();
       final GoodsAddressBean addressBean = managerAndAddressBean.getAddressBean();
        // The icon path is relative to the resource server, and tapping the icon opens the
        // manager's personal page by managerId.
        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(managerAndAddressHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+managerInfo.getManagerIcon(), managerAndAddressHolder.managerIcon);
        managerAndAddressHolder.managerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonToPersonalIndexUtils.getInstance().go(managerInfo.getManagerId());
            }
        });

        managerAndAddressHolder.managerNickName.setText(managerInfo.getManagerNickName());
        managerAndAddressHolder.managerBuildNo.setText(managerInfo.getManagerBuildNo());
        // Only a positive level is passed to CommUserLevelUtils to set up the level view.
        if (managerInfo.getManagerLevel() > 0) {
            managerAndAddressHolder.managerLevel.setVisibility(View.GONE);
            CommUserLevelUtils.getInstance().init(managerAndAddressHolder.managerLevel, managerInfo.getManagerLevel());
        } else {
            managerAndAddressHolder.managerLevel.setVisibility(View.VISIBLE);
        }
        managerAndAddressHolder.managerStatus.setVisibility(View.GONE);

        // createTime must be a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise.
        managerAndAddressHolder.createTime.setText(DateFormatUtil.parse(Long.valueOf(managerInfo.getCreateTime())));
        // The share label depends on whether managerId equals the stored "userId" preference
        // (default ""). getManagerId must not return null.
        if(managerInfo.getManagerId().equals(SpUtils.getString(BaseApplication.getInstance(),"userId",""))) {
            managerAndAddressHolder.managerShareGoods.setText("我的共享");
        } else {
            managerAndAddressHolder.managerShareGoods.setText("TA的共享");
        }
        managerAndAddressHolder.managerShareGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share list for this manager, passing its id under the key "shareId".
                Postcard router = ARouter.getInstance().build("/c01/03/ui/TaShareActivity");
                router.withString("shareId", managerInfo.getManagerId());
                router.navigation();
            }
        });
        // The registered MapViewInit receives the MapView first. A new presenter is then created
        // on each bind, attached to the same MapView and centred on the address at zoom 15.
        if (mapViewInit != null) {
            mapViewInit.init(managerAndAddressHolder.mapView);
            LocationFindPresenter locationFindPresenter = new LocationFindPresenter(activity);

            locationFindPresenter.initLocationInfo(managerAndAddressHolder.mapView);
            locationFindPresenter.showLatLng(addressBean.getLat(), addressBean.getLng(), addressBean.getAddress(), 15F);
        }
        managerAndAddressHolder.tvAddress.setText(addressBean.getAddress());

        // The mask opens the location screen with the coordinates, the address text and fixed type
        // and title extras.
        managerAndAddressHolder.mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard router = ARouter.getInstance().build("/g05/01/locationFind");
                router.withDouble("lat", addressBean.getLat());
                router.withDouble("lng", addressBean.getLng());
                router.withString("des", addressBean.getAddress());
                router.withString("type", "activity_locationShow");
                router.withString("title", "位置");
                router.navigation();
            }
        });
    }


    private void bindGoodsNeedKnow(final GoodsNeedKnowHolder holder, final GoodsNeedKnowBean bean) {

        // Content that is empty after trimming hides the text view. getContent must not return
        // null.
        if (TextUtils.isEmpty(bean.getContent().trim())) {
            holder.tvNeedKnow.setVisibility(View.GONE);
        }

        holder.tvCommentCount.setText(String.format("共%s条留言", bean.getCommentCount()));
        holder.labelView.setVisibility(View.GONE);
        holder.tvNeedKnow.setText(bean.getContent().toString().trim());
        // The show-all container and button are visible only for non-blank content. The posted
        // check below then settles the button's final visibility.
        holder.rlShowAll.setVisibility(TextUtils.isEmpty(bean.getContent().toString().trim()) ? View.GONE : View.VISIBLE);
        holder.tvShowAll.setVisibility(!TextUtils.isEmpty(bean.getContent().toString().trim()) ? View.VISIBLE : View.GONE);

        // Explicit bounds are needed because setCompoundDrawables draws with bounds already set.
        // Both arrows take the down arrow's intrinsic size.
        final Drawable downArrow = holder.itemView.getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_down);
        downArrow.setBounds(0, 0, downArrow.getIntrinsicWidth(), downArrow.getIntrinsicHeight());
        final Drawable upArrow = holder.itemView.getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_up);
        upArrow.setBounds(0, 0, downArrow.getIntrinsicWidth(), downArrow.getIntrinsicHeight());
        // Deferred with post so the width check runs after this binding pass instead of reading
        // the view's size while it is being bound.
        holder.tvNeedKnow.post(new Runnable() {
            @Override
            public void run() {
                // Text longer than three lines shows the collapsed toggle with the down arrow;
                // otherwise the button is hidden.
                if (isTextView(holder.tvNeedKnow)) {
                    holder.tvShowAll.setVisibility(View.VISIBLE);
                    holder.tvShowAll.setText("点击查看全部");
                    holder.tvShowAll.setCompoundDrawables(null, null, downArrow, null);
                } else {
                    holder.tvShowAll.setVisibility(View.GONE);
                }
            }
        });

        holder.tvShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // While flag is false, a tap expands the text: no ellipsis and multi-line, with
                // the up arrow. The next tap restores END ellipsis capped at 3 lines. Each tap
                // inverts flag.
                if (!flag) {
                    flag = !flag;
                    holder.tvNeedKnow.setEllipsize(null);
                    holder.tvNeedKnow.setSingleLine(false);
                    holder.tvShowAll.setText("点击收起");
                    holder.tvShowAll.setCompoundDrawables(null, null, upArrow, null);
                } else {
                    flag = !flag;
                    holder.tvNeedKnow.setEllipsize(TextUtils.TruncateAt.END);
                    holder.tvNeedKnow.setMaxLines(3);
                    holder.tvShowAll.setText("点击查看全部");
                    holder.tvShowAll.setCompoundDrawables(null, null, downArrow, null);
                }


            }
        });
    }

    private void bindGoodsCommentItem(GoodsCommentItemHolder holder, final CommentBean.CommentListBean bean) {
        holder.setText(R.id.tv_user_nickName, bean.getNickName());
        holder.setImages(R.id.iv_user_icon,bean.getAvatarUri());
        // The level icon shows only for a positive rank. setVisible returns the view, so it is
        // passed straight to CommUserLevelUtils.
        holder.setVisible(R.id.iv_user_level, bean.getRank() > 0);
        CommUserLevelUtils.getInstance().init(holder.setVisible(R.id.iv_user_level, bean.getRank() > 0), bean.getRank());
        holder.setText(R.id.tv_user_build_no, bean.getBuilding());
        holder.setText(R.id.tv_create_time, DateFormatUtil.parse(bean.getCreateTime()));
        holder.setText(R.id.tv_content, bean.getContent());
        // Captured at bind time for reply-row clicks. The message, like and complaint handlers
        // read their position when tapped.
        final int adapterPosition = holder.getAdapterPosition();
        // The reply count is the sub-list size, shown as "0" when the list is empty. getSubList
        // must not return null.
        TextView msg = holder.setText(R.id.tv_msg, bean.getSubList().isEmpty() ? "0" : String.valueOf(bean.getSubList().size()));
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (mListener != null) {
                        // This path passes the comment author as both target and toNickName, with
                        // true as the last argument. Reply-row taps pass false.
                        mListener.inputMsg(bean.getUserId(), bean.getNickName(), bean.getCommentId(), holder.getAdapterPosition(),bean.getNickName(),true);
                    }

            }
        });
        TextView like = holder.setText(R.id.tv_like, String.valueOf(bean.getPointSum()));
        Drawable drawable;

        // isClick 1 selects the common_like icon and disables the view. Any other value shows the
        // normal icon and leaves it tappable.
        if (bean.getIsClick() == 1) {
            drawable = like.getResources().getDrawable(R.drawable.common_like);
        } else {
            drawable = like.getResources().getDrawable(R.drawable.common_like_nomal);
        }
        like.setEnabled(bean.getIsClick() == 1 ? false : true);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (mListener != null) {
                        // When offline, the tap only shows a toast and returns before disabling
                        // the view, so it can be tapped again. Otherwise the view is disabled
                        // before giveLike, and stays disabled until the next bind resets it from
                        // isClick.
                        if (!NetUtils.isConnected(holder.itemView.getContext())) {
                            ToastUtil.showToast("当前网络不可用");
                            return;
                        }
                        like.setEnabled(false);
                        mListener.giveLike(bean.getCommentId(), holder.getAdapterPosition(), bean.getIsClick());
                    }

            }
        });
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to the
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        like.setCompoundDrawables(drawable, null, null, null);

        // The reply list is shown only when replies exist. The generic return of setVisible yields
        // the RecyclerView directly.
        RecyclerView rvReply = holder.setVisible(R.id.rv_reply, !bean.getSubList().isEmpty());
        rvReply.setLayoutManager(new GridLayoutManager(rvReply.getContext(), 1));
        ReplyAdapter replyAdapter;
        // With 5 replies and isExt false, only subList(0, 2) is shown, flagged false, with a total
        // of 5. Once isExt is true, or with 2 replies or fewer, the full list is passed, flagged
        // true.
        if (bean.getSubList().size() > 2 && !bean.isExt()) {
            replyAdapter = new ReplyAdapter(bean.getSubList().subList(0, 2), false, (bean.getSubList().size()));
        } else {
            replyAdapter = new ReplyAdapter(bean.getSubList(), true, (bean.getSubList().size()));
        }
        rvReply.setFocusableInTouchMode(false);
        rvReply.requestFocus();
        rvReply.setAdapter(replyAdapter);
        // Reply taps use the bind-time position, not the position at the moment of the tap.
        setReplyItemClick(replyAdapter, bean, adapterPosition);
        holder.getView(R.id.tv_complaints).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (mListener != null) {
                        mListener.complaints(bean.getCommentId());
                    }

            }
        });
        holder.setClickListener(R.id.iv_user_icon, new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
            }

        });


        // The complaint button is hidden on comments whose userId matches the stored "userId"
        // preference.
        if(bean.getUserId().equals(SpUtils.get("userId", ""))) {
            holder.getView(R.id.tv_complaints).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_complaints).setVisibility(View.VISIBLE);
        }
    }


    /**
     * itemNotify marks the comment expanded and refreshes the whole list, so the next bind takes
     * the full-reply branch. onClick forwards the tapped reply's user with the parent comment's
     * id, its bind-time position and false.
     */
    private void setReplyItemClick(ReplyAdapter replyAdapter, final CommentBean.CommentListBean bean, final int adapterPosition) {
        replyAdapter.setOnItemClickListener(new ReplyAdapter.OnItemClickListener() {
            @Override
            public void itemNotify() {
                bean.setExt(true);
                notifyDataSetChanged();
            }

            @Override
            public void onClick(String userId, String nickName, final ReplyAdapter replyAdapter) {
                    if (mListener != null) {
                        mListener.inputMsg(userId, nickName, bean.getCommentId(), adapterPosition,bean.getNickName(),false);
                    }

            }


        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 are the fixed header rows, and every position from 4 on is a comment
        // row.
        if (position == 0) {
            return BANNER;
        } else if (position == 1) {
            return DETAIL;
        } else if (position == 2) {
            return MANAGER_INFO_AND_ADDRESS_INFO;
        } else if (position == 3) {
            return NEED_KNOW_AND_COMMENT_COUNT;
        } else {
            return ITEM;
        }
    }

    /**
     * A null or empty list is ignored and the current rows are kept. Otherwise all rows are
     * replaced and the whole list is redrawn.
     */
    public void setData(List<?> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows. Those land at positions 4 or later, so they must be
     * CommentListBean items.
     */
    public void addData(List<?> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list. Changes made through it are shown only after a notify call.
     */
    public List<?> getData() {
        return datas;
    }

    /**
     * Must be called before the manager row binds, or its map is never set up.
     */
    public void initMapView(MapViewInit mapViewInit) {
        this.mapViewInit = mapViewInit;
    }


    public interface MapViewInit {
        void init(MapView mapView);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks for comment actions. Each one fires only while a listener is set.
     */
    public interface ItemClickListener {
        void giveLike(String commentId, int itemPos, int isClick);

        void complaints(String commentId);

        void inputMsg(String userId, String nickname, String commentId, int position,String toNickName, boolean showAll);
    }

    /**
     * Converts sp to pixels with the display's scaled density, truncated by the int cast. At
     * scaledDensity 3.0, 13sp gives 39px.
     */
    public int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    // Whether the text needs more than three lines of the view's width.
    private boolean isTextView(TextView tt) {
        // Compares the width of the whole text on one line with three times the padded content
        // width. With 300px available, text measuring 950px exceeds 900 and returns true.
        float w;
        w = tt.getPaint().measureText(tt.getText().toString());
        float availableWidth = tt.getWidth() - tt.getPaddingRight() - tt.getPaddingLeft();
        if (w > (availableWidth * 3)) {
            return true;
        }
        return false;
    }
}
