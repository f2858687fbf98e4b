/*
 * Shows a neighbour-connection profile for the user id passed in the intent and lets the viewer
 * edit its label, declaration, company and job. initViews looks up views and wires the title bar,
 * lists and click handlers; initData reads views that initUI finds, so that order matters. Every
 * onResume runs initNet, which asks the presenter for the profile. The presenter answers through
 * getConneShow, which fills the header, avatars, skills and cards, or through getConneShowError,
 * which shows the empty layout. Edit icons and card taps open other screens with REQUEST_CODE, and
 * coming back from them fetches the profile again.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.adapter.CollectAdapter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.adapter.SkillAdapter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.mvp.MyConnectionContract;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.mvp.MyConnectionPresenter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.view.AvatarListLayout;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.view.SkillGridLayoutManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 个人主页
 */
public class MyConnetActivity extends BaseMvpActivity<MyConnectionPresenter> implements MyConnectionContract.MyConnectionView, View.OnClickListener {

    /**
     * Status bar mode read from the title bar in initTitleBar; a value of zero or below makes it
     * apply the default status alpha.
     */
    protected int type = 0;

    /**
     * Request code used for both the other-user page and the edit screen; onActivityResult
     * refetches whenever a result arrives with this code.
     */
    private static final int REQUEST_CODE = 10086;


    private NestedScrollView sl_root;

    private ImageView iv_top_bg;    //顶部背景

    private LinearLayout ll_empty;  //为null

    private CircleImageView iv_head_img;//头像

    private TextView tv_nickname;   //标签

    private RecyclerView rv_help;   //邻里互助列表

    private TextView tv_total;  //影响力

    /**
     * 修改
     */
    private ImageView iv_edit_one;
    private ImageView iv_edit_two;
    private ImageView iv_edit_three;
    private ImageView iv_edit_four;

    private TextView tv_build;  //楼栋

    private TextView tv_skill;  //为null

    private TextView tv_num;    //邻里互动次数

    private TextView tv_describe;   //邻里宣言

    private TextView tv_company;    //工作单位

    private TextView tv_job;    //职业、

    private RecyclerView rv_skill_list; //已学习技能

    private RecyclerView rv_card_list;  //集邻卡

    private LinearLayout ll_nodata; //暂无卡

    private AvatarListLayout rv_avatar; //集邻团队

    /**
     * Scroll distance in pixels (120dp, converted in initUI) over which the title bar background
     * goes from fully transparent to fully opaque.
     */
    private double mImageHeight = 0.0f;

    /**
     * Last non-null profile from getConneShow; stays null until a response arrives, which onClick
     * checks before copying displayed text into the editors.
     */
    private ConnectBean mConnectBean;

    private TitleBarView titleBar_my_connect;

    private RelativeLayout rl_skills;

    private View emptyParent;
    private View emptyLayout;
    private TitleBarView emptyToolbar;

    /**
     * Nickname from the latest profile; the scroll listener writes it back to the title bar on
     * every scroll change.
     */
    private String title = "";

    private SkillAdapter mSkillAdapter;

    private CollectAdapter mCollectAdapter;

    /**
     * Read from the intent in initData; when it is empty, initNet returns without a request, so
     * the page stays unfilled.
     */
    private String otherUserId = "";    //用户ID

    /**
     * Text handed to the edit screen; each edit branch in onClick sets it again before navigating.
     */
    private String content = "";    //内容

    /**
     * Set from the profile in getConneShow and sent only with the label editor (fromType 1).
     */
    private String workId = ""; //职务ID

    /**
     * Avatar URLs for the team row; cleared before each fetch and refilled in getConneShow, and
     * the avatar listener reads it when AvatarListLayout calls back.
     */
    private LinkedList<String> imageList = new LinkedList<>(); // 集邻团队头像列表;

