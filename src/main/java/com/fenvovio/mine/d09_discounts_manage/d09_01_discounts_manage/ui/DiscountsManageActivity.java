/*
 * Lists coupons in a RecyclerView whose header shows the total count and a status filter, loading
 * them page by page through DiscountsManagePresenter and receiving each page in
 * backShopCouponList. The fields page and stateType are shared state: onResume, a filter choice
 * and a finished delete each reset page to 1 and re-enable load-more before asking for the list,
 * while load-more increments page and showError steps it back. A delete goes from the adapter's
 * button callback to a confirm dialog, then to the presenter, whose backDel reloads page 1.
 * Returning from the add screen with RESULT_OK resets the filter to all, and the onResume that
 * follows reloads the list.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.adapter.DiscountsManageAdapter;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.bean.DiscountsBean;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.mvp.DiscountsManageContract;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.mvp.DiscountsManagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * 优惠劵管理页面
 */
public class DiscountsManageActivity extends BaseMvpActivity<DiscountsManagePresenter> implements DiscountsManageContract.DiscountsManageView, View.OnClickListener, DiscountsManageAdapter.OnBtnClickListener {

    /**
     * Request code for the add-coupon screen; onActivityResult matches it to reset the filter
     * after a successful add.
     */
    private static final int REQUEST_ADD_CODE = 0x101;

    private TitleBarView titleBar;
    private SmartRefreshLayout refreshDiscounts;
    private RecyclerView recDiscountsManage;
    private TextView tvEmptyText;

    private View headerView;
    private TextView tvDiscountsNum;
    private DiscountsManageAdapter discountsManageAdapter;
    /**
     * Status bar mode read from the title bar in initTitleBar; a value of zero or below makes it
     * set status alpha 102.
     */
    private int type = 0; // 状态栏模式
    private View filterView;
    private Dialog dialogFilter;
    private TextView tvDiscountsFilter;
    private RadioGroup rgFilterDiscounts; // 筛选框架
    private RadioButton rbFilterDiscountsAll; // 筛选全部优惠卷
    private RadioButton rbFilterDiscountsDoing; // 筛选进行中优惠卷
    private RadioButton rbFilterDiscountsPast; // 筛选过去的优惠卷

