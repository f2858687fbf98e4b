/*
 * Shows a user's red flower details: avatar, nick name, building, earned and given totals, level
 * icon and a history list. initViews sets up the title bar, then finds the views, then runs
 * initData. initData reads the "userId" extra, attaches RedRecordAdapter and, when online, asks
 * RedRecordPresenter for the record. The presenter calls showProgress and hideProgress around the
 * request, then showRedRecord or showRedRecordError with the result.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.adapter.RedRecordAdapter;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.bean.RedFlower;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.mvp.RedRecordContract;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.mvp.RedRecordPresenter;

public class RedDetailsActivity extends BaseMvpActivity<RedRecordPresenter> implements RedRecordContract.RedRecordView {

    /**
     * Status bar mode read from the title bar; a value of 0 or less makes initTitleBar set the
     * status alpha to 102.
     */
    protected int type = 0;
    private TitleBarView toolbar_red_details;
    private TextView tv_nickname, tv_build_num, tv_total;
    private CircleImageView iv_head_img;
    private ImageView iv_level;
    private RecyclerView rv_red_list;
    private RedRecordAdapter mRedRecordAdapter;

    /**
     * User id from the "userId" extra. It is used both for the request and as the target when the
     * avatar is tapped, and the extra may be null.
     */
    private String id_2 = "";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_red_details;
    }

    @Override
    public RedRecordPresenter initPresenter() {
        return new RedRecordPresenter();
    }

    /**
     * Adds a loading dialog to the base progress behavior; the presenter calls this right before
     * the request is sent.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    /**
     * Dismisses the loading dialog; the presenter calls this before delivering either the record
     * or the error.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initData uses rv_red_list, which initUI looks up first.
        initTitleBar();
        initUI();
        initData();
    }

    private void initTitleBar() {
        toolbar_red_details = findViewById(R.id.toolbar_red_details);
        // A layout without this toolbar skips all title bar setup.
        if (toolbar_red_details == null) {
            return;
        }
        type = toolbar_red_details.getStatusBarModeType();
        if (type > 0) {
        } else {
            toolbar_red_details.setStatusAlpha(102);
        }
        toolbar_red_details.setTitleMainText("红花详情")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left arrow simply closes the screen.
                        finish();
                    }
                });
    }

    private void initUI() {
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_build_num = findViewById(R.id.tv_build_num);
        tv_total = findViewById(R.id.tv_total);
        iv_head_img = findViewById(R.id.iv_head_img);
        iv_level = findViewById(R.id.iv_level);
        rv_red_list = findViewById(R.id.rv_red_list);
        iv_head_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads id_2 at click time, so the id loaded in initData is the one used.
                CommonToPersonalIndexUtils.getInstance().go(id_2);
            }
        });
    }

    private void initData() {
        id_2 = getIntent().getStringExtra("userId");
        // The adapter is attached before the network check, so the list exists, empty, even when
        // no request is made.
        rv_red_list.setLayoutManager(new LinearLayoutManager(this));
        mRedRecordAdapter = new RedRecordAdapter(this);
        rv_red_list.setAdapter(mRedRecordAdapter);

        // Without a connection only a toast is shown, and no request is sent.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // Android's TextUtils.isEmpty treats null and "" alike, so a missing extra sends no
        // request.
        if (!TextUtils.isEmpty(id_2)) {
            mPresenter.getRedRecord(id_2);
        }

    }


    @Override
    public void showRedRecord(RedFlower data) {
        // A null record leaves the header and list as they were.
        if (data == null) {
            return;
        }
        // Avatar URL is the server resource prefix followed by the relative avatarUri.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + data.getAvatarUri(), iv_head_img);
        tv_nickname.setText(data.getNickName());
        // An empty building hides its view, and a later non-empty value makes it visible again.
        if (TextUtils.isEmpty(data.getBuilding())) {
            tv_build_num.setVisibility(View.GONE);
        } else {
            tv_build_num.setVisibility(View.VISIBLE);
            tv_build_num.setText(data.getBuilding());
        }
        // For example, earnRedNum 12 and giveRedNum 3 produce "获得红花12朵，赠出3朵".
        tv_total.setText("获得红花" + data.getEarnRedNum() + "朵，赠出" + data.getGiveRedNum() + "朵");
        iv_level.setImageResource(RankUtils.getInstance().getImage(data.getRank()));
        // Only a non-empty history replaces the adapter data; a null or empty list keeps whatever
        // rows were shown before.
        if (data.getHistoryList() != null && data.getHistoryList().size() > 0) {
            mRedRecordAdapter.setData(data.getHistoryList());
        }


    }

    @Override
    public void showRedRecordError(int code, String errorInfo) {
        // Only the message is shown to the user; the code is not displayed.
        ToastUtil.showToast(errorInfo);
    }


}
