/*
 * Shows a screen with a title-bar message icon, an image banner and a vertical list of shared
 * goods. initView attaches the presenter, binds the views, and then requests both lists when the
 * device is online. The presenter calls back into getCarouselImage and getShareGoods, or into
 * their error methods, which show a toast. Banner clicks route either to a web page or to a native
 * goods page whose route is looked up by reflection. Each time the fragment resumes, it rereads
 * stored flags and toggles the unread-message badge.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.ARouterPath;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ReflectUtil;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.binner.DownStoreBanner;
import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.adapter.IdleshareCategoryAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.bean.ShareInfoBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.mvp.IdleshareNewFragmentContract;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.mvp.IdleshareNewFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IdleshareNewFragment extends BaseMvpFragment<IdleshareNewFragmentPresenter> implements IdleshareNewFragmentContract.IdleshareNewFragmentView {

    /**
     * Holds the title bar's status bar mode type, which is set in initTitleBar.
     */
    protected int type = 0;
    private TitleBarView titleBar;
    private LinearLayout llSearch;
    private ImageView ivMsg;
    private DownStoreBanner banner;
    private SmartRefreshLayout c_home_refresh;
    private RecyclerView c_home_rv;
    private TextView tv_red_msg;
    private LinearLayout ll_empty;
    /**
     * Read from SpUtils key "state", defaulting to 0, both in initView and on every resume.
     */
    private int state;
    private IdleshareCategoryAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_fragment_composite_new;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        state = (int) SpUtils.get("state", 0);
        // The view must be attached before initData, because initNet starts requests whose
        // callbacks go through getIView and return early when there is no view.
        mPresenter.attachView(this);
        initTitleBar(contentView, savedInstanceState);
        // initUI must run before initData, which sets the adapter on c_home_rv.
        initUI(contentView);
        initData();
    }

    private void initData() {
        // The adapter is installed empty, and getShareGoods fills it once the response arrives.
        mAdapter = new IdleshareCategoryAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        c_home_rv.setLayoutManager(linearLayoutManager);
        c_home_rv.setAdapter(mAdapter);
        initNet();
    }

    private void initNet() {
        // When offline, only a toast is shown and neither list is requested.
        if (!NetUtils.isConnected(mContext.getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        // The two requests run independently, each with its own pair of progress show and hide
        // calls.
        mPresenter.getCarouselImage();
        mPresenter.getShareGoods();
    }

    private void initTitleBar(View rootView, Bundle savedInstanceState) {
        titleBar = rootView.findViewById(R.id.c_home_titleBar);
        // Without a title bar, the method returns before binding the message icon and the badge
        // view.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        // The custom bar view is inflated separately and added to the title bar as a right-side
        // action, with its search box hidden.
        View barTitle = View.inflate(mContext, R.layout.idleshare_view_bar_c_home, null);
        llSearch = barTitle.findViewById(R.id.c_home_search);
        llSearch.setVisibility(View.GONE);
        ivMsg = barTitle.findViewById(R.id.c_home_msg);
        tv_red_msg = barTitle.findViewById(R.id.tv_red_msg);
        titleBar.addRightAction(titleBar.new ViewAction(barTitle));
        ivMsg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/g06/01/messageCenter").navigation();
            }
        });
    }

    private void initUI(View contentView) {
        banner = (DownStoreBanner) contentView.findViewById(R.id.banner);
        c_home_refresh = (SmartRefreshLayout) contentView.findViewById(R.id.c_home_refresh);
        c_home_rv = (RecyclerView) contentView.findViewById(R.id.c_home_rv);
        ll_empty = (LinearLayout) contentView.findViewById(R.id.ll_empty);
    }

    @Override
    public IdleshareNewFragmentPresenter initPresenter() {
        return new IdleshareNewFragmentPresenter();
    }

    /**
     * 获取首页轮播图
     *
     * @param list
     */
    @Override
    public void getCarouselImage(final List<BannerBean> list) {
        // A null or empty list leaves the banner untouched.
        if (null != list && !list.isEmpty()) {
            List<String> imgUrls = new ArrayList<>();
            final List<String> titles = new ArrayList<>();
            for (BannerBean bean : list) {
                // Each image URL is the server resource prefix plus the bean's picUri. Titles are
                // collected in the same order, so image, title and bean share one index.
                String url = AppConfig.SERVER_RESOURCE_URL + bean.getPicUri();
                imgUrls.add(url);
                titles.add(bean.getText());
            }
            banner.setImages(imgUrls)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, path.toString(), imageView);
                        }
                    })
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // position indexes the original list, which relies on the image list
                            // having been built from it in order.
                            final BannerBean gbBannerBean = list.get(position);
                            switch (gbBannerBean.getToType()) {
                                // Type 1 opens the banner web route with the whole bean attached,
                                // but only if toUrl is non-empty.
                                case 1:
                                    //H5页面
                                    if (TextUtils.isEmpty(gbBannerBean.getToUrl())) {
                                        return;
                                    }
                                    Postcard postcard = ARouter.getInstance().build("/g16/01/ui/bannerWeb");
                                    postcard.withSerializable("bean", gbBannerBean);
                                    postcard.navigation();
                                    break;
                                case 2:
                                    //原生页面
                                    //商品详情
                                    String toUrl = gbBannerBean.getToUrl();
                                    if (TextUtils.isEmpty(toUrl)) return;
                                    String goodsDetail = null;
                                    try {
                                        // Type 2 treats toUrl as the name of a static field on
                                        // ARouterPath and reads that field's value by reflection
                                        // as the route path. For example, a toUrl naming a field
                                        // that holds a goods-detail path opens that page with the
                                        // bean's goodsId.
                                        goodsDetail = (String) ReflectUtil.getStaticField(ARouterPath.class.getName(), toUrl);
                                        Postcard postcard1 = ARouter.getInstance().build(goodsDetail);
                                        postcard1.withString("goodsId", gbBannerBean.getParam().getGoodsId());
                                        postcard1.navigation();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Any other toType value is ignored.
                                default:
                                    break;
                            }
                        }
                    })
                    .addOnRealPageChangeListener(new DownStoreBanner.ChangeListener() {
                        @Override
                        public void onRealPageSelected(int position, TextView title, LinearLayout bottomLayout, View topView) {
                            String text = list.get(position).getText();
                            // An empty title hides the caption and bottom bar and makes the top
                            // view fully transparent. Otherwise they are shown over a translucent
                            // black background.
                            if (TextUtils.isEmpty(text)) {
                                title.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                topView.setBackgroundColor(Color.parseColor("#00000000"));
                            } else {
                                title.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                topView.setBackgroundColor(Color.parseColor("#44000000"));
                            }
                            // The text is set even when empty, so a hidden caption does not keep
                            // the previous page's text.
                            title.setText(CustomHtml.fromHtml(text));
                        }
                    })
                    .setBannerTitles(titles).setBannerStyle(4).start();
        }
    }

    /*
    * 获取首页轮播图失败
    * */
    @Override
    public void getCarouselImageError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * 获取分享商品列表
     *
     * @param list
     */
    @Override
    public void getShareGoods(List<ShareInfoBean> list) {
        // With items, the list replaces the empty view. With a null or empty list, the empty view
        // shows instead and the adapter keeps whatever it held before.
        if (null != list && !list.isEmpty()) {
            ll_empty.setVisibility(View.GONE);
            c_home_rv.setVisibility(View.VISIBLE);
            mAdapter.setData(list);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            c_home_rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getShareGoodsError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Besides the base behaviour, this opens a loading dialog, which hideProgress closes with
        // finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        state = (int) SpUtils.get("state", 0);
        // The badge is refreshed from the stored msgState each time the fragment resumes.
        isRedMsg();
    }

    public void isRedMsg() {
        // msgState defaults to 1 when unset, and only the value 2 shows the red badge.
        int msgState = (int) SpUtils.get("msgState", 1);
        if (msgState == 2) {
            tv_red_msg.setVisibility(View.VISIBLE);
        } else {
            tv_red_msg.setVisibility(View.GONE);
        }
    }

}