    /**
     * Filled by getLocationInWindow when the filter dialog opens; index 1, the y coordinate,
     * places the dialog's top edge.
     */
    private int[] tvFilterLocation = new int[2]; // 筛选文本在窗口中的坐标
    /**
     * 1-based number of the last page requested; page 1 replaces the list, later pages append to
     * it.
     */
    private int page = 1;
    private int stateType = 0; // 筛选条件 0:全部 1:进行中 2:过去
    /**
     * Rows gathered across pages and handed whole to the adapter; a position from the adapter's
     * callback indexes into it when deleting.
     */
    private ArrayList<DiscountsBean.Discounts> discountsList = new ArrayList<>();
    private int delPosition = 0; // 要删除优惠卷的位置
    private int discountsNum = 0; // 优惠卷数量

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_discounts_manage;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        refreshDiscounts = findViewById(R.id.refreshDiscounts);
        recDiscountsManage = findViewById(R.id.recDiscountsManage);
        tvEmptyText = findViewById(R.id.tvEmptyText);
        initData();
    }

    private void initData() {
        initTitleBar();
        LinearLayoutManager stringStagger = new LinearLayoutManager(this);
        recDiscountsManage.setLayoutManager(stringStagger);
        recDiscountsManage.setHasFixedSize(true);

        // Inflated against the RecyclerView with attachToRoot false so it gets the list's layout
        // params without being added; the adapter receives it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.mine_layout_header_discounts_manage, recDiscountsManage, false);
        tvDiscountsNum = headerView.findViewById(R.id.tvDiscountsNum);

        discountsManageAdapter = new DiscountsManageAdapter(this, headerView);
        recDiscountsManage.setAdapter(discountsManageAdapter);
        discountsManageAdapter.setOnBtnClickListener(this);
        tvDiscountsFilter = headerView.findViewById(R.id.tvDiscountsFilter);
        tvDiscountsFilter.setOnClickListener(this);

        // Load-more asks for the next page with the current filter; if that request fails,
        // showError undoes the increment.
        refreshDiscounts.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page = page + 1;
                mPresenter.getShopCouponList(stateType, page);
            }
        });
    }

    private void initTitleBar() {
        if (null == titleBar) return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened for a result so onActivityResult can react to REQUEST_ADD_CODE when the
                // add screen returns.
                ARouter.getInstance()
                        .build("/d09/02/add_discounts_activity")
                        .navigation(DiscountsManageActivity.this, REQUEST_ADD_CODE);
            }
        });
    }

    @Override
    public void itemBtnClick(View view, int position) {
        // Only the delete image is handled; other views reported by the adapter are ignored.
        if (view.getId() == R.id.imgDiscountsDel) { // 删除优惠卷
            delPosition = position;
            openDelDialog(position);
        }
    }

    // 打开删除弹窗
    private void openDelDialog(final int position) {
        String title = "删除该优惠券将停止领取，确定要删除吗？";
        // A cardState of 9 switches the prompt to the expired-coupon wording; position must lie
        // within discountsList or get throws.
        if (discountsList.get(position).cardState == 9) {
            title = "确定要删除已过期优惠劵吗？";
        }

        CommomDialog dialog = new CommomDialog(this, 0, title, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm sends the delete, by couponId, and closes the dialog; the list
                // reloads later in backDel once the presenter reports the delete.
                if (confirm) {
                    mPresenter.delShopDiscounts(discountsList.get(position).couponId);
                    dialog.dismiss();
                }
            }
        });

        dialog.setNegativeButton(this.getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(this.getResources().getString(R.string.text_sure));
        dialog.setTitle("删除提醒");
        dialog.show();
    }

    /**
     * 状态筛选弹窗
     */
    private void openDialogForFilter() {
        // Reads where the filter text sits in the window; the dialog and its window parameters are
        // built once here and reused on later opens.
        tvDiscountsFilter.getLocationInWindow(tvFilterLocation);
        if (null == dialogFilter) {
            dialogFilter = new Dialog(this, R.style.mine_dialog_sharing_order_filter);
            filterView = LayoutInflater.from(this).inflate(R.layout.mine_dialog_for_discounts_manage_filter, null);
            rgFilterDiscounts = filterView.findViewById(R.id.rgFilterDiscounts);
            rbFilterDiscountsAll = rgFilterDiscounts.findViewById(R.id.rbFilterDiscountsAll);
            rbFilterDiscountsDoing = rgFilterDiscounts.findViewById(R.id.rbFilterDiscountsDoing);
            rbFilterDiscountsPast = rgFilterDiscounts.findViewById(R.id.rbFilterDiscountsPast);

            rgFilterDiscounts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkId) {
                    // Maps the checked button to stateType: all 0, in progress 1, past 2; an
                    // unmatched id leaves stateType unchanged.
                    if (checkId == R.id.rbFilterDiscountsAll) {
                        stateType = 0;
                    } else if (checkId == R.id.rbFilterDiscountsDoing) {
                        stateType = 1;
                    } else if (checkId == R.id.rbFilterDiscountsPast) {
                        stateType = 2;
                    }

                    // The header label copies the text of the checked button, so it names the
                    // filter in force.
                    int radioButtonId = rgFilterDiscounts.getCheckedRadioButtonId();
                    RadioButton rb = rgFilterDiscounts.findViewById(radioButtonId);

                    String radioButtonText = rb.getText().toString();
                    tvDiscountsFilter.setText(radioButtonText);
                    // A new filter restarts at page 1 with load-more on, because pages of the old
                    // filter no longer apply.
                    page = 1;
                    refreshDiscounts.setEnableLoadMore(true);
                    mPresenter.getShopCouponList(stateType, page);
                    dialogFilter.dismiss();
                }
            });

            dialogFilter.setCanceledOnTouchOutside(true); // 外部点击取消
            dialogFilter.setContentView(filterView);

            Window window = dialogFilter.getWindow();
            // Anchored top-right: y lines up with the filter text's window y, x insets 8dp from
            // the right edge, and the box is fixed at 133 by 150 dp.
            window.setGravity(Gravity.RIGHT | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = tvFilterLocation[1];
            params.x = ScreenUtils.dip2px(8);
            params.width = ScreenUtils.dip2px(133);
            params.height = ScreenUtils.dip2px(150);
            window.setAttributes(params);
        }
        dialogFilter.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first start and the return from the
        // add screen.
        page = 1;
        refreshDiscounts.setEnableLoadMore(true);
        mPresenter.getShopCouponList(stateType, page);
    }

    @Override
    public DiscountsManagePresenter initPresenter() {
        return new DiscountsManagePresenter();
    }

    @Override
    public void backShopCouponList(DiscountsBean bean) {
        // A totalCount of 0 shows the empty text; any other count hides it.
        if (bean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无数据");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }

        // Ends the load-more spinner whether or not this reply came from a load-more.
        refreshDiscounts.finishLoadMore();
        // A pageSize below 20 turns load-more off; for example 12 disables it until a reset to
        // page 1 turns it back on.
        if (bean.pageSize < 20) {
            refreshDiscounts.setEnableLoadMore(false);
        }

        // Page 1 replaces the old rows and later pages append: page 1 with 20 rows then page 2
        // with 5 leaves 25 in discountsList.
        if (page == 1) {
            discountsList.clear();
        }
        discountsList.addAll(bean.couponList);
        discountsNum = bean.totalCount;
        // The header count comes from totalCount, not from the number of rows loaded so far.
        tvDiscountsNum.setText("优惠券("+discountsNum+")");
        discountsManageAdapter.setData(discountsList);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // A failed load-more is ended and its page stepped back, so the next load-more asks for
        // that page again; a failed delete leaves both alone.
        if (refreshDiscounts.getState() == RefreshState.Loading) {
            refreshDiscounts.finishLoadMore();
            page--;
        }
    }

    @Override
    public void backDel() {
        // After a delete the list restarts from page 1 so row positions and the count are rebuilt
        // from fresh data.
        page = 1;
        refreshDiscounts.setEnableLoadMore(true);
        mPresenter.getShopCouponList(stateType, page);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvDiscountsFilter) {
            openDialogForFilter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android calls this before the onResume that follows, so setting stateType to 0 here
        // makes that reload fetch all coupons.
        if (requestCode == REQUEST_ADD_CODE && resultCode == RESULT_OK) {
            stateType = 0;
            tvDiscountsFilter.setText("全部");
            // The radio group exists only after the filter dialog has been opened once; checking
            // all keeps it in step with the label, and when that changes the selection its
            // listener also requests page 1.
            if (null != rgFilterDiscounts) {
                rgFilterDiscounts.check(R.id.rbFilterDiscountsAll);
            }
        }
    }

}
