/*
 * Shows a user's shared goods as a paged list under a profile header, with a follow button and a
 * goods detail dialog that can start a chat with the goods owner. initViews wires the title bar,
 * the views and the intent data in that order, then requests page 1. Every request goes through
 * initLocation, which checks the network and picks one of three presenter calls. The presenter
 * answers through the TaShareView callbacks, which fill the header, the adapter and the button.
 * The fields page, tStatus1, mBean and mShareBean hold state between a request and its callback.
 */
package com.fenvovio.idleshare.c01_composite.c01_03_ta_share.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.adapter.TaShareAdapter;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.AttentionStatusBean;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.TaShareGoods;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.mvp.TaShareContract;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.mvp.TaSharePresenter;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.ShareMessageContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class TaShareActivity extends BaseMvpActivity<TaSharePresenter> implements TaShareContract.TaShareView, View.OnClickListener {

    /**
     * Status bar mode read from the title bar in initTitleBar; zero or less makes the status bar
     * partly transparent.
     */
    protected int type = 0;

    private NestedScrollView sl_root;
    private ImageView iv_top;
    private CircleImageView iv_head_img;
    private ImageView iv_level;
    private TextView tv_nickname;
    private TextView tv_build_num;
    private TextView tv_total;
    private TextView tv_common_btn;
    private SmartRefreshLayout sm_share_rank_list;
    private RecyclerView rl_share_rank_list;
    private TitleBarView titleBar_ta_share;
    private LinearLayout ll_empty;
    private TaShareAdapter taShareAdapter;
    /**
     * Height in pixels of 140dp, set in initUI; scrolling this far makes the title bar fully
     * opaque.
     */
    private double mImageHeight = 0;
    /**
     * Current list page, starting at 1; it is raised before a load-more request and lowered again
     * when that request fails or cannot be sent.
     */
    private int page = 1;
    /**
     * User id whose shares are shown, taken from the "shareId" extra; it may be null or empty.
     */
    private String id_2 = "";
    /**
     * Logged-in user id, read once when the activity is built and compared with id_2 to tell the
     * own page from someone else's.
     */
    private String ownId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
    /**
     * Follow state: -1 when the "status" extra is absent, then updated from focusType or
     * attentionStatus. 1 and 2 send a click to the cancel dialog, 9 hides the button.
     */
    private int tStatus1;
    private String title = "";
    /**
     * Item last tapped in the list; its goods id drives the detail request and the chat message.
     */
    private TaShareGoods.ShareListBean mBean;
    /**
     * Detail of mBean from the server, set in myShareDetail before the dialog opens; chat returns
     * early while it is null.
     */
    private MyShareGoodsBean mShareBean;
    private TaShareGoods.UserInfoBean userInfo;

    @Override
    public TaSharePresenter initPresenter() {
        return new TaSharePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_ta_share;
    }

    @SuppressLint("NewApi")
    private void initUI() {
        sl_root = (NestedScrollView) findViewById(R.id.sl_root);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        iv_head_img = (CircleImageView) findViewById(R.id.iv_head_img);
        iv_level = (ImageView) findViewById(R.id.iv_level);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_build_num = (TextView) findViewById(R.id.tv_build_num);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_common_btn = (TextView) findViewById(R.id.tv_common_btn);
        sm_share_rank_list = (SmartRefreshLayout) findViewById(R.id.sm_share_rank_list);
        rl_share_rank_list = (RecyclerView) findViewById(R.id.rl_share_rank_list);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);

        tv_common_btn.setOnClickListener(this);

        rl_share_rank_list.setFocusableInTouchMode(false);
        rl_share_rank_list.requestFocus();
        // Converts 140dp to pixels; at density 3 this gives 420.
        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());


        sl_root.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the title bar in over the first mImageHeight pixels of scroll. With 420px,
                // scrollY 210 gives 0.5 and alpha 127. Any value past 1 is clamped to 255.
                double v1 = scrollY / mImageHeight;
                int alpha = (int) ((v1 > 1 ? 1 : v1) * 255);

                titleBar_ta_share.setBackgroundColor(Color.argb(alpha, 248, 248, 248));

                // Alpha 241 or more needs a ratio of at least about 0.945, so with 420px scrollY
                // must reach 397. Past that point the bar is nearly opaque light grey, so the dark
                // back icon and dark title are used; below it the white ones stay readable over
                // the header image.
                if (alpha > 240) {
                    titleBar_ta_share.setLeftTextDrawable(R.drawable.idleshare_back_2);
                    titleBar_ta_share.setTitleMainText(title);

                    titleBar_ta_share.setTitleMainTextColor(Color.parseColor("#333333"));
                } else {
                    titleBar_ta_share.setTitleMainText(title);
                    titleBar_ta_share.setLeftTextDrawable(R.drawable.idleshare_back);
                    titleBar_ta_share.setTitleMainTextColor(Color.WHITE);
                }
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initTitleBar has to run first because initUI's scroll listener and initData both call
        // titleBar_ta_share.
        initTitleBar();
        initUI();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        id_2 = intent.getStringExtra("shareId");
        // Defaults to -1, so isAttention sets no result unless the caller passed a status.
        tStatus1 = intent.getIntExtra("status", -1);

        rl_share_rank_list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView, whose
        // scroll drives the title fade.
        rl_share_rank_list.setNestedScrollingEnabled(false);
        taShareAdapter = new TaShareAdapter(this);
        rl_share_rank_list.setAdapter(taShareAdapter);
        taShareAdapter.setOnItemClickListener(new TaShareAdapter.TaShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position, TaShareGoods.ShareListBean bean) {
                mBean = bean;
                initLocation(2, id_2, page);
            }
        });
        sm_share_rank_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is raised before the request; showGetShareListError and the offline branch
                // in initLocation lower it again.
                page++;
                initLocation(1, id_2, page);
            }
        });

        // The follow button appears only when the id differs from the logged-in user. With no id
        // the title is left empty and page 1 is still requested.
        if (!TextUtils.isEmpty(id_2)) {

            if (ownId.equals(id_2)) {
                tv_common_btn.setVisibility(View.INVISIBLE);
                title = "我的共享";
                titleBar_ta_share.setTitleMainText(title);
            } else {
                tv_common_btn.setVisibility(View.VISIBLE);
                title = "TA的共享";
                titleBar_ta_share.setTitleMainText(title);
            }
        } else {
            tv_common_btn.setVisibility(View.INVISIBLE);
        }
        initLocation(1, id_2, 1);
    }

    /**
     * Type 1 loads page `page` of the share list, type 2 loads the detail of mBean, and any other
     * value toggles following based on tStatus1. When offline, a load-more rollback (page 3
     * becomes 2) keeps the next attempt on the same page.
     */
    private void initLocation(int i, String id_share, int page) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            if (i == 1 && page > 1) this.page = page - 1;
            sm_share_rank_list.finishLoadMore(false);
            return;
        }
        if (i == 1) {
            mPresenter.getShareList(id_share, page);
        } else if (i == 2) {
            // Does nothing before any item has been tapped.
            if (mBean == null) return;
            mPresenter.myShareDetail(mBean.getGoodsId());
        } else {
            mPresenter.isAttention(id_share, tStatus1);
        }
    }

    private void initTitleBar() {
        titleBar_ta_share = findViewById(R.id.titleBar_ta_share);
        if (titleBar_ta_share == null) return;
        type = titleBar_ta_share.getStatusBarModeType();
        if (type <= 0) {
            // Integer arithmetic: 255 / 5 is 51, times 2 gives 102.
            titleBar_ta_share.setStatusAlpha(255 / 5 * 2);
        }

        titleBar_ta_share.setTitleMainText(title)
                //设置左边按钮和响应的事件
                .setLeftTextDrawable(R.drawable.idleshare_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes this activity through the app's activity stack, not through
                        // finish().
                        AppManager.getAppManager().finishActivity(TaShareActivity.class);
                    }
                });
    }

    @Override
    public void showGetShareList(TaShareGoods bean) {
        if (bean == null) return;
        userInfo = bean.getUserInfo();
        if (userInfo != null) {
            com.fenvovio.baselibrary.image.ImageLoader.loadGSImageView(this, AppConfig.SERVER_RESOURCE_URL + userInfo.getAvatarUri(), iv_top);
            com.fenvovio.baselibrary.image.ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + userInfo.getAvatarUri(), iv_head_img);
            iv_level.setImageResource(RankUtils.getInstance().getImage(userInfo.getRank()));
            tv_nickname.setText(userInfo.getName());
            if (TextUtils.isEmpty(userInfo.getBuilding())) {
                tv_build_num.setVisibility(View.INVISIBLE);
            } else {
                tv_build_num.setVisibility(View.VISIBLE);
                tv_build_num.setText(userInfo.getBuilding());
            }
            tv_total.setText("共享" + userInfo.getShareNum());
            int focusType = userInfo.getFocusType();
            if (focusType == 1) {
                tStatus1 = 1;
                tv_common_btn.setText("已关注");
                tv_common_btn.setEnabled(true);
            } else if (focusType == 0) {
                tStatus1 = 0;
                tv_common_btn.setText("关注TA");
                tv_common_btn.setEnabled(true);
            } else if (focusType == 2) {
                tStatus1 = 2;
                tv_common_btn.setText("相互关注");
                tv_common_btn.setEnabled(true);
            } else if (focusType == 9) {
                tStatus1 = 9;
                tv_common_btn.setVisibility(View.INVISIBLE);
            }
        }

        sm_share_rank_list.finishRefresh();
        sm_share_rank_list.finishLoadMore();
        // A zero total shows the empty view and stops load-more. On page 1 the adapter data is
        // replaced; on later pages rows are appended, and an empty page means the end, so
        // load-more is switched off.
        if (bean.getTotalCount() == 0) {
            sm_share_rank_list.setEnableLoadMore(false);
            rl_share_rank_list.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            //加载数据
            if (page == 1) {
                taShareAdapter.setData(bean.getShareList());
            } else {
                if (bean.getShareList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了哦~");
                    sm_share_rank_list.setEnableLoadMore(false);
                } else {
                    taShareAdapter.addData(bean.getShareList());
                }
            }
        }
    }

    /**
     * 取消关注确认框
     */
    public void cancleDialog() {
        CommomDialog dialog = new CommomDialog(this, 0, "您真的要取消对“" + tv_nickname.getText().toString().trim() + "”的关注吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    initLocation(3, id_2, 1);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("确认");
        dialog.setNegativeButton("取消");
        dialog.setTitle("取消关注").show();

    }

    @Override
    public void showGetShareListError(int code, String msg) {
        // The failed page is released so the next load-more asks for it again; page 1 is never
        // lowered.
        if (page > 1) page--;
        sm_share_rank_list.finishLoadMore(false);
        ToastUtil.showToast(msg);
    }

    @Override
    public void isAttention(AttentionStatusBean bean) {
        if (bean == null) return;
        int attentionStatus = bean.getAttentionStatus();
        if (attentionStatus == 1) {
            tStatus1 = 1;
            tv_common_btn.setText("已关注");
            tv_common_btn.setEnabled(true);

        } else if (attentionStatus == 0) {
            tStatus1 = 0;
            tv_common_btn.setText("关注TA");
            tv_common_btn.setEnabled(true);
        } else if (attentionStatus == 2) {
            tStatus1 = 2;
            tv_common_btn.setText("相互关注");
            tv_common_btn.setEnabled(true);
        }
        // A result is set only when the caller passed "status", telling it the follow state may
        // have changed.
        if (getIntent().hasExtra("status")) {
            if (tStatus1 != -1) {
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    public void isAttentionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    //将sp值转换为px值
    public int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Builds the detail dialog from the fetched bean: a banner of its pictures, borrow count,
     * condition, price spans, a close icon and a confirm button that starts the chat. Tapping
     * outside does not close it.
     */
    private void openInterestDialog(MyShareGoodsBean bean) {
        OrderDialog.init()
                .setLayoutId(R.layout.idleshare_dialog_c01_14_goods_details)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        ImageView iv_close = (ImageView) convertView.findViewById(R.id.iv_close);
                        Banner banner_my_goods_detail = convertView.findViewById(R.id.banner_my_goods_detail);
                        TextView tv_my_banner_top_left = convertView.findViewById(R.id.tv_my_banner_top_left);
                        TextView tv_my_banner_bottom_right = convertView.findViewById(R.id.tv_my_banner_bottom_right);
                        TextView tv_my_goods_rent = convertView.findViewById(R.id.tv_my_goods_rent);
                        TextView tv_my_goods_deposit = convertView.findViewById(R.id.tv_my_goods_deposit);
                        TextView tv_sure = convertView.findViewById(R.id.tv_sure);

                        //轮播图
                        banner_my_goods_detail.isAutoPlay(true);
                        banner_my_goods_detail.setIndicatorGravity(Gravity.CENTER);
                        banner_my_goods_detail.setImages(bean.getPicUriList());
                        banner_my_goods_detail.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // Banner paths are relative and are prefixed with the server
                                // resource URL.
                                com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path.toString(), imageView);
                            }
                        }).start();
                        tv_my_banner_top_left.setText(bean.getTalkSum() + "人借用");
                        tv_my_banner_bottom_right.setText(bean.getDegree());

                        // The rent is split by position. For "¥12.50/天" (length 8), "¥" is at
                        // 13sp, "12." (1 to 4) at 27sp, "50" (4 to 6) at 21sp and "/天" (6 to 8) at
                        // 13sp. Because of the fixed two decimals, the last four characters are
                        // always two digits plus "/天".
                        String rentStr = String.format("¥%s/天", String.format("%.2f", bean.getRent()));
                        SpannableString rentSpanStr = new SpannableString(rentStr);
                        rentSpanStr.setSpan(new AbsoluteSizeSpan(sp2px(13)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rentSpanStr.setSpan(new AbsoluteSizeSpan(sp2px(27)), 1, rentSpanStr.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rentSpanStr.setSpan(new AbsoluteSizeSpan(sp2px(21)), rentSpanStr.length() - 4, rentSpanStr.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rentSpanStr.setSpan(new AbsoluteSizeSpan(sp2px(13)), rentSpanStr.length() - 2, rentSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_my_goods_rent.setText(rentSpanStr);


                        //押金¥50
                        String depositStr = String.format("押金¥%s", String.format("%.2f", bean.getDeposit()));
                        // The deposit "押金¥50.00" (length 8) gets "押金" at 14sp, "¥" at 11sp, "50."
                        // (3 to 6) at 14sp and the last two decimals at 11sp.
                        SpannableString depositSpanStr = new SpannableString(depositStr);
                        depositSpanStr.setSpan(new AbsoluteSizeSpan(sp2px(14)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        depositSpanStr.setSpan(new AbsoluteSizeSpan(sp2px(11)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        depositSpanStr.setSpan(new AbsoluteSizeSpan(sp2px(14)), 3, depositSpanStr.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        depositSpanStr.setSpan(new AbsoluteSizeSpan(sp2px(11)), depositSpanStr.length() - 2, depositSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_my_goods_deposit.setText(depositSpanStr);

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Clicks within 1000 ms of the last one are ignored, so one tap starts
                        // only one chat.
                        tv_sure.setOnClickListener(new NoDoubleClickListener(1000) {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                chat();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(290)
                .setHeight(450)
                .setOutCancel(false)
                .show(getSupportFragmentManager(), "GoodsDetailDialog");
    }

    /**
     * Reports the borrow intent to the presenter, sends a share card for the goods to the owner as
     * a private message, then opens the conversation with that owner. mBean supplies the id and
     * name; mShareBean supplies the owner, first picture, rent and deposit.
     */
    private void chat() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (mShareBean == null) return;
        mPresenter.wantBorrow(mBean.getGoodsId(), 1);


        ShareMessageContent content = new ShareMessageContent();
        content.setGoodsType(1);
        content.setTargetId(mShareBean.getGoodsUserId());
        content.setType(IDevoteMessageContent.Type.PRIVATE);
        content.setId(mBean.getGoodsId());
        content.setUnit("天");
        content.setTitle(mBean.getGoodsName());
        content.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mShareBean.getPicUriList().get(0));
        content.setPrice(mShareBean.getRent());
        content.setDeposit(mShareBean.getDeposit());

        // On send failure the loading dialog is closed and an error toast is shown; success needs
        // no action.
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_SHARE, content, new IMClient.SendMessageCallBack() {
            @Override
            public void failure(String msg) {
                finishDialog();
                error("启动聊天失败啦。。。");
            }

            @Override
            public void next() {

            }
        });

        // The nickname of the profile owner is used when userInfo is present, otherwise an empty
        // string.
        IMClient.share().start(mShareBean.getGoodsUserId(), userInfo != null ? userInfo.getNickName() : "");
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped before any request is made.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (v.getId() == R.id.tv_common_btn) {
            // Followed states (1 and 2) ask for confirmation first; the other states follow at
            // once through request type 3.
            if (tStatus1 == 1 || tStatus1 == 2) {
                cancleDialog();
            } else {
                initLocation(3, id_2, 1);
            }
        }
    }

    @Override
    public void myShareDetail(MyShareGoodsBean bean) {
        if (bean == null) return;
        mShareBean = bean;
        openInterestDialog(mShareBean);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Besides the base behaviour, shows a loading dialog with the library's loading text;
        // hideProgress closes it.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void myShareDetailError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


}
