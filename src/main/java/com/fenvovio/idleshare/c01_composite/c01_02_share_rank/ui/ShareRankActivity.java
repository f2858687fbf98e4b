/*
 * The share ranking screen. initViews sets up the title bar, the views and the adapter in that
 * order. Every onResume requests both the census and the ranking again when the network is
 * available. The presenter calls back into getCensus to fill the statistics header and into
 * getShareRank to fill the user's own summary and the ranked list. A scroll listener fades the
 * title bar in over the top image and swaps its icon and title once it is nearly opaque.
 */
package com.fenvovio.idleshare.c01_composite.c01_02_share_rank.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.adapter.ShareRankAdapter;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean.ShareCountBean;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean.ShareRankBean;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.mvp.ShareRankContract;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.mvp.ShareRankPresenter;

/**
 * 共享榜
 */
public class ShareRankActivity extends BaseMvpActivity<ShareRankPresenter> implements
        ShareRankContract.ShareRankView, View.OnClickListener {

    /**
     * Status bar mode read from the title bar; a value of 0 or below makes initTitleBar set the
     * status alpha to 102.
     */
    protected int type = 0;
    private NestedScrollView sl_root;
    private ImageView iv_top;
    private TextView tv_rank_percentum;
    private TextView tv_people;
    private TextView tv_wupin;
    private TextView tv_help_num;
    private RecyclerView rv_rank_list;
    private TitleBarView titleBar_share_rank;

    private TextView tv_share_btn;

    private ShareRankAdapter shareRankAdapter;

    /**
     * The top image height in pixels, used as the scroll distance at which the title bar becomes
     * fully opaque; it is set in initUI before the scroll listener can run.
     */
    private double mImageHeight = 0;

    private CircleImageView iv_head_img;
    private ImageView iv_level;
    private TextView tv_rank;
    private TextView tv_total;


    /**
     * Must run after initUI, because it uses iv_top and rv_rank_list, which initUI assigns.
     */
    private void initData() {
        iv_top.setImageResource(R.drawable.idleshare_rank_bg);
        rv_rank_list.setLayoutManager(new LinearLayoutManager(this));
        shareRankAdapter = new ShareRankAdapter(this);
        rv_rank_list.setAdapter(shareRankAdapter);
        // With nested scrolling off, the list moves together with the outer NestedScrollView
        // instead of scrolling on its own.
        rv_rank_list.setNestedScrollingEnabled(false);
        shareRankAdapter.setOnItemClickListener(new ShareRankAdapter.ShareRankItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // The tapped entry's user id is passed under the key "shareId".
                ARouter.getInstance().build("/c01/03/ui/TaShareActivity").withString("shareId", id).navigation();
            }
        });

    }

    /**
     * Runs on every onResume, so coming back to the screen reloads both sections; without a
     * connection it shows a toast and sends no request.
     */
    private void initLocation() {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        mPresenter.getCensus();
        mPresenter.getShareRank();
    }

    private void initTitleBar() {
        titleBar_share_rank = (TitleBarView) findViewById(R.id.titleBar_share_rank);
        // If the layout has no such view, the rest of the title bar setup is skipped.
        if (titleBar_share_rank == null) return;
        type = titleBar_share_rank.getStatusBarModeType();
        if (type <= 0) {
            titleBar_share_rank.setStatusAlpha(102);
        }
        titleBar_share_rank.setLeftTextDrawable(R.drawable.idleshare_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(ShareRankActivity.class);
                    }
                });
    }

    private void initUI() {
        sl_root = (NestedScrollView) findViewById(R.id.sl_root);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        tv_rank_percentum = (TextView) findViewById(R.id.tv_rank_percentum);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_wupin = (TextView) findViewById(R.id.tv_wupin);
        tv_help_num = (TextView) findViewById(R.id.tv_help_num);
        rv_rank_list = (RecyclerView) findViewById(R.id.rv_rank_list);

        iv_head_img = (CircleImageView) findViewById(R.id.iv_head_img);
        iv_level = (ImageView) findViewById(R.id.iv_level);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_share_btn = (TextView) findViewById(R.id.tv_share_btn);

        tv_share_btn.setOnClickListener(this);

        rv_rank_list.setFocusableInTouchMode(false);
        rv_rank_list.requestFocus();

        // Converts 120 dp to pixels with the device density; on a display with density 3.0 this
        // gives 360 px.
        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        sl_root.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //标题栏透明度随滚动距离渐变，滚过顶部图片高度后完全不透明
                double rate = scrollY / mImageHeight;
                // The ratio is capped at 1 once the scroll passes the image height, so alpha never
                // exceeds 255.
                if (rate > 1) rate = 1.0;
                // Example with a 360 px image: scrollY 180 gives rate 0.5 and alpha (int) 127.5 =
                // 127.
                int alpha = (int) (rate * 255);
                titleBar_share_rank.setBackgroundColor(Color.argb(alpha, 248, 248, 248));
                // Above 240, that is a ratio of about 0.94 or more, the bar is light enough for
                // the dark back icon and the title; below it, the title is cleared and the light
                // icon returns.
                if (alpha > 240) {
                    titleBar_share_rank.setLeftTextDrawable(R.drawable.idleshare_back_2);
                    titleBar_share_rank.setTitleMainText("共享榜");
                    titleBar_share_rank.setTitleMainTextColor(Color.parseColor("#333333"));
                } else {
                    titleBar_share_rank.setTitleMainText("");
                    titleBar_share_rank.setLeftTextDrawable(R.drawable.idleshare_back);
                }
            }
        });

    }

    @Override
    public void getCensus(ShareCountBean bean) {
        // A null bean leaves the header as it was.
        if (bean == null) return;
        // The defeat-rank value is enlarged by three nested big tags and followed by a small
        // percent sign.
        String html = "<font color='#333333'>击败全国</font>" +
                "<font color='#FF8900'><big><big><big>" + bean.getDefeatRank() + "</big></big></big></font>" +
                "<font color='#FF8900'><small>%</small></font>" +
                "<font color='#333333'>小区</font>";
        tv_rank_percentum.setText(CustomHtml.fromHtml(html));
        // Appending "" turns the int into text; passing an int directly to setText would be taken
        // as a string resource id.
        tv_people.setText(bean.getJoinSum() + "");
        tv_wupin.setText(bean.getShareSum() + "");
        tv_help_num.setText(bean.getDealSum() + "");

    }

    @Override
    public void getCensusError(int code, String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }


    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c01_02_rank;
    }


    @Override
    public void getShareRank(ShareRankBean bean) {

        //用户自己的头像,等级,名次,共享数
        if (null == bean) return;
        // This block fills the current user's own avatar, level, position and share count,
        // separate from the list.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getMyAvatarUri(), iv_head_img);
        iv_level.setImageResource(RankUtils.getInstance().getImage(bean.getMyRank()));
        tv_rank.setText("第" + bean.getMyRanking() + "名");
        tv_total.setText("共享" + bean.getMyShareSum());

        // The adapter is updated only for a non-empty list, so a null or empty list keeps the rows
        // already shown.
        if (bean.getShareList() != null && bean.getShareList().size() > 0) {
            shareRankAdapter.setData(bean.getShareList());
        }

    }

    @Override
    public void getShareRankError(int code, String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }


    @Override
    public void hideProgress() {
        // Also dismisses the loading dialog created in showProgress.
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order matters, because initData uses views assigned by initUI.
        initTitleBar();
        initUI();
        initData();
    }


    @Override
    public ShareRankPresenter initPresenter() {
        return new ShareRankPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_share_btn) {
            // The publish screen opens only through the toCall callback passed to this dialog
            // utility, with fromType 1.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    ARouter.getInstance().build("/c01/06/ui/SharePublishActivity").withInt("fromType", 1).navigation();
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requests are sent here, not in initViews, so they repeat each time the screen resumes.
        initLocation();
    }


    @Override
    public void showProgress() {
        super.showProgress();
        // Creates the loading dialog that hideProgress closes through finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));

    }
}
