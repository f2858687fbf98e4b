/*
 * Shows the detail page of one group purchase (拼单) and lets the user join it, chat, turn it into a
 * group chat, share it or report it. On each resume, initData starts a five-second poll of the
 * chat history and asks the presenter for the detail. The presenter answers through
 * getPutOrderDeatail, which fills every view and sets the shared state that later handlers read:
 * mSpellBean, isFinish, isOwn, createUserId, isUnion, chaNum and stateName. Most click handlers do
 * nothing until isFinish is set. A Handler runnable counts leftTime down once per second to show
 * the time left, and the timer is stopped in onPause only after the purchase has become a group
 * chat.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.NeighborhoodSpellListMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.adapter.SpellDetailMsgAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.adapter.SpellDetailsAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.adapter.SpellDetailsImageAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean.SpellBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.mvp.SpellDetailsContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.mvp.SpellDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 拼单详情
 */

public class SpellActivity extends BaseMvpActivity<SpellDetailsPresenter> implements SpellDetailsContract.SpellDetailsView {


    /**
     * Status bar mode read from the title bar in initTitleBar; the parameter named type in initNet
     * is a separate value that hides this field inside that method.
     */
    protected int type = 0;

    private TitleBarView toolbar_spell_details;
    private TextView tv_spell_title;
    private TextView tv_btn_spell, tv_spell_people_num, tv_spell_cha_num;
    private TextView tv_build_num, tv_time, tv_common_btn;
    private TextView tv_num, tv_nickname, tv_group_btn;
    private TextView tv_spell_price, tv_market_price;
    private TextView dt_spell_content, tv_add;
    private CircleImageView iv_head_img;
    private ImageView iv_spell_pic, iv_level, spell_image_one;
    private RecyclerView rv_people_list, rv_spell_message, rv_goods_image;

    private RelativeLayout rl_group_message, rl_add;
    private TextView tv_normal_title, tv_over_time;
    private View emptyLayout, emptyParent;
    private TitleBarView emptyToolbar;

    private ProgressBar pb_sum;
    private SpellDetailsAdapter spellDetailsAdapter;
    private SpellDetailMsgAdapter spellDetailMsgAdapter;
    private SpellDetailsImageAdapter spellDetailsImageAdapter;
    /**
     * Replaced with the full list from each history poll rather than added to.
     */
    private List<IMClient.MessageCallBack.Message> messageList = new ArrayList<>();

    /**
     * Stays null until the first non-null detail response; the image click handlers and
     * shareMethod read it.
     */
    private SpellBean mSpellBean;
    /**
     * Purchase id from the intent extra "newsId"; it is used for every presenter call, the
     * chat-history poll, the group chat, sharing and reporting.
     */
    private String id_2 = "";
    /**
     * Set to 1 when the current user started the purchase and to 0 otherwise; while it is still -1
     * the title-bar menu button opens nothing.
     */
    private int isOwn = -1;
    private String createUserId = "";
    /**
     * Count chosen in the join dialog and sent by initNet(3); it is reset to 1 after a submit or a
     * cancel, and otherwise it keeps its value between dialog openings.
     */
    private int num = 1;
    /**
     * Server join state: 1 shows the user's own count, 0 shows the join button, and any other
     * value is shown as ended.
     */
    private int isUnion = 0;
    /**
     * Orders still needed, minSum minus unionNum; it can be zero or negative, and the dialog's
     * submit caps the count at it.
     */
    private int chaNum = 0;
    private int status = 0;
    private String stateName = "";
    /**
     * Server timestamps in milliseconds, as their difference is divided by 1000 to get leftTime in
     * seconds.
     */
    private long nowTime = 0, endTime = 0;

    /**
     * Set to true by the first non-null detail response and never set back; click handlers return
     * early while it is false.
     */
    private boolean isFinish = false;

