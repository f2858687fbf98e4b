/*
 * Shows the ad booth price screen, where two sectioned seek bars, page and time, select a price
 * kind from the server response. The chosen kind fills the page count, the time count and an HTML
 * total. On start the total reads zero and the presenter requests prices. showAdPrice then stores
 * the kinds in advertList and shows the first one. Seek bar callbacks record the chosen sections
 * in thumbPage and thumbTime and call changeSeekBar, which reads advertList. The consult button
 * asks for the call permission, confirms in a dialog and dials the telephone taken from the same
 * response.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.seekbar.IndicatorSeekBar;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.bean.AdvertisingBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.mvp.AdvertisingContract;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.mvp.AdvertisingPresenter;

import java.util.LinkedList;

/**
 * @describe: 广告展位
 */
public class AdvertisingPageActivity extends BaseMvpActivity<AdvertisingPresenter> implements AdvertisingContract.AdvertisingView {

    /**
     * Holds the status bar mode read from the title bar; a value of zero or below makes
     * initTitleBar also set a status alpha.
     */
    protected int type = 0;
    private TitleBarView toolbar_advertising;

    private ImageView iv_banner;
    private TextView tv_page_num;
    private TextView tv_time_num;
    /**
     * Shows the total as styled HTML, written only through htmlData.
     */
    private TextView tv_count;
    private TextView tv_consult;
    /**
     * The page section picks a group of four entries in advertList and the time section picks one
     * entry within that group.
     */
    private IndicatorSeekBar seekbar_page;
    private IndicatorSeekBar seekbar_time;

    /**
     * Holds the price kinds in server order; changeSeekBar indexes it as page * 4 + time and
     * leaves the views as they are for an entry it does not hold.
     */
    private LinkedList<AdvertisingBean.KindsBean> advertList = new LinkedList<>();


