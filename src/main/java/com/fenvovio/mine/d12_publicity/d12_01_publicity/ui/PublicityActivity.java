/*
 * Shows the publicity dashboard: a banner carousel, an advertising panel and a WiFi panel, each
 * filled by a presenter callback, plus four tiles that react to taps. initViews binds every view,
 * wires the tile clicks and then calls initData. initData colours the progress bars before firing
 * the advertising, WiFi and banner requests, so the bars are styled before any result arrives. The
 * WiFi tile sends a state request, and the reply to it decides which route ARouter opens.
 */
package com.fenvovio.mine.d12_publicity.d12_01_publicity.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.bean.AdDataBean;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.mvp.PublicityContract;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.mvp.PublicityPresenter;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.view.ProgressBarPublicity;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicityActivity extends BaseMvpActivity<PublicityPresenter> implements View.OnClickListener, PublicityContract.PublicityView {
    private TitleBarView titleBar;
    private Banner bannerAD;
    private RelativeLayout rlADTeletext;
    private RelativeLayout rlADBooth;
    private RelativeLayout rlADWifi;
    private RelativeLayout rlADActive;
    private TextView tvTeletextBrowseCount;
    private TextView tvTeletextBrowsePer;
    private LineChartView chartTeletext;
    private TextView tvTradeVolume;
    private TextView tvTradeVolumePre;
    private TextView tvFacilitateOrder;
    private TextView tvFacilitateOrderPre;
    private TextView tvTeletextCount;
    private TextView tvTeletextCountPre;
    private TextView tvADExposure;
    private ProgressBarPublicity pbADExposure;
    private TextView tvADVisits;
    private ProgressBarPublicity pbADVisits;
    private TextView tvADPre;
    private TextView tvWifiExposure;
    private ProgressBarPublicity pbWifiExposure;
    private TextView tvWifiVisits;
    private ProgressBarPublicity pbWifiVisits;
    private TextView tvWifiPre;
    private int type = 0; // 状态栏模式
    // 获取广告
    private List<BannerBean> liveThisBannerBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_publicity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        bannerAD = (Banner) findViewById(R.id.bannerAD);
        rlADTeletext = (RelativeLayout) findViewById(R.id.rlADTeletext);
        rlADBooth = (RelativeLayout) findViewById(R.id.rlADBooth);
        rlADWifi = (RelativeLayout) findViewById(R.id.rlADWifi);
        rlADActive = (RelativeLayout) findViewById(R.id.rlADActive);
        tvTeletextBrowseCount = (TextView) findViewById(R.id.tvTeletextBrowseCount);
        tvTeletextBrowsePer = (TextView) findViewById(R.id.tvTeletextBrowsePer);
        chartTeletext = (LineChartView) findViewById(R.id.chartTeletext);
        tvTradeVolume = (TextView) findViewById(R.id.tvTradeVolume);
        tvTradeVolumePre = (TextView) findViewById(R.id.tvTradeVolumePre);
        tvFacilitateOrder = (TextView) findViewById(R.id.tvFacilitateOrder);
        tvFacilitateOrderPre = (TextView) findViewById(R.id.tvFacilitateOrderPre);
        tvTeletextCount = (TextView) findViewById(R.id.tvTeletextCount);
        tvTeletextCountPre = (TextView) findViewById(R.id.tvTeletextCountPre);
        tvADExposure = (TextView) findViewById(R.id.tvADExposure);
        pbADExposure = (ProgressBarPublicity) findViewById(R.id.pbADExposure);
        tvADVisits = (TextView) findViewById(R.id.tvADVisits);
        pbADVisits = (ProgressBarPublicity) findViewById(R.id.pbADVisits);
        tvADPre = (TextView) findViewById(R.id.tvADPre);
        tvWifiExposure = (TextView) findViewById(R.id.tvWifiExposure);
        pbWifiExposure = (ProgressBarPublicity) findViewById(R.id.pbWifiExposure);
        tvWifiVisits = (TextView) findViewById(R.id.tvWifiVisits);
        pbWifiVisits = (ProgressBarPublicity) findViewById(R.id.pbWifiVisits);
        tvWifiPre = (TextView) findViewById(R.id.tvWifiPre);


        //------------------------------监听
        rlADTeletext.setOnClickListener(this);
        rlADBooth.setOnClickListener(this);
        rlADWifi.setOnClickListener(this);
        rlADActive.setOnClickListener(this);

        // Must stay after the findViewById calls: initData styles the progress bars directly, and
        // the callbacks of its requests write into these fields.
        initData();
    }

    private void initData() {
        initTitleBar();
        // The two exposure bars share one colour and the two visit bars share another, so the
        // advertising and WiFi panels look alike.
        pbADExposure.setpColor(Color.parseColor("#FFB058"));
        pbADVisits.setpColor(Color.parseColor("#AF85FF"));
        pbWifiExposure.setpColor(Color.parseColor("#FFB058"));
        pbWifiVisits.setpColor(Color.parseColor("#AF85FF"));
        // The three requests are independent and may finish in any order. Each callback updates
        // only its own panel.
        mPresenter.getAdData();
        mPresenter.getWifiData();//WiFi数据展示
        // The carousel type is forwarded unchanged as the request's carouesType parameter.
        mPresenter.getBannerList(5);//轮播图数据展示接口
    }

    private void initTitleBar() {
        // Returns early if the layout has no titleBar. In that case type stays 0 and the screen
        // gets no back handler.
        if (titleBar == null) {
            return;
        }
        // 设置状态栏模式
        type = titleBar.getStatusBarModeType();
        // Mode types of zero or below get an explicit status-bar alpha; positive types keep what
        // the title bar already set.
        if (type <= 0) {
            // 不够无痕级别，设置默认透明度
            titleBar.setStatusAlpha(102);
        }
        // 绑定事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's left text acts as a back button and closes this screen.
                finish();
            }
        };
        titleBar.setOnLeftTextClickListener(listener);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The teletext and activity tiles only show a toast. The booth tile opens its route
        // directly. The WiFi tile first asks for the WiFi state, and navigation happens later in
        // backWifiState.
        if (id == R.id.rlADTeletext) {
            ToastUtils.showToast(this, "开发中");
        } else if (id == R.id.rlADBooth) {
            ARouter.getInstance().build("/dd12/05/ui/AdvertisingPageActivity").navigation();
        } else if (id == R.id.rlADWifi) {
            mPresenter.getWifiState();
        } else if (id == R.id.rlADActive) {
            ToastUtils.showToast(this, "开发中");
        }
    }

    @Override
    public void backAdData(AdDataBean adDataBean) {
        tvADExposure.setText("曝光数：" + adDataBean.displaySum);
        tvADVisits.setText("访问数：" + adDataBean.accessSum);
        tvADPre.setText("访问转化率：" + adDataBean.conversionRate + "%");
        // With no displays, both bars are zeroed. Otherwise the exposure bar is drawn full and the
        // visits bar is set to the conversion rate, which the text already shows as a percentage.
        // For example, displaySum 200 and conversionRate 15.0 give the text "访问转化率：15.0%" and bars
        // at 100 and 15.0.
        if (adDataBean.displaySum > 0) {
            pbADExposure.setCurrent(100);
            pbADVisits.setCurrent(adDataBean.conversionRate);
        } else {
            pbADExposure.setCurrent(0);
            pbADVisits.setCurrent(0);
        }
    }

    @Override
    public void backBannerList(List<BannerBean> liveThisBannerBeanList) {
        // The parameter has the same name as the field, so the this. prefix is what stores the
        // list. A later banner click reads the entry from this stored list.
        this.liveThisBannerBeanList = liveThisBannerBeanList;
        // 添加数据
        List<String> liveThisBannerList = new ArrayList<>();
        for (BannerBean mbannerBean : liveThisBannerBeanList) {
            // Each picUri is prefixed with AppConfig.SERVER_RESOURCE_URL. The URL list is built in
            // bean order, so carousel position 2 is the third bean.
            liveThisBannerList.add(AppConfig.SERVER_RESOURCE_URL + mbannerBean.getPicUri());
        }

        // 轮播图开始
        bannerAD.setImages(liveThisBannerList)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // 加载图片
                        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, path.toString(), imageView);
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Reads through the field, so it uses whichever list the latest callback
                        // stored. The target URL is only shown in a toast, not opened.
                        Toast.makeText(PublicityActivity.this, "跳转的目标页面是" + PublicityActivity.this.liveThisBannerBeanList.get(position).getToUrl(), Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    @Override
    public void backWifiData(AdDataBean adDataBean) {
        tvWifiExposure.setText("曝光数：" + adDataBean.displaySum);
        tvWifiVisits.setText("访问数：" + adDataBean.accessSum);
        tvWifiPre.setText("访问转化率：" + adDataBean.conversionRate + "%");
        // Same rules as the advertising panel, applied to the WiFi texts and bars.
        if (adDataBean.displaySum > 0) {
            pbWifiExposure.setCurrent(100);
            pbWifiVisits.setCurrent(adDataBean.conversionRate);
        } else {
            pbWifiExposure.setCurrent(0);
            pbWifiVisits.setCurrent(0);
        }
    }

    @Override
    public void backWifiState(JSONObject jsonObject) {
        try {
            // openState 2 opens the WiFi opening details page, and any other value opens the
            // introduction page. getInt throws JSONException when openState is missing or not
            // numeric; the exception is caught below and no page opens.
            if (jsonObject.getInt("openState") == 2) {
                // 无线开通详情页面
                ARouter.getInstance().build("/dd12/10/ui/WifiOpneDetailsActivity").navigation();
            } else {
                ARouter.getInstance().build("/d12/06/NearFieldWifiIntroduceActivity").navigation();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public PublicityPresenter initPresenter() {
        return new PublicityPresenter();
    }

}