    /**
     * Created while the activity is constructed, so the countdown runnable is posted to the main
     * thread.
     */
    final Handler handler = new Handler();
    /**
     * Seconds left on the countdown.
     */
    long leftTime = 0;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value drops before it is shown, so each run shows one second less than before.
            // For example, a difference of 3000 ms gives leftTime 3, and the first run shows
            // 00:00:02.
            leftTime -= 1;
            if (leftTime > 0) {
                // The text is built from the seconds left in leftTime.
                setDateInfo(0, leftTime * 1000, tv_over_time);
                // Schedules the next tick one second later; only this call keeps the chain going.
                handler.postDelayed(this, 1000);
            } else {
                // At zero or below, the ended text replaces the countdown, leftTime is clamped to
                // 0 and any pending post is removed, so the chain stops.
                tv_over_time.setText("拼单活动已结束");
                leftTime = 0;
                handler.removeCallbacks(runnable);
            }
        }

    };

    /**
     * Polls the chat history; null means no poll is running, which is what startTimer checks.
     */
    private Timer timer;
    private static final int POLLING_DELAY = 5; // 5s 查询一次

    /**
     * Can be called any number of times; setting the field to null lets startTimer make a new
     * timer later.
     */
    private void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on every onResume. It starts the poll if none is running and reloads the detail, then
     * rebuilds the image and member adapters, which the detail response fills again.
     */
    private void initData() {
        id_2 = this.getIntent().getStringExtra("newsId");
        // The poll is started before the detail request, so the chat area can fill even if the
        // detail never arrives.
        startTimer();
        initNet(0);

        //商品图片
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_goods_image.setLayoutManager(layoutManager);
        // Three columns with 5 dp spacing, matching the three-column layout manager above.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5), false);
        // Adds the spacing only when index 0 holds no decoration yet, so repeated resumes do not
        // stack the spacing.
        if (rv_goods_image.getItemDecorationCount() > 0) {
            if (rv_goods_image.getItemDecorationAt(0) == null) {
                rv_goods_image.addItemDecoration(gridSpacingItemDecoration);
            }
        } else {
            rv_goods_image.addItemDecoration(gridSpacingItemDecoration);
        }
        spellDetailsImageAdapter = new SpellDetailsImageAdapter(this);
        rv_goods_image.setAdapter(spellDetailsImageAdapter);
        // Tapping an image opens the zoom screen on all product images, starting at the tapped
        // one.
        spellDetailsImageAdapter.setOnItemClickListener(new SpellDetailsImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A negative position means no real item was tapped, so nothing opens.
                if (pos < 0) {
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                List<String> picUriList = mSpellBean.getPicUriList();
                for (String pic : picUriList) {
                    // The bean holds relative paths; each one is prefixed with the server resource
                    // URL to form a full address.
                    list.add(AppConfig.SERVER_RESOURCE_URL + pic);
                }
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", list);
                postcard.withInt("position", pos);
                postcard.navigation();
            }
        });


        //拼购列表
        spellDetailsAdapter = new SpellDetailsAdapter(SpellActivity.this);
        rv_people_list.setLayoutManager(new LinearLayoutManager(this));
        rv_people_list.setAdapter(spellDetailsAdapter);
        // The divider is added only on the first pass, for the same stacking reason as the image
        // grid.
        if (rv_people_list.getItemDecorationCount() == 0) {
            rv_people_list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_efefef)));
        }


    }

    /**
     * Runs once from initViews. Most handlers first check the network and isFinish, so they act
     * only after a detail response has arrived.
     */
    private void initListener() {

        tv_btn_spell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }

                // The join dialog opens only after the detail has loaded; the button is also
                // disabled when the user has already joined or the purchase has ended.
                if (!isFinish) return;
                spellDialog();
            }
        });

        tv_common_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any other check.
                if (MultiClickUtil.isMultiClick()) return;
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }

                if (!isFinish) return;
                // The private chat with the initiator starts only through the authorization
                // dialog's callback, using the initiator's id and nickname.
                AuthorizedDialogUtils.getInstance().unauthorizedMDialog(SpellActivity.this, new AuthorizedDialogUtils.CallBack() {
                    @Override
                    public void toCall() {
                        IMClient.single().start(createUserId, mSpellBean.getInitiator().getNickName());
                    }
                });


            }
        });

        iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }

                if (!isFinish) return;
                // Opens the initiator's personal page.
                CommonToPersonalIndexUtils.getInstance().go(mSpellBean.getInitiator().getUserId());
            }
        });

        // Only the initiator sees this button enabled, and only while the purchase is not yet a
        // group chat (set in getPutOrderDeatail).
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) return;
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }

                if (!isFinish) return;
                //转为群聊
                IMDialog.init(SpellActivity.this)
                        .setTitle("转为群聊")
                        .setMessage("拼单群聊将保存至您的通讯录，确认转为群聊吗？").addListener(new IMDialog.Listener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isSure) {
                        // On confirm, changeToGroup is requested; the group chat itself opens in
                        // the success callback. The dialog closes either way.
                        if (isSure)
                            initNet(4);
                        dialog.dismiss();
                    }
                });

            }
        });

        tv_group_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) return;
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("网络不可用");
                    return;

                }

                if (!isFinish) return;
                //进入聊天
                String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");

                // A user whose isUnion is 0 or 2 and who is not the initiator is kept out of the
                // group chat; members and the initiator pass.
                if ((isUnion == 0 || isUnion == 2) && !userId.equals(createUserId)) {
                    ToastUtil.showToast("您还未参加拼单~");
                    return;
                }
                // Opens the purchase's group chat, keyed by the purchase id and titled with the
                // purchase title.
                IMClient.group().startSpellAvtivity(id_2, mSpellBean.getTitle());
            }
        });


        //聊天内容
        spellDetailMsgAdapter = new SpellDetailMsgAdapter(SpellActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_spell_message.setLayoutManager(linearLayoutManager);
        rv_spell_message.setAdapter(spellDetailMsgAdapter);
        rv_spell_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_UP the tap is passed on to the message container's own click handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rl_group_message.performClick();
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });
        // Opens the zoom screen with all product images and no start position.
        spell_image_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before the detail loads or when there are no images.
                if (mSpellBean == null) return;

                List<String> picUriList = mSpellBean.getPicUriList();
                if (picUriList == null || picUriList.size() == 0) {
                    return;
                }

                ArrayList<String> list = new ArrayList<>();
                for (String pic : picUriList) {
                    list.add(AppConfig.SERVER_RESOURCE_URL + pic);
                }
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", list);
                postcard.navigation();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a01_08_spell_details;
    }

    @Override
    public SpellDetailsPresenter initPresenter() {
        return new SpellDetailsPresenter();
    }

    /**
     * initUI must run before initListener, because the listeners are attached to the views it
     * looks up.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
    }

    /**
     * If the layout has no title bar, nothing here is set up, including the back button and the
     * menu button.
     */
    private void initTitleBar() {

        toolbar_spell_details = this.findViewById(R.id.toolbar_spell_details);
        if (toolbar_spell_details == null) {
            return;
        }
        type = toolbar_spell_details.getStatusBarModeType();
        // Status bar modes of zero or below get a partly see-through status bar with alpha 0x66.
        if (type <= 0) {
            toolbar_spell_details.setStatusAlpha(0x66);
        }

        toolbar_spell_details
                .setTitleMainText("拼单详情")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller receives RESULT_OK whenever the user leaves through the back
                        // arrow.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setRightTextDrawable(R.drawable.im_group_member_menu)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetUtils.isConnected(getApplicationContext())) {
                            ToastUtil.showToast("网络不可用");
                            return;
                        }

                        if (!isFinish) return;
                        // The initiator gets share only; other users get share and report.
                        if (isOwn == 1) {
                            openOwnDialog();
                        } else if (isOwn == 0) {
                            openOtherDialog();
                        }

                    }
                });

    }

    /**
     * Binds the views. The message list comes from the rv_home_message id, and the empty layout
     * stays hidden until a 1005 error.
     */
    private void initUI() {
        iv_spell_pic = (ImageView) this.findViewById(R.id.iv_spell_pic);
        tv_over_time = (TextView) this.findViewById(R.id.tv_over_time);
        tv_spell_title = (TextView) this.findViewById(R.id.tv_spell_title);
        tv_spell_price = (TextView) this.findViewById(R.id.tv_spell_price);
        tv_market_price = (TextView) this.findViewById(R.id.tv_market_price);
        pb_sum = (ProgressBar) this.findViewById(R.id.pb_sum);
        tv_spell_people_num = (TextView) this.findViewById(R.id.tv_spell_people_num);
        tv_spell_cha_num = (TextView) this.findViewById(R.id.tv_spell_cha_num);
        dt_spell_content = (TextView) this.findViewById(R.id.dt_spell_content);
        tv_num = (TextView) this.findViewById(R.id.tv_num);
        iv_head_img = (CircleImageView) this.findViewById(R.id.iv_head_img);
        iv_level = (ImageView) this.findViewById(R.id.iv_level);
        tv_nickname = (TextView) this.findViewById(R.id.tv_nickname);
        tv_build_num = (TextView) this.findViewById(R.id.tv_build_num);
        tv_time = (TextView) this.findViewById(R.id.tv_time);
        tv_common_btn = (TextView) this.findViewById(R.id.tv_common_btn);
        rv_people_list = (RecyclerView) this.findViewById(R.id.rv_people_list);
        tv_btn_spell = (TextView) this.findViewById(R.id.tv_btn_spell);
        tv_add = (TextView) this.findViewById(R.id.tv_add);
        rl_group_message = (RelativeLayout) this.findViewById(R.id.rl_group_message);
        tv_normal_title = (TextView) this.findViewById(R.id.tv_normal_title);
        rv_spell_message = (RecyclerView) this.findViewById(R.id.rv_home_message);
        tv_group_btn = (TextView) this.findViewById(R.id.tv_group_btn);
        rl_add = (RelativeLayout) this.findViewById(R.id.rl_add);
        rv_goods_image = this.findViewById(R.id.rv_goods_image);
        spell_image_one = this.findViewById(R.id.spell_image_one);

        emptyLayout = this.findViewById(R.id.empty_layout);
        emptyParent = this.findViewById(R.id.empty_parent);
        emptyToolbar = this.findViewById(R.id.empty_toolbar);
        emptyLayout.setVisibility(View.GONE);
        // The empty-state toolbar's back arrow behaves like the system back key.
        emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setStatusAlpha(100);

    }

    /**
     * Dispatches by code: 0 loads the detail (only when the id is non-empty), 1 deletes, 2 queries
     * attention, 3 joins with num and 4 converts to a group chat. Any other code does nothing, and
     * with no network only a toast is shown.
     */
    public void initNet(int type) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        if (type == 0) {
            if (!TextUtils.isEmpty(id_2))
                mPresenter.getPutOrderDeatail(id_2);
        } else if (type == 1) {
            mPresenter.delUnion(id_2);

        } else if (type == 2) {
            mPresenter.isAttention(createUserId);

        } else if (type == 3) {
            mPresenter.joinUnion(id_2, num);

        } else if (type == 4) {
            mPresenter.changeToGroup(id_2);
        }

    }

    //拼单详情
    @Override
    public void getPutOrderDeatail(SpellBean spellBean) {
        // Presenter callback that holds the detail response; it renders everything and sets the
        // state that the click handlers read. A null response returns at once, so isFinish stays
        // as it was.
        if (spellBean == null) return;
        isFinish = true;
        this.mSpellBean = spellBean;
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + spellBean.getPicUri(), iv_spell_pic);

        nowTime = spellBean.getNowTime();
        endTime = spellBean.getEndTime();
        // leftTime starts as the difference of the two server times in seconds and the runnable
        // takes one off it per tick, so the countdown stops when that difference is used up.
        leftTime = (endTime - nowTime) / 1000;
        // Removes any pending tick before starting again; otherwise each reload, such as after
        // joining, would add another chain and the countdown would run faster.
        handler.removeCallbacks(runnable);
        // Running the runnable directly shows the time at once and schedules the next tick.
        runnable.run();

        tv_spell_title.setText(spellBean.getTitle());

        String mark = ConfirmMoneyView.formatMoney(spellBean.getMarketPrice());
        // The split expects a dot in the formatted amount. For a formatted value such as 12.50,
        // the price shows a small ¥, a large 12 and then .50.
        String[] markAry = mark.split("\\.");
        String mSpell = ConfirmMoneyView.formatMoney(spellBean.getPrice());
        String[] spellAry = mSpell.split("\\.");
        String mark_ = "<font>¥" + markAry[0] + "." + markAry[1] + "</font>";
        String spell_ = "<font color='#FF463C'><small>¥</small><big>" + spellAry[0] + "</big>." + spellAry[1] + "</font>";
        tv_spell_price.setText(CustomHtml.fromHtml(spell_));
        tv_market_price.setText(CustomHtml.fromHtml(mark_));
        // Draws a line through the market price to mark it as the old price.
        tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间一条线
        tv_market_price.getPaint().setAntiAlias(true);//去掉锯齿


        int sum = spellBean.getUnionNum();
        tv_spell_people_num.setText("已拼" + spellBean.getUnionNum() + "单");
        int minSum = spellBean.getMinSum();
        // For example, minSum 10 and 4 joined gives 6; 12 joined gives -2, which the label shows
        // as 0.
        chaNum = minSum - sum;
        if (chaNum <= 0) {
            tv_spell_cha_num.setText("还差0单");
        } else {
            tv_spell_cha_num.setText("还差" + chaNum + "单");
        }
        // The percentage is computed in integer arithmetic, so 2 of 3 gives 66; the fraction is
        // dropped before the cast, which leaves Math.round nothing to round.
        double tab = (double) (sum * 100 / minSum);
        tab = (double) (Math.round(tab));
        // More orders than the minimum would give over 100, so the bar is held at 100.
        if (sum > minSum) {
            pb_sum.setProgress(100);
        } else {
            pb_sum.setProgress((int) tab);
        }

        // Text that is only whitespace counts as empty, and the content view is hidden.
        String content = spellBean.getText().toString().trim();
        dt_spell_content.setText(content);
        if (TextUtils.isEmpty(content)) {
            dt_spell_content.setVisibility(View.GONE);
        } else {
            dt_spell_content.setVisibility(View.VISIBLE);

        }
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + spellBean.getInitiator().getAvatarUri(), iv_head_img);
        iv_level.setImageResource(RankUtils.getInstance().getImage(spellBean.getInitiator().getRank()));

        tv_nickname.setText(spellBean.getInitiator().getNickName());
        String position = spellBean.getInitiator().getFloor();
        // An empty floor hides the label; the value "其他社区" gets the yellow background and any
        // other value the normal one.
        if (TextUtils.isEmpty(position)) {
            tv_build_num.setVisibility(View.GONE);
        } else {
            tv_build_num.setVisibility(View.VISIBLE);
            tv_build_num.setText(position);
            if ("其他社区".equals(position)) {
                tv_build_num.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
            } else {
                tv_build_num.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
            }
        }

        // The initiator's create time arrives as a numeric string and is parsed to a long before
        // formatting.
        tv_time.setText(DateFormatUtil.parse(Long.valueOf(spellBean.getInitiator().getCreateTime())));


        String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        createUserId = spellBean.getInitiator().getUserId();
        // When the initiator id is empty, isOwn and the chat button keep their earlier state.
        if (!TextUtils.isEmpty(createUserId)) {
            if (userId.equals(createUserId)) {
                isOwn = 1;
                // The initiator gets no button to chat with themself.
                tv_common_btn.setVisibility(View.GONE);
            } else {
                isOwn = 0;
                tv_common_btn.setVisibility(View.VISIBLE);

            }
        }

        //是否转为群聊
        if (spellBean.getChangeGroupChat() == 0 && userId.equals(createUserId)) {
            rl_add.setVisibility(View.VISIBLE);
            tv_add.setBackgroundResource(R.drawable.neighborhoodlife_a17_03_tv_shape);
            tv_add.setEnabled(true);
            tv_add.setText("点击转为群聊");
            rl_group_message.setVisibility(View.GONE);
        }
        //未转为群聊
        else if (spellBean.getChangeGroupChat() == 0 && !userId.equals(createUserId)) {
            rl_add.setVisibility(View.VISIBLE);
            tv_add.setEnabled(false);
            tv_add.setText("发起者暂未转为群聊");
            tv_add.setBackgroundResource(R.drawable.neighborhoodlife_a17_03_tv_shape_unselected);
            rl_group_message.setVisibility(View.GONE);
        }

        //已经转为群聊
        else {
            rl_add.setVisibility(View.GONE);
            rl_group_message.setVisibility(View.VISIBLE);

        }

        //商品图片列表
        List<String> picUriList = spellBean.getPicUriList();
        if (picUriList == null || picUriList.size() <= 0) {
            rv_goods_image.setVisibility(View.GONE);
            spell_image_one.setVisibility(View.GONE);
        }
        //有商品图片
        else {
            rv_goods_image.setVisibility(View.VISIBLE);
            // The single-image view is hidden in both branches; all images go through the grid.
            spell_image_one.setVisibility(View.GONE);
            // getItemDecorationAt throws when index 0 is out of range, so the catch adds the
            // spacing only when the grid has none yet.
            try {
                rv_goods_image.getItemDecorationAt(0);
            } catch (Exception e) {
                GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5), false);
                rv_goods_image.addItemDecoration(gridSpacingItemDecoration);
            }

            spellDetailsImageAdapter.setDatas(picUriList);

        }

        //判断状态
        isUnion = spellBean.getIsUnion();
        // When joined, the button shows the current user's own count taken from their member
        // entry; if no entry matches, the text stays as it was.
        if (isUnion == 1) {
            List<SpellBean.MemberListBean> memberList = spellBean.getMemberList();
            for (SpellBean.MemberListBean memberListBean : memberList) {
                if (userId.equals(memberListBean.getUserId())) {
                    tv_btn_spell.setText("已拼" + memberListBean.getNum() + "单");
                }
            }
            tv_btn_spell.setBackgroundResource(R.drawable.neighborhoodlife_red_btn_orange_2);
            tv_btn_spell.setEnabled(false);
        } else if (isUnion == 0) {
            tv_btn_spell.setText("立即拼单");
            tv_btn_spell.setBackgroundResource(R.drawable.neighborhoodlife_red_btn_orange);
            tv_btn_spell.setEnabled(true);
        } else {
            tv_btn_spell.setText("拼单已结束");
            tv_btn_spell.setBackgroundResource(R.drawable.neighborhoodlife_red_btn_orange_2);
            tv_btn_spell.setEnabled(false);
        }

        // The member adapter keeps its previous data when the list is null.
        if (spellBean.getMemberList() != null) {
            List<SpellBean.MemberListBean> memberList = spellBean.getMemberList();
            spellDetailsAdapter.setData(memberList);
        }

        // A missing member list is shown as zero members.
        tv_num.setText("参加邻里（" + (spellBean.getMemberList() == null ? 0 : spellBean.getMemberList().size()) + "）");

        // Kept for the name shown in the unfollow dialog.
        stateName = spellBean.getInitiator().getNickName();

        // Hides the empty-state parent once a detail has loaded.
        emptyParent.setVisibility(View.GONE);

    }

    @Override
    public void getPutOrderDeatailError(int code, String message) {
        // Code 1005 disables both action buttons and shows the empty layout with the server
        // message; every error code also shows a toast.
        if (code == 1005) {
            tv_btn_spell.setEnabled(false);
            tv_common_btn.setEnabled(false);
            emptyLayout.setVisibility(View.VISIBLE);
            new EmptyViewHolder(emptyLayout)
                    .setDelViewRes(R.drawable.common_ic_del)
                    .setTitle(message);
        }

        ToastUtil.showToast(message);
    }

    //参加拼单
    @Override
    public void joinUnion() {
        // After joining, the detail is reloaded so the counts, progress, member list and button
        // state reflect the new order.
        showToast();
        initNet(0);
    }

    @Override
    public void joinUnionError(int code, String message) {
        ToastUtil.showToast(message);
    }

    //删除拼单
    @Override
    public void delUnion() {
        // Only a toast is shown; the page stays open with its current data.
        ToastUtil.showToast("删除成功");
    }

    @Override
    public void delUnionError(int code, String message) {
        ToastUtil.showToast(message);
    }

    //是否关注
    @Override
    public void isAttention(AttentionStatus attentionStatus) { }

    @Override
    public void isAttentionError(int code, String message) {
        ToastUtil.showToast(message);
    }

    //转为群聊
    @Override
    public void changeToGroup() {
        // Only the local flag is updated, without a reload. onPause reads this flag, so from now
        // on pausing stops the chat poll.
        mSpellBean.setChangeGroupChat(1);
        IMClient.group().startSpellAvtivity(id_2, mSpellBean.getTitle());
    }

    @Override
    public void changeToGroupError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows a loading dialog in addition to the base class's progress handling; hideProgress
        // closes it.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * 拼单数量弹框
     */
    public void spellDialog() {
        // Builds the count dialog. The plus, minus, cancel and submit actions all read and write
        // the shared field num.
        OrderDialog.init()
                .setLayoutId(R.layout.neighborhoodlife_dialog_spell)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {

                        final EditText et_num = (EditText) holder.getView(R.id.et_num);
                        TextView tv_jian = (TextView) holder.getView(R.id.tv_jian);
                        TextView tv_jia = (TextView) holder.getView(R.id.tv_jia);

                        TextView cancel = (TextView) holder.getView(R.id.cancel);
                        TextView submit = (TextView) holder.getView(R.id.submit);

                        //默认拼单数为1
                        et_num.setText(num + "");
                        // Starts from the current num, with the cursor at the end.
                        et_num.setSelection(et_num.getText().length());

                        et_num.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The watcher removes itself before editing the text so that its
                                // own setText does not call it again, and adds itself back on
                                // every path.
                                et_num.removeTextChangedListener(this);
                                String text = s.toString().trim();
                                // An empty field is left empty here; submit rejects it later.
                                if (TextUtils.isEmpty(text)) {
                                    et_num.setText("");
                                    et_num.setSelection(et_num.getText().length());
                                    et_num.addTextChangedListener(this);
                                    return;
                                }

                                // Values above 99 are replaced by 99 with a toast. Smaller values
                                // are left as typed and num is not updated, because submit reads
                                // the field itself.
                                if (!TextUtils.isEmpty(text) && Integer.valueOf(text) > 99) {
                                    ToastUtil.showToast("最大拼单99单");
                                    num = 99;
                                    et_num.setText(num + "");
                                    et_num.setSelection(et_num.getText().length());
                                    et_num.addTextChangedListener(this);
                                    return;
                                }

                                et_num.addTextChangedListener(this);
                            }
                        });

                        //减
                        tv_jian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(et_num.getText().toString())) {
                                    num = 1;
                                    et_num.setText(num + "");
                                    et_num.setSelection(et_num.getText().length());
                                    return;
                                }

                                // For example, 5 becomes 4; 1 or less becomes 1.
                                if (Integer.valueOf(et_num.getText().toString()) > 1) {
                                    num = Integer.valueOf(et_num.getText().toString());
                                    num -= 1;
                                    et_num.setText(num + "");
                                    et_num.setSelection(et_num.getText().length());
                                } else {
                                    num = 1;
                                    et_num.setText(num + "");
                                    et_num.setSelection(et_num.getText().length());
                                }

                            }
                        });


                        //加
                        tv_jia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (TextUtils.isEmpty(et_num.getText().toString())) {
                                    num = 1;
                                    et_num.setText(num + "");
                                    et_num.setSelection(et_num.getText().length());
                                    return;
                                }

                                // For example, 98 becomes 99; 99 would become 100, so it is set
                                // back to 99 with a toast.
                                num = Integer.valueOf(et_num.getText().toString());
                                num += 1;
                                if (num > 99) {
                                    ToastUtil.showToast("最大拼单99单");
                                    num = 99;
                                    et_num.setText(num + "");
                                    et_num.setSelection(et_num.getText().length());
                                    return;
                                }

                                et_num.setText(num + "");
                                et_num.setSelection(et_num.getText().length());


                            }
                        });


                        //取消
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling drops the chosen count, so the next dialog starts at
                                // 1.
                                num = 1;
                                dialog.dismiss();
                            }
                        });


                        //提交
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The checks run in order: network, empty, below 1, above chaNum.
                                // Only a value that passes all of them is submitted.
                                String text = et_num.getText().toString().trim();
                                if (!NetUtils.isConnected(getApplicationContext())) {
                                    ToastUtil.showToast("网络不可用");
                                    return;
                                }
                                if (TextUtils.isEmpty(text)) {
                                    ToastUtil.showToast("拼单数不能为空");
                                    return;
                                }

                                if (TextUtils.isEmpty(et_num.getText().toString())) {
                                    ToastUtil.showToast("拼单数最少1单");
                                    num = 1;
                                    et_num.setText("1");
                                    et_num.setSelection(et_num.getText().length());
                                    return;

                                }
                                if (Integer.valueOf(et_num.getText().toString()) < 1) {
                                    ToastUtil.showToast("拼单数最少1单");
                                    num = 1;
                                    et_num.setText("1");
                                    et_num.setSelection(et_num.getText().length());
                                    return;
                                }

                                num = Integer.valueOf(et_num.getText().toString());
                                // For example, with chaNum 3 an entry of 5 is replaced by 3 and
                                // not submitted; the user must press submit again.
                                if (Integer.valueOf(et_num.getText().toString()) > chaNum) {
                                    ToastUtil.showToast("拼单数不能大于剩余拼单数");
                                    num = chaNum;
                                    et_num.setText(num + "");
                                    et_num.setSelection(et_num.getText().length());
                                    return;
                                }

                                // initNet(3) reads num before the reset to 1 below, so this order
                                // must be kept.
                                initNet(3);
                                dialog.dismiss();
                                num = 1;
                                et_num.setText(num + "");
                                et_num.setSelection(et_num.getText().length());
                            }
                        });
                    }
                })
                .setWidth(290)
                .setHeight(176)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 取消关注确认框
     */
    public void sureDialog() {
        // Confirming runs the attention query with the initiator's id; both choices close the
        // dialog.
        CommomDialog dialog = new CommomDialog(this, 0, "您真的要取消对" + "“" + stateName + "”" + "的关注吗？", new CommomDialog.OnCloseListener() {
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

    /**
     * 加入拼单成功
     */
    private void showToast() {
        // Shows the custom success view used after joining.
        toast(R.layout.neighborhoodlife_spell_toast, Gravity.CENTER);
    }

    public void toast(@LayoutRes int layoutId, int gravity) {
        // 80 dp converted to pixels and negated, so the toast sits above the centre; at a density
        // of 2 it moves up 160 px.
        int offsetY = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, offsetY);
        toast.setView(View.inflate(this, layoutId, null));
        toast.show();
    }


    public void openOwnDialog() {
        // Hides the soft keyboard before the bottom sheet opens.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("分享", 0xFF000000, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        shareMethod();
                    }
                })
                .create().show();

    }

    public void openOtherDialog() {
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("分享", 0xFF000000, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        shareMethod();
                    }
                })
                .addOption("举报", 0xFF000000, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                        // Opens the report screen with source 509 and this purchase's id.
                        postcard.withInt("source", 509);
                        postcard.withString("anyId", id_2);
                        postcard.navigation();
                    }
                })
                .create().show();

    }

    /**
     * Builds two shares from the loaded bean: an in-app message card and a platform link. It does
     * nothing before the detail loads.
     */
    private void shareMethod() {

        if (mSpellBean == null) return;


        NeighborhoodSpellListMessageContent spellListBean = new NeighborhoodSpellListMessageContent();
        spellListBean.setId(id_2);
        spellListBean.setTitle(mSpellBean.getTitle());
        spellListBean.setPrice(mSpellBean.getPrice());
        spellListBean.setMarketPrice(mSpellBean.getMarketPrice());
        // Unlike the on-screen label, the remaining count is not clamped, so 12 joined out of a
        // minimum of 10 sends -2.
        spellListBean.setRemainingCount(mSpellBean.getMinSum() - mSpellBean.getUnionNum());
        spellListBean.setTotalCount(mSpellBean.getMinSum());
        spellListBean.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mSpellBean.getPicUri());
        spellListBean.setFromTargetName(mSpellBean.getInitiator().getNickName());


        LocalShare localShare = new LocalShare();
        localShare.setDes(mSpellBean.getTitle());
        localShare.setResImage(false);
        localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mSpellBean.getPicUri());
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_SPELL_LIST);
        localShare.setMessageContent(spellListBean);

        PlatformShare platformShare = new PlatformShare();
        platformShare.setLocalImage(false);
        platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mSpellBean.getPicUri());
        platformShare.setPlatformText(mSpellBean.getText());
        platformShare.setPlatformUrlDes(mSpellBean.getText());
        platformShare.setPlatformUrlTitle(mSpellBean.getTitle());
        // The platform link is built by ShareJsonUtils with type 113, the purchase id as the
        // object id, and newsId set to the same id.
        platformShare.setPlatformUrl(ShareJsonUtils.getInstance()
                .setType(113)
                .setObjId(id_2)
                .put("newsId", id_2)
                .builder());

        new ShareViewDialog()
                .setLocalShare(localShare)
                .setPlatformShare(platformShare)
                .show(this);
    }


    //倒计时
    private void setDateInfo(long nowTime, long endTime, TextView txtDateInfo) {
        // Splits the millisecond difference into days, hours, minutes and seconds, and pads all
        // but days to two digits. For example, 90061000 ms gives "距离结束：1天 01:01:01".
        try {
            long time = endTime - nowTime;
            Long days = time / (1000 * 60 * 60 * 24);
            time = time - days * (1000 * 60 * 60 * 24);
            Long hours = time / (1000 * 60 * 60);
            time = time - hours * (1000 * 60 * 60);
            Long miniutes = time / (1000 * 60);
            time = time - miniutes * (1000 * 60);
            Long seconds = time / 1000;

            txtDateInfo.setText("距离结束：" + days + "天 " + (hours < 10 ? ("0" + hours) : hours) + ":" + (miniutes < 10 ? ("0" + miniutes) : miniutes) + ":" + (seconds < 10 ? ("0" + seconds) : seconds));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts only when no timer exists. The first fetch runs after 200 ms and then every
     * POLLING_DELAY seconds, each time passing id_2 to the history request.
     */
    private void startTimer() {
        if (null == timer) {

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    IMClient
                            .getInstance()
                            .getHistoryMessage(id_2, new IMClient.HistoryMessageCallBack() {
                                @Override
                                public void next(@NonNull List<IMClient.MessageCallBack.Message> messages) {
                                    // A non-empty history shows the message list; an empty one
                                    // hides it and shows the placeholder title.
                                    messageList = messages;
                                    if (messageList.size() > 0) {
                                        rv_spell_message.setVisibility(View.VISIBLE);
                                        tv_normal_title.setVisibility(View.GONE);
                                        spellDetailMsgAdapter.setData(messageList);
                                    } else {
                                        rv_spell_message.setVisibility(View.GONE);
                                        tv_normal_title.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                }
            }, 200, POLLING_DELAY * 1000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Before the detail loads, or while the purchase is not a group chat, the poll keeps
        // running while the page is paused.
        if (mSpellBean == null) return;
        if (mSpellBean.getChangeGroupChat() != 0) {
            cancelTimer();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume runs initData again; this restarts the poll if onPause stopped it and
        // reloads the detail.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both the countdown chain and the chat poll so that neither runs after the page is
        // gone.
        handler.removeCallbacks(runnable);
        cancelTimer();
    }


}
