/*
 * Shows one shop category's goods in on-sale and off-shelf tabs, with keyword search, paged
 * loading and a batch mode for listing, delisting, moving or deleting the selected goods. Clicks
 * call the presenter, and results come back through the view callbacks, which fill goodsList and
 * hand it to the adapter. The state they share is statusType (the tab), page and searchName (the
 * current request), goodsList, and GoodsListAdapter.hasSelected, a static collection of positions
 * into goodsList. Every full reload clears the selection and goodsList first, then requests page
 * 1, so that stored positions never point into a stale list.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.SearchEditText;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.adapter.GoodsListAdapter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.MoveBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.SearchBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp.GoodsListContract;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp.GoodsListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商品管理-商品列表
 */
public class GoodsListActivity extends BaseMvpActivity<GoodsListPresenter> implements GoodsListContract.GoodsListView{


    //标题栏
    private TitleBarView toolbar_goods_list;
    //搜索商品
    private SearchEditText et_search;
    /**
     * Clear button for the search box; the text watcher shows it only while the box holds text.
     */
    private ImageView iv_goods_del;
    //在售
    private TextView tv_on;
    //下架
    private TextView tv_off;
    //批量操作
    private TextView tv_batch;
    /**
     * Shown in place of tv_batch while batch mode is on; clicking it leaves batch mode through
     * resetSate.
     */
    private TextView tv_batch_exit;
    //刷新加载
    private SmartRefreshLayout sm_refresh_goods;
    //商品列表
    private RecyclerView rv_goods;
    //多选全选
    private View view_line;
    /**
     * Select-all row, visible only in batch mode; its click handler toggles isAll and cb_all
     * together.
     */
    private RelativeLayout ll_cb;
    /**
     * Checked state is set only from code, in the select-all handler and in resetSate, mirroring
     * isAll.
     */
    public  CheckBox cb_all;
    //底部上架，移动，下架，删除
    private FrameLayout fl_bottom;
    //添加商品
    private Button btn_add_goods;
    /**
     * The bottom bar shows only one of rl_on and rl_off, chosen by the tab: on-sale goods can be
     * delisted and off-shelf goods can be listed.
     */
    private RelativeLayout rl_on;
    private RelativeLayout rl_off;
    private RelativeLayout rl_move;
    private RelativeLayout rl_del;
    //空数据
    private LinearLayout ll_empty;
    //适配器
    private GoodsListAdapter goodsListAdapter;



    //标题栏状态栏模式
    protected int type = 0;
    //用来选择当前状态，0：在售，1：下架，用来告诉网络请求goodsStatus字段
    private int statusType = 0;
    /**
     * 1-based page of the current list or search; load-more increments it, and every reload or new
     * search sets it back to 1.
     */
    private int page = 1;
    //当前搜索关键字，为空时加载普通列表
    private String searchName = "";
    //0：上架；1：下架；2：删除
    private int goodsType = -1;
    //店铺ID
    private String shopId = "";
    //商品分类ID
    private String categoryId="";
    //商品分类名称
    private String categoryName = "";
    //移动目标分类ID
    private  String newCategoryId = "";
    //是否全选
    private boolean isAll = false;
    //商品分类名称列表
    private List<String> categoryList = new ArrayList<>();
    //商品分类列表（包括ID等内容）
    private List<CategoryListNumBean.CategoryListBean> categoryLists = new ArrayList<>();
    //商品列表
    private List<SearchBean.GoodsListBean> goodsList = new ArrayList<>();

