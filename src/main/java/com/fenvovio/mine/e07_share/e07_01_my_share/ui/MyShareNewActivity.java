/*
 * Shows the user's shared goods in a two-column grid and lets them delete a selection from it.
 * initViews wires the title bar, the grid and its adapter, then asks the presenter for the goods.
 * The presenter answers through getMyShareGoods or the error callbacks. The right title-bar button
 * toggles a manage mode. In that mode a bottom bar is shown and the adapter is told to switch
 * mode. Its delete button confirms, then sends selectedGoodsList to the presenter. A successful
 * delete reloads the list and leaves manage mode.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.adapter.MySharingGoodsNewAdapter;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MyShareNewBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.mvp.ShareManageNewContract;
import com.fenvovio.mine.e07_share.e07_01_my_share.mvp.ShareManageNewPresenter;
import com.fenvovio.mine.e07_share.e07_01_my_share.view.GridXItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的共享商品
 */
public class MyShareNewActivity extends BaseMvpActivity<ShareManageNewPresenter> implements ShareManageNewContract.ShareManageNewView {

    private SmartRefreshLayout refreshMyShare;                  // 下拉刷新的view
    private RecyclerView recMyShare;                            // 我的共享商品列表
    private LinearLayout ll_empty;                              // 没有共享的显示空布局
    private MySharingGoodsNewAdapter mAdapter;                        // 我的共享商品列表适配器
    /**
     * The activity's own copy of the last non-empty result. The Manage button reads it to decide
     * whether manage mode may open at all.
     */
    private List<MyShareNewBean> mySharingItemBeanList = new ArrayList<>();      // 我的共享商品列表数据
    private static final int REQUEST_CODE_EDIT = 10201;          // 编辑商品 或者 发布商品
    /**
     * Ids of goods chosen for deletion, sent as-is by initNet(2). It is public static, so it
     * outlives any single instance of the activity. It is cleared on entering manage mode, on each
     * Manage tap, on resume and after a successful edit.
     */
    public static List<String> selectedGoodsList = new ArrayList<>();               // 选中要管理的商品集合
    private TitleBarView titleBar;
    /**
     * Created once by openBottomPopupForManage and reused. While it is showing, isManage is true.
     */
    private View popBottomView;
    private Dialog dialogBottomForManage;
    private LayoutInflater inflater;
    private boolean isManage = false;

    @Override
    public ShareManageNewPresenter initPresenter() {
        return new ShareManageNewPresenter();
    }

