/*
 * Shows a shop's service items in a two-column grid, filtered by an on-shelf or off-shelf radio
 * pair, and lets the user select several items to shelve, unshelve or delete through a bar pinned
 * to the bottom of the screen. Every list load goes through the presenter's getShopProjectList
 * with filterCheckedPosition, and its reply, backShopProjectList, updates the tab counts, the
 * empty hint, the batch button and the adapter. Batch actions send the static selectedItemsList,
 * joined into one string, to the presenter, and the update and delete callbacks reload the current
 * filter. Manage mode is tracked by isManage together with the dialog's visibility, and each open
 * or close of it clears the shared selection.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.event.RxBus;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.adapter.ServiceItemAdapter;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ServiceItemBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp.ServiceItemContract;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp.ServiceItemPresenter;

import java.util.ArrayList;
import java.util.List;

public class ServiceItemFragment extends BaseMvpFragment<ServiceItemPresenter>
        implements ServiceItemContract.ServiceItemView ,View.OnClickListener, ServiceItemAdapter.OnBtnClickListener
        , ServiceItemAdapter.OnItemClickListener{

    private static final String TAG = ServiceItemFragment.class.getSimpleName();
    /**
     * Filter last requested from the presenter, 0 for on shelf and 1 for off shelf; comparing it
     * with state keeps a re-check of the current tab from reloading.
     */
    private int filterCheckedPosition = 0;

    /**
     * onActivityResult reacts only to this code, which is used by both ways of opening the edit
     * screen.
     */
    private static final int REQUEST_EDIT_CODE = 0x9001;
    /**
     * Last loaded list, handed to the adapter by reference; click positions from the adapter index
     * into it, so it must be the same list the adapter shows.
     */
    private List<ServiceItemBean.ServiceItem> serviceItems = new ArrayList<>();
    /**
     * Entries chosen in manage mode; being static, it is shared by every instance of this
     * fragment, so it is cleared on each entry to and exit from manage mode.
     */
    public static List<String> selectedItemsList = new ArrayList<>();
    /**
     * True while the bottom bar is open; passed to adapter.setData to switch the grid between
     * plain and multi-select rendering.
     */
    private boolean isManage = false;

    private RecyclerView recServiceItem;
    private ServiceItemAdapter serviceItemAdapter;
    private Dialog dialogBottom;
    private TextView tvEmptyText, tvBatchManager;
    private RadioGroup rgServiceState;
    private RadioButton rbServiceOnline, rbServiceOffline;
    private View bottomView;
    /**
     * Tab chosen by the user, 0 or 1; it runs ahead of filterCheckedPosition only inside the
     * check-change listener.
     */
    private int state = 0;


    /**
     * Needs the views bound by initView; sets up the grid, the tab listener, the batch button and
     * the adapter, and empties any selection left in the static list.
     */
    private void initData() {
        selectedItemsList.clear();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recServiceItem.setLayoutManager(gridLayoutManager);

        // 商品类型单选组监听
        rgServiceState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any tab change first leaves manage mode, so a selection made under one filter is
                // never sent while the other filter is shown.
                dismissDialog();
                if (checkedId == R.id.rbServiceOnline) {
                    state = 0;
                } else if(checkedId == R.id.rbServiceOffline) {
                    state = 1;
                }
                // Reloads only on a real change: checking the already active on-shelf tab gives
                // state 0 equal to filterCheckedPosition 0 and sends no request.
                if (state != filterCheckedPosition) {
                    filterCheckedPosition = state;
                    mPresenter.getShopProjectList(filterCheckedPosition);
                }
            }
        });

        tvBatchManager.setOnClickListener(this);

        serviceItemAdapter = new ServiceItemAdapter(mContext);
        serviceItemAdapter.setOnItemClickListener(this);
        recServiceItem.setAdapter(serviceItemAdapter);

    }

    public static ServiceItemFragment newInstance(String selection){
        ServiceItemFragment fragment = new ServiceItemFragment();
        Bundle bundle = new Bundle();
        // The selection string is stored under the class's simple name as its key.
        bundle.putString(ServiceItemFragment.class.getSimpleName(), selection);
        fragment.setArguments(bundle);
        return fragment;
    }


    // 打开底部dialog
    private void openBottomDialog() {
        // Dialog and its view are built once and reused; later opens only rebind listeners and
        // toggle rows.
        if (dialogBottom == null) {
            dialogBottom = new Dialog(mContext, R.style.mine_dialog_my_share_bottom);
            bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_dialog_for_my_share_manage, null);
            dialogBottom.setCanceledOnTouchOutside(false);
            dialogBottom.setContentView(bottomView);
            Window window = dialogBottom.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches outside the bar reach the grid
            // behind it, so items stay selectable while the bar is shown.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.y = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;     //宽度充满全屏
            // Fixed bar height of 48dp converted to pixels.
            params.height = ScreenUtils.dip2px(48);
            window.setAttributes(params);
        }
        RelativeLayout rlServiceManageTurnOn = bottomView.findViewById(R.id.rlMyGoodsManageTurnOn);
        RelativeLayout rlServiceManageTurnOff_On = bottomView.findViewById(R.id.rlMyGoodsManageTurnOff);
        RelativeLayout rlServiceManageDel = bottomView.findViewById(R.id.rlMyGoodsManageDel);
        rlServiceManageTurnOn.setOnClickListener(new bottomDialogClick());
        rlServiceManageTurnOff_On.setOnClickListener(new bottomDialogClick());
        rlServiceManageDel.setOnClickListener(new bottomDialogClick());

        // On the on-shelf filter only the unshelve row shows, and on the off-shelf filter only the
        // shelve row; delete is visible in both.
        if (filterCheckedPosition == 0) {
            rlServiceManageTurnOn.setVisibility(View.GONE); //上架
            rlServiceManageTurnOff_On.setVisibility(View.VISIBLE);
        } else if (filterCheckedPosition == 1) {
            rlServiceManageTurnOn.setVisibility(View.VISIBLE); //上架
            rlServiceManageTurnOff_On.setVisibility(View.GONE);
        }
        dialogBottom.show();
        isManage = true;
        tvBatchManager.setText("退出管理");
        // Clears the selection before the adapter redraws with check boxes, so no stale entries
        // carry over from the last session.
        selectedItemsList.clear();
        // 打开多选管理
        serviceItemAdapter.setData(serviceItems, isManage);
    }

    /**
     * 底部弹出dialog点击事件
     */
    private class bottomDialogClick implements View.OnClickListener {
        /**
         * Maps the tapped row to editGoodsList's activeType: shelve 0, unshelve 1, delete 2.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rlMyGoodsManageTurnOn) {
                editGoodsList(0);
            } else if (id == R.id.rlMyGoodsManageTurnOff) {
                editGoodsList(1);
            } else if (id == R.id.rlMyGoodsManageDel) {
                editGoodsList(2);
            }
        }
    }

    @Override
    public void backDelServiceItem() {
        // Reloads the current filter after a delete; the reply then closes the bar through
        // dismissDialog.
        mPresenter.getShopProjectList(filterCheckedPosition);
    }

    @Override
    public void backShopProjectList(ServiceItemBean bean) {
        if(bean.serviceList.isEmpty()){
            tvEmptyText.setVisibility(View.VISIBLE);
            recServiceItem.setVisibility(View.GONE);
            tvEmptyText.setText("暂无数据");
        } else {
            tvEmptyText.setVisibility(View.GONE);
            recServiceItem.setVisibility(View.VISIBLE);
        }
        rbServiceOnline.setText("在架(" + bean.serviceNumUp + ")");
        rbServiceOffline.setText("下架(" + bean.serviceNumDown + ")");
        // Replaces the list reference, so the adapter and later position lookups see the new data.
        serviceItems = bean.serviceList;
        if (filterCheckedPosition == 0) {
            // 上架
            serviceItemAdapter.setOn(true);
        } else if (filterCheckedPosition == 1) {
            // 下架
            serviceItemAdapter.setOn(false);
        }
        serviceItemAdapter.setData(serviceItems, isManage);

        // An empty list greys out and disables the batch button; onClick also checks emptiness as
        // a second guard.
        if (serviceItems.isEmpty()) {
            tvBatchManager.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            tvBatchManager.setBackgroundResource(R.drawable.bg_tran_line_dcdcdc_r2);
            tvBatchManager.setClickable(false);

        } else {
            tvBatchManager.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8900));
            tvBatchManager.setBackgroundResource(R.drawable.mine_bg_line_orange_r2);
            tvBatchManager.setClickable(true);
        }

        // Every reload ends manage mode, so after a batch update or delete the bar closes and the
        // selection is cleared.
        dismissDialog();
    }

    @Override
    public void backUpdateService() {
        mPresenter.getShopProjectList(filterCheckedPosition);
    }

    /**
     * 移除底部管理弹出框
     */
    public boolean dismissDialog() {
        if (dialogBottom != null && dialogBottom.isShowing()){
            selectedItemsList.clear();
            dialogBottom.dismiss();
            isManage = false;
            tvBatchManager.setText("批量管理");
            // 关闭多选
            serviceItemAdapter.setData(serviceItems, isManage);
            return true;
        }
        return false;
    }

    /**
     * 多商品管理
     * @param activeType 0 上架, 1 下架, 2 删除
     */
    public void editGoodsList(final int activeType) {
        if (!selectedItemsList.isEmpty()) {
            if (activeType == 2) {
                CommomDialog commomDialog = new CommomDialog(getActivity(), 0
                        , "确认要删除服务项目吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        if (confirmed) {
                            // Sends the selection as one joined string; the dialog closes only on
                            // confirm, and a cancel leaves the selection intact.
                            mPresenter.delServiceItem(ConvertHelper.convertList2String(selectedItemsList));
                            dialog.dismiss();
                        }
                    }
                });
                commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
                commomDialog.setTitle("删除提醒");
                commomDialog.show();
            } else {
                mPresenter.updateServiceItem(activeType, ConvertHelper.convertList2String(selectedItemsList));
            }
        } else {
            ToastUtil.showToast("请选择服务项目！");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_service_item;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        recServiceItem = rootView.findViewById(R.id.recServiceItem);  // 数据列表
        tvEmptyText = rootView.findViewById(R.id.tvEmptyText);      // 数据为空时的提示
        tvBatchManager = rootView.findViewById(R.id.tvBatchManager);       // 点击进入批量管理

        rgServiceState = rootView.findViewById(R.id.rgServiceState);
        rbServiceOnline = rootView.findViewById(R.id.rbServiceOnline);
        rbServiceOffline = rootView.findViewById(R.id.rbServiceOffline);

        initData();
    }

    @Override
    public ServiceItemPresenter initPresenter() {
        return new ServiceItemPresenter();
    }

    @Override
    public void itemBtnClick(View view, int position) {
        // Only the edit button is handled; it opens the editor with that item's serviceId and
        // waits for REQUEST_EDIT_CODE.
        if (view.getId() == R.id.tvEditServiceItem) {
            Postcard postcard = ARouter.getInstance().build("/d07/02/add_service_item_activity");
            postcard.withString("servicesId", serviceItems.get(position).serviceId);
            postcard.navigation(getActivity(), REQUEST_EDIT_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request, whatever its resultCode, re-checks the tab that matches
        // state.
        if (requestCode == REQUEST_EDIT_CODE) {
            if (state == 0) {
                state = 0;
                rbServiceOnline.setChecked(true);
                rbServiceOffline.setChecked(false);
            } else {
                state = 1;
                rbServiceOffline.setChecked(true);
                rbServiceOnline.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBatchManager) { // 批量管理
            // The batch button does nothing when the list is empty; otherwise it toggles manage
            // mode.
            if (serviceItems.isEmpty()) {
                return;
            }

            if (isManage) {
                dismissDialog();
            } else {
                openBottomDialog();
            }

        }
    }

    @Override
    public void onDestroy() {
        // Drops the RxBus subscription made in onResume.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping an item opens the same editor as its edit button.
        Postcard postcard = ARouter.getInstance().build("/d07/02/add_service_item_activity");
        postcard.withString("servicesId", serviceItems.get(position).serviceId);
        postcard.navigation(getActivity(), REQUEST_EDIT_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume closes manage mode, subscribes to "ServiceItem" events that call reset,
        // re-checks the tab for state and reloads the current filter.
        dismissDialog();
        RxBus.getDefault().subscribe(this, "ServiceItem", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                reset();
            }
        });
        if (state == 0) {
            rbServiceOnline.setChecked(true);
            rbServiceOffline.setChecked(false);
        } else {
            rbServiceOffline.setChecked(true);
            rbServiceOnline.setChecked(false);
        }
        mPresenter.getShopProjectList(filterCheckedPosition);
    }

    /**
     * Returns to the on-shelf tab; if the off-shelf tab was active, checking the other button
     * fires the tab listener, which reloads with filter 0.
     */
    public void reset(){
        dismissDialog();
        state = 0;
        rbServiceOnline.setChecked(true);
        rbServiceOffline.setChecked(false);
    }
}
