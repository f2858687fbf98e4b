/*
 * Shows the user's blocked people in a list and lets them unblock one after a confirm dialog.
 * Setup binds the views, styles the title bar, attaches a header decoration and the adapter, then
 * asks the presenter for the list. The presenter's callbacks fill the adapter or show the
 * empty-state text. The tapped row's index is held from the button tap, through the dialog, until
 * the unblock reply removes that row.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.adapter.ShieldPeopleAdapter;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.bean.ShieldPeopleBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.mvp.ShieldPeopleContract;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.mvp.ShieldPeoplePresenter;

import java.util.ArrayList;
import java.util.List;

public class ShieldPeopleActivity extends BaseMvpActivity<ShieldPeoplePresenter>
        implements ShieldPeopleContract.ShieldPeopleView, ShieldPeopleAdapter.OnItemBtnClick {

    private TitleBarView titleBar;
    private RecyclerView recShieldPeople;
    private TextView tvEmptyText;
    private ShieldPeopleAdapter ShieldPeopleAdapter;
    /**
     * Status bar mode read from the title bar; it is used only to decide whether to set the bar's
     * alpha.
     */
    private int type = 0;
    /**
     * The last list received; the dialog reads the blocked id from it by row index.
     */
    private List<ShieldPeopleBean> shieldPeopleBeanList = new ArrayList<>();

    @Override
    public ShieldPeoplePresenter initPresenter() {
        return new ShieldPeoplePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_shield_people;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recShieldPeople = findViewById(R.id.recShieldPeople);
        tvEmptyText = findViewById(R.id.tvEmptyText);
        // Runs after the three views are bound, since setup uses them.
        initData();
    }


    private void initData() {
        initTitleBar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recShieldPeople.setLayoutManager(linearLayoutManager);
        // 添加分割线
        HeaderDecoration dividerItemDecoration = new HeaderDecoration(this,
                DividerItemDecoration.VERTICAL, R.layout.neighborhoodlife_layout_header_shield_people);
        recShieldPeople.addItemDecoration(dividerItemDecoration);
        ShieldPeopleAdapter = new ShieldPeopleAdapter(this);
        ShieldPeopleAdapter.setOnItemBtnClick(this);
        recShieldPeople.setAdapter(ShieldPeopleAdapter);
        // The list is requested only after the adapter is attached, so backShieldPeopleList always
        // has an adapter to fill.
        mPresenter.getShieldPeopleList();
    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // The status alpha is set only when the bar reports a mode type of zero or less.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShieldPeopleActivity.this.finish();
            }
        });
    }

    @Override
    public void backShieldPeopleList(List<ShieldPeopleBean> shieldPeopleBeans) {
        // The whole list is replaced; when it is empty, only the empty-state text is shown and the
        // adapter is not given the new data.
        shieldPeopleBeanList = shieldPeopleBeans;
        if (shieldPeopleBeanList.isEmpty()) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("您暂未屏蔽他人");
        } else {
            tvEmptyText.setVisibility(View.GONE);
            ShieldPeopleAdapter.setData(shieldPeopleBeanList);
        }
    }

    /**
     * Index of the row whose release button was tapped, kept so that the confirm handler and the
     * success callback act on the same row.
     */
    private int doPosition;

    @Override
    public void onItemBtnClick(View view, int position) {
        // Other child views of the row that reach this handler are ignored.
        if (view.getId() == R.id.imgReleasePeople) {
            // 移除屏蔽的人
            doPosition = position;
            openConfirmDialog();
        }
    }

    private void openConfirmDialog() {
        CommomDialog dialog = new CommomDialog(ShieldPeopleActivity.this, 0, "是否取消屏蔽此人？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Only a confirm sends the unblock request, using the blackUserId of the
                    // remembered row; for example, tapping row 2 sends
                    // shieldPeopleBeanList.get(2).blackUserId.
                    mPresenter.releasePeople(shieldPeopleBeanList.get(doPosition).blackUserId);
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("提示");
        dialog.show();
    }

    /**
     * 取消屏蔽完成
     */
    @Override
    public void backReleasePeople() {
        ToastUtil.showToast("移除成功");
        // The row removed is the one remembered when the dialog opened, and the empty text
        // reappears once the list has no entries left.
        ShieldPeopleAdapter.remove(doPosition);
        if (shieldPeopleBeanList.isEmpty()) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("您暂未屏蔽他人");
        }
    }
}
