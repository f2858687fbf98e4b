/*
 * Screen listing the current user's skills. The user id is read from SpUtils during setup, and the
 * list is requested again on every onResume. Row clicks open the edit or detail page by route
 * path, or ask the presenter to toggle float mode. doPostion remembers which row was clicked last.
 * When a toggle succeeds, that row's bean is flipped locally and redrawn without reloading the
 * list.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.adapter.MySkillsListAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.bean.MySkillsBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.mvp.MySkillsContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.mvp.MySkillsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A03_22 我的技能
 */
public class MySkillsActivity extends BaseMvpActivity<MySkillsPresenter> implements MySkillsContract.MVPView{
    private TitleBarView titleBar;
    private RecyclerView recMySkills;
    private LinearLayout llHint;

    private MySkillsListAdapter mAdapter;
    /**
     * An empty string until initData reads it, and also the fallback when nothing is stored.
     */
    private String userId = "";
    private List<MySkillsBean.SkillListBean> beanList = new ArrayList<>();
    /**
     * Index of the last clicked row. backHandleSkill flips the bean at this index.
     */
    private int doPostion = 0;


    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_22_my_skills;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view is attached before anything else, so presenter callbacks can reach this screen.
        mPresenter.attachView(this);

        titleBar = findViewById(R.id.titleBar);
        recMySkills = findViewById(R.id.recMySkills);
        llHint = findViewById(R.id.llHint);

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        initTitleBar();

        // The stored userId is read with "" as the default.
        userId = (String) SpUtils.get("userId", "");

        initRv();
    }

    /**
     * 初始化头部标题
     */
    private void initTitleBar(){
        if (titleBar == null) {
            return;
        }

        titleBar.getStatusBarModeType();
        titleBar.setStatusAlpha(102);
        titleBar.setTitleMainText("我的技能").setTitleMainTextSize(17).setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_complaint_instruction_toolbar_back).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化rv需要的东西
     */
    private void initRv(){
        //1.设置LayoutManager
        recMySkills.setLayoutManager(new LinearLayoutManager(this));

        //2.设置适配器
        mAdapter = new MySkillsListAdapter();
        recMySkills.setAdapter(mAdapter);

        //3.设置item的点击事件
        mAdapter.setOnItemClickListener(new MySkillsListAdapter.OnItemClickListener() {
            @Override
            public void edit(View view, int position) {
                // Each handler stores the position first, then reads beanList at that index to get
                // the skillId.
                doPostion = position;
                //跳转编辑页面
                Postcard postcard = ARouter.getInstance().build("/a03/18/ReleaseSkillActivity");
                postcard.withString("skillId", beanList.get(position).getSkillId());
                postcard.navigation();
            }

            @Override
            public void onClick(View view, int position) {
                doPostion = position;
                //到技能详情页面
                Postcard postcard = ARouter.getInstance().build("/a03/20/SkillDetailsActivity");
                postcard.withString("skillId", beanList.get(position).getSkillId());
                postcard.navigation();
            }

            @Override
            public void handle(View view, int position) {
                doPostion = position;

                // This flips the current state: isOpen 0 sends actionType 1, and any other value,
                // such as 1, sends 0.
                int anInt = 1;
                if(beanList.get(position).getIsOpen() == 0){//如果状态是关闭，则要开启
                    anInt = 1;
                }else{//否则就要关闭
                    anInt = 0;
                }
                mPresenter.handleSkill(beanList.get(position).getSkillId(), anInt);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        //没有网就提示
        if(!NetUtils.isConnected(this)){
            // Offline, no request is made and the list keeps whatever rows it already had.
            ToastUtil.showToast("网络不可用");
            return;
        }

        // onResume runs on first display and again after returning from the edit or detail page,
        // so changes made there show up here.
        mPresenter.getMySkills(userId);
    }

    @Override
    public void backMySkills(MySkillsBean mySkillsBean) {
        // beanList is replaced by the server's list. The adapter copies the bean references, so
        // both refer to the same objects.
        beanList = mySkillsBean.getSkillList();
        // An empty list shows the hint and a non-empty one hides it; the adapter always gets the
        // new rows.
        if (beanList.isEmpty()) {
            llHint.setVisibility(View.VISIBLE);
        } else {
            llHint.setVisibility(View.GONE);
        }
        // The hint is toggled above before the adapter redraws the new rows.
        mAdapter.add(beanList);
    }

    @Override
    public void backHandleSkill() {
        // The server accepted the change, so the stored row flips the same way the request did: 0
        // becomes 1 and anything else becomes 0. The adapter holds the same bean, so the rebind
        // shows the new drawable.
        if(beanList.get(doPostion).getIsOpen() == 0){//关闭状态就要变成开启状态
            beanList.get(doPostion).setIsOpen(1);
        }else{//否则就要变成关闭状态
            beanList.get(doPostion).setIsOpen(0);
        }
        // The adapter does not override the payload form of onBindViewHolder, so the position
        // payload still leads to a full rebind of that row.
        mAdapter.notifyItemChanged(doPostion, doPostion);
    }

    @Override
    public MySkillsPresenter initPresenter() {
        // A new presenter is created on each call. initViews uses it through mPresenter.
        return new MySkillsPresenter();
    }
}
