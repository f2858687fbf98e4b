package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.IdeaSecondHandMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean.SecondBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.mvp.SecondDetailsContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.mvp.SecondDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

/**
 * The error callbacks setIWantError, addMyCollectError, delUnusedError and isAttentionError only
 * show the server message as a toast; getUnusedDetailError also handles one code itself.
 */
public class SecondDetailsActivity extends BaseMvpActivity<SecondDetailsPresenter> implements SecondDetailsContract.SecondDetailsView {

    /**
     * Holds the status bar mode read from the title bar; initNet's parameter of the same name
     * hides this field inside that method.
     */
    protected int type = 0;

    private TitleBarView toolbar_second_details;

    private TextView dt_second_content;
    private TextView tv_more;

    private CircleImageView iv_head_img;
    private TextView tv_btn_want;
    private SecondBean mSecondBean;
    private TextView tv_second_title;
    private TextView tv_second_price;
    private TextView tv_market_price;
    private TextView tv_common_btn;
    private TextView tv_time;
    private TextView tv_build_num;
    private TextView tv_nickname;
    private ImageView iv_level;
    private LinearLayout ll_bottom_btn;
    private TextView tv_people_num;
    private TextView tv_year;
    private TextView tv_degree;
    private View emptyLayout;
    private View emptyParent;
    private TitleBarView emptyToolbar;
    /**
     * Listing id from the intent; getStringExtra can return null, and initNet(0) and initNet(3)
     * skip their request when it is null or empty.
     */
    private String id_2 = "";
    private Banner banner;
    /**
     * True while the content is collapsed, so the next tap on tv_more expands it; false while it
     * is expanded.
     */
    private boolean flag = true;
    /**
     * The title bar menu button does nothing while this is -1, that is until a detail with a
     * non-empty userId has been bound.
     */
    private int isOwn = -1;//-1还没有获得id 1自己 0他人
    /**
     * Poster's user id, copied from the loaded bean and passed to the attention request.
     */
    private String createUserId = "";
    /**
     * 0 makes a follow-button tap send the request at once; any other value asks for confirmation
     * first. getUnusedDetail restyles the button for 0, 1 and 2 and hides it for 9.
     */
    private int status = 0;//关注的状态
    /**
     * Poster's nickname, shown in the confirmation text of sureDialog.
     */
    private String stateName = "";
    /**
     * Runs last in initViews, so every view field is already bound when the detail response fills
     * them.
     */
    private void initData() {
        Intent intent = getIntent();
        id_2 = intent.getStringExtra("newsId");
        initNet(0);
    }

