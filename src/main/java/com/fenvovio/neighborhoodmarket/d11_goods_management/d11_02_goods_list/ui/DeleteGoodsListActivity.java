/*
 * Shows a shop's deleted goods and lets the user select some, then either clear them for good or
 * restore them into a chosen category. On every resume with a network connection, the shared
 * selection, the local list, the category data and the page counter are reset, and the presenter
 * is asked for category names and for page 1. Its results arrive in showCategoryListNum and
 * showDelGoodsList. Selection is kept as row indexes in the adapter's static hasSelected list, and
 * toStr turns them into a comma-joined id string for clearGoods and recoverGoods. After a
 * successful clear or restore, the list is reset and both requests run again.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.adapter.GoodsListDelAdapter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.DelGoodsBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp.GoodsListDelContract;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp.GoodsListDelPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：已删除商品界面（清除 | 还原）
 */
public class DeleteGoodsListActivity extends BaseMvpActivity<GoodsListDelPresenter> implements GoodsListDelContract.GoodsListDelView {

    /**
     * Holds the title bar's status bar mode; zero or below means the mode is unavailable, so a
     * status alpha is applied instead.
     */
    protected int type = 0;
    private TitleBarView toolbar_goods_list_del;
    private TextView tv_del_num;
    public CheckBox cb_all_del;
    private RelativeLayout rl_check_all;
    private SmartRefreshLayout sm_refresh_del_goods;
    private RecyclerView rv_goods_del;
    private RelativeLayout rl_clear;
    private RelativeLayout rl_return;
    private RelativeLayout rl_bottom;
    private LinearLayout ll_empty;
    private GoodsListDelAdapter goodsListDelAdapter;
    private String shopId = "";
    private String categoryId = "";
    /**
     * One-based page index for getDelGoosList; load-more increments it, and resume, clear and
     * restore reset it to 1.
     */
    private int page = 1;
    /**
     * Accumulates every loaded page; the indexes in hasSelected point into this list, so it must
     * match the rows the adapter shows.
     */
    private List<DelGoodsBean.GoodsListBean> goodsList = new ArrayList();
    /**
     * Category names for the picker, in the same order as categoryLists; a picked name is matched
     * back to its bean to get the id.
     */
    private List<String> categoryList = new ArrayList<>();
    private List<CategoryListNumBean.CategoryListBean> categoryLists = new ArrayList<>();
    /**
     * Toggle state of the select-all row; the checkbox is set to match on each tap.
     */
    private boolean isAll = false;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d11_02_goods_list_del;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views must be found before listeners are attached and before initData configures the
        // recycler and refresh layout.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        shopId = getIntent().getStringExtra("shopId");
        goodsListDelAdapter = new GoodsListDelAdapter(this);
        rv_goods_del.setLayoutManager(new LinearLayoutManager(rv_goods_del.getContext()));
        rv_goods_del.setAdapter(goodsListDelAdapter);
        sm_refresh_del_goods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so after page 1 the first load-more
                // asks for page 2.
                page = page + 1;
                mPresenter.getDelGoosList(shopId, page);
            }
        });
    }

    private void initListener() {
        rl_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded there is nothing to select, so the toggle state is left
                // unchanged.
                if (goodsList.size() == 0) {
                    ToastUtil.showToast("暂无商品");
                    return;
                }
                if (!isAll) {
                    isAll = true;
                    cb_all_del.setChecked(true);
                    selectAll();
                } else {
                    isAll = false;
                    cb_all_del.setChecked(false);
                    cancelAll();
                }
            }
        });

        rl_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string means no row is selected, or every selected row has a null id.
                if (TextUtils.isEmpty(toStr())){
                    ToastUtil.showToast("您还没有选择商品哦");
                    return;
                }
                delete(shopId);
            }
        });

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(toStr())){
                    ToastUtil.showToast("您还没有选择商品哦");
                    return;
                }
                // Restoring needs a target category, which the picker supplies before recoverGoods
                // is called.
                showCategory();
            }
        });
    }

    private void initTitleBar() {
        toolbar_goods_list_del = findViewById(R.id.toolbar_goods_list_del);

        if (toolbar_goods_list_del == null) {
            return;
        }
        type = toolbar_goods_list_del.getStatusBarModeType();
        if (type <= 0) {
            //状态栏模式不可用时设置状态栏透明度
            toolbar_goods_list_del.setStatusAlpha(102);
        }
        toolbar_goods_list_del.setTitleMainText("已删除")
                .setTitleMainTextColor(0xff000000)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result code 20 is set before finishing, so the calling screen receives
                        // it.
                        setResult(20);
                        finish();
                    }
                });
    }

    private void initUI() {
        tv_del_num = findViewById(R.id.tv_del_num);
        cb_all_del = findViewById(R.id.cb_all_del);
        rl_check_all = findViewById(R.id.rl_check_all);
        sm_refresh_del_goods = findViewById(R.id.sm_refresh_del_goods);
        rv_goods_del = findViewById(R.id.rv_goods_del);
        rl_clear = findViewById(R.id.rl_clear);
        rl_return = findViewById(R.id.rl_return);
        rl_bottom = findViewById(R.id.rl_bottom);
        ll_empty = findViewById(R.id.ll_empty);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When offline, nothing is reset or requested, so the previously shown list stays on
        // screen.
        if (!NetUtils.isConnected(this)) {
            Toast.makeText(this, "当网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        // Old row indexes would point at wrong goods once the list is reloaded, so the static
        // selection is emptied first.
        GoodsListDelAdapter.hasSelected.clear();
        goodsList.clear();
        page = 1;
        categoryLists.clear();
        categoryList.clear();
        mPresenter.getCategoryListNum(shopId);
        mPresenter.getDelGoosList(shopId, 1);
    }

    @Override
    public void showDelGoodsList(DelGoodsBean delGoodsBean) {
        // Stops the load-more indicator whether the response is a first page or a later one.
        sm_refresh_del_goods.finishLoadMore();
        tv_del_num.setText("删除商品  (" + delGoodsBean.getTotalCount() + ")");
        // The adapter is emptied and then given the whole accumulated goodsList, so each response
        // re-sets all rows instead of appending to the adapter.
        goodsListDelAdapter.clearData();
        ll_empty.setVisibility(View.GONE);
        rl_bottom.setVisibility(View.VISIBLE);
        sm_refresh_del_goods.setVisibility(View.VISIBLE);
        // A reported page size below 20 is treated as the last page and turns load-more off; the
        // empty view replaces the list only if this response also has no goods. A page size of 20
        // keeps load-more on.
        if (delGoodsBean.getPageSize() < 20) {
            sm_refresh_del_goods.setEnableLoadMore(false);
            if (delGoodsBean.getGoodsList().size()==0){
                ll_empty.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                sm_refresh_del_goods.setVisibility(View.GONE);
            }
        }
        goodsList.addAll(delGoodsBean.getGoodsList());
        goodsListDelAdapter.setData(goodsList);
    }

    @Override
    public void showCategoryListNum(CategoryListNumBean categoryListNumBean) {
        categoryLists.clear();
        categoryList.clear();
        // The field is replaced by the bean's own list, so the clear above affects only the
        // previous list.
        categoryLists = categoryListNumBean.getCategoryList();
        // Names are added in bean order, keeping index i of both lists on the same category.
        for (int i = 0; i < categoryListNumBean.getCategoryList().size(); i++) {
            CategoryListNumBean.CategoryListBean categoryListBean = categoryListNumBean.getCategoryList().get(i);
            categoryList.add(categoryListBean.getCategoryName());
        }
    }

    //所有商品选中
    public void selectAll() {
        for (int i = 0; i < goodsList.size(); i++) {
            // Marks every loaded row, indexes 0 to size minus 1, and refreshes the adapter so the
            // checkboxes redraw.
            GoodsListDelAdapter.hasSelected.add(i);
            goodsListDelAdapter.notifyDataSetChanged();
        }
    }
    //所有商品取消选中
    public void cancelAll(){
        for (int i = 0; i < goodsList.size(); i++) {
            // Empties the whole selection and refreshes the rows.
            GoodsListDelAdapter.hasSelected.clear();
            goodsListDelAdapter.notifyDataSetChanged();
        }
    }

    public String toStr(){
        if (GoodsListDelAdapter.hasSelected == null || GoodsListDelAdapter.hasSelected.size() <= 0) {
            return "";
        }else {
            StringBuffer sb = new StringBuffer();
            // Ids follow selection order, not row order: with hasSelected [2, 0], row 2 id "x" and
            // row 0 id "y", the result is "x,y".
            for (int i = 0; i < GoodsListDelAdapter.hasSelected.size(); i++) {
                String goodId = goodsList.get(GoodsListDelAdapter.hasSelected.get(i)).getGoodId();
                if (goodId != null) {
                    // A comma goes only before ids after the first, and rows with a null id are
                    // skipped entirely.
                    if (sb.length()>0){
                        sb.append(",");
                        sb.append(goodId);
                    }else {
                        sb.append(goodId);
                    }

                }
            }
            return sb.toString();
        }
    }


    @Override
    public GoodsListDelPresenter initPresenter() {
        return new GoodsListDelPresenter();
    }

    private void showCategory() {

        // Lists the category names under the title "Restore to" with index 1 preselected; the
        // listener receives the chosen name.
        new CommonPickerDialog.Builder(this)
                .setData(categoryList)
                .setSelection(1)
                .setTitle("还原至")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String s) {
                        // Every category whose name equals the chosen one triggers recoverGoods
                        // with the current selection string.
                        for (int i = 0; i < categoryLists.size(); i++) {
                            if (s.equals(categoryLists.get(i).getCategoryName())) {
                                categoryId = categoryLists.get(i).getCategoryId();
                                mPresenter.recoverGoods(shopId, categoryId,toStr());
                            }
                        }
                        // Names are emptied after any pick and refilled only when
                        // showCategoryListNum runs again, on resume or after a successful restore.
                        categoryList.clear();
                    }
                }).create().show();
    }

    //还原成功
    @Override
    public void recoverDelGoodsListSuccess(int code, String message) {
        ToastUtil.showToastCenter("物品已还原至所选分类下架列表");
        goodsListDelAdapter.delete();
        // The local list and paging restart from page 1, and the counts and categories are fetched
        // again to reflect the restored goods.
        goodsList.clear();
        page = 1;
        mPresenter.getCategoryListNum(shopId);
        mPresenter.getDelGoosList(shopId, 1);
        cb_all_del.setChecked(false);
    }
    //还原失败
    @Override
    public void recoverDelGoodsListFailure(int code, String message) {
        // Shows the server's message; the selection and list are left as they were.
        ToastUtil.showToast(message);
    }

    //清除成功
    @Override
    public void clearDelGoodsListSuccess(int code, String message) {
        ToastUtil.showToast("清除成功");
        // Same reset and reload as after a restore, so the cleared goods disappear and the total
        // count is refreshed.
        goodsListDelAdapter.delete();
        goodsList.clear();
        page = 1;
        mPresenter.getCategoryListNum(shopId);
        mPresenter.getDelGoosList(shopId, 1);
        cb_all_del.setChecked(false);
    }
    //清除失败
    @Override
    public void clearDelGoodsListFailure(int code, String message) {
        ToastUtil.showToast(message);
    }

    //弹出自定义dialog提醒删除
    private void delete(final String id){
        // Only a confirmed tap clears; id is the shopId passed in, and toStr is evaluated at
        // confirm time, so the selection then is what gets cleared.
        CommomDialog dialog = new CommomDialog(this, 0, "清除的商品将无法找回，确定要清除吗？", new  CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.clearGoods(id,toStr());
                    dialog.dismiss();
                }
            }
        });
        // Button labels come from string resources, while the title is set directly.
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("清除提醒");
        dialog.show();
    }
    @Override
    public void showProgress() {
        super.showProgress();
        // Shows a loading dialog with the base library's loading text while the presenter works;
        // hideProgress closes it.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

}
