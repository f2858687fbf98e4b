/*
 * A screen that lists the buildings of the community id stored under "estateId" in SpUtils. It
 * highlights the entry whose name came in the "buildingName" extra and lets the user tap another
 * one. The confirm button sends the chosen floor id through the presenter. On success it posts
 * that id on RxBus with the tag "buildingNo", sets RESULT_OK and finishes. buildingNo and
 * buildingName hold the current choice; row taps, the name match in initItemData, and the confirm
 * and success handlers all share them.
 */
package com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.event.RxBus;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.adapter.BuildingCategoryAdapter;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.bean.BuildingNoBean;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.mvp.BuildingNoContract;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.mvp.BuildingNoPresenter;

import java.util.List;

/**
 * 功能描述：选择楼号（修改楼号）
 *
 */
public class BuildingNoActivity extends BaseMvpActivity<BuildingNoPresenter> implements BuildingNoContract.BuildingNoView {

    private RecyclerView mRecyclerView;
    /**
     * Status bar mode read from the title bar; a value of 0 or less makes the status bar partly
     * transparent.
     */
    protected int type = 0;
    private TitleBarView titleBar;
    private BuildingCategoryAdapter mAdapter;
    //楼号id
    private String buildingNo = "";
    //选中的楼号名称
    private String buildingName = "";

    /**
     * 初始化数据
     */
    private void initData() {
        // This is null when the extra is absent; initItemData then skips matching because
        // TextUtils.isEmpty treats null as empty.
        buildingName = getIntent().getStringExtra("buildingName");
        mAdapter = new BuildingCategoryAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BuildingCategoryAdapter.BuildingCategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position,BuildingNoBean item) {
                // Both id and name are stored, so a later initItemData call matches the same row
                // again by name.
                buildingNo = item.getFloorId();
                buildingName = item.getFloor();
                mAdapter.setSelectItem(position);
                // setSelectItem does not redraw, so both the old and the new highlight are
                // repainted here.
                mAdapter.notifyDataSetChanged();
            }
        });
        initNet(1);
    }

    /**
     *  加载选中的楼号数据
     */
    private void initItemData() {
        // Before the list arrives there is nothing to match, for example in a resume that comes
        // before the response.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BuildingNoBean item = mAdapter.getData().get(i);
            // The loop does not stop at a match, so if two rows share a name, the later row sets
            // buildingNo and the highlight.
            if(!TextUtils.isEmpty(buildingName)){
                if(buildingName.equals(item.getFloor())){
                    buildingNo = item.getFloorId();
                    mAdapter.setSelectItem(i);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initNet(int state) {
        // Both actions need a connection; without one, only a toast is shown.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (state == 1) {
            //获取楼号
            String communityId = (String) SpUtils.get("estateId", "");
            if (TextUtils.isEmpty(communityId)) {
                ToastUtil.showToast("请选择小区");
                return;
            }
            mPresenter.getBuilddingNo(communityId);
        } else {
            //修改楼号
            mPresenter.changeBuildingNo(buildingNo);
        }
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.titleBar);
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            // Integer math gives 40 * 255 / 100 = 102, which is 40% of full alpha.
            titleBar.setStatusAlpha(40 * 255 / 100);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //找个按钮
        LinearLayout linearLayout = titleBar.getLinearLayout(5);
        TextView nayButton = (TextView) linearLayout.getChildAt(0);
        LinearLayout.LayoutParams nayButtonParams = (LinearLayout.LayoutParams) nayButton.getLayoutParams();
        // The 60 x 25 dp size is converted to pixels for the current screen density; the padding
        // below is in raw pixels.
        nayButtonParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        nayButtonParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        nayButton.setLayoutParams(nayButtonParams);
        nayButton.setTextSize(13);
        nayButton.setPadding(6, 6, 6, 6);
        nayButton.setGravity(Gravity.CENTER);
        nayButton.setText("确定");
        nayButton.setTextColor(Color.WHITE);
        nayButton.setBackgroundResource(R.drawable.im_btn_selector_n);
        nayButton.setEnabled(true);
        nayButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a chosen id, no change request is sent.
                if (TextUtils.isEmpty(buildingNo)) {
                    ToastUtil.showToast("请选择楼号");
                    return;
                }
                initNet(2);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_building_category;
    }

    @Override
    public BuildingNoPresenter initPresenter() {
        return new BuildingNoPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initView must run before initData, because initData uses mRecyclerView.
        initTitleBar();
        initView();
        initData();

    }

    private void initView() {
        mRecyclerView = findViewById(R.id.rv_building_category);
    }

    /**
     * 功能描述：修改楼号返回
     **/
    @Override
    public void changeBuildingNo() {
        // Listeners on RxBus get the new id under the tag "buildingNo" before this screen closes.
        RxBus.getDefault().post(buildingNo, "buildingNo");
        setResult(Activity.RESULT_OK);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void changeBuildingNoError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     *功能描述：返回楼号数据
     **/
    @Override
    public void getBuilddingNo(List<BuildingNoBean> data) {
            // A null or empty list leaves the adapter as it was, so earlier rows and the highlight
            // stay.
            if (data != null && !data.isEmpty()) {
                mAdapter.setData(data);
                // The previous choice is applied again by name once fresh rows are in place.
                initItemData();
            }
    }
    /**
     * 功能描述：获取楼号失败
     **/
    @Override
    public void getBuilddingNoError(int code, String message) {
        ToastUtil.showToast(message);
    }
    @Override
    public void hideProgress() {
        super.hideProgress();
        // Paired with createLoadingDialog in showProgress; the presenter calls both around each
        // request.
        finishDialog();
    }
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void onBackPressed() {
        // Going back also returns RESULT_OK, so the caller gets the same result code as after a
        // confirmed change.
        setResult(Activity.RESULT_OK);
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //重新加载选中楼号数据
        initItemData();
    }
}
