/*
 * Lists the user's own help requests (titled 我的求助) and lets each one be opened, edited or deleted.
 * initViews binds the views, then sets up the title bar and the RecyclerView. The list is fetched
 * from the presenter on every onResume, so coming back from the edit or detail screens reloads it.
 * The presenter answers through backMyRewards and backDelReward. Deletion runs through the shared
 * doPosition field: a tap sets it, the confirm dialog reads it to pick the helpId, and
 * backDelReward reads it again to drop that row.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.ui;

import android.app.Dialog;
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
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.LinearItemDecoration;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.adapter.MyRewardsAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.bean.MyRewardsBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.mvp.MyRewardsContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.mvp.MyRewardsPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyRewardsActivity extends BaseMvpActivity<MyRewardsPresenter> implements MyRewardsContract.MVPView {


    private TitleBarView titleBar;
    private RecyclerView recMyRewards;
    private MyRewardsAdapter myRewardsAdapter;

    /**
     * Never changed after this, so initTitleBar always takes the type <= 0 branch and sets the
     * status alpha.
     */
    private int type = 0;

    private LinearLayout llHint;

    /**
     * Replaced as a whole by each backMyRewards call; the positions passed to the adapter's
     * callbacks index into it to find the helpId.
     */
    private List<MyRewardsBean> myRewardsBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_23_my_rewards;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recMyRewards = findViewById(R.id.recMyRewards);
        llHint = findViewById(R.id.llHint);
        // Runs after the findViewById calls because the title bar and RecyclerView setup use those
        // fields.
        initData();
    }

    private void initData() {
        initTitleBar();
        initRv();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection the fetch is skipped, and whatever list was shown before stays on
        // screen.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        mPresenter.getMyRewards();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myRewardsAdapter = new MyRewardsAdapter(this);
        recMyRewards.setAdapter(myRewardsAdapter);
        recMyRewards.setLayoutManager(linearLayoutManager);

        // A 10dp gap between rows, converted to pixels for the vertical decoration.
        int space = ScreenUtils.dip2px(10);
        LinearItemDecoration decor = new LinearItemDecoration(LinearLayoutManager.VERTICAL, space);
        recMyRewards.addItemDecoration(decor);

        myRewardsAdapter.setOnItemClickListener(new MyRewardsAdapter.OnItemClickListener() {
            @Override
            public void del(View v, int position) {
                // Remembered so that the dialog's confirm handler and the later backDelReward act
                // on the same row.
                doPosition = position;
                openConfirmDialogDel("是否删除此求助?");
            }

            @Override
            public void edit(View v, int position) {
                // The edit screen receives the helpId under the key rewardId, while the detail
                // screen below gets it under helpId.
                Postcard build = ARouter.getInstance().build("/a03/19/ReleaseRewardActivity");
                build.withString("rewardId", myRewardsBeanList.get(position).getHelpId());
                build.navigation();
            }

            @Override
            public void onClick(View view, int position) {
                Postcard postcard = ARouter.getInstance().build("/a03/21/RewardDetailsActivity");
                postcard.withString("helpId", myRewardsBeanList.get(position).getHelpId());
                postcard.navigation();
            }
        });

        myRewardsAdapter.setOnLongClickListener(new MyRewardsAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                // A long press is a second route to the same delete confirmation as the delete
                // button.
                doPosition = position;
                openConfirmDialogDel("是否删除此求助?");
            }
        });
    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText("我的求助").setTitleMainTextSize(17f)//设置主标题、主标题大小
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_complaint_instruction_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    private void openConfirmDialogDel(String str) {
        CommomDialog dialog = new CommomDialog(this, 0, str,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirmed choice sends the delete request; the row itself is
                        // removed later, in backDelReward, when the presenter calls back.
                        if (confirm) {
                            mPresenter.delReward(myRewardsBeanList.get(doPosition).getHelpId());
                            dialog.dismiss();
                        }
                    }
                });


        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("删除求助");
        dialog.show();
    }

    @Override
    public MyRewardsPresenter initPresenter() {
        return new MyRewardsPresenter();
    }

    /**
     * Starts at 0 and keeps the last tapped position until another delete is started.
     */
    private int doPosition = 0;

    /**
     * Hands the fetched list to the adapter and keeps the same reference for position lookups.
     */
    @Override
    public void backMyRewards(List<MyRewardsBean> myRewardsBeans) {
        this.myRewardsBeanList = myRewardsBeans;
        myRewardsAdapter.add(myRewardsBeanList);
        // The hint is shown for an empty list and hidden again when later data arrives.
        if(myRewardsBeanList.isEmpty()){
            llHint.setVisibility(View.VISIBLE);
        } else {
            llHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void backDelReward() {
        // Removes the adapter row at doPosition and shows the empty hint when no rows are left;
        // this method only ever shows the hint.
        myRewardsAdapter.del(doPosition);
        if(myRewardsAdapter.getDatas().isEmpty()){
            llHint.setVisibility(View.VISIBLE);
        }
    }
}
