/*
 * Shows a fragment built from the fragment_neighbor_life layout, and its only setup is the title
 * bar. initView finds the bar, then hands off through initData to initTitleBar, which sets it up.
 * The left text opens a screen through ARouter, while the right text gets a click listener whose
 * body is empty. No presenter is used, so initPresenter returns null.
 */
package com.fenvovio.module;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;

@Deprecated
public class NeighborhoodlifeFragment extends BaseMvpFragment {
    private static final String LXF_TOKEN = "YOUR_LXF_TOKEN";

    private static final String WH_TOKEN = "YOUR_WH_TOKEN";
    private Context mContext;
    private TitleBarView titleBar;

    //头部状态
    protected int type = 0;

    /**
     * Stores the context handed in on attach in mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_neighbor_life;
    }

    /**
     * The bar is looked up before initData runs, because initTitleBar only sets up the bar when
     * this lookup found a view.
     */
    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        titleBar = (TitleBarView) contentView.findViewById(R.id.titleBar_main);

        initData();
    }

    private void initData() {
        initTitleBar();
    }

    private void initTitleBar() {
        if (titleBar != null) {
            // Reads the bar's status bar mode into type, and the alpha below is applied only when
            // that value is zero or negative.
            type = titleBar.getStatusBarModeType();
            //设置状态栏透明
            if (type <= 0) {
                titleBar.setStatusAlpha(102);
            }
            // Each setter returns the bar, so the left and right text, colour, icon and listeners
            // are set in one chain.
            titleBar.setLeftText("身份未认证")
                    .setLeftTextColor(Color.BLACK)
                    .setLeftTextDrawable(R.drawable.mine_bind_house_address)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Navigates by route path string, so this text must match the path
                            // registered for the target screen.
                            ARouter.getInstance().build("/a04/01/ui/CircleHomeActivity").navigation();
                        }
                    })
                    .setRightText("群聊")
                    .setRightTextColor(Color.BLACK)
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
    }

}