    /**
     * Reads the logged-in user id from SpUtils once; the card click lambda captures that value to
     * tell the viewer's own card from others.
     */
    private void initData() {
        String userId = (String) SpUtils.get("userId", "");
        otherUserId = getIntent().getStringExtra("otherUserId");
        iv_top_bg.setImageResource(R.drawable.neighborhoodlife_a15_02_top);
        //技能
        mSkillAdapter = new SkillAdapter(this);
        // Skills are laid out in a grid of five columns.
        rv_skill_list.setLayoutManager(new SkillGridLayoutManager(this, 5));
        rv_skill_list.setAdapter(mSkillAdapter);
        mSkillAdapter.setOnItemClickListener((view, position, skillId) -> {
            Postcard postcard = ARouter.getInstance().build("/a03/20/SkillDetailsActivity");
            postcard.withString("skillId", skillId);
            postcard.navigation();
        });
        //集邻片
        mCollectAdapter = new CollectAdapter(this);
        rv_card_list.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the card list scrolls as part of the outer NestedScrollView.
        rv_card_list.setNestedScrollingEnabled(false);
        rv_card_list.setAdapter(mCollectAdapter);
        mCollectAdapter.setOnItemClickListener((view, position, neighbourUserId) -> {
            // Tapping the viewer's own card does nothing; any other card opens that user's page.
            if (!userId.equals(neighbourUserId)) {
                Postcard postcard = ARouter.getInstance().build("/a15/03/ui/OtherConnetActivity");
                postcard.withString("otherUserId", neighbourUserId);
                // Started for a result so that returning triggers onActivityResult and a refetch.
                postcard.navigation(MyConnetActivity.this, REQUEST_CODE);
            }
        });
    }

