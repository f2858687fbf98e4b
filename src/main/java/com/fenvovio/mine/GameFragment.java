/*
 * Fragment that gives the mine_fragment_game layout to BaseMvpFragment. initPresenter returns
 * null, so it creates no presenter, and initView does no view setup.
 */
package com.fenvovio.mine;

import android.os.Bundle;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.base.BasePresenter;

public class GameFragment extends BaseMvpFragment {

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_game;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
