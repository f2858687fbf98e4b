package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.ScrolleView4RecyclerView;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.adapter.TimeMachine1Adapter;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.AttentionBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisShareBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisSkillsBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.TimeMachineBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.UserInfoBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.mvp.OtherPersonalHomePageContract;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.mvp.OtherPersonalHomePagePresenter;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view.AuthorizedLoadingDialog;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view.CenterDialog;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean.HisCircleBean;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.view.CancelFocusDialog;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.PersonalCardMessageContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for OtherPersonalHomePagePresenter. It keeps the loaded profile state in
 * fields (nickname, shop id, avatar path, follow state, page), and later click handlers read those
 * fields, so most actions depend on getData(UserInfoBean) having run first.
 */
public class OtherPersonalHomePageActivity extends BaseMvpActivity<OtherPersonalHomePagePresenter> implements OtherPersonalHomePageContract.OtherPersonalHomePageView {

    private TitleBarView titleBarView;
    private RecyclerView rv;
    /**
     * Scroll container whose scroll offset drives the title bar's transparent and opaque styles in
     * initListener.
     */
    private ScrolleView4RecyclerView sl_root;
    /**
     * Refresh layout used only for load-more paging of the timeline; getTM switches load-more on
     * or off from each response.
     */
    private SmartRefreshLayout rf;
    private ImageView imgUserBackground;
    private TextView tvNickName;
    private TextView tvBuildingNO;//楼栋号
    private RoundImageView imgUserHeader;
    private ImageView imgUserLevel;// 等级标识
    private TextView tvSign;// 个人签名
    private TextView tvFollowCount;// 关注数量
    private TextView tvFansCount;// 粉丝数量
    private TextView tvLikeCount;// 点赞数量
    private TextView tvAttention, sendMessage;
    private LinearLayout hisStore, hisShare, hisSkills, tvHint;
    private RelativeLayout rlHint;
    // 拉黑，举报，转发，隐藏
    private Dialog dialog;
    private View view;
    private TextView tvNote;
    private TextView tvShare;
    private TextView tvComplaint;
    private TextView tvblacklist;

    /**
     * Read only in the scroll listener: when it is 0 or below, the status area's alpha also
     * follows the scroll position; when it is above 0, the status alpha is left alone.
     */
    protected int type = 0;

    /**
     * Filled by getLocationInWindow in openDialog; index 1 holds the title bar's Y position in the
     * window and anchors the more-menu popup.
     */
    private int[] moreFilterLocation = new int[2];
    private TimeMachine1Adapter timeMachine1Adapter;
    private String otherUserNickName = "";//对方的用户名
    private String otherUserId = "";//对方的id
    /**
     * Starts at -1 (unknown) until user info or a follow response arrives; getData(UserInfoBean)
     * uses it to choose the follow button's style and click action, and getTM uses it to choose
     * the hint visibility.
     */
    private int focusType = -1;//关注的状态
    /**
     * Sent unchanged as the "source" extra to the complaint route.
     */
    private int source = 601;
    /**
     * Timeline page number: reset to 1 on every user-info load and incremented by load-more before
     * the request is sent.
     */
    private int page = 1;