    /**
     * Holds the last section chosen on each bar; the time bar's callbacks pair the new time
     * section with the stored thumbPage.
     */
    private int thumbPage = 0;
    private int thumbTime = 0;
    /**
     * Filled from the price response, then used both as the dialog message and as the number in
     * the tel: URI.
     */
    private String telephone = "";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d12_05_advertising;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views must be bound in initUI before initListener attaches to them and before initData
        // writes the total into tv_count.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        // The int 0 widens to a double, so the total reads 0.0 until a price arrives.
        htmlData(0);
        // The response comes back to showAdPrice through the presenter.
        mPresenter.getAdPrice();
    }

    private void initListener() {
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the routed page at this path, passing a title and a web view type as
                // string extras.
                ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity")
                        .withString("title", "广告展位收费")
                        .withString("fromType", AppConfig.WEB_VIEW_TYPE_102)
                        .navigation();
            }
        });
        seekbar_page.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbsection, String textBelowTick, boolean fromUserTouch) {
                // A new page section resets the time bar to 0 and shows the kind for that page at
                // time 0; for example, section 2 shows entry 8.
                thumbPage = thumbsection;
                changeSeekBar(thumbPage, 0);
                seekbar_time.setProgress(0);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int progress) {
                // Touching the page bar also redraws for the current page at time 0 and returns
                // the time bar to 0.
                thumbTime = progress;
                changeSeekBar(thumbPage, 0);
                seekbar_time.setProgress(0);
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Any movement of the page bar holds the time bar at 0.
                seekbar_time.setProgress(0);
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        seekbar_time.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbsection, String textBelowTick, boolean fromUserTouch) {
                // The time section is combined with the stored page; for example, page 1 and
                // section 3 give entry 7.
                thumbTime = thumbsection;
                changeSeekBar(thumbPage, thumbTime);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int progress) {
                // A touch redraws for the progress value reported when tracking starts, paired
                // with the stored page.
                thumbTime = progress;
                changeSeekBar(thumbPage, thumbTime);
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        tv_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked before any dialog is shown.
                callPhone();
            }
        });
    }

    private void callPhone() {
        // Requests CALL_PHONE through the helper. Its next callback opens the confirmation dialog,
        // and failer shows a toast instead.
        WithCallBackPermissionUtil.init()
                .setTagActivity(this)
                .setReRequestDesc("需要\"拨打电话\"权限,帮您直接拨打商家电话")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void failer(@NonNull String... permissions) {
                        toast("您拒绝了程序使用\"拨打电话\"，将不能直接拨打商家电话");
                    }

                    @Override
                    public void next() {
                        call();
                    }
                });
    }

    private void call() {
        // The dialog shows the telephone as its message. Only the left button places the call, but
        // either button closes the dialog.
        IMDialog.init(AdvertisingPageActivity.this)
                .setTitle("是否拨打电话")
                .setMessage(telephone)
                .addListener(new IMDialog.Listener() {
                    @Override
                    public void onClick(Dialog dialog, boolean left) {
                        if (left) {
                            Intent intent = new Intent();
                            // ACTION_CALL dials immediately instead of opening the dialer, which
                            // is why CALL_PHONE is requested first.
                            intent.setAction(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + telephone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                });
    }

    private void initUI() {
        // Binds every view that the listeners, changeSeekBar and htmlData use later.
        iv_banner = (ImageView) findViewById(R.id.iv_banner);
        tv_page_num = (TextView) findViewById(R.id.tv_page_num);
        tv_time_num = (TextView) findViewById(R.id.tv_time_num);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_consult = (TextView) findViewById(R.id.tv_consult);
        seekbar_page = (IndicatorSeekBar) findViewById(R.id.seekbar_page);
        seekbar_time = (IndicatorSeekBar) findViewById(R.id.seekbar_time);
    }

    private void initTitleBar() {
        toolbar_advertising = (TitleBarView) findViewById(R.id.toolbar_advertising);
        // If the layout has no title bar, the status bar and back button setup are skipped.
        if (toolbar_advertising == null) return;
        type = toolbar_advertising.getStatusBarModeType();
        if (type <= 0) {
            toolbar_advertising.setStatusAlpha(102);
        }
        toolbar_advertising.setTitleMainText("广告展位").setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The back arrow closes this screen.
                        AdvertisingPageActivity.this.finish();
                    }
                });
    }

    /**
     * 滑动条变动
     */
    public void changeSeekBar(int page, int time) {
        // Maps page 0..2 and time 0..3 to list index page * 4 + time, e.g. page 1, time 2 gives
        // entry 6. Other combinations, and an entry the price response has not brought (none yet,
        // a failed request or fewer than 12 kinds), leave the views unchanged.
        if (page * 4 + time >= advertList.size()) return;
        // Each branch reads the same three fields from its entry; only the index differs.
        if (page == 0 && time == 0) {
            tv_page_num.setText(String.valueOf(advertList.get(0).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(0).getAudiencesTimeNum()));
            htmlData(advertList.get(0).getPrice());
        } else if (page == 0 && time == 1) {
            tv_page_num.setText(String.valueOf(advertList.get(1).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(1).getAudiencesTimeNum()));
            htmlData(advertList.get(1).getPrice());
        } else if (page == 0 && time == 2) {
            tv_page_num.setText(String.valueOf(advertList.get(2).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(2).getAudiencesTimeNum()));
            htmlData(advertList.get(2).getPrice());
        } else if (page == 0 && time == 3) {
            tv_page_num.setText(String.valueOf(advertList.get(3).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(3).getAudiencesTimeNum()));
            htmlData(advertList.get(3).getPrice());
        } else if (page == 1 && time == 0) {
            tv_page_num.setText(String.valueOf(advertList.get(4).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(4).getAudiencesTimeNum()));
            htmlData(advertList.get(4).getPrice());
        } else if (page == 1 && time == 1) {
            tv_page_num.setText(String.valueOf(advertList.get(5).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(5).getAudiencesTimeNum()));
            htmlData(advertList.get(5).getPrice());
        } else if (page == 1 && time == 2) {
            tv_page_num.setText(String.valueOf(advertList.get(6).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(6).getAudiencesTimeNum()));
            htmlData(advertList.get(6).getPrice());
        } else if (page == 1 && time == 3) {
            tv_page_num.setText(String.valueOf(advertList.get(7).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(7).getAudiencesTimeNum()));
            htmlData(advertList.get(7).getPrice());
        } else if (page == 2 && time == 0) {
            tv_page_num.setText(String.valueOf(advertList.get(8).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(8).getAudiencesTimeNum()));
            htmlData(advertList.get(8).getPrice());
        } else if (page == 2 && time == 1) {
            tv_page_num.setText(String.valueOf(advertList.get(9).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(9).getAudiencesTimeNum()));
            htmlData(advertList.get(9).getPrice());
        } else if (page == 2 && time == 2) {
            tv_page_num.setText(String.valueOf(advertList.get(10).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(10).getAudiencesTimeNum()));
            htmlData(advertList.get(10).getPrice());
        } else if (page == 2 && time == 3) {
            tv_page_num.setText(String.valueOf(advertList.get(11).getAudiencesPageNum()));
            tv_time_num.setText(String.valueOf(advertList.get(11).getAudiencesTimeNum()));
            htmlData(advertList.get(11).getPrice());
        }
    }

    /**
     * html拼接
     */
    public void htmlData(double money) {
        // money is joined using Java's double-to-string form, so a price of 99 reads 99.0 and a
        // price of 12.5 reads 12.5.
        String html = "<font color='#333333'><small>合计:  </small></font>"
                + "<small><font color='#FF4343'>¥</font></small><font color='#FF4343'><big>"
                + money + "</big></font>";
        // API 24 and above use the flags form of fromHtml; older devices use the single-argument
        // form.
        Spanned spanned = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html);
        tv_count.setText(spanned);
    }


    @Override
    protected void onDestroy() {
        // Clears the held kinds before the base activity tears down.
        advertList.clear();
        super.onDestroy();
    }

    private void toast(String text) {
        ToastUtil.showToast(text);
    }

    @Override
    public void showAdPrice(AdvertisingBean data) {
        // A null response leaves the views and the phone number unchanged.
        if (data != null) {
            telephone = data.getTel();
            // A repeat response replaces the previous kinds instead of appending to them.
            if (advertList.size() != 0) {
                advertList.clear();
            }
            // Kinds are copied in server order, and changeSeekBar's index arithmetic depends on
            // that order.
            for (int i = 0; i < data.getKinds().size(); i++) {
                AdvertisingBean.KindsBean kindsBean = data.getKinds().get(i);
                advertList.add(kindsBean);
            }
            // The first kind is shown by default, matching both seek bars at position 0; with no
            // kinds the zero total stays.
            if (!advertList.isEmpty()) {
                tv_page_num.setText("" + data.getKinds().get(0).getAudiencesPageNum());
                tv_time_num.setText("" + data.getKinds().get(0).getAudiencesTimeNum());
                //合计
                htmlData(data.getKinds().get(0).getPrice());
            }
        }
    }

    @Override
    public AdvertisingPresenter initPresenter() {
        // Returns a fresh presenter, which in turn builds its own model.
        return new AdvertisingPresenter();
    }
}
