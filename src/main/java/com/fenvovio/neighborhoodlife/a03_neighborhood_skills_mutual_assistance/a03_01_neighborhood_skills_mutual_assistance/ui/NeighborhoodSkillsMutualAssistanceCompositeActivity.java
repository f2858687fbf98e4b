/*
 * Shows a four-column grid of skills, reloaded on every resume, and a paged list of help posts for
 * the estate ID stored in SpUtils. The activity keeps the current page. Load-more increments it
 * and requests the next page, while a result with request code 291 and RESULT_OK resets it to 1
 * and reloads. getData(MutualAssistanceBean) uses page and the reported page size to decide
 * whether to replace or append items and whether load-more stays on. Search, release, detail and
 * menu entries navigate with ARouter paths.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.view.IMRecyclerViewDriver;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.adapter.SKillsAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.adapter.SkillsAssistanceAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.MutualAssistanceBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.SkillsBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.mvp.NeighborhoodSkillsMutualAssistanceCompositeContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.mvp.NeighborhoodSkillsMutualAssistanceCompositePresenter;
import com.fenvovio.smartrefresh.SmartRefreshLayout;
import com.fenvovio.smartrefresh.api.RefreshLayout;
import com.fenvovio.smartrefresh.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/a03/01/NeighborhoodSkillsMutualAssistanceCompositeActivity")
public class NeighborhoodSkillsMutualAssistanceCompositeActivity
        extends BaseMvpActivity<NeighborhoodSkillsMutualAssistanceCompositePresenter>
        implements NeighborhoodSkillsMutualAssistanceCompositeContract.NeighborhoodSkillsMutualAssistanceCompositeView
{

    private TitleBarView titleBarView;
    private EditText editText;
    private RecyclerView skills_rv,skill_assis_rv;
    private SKillsAdapter sKillsAdapter;
    private SkillsAssistanceAdapter skillsAssistanceAdapter;
    /**
     * Window coordinates of the title bar, filled by getLocationInWindow; index 1 is the y used to
     * place the menu dialog.
     */
    private int[] moreFilterLocation = new int[2];
    /**
     * The currently open top-right menu; replaced each time the menu opens.
     */
    private Dialog dialogForMoreFilter;
    private ImageView releaseView;
    private LinearLayout llHint;
    private SmartRefreshLayout refreshLayout;

    /**
     * 1-based page of help posts last requested; 1 means the list is replaced, higher values
     * append.
     */
    private int page = 1;
    /**
     * Read once in initViews and sent with every list request.
     */
    private String estateId="";
    private ImageView skillTest;

    @Override
    public NeighborhoodSkillsMutualAssistanceCompositePresenter initPresenter() {
        return new NeighborhoodSkillsMutualAssistanceCompositePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_01_skills_mutual_assistance_composite;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Attaching first matters: the presenter calls getIView().showProgress() without a null
        // check in the list request below.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.a03_01_titleBar);
        editText = findViewById(R.id.a03_01_search);
        skills_rv = findViewById(R.id.a03_01_skills_rv);
        skill_assis_rv = findViewById(R.id.a03_01_skill_assis_rv);
        releaseView = findViewById(R.id.a03_01_release);
        refreshLayout = findViewById(R.id.a03_01_smartRF);
        llHint = findViewById(R.id.llHint);
        estateId = (String)SpUtils.get("estateId","");

        skillTest = findViewById(R.id.a03_01_skillTest);

        // The first page of help posts is requested here, once; skills are requested in onResume
        // instead, which also runs after creation.
        mPresenter.getMutualHelpList(estateId,page);
        initData();

    }

    private void initData() {

        initTitleBar();
        initSkillsRv();
        initSkillsAssisRv();
        initRF();

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the search box opens the search screen instead of editing text here.
                ARouter.getInstance().build("/a03/02/SkillSearchActivity").navigation();
            }
        });
        releaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 291 ties the result back to onActivityResult, which reloads page 1
                // when the release screen returns RESULT_OK.
                ARouter.getInstance().build("/a03/10/ReleaseMutualAssistanceActivity").navigation(NeighborhoodSkillsMutualAssistanceCompositeActivity.this,291);
            }
        });

        ImageLoader.loadGif(this,R.drawable.neighborhoodlife_a03_01_skills_test,skillTest);

        skillTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/a01/09/ui/HomeSkillsActivity").navigation();
            }
        });
    }

    private void initRF() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is incremented before the request so the response handler sees page > 1 and
                // appends; for example, after the first page a pull sends page=2.
                page++;
                mPresenter.getMutualHelpList(estateId,page);
            }
        });
    }

    private void initSkillsAssisRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        skill_assis_rv.setLayoutManager(linearLayoutManager);
        skill_assis_rv.setItemAnimator(new DefaultItemAnimator());
        skill_assis_rv.addItemDecoration(new IMRecyclerViewDriver(20));
        skillsAssistanceAdapter = new SkillsAssistanceAdapter();
        skill_assis_rv.setAdapter(skillsAssistanceAdapter);
        skillsAssistanceAdapter.setOnItemClickListener(new SkillsAssistanceAdapter.OnItemClickListener() {
            @Override
            public void onClick(MutualAssistanceBean.HelpListBean helpListBean) {
                // Opens the detail for the tapped post, passing its help ID under the key
                // topicSkillId, with request code 291 so a successful return reloads page 1.
                ARouter.getInstance()
                        .build("/a03/09/MutualAssistanceDetailsActivity")
                        .withString("topicSkillId",helpListBean.getHelpId())
                        .navigation(NeighborhoodSkillsMutualAssistanceCompositeActivity.this,291);

            }
        });
    }

    @Override
    public void getData(MutualAssistanceBean bean) {

        // Load-more is finished first, whatever the result, so the footer stops spinning in every
        // branch below.
        refreshLayout.finishLoadmore();
        // Zero total shows the hint view and clears the earlier items from the adapter.
        if(bean.getTotalCount()==0){
            llHint.setVisibility(View.VISIBLE);
            skillsAssistanceAdapter.setData(new ArrayList<MutualAssistanceBean.HelpListBean>());
        }else {
            llHint.setVisibility(View.GONE);
            // The reported page size, not the item count, decides paging: below 20 turns load-more
            // off, for example pageSize 12 disables it.
            if(bean.getPageSize()<20){
                refreshLayout.setEnableLoadmore(false);
            }

            // Page 1 replaces the adapter's items and turns load-more back on only when pageSize
            // is exactly 20, which undoes an earlier disable after a reload.
            if(page==1){
                skillsAssistanceAdapter.setData(bean.getHelpList());
                if(bean.getPageSize()==20){
                    refreshLayout.setEnableLoadmore(true);
                }
            }else{
                // On later pages an empty list only shows a toast; otherwise the items are
                // appended after the existing ones.
                if(bean.getHelpList().size()==0){
                    ToastUtil.showToast("没有更多数据了...");
                }else {
                    skillsAssistanceAdapter.addData(bean.getHelpList());
                }
            }

        }
    }

    @Override
    public void getData(List<SkillsBean> bean) {

        // A null or empty list leaves the grid unchanged.
        if(!(bean == null || bean.size() == 0)) {
            // getSkills runs on every onResume; the adapter's add replaces its skills, so each
            // resume shows the latest batch once.
            sKillsAdapter.add(bean);
        }
    }

    private void initSkillsRv() {
        // Skills are laid out four per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        sKillsAdapter = new SKillsAdapter();
        skills_rv.setAdapter(sKillsAdapter);
        skills_rv.setLayoutManager(gridLayoutManager);

        // onCustomerClick opens the /a03/07 more-skills route, and onClick passes the tapped
        // skill's ID to the details route.
        sKillsAdapter.setOnBtnClickListener(new SKillsAdapter.OnBtnClickListener() {
            @Override
            public void onCustomerClick() {
                ARouter.getInstance().build("/a03/07/MoreSKillsActivity").navigation();
            }

            @Override
            public void onClick(String skillId) {
                ARouter.getInstance().build("/a03/06/SkillDetailsActivity")
                        .withString("skillId",skillId).navigation();
            }
        });
    }

    private void initTitleBar() {

        if (titleBarView != null) {
            titleBarView.getStatusBarModeType();
            int type = 0;
            if (type <= 0) {
                titleBarView.setStatusAlpha(102);
            }
            titleBarView
                    .setLeftTextDrawable(R.drawable.neighborhoodlife_back_black)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getAppManager().finishActivity();
                        }
                    }).setTitleMainText("邻里技能互助")
                    .setTitleMainTextSize(17)
                    .setTitleMainTextColor(Color.parseColor("#333333"))
                    .setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_1)
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // openMineDialog builds a new Dialog and overwrites the field, so any
                            // menu still showing is dismissed first rather than left without a
                            // reference.
                            if (dialogForMoreFilter != null && dialogForMoreFilter.isShowing()) {
                                dialogForMoreFilter.dismiss();
                            }
                            openMineDialog();
                        }
                    });
        }
    }

    View moreView;
    //打开标题栏右上角的更多菜单
    private void openMineDialog() {
        titleBarView.getLocationInWindow(moreFilterLocation);
        dialogForMoreFilter = new Dialog(this, R.style.neighborhoodlife_dialog_more_my_filter);
        moreView = LinearLayout.inflate(this, R.layout.neighborhoodlife_a03_01_more_dialog, null);
        TextView tv_mySkills = moreView.findViewById(R.id.a03_01_more_dialog_my_skills);
        TextView tv_myMutualAssistance = moreView.findViewById(R.id.a03_01_more_dialog_my_mutual_assistance);

        tv_mySkills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ARouter.getInstance().build("/a03/04/MySkillsActivity").navigation();
                // Each menu entry navigates first, then dismisses the dialog through the field set
                // when this dialog was created.
                dialogForMoreFilter.dismiss();
            }
        });
        tv_myMutualAssistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses request code 291 so that returning with RESULT_OK reloads the first page of
                // help posts.
                ARouter.getInstance().build("/a03/05/MyMutualAssistanceActivity").navigation(NeighborhoodSkillsMutualAssistanceCompositeActivity.this,291);
                dialogForMoreFilter.dismiss();
            }
        });




        dialogForMoreFilter.setCanceledOnTouchOutside(true);
        dialogForMoreFilter.setContentView(moreView);
        Window dialogWindow = dialogForMoreFilter.getWindow();
        // With TOP|RIGHT gravity, p.x is an offset from the right edge and p.y an offset from the
        // top.
        dialogWindow.setGravity(android.view.Gravity.TOP | android.view.Gravity.RIGHT);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The menu sits 48dp below the title bar's top and 8dp from the right, at 133 by 96dp; for
        // example, a title bar at window y=0 places it 48dp down.
        p.y = moreFilterLocation[1] + ScreenUtils.dip2px(48);
        p.x = ScreenUtils.dip2px(8);
        p.width = ScreenUtils.dip2px(133);
        p.height = ScreenUtils.dip2px(96);
        dialogWindow.setAttributes(p);
        dialogForMoreFilter.show();

    }


    @Override
    public void showError(String errorMsg) {
        // Errors from either request land here, so load-more is finished here as well.
        ToastUtil.showToast(errorMsg);
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog on top of the base class behaviour; hideProgress closes it again
        // with finishDialog.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skills are requested only when the network is connected; otherwise a toast is shown and
        // the grid keeps what it had.
        if(!NetUtils.isConnected(this)){
            ToastUtil.showToast("当前网络不可用！");
        }else {

            mPresenter.getSkills();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 291 and RESULT_OK reset paging; page 1 makes getData
        // replace the list and re-enable load-more if a full page of 20 comes back.
        if(requestCode==291&&resultCode==RESULT_OK){

           page=1;
           mPresenter.getMutualHelpList(estateId,page);
        }
    }
}
