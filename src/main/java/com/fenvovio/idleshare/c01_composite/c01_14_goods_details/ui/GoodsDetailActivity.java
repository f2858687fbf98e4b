/*
 * Shows the detail page of a shared item. It reads the item id from the intent, fetches the detail
 * through the presenter, and fills a banner, price texts, service labels, collapsible description
 * and notice sections, and a list of other users who share the same item. Tapping a user in that
 * list stores that user's item id and nickname, fetches their item, and opens a dialog whose
 * confirm button sends a share message and opens a chat with that user. The bottom chat button
 * does the same for the item's owner. Both publish buttons open a publish screen, and an OK result
 * from it reloads the detail.
 */
package com.fenvovio.idleshare.c01_composite.c01_14_goods_details.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CollectUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.MultiLabelView;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.adapter.ShareUserAdapter;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean.ShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.mvp.GoodsDetailContract;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.mvp.GoodsDetailPresenter;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.ShareMessageContent;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

public class GoodsDetailActivity extends BaseMvpActivity<GoodsDetailPresenter> implements GoodsDetailContract.IGoodsDetailView {
    /**
     * 状态栏风格类型
     */
    protected int type = 0;

    private Banner banner;
    private TextView tvLeftTop;//多少人借用
    private TextView tvBottomRightTip;//自提或者支持配送
    private TextView tvBottomLeftTip;//几新
    private TextView tvGoodsTitle;//商品标题
    private TextView tvGoodsRent;//租金
    private TextView tvGoodsDeposit;//押金
    private MultiLabelView tvSevice;//增值服务
    private TextView tvContent;//商品详情
    private RelativeLayout RlContent;//商品详情查看全部
    private TextView tvContentAll;//查看全部商品详情
    private TextView tvGoodsKnow;//借用须知
    private RelativeLayout RlAll;//借用须知
    private TextView tvKonwAll;//查看全部借用须知
    private RecyclerView rvUser;//分享者空间
    private LinearLayout llBottom;
    private TextView tvPublish;//发布
    private TextView tvChat;//聊天
    private LinearLayout llEmpty;
    private NestedScrollView nt_ll_root;

    /**
     * Lists the users who share the same item; its click callback fills mMyGoodsId and mMyName.
     */
    private ShareUserAdapter mAdapter;

    private TitleBarView titleBar;

    /**
     * Detail of the item opened from the intent; stays null until getShareDetail receives a
     * non-null bean, and the chat button and the bottom dialog options read it.
     */
    private ShareGoodsBean mDataBean;
    /**
     * Detail of the item of the user last picked in the list; set in myShareDetail and read by
     * chat(), which returns early while it is null.
     */
    private MyShareGoodsBean mMyShareGoodsBean;

    /**
     * Becomes true once a detail has been shown; showBottomDialog returns without showing anything
     * before that, so its options only run after mDataBean is set.
     */
    private boolean isFinish = false;
    /**
     * One request code shared by both publish entry points, so onActivityResult handles the result
     * of either one.
     */
    private static final int REQUEST_CODE_PUBLISH = 10101;
    /**
     * Id of the item on this page, taken from the "goodsId" extra; it is also sent as shareId when
     * publishing and used as the id for chat, collect, share and report.
     */
    private String mGoodsId = "";

    /**
     * Item id and nickname of the user last tapped in the share list; initNet(2) fetches that
     * item, and chat() addresses the message and conversation with them.
     */
    private String mMyGoodsId = "";
    private String mMyName = "";

    @Override
    public GoodsDetailPresenter initPresenter() {
        // The id is read here so that initViews can check it.
        mGoodsId = getIntent().getStringExtra("goodsId");
        return new GoodsDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c01_14_goods_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter is attached before initData, which sends the first request whose results
        // come back through this view's callbacks.
        mPresenter.attachView(this);
        // A null or empty id shows an illegal-access toast and finishes the activity.
        if (TextUtils.isEmpty(mGoodsId)) {
            ToastUtil.showToast("非法访问");
            finish();
        }
        // Order matters: initUI binds rvUser and the other views that initData's adapter and the
        // later detail callback write to.
        initTitleBar();
        initUI();
        initData();
    }