    /**
     * Mirrors what the adapter holds: it is cleared and refilled on page 1 and appended to on
     * later pages, in step with setData/addData.
     */
    private List<TimeMachineBean.NewsListBean> timeMichaneList = new ArrayList<>();
    /**
     * Copied from the user info's isHaveGoods and passed to the store route; it stays -1 if the
     * store entry is tapped before user info arrives.
     */
    private int storeOpenGoodsManager = -1;
    /**
     * Empty until user info loads; an empty or null value sends the store entry to the empty-page
     * route instead of the store page.
     */
    private String shopId = "";
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Raw cover-picture path from user info, without the server prefix, forwarded to the skills
     * page.
     */
    private String ivPath = "";
    /**
     * Server prefix plus image path, set only in getData(UserInfoBean); while it is empty, the
     * share action refuses to build a card.
     */
    private String ivHeadPortraitPath = "";//用户头像图片地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_g14_01_other_personal_home_page;
    }

    /**
     * Lifecycle entry point: it binds views, reads the target user, then starts loading. The
     * listeners and list are set up only if the network check passes.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        sl_root = findViewById(R.id.sl_root);
        titleBarView = findViewById(R.id.g14_01_titleBar);
        rf = findViewById(R.id.g14_01_rf);
        rv = findViewById(R.id.g14_01_rv);
        imgUserBackground = findViewById(R.id.imgUserBackground);
        tvNickName = findViewById(R.id.tvNickName);
        tvBuildingNO = findViewById(R.id.tvBuildingNO);
        imgUserHeader = findViewById(R.id.g14_01_imgUserHeader);
        imgUserLevel = findViewById(R.id.imgUserLevel);
        tvSign = findViewById(R.id.tvSign);
        tvFollowCount = findViewById(R.id.tvFollowCount);
        tvFansCount = findViewById(R.id.tvFansCount);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        tvAttention = findViewById(R.id.g14_01_attention);
        sendMessage = findViewById(R.id.g14_01_sendMessage);
        hisStore = findViewById(R.id.ll_g14_01_his_store);
        hisShare = findViewById(R.id.ll_g14_01_his_share);
        hisSkills = findViewById(R.id.ll_g14_01_his_skills);
        tvHint = findViewById(R.id.g14_01_tvHint);
        rlHint = findViewById(R.id.g14_01_rlHint);
        imgUserLevel = findViewById(R.id.g14_01_imgUserLevel);

        // Every presenter request and route extra in this class uses this id, so the caller must
        // put "otherUserId" in the Intent.
        otherUserId = getIntent().getStringExtra("otherUserId");
        // With no network the method returns before the presenter call and before initData, so no
        // listeners, load-more or adapter get installed and the page stays inert.
        if (!NetUtils.isConnected(OtherPersonalHomePageActivity.this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        // The first request: its callback, getData(UserInfoBean), fills the header and then
        // requests timeline page 1.
        mPresenter.getUserInfo(
                otherUserId
        );
        // The login check runs after the request is sent, so the data can still arrive while the
        // register prompt is showing.
        unauthorizedDialog();
        // Sets up the title bar, listeners, load-more and RecyclerView, in that order; the item
        // click handler needs the adapter created in initRv.
        initData();
    }

    private void initData() {
        initTitleBar();

        initListener();

        initRf();

        initRv();
    }

    /**
     * Wires the entry tiles, the message button and the scroll-driven title bar. The skills and
     * share tiles only trigger presenter calls; navigation happens later in
     * getHisSkills/getHisShare.
     */
    private void initListener() {

        hisSkills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps so the presenter isn't asked for the same list twice.
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }

                mPresenter.getHisSkills(otherUserId);

            }
        });

        hisShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }

                // Passes the current timeline page counter as the share request's page argument.
                mPresenter.hisShare(otherUserId, page);

            }
        });


        hisStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }

                // The store tile needs no network call: it decides from the shopId and
                // storeOpenGoodsManager already stored by getData(UserInfoBean).
                CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        // If user info hasn't loaded, shopId is still empty, so this branch also
                        // shows the empty "TA的店铺" page with fromType 2.
                        if (TextUtils.isEmpty(shopId)) {
                            Postcard postcard = ARouter.getInstance().build("/g14/04/HisEmptyPageActivity");
                            postcard.withInt("fromType", 2);
                            postcard.withString("title", "TA的店铺");
                            postcard.navigation();
                        } else {
                            // 跳中间页面店铺管理的首页
                            Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                            postcard.withInt("StoreOpenGoodsManager", storeOpenGoodsManager);
                            postcard.withString("shopId", shopId);
                            postcard.navigation();
                        }
                    }
                });


            }
        });

        // Opens a single chat with the stored id and nickname; before user info loads, the
        // nickname is still the empty initial value.
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        IMClient.single().start(otherUserId, otherUserNickName);
                    }
                });


            }
        });
        // Switches the title bar between a transparent look with white icons near the top and an
        // opaque light bar with dark icons and the "TA的主页" title once scrolled.
        sl_root.setOnScrollChangedListener(new ScrolleView4RecyclerView.OnScrollChangedListener() {
            @Override
            public void onScrollChange(int variableView, int oldY) {
                // Offsets strictly between 0 and 200, or below 0, count as near the top. For
                // example, 150 gives the transparent style and 250 gives the opaque one. Exactly 0
                // or 200 matches neither branch, so the bar keeps its previous style.
                if ((variableView > 0 && variableView < 200) || (variableView < 0)) {
                    if (type <= 0) {
                        titleBarView.setStatusAlpha(0);
                    }
                    titleBarView.setTitleMainText("");
                    titleBarView.setBackgroundColor(0);
                    titleBarView.setLeftTextDrawable(R.drawable.white_back).setRightTextDrawable(R.drawable.white_more);
                } else if (variableView > 200) {
                    if (type <= 0) {
                        titleBarView.setStatusAlpha(102);
                    }
                    titleBarView.setTitleMainText("TA的主页");
                    titleBarView.setTitleMainTextColor(Color.parseColor("#333333"));
                    titleBarView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    titleBarView.setLeftTextDrawable(R.drawable.common_complaint_toolbar_back).setRightTextDrawable(R.drawable.common_black_more);
                }

            }
        });
    }

    /**
     * Only load-more is handled; each pull asks for the next page of the same user's timeline with
     * first argument 0, the same value getData(UserInfoBean) uses for page 1.
     */
    private void initRf() {
        /*上拉加载更多*/
        rf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is incremented before the request, so getTM sees page greater than 1
                // and appends instead of replacing.
                page++;
                mPresenter.getDaysHistory(0, otherUserId, page);
            }
        });
    }

    /**
     * Creates the timeline adapter and the routing for item taps; getTM later feeds this adapter
     * through setData and addData.
     */
    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        timeMachine1Adapter = new TimeMachine1Adapter();
        rv.setAdapter(timeMachine1Adapter);
        // The item click reads the adapter's data at realPosition when next() runs, so the
        // position must still be valid in the adapter's current list.
        timeMachine1Adapter.setOnItemClickListener(new TimeMachine1Adapter.OnItemClickListener() {
            @Override
            public void onClick(final int realPosition) {


                CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        TimeMachineBean.NewsListBean newsListBean = timeMachine1Adapter.getData().get(realPosition);
                        // Routes by newsType first; for 12 it routes by ext2 instead. Any newsType
                        // or ext2 value without a branch does nothing. For example, newsType 3
                        // opens the second-hand detail with newsId, and newsType 12 with ext2 4
                        // opens goods detail with simpleGoodsId.
                        int newsType = newsListBean.getNewsType();// 动态的类型，12为推荐，推荐的类型看 ext2
                        if (newsType == 2) {//2拼邻邻
                            Postcard postcard = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
                            postcard.withString("newsId", newsListBean.getNewsInfo().getNewsId());
                            postcard.navigation();
                        } else if (newsType == 3) {//3闲置
                            Postcard postcard = ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity");
                            postcard.withString("newsId", newsListBean.getNewsInfo().getNewsId());
                            postcard.navigation();
                        } else if (newsType == 5) {//5悬赏
                            Postcard postcard = ARouter.getInstance().build("/a03/21/RewardDetailsActivity");
                            postcard.withString("helpId", newsListBean.getNewsInfo().getNewsId());
                            postcard.navigation();
                        } else if (newsType == 6) {//6.活动
                            Postcard postcard = ARouter.getInstance().build("/a02/04/activityDetail");
                            postcard.withString("targetId", newsListBean.getNewsInfo().getNewsId());
                            postcard.navigation();
                        } else if (newsType == 7) {//7.合作
                            Postcard postcard = ARouter.getInstance().build("/a02/05/cooperationDetail");
                            postcard.withString("cooperationId", newsListBean.getNewsInfo().getNewsId());
                            // The cooperation route also needs the viewer's estate id, read from
                            // SpUtils with "" as the default when none is stored.
                            postcard.withString("targetId", (String) SpUtils.get("estateId", ""));
                            postcard.navigation();
                        } else if (newsType == 8) {//8.实名投票
                            Postcard postcard = ARouter.getInstance().build("/a02/06/realNameVoteDetail");
                            postcard.withString("id", newsListBean.getNewsInfo().getNewsId());
                            postcard.navigation();
                        } else if (newsType == 10) {//A4-08话题
                            Postcard postcard = ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity");
                            postcard.withString("topicId", newsListBean.getNewsInfo().getNewsId());
                            postcard.withString("circleId", newsListBean.getNewsInfo().getExt1());
                            postcard.navigation();
                        } else if (newsType == 11) {//A4-09要点
                            Postcard postcard = ARouter.getInstance().build("/a04/09/ui/PointDetailsActivity");
                            postcard.withString("topicId", newsListBean.getNewsInfo().getNewsId());
                            postcard.withString("circleId", newsListBean.getNewsInfo().getExt1());
                            postcard.navigation();
                        } else if (newsType == 12) {//推荐类型
                            int ext2 = newsListBean.getNewsInfo().getExt2();
                            if (ext2 == 1) {//一文
                                Postcard postcard = ARouter.getInstance().build("/a16/06/topic_details_activity");
                                postcard.withString("topicId", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            } else if (ext2 == 3) {//问答
                                Postcard postcard = ARouter.getInstance().build("/a05/06/ask_details_activity");
                                postcard.withString("qaId", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            } else if (ext2 == 4) {//商品
                                Postcard postcard = ARouter.getInstance().build("/a06/04/goods_details_activity");
                                postcard.withString("simpleGoodsId", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            } else if (ext2 == 5) {//合作
                                Postcard postcard = ARouter.getInstance().build("/a02/05/cooperationDetail");
                                postcard.withString("cooperationId", newsListBean.getNewsInfo().getNewsId());
                                postcard.withString("targetId", (String) SpUtils.get("estateId", ""));
                                postcard.navigation();
                            } else if (ext2 == 6) {//实名投票
                                Postcard postcard = ARouter.getInstance().build("/a02/06/realNameVoteDetail");
                                postcard.withString("id", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            } else if (ext2 == 7) {//悬赏
                                Postcard postcard = ARouter.getInstance().build("/a03/21/RewardDetailsActivity");
                                postcard.withString("helpId", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            } else if (ext2 == 8) {//闲置
                                Postcard postcard = ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity");
                                postcard.withString("newsId", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            } else if (ext2 == 9) {
                                Postcard postcard = ARouter.getInstance().build("/c01/04/goodsDetail");
                                postcard.withString("goodsId", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            } else if (ext2 == 10) {
                                Postcard postcard = ARouter.getInstance().build("/c02/05/goodsDetail");
                                postcard.withString("goodsId", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            } else if (ext2 == 11) {//店铺
                                Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                                // Store recommendations pass the item's own isHaveGoods and use
                                // the news id as the shop id, unlike the store tile, which uses
                                // the profile's values.
                                postcard.withInt("StoreOpenGoodsManager", newsListBean.getNewsInfo().getIsHaveGoods());
                                postcard.withString("shopId", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            } else if (ext2 == 12) {//服务
                                // Service items open the same store route as stores, passing the
                                // service id as goodsId with the item's shopId.
                                Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                                postcard.withString("goodsId", newsListBean.getNewsInfo().getNewsId());
                                postcard.withString("shopId", newsListBean.getNewsInfo().getShopId());
                                postcard.navigation();
                            } else if (ext2 == 13) {//项目
                                Postcard postcard = ARouter.getInstance().build("/d04/04/projectDetail");
                                postcard.withString("projectId", newsListBean.getNewsInfo().getNewsId());
                                postcard.withInt("from", 1);
                                postcard.withString("shopId", newsListBean.getNewsInfo().getShopId());
                                postcard.navigation();
                            } else if (ext2 == 14) {//直播
                                Postcard postcard = ARouter.getInstance().build("/a16/07/topic_live_activity");
                                postcard.withString("topicId", newsListBean.getNewsInfo().getNewsId());
                                postcard.navigation();
                            }

                        }
                    }
                });

            }


        });
    }

    /**
     * Starts the title bar in its transparent style with white icons, matching what the scroll
     * listener applies near the top; back finishes the activity and the right icon opens the more
     * menu.
     */
    private void initTitleBar() {
        titleBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
        titleBarView.setLeftTextDrawable(R.drawable.white_back).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightTextDrawable(R.drawable.white_more).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

    }

    /*打开右上角的更多菜单*/
    private void openDialog() {
        if (dialog == null) {
            dialog = new Dialog(this);
        }

        // Reads the title bar's current window position on each open, so the popup follows the
        // bar.
        titleBarView.getLocationInWindow(moreFilterLocation);

        // A new themed Dialog and inflated layout are built on each call, so the listeners below
        // are attached to fresh views every time.
        dialog = new Dialog(this, R.style.dialog_more_my_filter);
        view = LinearLayout.inflate(this, R.layout.activity_g14_01_dialog, null);
        tvNote = view.findViewById(R.id.g14_01_dialog_note);
        tvShare = view.findViewById(R.id.g14_01_dialog_share);
        tvComplaint = view.findViewById(R.id.g14_01_dialog_complaint);
        tvblacklist = view.findViewById(R.id.g14_01_dialog_blacklist);
        // The note entry is hidden, leaving forward, report and blacklist.
        tvNote.setVisibility(View.GONE);

        /*转发*/
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        // ivHeadPortraitPath is only set once user info arrives, so this guard
                        // shows the "data not loaded, try later" toast if the profile hasn't
                        // loaded.
                        if (TextUtils.isEmpty(ivHeadPortraitPath)) {
                            ToastUtil.showToast("数据未加载，请稍后再试！");
                            return;
                        }
                        // Builds a private-type personal card from the stored profile fields; the
                        // target id comes from the Intent's "targetId" extra, not from
                        // otherUserId.
                        PersonalCardMessageContent personalCardMessageContent = new PersonalCardMessageContent();
                        personalCardMessageContent.setTargetId(getIntent().getStringExtra("targetId"));
                        personalCardMessageContent.setType(IDevoteMessageContent.Type.PRIVATE);
                        personalCardMessageContent.setUserId(otherUserId);
                        personalCardMessageContent.setUserName(otherUserNickName);
                        personalCardMessageContent.setPortrait(ivHeadPortraitPath);
                        // The card is posted under the "personalCardMessageContent" key before
                        // navigating, so the group-creation screen opened next can pick it up.
                        IMClient.getInstance().post("personalCardMessageContent", personalCardMessageContent);
                        ARouter.getInstance().build("/g06/10/createGroup")
                                .withInt("fromType", 2)
                                .withBoolean("sendFrom", true)
                                .navigation();

                        // Dismisses the menu dialog captured in the field at the time of the tap.
                        dialog.dismiss();
                    }
                });


            }
        });
        /*举报*/
        tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        // Opens the report screen for this user with the fixed source value and
                        // the user id as anyId.
                        ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", source).withString("anyId", otherUserId).navigation();
                        dialog.dismiss();
                    }
                });


            }
        });
        /*拉黑*/
        tvblacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blacklisting shows its own confirm dialog; the menu is dismissed right after,
                // whatever the user later chooses.
                openShieldingPromptDialog();

                dialog.dismiss();
            }
        });

        // Window setup must come after setContentView and before show so the size and position
        // take effect on first display.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // With RIGHT gravity, lp.x is an offset from the right edge, so the popup sits 8dp in from
        // the right.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = ScreenUtils.dip2px(8);//新位置X坐标
        // The popup top is 48dp below the title bar's top in the window. For example, if the bar
        // is at y=60px on a 3x screen, the popup opens at 60+144=204px.
        lp.y = moreFilterLocation[1] + ScreenUtils.dip2px(48);//新位置Y坐标
        lp.width = ScreenUtils.dip2px(133); //宽度
        lp.height = ScreenUtils.dip2px(142);//高度

        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Confirm dialog for blacklisting; only confirm calls the presenter, and the presenter's
     * success reply comes back through the no-argument getData().
     */
    private void openShieldingPromptDialog() {
        CenterDialog dialog = new CenterDialog(this, 0, "加入黑名单，您将不再收到对方的消息，并且相互看不到对方发布的内容", new CenterDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.getShieldingPersonal(otherUserId);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton("取消");
        dialog.setPositiveButton("确定");
        dialog.setTitle("拉黑提示");
        dialog.show();
    }


    /**
     * Presenter callback for the created-circle list: a non-empty list opens the circle list for
     * this user, and an empty one opens the empty page with fromType 1.
     */
    @Override
    public void getCircleList(final List<HisCircleBean.MyCreateCircleBean> bean) {
        CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                //查看他创建的圈子
                if (bean.size() > 0) {
                    Postcard postcard = ARouter.getInstance().build("/g14/02/HeCreatedCircleActivity");
                    postcard.withString("otherUserId", otherUserId);
                    postcard.navigation();
                } else {
                    Postcard postcard = ARouter.getInstance().build("/g14/04/HisEmptyPageActivity");
                    postcard.withString("title", "TA创建的圈子");
                    postcard.withInt("fromType", 1);
                    postcard.navigation();
                }
            }
        });

    }

    /**
     * Follow or unfollow result: it stores the returned status, then reloads user info. That
     * reload rebuilds the follow button and also resets the timeline to page 1.
     */
    @Override
    public void getData(final AttentionBean bean) {
        focusType = bean.getAttentionStatus();
        mPresenter.getUserInfo(otherUserId);


    }


    @Override
    public void getError(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    /**
     * Blacklist success callback: it shows "拉黑成功" and closes this page, since the blocked user's
     * content should no longer be shown.
     */
    @Override
    public void getData() {
        ToastUtil.showToast("拉黑成功");

        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Layers the base progress handling with a "正在加载..." loading dialog; hideProgress removes it
     * through finishDialog.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * Timeline callback: it replaces the list on page 1 and appends on later pages, and decides
     * from each response whether load-more stays enabled. Pages are assumed to hold 20 items.
     */
    @Override
    public void getTM(TimeMachineBean bean) {
        // Load-more is finished first, so the footer stops spinning even on the early returns
        // below.
        rf.finishLoadMore();
        // A total of 0 shows the empty hint, hides the list and turns off load-more, returning
        // before the adapter is touched.
        if (bean.getTotalCount() == 0) {
            rlHint.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            rf.setEnableLoadMore(false);
            return;
        } else if (bean.getPageSize() < 20) {
            rf.setEnableLoadMore(false);
        }
        // Page 1 also decides the tvHint visibility from focusType: it is shown for 0 or 1 and
        // hidden for any other value, including -1 and 2.
        if (page == 1) {
            if (focusType == 0) {
                tvHint.setVisibility(View.VISIBLE);
            } else if (focusType == 1) {
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            timeMichaneList.clear();
            timeMichaneList.addAll(bean.getNewsList());
            timeMachine1Adapter.setData(bean.getNewsList());
            // Load-more is turned back on only for a full page of 20 on page 1, since every
            // user-info reload resets the page to 1.
            if (bean.getPageSize() == 20) {
                rf.setEnableLoadMore(true);
            }
        } else {
            // An empty later page only shows the "no more data" toast; it doesn't disable
            // load-more.
            if (bean.getNewsList().size() == 0) {
                ToastUtil.showToast("没有更多数据了...");
                return;
            }
            timeMichaneList.addAll(bean.getNewsList());
            timeMachine1Adapter.addData(bean.getNewsList());
        }

    }

    /**
     * Share list callback: it opens the user's share page for a non-empty list, or the empty page
     * with fromType 3.
     */
    @Override
    public void getHisShare(final HisShareBean bean) {
        CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {

                //查看他的共享
                if (bean.getShareList().size() > 0) {
                    Postcard postcard = ARouter.getInstance().build("/c01/03/ui/TaShareActivity");
                    postcard.withString("shareId", otherUserId);
                    // The follow status comes from the share response's own user info, not from
                    // the focusType field.
                    postcard.withInt("status", bean.getUserInfo().getFocusType());
                    // Started for a result with request code 102; onActivityResult reloads the
                    // profile when that screen returns RESULT_OK.
                    postcard.navigation(OtherPersonalHomePageActivity.this, 102);
                } else {
                    Postcard postcard = ARouter.getInstance().build("/g14/04/HisEmptyPageActivity");
                    postcard.withString("title", "TA的共享");
                    postcard.withInt("fromType", 3);
                    postcard.navigation();
                }
            }
        });

    }

    /**
     * Skills callback: a non-empty list opens the skills page with the raw cover path, and an
     * empty list opens the empty page with fromType 4.
     */
    @Override
    public void getHisSkills(final HisSkillsBean bean) {
        CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                //查看他的技能
                if (bean.getSkillList().size() > 0) {
                    Postcard postcard = ARouter.getInstance().build("/g14/03/HisSkillsActivity");
                    postcard.withString("otherUserId", otherUserId);
                    postcard.withString("ivPath", ivPath);
                    postcard.navigation(OtherPersonalHomePageActivity.this, 102);
                } else {
                    Postcard postcard = ARouter.getInstance().build("/g14/04/HisEmptyPageActivity");
                    postcard.withString("title", "TA的技能");
                    postcard.withInt("fromType", 4);
                    postcard.navigation();
                }
            }
        });

    }

    // 展示用户信息
    @Override
    public void getData(final UserInfoBean bean) {
        // A null bean leaves the header and timeline as they were, and no timeline request is
        // made.
        if (bean == null) {
            return;
        }

        // Stored in a field because the chat, share card and unfollow dialog read it later.
        otherUserNickName = bean.getNickname();
        tvNickName.setText(otherUserNickName);//昵称
        String floor = bean.getFloor();
        // An empty floor hides the badge. The value "其他社区" gets the yellow background, and any
        // other floor gets the default badge background.
        if (TextUtils.isEmpty(floor)) {
            tvBuildingNO.setVisibility(View.GONE);
        } else {
            tvBuildingNO.setVisibility(View.VISIBLE);
            tvBuildingNO.setText(bean.getFloor());//楼栋
            if ("其他社区".equals(floor))
                tvBuildingNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
            else
                tvBuildingNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
        }
        /*设置等级*/
        CommUserLevelUtils.getInstance().init(imgUserLevel, bean.getRank());
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getImageUrl(), imgUserHeader);//用户头像
        ivPath = bean.getCoverPic();//背景图路径
        // The same prefixed URL used to load the avatar is kept for the share card; it is the only
        // place that path is set.
        ivHeadPortraitPath = AppConfig.SERVER_RESOURCE_URL + bean.getImageUrl();//用户头像图片地址

        // An empty cover path falls back to a bundled header drawable; otherwise the image is
        // loaded from the server.
        if (TextUtils.isEmpty(bean.getCoverPic())) {
            imgUserBackground.setBackgroundResource(R.drawable.basereslibrary_bg_homefragment_header);
        } else {
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getCoverPic(), imgUserBackground);//背景图片
        }

        if (TextUtils.isEmpty(bean.getSigningMessages())) {
            tvSign.setText("个性签名，未填写");
        } else {
            tvSign.setText(bean.getSigningMessages());//个性签名
        }
        // Counts up to 99999 are shown as digits, and anything larger shows "10万+". For example,
        // 99999 shows "99999" and 100000 shows "10万+". The fan and flower counts below use the
        // same rule.
        if (bean.getAttentionCount() <= 99999) {
            tvFollowCount.setText("" + bean.getAttentionCount());//关注数量
        } else {
            tvFollowCount.setText("10万+");//关注数量
        }

        if (bean.getFanCount() <= 99999) {
            tvFansCount.setText("" + bean.getFanCount());//粉丝数量
        } else {
            tvFansCount.setText("10万+");//粉丝数量
        }

        if (bean.getRedFlowerNum() <= 99999) {
            tvLikeCount.setText("" + bean.getRedFlowerNum());//红花数量
        } else {
            tvLikeCount.setText("10万+");//红花数量
        }

        // Overwrites any status stored from a follow response, so the button below always matches
        // the latest user info.
        focusType = bean.getFocusType();//1:已关注,2:互相关注,9:本人

        // Value 9 hides the button. Values 1 and 2 show the followed style and ask for
        // confirmation before unfollowing. Any other value shows the "关注TA" button, which calls
        // isAttention directly.
        if (focusType == 9) {
            tvAttention.setVisibility(View.GONE);
        } else if (focusType == 1) {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(Color.parseColor("#999999"));
            tvAttention.setBackgroundColor(Color.parseColor("#00000000"));
            // A new listener is set on each load, replacing the one from the previous focusType.
            tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                        @Override
                        public void next() {
                            CancelFocusDialog cancelFocusDialog = new CancelFocusDialog();
                            // The CancelFocusDialog is configured with this activity, the nickname
                            // and a callback. Its callback sends the same isAttention request as
                            // the follow button, and the reply arrives in getData(AttentionBean).
                            cancelFocusDialog.setContext(OtherPersonalHomePageActivity.this).setUserName(otherUserNickName)
                                    .setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                                        @Override
                                        public void next() {
                                            mPresenter.isAttention(otherUserId);//取消关注
                                        }
                                    });
                        }
                    });

                }
            });
        } else if (focusType == 2) {
            tvAttention.setText("相互关注");
            tvAttention.setTextColor(Color.parseColor("#ff8900"));
            tvAttention.setBackgroundColor(Color.parseColor("#00000000"));

            tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                        @Override
                        public void next() {
                            CancelFocusDialog cancelFocusDialog = new CancelFocusDialog();
                            cancelFocusDialog.setContext(OtherPersonalHomePageActivity.this).setUserName(otherUserNickName)
                                    .setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                                        @Override
                                        public void next() {
                                            mPresenter.isAttention(otherUserId);
                                        }
                                    });
                        }
                    });

                }
            });
        } else {
            tvAttention.setText("关注TA");
            tvAttention.setTextColor(Color.parseColor("#ff8900"));
            tvAttention.setBackgroundResource(R.drawable.g14_01_attention_shape);
            // The follow action needs no confirmation; it goes straight to the presenter.
            tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                        @Override
                        public void next() {
                            mPresenter.isAttention(otherUserId);
                        }
                    });

                }
            });
        }

        // Store state used later by the store tile.
        storeOpenGoodsManager = bean.getIsHaveGoods();
        shopId = bean.getShopId();

        // Each user-info load restarts the timeline from page 1, so getTM replaces the list
        // instead of appending.
        page = 1;
        mPresenter.getDaysHistory(0, otherUserId, page);
    }

    //判断是否登录，
    public void unauthorizedDialog() {

        /*判断是否登录*/
        int state = (int) SpUtils.get("state", 0);
        // The "state" preference defaults to 0 when missing, and 0 prompts the register dialog;
        // any other stored value skips the prompt.
        if (state == 0) {
            outDialog();
        }
    }


    //弹框提示去认证
    public void unauthorizedShowDialog() {

        // Offers verification: confirm opens the house-binding page and keeps this activity, while
        // cancel closes this activity.
        CommomDialog commomDialog = new CommomDialog(this, 0, "您还未认证，点击去认证，快速完成认证", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    /*去认证*/
                    ARouter.getInstance().build("/e04/03/BindingHouseActivity").navigation();
                    dialog.dismiss();
                } else {
                    /**取消*/
                    dialog.dismiss();
                    AppManager.getAppManager().finishActivity(OtherPersonalHomePageActivity.this);
                }
            }
        });
        commomDialog.setPositiveButton("去认证");
        commomDialog.setNegativeButton("取消");
        commomDialog
                .setTitle("温馨提醒").show();
    }

    //弹框去注册
    public void outDialog() {

        // Register prompt: cancel closes this page, and confirm dismisses the dialog and calls
        // logOut from AuthorizedDialogUtils.
        CommomDialog commomDialog = new CommomDialog(this, 0, "该功能仅对注册用户开放，快去注册吧", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    /*去注册*/
                    dialog.dismiss();
                    AuthorizedDialogUtils.getInstance().logOut();
                } else {
                    /**取消*/
                    dialog.dismiss();
                    AppManager.getAppManager().finishActivity(OtherPersonalHomePageActivity.this);
                }
            }
        });
        commomDialog.setPositiveButton("去注册");
        commomDialog.setNegativeButton("取消");
        commomDialog
                .setTitle("温馨提醒").show();
    }


    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    /**
     * Request code 102 is used for the share and skills pages; an OK result from either reloads
     * user info, which also reloads timeline page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            mPresenter.getUserInfo(
                    otherUserId
            );
        }
    }

    @Override
    public OtherPersonalHomePagePresenter initPresenter() {

        return new OtherPersonalHomePagePresenter();
    }

    /**
     * Shows a "verification in progress" dialog whose only button closes both the dialog and this
     * activity.
     */
    public void openLoadingDialog() {
        AuthorizedLoadingDialog commomDialog = new AuthorizedLoadingDialog(this, 0, "邻居们正在火速为您认证，逛逛其他的吧～", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only the confirm outcome is handled; a non-confirm callback does nothing here.
                if (confirm) {
                    dialog.dismiss();
                    AppManager.getAppManager().finishActivity(OtherPersonalHomePageActivity.this);
                }
            }
        });
        commomDialog.setPositiveButton("取消");
        commomDialog.setTitle("身份认证中…").show();
    }
}
