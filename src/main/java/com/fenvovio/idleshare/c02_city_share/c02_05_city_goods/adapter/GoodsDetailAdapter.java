/*
 * Drives the RecyclerView on the city goods detail screen, where a row's position fixes its kind:
 * 0 is the image banner, 1 the goods info, 2 the owner card with the address map, 3 the notes with
 * the comment count, and every later row is one comment. The datas list holds beans in that same
 * order, and onBindViewHolder casts datas.get(position) to the bean the holder expects, so callers
 * must load the list in that order through setData or addData. The host screen plugs in behaviour
 * through MapViewInit for the map, ItemClick for useful/unuseful votes and setLabels for the notes
 * row. Taps lead to other screens through ARouter paths.
 */
package com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsBannerHolder;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsDetailHolder;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsManagerAndAddressHolder;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsNeedKnowHolder;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerAndAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerInfoBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsNeedKnowBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.TopBannerbean;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.bean.GoodsCommentBean;
import com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.ui.CityGoodsDetailActivity;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.adapter.GoodsCommenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes five holder types in one list. Only the first four positions are fixed single rows, and
 * the rest repeat the comment layout.
 */
public class GoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "GoodsDetailAdapter";

    /**
     * These constants serve as both the view type ids and the fixed positions of the first four
     * rows. Changing one changes both meanings.
     */
    private static final int BANNER = 0;
    private static final int DETAIL = 1;
    private static final int MANAGER_INFO_AND_ADDRESS_INFO = 2;
    private static final int NEED_KNOW_AND_COMMENT_COUNT = 3;
    private static final int ITEM = 4;
    /**
     * Holds a different bean class at each header index and GoodsListBean objects from index 4 on.
     * getData exposes this same list.
     */
    private final List<Object> datas = new ArrayList<>();
    /**
     * Used only to build the LocationFindPresenter that draws the address map.
     */
    private CityGoodsDetailActivity activity;
    /**
     * Stays null until initMapView is called. While it is null, the address row binds without
     * setting up the map.
     */
    private MapViewInit mapViewInit;
    /**
     * Receives the vote taps from comment rows. While it is null, tapping useful or unuseful does
     * nothing.
     */
    private ItemClick mItemClick;
    private long mNowTime;
    private List<Long> mWithOutTimes;
    /**
     * Set through setLabels and read only when the notes row binds. A null or empty list hides the
     * label view.
     */
    private List<String> mLabels;


    public GoodsDetailAdapter(CityGoodsDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getItemViewType(int position) {
        // Chooses the type purely by index, not by the bean class in datas. For example, position
        // 2 gives MANAGER_INFO_AND_ADDRESS_INFO, and positions 4, 5 and 9 all give ITEM.
        if (position == BANNER) {
            return BANNER;
        } else if (position == DETAIL) {
            return DETAIL;
        } else if (position == MANAGER_INFO_AND_ADDRESS_INFO) {
            return MANAGER_INFO_AND_ADDRESS_INFO;
        } else if (position == NEED_KNOW_AND_COMMENT_COUNT) {
            return NEED_KNOW_AND_COMMENT_COUNT;
        } else {
            return ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BANNER) {
            return new GoodsBannerHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_banner, null));
        } else if (viewType == DETAIL) {
            return new GoodsDetailHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_goods_info, null));

        } else if (viewType == MANAGER_INFO_AND_ADDRESS_INFO) {
            return new GoodsManagerAndAddressHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_managerinfo, null));

        } else if (viewType == NEED_KNOW_AND_COMMENT_COUNT) {
            return new GoodsNeedKnowHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_need_know, null));

        } else {
            return new GoodsCommenAdapter.CommenViewHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_goods_detail_comment, null));

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //根据类型把数据绑定数据
        if (holder instanceof GoodsBannerHolder) {
            TopBannerbean bannerbean = (TopBannerbean) datas.get(position);
            bindGoodsBanner((GoodsBannerHolder) holder, bannerbean);
        } else if (holder instanceof GoodsDetailHolder) {
            GoodsDetailBean bean = (GoodsDetailBean) datas.get(position);
            bindGoodsInfo((GoodsDetailHolder) holder, bean);
        } else if (holder instanceof GoodsManagerAndAddressHolder) {
            GoodsManagerAndAddressBean bean = (GoodsManagerAndAddressBean) datas.get(position);
            bindGoodsManagerAndAddressInfo((GoodsManagerAndAddressHolder) holder, bean);
        } else if (holder instanceof GoodsNeedKnowHolder) {
            GoodsNeedKnowBean bean = (GoodsNeedKnowBean) datas.get(position);
            bindGoodsNeedKnow((GoodsNeedKnowHolder) holder, bean);
        } else if (holder instanceof GoodsCommenAdapter.CommenViewHolder) {
            GoodsCommentBean.GoodsListBean bean = (GoodsCommentBean.GoodsListBean) datas.get(position);
            bindGoodsCommentItem((GoodsCommenAdapter.CommenViewHolder) holder, bean);

        } else {
            Log.d(TAG, "no this holder in goodsDetailAdapter");
        }


    }

    /**
     * 绑定评论item数据
     *
     * @param holder
     * @param bean
     */
    private void bindGoodsCommentItem(final GoodsCommenAdapter.CommenViewHolder holder, final GoodsCommentBean.GoodsListBean bean) {

        // A rank of zero or more shows the level badge through CommUserLevelUtils, and a negative
        // rank hides it.
        if (bean.getRank() >= 0) {
            holder.userLevel.setVisibility(View.VISIBLE);
            CommUserLevelUtils.getInstance().init(holder.userLevel, bean.getRank());
        } else {
            holder.userLevel.setVisibility(View.GONE);

        }
        //设置匿名和昵称
        if (bean.getAnonym() == 0) {
            holder.userNickName.setText(bean.getNickName());
            com.fenvovio.baselibrary.image.ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.userIcon);
            // This runs after the rank check, so a named author with a negative rank still ends up
            // with the level view visible.
            holder.userLevel.setVisibility(View.VISIBLE);

            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转。。。。
                    CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
                }
            });
        } else {
            holder.userLevel.setVisibility(View.GONE);
            holder.userNickName.setText("匿名");
            holder.userIcon.setImageBitmap(BitmapFactory.decodeResource(holder.itemView.getResources(), R.drawable.icon_header_default));
            // Clearing the listener matters because holders are recycled, and an anonymous row
            // would otherwise keep a previous author's profile link.
            holder.userIcon.setOnClickListener(null);
        }

        //楼栋信息
        String mFloorNum = bean.getBuilding();
        // A non-empty building value is shown as a white-on-badge label. An empty one hides the
        // view and resets its text colour and background, so a recycled holder does not keep the
        // badge look.
        if (!mFloorNum.isEmpty()) {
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


        //综合评分
        holder.userRating.setRating(bean.getStarLevel());

        //发布时间
        holder.userCommentCreateTime.setText(DateFormatUtil.parse(bean.getCreateTime()));

        //评论内容
        holder.userCommentContent.setText(bean.getContent());

        //投诉
        holder.userComplaints.setOnClickListener(new View.OnClickListener() {
            // Opens the complaint screen for this comment, passing its commentId as anyId.
            @Override
            public void onClick(View v) {

                //跳转
                Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                postcard.withInt("source", 303);//303	物品评论
                postcard.withString("anyId", bean.getCommentId()); //里面存Id
                postcard.navigation();

            }
        });

        //评论图片
        if (bean.getPicUriList() != null && !bean.getPicUriList().isEmpty()) {

            holder.ll_comment_imgs.setVisibility(View.VISIBLE);
            holder.iv_two.setVisibility(bean.getPicUriList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.iv_three.setVisibility(bean.getPicUriList().size() > 2 ? View.VISIBLE : View.INVISIBLE);
            holder.iv_four.setVisibility(bean.getPicUriList().size() > 3 ? View.VISIBLE : View.INVISIBLE);
            // The loop only loads indices 0 to 3 and ignores later images, and the count label is
            // filled in at index 3. For example, 6 pictures fill all four slots, the label reads
            // "6" and is shown. With 3 pictures, iv_four is invisible and the label stays hidden.
            for (int i = 0; i < bean.getPicUriList().size(); i++) {
                if (i == 0) {
                    String imgUrl = bean.getPicUriList().get(i);
                    com.fenvovio.baselibrary.image.ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + imgUrl, holder.iv_one);
                }
                if (i == 1) {
                    String imgUrl = bean.getPicUriList().get(i);
                    com.fenvovio.baselibrary.image.ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + imgUrl, holder.iv_two);
                }
                if (i == 2) {
                    String imgUrl = bean.getPicUriList().get(i);
                    com.fenvovio.baselibrary.image.ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + imgUrl, holder.iv_three);
                }
                if (i == 3) {
                    String imgUrl = bean.getPicUriList().get(i);
                    com.fenvovio.baselibrary.image.ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + imgUrl, holder.iv_four);
                    holder.tv_img_count.setText(String.valueOf(bean.getPicUriList().size()));
                }
            }


            if (bean.getPicUriList().size() > 4) {
                holder.tv_img_count.setVisibility(View.VISIBLE);
            } else {
                holder.tv_img_count.setVisibility(View.GONE);
            }
        } else {
            holder.ll_comment_imgs.setVisibility(View.GONE);
        }

        // Builds the full list of image URLs, including any beyond the fourth, so the zoom screen
        // can page through every picture. Each thumbnail passes its own index as the starting
        // position.
        final ArrayList<String> urls = new ArrayList<>();
        if (bean.getPicUriList() != null) {
            for (String picUri : bean.getPicUriList()) {
                urls.add(AppConfig.SERVER_RESOURCE_URL + picUri);
            }
        }
        holder.iv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递图片集合到新的页面
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", urls);
                postcard.withInt("position", 0);
                postcard.navigation();
            }
        });
        holder.iv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递图片集合到新的页面
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", urls);
                postcard.withInt("position", 1);
                postcard.navigation();
            }
        });
        holder.iv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递图片集合到新的页面
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", urls);
                postcard.withInt("position", 2);
                postcard.navigation();
            }
        });
        holder.iv_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递图片集合到新的页面
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", urls);
                postcard.withInt("position", 3);
                postcard.navigation();
            }
        });

        // Resets both vote buttons to the neutral colour and icons before applying the state. A
        // recycled holder may still show another comment's highlighted vote.
        final TextView useful = holder.tvUseful;
        final TextView unuseful = holder.tvUnUseful;
        useful.setTextColor(Color.parseColor("#666666"));
        unuseful.setTextColor(Color.parseColor("#666666"));

        // Compound drawables need explicit bounds. Setting them to the intrinsic size makes
        // setCompoundDrawables draw each icon at its natural size.
        Drawable drawable1 = useful.getResources().getDrawable(R.drawable.common_face_small_n);
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        Drawable drawable2 = useful.getResources().getDrawable(R.drawable.common_face_cry_n);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        useful.setCompoundDrawables(drawable1, null, null, null);
        unuseful.setCompoundDrawables(drawable2, null, null, null);

        //0：未点赞; 1：已点赞（有用）; 2：踩（无用）
        if (bean.getIsClick() == 0) {
            //未点赞
            useful.setTextColor(Color.parseColor("#666666"));
            unuseful.setTextColor(Color.parseColor("#666666"));
            Drawable drawable11 = useful.getResources().getDrawable(R.drawable.common_face_small_n);
            drawable11.setBounds(0, 0, drawable11.getIntrinsicWidth(), drawable11.getIntrinsicHeight());
            Drawable drawable21 = useful.getResources().getDrawable(R.drawable.common_face_cry_n);
            drawable21.setBounds(0, 0, drawable21.getIntrinsicWidth(), drawable21.getIntrinsicHeight());
            useful.setCompoundDrawables(drawable11, null, null, null);
            unuseful.setCompoundDrawables(drawable21, null, null, null);
            useful.setEnabled(true);
            unuseful.setEnabled(true);

            //有用
            useful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an ItemClick registered, the tap is ignored and the buttons stay
                    // enabled.
                    if (mItemClick != null) {
                        if (!NetUtils.isConnected(holder.itemView.getContext())) {
                            ToastUtil.showToast("当前网络不可用");
                        }
                        // Both buttons are disabled before the callback so a second tap cannot
                        // send another vote. The host is expected to update isClick and the
                        // counts, then rebind the row.
                        useful.setEnabled(false);
                        unuseful.setEnabled(false);
                        //传的commentId,状态isClick,和position
                        mItemClick.useful(bean.getCommentId(), bean.getIsClick(), holder.getAdapterPosition());
                    }
                }
            });
            //无用
            unuseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        if (!NetUtils.isConnected(holder.itemView.getContext())) {
                            ToastUtil.showToast("当前网络不可用");
                        }
                        useful.setEnabled(false);
                        unuseful.setEnabled(false);
                        mItemClick.unuseful(bean.getCommentId(), bean.getIsClick(), holder.getAdapterPosition());
                    }
                }
            });
        } else if (bean.getIsClick() == 1) {
            //有用
            useful.setTextColor(Color.parseColor("#ff8900"));
            Drawable drawable12 = useful.getResources().getDrawable(R.drawable.common_face_small_p);
            drawable12.setBounds(0, 0, drawable12.getIntrinsicWidth(), drawable12.getIntrinsicHeight());
            useful.setCompoundDrawables(drawable12, null, null, null);
            useful.setEnabled(false);
            unuseful.setEnabled(false);
        } else if (bean.getIsClick() == 2) {
            unuseful.setTextColor(Color.parseColor("#ff8900"));
            Drawable drawable13 = useful.getResources().getDrawable(R.drawable.common_face_cry_p);
            drawable13.setBounds(0, 0, drawable13.getIntrinsicWidth(), drawable13.getIntrinsicHeight());
            unuseful.setCompoundDrawables(drawable13, null, null, null);
            unuseful.setEnabled(false);
            useful.setEnabled(false);

        }

        //有用、无用的数量
        int ok = bean.getOkSum();
        int ng = bean.getNgSum();
        useful.setText(String.format("有用（%s）", ok));
        unuseful.setText(String.format("无用（%s）", ng));

        //自己的非匿名评论不能投诉
        if (bean.getUserId().equals(SpUtils.get("userId", "")) && bean.getAnonym() == 0) {
            holder.userComplaints.setVisibility(View.GONE);
        } else {
            holder.userComplaints.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定物品须知数据
     *
     * @param holder
     * @param bean
     */
    private void bindGoodsNeedKnow(final GoodsNeedKnowHolder holder, GoodsNeedKnowBean bean) {
        // Hides the notes text when the content is blank after trimming. The comment count below
        // is still set either way.
        if (TextUtils.isEmpty(bean.getContent().trim())) {
            holder.tvNeedKnow.setVisibility(View.GONE);
        }

        // For example, a commentCount of 12 reads "共12条评论".
        holder.tvCommentCount.setText(String.format("共%s条评论", bean.getCommentCount()));
        holder.tvNeedKnow.setText(bean.getContent());
        holder.rlShowAll.setVisibility(View.VISIBLE);
        holder.tvShowAll.setVisibility(View.VISIBLE);
        final Drawable drawable = holder.itemView.getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_down);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        final Drawable up = holder.itemView.getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_up);
        up.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Posted to the view's queue so getLineCount is read after the text has been laid out.
        // Before layout the line count is not known.
        holder.tvNeedKnow.post(new Runnable() {
            @Override
            public void run() {
                // Text longer than three lines is cut to three with an ellipsis and keeps the
                // show-all toggle. Shorter text hides the toggle.
                if (holder.tvNeedKnow.getLineCount() > 3) {
                    holder.tvShowAll.setVisibility(View.VISIBLE);
                    holder.tvNeedKnow.setMaxLines(3);
                    holder.tvNeedKnow.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    holder.tvShowAll.setVisibility(View.GONE);
                }
            }
        });
        // Expanding removes the line limit and hides the toggle. No path in this method collapses
        // the text again.
        holder.tvShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvShowAll.setVisibility(View.GONE);
                holder.tvNeedKnow.setMaxLines(Integer.MAX_VALUE);
                holder.tvNeedKnow.setEllipsize(TextUtils.TruncateAt.END);
                holder.tvShowAll.setCompoundDrawables(null, null, up, null);
            }
        });

        //标签
        if (mLabels == null || mLabels.isEmpty()) {
            holder.labelView.setVisibility(View.GONE);
        } else {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setLables(mLabels);
        }

    }

    /**
     * 绑定地址信息数据
     *
     * @param holder
     * @param bean1
     */
    private void bindGoodsManagerAndAddressInfo(GoodsManagerAndAddressHolder holder, GoodsManagerAndAddressBean bean1) {
        // The composite bean carries both the owner card data and the address used by the map and
        // the address text.
        final GoodsManagerInfoBean bean = bean1.getManagerInfoBean();
        final GoodsAddressBean addressBean = bean1.getAddressBean();
        // Loads the owner avatar from the server resource prefix plus its path, and makes the
        // avatar open the owner's profile.
        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getManagerIcon(), holder.managerIcon);
        holder.managerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonToPersonalIndexUtils.getInstance().go(bean.getManagerId());
            }
        });
        holder.managerNickName.setText(bean.getManagerNickName());
        holder.managerBuildNo.setText(bean.getManagerBuildNo());
        // CommUserLevelUtils only initialises the level widget for levels above 1, but both
        // branches leave the widget visible.
        if (bean.getManagerLevel() > 1) {
            holder.managerLevel.setVisibility(View.VISIBLE);
            CommUserLevelUtils.getInstance().init(holder.managerLevel, bean.getManagerLevel());
        } else {
            holder.managerLevel.setVisibility(View.VISIBLE);
        }
        holder.managerStatus.setVisibility(View.GONE);
        holder.createTime.setText(DateFormatUtil.parse(bean.getCreateTime()));

        // Compares the owner id with the user id stored through SpUtils, so the current user sees
        // "我的共享" on their own goods and others see "TA的共享".
        if (bean.getManagerId().equals(SpUtils.getString(BaseApplication.getInstance(), "userId", ""))) {
            holder.managerShareGoods.setText("我的共享");
        } else {
            holder.managerShareGoods.setText("TA的共享");
        }
        // Opens the owner's shared goods list, passing the owner id as shareId.
        holder.managerShareGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/c01/03/ui/TaShareActivity");
                postcard.withString("shareId", bean.getManagerId());
                postcard.navigation();
            }
        });

        // The map is only set up once the host has registered MapViewInit. Each bind creates a new
        // LocationFindPresenter that centres the map on the stored coordinates with zoom level 15
        // and the address as the label.
        if (mapViewInit != null) {
            mapViewInit.init(holder.mapView);
            LocationFindPresenter locationFindPresenter = new LocationFindPresenter(activity);
            locationFindPresenter.initLocationInfo(holder.mapView);
            locationFindPresenter.showLatLng(addressBean.getLat(), addressBean.getLng(), addressBean.getAddress(), 15);
        }
        holder.tvAddress.setText(addressBean.getAddress());
        // Taps go to the mask view over the map and open the full location page with the same
        // coordinates and address.
        holder.mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/g05/01/locationFind");
                postcard.withDouble("lat", addressBean.getLat());
                postcard.withDouble("lng", addressBean.getLng());
                postcard.withString("des", addressBean.getAddress());
                postcard.withString("type", "activity_locationShow");
                postcard.withString("title", "位置");
                postcard.navigation();
            }
        });
    }

    /**
     * 绑定商品信息库数据
     *
     * @param holder
     * @param bean
     */
    private void bindGoodsInfo(GoodsDetailHolder holder, GoodsDetailBean bean) {
        holder.tvName.setText(bean.getGoodsName());
        // goodsRate is a string, so it must parse as a float. A non-numeric value makes parseFloat
        // throw.
        holder.ratingBar.setRating(Float.parseFloat(bean.getGoodsRate()));
        holder.tvRatingCount.setText(bean.getGoodsRate() + "分 / 评价" + bean.getGoodsCommentCount() + "条");
        // The extra-service labels are always set, and the view is hidden when the list is empty.
        holder.tvExtServer.setLabels(bean.getExtServers());
        if (bean.getExtServers().isEmpty()) {
            holder.tvExtServer.setVisibility(View.GONE);
        } else {
            holder.tvExtServer.setVisibility(View.VISIBLE);
        }
        holder.tvContent.setExtContentText(bean.getGoodsContent(), 36);
        // Styles the rent string "¥X/天" in four size runs: the currency sign at 13sp, the middle
        // at 27sp, the next two characters at 21sp and "/天" at 13sp. For example, rent "12.50"
        // gives "¥12.50/天" (8 chars), so "12." is 27sp, "50" is 21sp and "/天" is 13sp. The split
        // assumes the rent text ends in two decimal digits.
        String price = String.format("¥%s/天", bean.getGoodsRent());
        SpannableString rentSpannableString = new SpannableString(price);
        rentSpannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rentSpannableString.setSpan(new AbsoluteSizeSpan(sp2px(27)), 1, rentSpannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rentSpannableString.setSpan(new AbsoluteSizeSpan(sp2px(21)), rentSpannableString.length() - 4, rentSpannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rentSpannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), rentSpannableString.length() - 2, rentSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvRent.setText(rentSpannableString);
        // Styles "押金¥X" as "押金" at 14sp, "¥" at 11sp, the middle at 14sp and the last two
        // characters at 11sp. For example, "押金¥100.00" renders "100." at 14sp and "00" at 11sp.
        SpannableString spannableString = new SpannableString(String.format("押金¥%s", bean.getGoodsSecurityDeposit()));
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(14)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(11)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(14)), 3, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(11)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvSecurityDeposit.setText(spannableString);

    }

    /**
     * sp值转换为px值
     *
     * @param spValue
     * @return
     */
    public int sp2px(int spValue) {
        // Converts with the application's display metrics, and the cast truncates the result. For
        // example, 13sp at a scaled density of 3 gives 39px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param bannerbean
     */
    private void bindGoodsBanner(final GoodsBannerHolder holder, TopBannerbean bannerbean) {
        // Autoplay is off and each image path is loaded with the server resource prefix. start()
        // comes last because the banner shows the images and loader configured before it.
        holder.banner.isAutoPlay(false);
        holder.banner.setIndicatorGravity(Gravity.CENTER);
        holder.banner.setImages(bannerbean.getImgs());
        holder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path.toString(), imageView);
            }
        });
        // deliveryType 0 shows "自提" and any other value shows "配送".
        holder.rightTip.setText(bannerbean.getDeliveryType() == 0 ? "自提" : "配送");
        holder.leftTip.setText(bannerbean.getGoodsType());
        holder.banner.start();
        //借用人数
        holder.isDevote.setText(String.format("%s人借用", bannerbean.getmBorrowNum()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //添加额外的基本数据
    public void addData(List<?> datas) {
        // Appends to the existing rows and refreshes the whole list. A null or empty list is
        // ignored.
        if (datas != null && !datas.isEmpty()) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    //设置额外的基本数据
    public void setData(List<?> datas) {
        // Replaces all rows only when the new list has items. A null or empty list leaves the
        // current rows in place rather than clearing them.
        if (datas != null && !datas.isEmpty()) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    //得到额外的基本数据
    public List<?> getData() {
        // Returns the backing list itself, so changes made through it appear without a notify
        // call.
        return datas;
    }

    /**
     * Must be set before the address row binds, because the map is only initialised during binding
     * when this is present.
     */
    public void initMapView(MapViewInit mapViewInit) {
        this.mapViewInit = mapViewInit;
    }

    public interface MapViewInit {
        void init(MapView mapView);
    }

    public interface ItemClick {
        /**
         * Receives the comment id, its vote state at bind time (0 at this point) and the holder's
         * adapter position for the host to update.
         */
        void useful(String commentId, int isClick, int adapterPosition);

        void unuseful(String commentId, int isClick, int adapterPosition);
    }

    /**
     * Only comment rows bound after this call get working vote listeners.
     */
    public void setOnItemClick(ItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    public void setCurrentTime(long time) {
        this.mNowTime = time;
    }

    public void setWithOutTimes(List<Long> times) {
        this.mWithOutTimes = times;
    }

    /**
     * Takes effect the next time the notes row binds, so callers need a refresh after changing
     * labels.
     */
    public void setLabels(List<String> lables) {
        this.mLabels = lables;
    }
}