    private void initListener() {
        tv_common_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both paths end in the same initNet(2) request; the only difference is that a
                // non-zero status needs the user to confirm in sureDialog first.
                if (status == 0) {
                    initNet(2);
                } else {
                    sureDialog();
                }

            }
        });

        iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster's user id comes from the bean, so taps before the detail has loaded
                // are ignored.
                if (mSecondBean == null) {
                    return;
                }
                CommonToPersonalIndexUtils.getInstance()
                        .go(mSecondBean.getUserId());
            }
        });

        tv_btn_want.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The want request runs only from the toCall callback of the authorization dialog
                // utility, never directly from the tap.
                AuthorizedDialogUtils.getInstance().unauthorizedMDialog(SecondDetailsActivity.this, new AuthorizedDialogUtils.CallBack() {
                    @Override
                    public void toCall() {
                        initNet(1);
                    }
                });
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding clears the ellipsize and the line limit; collapsing puts back the end
                // ellipsis and the three-line maximum, and the label text follows the new state.
                if (flag) {
                    flag = false;
                    dt_second_content.setEllipsize(null);
                    dt_second_content.setSingleLine(flag);
                    tv_more.setText("点击收起");
                } else {
                    flag = true;
                    dt_second_content.setEllipsize(TextUtils.TruncateAt.END);
                    dt_second_content.setMaxLines(3);
                    tv_more.setText("点击查看全部");
                }
            }
        });
    }

    /**
     * Returns early if the layout has no such toolbar, which leaves type at 0 and no back or menu
     * listener set.
     */
    private void initTitleBar() {

        //标题栏
        toolbar_second_details = (TitleBarView) findViewById(R.id.toolbar_second_details);
        if (toolbar_second_details == null) {
            return;
        }

        type = toolbar_second_details.getStatusBarModeType();

        // The status bar alpha is set to 102 only when the mode reported by the title bar is zero
        // or negative.
        if (type <= 0) {
            toolbar_second_details.setStatusAlpha(102);
        }

        toolbar_second_details.setTitleMainText("闲置详情")
                .setTitleMainTextColor(0xff000000)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting RESULT_OK before finish lets the calling screen know it was
                        // returned to from this page.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setRightTextDrawable(R.drawable.im_group_member_menu)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picks the owner menu or the visitor menu from isOwn; with -1 the tap has
                        // no effect.
                        if (isOwn == 1) {
                            openOwnDialog();
                        } else if (isOwn == 0) {
                            openOtherDialog();
                        }

                    }
                });


    }

    /**
     * Must run before initListener, since the listeners are attached to the fields bound here.
     */
    private void initUI() {
        banner = findViewById(R.id.banner);
        tv_second_title = findViewById(R.id.tv_second_title);
        tv_second_price = findViewById(R.id.tv_second_price);
        tv_market_price = findViewById(R.id.tv_market_price);
        tv_people_num = findViewById(R.id.tv_people_num);
        dt_second_content = findViewById(R.id.dt_second_content);
        tv_more = findViewById(R.id.tv_more);
        tv_common_btn = findViewById(R.id.tv_common_btn);
        tv_time = findViewById(R.id.tv_time);
        tv_build_num = findViewById(R.id.tv_build_num);
        tv_nickname = findViewById(R.id.tv_nickname);
        iv_head_img = findViewById(R.id.iv_head_img);
        iv_level = findViewById(R.id.iv_level);
        tv_btn_want = findViewById(R.id.tv_btn_want);
        ll_bottom_btn = findViewById(R.id.ll_btn);
        tv_year = findViewById(R.id.tv_year);
        tv_degree = findViewById(R.id.tv_degree);


        emptyLayout = findViewById(R.id.empty_layout);
        emptyParent = findViewById(R.id.empty_parent);
        emptyToolbar = findViewById(R.id.empty_toolbar);
        // The empty view has its own toolbar, whose back button maps to onBackPressed rather than
        // finish with a result.
        emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setStatusAlpha(100);


    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a01_07_second_details;
    }

    @Override
    public SecondDetailsPresenter initPresenter() {
        return new SecondDetailsPresenter();
    }

    /**
     * The order matters: views are bound, listeners attached, and only then is the first request
     * started.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    /**
     * Adds a loading dialog on top of the base behaviour; hideProgress closes it through
     * finishDialog.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * Without a connection it shows a toast and sends nothing, for every value of type. Values 0
     * to 3 each map to one request; any other value does nothing.
     */
    public void initNet(int type) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (type == 0) {
            if (!TextUtils.isEmpty(id_2)) {
                mPresenter.getUnusedDetail(id_2);
            }
        } else if (type == 1) {
            // Sends the want request, then, without waiting for its result, opens the goods chat
            // with the poster and sends the item card; it reads the loaded bean for the poster's
            // id and nickname.
            mPresenter.setIWant(id_2);
            String userId = mSecondBean.getUserId();
            String nickName = mSecondBean.getNickName();
            IMClient.neighborGoods().start(userId, nickName);
            sendMessage();
        } else if (type == 2) {
            // The reply arrives in isAttention, which stores the returned status and restyles the
            // follow button.
            mPresenter.isAttention(createUserId);
        } else if (type == 3) {
            if (!TextUtils.isEmpty(id_2)) {
                // Adds the listing to the user's favourites, passing 8 as the first argument to
                // the presenter; success only shows a toast.
                mPresenter.addMyCollect(8, id_2);
            }
        }
    }


    /**
     * After a successful want request the detail is loaded again, so values such as the want count
     * are refreshed from the server.
     */
    @Override
    public void setIWant() {
        ToastUtil.showToast("成功");
        mPresenter.getUnusedDetail(id_2);
    }

    @Override
    public void setIWantError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void addMyCollect() {
        ToastUtil.showToast("收藏成功");
    }

    @Override
    public void addMyCollectError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Sets RESULT_OK before closing this activity through AppManager, so the caller can react to
     * the deletion.
     */
    @Override
    public void delUnused() {
        setResult(RESULT_OK);
        ToastUtil.showToast("删除成功");
        AppManager.getAppManager().finishActivity(SecondDetailsActivity.class);
    }

    @Override
    public void delUnusedError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Binds a loaded listing to every view and sets the ownership and attention fields; a null
     * bean changes nothing.
     */
    @Override
    public void getUnusedDetail(SecondBean secondBean) {
        if (secondBean == null) {
            return;
        }
        mSecondBean = secondBean;

        // The banner is started only when there are pictures. Picture paths are relative and the
        // loader prefixes SERVER_RESOURCE_URL to each.
        if (mSecondBean.getPicUris().size() > 0) {
            banner.setImages(mSecondBean.getPicUris())
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path, imageView);
                        }
                    }).start();
        }


        tv_degree.setText(mSecondBean.getDegree());
        tv_year.setText(mSecondBean.getAgeLimit());
        tv_second_title.setText(mSecondBean.getTitle());
        // Each price is formatted and then split on the dot into integer and fraction parts; for a
        // formatted value such as "120.50" the parts are "120" and "50".
        String mMarketPrice = ConfirmMoneyView.formatMoney(mSecondBean.getMarketPrice());
        String[] mMarketPrices = mMarketPrice.split("\\.");

        String price = ConfirmMoneyView.formatMoney(mSecondBean.getPrice());
        String[] prices = price.split("\\.");

        price = "<font>原价¥" + mMarketPrices[0] + "." + mMarketPrices[1] + "</font>";
        // For the parts "120" and "50" the selling price shows a small label, a small bold
        // currency sign, a big bold "120", a dot and a bold "50"; the market price is plain text
        // built from the same two parts.
        String htmlPrice = "<font color = '#999999'><small><small>出手价</small></small></font><font color='#FF463C'><small><b>¥</b></small><big><b>" + prices[0] + "</b></big>.<b>" + prices[1] + "</b></font>";
        tv_second_price.setText(CustomHtml.fromHtml(htmlPrice));
        tv_market_price.setText(CustomHtml.fromHtml(price));

        // setFlags replaces the whole flag set with strike-through only, which is why
        // anti-aliasing is switched back on right after.
        tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_market_price.getPaint().setAntiAlias(true);//抗锯齿
        tv_people_num.setText(mSecondBean.getWantNum() + "人想要");
        dt_second_content.setText(mSecondBean.getText().toString());

        // Posted so the line count is read after the text view has been laid out and getLayout has
        // a layout; three or more lines show the expand toggle, fewer hide it.
        dt_second_content.post(new Runnable() {
            @Override
            public void run() {
                if (dt_second_content.getLayout().getLineCount() >= 3) {//不少于3行显示点击查看全部
                    tv_more.setVisibility(View.VISIBLE);
                    tv_more.setText("点击查看全部");
                } else {
                    tv_more.setVisibility(View.GONE);
                }
            }
        });
        // Formats the creation time as year-month-day hours:minutes.
        tv_time.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm ", mSecondBean.getCreateTime()));

        String floor = mSecondBean.getFloor();
        // An empty floor hides the label; the one fixed label compared below gets the yellow
        // background and any other value the default one.
        if (TextUtils.isEmpty(floor)) {
            tv_build_num.setVisibility(View.GONE);
        } else {
            tv_build_num.setVisibility(View.VISIBLE);
            tv_build_num.setText(floor);
            if ("其他社区".equals(floor)) {
                tv_build_num.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
            } else {
                tv_build_num.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
            }
        }
        tv_nickname.setText(mSecondBean.getNickName());

        // The avatar path, like the pictures, is relative and is prefixed with
        // SERVER_RESOURCE_URL.
        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + mSecondBean.getAvatarUri(), iv_head_img);

        iv_level.setImageResource(RankUtils.getInstance().getImage(mSecondBean.getGrade()));

        // The current user's id comes from shared preferences under "userId", defaulting to empty;
        // it is compared with the poster's id both here and for the bottom bar below.
        String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        createUserId = mSecondBean.getUserId();
        if (!TextUtils.isEmpty(createUserId)) {
            if (userId.equals(createUserId)) {//发布者
                isOwn = 1;
            } else {
                isOwn = 0;
            }
        }
        stateName = mSecondBean.getNickName();
        // Stored so the follow button's click handler knows whether to request directly or confirm
        // first. A value other than 0, 1, 2 or 9 leaves the button as it was.
        status = mSecondBean.getAttentionStatus();
        //关注
        if (status == 0) {
            tv_common_btn.setText("关注TA");
            tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
            tv_common_btn.setEnabled(true);
        } else if (status == 1) {
            tv_common_btn.setText("已关注");
            tv_common_btn.setTextColor(Color.parseColor("#999999"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
            tv_common_btn.setEnabled(true);
        } else if (status == 2) {
            tv_common_btn.setText("相互关注");
            tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
            tv_common_btn.setEnabled(true);
        } else if (status == 9) {
            tv_common_btn.setVisibility(View.GONE);
        }
        mSecondBean.getIsJoin();

        // The want bar is shown only to users who are not the poster; with an empty poster id
        // neither branch runs and the bar keeps its layout state.
        if (!TextUtils.isEmpty(createUserId)) {
            if (!userId.equals(createUserId)) {
                ll_bottom_btn.setVisibility(View.VISIBLE);
                tv_btn_want.setText("我想要");
                tv_btn_want.setEnabled(true);
            } else {
                //发布者
                ll_bottom_btn.setVisibility(View.GONE);
            }
        }
        // Hides the empty overlay that getUnusedDetailError shows for a deleted listing.
        emptyParent.setVisibility(View.GONE);
    }

    @Override
    public void getUnusedDetailError(int code, String message) {
        // Code 1005 disables the want and follow buttons and shows the empty view with a
        // deleted-content message; every other code only shows a toast.
        if (code == 1005) {
            tv_btn_want.setEnabled(false);
            tv_common_btn.setEnabled(false);
            emptyParent.setVisibility(View.VISIBLE);
            new EmptyViewHolder(emptyLayout)
                    .setDelViewRes(R.drawable.common_ic_del).setTitle("该内容已被发布者删除");
        } else {
            ToastUtil.showToast(message);
        }
    }

    /**
     * Unlike getUnusedDetail, this has no branch for status 9, so that value is stored but leaves
     * the button's look unchanged.
     */
    @Override
    public void isAttention(AttentionStatus attentionStatus) {
        if (attentionStatus == null) {
            return;
        }
        int status = attentionStatus.getAttentionStatus();
        // The local variable hides the field, so the field is written through this; the next tap
        // then takes the direct or the confirm path from the new value.
        this.status = status;
        if (status == 0) {
            tv_common_btn.setText("关注TA");
            tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
            tv_common_btn.setEnabled(true);
        } else if (status == 1) {
            tv_common_btn.setText("已关注");
            tv_common_btn.setTextColor(Color.parseColor("#999999"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
            tv_common_btn.setEnabled(true);
        } else if (status == 2) {
            tv_common_btn.setText("相互关注");
            tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
            tv_common_btn.setEnabled(true);
        }
    }

    @Override
    public void isAttentionError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * 他人的属性
     */
    public void openOtherDialog() {
        // Hides the soft keyboard before the bottom menu opens. Visitors get favourite, share and
        // report.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("收藏", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        initNet(3);//收藏
                    }
                })
                .addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        shareMethod();
                    }
                })
                .addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // Opens the complaint screen by its route, passing 510 as source and the
                        // listing id as anyId.
                        Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                        postcard.withInt("source", 510);
                        postcard.withString("anyId", id_2);
                        postcard.navigation();
                    }
                })
                .create().show();

    }

    /**
     * 自己的属性
     */
    public void openOwnDialog() {
        // The owner gets share and delete; delete asks for confirmation and only a confirmed
        // dialog calls the presenter, whose success callback closes this page.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        shareMethod();
                    }
                })
                .addOption("删除", Color.parseColor("#FF4343"), new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        CommomDialog dialog = new CommomDialog(SecondDetailsActivity.this, 0, "是否删除闲置物品？",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            mPresenter.delUnused(id_2);
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                        dialog.setPositiveButton("确认");
                        dialog.setNegativeButton("取消");
                        dialog.setTitle("删除提醒").show();
                    }
                })
                .create().show();
    }

    /**
     * Sends the item as a card into a private chat with the poster. It reads the first picture when
     * there is one, so it needs a loaded bean. A send failure only shows a toast.
     */
    private void sendMessage() {
        IdeaSecondHandMessageContent messageContent = new IdeaSecondHandMessageContent();
        messageContent.setType(IDevoteMessageContent.Type.PRIVATE);
        messageContent.setTargetId(mSecondBean.getUserId());
        messageContent.setId(id_2);
        // Without pictures the card's image URL is left unset.
        if (mSecondBean.getPicUris().size() > 0) {
            messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mSecondBean.getPicUris().get(0));
        }
        messageContent.setTitle(mSecondBean.getTitle());
        messageContent.setPrice(mSecondBean.getPrice());
        messageContent.setMarketPrice(mSecondBean.getMarketPrice());
        tv_btn_want.setClickable(true);
        // A successful send does nothing here; only a failure is reported to the user.
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_IDEA_SECOND_HAND, messageContent,
                new IMClient
                        .SendMessageCallBack() {
                    @Override
                    public void next() {

                    }

                    @Override
                    public void failure(String string) {
                        ToastUtil.showToast("消息未发送成功！");
                    }
                });
    }

    /**
     * 弹出分享框
     **/
    private void shareMethod() {
        // Returns early before the detail has loaded, since every share field comes from the bean.
        if (mSecondBean == null) {
            return;
        }
        IdeaSecondHandMessageContent messageContent = new IdeaSecondHandMessageContent();
        messageContent.setId(id_2);
        messageContent.setTitle(mSecondBean.getTitle());
        messageContent.setPrice(mSecondBean.getPrice());
        messageContent.setMarketPrice(mSecondBean.getMarketPrice());
        // Null when there are no pictures; the same URL goes to the chat card, the local share and
        // the platform share.
        String imageUrl = mSecondBean.getPicUris().size() > 0
                ? AppConfig.SERVER_RESOURCE_URL + mSecondBean.getPicUris().get(0) : null;
        messageContent.setImageUrl(imageUrl);
        LocalShare localShare = new LocalShare();
        localShare.setDes(mSecondBean.getTitle());
        localShare.setResImage(false);
        localShare.setImageUrl(imageUrl);
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_IDEA_SECOND_HAND);
        localShare.setMessageContent(messageContent);

        PlatformShare platformShare = new PlatformShare();

        platformShare.setLocalImage(false);
        platformShare.setPlatformImageUrl(imageUrl);
        platformShare.setPlatformText(mSecondBean.getText());
        platformShare.setPlatformUrlDes(mSecondBean.getText());
        platformShare.setPlatformUrlTitle(mSecondBean.getTitle());

        // The share link is built with type 112 and the listing id as both the object id and the
        // "newsId" parameter, the same key initData reads from the intent.
        String url = ShareJsonUtils.getInstance().setType(112)
                .setObjId(id_2).put("newsId", id_2).builder();
        platformShare.setPlatformUrl(url);
        new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(SecondDetailsActivity.this);
    }

    /**
     * Confirming sends the same initNet(2) request a follow tap sends; the returned status then
     * decides the button's new look, and cancelling only closes the dialog.
     */
    public void sureDialog() {
        CommomDialog dialog = new CommomDialog(this, 0, "您真的要取消对“" +
                stateName + "”的关注吗？",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            initNet(2);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }

                    }
                });
        dialog.setPositiveButton("确认");
        dialog.setNegativeButton("取消");
        dialog.setTitle("温馨提醒").show();
    }
}
