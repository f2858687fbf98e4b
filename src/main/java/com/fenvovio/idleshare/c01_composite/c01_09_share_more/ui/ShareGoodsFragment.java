/*
 * Supplies a layout for a goods page and nothing more: initView runs an empty initData and
 * initPresenter returns null, so no data is loaded or bound.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.idleshare.R;

@Deprecated
public class ShareGoodsFragment extends BaseMvpFragment {
    private RecyclerView rv_share_goods;
    private boolean move = false;// 记录是否需要执行移动
    private int mIndex = 0;// 要置顶的项

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_fragment_c01_09_share_goods;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
