/*
 * Screen that lists the goods of one kind in a four-column grid. The kind id and title come from
 * the launching intent, the presenter fetches the goods, and the result either fills
 * ShareMoreAdapter or reveals an empty placeholder. Tapping a cell opens the goods detail route
 * with that item's share id. A loading dialog is open between the presenter's showProgress and
 * hideProgress calls.
 */
package com.fenvovio.idleshare.c01_composite.c01_13_share_more.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.adapter.ShareMoreAdapter;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.bean.ShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.mvp.ShareGoodsMoreContract;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.mvp.ShareGoodsMorePresenter;

import java.util.List;

/**
 * 文件描述：闲置-更多
 */

public class ShareMoreGoodsActivity extends BaseMvpActivity<ShareGoodsMorePresenter> implements ShareGoodsMoreContract.ShareGoodsMoreView {


    private TitleBarView titleBar;
    /**
     * Status bar mode read from the title bar; a value of zero or below makes initTitleBar set a
     * status alpha of 102.
     */
    protected int type = 0;


    private RecyclerView rv_share_more;//商品列表
    private String kindId = "";
    private String title = "";

    private LinearLayout ll_empty;

    private ShareMoreAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c01_13_more;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initUI must find the recycler before initData configures it, and initData
        // overwrites the title set here with the one from the intent.
        initTitleBar();
        initUI();
        initData();
    }

    @Override
    public ShareGoodsMorePresenter initPresenter() {
        return new ShareGoodsMorePresenter();
    }

    private void initData() {
        // Extras "id" and "title" are read as strings; a missing extra gives null, and that null
        // kindId is what the request then sends.
        kindId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        titleBar.setTitleMainText(title);
        mAdapter = new ShareMoreAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_share_more.setLayoutManager(gridLayoutManager);
        rv_share_more.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ShareMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ShareGoodsBean data) {
                Postcard postcard = ARouter.getInstance()
                        .build("/c01/14/ui/goodsDetail");
                // The detail screen receives the tapped item's share id under the key "goodsId".
                postcard.withString("goodsId", data.getShareId());//分享闲置商品Id
                postcard.navigation();
            }
        });
        initNet();
    }

    /**
     * 网络请求
     */
    private void initNet() {
        // Without a connection only a toast appears and no request is made, so the grid and
        // placeholder stay as the layout first shows them.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mPresenter.getMoreShareGoods(kindId);
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.share_more_titleBar);
        if (titleBar == null) return;

        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText(title)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(16.0F)
                .setLeftTextDrawable(R.drawable.im_conversation_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(ShareMoreGoodsActivity.this);
                    }
                });

    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The base class call runs first, then a loading dialog with the library's loading text is
        // opened; hideProgress closes it.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        rv_share_more = (RecyclerView) findViewById(R.id.rv_share_more);

        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
    }

    @Override
    public void getMoreShareGoods(List<ShareGoodsBean> list) {
        // A null or empty result shows the placeholder and hides the grid; the adapter is not
        // updated in that case, so earlier rows stay in it but are hidden.
        if (list == null || list.isEmpty() || list.size() < 1) {
            ll_empty.setVisibility(View.VISIBLE);
            rv_share_more.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            rv_share_more.setVisibility(View.VISIBLE);
            mAdapter.setData(list);
        }
    }

    @Override
    public void getMoreShareGoodsError(int errorCode, String errorMsg) {
        // Errors only show the message; the placeholder and grid keep their current visibility.
        ToastUtil.showToast(errorMsg);
    }
}
