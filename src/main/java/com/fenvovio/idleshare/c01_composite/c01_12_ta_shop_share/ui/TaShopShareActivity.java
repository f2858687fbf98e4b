/*
 * Shows one user's shared goods in a paged list under a profile header. The title depends on
 * whether the target id equals the stored userId. Views are bound first, then page 1 is requested
 * through TaShopSharePresenter, whose callbacks fill or extend the adapter or report an error. The
 * page field is advanced before each load-more request and rolled back on the no-network path and
 * in the error callback, so a failed page is asked for again. Scrolling the root view fades the
 * title bar from transparent to opaque grey and swaps its icon and text colour.
 */
package com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.adapter.TaShopShareAdapter;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.bean.TaShopShareGoods;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.mvp.TaShopShareContract;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.mvp.TaShopSharePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class TaShopShareActivity extends BaseMvpActivity<TaShopSharePresenter> implements TaShopShareContract.TaShopShareView {

    private RecyclerView rl_share_rank_list;
    private SmartRefreshLayout sm_share_rank_list;
    private TaShopShareAdapter taShopShareAdapter;
    private ImageView iv_top;
    protected int type = 0;
    private TitleBarView titleBar_ta_shop_share;
    private LinearLayout ll_empty;
    /**
     * Page last requested. The value 1 makes a response replace the adapter data, and higher
     * values make it append; only onLoadMore raises it.
     */
    private int page = 1;
    /**
     * Target user id taken from the shareId extra. An empty or missing value leaves the screen
     * with no request and no title.
     */
    private String id_2 = "";
    /**
     * Kept so the scroll listener can set the title text again each time it swaps the colour; it
     * stays empty until initData chooses it.
     */
    private String title = "";


    private CircleImageView iv_head_img;
    private TextView tv_nickname;
    private TextView tv_tel;
    private TextView tv_address;



    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run before initData, which uses the bound list, refresh layout and title
        // bar. initTitleBar runs while title is still empty, so the visible title comes from
        // initData.
        initTitleBar();
        initUI();
        initData();
    }

    private void initData() {
        id_2 = getIntent().getStringExtra("shareId");
        rl_share_rank_list.setLayoutManager(new LinearLayoutManager(this));
        rl_share_rank_list.setNestedScrollingEnabled(false);
        taShopShareAdapter = new TaShopShareAdapter(this);
        rl_share_rank_list.setAdapter(taShopShareAdapter);
        taShopShareAdapter.setOnItemClickListener(new TaShopShareAdapter.TaShopShareItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String id, int goodsType) {
                // Each goods type opens its own detail route with the same goodsId extra; any type
                // other than 0, 1 or 2 is ignored.
                if (goodsType == 0) {
                    ARouter.getInstance().build("/c01/07/goodsDetail")
                            .withString("goodsId", id)
                            .navigation();

                } else if (goodsType == 1) {
                    ARouter.getInstance().build("/c01/04/goodsDetail")
                            .withString("goodsId", id)
                            .navigation();
                } else if (goodsType == 2) {
                    ARouter.getInstance().build("/c02/05/goodsDetail")
                            .withString("goodsId", id)
                            .navigation();
                }
            }
        });
        sm_share_rank_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request; a skipped or failed request rolls it
                // back so that page number is fetched again later.
                page++;
                //加载更多
                initLocation(id_2, page);
            }
        });

        if (!TextUtils.isEmpty(id_2)) {
            // Comparing with the userId stored in SpUtils, read as empty when absent, decides
            // whether the list is the viewer's own shares.
            if (SpUtils.getString(BaseApplication.getInstance(), "userId", "").equals(id_2)) {
                title = "我的共享";
                titleBar_ta_shop_share.setTitleMainText("我的共享");
            } else {
                title = "TA的共享";
                titleBar_ta_shop_share.setTitleMainText("TA的共享");
            }
            initLocation(id_2, 1);
        }
    }

    //请求共享列表
    private void initLocation(String id, int page) {
        //检查网络连接是否可用
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            // The parameter shadows the page field. Setting the field to the parameter minus one
            // undoes the increment from onLoadMore: if page 3 is requested offline, the field
            // returns to 2. The footer is then closed as a failed load.
            if (page > 1) {
                this.page = page - 1;
            }
            sm_share_rank_list.finishLoadMore(false);
            return;
        }
        mPresenter.getShareList(id, page);
    }

    private void initTitleBar() {
        titleBar_ta_shop_share = (TitleBarView) findViewById(R.id.titleBar_ta_shop_share);
        if (titleBar_ta_shop_share == null) {
            return;
        }
        type = titleBar_ta_shop_share.getStatusBarModeType();
        // A fixed status bar alpha of 102 is applied only when the title bar reports a mode type
        // of zero or less.
        if (type <= 0) {
            titleBar_ta_shop_share.setStatusAlpha(102);//状态栏透明度
        }
        titleBar_ta_shop_share
                .setTitleMainText(title)
                .setLeftTextDrawable(R.drawable.idleshare_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(TaShopShareActivity.this);
                    }
                });
    }

    private NestedScrollView sl_root;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to fully opaque;
     * initUI sets it from 140dp.
     */
    private double mImageHeight = 0;

    private void initUI() {
        sl_root = (NestedScrollView) findViewById(R.id.sl_root);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        iv_head_img = findViewById(R.id.iv_head_img);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_tel = findViewById(R.id.tv_tel);
        tv_address = findViewById(R.id.tv_address);
        sm_share_rank_list = (SmartRefreshLayout) findViewById(R.id.sm_share_rank_list);
        rl_share_rank_list = (RecyclerView) findViewById(R.id.rl_share_rank_list);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        rl_share_rank_list.setFocusableInTouchMode(false);
        rl_share_rank_list.requestFocus();
        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        sl_root.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Worked example: at density 3, 140dp is 420px. A scrollY of 210 gives alpha 0.5
                // and mAlpha 127, and any scroll of 420px or more is capped at 255.
                double alpha = scrollY / mImageHeight;//滑动距离除以图片区域高度
                if (alpha > 1) {
                    alpha = 1;
                }
                int mAlpha = (int) (alpha * 255);
                titleBar_ta_shop_share.setBackgroundColor(Color.argb(mAlpha, 248, 248, 248));
                // Above 240, that is from about 397px at density 3, the bar is nearly opaque, so
                // it switches to the dark back icon and dark title text; below that it uses the
                // light icon and white text.
                if (mAlpha > 240) {
                    titleBar_ta_shop_share.setLeftTextDrawable(R.drawable.idleshare_back_2);
                    titleBar_ta_shop_share.setTitleMainText(title);
                    titleBar_ta_shop_share.setTitleMainTextColor(Color.parseColor("#333333"));
                } else {
                    titleBar_ta_shop_share.setLeftTextDrawable(R.drawable.idleshare_back);
                    titleBar_ta_shop_share.setTitleMainText(title);
                    titleBar_ta_shop_share.setTitleMainTextColor(Color.WHITE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_ta_shop_share;
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Opens the shared loading dialog after the base class handling; hideProgress closes it
        // again.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public TaShopSharePresenter initPresenter() {
        return new TaShopSharePresenter();
    }

    @Override
    public void showGetShareList(TaShopShareGoods taShopShareGoods) {
        if (taShopShareGoods == null) {
            return;
        }
        // The profile header is filled only when the response sets lenderInfoShow to 1 and
        // includes a user; the avatar goes to both the top image and the round head image.
        if (taShopShareGoods.getLenderInfoShow() == 1) {
            TaShopShareGoods.UserInfoBean userInfo = taShopShareGoods.getUserInfo();
            if (userInfo != null) {
                ImageLoader.loadGSImageView(this, AppConfig.SERVER_RESOURCE_URL + userInfo.getAvatarUri(), iv_top);
                ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + userInfo.getAvatarUri(), iv_head_img);
                tv_nickname.setText(userInfo.getNickName());
                tv_tel.setText("电话：" + userInfo.getTel());
                tv_address.setText("地址：" + userInfo.getPlace());
            }
        }

        // The footer is closed as successful before any branch, including the empty-list and
        // no-more-data cases.
        sm_share_rank_list.finishLoadMore();
        // A total of zero switches to the empty view and stops further load-more, whatever page
        // was asked for.
        if (taShopShareGoods.getTotalCount() == 0) {
            sm_share_rank_list.setEnableLoadMore(false);
            rl_share_rank_list.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            // The page field, already advanced by onLoadMore, tells a first page from a later one:
            // page 1 replaces the adapter contents, and later pages append.
            if (page == 1) {
                taShopShareAdapter.setData(taShopShareGoods.getShareList());
            } else {
                // An empty later page ends paging: a toast is shown, load-more is disabled, and
                // page keeps the number of that empty page.
                if (taShopShareGoods.getShareList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了哦~");
                    sm_share_rank_list.setEnableLoadMore(false);
                    return;
                }
                taShopShareAdapter.addData(taShopShareGoods.getShareList());
            }
        }
    }

    @Override
    public void showGetShareListError(int code, String error) {
        // Shows the message, ends the load-more and rolls back the page counter so a failed page
        // is fetched again next time.
        ToastUtil.showToast(error);
        if (page > 1) {
            page--;
        }
        sm_share_rank_list.finishLoadMore(false);
    }
}