    private void initData() {
        mAdapter = new ShareUserAdapter(this);
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        rvUser.setAdapter(mAdapter);

        // Tapping a sharer stores their item id and nickname first, because initNet(2) and later
        // chat() read those fields rather than the clicked bean.
        mAdapter.setBtnClickListener(new ShareUserAdapter.OnBtnClickListener() {
            @Override
            public void onItemClick(View v, int position, ShareGoodsBean.UserBean bean) {
                mMyGoodsId = bean.getGoodsId();
                mMyName = bean.getNickName();
                initNet(2);
            }
        });
        // Loads the main item's detail; the result arrives in getShareDetail.
        initNet(1);
    }

    /**
     * Runs one request chosen by flag: 1 fetches the page's item and 2 fetches the tapped sharer's
     * item. Any other value does nothing. Without a network connection it only shows a toast, so
     * the page is not refreshed.
     */
    private void initNet(int flag){
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (flag == 1){
            mPresenter.getShareDetail(mGoodsId);
        }else if (flag == 2){
            mPresenter.myShareDetail(mMyGoodsId);
        }
    }

    /**
     * 初始化toolBar
     */
    private void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.toolbar_goods_details);
        // With no title bar in the layout, no styling or listeners are applied.
        if (null == titleBar) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // The back text closes this activity through AppManager. The right text opens the publish
        // screen, the same way the bottom publish button does.
        titleBar.setTitleMainText("物品详情")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(16)
                .setLeftTextDrawable(R.drawable.im_conversation_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(GoodsDetailActivity.this);
                    }
                }).setRightText("我也有")
                .setRightTextColor(Color.parseColor("#333333"))
                .setRightTextSize(14)
                .setOnRightTextClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Navigation happens only in the dialog helper's next() callback. It
                        // passes this item's id as shareId and waits for a result under
                        // REQUEST_CODE_PUBLISH.
                        CommonAuthorizedDialogUtils.getInstance().create(GoodsDetailActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                            @Override
                            public void next() {
                                Postcard postcard = ARouter.getInstance().build("/c01/15/ui/publishGoods");
                                postcard.withString("shareId", mGoodsId);//物品id
                                postcard.navigation(GoodsDetailActivity.this,REQUEST_CODE_PUBLISH);
                            }
                        });
                    }
                });
    }

    /**
     * Binds every view field; later methods use these fields without null checks, so each id must
     * exist in the layout.
     */
    private void initUI() {
        nt_ll_root = findViewById(R.id.nt_ll_root);
        banner = findViewById(R.id.banner_goods_detail);
        tvLeftTop = findViewById(R.id.tv_goods_detail_banner_isdevote);
        tvBottomRightTip = findViewById(R.id.tv_goods_detail_banner_bottom_right_tip);
        tvBottomLeftTip = findViewById(R.id.tv_goods_detail_banner_bottom_left_tip);
        tvGoodsTitle = findViewById(R.id.tv_goods_detail_title);
        tvGoodsRent = findViewById(R.id.tv_goods_detail_rent);
        tvGoodsDeposit = findViewById(R.id.tv_goods_detail_security_deposit);
        tvSevice = findViewById(R.id.tv_goods_detail_extension_sevice);
        tvContent = findViewById(R.id.tv_goods_detail_comtent);
        RlContent = findViewById(R.id.rl_show_content_all);
        tvContentAll = findViewById(R.id.tv_show_content_all);
        tvGoodsKnow = findViewById(R.id.tv_goods_detail_need_know);
        RlAll = findViewById(R.id.rl_show_all);
        tvKonwAll = findViewById(R.id.tv_show_all);
        rvUser = findViewById(R.id.rv_user);
        llBottom = findViewById(R.id.ll_bottom);
        tvPublish = findViewById(R.id.tv_publish);
        tvChat = findViewById(R.id.tv_chat);
        llEmpty = findViewById(R.id.ll_empty);

        // Same flow as the title bar's right text, so both entries lead to the same result
        // handling in onActivityResult.
        tvPublish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonAuthorizedDialogUtils.getInstance().create(GoodsDetailActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        Postcard postcard = ARouter.getInstance().build("/c01/15/ui/publishGoods");
                        postcard.withString("shareId", mGoodsId);//物品id
                        postcard.navigation(GoodsDetailActivity.this, REQUEST_CODE_PUBLISH);
                    }
                });
            }
        });
        tvChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The network check runs before the authorisation dialog, so a tap while offline
                // shows only a toast.
                if (!NetUtils.isConnected(getApplicationContext())) {
                    error("当前网络不可用");
                    return;
                }
                CommonAuthorizedDialogUtils.getInstance().create(GoodsDetailActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        // Ignores taps made before the detail has loaded.
                        if (mDataBean == null) {
                            return;
                        }
                        // Records the borrow interest with type 0 for the page's own item before
                        // the message is built; chat() uses 1 for a sharer's item.
                        mPresenter.wantBorrow(mGoodsId,0);
                        ShareMessageContent shareMessageContent = new ShareMessageContent();
                        shareMessageContent.setGoodsType(0);
                        shareMessageContent.setTargetId(mDataBean.getGoodsUserId());
                        shareMessageContent.setType(IDevoteMessageContent.Type.PRIVATE);
                        shareMessageContent.setId(mGoodsId);//物品详情id
                        shareMessageContent.setUnit("天");
                        shareMessageContent.setTitle(mDataBean.getGoodsName());
                        // Uses the first picture as the card image, so it expects the detail to
                        // carry at least one picture.
                        shareMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mDataBean.getPicUriList().get(0));
                        shareMessageContent.setPrice(mDataBean.getRent());
                        shareMessageContent.setDeposit(mDataBean.getDeposit());
                        // Success needs no handling; on failure the loading dialog is closed and a
                        // toast is shown.
                        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_SHARE, shareMessageContent, new IMClient.SendMessageCallBack() {
                            @Override
                            public void next() {
                            }

                            @Override
                            public void failure(String text) {
                                finishDialog();
                                error("启动聊天失败啦。。。");
                            }
                        });
                        // The conversation is started right after the send call, without waiting
                        // for its callback, using the owner's id and name.
                        IMClient.share().start(mDataBean.getGoodsUserId(), mDataBean.getGoodsUserName());
                    }
                });
            }
        });
    }

    /**
     * Fills the page from a loaded detail; a null bean is ignored and the previous content stays.
     * Setting mDataBean and isFinish here enables the chat button's path and the bottom dialog.
     */
    @Override
    public void getShareDetail(ShareGoodsBean bean) {
        if (bean == null) return;
        mDataBean = bean;
        isFinish = true;
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(Gravity.CENTER);
        banner.setImages(bean.getPicUriList());
        // Each banner path is relative, so the server resource URL is put in front of it before
        // loading.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path.toString(), imageView);
            }
        }).start();
        tvLeftTop.setText(bean.getTalkSum() + "人借用");//多少人借用
        // deliverType 0 shows the self-pickup text; any other value shows the delivery text.
        tvBottomRightTip.setText(bean.getDeliverType() == 0 ? "自提" : "配送");//自提或者支持配送
        tvBottomLeftTip.setText(bean.getDegree());
        tvGoodsTitle.setText(bean.getGoodsName());//商品标题
        // The rent is formatted to two decimals and its text size is set by position. For 12.5 the
        // text is ¥12.50/天 (8 chars): ¥ [0,1) gets 13sp, "12." [1,4) 27sp, "50" [4,6) 21sp and
        // "/天" [6,8) 13sp. The offsets counted from the end rely on exactly two decimals plus the
        // two-char unit.
        String rent = String.format("¥%s/天", String.format("%.2f", bean.getRent()));
        SpannableString spannableString = new SpannableString(rent);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(27)), 1, spannableString.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(21)), spannableString.length() - 4, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoodsRent.setText(spannableString);
        // The deposit uses fixed offsets the same way. For 30 the text is 押金¥30.00: 押金 [0,2) gets
        // 14sp, ¥ [2,3) 11sp, "30." [3,6) 14sp and the cents "00" [6,8) 11sp.
        String foundation = String.format("押金¥%s", String.format("%.2f", bean.getDeposit()));
        SpannableString rejectString = new SpannableString(foundation);
        rejectString.setSpan(new AbsoluteSizeSpan(sp2px(14)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rejectString.setSpan(new AbsoluteSizeSpan(sp2px(11)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rejectString.setSpan(new AbsoluteSizeSpan(sp2px(14)), 3, rejectString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rejectString.setSpan(new AbsoluteSizeSpan(sp2px(11)), rejectString.length() - 2, rejectString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoodsDeposit.setText(rejectString);

        // Labels are set first. An empty list hides the whole label view, and in both branches the
        // up and down indicator views are hidden.
        tvSevice.setLabels(bean.getServiceExtList());
        if (bean.getServiceExtList().isEmpty()) {
            tvSevice.setVisibility(View.GONE);
            tvSevice.setViewUpVisibility(false);//按钮下显示颜色
            tvSevice.setViewDownVisibility(false);//按钮上显示颜色
        } else {
            tvSevice.setVisibility(View.VISIBLE);
            tvSevice.setViewUpVisibility(false);//按钮下显示颜色
            tvSevice.setViewDownVisibility(false);//按钮上显示颜色
        }

        tvContent.setText(bean.getContent());
        // Blank content (after trimming) hides the expand row and its button; the posted check
        // below sets the button's visibility again once layout is done.
        RlContent.setVisibility(TextUtils.isEmpty(bean.getContent().toString().trim())?View.GONE:View.VISIBLE);
        tvContentAll.setVisibility(TextUtils.isEmpty(bean.getContent().toString().trim())?View.GONE:View.VISIBLE);

        // Compound drawables are only drawn with bounds. The up arrow gets the down arrow's
        // intrinsic size, so both icons take the same space when they are swapped.
        Drawable DrawableDown1 = getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_down);
        DrawableDown1.setBounds(0, 0, DrawableDown1.getIntrinsicWidth(), DrawableDown1.getIntrinsicHeight());//必须设置图片大小，否则不显示
        Drawable DrawableUp1 = getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_up);
        DrawableUp1.setBounds(0, 0, DrawableDown1.getIntrinsicWidth(), DrawableDown1.getIntrinsicHeight());//必须设置图片大小，否则不显示
        // Posted so it runs after layout, when getWidth and getLineCount reflect the real text.
        // The button shows when the text is estimated to exceed three lines or already has three
        // or more lines.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                boolean textView = isTextView(tvContent);
                int lines = tvContent.getLineCount();
                if (!textView && lines < 3) {
                    // 显示一行的字体情况,
                    tvContentAll.setVisibility(View.GONE);
                } else {
                    // 显示多行的情况
                    tvContentAll.setVisibility(View.VISIBLE);
                    tvContentAll.setText("点击查看全部");
                    tvContentAll.setCompoundDrawables(null, null, DrawableDown1, null);
                }
            }
        });
        // Toggles the section using the flag field. Expanding clears the ellipsis and allows
        // multiple lines; collapsing restores an end ellipsis with at most three lines. The button
        // text and arrow follow the state.
        tvContentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag) {
                    flag = !flag;
                    tvContent.setEllipsize(null);
                    tvContent.setSingleLine(false);
                    tvContentAll.setText("点击收起");
                    tvContentAll.setCompoundDrawables(null, null, DrawableUp1, null);
                } else {
                    flag = !flag;
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvContent.setMaxLines(3);
                    tvContentAll.setText("点击查看全部");
                    tvContentAll.setCompoundDrawables(null, null, DrawableDown1, null);
                }
            }
        });

        // A blank notice shows a placeholder text and hides its expand row and button, like the
        // content section.
        tvGoodsKnow.setText(TextUtils.isEmpty(bean.getNotice().toString().trim())?"暂无说明~":bean.getNotice());
        RlAll.setVisibility(TextUtils.isEmpty(bean.getNotice().toString().trim())?View.GONE:View.VISIBLE);
        tvKonwAll.setVisibility(TextUtils.isEmpty(bean.getNotice().toString().trim())?View.GONE:View.VISIBLE);

        Drawable DrawableDown = getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_down);
        DrawableDown.setBounds(0, 0, DrawableDown.getIntrinsicWidth(), DrawableDown.getIntrinsicHeight());//必须设置图片大小，否则不显示
        Drawable DrawableUp = getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_ic_arrow_up);
        DrawableUp.setBounds(0, 0, DrawableDown.getIntrinsicWidth(), DrawableDown.getIntrinsicHeight());//必须设置图片大小，否则不显示
        // Same post-layout three-line check as for the content, here deciding whether tvKonwAll is
        // shown.
        tvGoodsKnow.post(new Runnable() {
            @Override
            public void run() {
                boolean textView = isTextView(tvGoodsKnow);
                int lines = tvGoodsKnow.getLineCount();
                if (!textView && lines < 3) {
                    // 显示一行的字体情况,
                    tvKonwAll.setVisibility(View.GONE);
                } else {
                    // 显示多行的情况
                    tvKonwAll.setVisibility(View.VISIBLE);
                    tvKonwAll.setText("点击查看全部");
                    tvKonwAll.setCompoundDrawables(null, null, DrawableDown, null);
                }
            }
        });
        // Same toggle as the content button, but with its own flag2, so the two sections expand
        // independently.
        tvKonwAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag2) {
                    flag2 = !flag2;
                    tvGoodsKnow.setEllipsize(null);
                    tvGoodsKnow.setSingleLine(false);
                    tvKonwAll.setText("点击收起");
                    tvKonwAll.setCompoundDrawables(null, null, DrawableUp, null);
                } else {
                    flag2 = !flag2;
                    tvGoodsKnow.setEllipsize(TextUtils.TruncateAt.END);
                    tvGoodsKnow.setMaxLines(3);
                    tvKonwAll.setText("点击查看全部");
                    tvKonwAll.setCompoundDrawables(null, null, DrawableDown, null);
                }
            }
        });
        // The list is only replaced when the detail carries users; a null or empty list leaves the
        // adapter's current data in place.
        if (bean.getUserList() != null && !bean.getUserList().isEmpty()) {
            mAdapter.setData(bean.getUserList());
        }
    }

    /**
     * Expanded state of the content section (flag) and the notice section (flag2). As fields, they
     * keep their values when getShareDetail runs again.
     */
    private boolean flag = false;
    private boolean flag2 = false;

    /**
     * 文字宽度是否超过三行
     */
    private boolean isTextView(TextView tv) {
        // Measures the whole text as one line and compares it with three times the usable width.
        // With 300 px of usable width, a text measuring 1000 px gives 1000 > 900, so the result is
        // true.
        boolean flag = false;
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        float width = paint.measureText(text);
        int length = tv.getWidth() - tv.getPaddingRight() - tv.getPaddingLeft();
        if (width > length * 3) {
            flag = true;
        }
        return flag;
    }

    /**
     * Stores the sharer's detail for chat() and opens the dialog for it; a null bean opens
     * nothing.
     */
    @Override
    public void myShareDetail(MyShareGoodsBean bean) {
        if (bean == null) return;
        mMyShareGoodsBean = bean;
        openInterestDialog(mMyShareGoodsBean);
    }

    @Override
    public void myShareDetailEmpty(int empty) {

    }

    /**
     * Builds the dialog view from the bean passed in, with the same banner loading and price spans
     * as the main page. The close icon only dismisses the dialog; the confirm button starts the
     * chat first and then dismisses.
     */
    private void openInterestDialog(MyShareGoodsBean bean) {
        OrderDialog.init()
                .setLayoutId(R.layout.idleshare_dialog_c01_14_goods_details)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View contentView = holder.getConvertView();
                        ImageView imglose = contentView.findViewById(R.id.iv_close);
                        Banner banner = contentView.findViewById(R.id.banner_my_goods_detail);
                        TextView tvMyLeftTop = contentView.findViewById(R.id.tv_my_banner_top_left);
                        TextView tvMyBottomRight = contentView.findViewById(R.id.tv_my_banner_bottom_right);
                        TextView tvMyRent = contentView.findViewById(R.id.tv_my_goods_rent);
                        TextView tvMyDeposit = contentView.findViewById(R.id.tv_my_goods_deposit);
                        TextView tvSure = contentView.findViewById(R.id.tv_sure);
                        banner.isAutoPlay(true);
                        banner.setIndicatorGravity(Gravity.CENTER);
                        banner.setImages(bean.getPicUriList());
                        banner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path.toString(), imageView);
                            }
                        }).start();
                        tvMyLeftTop.setText(bean.getTalkSum() + "人借用");//多少人借用
                        tvMyBottomRight.setText(bean.getDegree());

                        String myRent = String.format("¥%s/天", String.format("%.2f", bean.getRent()));
                        SpannableString spannableString = new SpannableString(myRent);
                        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(27)), 1, spannableString.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(21)), spannableString.length() - 4, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(sp2px(13)), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvMyRent.setText(spannableString);

                        String myDeposit = String.format("押金¥%s", String.format("%.2f", bean.getDeposit()));
                        SpannableString myDepositString = new SpannableString(myDeposit);
                        myDepositString.setSpan(new AbsoluteSizeSpan(sp2px(14)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        myDepositString.setSpan(new AbsoluteSizeSpan(sp2px(11)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        myDepositString.setSpan(new AbsoluteSizeSpan(sp2px(14)), 3, myDepositString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        myDepositString.setSpan(new AbsoluteSizeSpan(sp2px(11)), myDepositString.length() - 2, myDepositString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvMyDeposit.setText(myDepositString);
                        imglose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new NoDoubleClickListener() {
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
     * Sends the tapped sharer's item as a share message with goodsType 1 and opens a chat with
     * that sharer. It returns early when offline or before myShareDetail has stored a bean.
     */
    private void chat() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            error("当前网络不可用");
            return;
        }
        if (mMyShareGoodsBean == null) {
            return;
        }
        mPresenter.wantBorrow(mMyGoodsId,1);
        ShareMessageContent shareMessageContent = new ShareMessageContent();
        shareMessageContent.setGoodsType(1);
        shareMessageContent.setTargetId(mMyShareGoodsBean.getGoodsUserId());
        shareMessageContent.setType(IDevoteMessageContent.Type.PRIVATE);
        shareMessageContent.setId(mMyGoodsId);//物品详情id
        shareMessageContent.setUnit("天");
        // The title comes from the page's item (mDataBean). The id, image, prices and target come
        // from the sharer's item.
        shareMessageContent.setTitle(mDataBean.getGoodsName());
        shareMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mMyShareGoodsBean.getPicUriList().get(0));
        shareMessageContent.setPrice(mMyShareGoodsBean.getRent());
        shareMessageContent.setDeposit(mMyShareGoodsBean.getDeposit());
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_SHARE, shareMessageContent, new IMClient.SendMessageCallBack() {
            @Override
            public void next() {
            }

            @Override
            public void failure(String text) {
                finishDialog();
                error("启动聊天失败啦。。。");
            }
        });
        // The conversation uses the nickname captured from the adapter click, not a name from the
        // fetched bean.
        IMClient.share().start(mMyShareGoodsBean.getGoodsUserId(), mMyName);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog on top of the base progress handling; hideProgress closes it again
        // through finishDialog.
        createLoadingDialog(getResources().getString(com.fenvovio.baselibrary.R.string.loading));
    }

    /**
     * 关闭菊花
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void error(String inf) {
        ToastUtil.showToast(inf);
    }

    @Override
    public void finishEmpty(int isEmpty) {
        // Shown when there is no item to display: hides the scroll content and the bottom bar,
        // shows the empty view and blanks the title text.
        nt_ll_root.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        TextView empty = findViewById(R.id.tv_goods_title);
        empty.setText("");
    }

    /**
     * sp转px
     */
    public int sp2px(int sp) {
        // Multiplies by the font scale density and truncates: 13sp at a scaledDensity of 2.0 gives
        // 26 px, and 13sp at 2.75 gives 35 px (35.75 truncated).
        float scaledDensity = BaseApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) ((float) sp * scaledDensity);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a publish result with RESULT_OK reloads the page's detail through initNet(1); other
        // request codes or results are ignored.
        if (requestCode == REQUEST_CODE_PUBLISH) {
            if (resultCode == Activity.RESULT_OK) {
                initNet(1);
            }
        }
    }


    private void showBottomDialog() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        // The builder is created before this check, but nothing is shown until a detail has
        // loaded, because the options read mDataBean.
        if (!isFinish) return;
        // The collect option passes 9 and this item's id to CollectUtils.
        builder.addOption("收藏", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                CollectUtils.getInstance().addMyCollect(9,mGoodsId);
            }
        });
        builder.addOption("分享", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                // Builds a message for in-app sharing and a platform payload whose link
                // ShareJsonUtils generates with type 302 and the item id. Both use the first
                // picture's URL.
                ShareMessageContent shareMessageContent = new ShareMessageContent();
                shareMessageContent.setGoodsType(0);
                shareMessageContent.setFromTargetName(mDataBean.getGoodsUserName());
                shareMessageContent.setId(mGoodsId);//物品详情id
                shareMessageContent.setUnit("天");
                shareMessageContent.setTitle(mDataBean.getGoodsName());
                shareMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mDataBean.getPicUriList().get(0));
                shareMessageContent.setPrice(mDataBean.getRent());
                shareMessageContent.setDeposit(mDataBean.getDeposit());

                LocalShare localShare = new LocalShare();
                localShare.setDes(mDataBean.getGoodsName());
                localShare.setResImage(false);
                localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mDataBean.getPicUriList().get(0));
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHARE);
                localShare.setMessageContent(shareMessageContent);

                PlatformShare platformShare = new PlatformShare();
                platformShare.setLocalImage(false);
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mDataBean.getPicUriList().get(0));
                platformShare.setPlatformText(mDataBean.getContent());
                platformShare.setPlatformUrlDes(mDataBean.getContent());
                platformShare.setPlatformUrlTitle(mDataBean.getGoodsName());
                String url = ShareJsonUtils.getInstance().setType(302).setObjId(mGoodsId).put("goodsId", mGoodsId).builder();
                platformShare.setPlatformUrl(url);

                new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(GoodsDetailActivity.this);
            }
        });
        builder.addOption("举报", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                // The report option opens the complaint screen with source 401 and this item's id
                // as anyId.
                Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                postcard.withInt("source", 401);//举报来源
                postcard.withString("anyId", mGoodsId);
                postcard.navigation();
            }
        });
        builder.create().show();
    }

}
