/*
 * Runs a screen that manages WiFi voucher promotions for the current shop through an MVP
 * presenter: it shows exposure and visit statistics, a list of vouchers that can be deleted in an
 * edit mode, a dialog for adding vouchers, and a list of claim records. Each onResume calls
 * initNet(1), which asks the presenter for the voucher list, the counts and the records; the
 * results come back through the show* callbacks, which fill the adapters, text views and progress
 * bars. Adding a voucher goes through addRedVoucher, and showAddRedVoucher then reloads only the
 * voucher list. Deleting one goes through delRedVoucher, and showDelRedVoucher removes the row at
 * the position saved in pos. The Manage and Done buttons take turns being visible, and several
 * callbacks reset them to show Manage.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.adapter.AddVoucherAdapter;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.adapter.RecordVoucherAdapter;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RecordVoucherBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RedVoucherBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.WifiCountBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.mvp.WifiOpneDetailsContract;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.mvp.WifiOpneDetailsPresenter;

import java.util.List;

public class WifiOpneDetailsActivity extends BaseMvpActivity<WifiOpneDetailsPresenter> implements WifiOpneDetailsContract.WifiOpneDetailsView {

    private RecyclerView rl_voucher_add,rl_voucher_record;
    private TextView tv_btn_manager,tv_btn_complete,tv_btn_add;
    private TitleBarView toolbar_wifi_open;
    /**
     * Set from the title bar's status bar mode in initTitleBar and read only there; initNet has
     * its own parameter with the same name, so this field has no effect on which requests are
     * sent.
     */
    protected int type = 0;
    private TextView tv_show,tv_access,tv_zhl;
    private ProgressBar pb_sum,pb_access_sum;
    // 新增优惠券 管理的 Adapter
    private AddVoucherAdapter addVoucherAdapter;
    // 优惠券 删除 点击的位置
    private int pos = -1;
    // 优惠券领取记录Adapter
    private RecordVoucherAdapter recordVoucherAdapter;
    /**
     * Read once when the activity object is created, so a shop id stored later is not seen by this
     * screen; every presenter request uses this value.
     */
    private String shopId = SpUtils.getString(BaseApplication.getInstance(),"shopId","");


    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d12_10_wifi_open;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initUI must assign the views before initListener and initData attach
        // listeners and adapters to them, or those calls would hit null references.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        addVoucherAdapter = new AddVoucherAdapter(this);
        rl_voucher_add.setLayoutManager(new LinearLayoutManager(rl_voucher_add.getContext()));
        rl_voucher_add.setAdapter(addVoucherAdapter);

        // 删除 优惠券
        addVoucherAdapter.setOnBtnClickListener(new AddVoucherAdapter.AddVoucherBtnClickListener() {
            @Override
            public void delBtnClick(View view, int position, String wifiRedBagId) {
                CommomDialog dialog = new CommomDialog(WifiOpneDetailsActivity.this, 0, "确认要删除该优惠吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            mPresenter.delRedVoucher(wifiRedBagId);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                dialog.setPositiveButton(getResources().getString(R.string.text_sure));
                dialog.setTitle("删除提醒");
                dialog.show();
                // Saved for showDelRedVoucher, which removes the row at this index after the
                // server confirms the delete; it is set for every tap on delete, whether or not
                // the user then confirms.
                pos = position;
            }
        });

        // 领取记录
        recordVoucherAdapter = new RecordVoucherAdapter(this);
        rl_voucher_record.setLayoutManager(new LinearLayoutManager(rl_voucher_record.getContext()));
        rl_voucher_record.setAdapter(recordVoucherAdapter);
    }

    private void initListener() {
        // 管理
        tv_btn_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage turns on edit mode in the adapter and swaps the buttons so that only Done
                // is visible; Done below does the reverse.
                changeEditStatus(true);
                tv_btn_complete.setVisibility(View.VISIBLE);
                tv_btn_manager.setVisibility(View.GONE);
            }
        });

        // 完成
        tv_btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEditStatus(false);
                tv_btn_manager.setVisibility(View.VISIBLE);
                tv_btn_complete.setVisibility(View.GONE);
            }
        });

        // 新增
        tv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDialog.init()
                        .setLayoutId(R.layout.neighborhoodmarket_dialog_add_voucher)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, BaseDialog dialog) {

                                // These views belong to the dialog layout and are looked up
                                // through the holder each time the dialog builds its view, so
                                // every opening starts with fresh fields.
                                final EditText et_shop_money = holder.getView(R.id.et_shop_money);
                                final EditText et_shop_filter = holder.getView(R.id.et_shop_filter);
                                final EditText et_add_content = holder.getView(R.id.et_add_content);
                                final TextView tv_text_count = holder.getView(R.id.tv_text_count);


                                // Tapping the text turns on focus in both touch and non-touch
                                // modes, requests it and opens the keyboard, so typing can start
                                // even if the field could not take focus before.
                                et_add_content.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        et_add_content.setFocusable(true);
                                        et_add_content.setFocusableInTouchMode(true);
                                        et_add_content.requestFocus();
                                        KeyboardUtils.ShowKeyboard(et_add_content);
                                    }
                                });

                                et_add_content.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // The counter shows the trimmed length out of 20, so "  ab
                                        // " shows "2/20" and text made only of spaces shows
                                        // "0/20"; the counter does not cut off longer input.
                                        if (s.toString().trim().isEmpty()) {
                                            tv_text_count.setText("0/20");
                                        } else {
                                            tv_text_count.setText(String.format("%s/20", s.toString().trim().length()));
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });


                                holder.setOnClickListener(R.id.btn_add_voucher, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // All three values are trimmed first, so input made only
                                        // of spaces counts as empty in the checks below.
                                        String money = et_shop_money.getText().toString().trim();
                                        String filter = et_shop_filter.getText().toString().trim();
                                        String title = et_add_content.getText().toString().trim();

                                        // Checks run in the order amount, condition, tip text, and
                                        // the first empty one shows its toast and returns; for
                                        // example, amount "5" with an empty condition shows the
                                        // condition toast and leaves the dialog open.
                                        if (TextUtils.isEmpty(money)) {
                                            Toast.makeText(WifiOpneDetailsActivity.this,"优惠券金额不能为空",Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        if (TextUtils.isEmpty(filter)) {
                                            Toast.makeText(WifiOpneDetailsActivity.this,"优惠券使用条件不能为空",Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        if (TextUtils.isEmpty(title)) {
                                            Toast.makeText(WifiOpneDetailsActivity.this,"温馨提示不能为空",Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        // Integer.valueOf throws NumberFormatException on text
                                        // that is not a plain integer or is beyond int range (e.g.
                                        // "12.5" or "3000000000"); such input shows a toast and
                                        // the dialog stays open.
                                        Integer moneyValue;
                                        Integer filterValue;
                                        try {
                                            moneyValue = Integer.valueOf(money);
                                            filterValue = Integer.valueOf(filter);
                                        } catch (NumberFormatException e) {
                                            Toast.makeText(WifiOpneDetailsActivity.this,"优惠券金额和使用条件须为整数",Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // The dialog closes as soon as the request is sent,
                                        // without waiting for a reply; the outcome arrives later
                                        // through showAddRedVoucher or showAddError.
                                        mPresenter.addRedVoucher(shopId,moneyValue,filterValue,title);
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
                        .setWidth(330)
                        .setHeight(450)
                        .setOutCancel(false)
                        .setAnimStyle(R.style.EnterExitAnimation)
                        .show(getSupportFragmentManager());
            }
        });
    }

    /**
     * 编辑状态
     *
     * @param isEdit
     */
    public void changeEditStatus(boolean isEdit) {
        // Only the adapter's flag changes here; notifyDataSetChanged redraws every row so that
        // they all pick up the new edit state at once.
        addVoucherAdapter.setEdit(isEdit);
        addVoucherAdapter.notifyDataSetChanged();
    }

    private void initUI() {

        tv_btn_manager = (TextView)findViewById(R.id.tv_btn_manager);
        tv_btn_complete = (TextView)findViewById(R.id.tv_btn_complete);
        rl_voucher_add = (RecyclerView)findViewById(R.id.rl_voucher_add);
        tv_btn_add = (TextView)findViewById(R.id.tv_btn_add);
        tv_show = (TextView)findViewById(R.id.tv_show);
        pb_sum = (ProgressBar)findViewById(R.id.pb_sum);
        tv_access = (TextView)findViewById(R.id.tv_access);
        pb_access_sum = (ProgressBar)findViewById(R.id.pb_access_sum);
        tv_zhl = (TextView)findViewById(R.id.tv_zhl);
        rl_voucher_record = (RecyclerView)findViewById(R.id.rl_voucher_record);

    }

    /**
     * 请求网络
     */
    private void initNet(int type) {
        // When there is no network, only a toast is shown and none of the lists or counts are
        // refreshed.
        if (NetUtils.isConnected(this)) {

            // Mode 1 loads the voucher list, the counts and the claim records, and is used on
            // every resume; mode 2 reloads only the voucher list, and is used after an add
            // succeeds; any other value sends nothing.
            if (type == 1) {
                mPresenter.getWifiRedBag(shopId);
                mPresenter.getWifiCount(shopId);
                mPresenter.getWifiRecord(shopId);
            } else if (type == 2) {
                mPresenter.getWifiRedBag(shopId);
            }
        } else {
            ToastUtil.showToast("网络不可用");
        }
    }

    private void initTitleBar() {

        toolbar_wifi_open = (TitleBarView) findViewById(R.id.toolbar_wifi_open);
        if (toolbar_wifi_open == null) {
            return;
        }
        // If the toolbar is missing, the early return above skips all of this setup, so type stays
        // 0 and the title bar is not configured.
        type = toolbar_wifi_open.getStatusBarModeType();

        if (type <= 0) {
            toolbar_wifi_open.setStatusAlpha(102);
        }

        toolbar_wifi_open.setTitleMainText("进场WIFI")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("设置")
                .setRightTextSize(14)
                .setRightTextColor(Color.BLACK)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the settings screen through ARouter's path lookup instead of an
                        // explicit Intent, so the path string must match the route registered for
                        // that screen.
                        ARouter.getInstance().build("/d12/11/NearFieldWifiSetActivity").navigation();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen shows Manage again, so the user never comes back to a Done button.
        if(tv_btn_complete.getVisibility() == View.VISIBLE){
            tv_btn_manager.setVisibility(View.VISIBLE);
            tv_btn_complete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(tv_btn_complete.getVisibility() == View.VISIBLE){
            tv_btn_manager.setVisibility(View.VISIBLE);
            tv_btn_complete.setVisibility(View.GONE);
        }
        // Runs on every resume, including the first, so the data is reloaded each time the user
        // returns, for example from the settings screen.
        initNet(1);
    }

    @Override
    public void showDelRedVoucher(String data) {
        ToastUtil.showToast("删除成功");
        // After the server confirms the delete, the row at the saved pos is removed from the
        // adapter without a reload, and the buttons are reset so that Manage shows.
        addVoucherAdapter.setEdit(true);
        addVoucherAdapter.remove(pos);
        if(tv_btn_complete.getVisibility() == View.VISIBLE){
            tv_btn_manager.setVisibility(View.VISIBLE);
            tv_btn_complete.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDelError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showWifiCount(WifiCountBean data) {
        if (data != null) {
            // Each label is built by joining a prefix with the value, and the rate gets a "%"
            // suffix; nothing is updated when data is null.
            tv_show.setText("曝光数："+data.getDisplaySum());
            tv_access.setText("访问数："+data.getAccessSum());
            tv_zhl.setText("访问转化率："+data.getConversionRate()+"%");
            // With a display count of, say, 120, the first bar is set to 100 and the second to the
            // conversion rate as an int, so a rate of 25 gives 25; with a count of 0 or less, both
            // bars are set to 0.
            if(data.getDisplaySum() > 0){
                pb_sum.setProgress(100);
                pb_access_sum.setProgress(Integer.valueOf(data.getConversionRate()));
            }
            else{
                pb_sum.setProgress(0);
                pb_access_sum.setProgress(0);
            }
        }
    }

    @Override
    public void showWifiRecord(List<RecordVoucherBean> data) {
        // The adapter takes the list in a single call and then fully redraws it; no per-item
        // changes are reported.
        recordVoucherAdapter.setData(data);
        recordVoucherAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWifiRedBag(List<RedVoucherBean> data) {
        // Replaces the voucher list each time it is fetched, either on resume or after an add,
        // then calls changeUI(0) on the adapter after the redraw.
        addVoucherAdapter.setData(data);
        addVoucherAdapter.notifyDataSetChanged();
        addVoucherAdapter.changeUI(0);
    }

    @Override
    public void showAddRedVoucher(String data) {
        ToastUtil.showToast("添加成功");
        // Uses mode 2 so that only the voucher list is fetched again; the counts and claim records
        // stay as they were.
        initNet(2);
    }

    @Override
    public void showAddError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public WifiOpneDetailsPresenter initPresenter() {
        // Creates a new presenter each time the base activity asks for one; every request made
        // through mPresenter goes to this instance.
        return new WifiOpneDetailsPresenter();
    }


}