    /**
     * Checks run in order: no network shows a toast and stops, an empty user id stops silently,
     * and only then is the avatar list cleared and the request sent.
     */
    private void initNet() {

        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        if (TextUtils.isEmpty(otherUserId)) {
            return;
        }

        if (imageList.size() > 0) {
            imageList.clear();
        }

        // The reply comes back through getConneShow on success or getConneShowError on failure.
        mPresenter.getConneShow(otherUserId);
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        // If the layout has no title bar with this id, the rest of the title setup is skipped.
        titleBar_my_connect = (TitleBarView) findViewById(R.id.titleBar_my_connect);
        if (titleBar_my_connect == null) {
            return;
        }
        // 获取状态栏模式
        type = titleBar_my_connect.getStatusBarModeType();
        if (type <= 0) {
            // 默认状态栏透明度为60%
            titleBar_my_connect.setStatusAlpha(102);
        }

        // title is still empty here; getConneShow sets the nickname once the profile loads.
        titleBar_my_connect.setTitleMainText(title)
                .setTitleMainTextColor(Color.parseColor("#ffffff"))
                .setLeftTextDrawable(R.drawable.idleshare_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    private void initUI() {
        sl_root = (NestedScrollView) findViewById(R.id.sl_root);
        iv_top_bg = (ImageView) findViewById(R.id.iv_top_bg);
        iv_head_img = (CircleImageView) findViewById(R.id.iv_head_img);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_total = (TextView) findViewById(R.id.tv_total);

        iv_edit_one = (ImageView) findViewById(R.id.iv_edit_one);
        iv_edit_two = (ImageView) findViewById(R.id.iv_edit_two);
        iv_edit_three = (ImageView) findViewById(R.id.iv_edit_three);
        iv_edit_four = (ImageView) findViewById(R.id.iv_edit_four);


        tv_build = (TextView) findViewById(R.id.tv_build);
        rv_help = (RecyclerView) findViewById(R.id.rv_help);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_job = (TextView) findViewById(R.id.tv_job);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_skill = (TextView) findViewById(R.id.tv_skill);
        rl_skills = (RelativeLayout) findViewById(R.id.rl_skills);
        rv_skill_list = (RecyclerView) findViewById(R.id.rv_skill_list);
        rv_card_list = (RecyclerView) findViewById(R.id.rv_card_list);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rv_avatar = (AvatarListLayout) findViewById(R.id.rv_avatar);


        emptyParent = findViewById(R.id.empty_parent);
        emptyToolbar = (TitleBarView) findViewById(R.id.empty_toolbar);
        emptyLayout = findViewById(R.id.empty_layout);
        // Hidden until getConneShowError makes it visible.
        emptyLayout.setVisibility(View.GONE);
        emptyToolbar.setStatusAlpha(102)
                .setOnLeftTextClickListener(v -> onBackPressed());


        iv_edit_one.setOnClickListener(this);
        iv_edit_two.setOnClickListener(this);
        iv_edit_three.setOnClickListener(this);
        iv_edit_four.setOnClickListener(this);
        tv_skill.setOnClickListener(this);
        iv_head_img.setOnClickListener(this);
        rv_skill_list.setFocusableInTouchMode(false);
        rv_skill_list.requestFocus();
        rv_card_list.setFocusableInTouchMode(false);
        rv_card_list.requestFocus();


        // Converts 120dp to pixels for the current screen; on a density of 3 this gives 360.
        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                120.0f, getResources().getDisplayMetrics());
        // The scroll listener maps y to a background alpha of y / mImageHeight × 255, capped at
        // 255. With mImageHeight 360, y = 180 gives 127 because the cast drops .5, and y = 500
        // gives 255. Above 240 the bar switches to the dark arrow and #333333 title, which with
        // 360px happens from y = 341 (241). At y = 340 the alpha is 240, so the white style stays.
        // The title text is set again in both branches.
        sl_root.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // y的距离大于顶部View的可见高度，设置标题栏的背景色透明度为255。否则，根据y所占可见View高度的比例来显示透明度。
                int alpha = (int) ((y / mImageHeight > 1 ? 1 : y / mImageHeight) * 255);
                // 设置标题栏的背景色，并设置背景透明度
                titleBar_my_connect.setBackgroundColor(Color.argb(alpha, 0xf8, 0xf8, 0xf8));
                // 标题栏背景色透明度达到某个值时，修改相应的样式。
                if (alpha > 240) {//10进制240,表示16进制的F0
                    //返回箭头颜色
                    titleBar_my_connect.setLeftTextDrawable(R.drawable.idleshare_back_2);
                    //标题文字
                    titleBar_my_connect.setTitleMainText(title);
                    titleBar_my_connect.setTitleMainTextColor(Color.parseColor("#333333"));
                } else {
                    //标题
                    titleBar_my_connect.setTitleMainText(title);
                    titleBar_my_connect.setTitleMainTextColor(Color.parseColor("#ffffff"));
                    //返回箭头颜色
                    titleBar_my_connect.setLeftTextDrawable(R.drawable.idleshare_back);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.neighborhoodlife_a15_02_my;
    }

    @Override
    public MyConnectionPresenter initPresenter() {
        // Presenter that performs the profile request and calls back into this view.
        return new MyConnectionPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Title bar first, then views, then data; initData uses iv_top_bg and the lists that
        // initUI assigns.
        initTitleBar();
        initUI();
        initData();
    }

    /**
     * Fills the page from a successful response; null data is ignored and leaves the page as it
     * was. Interaction counts above 999 show as 999+, so 1200 displays as 互动999+次.
     */
    @Override
    public void getConneShow(ConnectBean data) {
        if (data == null) {
            return;
        }
        // A valid response hides the empty placeholder parent.
        emptyParent.setVisibility(View.GONE);
        mConnectBean = data;
        //设置标题
        title = data.getNickName();
        titleBar_my_connect.setTitleMainText(title);
        //头像
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + data.getAvatarUri(), iv_head_img);
        //标签
        tv_nickname.setText(data.getKind2Name());
        //邻里号
        String colorStr = "<font color='#666666'>" + data.getKind1Name() + "  |  " + "影响力 " + "</font>";
        // The influence number is shown big, bold and orange after the grey kind1 name and 影响力
        // label.
        String colorStrSmall = "<font color='#FF8900'>" + "<big><b>" + data.getEffect() + "</b></big>" + "</font>";
        tv_total.setText(CustomHtml.fromHtml(colorStr + colorStrSmall));
        tv_build.setText(data.getFloor());  //楼栋

        //显示集邻头像:集邻脉，集邻团队
        if (!data.getLinkAvatar().isEmpty()) {
            //显示头像
            if (imageList.size() > 0) {
                // Drops the previous avatar URLs so a refresh does not append duplicates.
                imageList.clear();
            }
            imageList.addAll(data.getLinkAvatar());
            // Slots are filled from the end: with 6 image views and 3 URLs, flagNum is 3 and
            // lastNum 2, so views 3, 4 and 5 get URLs 2, 1 and 0. The first flagNum views show the
            // "more" drawable when there are 4 or more URLs, otherwise they are hidden. With 8
            // URLs and 6 views, flagNum is −2, so view 0 gets URL 5 and view 5 gets URL 0.
            rv_avatar.setAvatarListListener(new AvatarListLayout.ShowAvatarListener() {
                @Override
                public void showImageView(List<CircleImageView> imageViewList) {
                    int imageNum = imageViewList.size();
                    int showImageNum = imageList.size();

                    int flagNum = imageNum - showImageNum;
                    int lastNum = showImageNum - 1;

                    for (int i = 0; i < imageNum; i++) {

                        if (i >= flagNum) {
                            int m = lastNum - (i - flagNum);
                            ImageLoader.loadImageView(MyConnetActivity.this,
                                    AppConfig.SERVER_RESOURCE_URL + imageList.get(m),
                                    imageViewList.get(i));
                            imageViewList.get(i).setVisibility(View.VISIBLE);
                        } else {
                            if (showImageNum >= 4) {
                                imageViewList.get(i).setImageResource(R.drawable.basereslibrary_white_round_more6);
                                imageViewList.get(i).setVisibility(View.VISIBLE);
                            } else {
                                imageViewList.get(i).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }

        //互动次数
        tv_num.setText("互动" + (data.getLinkSum() > 999 ? "999+" : data.getLinkSum()) + "次");
        //宣言
        tv_describe.setText(data.getDescribe());

        String colorStrCompany;
        // Both company and job show either the stored value in grey or a label followed by a
        // small, lighter 待完善 placeholder when the value is empty.
        if (TextUtils.isEmpty(data.getOrgName())) {
            //工作单位
            colorStrCompany = "<font color='#666666'>" + "工作单位  " + "</font>";
            String colorStrCompanySmall = "<font color='#999999'>" + "<small>" + "待完善" + "</small></font>";
            colorStrCompany = colorStrCompany + colorStrCompanySmall;
        } else {
            colorStrCompany = "<font color='#666666'>" + data.getOrgName() + "</font>";
        }
        String colorStrJob;
        if (TextUtils.isEmpty(data.getJobName())) {
            //职务
            colorStrJob = "<font color='#666666'>" + "职务  " + "</font>";
            String colorStrJobSmall = "<font color='#999999'>" + "<small>" + "待完善" + "</small></font>";
            colorStrJob = colorStrJob + colorStrJobSmall;
        } else {
            colorStrJob = "<font color='#666666'>" + data.getJobName() + "</font>";
        }
        // CustomHtml turns the font, small, big and b tags into styled text.
        tv_company.setText(CustomHtml.fromHtml(colorStrCompany));
        tv_job.setText(CustomHtml.fromHtml(colorStrJob));
        // Kept for the label editor, which is the only edit that sends workId.
        workId = data.getWorkId();
        //技能
        if (data.getSkills() != null) {
            // A null skill list leaves both skill views as they are; an empty list shows the
            // prompt instead of the grid.
            if (data.getSkills().size() > 0) {
                ll_empty.setVisibility(View.GONE);
                rl_skills.setVisibility(View.VISIBLE);
                mSkillAdapter.setData(data.getSkills());
            } else {
                ll_empty.setVisibility(View.VISIBLE);
                rl_skills.setVisibility(View.GONE);
                String skillStrCollect = "<font color='#999999'>" + "还未开启任何技能，前往" + "</font>";
                String skillStrFlag = "<font color='#FF8900'>" + "邻里兼职" + "</font>";
                String skillStrEnd = "<font color='#999999'>" + "开启吧" + "</font>";

                // tv_skill is clickable; onClick sends it to the part-time page.
                tv_skill.setText(CustomHtml.fromHtml(skillStrCollect + skillStrFlag + skillStrEnd));
            }
        }

        //集邻卡
        if (data.getNeighbourList() != null) {
            // Same rule as the skills: null leaves the views unchanged, empty shows the no-card
            // layout.
            if (data.getNeighbourList().size() > 0) {
                ll_nodata.setVisibility(View.GONE);
                rv_card_list.setVisibility(View.VISIBLE);
                mCollectAdapter.setData(data.getNeighbourList());
            } else {
                ll_nodata.setVisibility(View.VISIBLE);
                rv_card_list.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getConneShowError(int code, String msg) {
        // Shows the server message, then reveals the empty layout with a blank title and the
        // delete icon.
        ToastUtil.showToast(msg);
        emptyLayout.setVisibility(View.VISIBLE);
        new EmptyViewHolder(emptyLayout).setTitle("")
                .setDelViewRes(R.drawable.common_ic_del);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the other-user page or the edit screen leads to a fresh profile request.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                //刷新
                initNet();
            }
            //刷新
            initNet();
        }
    }

    @Override
    public void onBackPressed() {
        //set返回
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Rapid repeated taps are dropped before any branch runs.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }

        // mConnectBean is set only after a successful response; until then the editors open with
        // empty content.
        if (v.getId() == R.id.iv_edit_one) {    //修改标签
            content = "";
            // Prefills the label editor with the text shown in tv_nickname only when the loaded
            // profile has a kind1 name; otherwise the editor opens empty.
            if (mConnectBean != null && !TextUtils.isEmpty(mConnectBean.getKind1Name()) && !TextUtils.isEmpty(mConnectBean.getKind1Name())) {
                content = tv_nickname.getText().toString().trim();

            }

            Postcard postcard = ARouter.getInstance().build("/a15/04/ui/EditConnectionActivity");
            postcard.withInt("fromType", 1);
            postcard.withString("content", content);
            // Only the label editor receives workId.
            postcard.withString("workId", workId);
            postcard.navigation(MyConnetActivity.this, REQUEST_CODE);

        } else if (v.getId() == R.id.iv_edit_two) {     //邻里宣言
            // The declaration editor always gets the displayed text, which is empty before the
            // first response.
            content = tv_describe.getText().toString().trim();
            Postcard postcard = ARouter.getInstance().build("/a15/04/ui/EditConnectionActivity");
            postcard.withInt("fromType", 2);
            postcard.withString("content", content);
            postcard.navigation(MyConnetActivity.this, REQUEST_CODE);
        } else if (v.getId() == R.id.iv_edit_three) {   //工作单位
            content = "";
            // Checks the profile rather than the view, because an empty company makes tv_company
            // show the 待完善 placeholder, which must not be sent as content.
            if (mConnectBean != null && !TextUtils.isEmpty(mConnectBean.getOrgName())) {
                content = tv_company.getText().toString().trim();
            }

            Postcard postcard = ARouter.getInstance().build("/a15/04/ui/EditConnectionActivity");
            postcard.withInt("fromType", 3);
            postcard.withString("content", content);
            postcard.navigation(MyConnetActivity.this, REQUEST_CODE);
        } else if (v.getId() == R.id.iv_edit_four) {    //职业
            content = "";
            // Same guard as the company: an empty job name leaves content empty instead of sending
            // the placeholder.
            if (mConnectBean != null && !TextUtils.isEmpty(mConnectBean.getJobName())) {
                content = tv_job.getText().toString().trim();
            }
            Postcard postcard = ARouter.getInstance().build("/a15/04/ui/EditConnectionActivity");
            postcard.withInt("fromType", 4);
            postcard.withString("content", content);
            postcard.navigation(MyConnetActivity.this, REQUEST_CODE);
        } else if (v.getId() == R.id.tv_skill) {    //邻里兼职
            // Opened without a result, so returning only refreshes through onResume.
            ARouter.getInstance().build("/a03/15/NHPJActivity").navigation();
        } else if (v.getId() == R.id.iv_head_img) {
            // The avatar opens the personal index page for the user shown here.
            CommonToPersonalIndexUtils.getInstance().go(otherUserId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, which covers the first display and any return from another
        // screen.
        initNet();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows the shared loading dialog while the presenter's request runs.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Closes the loading dialog opened in showProgress.
        finishDialog();
    }
}