    /**
     * A null token, for example when no view has focus, is ignored rather than passed to the input
     * manager.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d11_02_goods_list;
    }

    /**
     * The order matters: initTitleBar creates btn_add_goods and initUI finds the views, both of
     * which initListener uses, and initData creates the adapter that resetSate and
     * changeEditStatus later rely on.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();

        initUI();

        initListener();

        initData();
    }


    @Override
    public GoodsListPresenter initPresenter() {
        return new GoodsListPresenter();
    }

    /**
     * Reads shop, category ID and category name from the launching intent; if an extra is missing
     * the field becomes null, and that null is passed on to every presenter request.
     */
    private void initData(){
        shopId = getIntent().getStringExtra("shopId");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        toolbar_goods_list.setTitleMainText(categoryName);

        // The adapter gets its rows later from setData in the result callbacks; nothing is loaded
        // here, because the first request is sent from onResume.
        goodsListAdapter = new GoodsListAdapter(GoodsListActivity.this);
        rv_goods.setLayoutManager(new LinearLayoutManager(rv_goods.getContext()));
        rv_goods.setAdapter(goodsListAdapter);

        // Edit opens the goods edit screen with the tapped item's ID and name plus this screen's
        // shop and category, so the editor works in the same category context.
        goodsListAdapter.setOnBtnClickListener(new GoodsListAdapter.GoodsListBtnClickListener() {
            @Override
            public void editBtnClick(View view, int position,String goodId,String goodName) {
                ARouter.getInstance()
                        .build("/d11/04/ui/GoodsEditActivity")
                        .withString("shopId",shopId)
                        .withString("categoryId",categoryId)
                        .withString("goodName",goodName)
                        .withString("goodId",goodId)
                        .withString("categoryName",categoryName)
                        .navigation();
            }
        });

        //加载更多
        sm_refresh_goods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter grows here; the tab, search and refresh requests set it back
                // to 1, and load-more keeps the current search when one is active.
                page=page+1;
                // With a non-empty searchName the next page comes from the search endpoint with
                // the same keyword; otherwise it comes from the plain list.
                if (TextUtils.isEmpty(searchName)){
                    mPresenter.getGoosList(shopId,categoryId,statusType,page);
                }else{
                    mPresenter.searchGoosList(shopId,searchName,categoryId,statusType,page);
                }
            }
        });
    }

    private void initListener() {
        //搜索按钮监听
        et_search.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            // Starts a new search from page 1: selection, adapter rows, goodsList and batch mode
            // are all reset before the request, so results never mix with the previous list.
            @Override
            public void onSearchClick(View view) {
                String name = et_search.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and
                // sends no request.
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showToast("搜索内容不能为空");
                }else{
                    iv_goods_del.setVisibility(View.VISIBLE);
                    //清空选中状态
                    GoodsListAdapter.hasSelected.clear();
                    goodsListAdapter.clearData();
                    goodsList.clear();
                    resetSate();
                    page = 1;
                    // Stored so that later load-more calls keep searching; it is not cleared when
                    // the search box is emptied, only by a tab switch, onResume or a finished
                    // batch or move action.
                    searchName = name;
                    mPresenter.searchGoosList(shopId,name,categoryId,statusType,1);
                }
            }
        });

        //动态监听搜索框文字变化
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            //动态显示隐藏删除按钮
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including the setText("") from the clear button, so the
                // clear button hides itself as the box empties.
                String tempName = charSequence.toString();
                if (TextUtils.isEmpty(tempName)){
                    iv_goods_del.setVisibility(View.GONE);
                }else{
                    iv_goods_del.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //在售
        tv_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the on-sale tab and reloads page 1 of the plain list, dropping any
                // active search and selection.
                statusType = 0;
                //重置状态
                tv_on.setTextColor(Color.parseColor("#FF8900"));
                tv_off.setTextColor(Color.parseColor("#999999"));
                tv_on.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape1);
                tv_off.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape2);
                if (fl_bottom.getVisibility() == View.VISIBLE){
                    rl_on.setVisibility(View.GONE);
                    rl_off.setVisibility(View.VISIBLE);
                }

                //清空选中状态
                GoodsListAdapter.hasSelected.clear();
                goodsListAdapter.clearData();
                goodsList.clear();
                resetSate();
                page = 1;
                searchName = "";
                mPresenter.getGoosList(shopId,categoryId,statusType,1);
            }
        });

        //下架
        tv_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the on-sale tab, but with statusType 1, so the plain list request asks
                // for off-shelf goods.
                statusType = 1;
                //重置状态
                tv_off.setTextColor(Color.parseColor("#FF8900"));
                tv_on.setTextColor(Color.parseColor("#999999"));
                tv_off.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape1);
                tv_on.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape2);
                if (fl_bottom.getVisibility() == View.VISIBLE){
                    rl_on.setVisibility(View.VISIBLE);
                    rl_off.setVisibility(View.GONE);
                }

                //清空选中状态
                GoodsListAdapter.hasSelected.clear();
                goodsListAdapter.clearData();
                goodsList.clear();
                resetSate();
                page = 1;
                searchName = "";
                mPresenter.getGoosList(shopId,categoryId,statusType,1);
            }
        });

        //点击批量操作文字
        tv_batch.setOnClickListener(new View.OnClickListener() {
            // Enters batch mode: the adapter switches to its editable rows, the add button and
            // divider hide, and the select-all row and bottom action bar appear.
            @Override
            public void onClick(View v) {
                //商品列表可编辑
                changeEditStatus(true);
                //上，下，移动，删除
                tv_batch.setVisibility(View.GONE);
                tv_batch_exit.setVisibility(View.VISIBLE);
                btn_add_goods.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                ll_cb.setVisibility(View.VISIBLE);
                fl_bottom.setVisibility(View.VISIBLE);

                //控制上下架显示隐藏
                if (statusType == 0){
                    rl_on.setVisibility(View.GONE);
                    rl_off.setVisibility(View.VISIBLE);
                }else if(statusType == 1){
                    rl_on.setVisibility(View.VISIBLE);
                    rl_off.setVisibility(View.GONE);
                }

                // Gives the refresh layout a 48dp bottom margin while the bottom bar is shown;
                // resetSate removes it again through deleteGoodsView.
                addGoodsView();
            }
        });

        //退出批量操作
        tv_batch_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSate();
            }
        });

        //全选按钮
        ll_cb.setOnClickListener(new View.OnClickListener() {
            // isAll, not the real contents of hasSelected, decides whether this click selects or
            // clears, so a second click undoes select-all; with an empty list only a toast is
            // shown.
            @Override
            public void onClick(View v) {
                if (goodsList.size() == 0){
                    ToastUtil.showToast("暂无商品");
                }else{
                    if (!isAll) {
                        isAll = true;
                        cb_all.setChecked(true);
                        selectAll();
                    } else {
                        isAll = false;
                        cb_all.setChecked(false);
                        cancelAll();
                    }
                }
            }
        });

        //上架
        rl_on.setOnClickListener(new View.OnClickListener() {
            // toStr is empty when nothing is selected, and then no request is sent; goodsType
            // records the action so batchGoodsSuccess can choose its toast.
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(toStr())){
                    ToastUtil.showToast("您还没有选择商品哦");
                }else{
                    mPresenter.batchGoods(shopId,categoryId,toStr(),0);
                    goodsType = 0;
                }
            }
        });

        //下架
        rl_off.setOnClickListener(new View.OnClickListener() {
            // Mirrors the list-on button with operation code 1 for the selected on-sale goods.
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(toStr())){
                    ToastUtil.showToast("您还没有选择商品哦");
                }else{
                    mPresenter.batchGoods(shopId,categoryId,toStr(),1);
                    goodsType = 1;
                }
            }
        });

        //移动
        rl_move.setOnClickListener(new View.OnClickListener() {
            // Moving needs a target, so instead of calling the presenter directly it opens the
            // category picker, which sends the request after a category is chosen.
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(toStr())){
                    ToastUtil.showToast("您还没有选择商品哦");
                }else{
                    //选择目标分类
                    showCategory();
                }
            }
        });

        //删除
        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is confirmed first; the request is sent, and goodsType set, only when
                // the dialog reports confirm as true.
                if(TextUtils.isEmpty(toStr())){
                    ToastUtil.showToast("您还没有选择商品哦");
                }else{
                    CommomDialog dialog = new CommomDialog(GoodsListActivity.this, 0, "确认要删除商品吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                mPresenter.batchGoods(shopId,categoryId,toStr(),2);
                                goodsType = 2;
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                    dialog.setPositiveButton(getResources().getString(R.string.text_sure));
                    dialog.setTitle("删除提醒");
                    dialog.show();
                }
            }
        });

        //删除搜索框内容
        iv_goods_del.setOnClickListener(new NoDoubleClickListener() {
            // Only empties the box and keeps the cursor there; the list is not reloaded and
            // searchName keeps the last keyword.
            @Override
            protected void onNoDoubleClick(View v) {
                et_search.setText("");
                et_search.setCursorVisible(true);
                et_search.setFocusable(true);
                et_search.setSelection(et_search.getText().toString().length());
                iv_goods_del.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Returns early, before any listener is set, when the layout has no title bar; btn_add_goods
     * then stays null.
     */
    private void initTitleBar() {
        toolbar_goods_list = (TitleBarView) findViewById(R.id.toolbar_goods_list);
        if (toolbar_goods_list == null) {
            return;
        }
        type =  toolbar_goods_list.getStatusBarModeType();
        // A status bar mode type of zero or below gets a fixed alpha of 102 out of 255.
        if (type<=0){
            toolbar_goods_list.setStatusAlpha(102);
        }

        // The right action is an inflated layout whose btn_save button is reused as the add-goods
        // button; it is inflated without a parent because the title bar attaches it through
        // ViewAction.
        LinearLayout liner = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodmarket_action_d11_01, null, false);
        btn_add_goods = (Button) liner.findViewById(R.id.btn_save);
        btn_add_goods.setText("添加商品");

        toolbar_goods_list.setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before finishing, the back handler restores the non-batch buttons and
                        // hides the bottom bar.
                        tv_batch.setVisibility(View.VISIBLE);
                        btn_add_goods.setVisibility(View.VISIBLE);
                        tv_batch_exit.setVisibility(View.GONE);
                        if (fl_bottom.getVisibility() == View.VISIBLE){
                            fl_bottom.setVisibility(View.GONE);
                        }

                        // Result code 10 is handed to the launching screen before finish.
                        setResult(10);
                        finish();
                    }
                })
                .addRightAction(toolbar_goods_list.new ViewAction(liner));

        //添加商品
        btn_add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add goods opens the scan screen with the same shop and category.
                ARouter.getInstance()
                        .build("/d11/03/ui/GoodsScanActivity")
                        .withString("shopId",shopId)
                        .withString("categoryId",categoryId)
                        .withString("categoryName",categoryName)
                        .navigation();
            }
        });

    }

    /**
     * Finds only the body views; the title bar and add button come from initTitleBar.
     */
    private void initUI() {
        et_search = (SearchEditText) findViewById(R.id.et_search);
        iv_goods_del = (ImageView) findViewById(R.id.iv_goods_del);
        tv_on = (TextView) findViewById(R.id.tv_on);
        tv_off = (TextView) findViewById(R.id.tv_off);
        tv_batch = (TextView) findViewById(R.id.tv_batch);
        tv_batch_exit = (TextView) findViewById(R.id.tv_batch_exit);
        sm_refresh_goods = (SmartRefreshLayout) findViewById(R.id.sm_refresh_goods);
        rv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        view_line = findViewById(R.id.view_line);
        ll_cb = (RelativeLayout) findViewById(R.id.ll_cb);
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        fl_bottom = (FrameLayout) findViewById(R.id.fl_bottom);
        rl_on = (RelativeLayout) findViewById(R.id.rl_on);
        rl_off = (RelativeLayout) findViewById(R.id.rl_off);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_del = (RelativeLayout) findViewById(R.id.rl_del);

    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * on-screen rectangle; in that case focus is also cleared. Edge pixels count as outside.
     * Example: a 100x40 box at window position (10,200) keeps focus for a touch at (50,220) but
     * loses it for one at (50,250).
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Window coordinates are used so that they match the activity-level touch coordinates
            // passed in from dispatchTouchEvent.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same on-sale tab look and statusType as the on-sale tab click, but sends no
     * request; onResume uses it before its own reload.
     */
    private void resetOnSate(){
        statusType = 0;
        tv_on.setTextColor(Color.parseColor("#FF8900"));
        tv_off.setTextColor(Color.parseColor("#999999"));
        tv_on.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape1);
        tv_off.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape2);
        if (fl_bottom.getVisibility() == View.VISIBLE){
            rl_on.setVisibility(View.GONE);
            rl_off.setVisibility(View.VISIBLE);
        }

    }

    //重置状态
    private void resetSate() {
        // Leaves batch mode: rows stop being editable, the normal buttons return, select-all is
        // unchecked, the selection is cleared and the bottom margin is removed. It is called
        // before every reload and after batch actions.
        changeEditStatus(false);
        tv_batch.setVisibility(View.VISIBLE);
        tv_batch_exit.setVisibility(View.GONE);
        btn_add_goods.setVisibility(View.VISIBLE);
        view_line.setVisibility(View.VISIBLE);
        ll_cb.setVisibility(View.GONE);
        fl_bottom.setVisibility(View.GONE);
        isAll = false;
        cb_all.setChecked(false);
        cancelAll();
        deleteGoodsView();
    }

    /**
     * 全部选中
     */
    public void selectAll() {
        // Marks every position from 0 to goodsList.size()-1; for example, 3 loaded goods give
        // positions 0, 1 and 2.
        for(int i =0;i<goodsList.size();i++){
            GoodsListAdapter.hasSelected.add(i);
            goodsListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 全部取消
     */
    public void cancelAll() {
        // Clears the shared selection and redraws the rows.
        for(int i =0;i<goodsList.size();i++){
            GoodsListAdapter.hasSelected.clear();
            goodsListAdapter.notifyDataSetChanged();
        }
    }

    //改变商品列表编辑状态
    public void changeEditStatus(boolean isEdit) {
        // Switches the adapter between normal and editable rows and redraws every row to match.
        goodsListAdapter.setEdit(isEdit);
        goodsListAdapter.notifyDataSetChanged();
    }

    protected void addGoodsView() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sm_refresh_goods.getLayoutParams();
        // Converts 48dp to pixels, rounded to nearest; for example, a density of 2.0 gives
        // (int)(96 + 0.5) = 96px.
        int marginBottom = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, marginBottom);
        sm_refresh_goods.setLayoutParams(lp);
    }

    /**
     * 取消底部边距
     */
    protected void deleteGoodsView() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sm_refresh_goods.getLayoutParams();
        // Works out to 0px at any density, because the dp value is 0 and the 0.5 is truncated
        // away.
        int marginBottom = (int) (0 * getResources().getDisplayMetrics().density + 0.5f);
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, marginBottom);
        sm_refresh_goods.setLayoutParams(lp);
    }




    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only at touch-down, so tapping outside a focused text field hides the keyboard
        // before the event is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showProgress() {
        // The loading dialog is added on top of whatever the base class does for progress, and
        // hideProgress closes it with finishDialog.
        super.showProgress();
        createLoadingDialog("加载数据中...");

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断网络是否可用
        if (!NetUtils.isConnected(GoodsListActivity.this)) {
            ToastUtil.showToast("当网络不可用");
        }else{
            resetOnSate();
            GoodsListAdapter.hasSelected.clear();
            resetSate();
            goodsList.clear();
            categoryLists.clear();
            categoryList.clear();
            mPresenter.getCategoryListNum(shopId);
            page = 1;
            searchName = "";
            mPresenter.getGoosList(shopId,categoryId,statusType,1);
        }
    }


    @Override
    public void showCategoryListNum(CategoryListNumBean bean) {
        // categoryLists is replaced by the bean's own list, and categoryList is rebuilt with the
        // names in the same order, which the move picker later matches by name.
        categoryLists.clear();
        categoryList.clear();
        categoryLists = bean.getCategoryList();
        for (int i = 0;i<bean.getCategoryList().size();i++){
            CategoryListNumBean.CategoryListBean temp = bean.getCategoryList().get(i);
            categoryList.add(temp.getCategoryName());
        }
    }

    @Override
    public void getGoosList(SearchBean bean) {
        // Ends the load-more animation first, updates both tab counters from the response, and
        // assumes the view is non-empty until shown otherwise.
        sm_refresh_goods.finishLoadMore();
        tv_on.setText("在售("+bean.getGoodsUpNum()+")");
        tv_off.setText("下架("+bean.getGoodsDownNum()+")");
        ll_empty.setVisibility(View.GONE);
        sm_refresh_goods.setVisibility(View.VISIBLE);
        sm_refresh_goods.setEnableLoadMore(true);
        // A reported page size under 20 is treated as the last page, so load-more is turned off.
        // Example: page size 12 with 12 goods appends them and stops paging, while page size 0
        // with no goods shows the empty view instead of the list.
        if (bean.getPageSize()<20){
            sm_refresh_goods.setEnableLoadMore(false);
            if (bean.getGoodsList().size() == 0){
                ll_empty.setVisibility(View.VISIBLE);
                sm_refresh_goods.setVisibility(View.GONE);
                return;
            }
        }
        // Results are appended, so callers must clear goodsList before requesting page 1, as every
        // reload path does.
        goodsList.addAll(bean.getGoodsList());
        goodsListAdapter.setData(goodsList);
    }

    @Override
    public void searchGoosList(SearchBean bean) {
        // The empty view here depends on the total count, not the size of this page; a null bean
        // only ends the loading animation.
        sm_refresh_goods.finishLoadMore();
        if(bean!=null){
            // The first search page replaces whatever the adapter held; later pages append. The
            // adapter holds goodsList itself, so clearing it on a later page would drop the rows
            // already shown.
            if (page == 1) {
                goodsListAdapter.clearData();
            }
            tv_on.setText("在售("+bean.getGoodsUpNum()+")");
            tv_off.setText("下架("+bean.getGoodsDownNum()+")");
            ll_empty.setVisibility(View.GONE);
            sm_refresh_goods.setVisibility(View.VISIBLE);
            sm_refresh_goods.setEnableLoadMore(true);
            if (bean.getPageSize()<20){
                sm_refresh_goods.setEnableLoadMore(false);
                if (bean.getTotalCount() == 0){
                    ll_empty.setVisibility(View.VISIBLE);
                    sm_refresh_goods.setVisibility(View.GONE);
                    return;
                }
            }
            goodsList.addAll(bean.getGoodsList());
            goodsListAdapter.setData(goodsList);
        }
    }

    @Override
    public void batchGoodsSuccess(int code, String msg) {
        resetSate();
        if(goodsType == 0){
            ToastUtil.showToast("上架成功");
        }else if (goodsType == 1){
            ToastUtil.showToast("下架成功");
        }else if (goodsType == 2){
            ToastUtil.showToast("删除成功");
        }
        goodsListAdapter.delete();
        goodsList.clear();
        mPresenter.getCategoryListNum(shopId);
        page = 1;
        searchName = "";
        mPresenter.getGoosList(shopId,categoryId,statusType,1);
    }

    @Override
    public void batchGoodsFailure(int code, String msg) {
        // Shows the server message; batch mode and the selection stay as they were, so the user
        // can retry.
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * The picker offers the category names, starting at index 1, and on confirm the chosen name is
     * looked up in categoryLists to find its ID for the move request.
     */
    private void showCategory(){
        new CommonPickerDialog.Builder(this)
                .setData(categoryList)
                .setSelection(1)
                .setTitle("移动至")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String str) {
                        // Each category whose name equals the chosen one sends its own move
                        // request with the current selection.
                        for(int i = 0;i<categoryLists.size();i++){
                            if(str.equals(categoryLists.get(i).getCategoryName())){
                                newCategoryId = categoryLists.get(i).getCategoryId();
                                mPresenter.moveGoods(shopId,categoryId,toStr(),newCategoryId,categoryName);
                            }
                        }

                        // The names are cleared after every pick; they are filled again only when
                        // showCategoryListNum next runs, for example after a successful move or in
                        // onResume.
                        categoryList.clear();
                    }
                })
                .create().show();
    }

    @Override
    public void moveGoodsSuccess(MoveBean bean) {
            ToastUtil.showToast("移动成功");
            resetSate();
            goodsListAdapter.delete();
            goodsList.clear();
            mPresenter.getCategoryListNum(shopId);
            page = 1;
            searchName = "";
            mPresenter.getGoosList(shopId,categoryId,statusType,1);
    }

    @Override
    public void moveGoodsFailure(int code, String msg) {
        // Shows the server message and keeps batch mode and the selection.
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Joins the IDs of the selected goods, in selection order, with commas and no spaces; returns
     * an empty string when nothing is selected, which every action button treats as no selection.
     */
    public String toStr(){
        //如果adapter设置中有选中项
        if (GoodsListAdapter.hasSelected != null && GoodsListAdapter.hasSelected.size() > 0) {
            StringBuffer result = new StringBuffer();
            for(int i = 0;i<GoodsListAdapter.hasSelected.size();i++){
                // Each entry of hasSelected is a position into goodsList; for example, entries 0
                // and 2 over IDs a, b and c give "a,c", and goods with a null ID are skipped.
                String goodsTemp = goodsList.get(GoodsListAdapter.hasSelected.get(i)).getGoodId();
                if(goodsTemp!=null){
                    //如果已选择字符串不为空
                    if (result.length() > 0) {
                        //已有内容时先加逗号分隔
                        result.append(",");
                        result.append(goodsTemp);
                    } else {
                        result.append(goodsTemp);
                    }
                }
            }
            return result.toString();
        }
        return "";
    }
}
