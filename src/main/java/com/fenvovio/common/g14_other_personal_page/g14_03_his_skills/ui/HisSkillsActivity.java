/*
 * Shows another user's profile header and skill list, and lets the viewer follow or unfollow that
 * user. initViews reads the target user id from the intent, binds the views, then sets up the
 * title bar, the list and the scroll listener. Every onResume asks the presenter for skills, and
 * the result arrives in getData(HisSkillsBean). The follow button calls the presenter's
 * isAttention, whose result arrives in getData(AttentionBean). That method sets RESULT_OK when the
 * follow status changed and then reloads the skills. Scrolling fades the title bar from
 * transparent to light grey and swaps its icon and text colour.
 */
package com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.AttentionBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisSkillsBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view.SmallLevelIcon;
import com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.adapter.HisSkillsAdapter;
import com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.mvp.HisSkillsContract;
import com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.mvp.HisSkillsPresenter;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.view.CancelFocusDialog;

/**
 *
 * 描述：TA的技能
 */
public class HisSkillsActivity extends BaseMvpActivity<HisSkillsPresenter> implements HisSkillsContract.HisSkillsView {


    /**
     * Read only by initTitleBar, where any value of 0 or less sets the status bar alpha to 102.
     */
    private int type = 0;

    private TitleBarView titleBarView;
    private RoundImageView imgHeader;
    private ImageView ivBackground;
    private TextView nickName;//人的昵称
    private TextView tvBuilddingNo;//楼牌号
    private TextView skillsNum;//技能数量
    private TextView attention;
    private ImageView imgGrade;//等级标识
    private RecyclerView rv;//RecyclerView
    /**
     * Holds the follow status from the latest skills load; -1 until the first load arrives.
     */
    private int focusType1 = -1;//基本信息的关注状态
    /**
     * Holds the status returned by the latest follow request; getData(AttentionBean) compares it
     * with focusType1.
     */
    private int focusType2 = -1;//关注请求后的关注状态
    private String userId = "";//id
    private String otherNickName = "";
    private String ivPath = "";
    private NestedScrollView sl_root;
    /**
     * Height in pixels of the 140 dp header image, used as the scroll distance over which the
     * title bar becomes fully opaque.
     */
    private double mImageHeight = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g14_03_his_skills;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view must be attached before onResume triggers the first presenter call.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.g14_03_titleBar);
        sl_root = findViewById(R.id.sl_root);
        imgHeader = findViewById(R.id.g14_03_imgHeader);
        ivBackground = findViewById(R.id.iv_top);
        nickName = findViewById(R.id.g14_03_nickName);
        tvBuilddingNo = findViewById(R.id.g14_03_builddingNo);
        skillsNum = findViewById(R.id.g14_03_skillsNum);
        attention = findViewById(R.id.g14_03_attention);
        imgGrade = findViewById(R.id.g14_03_grade);
        rv = findViewById(R.id.g14_03_rv);
        userId = getIntent().getStringExtra("otherUserId");
        ivPath = getIntent().getStringExtra("ivPath");
        rv.setFocusableInTouchMode(false);
        rv.requestFocus();
        // Converts 140 dp to pixels for this screen; at a density of 3.0 this gives 420.
        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        initData();
    }

    private HisSkillsAdapter mAdapter;

    private void initData() {
        initTitleBar();
        initRv();
        initListener();
    }

    private void initListener() {
        sl_root.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Example: with mImageHeight 420 and scrollY 210, alphaDouble is 0.5 and alpha
                // becomes 127; scrolling past 420 clamps alpha to 255.
                double alphaDouble = scrollY / mImageHeight;

                if (alphaDouble > 1.0d) {
                    alphaDouble = 1.0d;
                }
                int alpha = (int) (alphaDouble * 255);
                titleBarView.setBackgroundColor(Color.argb(alpha, 248, 248, 248));

                // The swap happens once alphaDouble reaches about 0.945 (241/255), so a dark icon
                // and title stay readable on the nearly opaque light bar.
                if (alpha > 240) {
                    titleBarView.setLeftTextDrawable(R.drawable.common_complaint_toolbar_back);
                    titleBarView.setTitleMainTextColor(Color.parseColor("#333333"));
                } else {
                    titleBarView.setLeftTextDrawable(R.drawable.white_back);
                    titleBarView.setTitleMainTextColor(Color.WHITE);
                }

            }
        });
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With nested scrolling off, the list scrolls together with the outer NestedScrollView
        // that drives the title bar fade.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(layoutManager);

        mAdapter = new HisSkillsAdapter();
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new HisSkillsAdapter.OnItemClickListener() {
            @Override
            public void onClick(String skillsId) {
                // Opens the skill detail page through ARouter, passing the clicked id under the
                // "skillId" key.
                Postcard postcard = ARouter.getInstance().build("/a03/20/SkillDetailsActivity");
                postcard.withString("skillId", skillsId);
                postcard.navigation();
            }
        });


    }


    private void initTitleBar() {
        if (titleBarView == null) {
            return;
        }
        titleBarView.getStatusBarModeType();
        if (type <= 0) {
            titleBarView.setStatusAlpha(102);
        }

        //标题toolbar颜色改变
        titleBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));

        // A white icon and a white title match the transparent starting bar; the scroll listener
        // restores these whenever alpha drops to 240 or below.
        titleBarView.setLeftTextDrawable(R.drawable.white_back);
        titleBarView.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitleMainText("TA的技能")
                .setTitleMainTextSize(17.0F)
                .setTitleMainTextColor(Color.WHITE);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Paired with finishDialog in hideProgress.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the page when the user returns from a skill detail
        // page.
        mPresenter.getHisSkills(userId);
    }

    @Override
    public HisSkillsPresenter initPresenter() {
        return new HisSkillsPresenter();
    }

    @Override
    public void getData(AttentionBean bean) {
        // focusType1 holds the status from the last skills load, so RESULT_OK is set only when the
        // follow request actually changed it.
        focusType2 = bean.getAttentionStatus();
        if (focusType1 != focusType2) {
            setResult(RESULT_OK);
        }
        // Reloading refreshes focusType1 and rebuilds the follow button for the new status.
        mPresenter.getHisSkills(userId);
    }

    @Override
    public void getData(HisSkillsBean bean) {

        // With no data only the list is hidden and the header fields keep their earlier or layout
        // values; with zero skills the list is hidden but the header is still filled.
        if (bean == null) {
            rv.setVisibility(View.GONE);
            return;
        }

        if (bean.getSkillSum() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
        //填充信息
        nickName.setText(bean.getNickName());
        //楼牌号
        tvBuilddingNo.setText(bean.getBuilding());
        skillsNum.setText("技能 " + bean.getSkillSum());
        // Read back from the TextView so the unfollow dialog can show the user's name.
        otherNickName = nickName.getText().toString();

        // Maps the user's rank to the small level icon.
        SmallLevelIcon.getInstance().init(imgGrade, bean.getRank());

        //头像信息
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), imgHeader);

        // The same avatar URL also fills the top background image, through loadGSImageView.
        ImageLoader.loadGSImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), ivBackground);

        // Kept for the comparison in getData(AttentionBean).
        focusType1 = bean.getFocusType();
        // addData replaces the adapter's list, so the reload on every resume and after each
        // follow request shows each skill once.
        if (bean.getSkillSum() > 0) {
            mAdapter.addData(bean.getSkillList());
        }

        // Follow status 9 hides the button, 1 means followed, 2 means mutual follow, and any other
        // value is treated as not followed.
        if (focusType1 == 9) {//不可关注
            attention.setVisibility(View.GONE);
        } else if (focusType1 == 1) {//已关注
            attention.setText("已关注");
            attention.setBackgroundResource(R.drawable.g14_03_attention_shape);
            // Each load replaces the click listener, so only the handler for the latest status is
            // active.
            attention.setOnClickListener(new View.OnClickListener() {//已关注的点击事件
                @Override
                public void onClick(View view) {
                    //取关里面的调用attention接口初始化该界面
                    new CancelFocusDialog().setContext(HisSkillsActivity.this).setUserName(otherNickName).setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                        @Override
                        public void next() {
                            // After confirmation, unfollowing uses the same isAttention call as
                            // following; the result returns through getData(AttentionBean).
                            mPresenter.isAttention(userId);
                        }
                    });

                }
            });
        } else if (focusType1 == 2) {//相互关注
            attention.setText("相互关注");
            // Mutual follow uses a transparent background instead of the shape drawable.
            attention.setBackgroundColor(Color.TRANSPARENT);
            attention.setOnClickListener(new View.OnClickListener() {//相互关注的点击事件
                @Override
                public void onClick(View view) {
                    //取关里面的调用attention接口初始化该界面
                    new CancelFocusDialog().setContext(HisSkillsActivity.this).setUserName(otherNickName).setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                        @Override
                        public void next() {
                            mPresenter.isAttention(userId);
                        }
                    });

                }
            });
        } else {//未关注
            attention.setText("关注TA");
            attention.setBackgroundResource(R.drawable.g14_03_attention_shape);
            attention.setOnClickListener(new View.OnClickListener() {//未关注的监听事件
                @Override
                public void onClick(View view) {

                    // Following runs at once, without the confirmation dialog that the followed
                    // states show.
                    mPresenter.isAttention(userId);
                }
            });
        }


    }
}
