/*
 * Shows the members of one circle and lets the user follow or unfollow each one. The circle id
 * comes from the launching intent, and the list is reloaded through the presenter on every resume.
 * A tap on a row's button stores the row position, its state and the other user's id in fields. It
 * then either asks for confirmation (states 1 and 2) or sends the attention request at once. The
 * reply updates only that stored row through the adapter, while a list reload replaces the
 * adapter's data or shows the empty view.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.adapter.PeopleAdapter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.mvp.CirclePeopleContract;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.mvp.CirclePeoplePresenter;

import java.util.List;

/**
 * @描述 区圈人员页面
 */
public class VillagerPeopleActivity extends BaseMvpActivity<CirclePeoplePresenter> implements CirclePeopleContract.CirclePeopleView {

    private PeopleAdapter mPeopleAdapter;
    protected int type = 0;
    private TitleBarView toolbar;
    private RecyclerView rv_people_list;
    private LinearLayout ll_empty;
    /**
     * This is the row of the last button tap. It stays -1 until a tap, and while it is -1
     * showSetAttetionStatus skips the row update.
     */
    private int pos = -1;
    private int mState = -1;
    private String circleId = "";
    /**
     * This is the target of the next attention request. Button taps and avatar taps both overwrite
     * it, so initNet(2) uses whichever user was tapped last.
     */
    private String otherUserId = "";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a16_03_people_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initData();
    }

    /**
     * onResume also follows creation, so this covers the first load as well as every return to the
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initNet(1);
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        toolbar = (TitleBarView) findViewById(R.id.toolbar_neighbor_people);
        if (toolbar == null) {
            return;
        }
        type = toolbar.getStatusBarModeType();
        if (type <= 0) {
            toolbar.setStatusAlpha(102);
        }
        toolbar.setTitleMainText("邻里老乡")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(VillagerPeopleActivity.this);
                    }
                });
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        rv_people_list = (RecyclerView) findViewById(R.id.rv_people_list);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
    }


    private void initData() {
        Intent mIntent = getIntent();
        // If the extra is missing this becomes null, and it is then sent as the folksId parameter.
        circleId = mIntent.getStringExtra("folksId");
        mPeopleAdapter = new PeopleAdapter(this);
        rv_people_list.setLayoutManager(new LinearLayoutManager(this));
        rv_people_list.setAdapter(mPeopleAdapter);
        mPeopleAdapter.setOnBtnClickListener(new PeopleAdapter.PeopleBtnClickListener() {
            @Override
            public void onBtnClick(View view, int pos, String otherUserId, String name, int state) {
                // The listener's parameters hide the fields, so the fields are set through
                // VillagerPeopleActivity.this. The later request reads these fields, not the
                // parameters.
                VillagerPeopleActivity.this.pos = pos;
                mState = state;
                VillagerPeopleActivity.this.otherUserId = otherUserId;
                addPeople(state, name);
            }

            @Override
            public void onImageClick(View view, int pos, String userId) {
                // An avatar tap only records the id and hands it to CommonToPersonalIndexUtils; it
                // sends no attention request and leaves pos unchanged.
                otherUserId = userId;
                CommonToPersonalIndexUtils.getInstance().go(userId);
            }
        });
    }

    /**
     * 添加老乡（取消关注）
     */
    public void addPeople(int state, String name) {
        // 添加老乡/取消关注
        if (state == 1 || state == 2) {
            // States 1 and 2 need confirmation first. Any other state, for example 0, goes
            // straight to initNet(2).
            cancleDialog(name);
        } else {
            //添加老乡
            initNet(2);
        }
    }

    /**
     * 取消关注Dialog
     */
    public void cancleDialog(String name) {
        // On confirm the stored otherUserId is sent through initNet(2) before the dialog closes;
        // on cancel the dialog just closes and nothing is sent.
        CommomDialog dialog = new CommomDialog(this, 0,
                "您真的要取消对“" + name + "”的关注吗？",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {//确定
                            initNet(2);
                            dialog.dismiss();
                        } else {//取消
                            dialog.dismiss();
                        }
                    }
                });
        dialog.setPositiveButton("确认");
        dialog.setNegativeButton("取消");
        dialog.setTitle("取消关注").show();
    }

    /**
     * @type 1为请求 圈内人员 2为设置 关注状态
     */
    public void initNet(int type) {
        // With no connection the request is dropped after a toast, and the screen stays as it was.
        // Any type other than 1 takes the attention branch. The parameter hides the status-bar
        // type field.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (type == 1) {
            mPresenter.circlePeople(circleId);
        } else {
            mPresenter.setAttetionStatus(otherUserId);
        }
    }

    @Override
    public void showCirclePeople(List<CirclePeople> mList) {
        // A null list leaves the screen as it is. An empty list switches to the empty view but
        // does not clear the adapter's data.
        if (mList == null) {
            return;
        }
        if (mList.size() > 0) {
            rv_people_list.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            mPeopleAdapter.setData(mList);
        } else {
            rv_people_list.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCirclePeopleError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showSetAttetionStatus(AttentionStatus mAttentionStatus) {
        if (mAttentionStatus == null) {
            return;
        }
        int attentionStatus = mAttentionStatus.getAttentionStatus();
        mState = attentionStatus;
        // The server's status is stored in mState and then applied to row pos; a status of -1 or
        // no tapped row changes nothing. For example, tapping row 3 and receiving status 1 calls
        // changeUI(3, 1).
        if (pos == -1 || attentionStatus == -1) {
            return;
        }
        mPeopleAdapter.changeUI(pos, attentionStatus);
    }

    @Override
    public void showSetAttetionStatusError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    /**
     * The presenter wraps every request in these two calls, which run the base class step first
     * and then create or finish the loading dialog.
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

    @Override
    public CirclePeoplePresenter initPresenter() {
        return new CirclePeoplePresenter();
    }
}