    /**
     * Adds the shared loading dialog on top of the base behaviour. hideProgress closes it through
     * finishDialog.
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
    public int getLayoutId() {
        return R.layout.mine_activity_my_share_new;
    }

    /**
     * inflater must be set before openBottomPopupForManage can run. initData goes last because it
     * starts the first request, and that request needs the adapter in place.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        initTitleBar();
        initUI();
        initData();
    }

    private void initTitleBar() {
        titleBar = (TitleBarView)findViewById(R.id.my_share_titlebar);
        if(titleBar == null){
            return;
        }
        if(titleBar.getStatusBarModeType() <= 0){
            // Integer arithmetic gives 40*255/100 = 10200/100 = 102, about 40% of full opacity. It
            // is applied only when the bar reports no status-bar mode.
            titleBar.setStatusAlpha(40*255/100);
        }
        titleBar.setTitleMainText("我的共享")
                .setTitleMainTextColor(Color.parseColor("#FFFFFF"))
                .setTitleMainTextSize(16)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setRightText("管理")
                .setRightTextSize(14)
                .setRightTextColor(Color.parseColor("#FFFFFF"))
                .setOnRightTextClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // With nothing loaded, the Manage button does nothing. No bottom bar opens
                        // for an empty grid.
                        if (mySharingItemBeanList.isEmpty()){
                            return;
                        }
                        // Every toggle starts with an empty selection, so ids from a previous
                        // manage session are never deleted.
                        selectedGoodsList.clear();
                        if (isManage){
                            dismissBottomDialog();
                        }else{
                            openBottomPopupForManage();
                        }

                    }
                });
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        refreshMyShare = (SmartRefreshLayout) findViewById(R.id.srf_my_share);
        recMyShare = (RecyclerView) findViewById(R.id.rv_my_share);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);

    }

    /**
     * 初始化数据及其适配器
     */
    private void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The decoration is given the same span count of 2 as the layout manager, with 10dp
        // horizontal and 10dp vertical spacing. It relies on that count to tell left-column items
        // from right-column items.
        recMyShare.addItemDecoration(new GridXItemDecoration(2, ScreenUtils.dip2px(10), ScreenUtils.dip2px(10)));
        recMyShare.setLayoutManager(gridLayoutManager);
        mAdapter = new MySharingGoodsNewAdapter(this);
        recMyShare.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MySharingGoodsNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position,MyShareNewBean goods) {

                    // A negative position means the clicked item has no place in the adapter, so
                    // the tap is ignored.
                    if(position < 0 ){
                        return;
                    }

                    // Outside manage mode, a tap opens the publish/edit route for that item,
                    // passing its goodsId and shareId. REQUEST_CODE_EDIT lets onActivityResult
                    // know to reload.
                    if (!isManage){
                        Postcard RePath = ARouter.getInstance().build("/c01/15/ui/publishGoods");
                        RePath.withString("goodsId",goods.getGoodsId());
                        RePath.withString("shareId",goods.getShareId());
                        RePath.navigation(MyShareNewActivity.this, REQUEST_CODE_EDIT);  //进入编辑发布界面
                    }

            }
        });

        initNet(1);

    }

    /**
     * 根据请求类型 type 判断 初始化网络
     *
     * @param type 1 :获取共享物品；2：删除选中的共享物品
     */
    private void initNet(int type){
        // When offline, only a toast is shown and no request is made. Any type other than 1 or 2
        // also does nothing.
        if (!NetUtils.isConnected(getApplicationContext())){
            ToastUtil.showToast("当前网络不可用");
        }else {
            if (type == 1){
                mPresenter.getMyShareGoods();               //获取共享的商品数据
            }else if (type == 2){
                mPresenter.delShareGoods(selectedGoodsList);                  //删除选中的共享物品
            }
        }
    }

    /**
     * 获取我的共享的物品数据
     *
     * @param mySharingList
     */
    @Override
    public void getMyShareGoods(List<MyShareNewBean> mySharingList) {
        ll_empty.setVisibility(View.GONE);
        refreshMyShare.setVisibility(View.VISIBLE);
        // On a null or empty result, only the visibility changes. The stored list and the adapter
        // keep what they had before.
        if (mySharingList == null || mySharingList.isEmpty() || mySharingList.size() < 1){
            ll_empty.setVisibility(View.VISIBLE);
            refreshMyShare.setVisibility(View.GONE);
        }else {
            // The list is replaced, not appended to, so each reload shows exactly the latest
            // server result.
            mySharingItemBeanList.clear();
            mySharingItemBeanList.addAll(mySharingList);
            mAdapter.setData(mySharingItemBeanList);
        }

    }

    @Override
    public void getMyShareGoodsError(int code, String error) {
        ToastUtil.showToast(error);
    }

    /**
     * 删除共享物品成功后，重新请求列表
     */
    @Override
    public void delShareGoods() {
        // The list is reloaded first. dismissBottomDialog then closes the bar and turns the
        // adapter's manage mode off.
        initNet(1);
        dismissBottomDialog();
    }

    @Override
    public void delShareGoodsError(int code, String error) {
        ToastUtil.showToast(error);
    }

    public void editGoodsList(){
        if (!selectedGoodsList.isEmpty()){
            // The deletion request starts only when the user confirms. With an empty selection, a
            // toast asks the user to pick items first.
            CommomDialog dialog = new CommomDialog(this, 0, "确认要删除共享物品吗？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        initNet(2);
                        dialog.dismiss();
                    }
                }
            });
            dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
            dialog.setPositiveButton(getResources().getString(R.string.text_sure));
            dialog.setTitle("删除提醒");
            dialog.show();
        }else {
            ToastUtil.showToast("请选择共享物品！");
        }
    }

    /**
     *  底部弹框: 管理, 开启关闭， 删除
     *
     */
    private void openBottomPopupForManage() {
        if (dialogBottomForManage == null) {
            dialogBottomForManage = new Dialog(this, R.style.mine_dialog_my_share_bottom); //style 样式 for dialog
            popBottomView = inflater.inflate(R.layout.mine_dialog_for_my_share_manage, null);//绑定layout到dialog
            dialogBottomForManage.setCanceledOnTouchOutside(false);//设置点击外部不关闭
            dialogBottomForManage.setContentView(popBottomView);//设置view显示到dialog里面
            Window dialogWindow = dialogBottomForManage.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);//设置展示dialog的位置
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The flags combined let touches outside the bar pass through to the activity. The
                // grid stays tappable while the bar is up, and the bar never takes key focus.
                lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                lp.y = 0;//设置距离底部的距离
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置dialog宽口满屏
                // The bar is 48dp tall. That matches the extra 48dp GridXItemDecoration leaves
                // under the last row, so the last row can scroll above the bar.
                lp.height = ScreenUtils.dip2px(48);
                dialogWindow.setAttributes(lp);
            }
        }
        // The views are looked up and the listener is set on every open. This works on the reused
        // view too. Turn-on and turn-off stay hidden, leaving delete as the only action.
        RelativeLayout btnMyGoodsManageTurnOn = (RelativeLayout) popBottomView.findViewById(R.id.rlMyGoodsManageTurnOn);
        RelativeLayout btnMyGoodsManageTurnOff = (RelativeLayout) popBottomView.findViewById(R.id.rlMyGoodsManageTurnOff);
        RelativeLayout btnMyGoodsManageDel = (RelativeLayout) popBottomView.findViewById(R.id.rlMyGoodsManageDel);
        btnMyGoodsManageTurnOn.setVisibility(View.GONE); //打开按钮
        btnMyGoodsManageTurnOff.setVisibility(View.GONE); //关闭按钮
        btnMyGoodsManageDel.setOnClickListener(new NoDoubleClickListener() { //删除按钮
            @Override
            protected void onNoDoubleClick(View v) {
                editGoodsList();
            }
        });

        //show
        dialogBottomForManage.show();
        // The title-bar text and the adapter are switched together with isManage, and
        // dismissBottomDialog undoes all three.
        titleBar.setRightText("完成");
        isManage = true;
        selectedGoodsList.clear();
        mAdapter.setIsManage(true);
    }

    @Override
    public void finish() {
        // While the bar is open, back or the left title text only leaves manage mode. A second
        // press then actually finishes.
        if(dismissBottomDialog()){
            return;
        }
        super.finish();
    }

    /**
     * Returns true only if the bar was showing and has been closed. finish uses this to tell
     * whether the press was used up.
     */
    public boolean dismissBottomDialog(){
        if (dialogBottomForManage!=null&&dialogBottomForManage.isShowing()){
            dialogBottomForManage.dismiss();
            titleBar.setRightText("管理");
            isManage = false;
            mAdapter.setIsManage(false);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example from the edit page, always leaves it out of manage
        // mode with no selection.
        dismissBottomDialog();
        selectedGoodsList.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when the edit screen reports RESULT_OK. Cancelled edits leave
        // the current list as it is.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK){
            dismissBottomDialog();
            selectedGoodsList.clear();
            initNet(1);                //重新请求数据
        }
    }



}
