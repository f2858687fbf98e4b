/*
 * Shows the nearby screen and offers a red packet tied to the surrounding Wi-Fi networks. initView
 * first styles the title bar, then reads the device's latest Wi-Fi scan results and builds up to
 * six JSON entries. It sends those entries to the presenter. The reply arrives in showWifiRedBag,
 * which opens a red-packet dialog only when the server reports that one exists. The dialog's
 * button routes to the red-packet activity with the shop id.
 */
package com.fenvovio.mine.e12_near.e12_01_near_info.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e12_near.e12_01_near_info.bean.WifiInfoBean;
import com.fenvovio.mine.e12_near.e12_01_near_info.mvp.NearbyFragmentContract;
import com.fenvovio.mine.e12_near.e12_01_near_info.mvp.NearbyFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyFragment extends BaseMvpFragment<NearbyFragmentPresenter> implements NearbyFragmentContract.NearbyFragmentView {

    /**
     * Found in the inflated layout; it stays null if the layout has no view with that id.
     */
    private TitleBarView toolbar_nearby;
    /**
     * Status bar mode read from the title bar; a value of zero or below sets the status alpha to
     * 102.
     */
    private int type = 0;
    /**
     * Filled by getWIFIList and sent to the presenter. Nothing here clears it, so a second call
     * would append to the earlier entries.
     */
    private List<JSONObject> wifiList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_nearby;
    }

    @Override
    public NearbyFragmentPresenter initPresenter() {
        return new NearbyFragmentPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initTitleBar(view);
        initData();
    }

    private void initData() {
        //开始扫描wifi
        getWIFIList();
    }

    private void initTitleBar(View view) {
        toolbar_nearby = (TitleBarView) view.findViewById(R.id.toolbar_nearby);
        // Returning early skips only the styling; initView still goes on to scan and send the
        // request.
        if (toolbar_nearby == null) {
            return;
        }
        type = toolbar_nearby.getStatusBarModeType();
        if (type <= 0) {
            toolbar_nearby.setStatusAlpha(102);
        }
        toolbar_nearby
                .setTitleMainText("附近")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The back arrow finishes the whole host activity, not just this fragment.
                        getActivity().finish();
                    }
                })
                .setRightTextDrawable(R.drawable.mine_message)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
    }

    /**
     * wifi列表
     */
    public void getWIFIList() {
        // Looking up the service from the application context keeps the WifiManager from holding
        // on to the activity.
        WifiManager wifiManager =
                (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getScanResults returns the results of the most recent scan and starts no new scan, so
        // the list may be empty or out of date.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        try {
            if (scanResults != null && scanResults.size() > 0) {
                // Only the first six results are examined. For example, nine results give size 6
                // and four give size 4. Entries with an empty SSID are skipped and not replaced,
                // so fewer than six may be sent.
                int size = 6;
                if (scanResults.size() < 6) {
                    size = scanResults.size();
                }
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(scanResults.get(i).SSID)) {
                        JSONObject wifiJSON = new JSONObject();
                        wifiJSON.put("wifiName", scanResults.get(i).SSID);
                        wifiJSON.put("macCode", scanResults.get(i).BSSID);
                        // The signal level is sent as a string, so a level of -55 becomes "-55".
                        wifiJSON.put("wifidbm", String.valueOf(scanResults.get(i).level));
                        wifiList.add(wifiJSON);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked after the list is built; without a network a toast is shown and
        // no request is made.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        mPresenter.getWifiRedBag(wifiList);
    }

    @Override
    public void showWifiRedBag(final WifiInfoBean wifiInfoBean) {
        if (wifiInfoBean == null) {
            return;
        }
        // Only an isExist of exactly 1 opens the dialog; any other value ends silently.
        if (wifiInfoBean.getIsExist() == 1) {
            OrderDialog.init()
                    .setLayoutId(R.layout.mine_dialog_red_packet)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseDialog dialog) {

                            holder.setText(R.id.tv_shop_name, wifiInfoBean.getShopName());
                            // The amount is written before a fixed suffix, so an amount of 5
                            // starts the text with "5".
                            holder.setText(R.id.tv_red_money, wifiInfoBean.getAmount() + "元 红包");
                            ImageView iv_shop_head = (ImageView) holder.getView(R.id.iv_shop_head);
                            // The shop picture path from the bean is appended to
                            // AppConfig.SERVER_RESOURCE_URL to form the image address.
                            ImageLoader.loadImageView(mContext, AppConfig.SERVER_RESOURCE_URL + wifiInfoBean.getShopPicUrl(), iv_shop_head);

                            holder.setOnClickListener(R.id.tv_btn_see, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Navigates through ARouter to the red-packet activity route,
                                    // passing the shop id as the "shopId" string extra, then
                                    // dismisses the dialog.
                                    ARouter.getInstance().build("/e12/02/ui/RedpacketActivity").withString("shopId", wifiInfoBean.getShopId()).navigation();
                                    dialog.dismiss();
                                }
                            });

                            holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setWidth(375)
                    .setOutCancel(false)
                    .setAnimStyle(R.style.EnterExitAnimation)
                    .show(((FragmentActivity) mContext).getSupportFragmentManager());
        }
    }
}
