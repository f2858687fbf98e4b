/*
 * Runs the share screen: a one-column category list beside a three-column goods grid, both filled
 * from one goods response. On start, if the network is connected, the presenter requests
 * categories and all goods. The goods result fills the category list and shows in the grid only
 * the goods of the first category. Tapping a category highlights it, puts its name in the header
 * text, and refilters the full goods list for that category; tapping a goods item routes to the
 * goods detail page with its id.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.adapter.ShareGoodsAdapter;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.adapter.ShareGoodsTypeAdapter;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsCategory;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.mvp.ShareMoreContract;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.mvp.ShareMorePresenter;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.view.ShareGoodsCategoryItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 间壁共享会
 */
public class ShareMoreActivity extends BaseMvpActivity<ShareMorePresenter> implements ShareMoreContract.ShareMoreView {
    /**
     * Holds the title bar's status bar mode type once initTitleBar has read it. It stays 0 if the
     * title bar view is not found.
     */
    protected int type = 0;  // 状态栏模式类型
    private ShareGoodsTypeAdapter shareGoodsTypeAdapter;
    private ShareGoodsAdapter shareGoodsAdapter;
    private RecyclerView rv_share_type, rv_share_goods;
    private List<MoreGoodsBean.KindsBean> mGoodsTypes;
    /**
     * Full goods list from the latest goods result. It stays null until a non-empty goods list
     * arrives, which the category click handler checks.
     */
    private List<MoreGoodsBean.GoodsListBean> mGoodsBeans;
    /**
     * The one list object the goods adapter displays. The first-category filter and each category
     * tap both fill this same instance and pass it to setData.
     */
    private List<MoreGoodsBean.GoodsListBean> list=new ArrayList<>();
    private TitleBarView titleBar_share_more;
    private TextView tv_share_notic;
    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c01_09_share_more;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run before initData, because initData uses the RecyclerViews and the header
        // text that initUI looks up.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        initLocation();
        shareGoodsTypeAdapter = new ShareGoodsTypeAdapter(this);
        // A span count of 1 lays the categories out in a single column.
        rv_share_type.setLayoutManager(new GridLayoutManager(this, 1));
        rv_share_type.setItemAnimator(new DefaultItemAnimator());
        rv_share_type.addItemDecoration(new ShareGoodsCategoryItemDecoration());
        rv_share_type.setAdapter(shareGoodsTypeAdapter);

        shareGoodsAdapter = new ShareGoodsAdapter(this);
        // Three goods per row.
        rv_share_goods.setLayoutManager(new GridLayoutManager(this, 3));
        rv_share_goods.setItemAnimator(new DefaultItemAnimator());
        rv_share_goods.setAdapter(shareGoodsAdapter);
        shareGoodsAdapter.setOnItemClickListener(new ShareGoodsAdapter.ShareGoodsItemClickListener() {
            @Override
            public void itemClick(View v, int position, String goodsId) {
                //跳转到商品详情页面
                Postcard postcard = ARouter.getInstance().build("/c01/07/goodsDetail");
                postcard.withString("goodsId", goodsId);   // 初始化商品信息参数
                postcard.navigation();
            }
        });

        shareGoodsTypeAdapter.setOnItemClickListener(new ShareGoodsTypeAdapter.ShareGoodsTypeItemClickListener() {
            @Override
            public void itemClick(View v, int position, MoreGoodsBean.KindsBean bean) {
                tv_share_notic.setText(bean.getOneKindsName());
                shareGoodsTypeAdapter.setSelectItem(position);
                // Clearing this shared instance also empties the adapter's data, since setData
                // kept the list; the setData call below triggers the redraw. For example, with
                // goods in kinds A, B and A and a tap on A, the list ends with the two A items.
                list.clear();
                if (mGoodsBeans != null) {
                    for (MoreGoodsBean.GoodsListBean bean1:mGoodsBeans){
                        // equals is called on the tapped category's id, so that id must be
                        // non-null; a goods item with a null id simply does not match.
                        if (bean.getOneKindsId().equals(bean1.getOneKindsId())){
                            list.add(bean1);
                        }
                    }
                }
                shareGoodsAdapter.setData(list);
            }
        });

    }

    private void initLocation() {
        // Without a connection only a toast is shown and neither request is made, so both lists
        // stay empty.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        mPresenter.getOption();
        mPresenter.getPoolAllGoods();
    }


    /**
     * 所有事件的初始化
     */
    private void initListener() {

    }

    private void initTitleBar() {
        titleBar_share_more = (TitleBarView) findViewById(R.id.titleBar_share_more);
        if (titleBar_share_more == null) return;

        // Stores the mode type in the field and, when it is zero or less, sets the status bar
        // alpha to 102.
        if ((type = titleBar_share_more.getStatusBarModeType()) <= 0) {
            titleBar_share_more.setStatusAlpha(102);
        }
        titleBar_share_more.setTitleMainText("邻里共享会")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(16f)
                .setLeftTextDrawable(R.drawable.idleshare_back_2)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this activity through AppManager's finishActivity for this class.
                        AppManager.getAppManager().finishActivity(ShareMoreActivity.class);
                    }
                });
    }

    private void initUI() {
        rv_share_type = findViewById(R.id.rv_share_type);
        tv_share_notic = findViewById(R.id.tv_share_notic);
        rv_share_goods = findViewById(R.id.rv_share_goods);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows a loading dialog with the base library's loading string; hideProgress closes it
        // with finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public ShareMorePresenter initPresenter() {
        return new ShareMorePresenter();
    }

    /**
     * 获取共享圈类目
     */
    @Override
    public void getOption(List<MoreGoodsCategory> optionList) {
        if (optionList == null || optionList.isEmpty()) return;
    }

    @Override
    public void getOptionError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * 查询共享圈下的全部商品
     */
    @Override
    public void getPoolAllGoods(MoreGoodsBean goodsBean) {
        if (goodsBean == null) return;
        // The first category's name goes into the header text, matching the selection index 0 that
        // the category adapter starts with.
        if (goodsBean.getKinds() != null && goodsBean.getKinds().size() > 0) {
            tv_share_notic.setText(goodsBean.getKinds().get(0).getOneKindsName());
            mGoodsTypes = goodsBean.getKinds();
            shareGoodsTypeAdapter.setData(goodsBean.getKinds());
        }
        if (goodsBean.getGoodsList() != null && goodsBean.getGoodsList().size() > 0) {
            // Goods filtering reads mGoodsTypes.get(0), so goods are only filtered when at least
            // one category is known.
            mGoodsBeans = goodsBean.getGoodsList();
            for (MoreGoodsBean.GoodsListBean bean:mGoodsBeans){
                if (mGoodsTypes != null && mGoodsTypes.size() > 0 && mGoodsTypes.get(0).getOneKindsId().equals(bean.getOneKindsId())){
                    list.add(bean);
                }
            }
            // If no goods match the first category, the grid is given an empty list. If the goods
            // list is empty or null, setData is not called and the grid keeps what it had.
            shareGoodsAdapter.setData(list);
        }
    }

    @Override
    public void getPoolAllGoodsError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
