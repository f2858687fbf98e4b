/*
 * Verifies a code, either one passed in through the "inputCode" intent extra or one typed on a
 * custom keyboard when that extra is empty or missing, and then lets the user consume it. initData
 * picks the mode and records it in isManual. Each code goes to the presenter's sweepValidateCode,
 * and the answer arrives in backSweepValidateCode, which may open the consume-confirmation dialog.
 * Confirming there sends the checked items through consumeVIP; its result list comes back in
 * backConsumeVIP and is shown in a success dialog. inputCode and scanResultBean are shared across
 * these steps, so confirmation uses the code and order id from the latest validation.
 */
package com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.keyboard.KeyboardUtil;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.adapter.InputCodeAdapter;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.adapter.VerilySuccessAdapter;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ConsumeVIPBean;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ScanResultBean;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.mvp.InputCodeContract;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.mvp.InputCodePresenter;

import java.util.ArrayList;
import java.util.List;

public class InputCodeActivity extends BaseMvpActivity<InputCodePresenter> implements InputCodeContract.InputCodeView, View.OnClickListener {

    private EditText etInputCode;
    private ImageView imgBack;
    private KeyboardUtil keyboardUtil;
    /**
     * Set from the intent extra, then overwritten on each OK press of the custom keyboard, and
     * reused as the code argument of consumeVIP when consumption is confirmed.
     */
    private String inputCode;
    /**
     * Latest validation result. The confirmation dialog reads its itemList and vipCardOrderId, so
     * this must be set before openScanResultDialog runs.
     */
    private ScanResultBean scanResultBean;
    /**
     * Replaced, not appended to, by backConsumeVIP; the success dialog's adapter is built from
     * whatever list this field holds when the dialog opens.
     */
    private List<ConsumeVIPBean> consumeVIPBeanList = new ArrayList<>();
    /**
     * Decides what closing the confirmation dialog does: in manual mode the input panel comes
     * back, otherwise the screen finishes.
     */
    private boolean isManual = false;
    private FrameLayout flManualInput;
    private RelativeLayout rlToolbar;
    public static final int VIP_OK = 0x0102;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_input_code;
    }

    @Override
    public InputCodePresenter initPresenter() {
        return new InputCodePresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        etInputCode = (EditText) findViewById(R.id.etInputCode);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        flManualInput = (FrameLayout) findViewById(R.id.flManualInput);
        rlToolbar = (RelativeLayout) findViewById(R.id.rlToolbar);

        imgBack.setOnClickListener(this);
        // initData must run after the views are looked up, because it toggles flManualInput and
        // attaches the keyboard to etInputCode.
        initData();
    }

    private void initData() {
        inputCode = getIntent().getStringExtra("inputCode");//接收扫描传过来的编码

        /*自定义键盘*/
        keyboardUtil = new KeyboardUtil(this);

        //扫一扫逻辑判断
        if (TextUtils.isEmpty(inputCode)) {//手动输入键盘
            // An empty or missing extra switches to typing mode: the input panel is shown and the
            // custom keyboard replaces the system one on etInputCode.
            isManual = true;
            flManualInput.setVisibility(View.VISIBLE);
            // 绑定软键盘
            keyboardUtil.attachTo(etInputCode);
            // 隐藏系统键盘
            KeyboardUtil.hideSystemSofeKeyboard(this,etInputCode);
            // 打开键盘
            keyboardUtil.showKeyboard();
        } else {//扫描逻辑判断
            // A passed-in code is validated right away, with the input panel kept hidden.
            isManual = false;
            flManualInput.setVisibility(View.GONE);
            //网络请求校验编码
            mPresenter.sweepValidateCode(inputCode);
        }

        //设置回调监听
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                //获取输入框编码，去调验证接口
                inputCode = etInputCode.getText().toString().trim();

                // The text is trimmed first, so input made only of spaces counts as empty and is
                // never sent to the presenter.
                if (inputCode.isEmpty()) {
                    showError("编码不能为空！");
                    return;
                }
                mPresenter.sweepValidateCode(inputCode);
            }
        });

        // Tapping the field lets the custom keyboard be brought up again.
        etInputCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开键盘
                keyboardUtil.showKeyboard();
            }
        });

    }

    /**
     * 扫码 - 消费确认
     */
    private void openScanResultDialog() {
        // Builds a 330 by 410 dialog that lists scanResultBean.itemList for selection, shows the
        // shop header, and either closes or submits the checked items.
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_scan_result)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        ImageView imgCloseOrderDetails_OrderDetailsDialog = (ImageView) view.findViewById(R.id.imgCloseOrderDetails);
                        final RecyclerView recConsumeItem = (RecyclerView) view.findViewById(R.id.recConsumeItem);
                        recConsumeItem.setLayoutManager(new LinearLayoutManager(InputCodeActivity.this));
                        final InputCodeAdapter inputCodeAdapter = new InputCodeAdapter(InputCodeActivity.this, scanResultBean.itemList);
                        recConsumeItem.setAdapter(inputCodeAdapter);

                        TextView tvSureConsume = (TextView) view.findViewById(R.id.tvSureConsume);

                        final TextView tvShopName = (TextView) view.findViewById(R.id.tvShopName);//店铺名称
                        final ImageView imgShopHeader = (ImageView) view.findViewById(R.id.imgShopHeader);//店铺头像

                        // The shop picture path and shop name are read from saved preferences,
                        // with an empty default when a key is absent.
                        ImageLoader.loadImageView(InputCodeActivity.this,AppConfig.SERVER_RESOURCE_URL + SpUtils.getString(InputCodeActivity.this,"coverPic",""),imgShopHeader);

                        tvShopName.setText(SpUtils.getString(InputCodeActivity.this,"shopName",""));

                        imgCloseOrderDetails_OrderDetailsDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                // In manual mode the toolbar and input panel hidden when the
                                // dialog opened are restored so another code can be typed; a
                                // passed-in code has no such panel, so the screen closes instead.
                                if (isManual) {
                                    rlToolbar.setVisibility(View.VISIBLE);
                                    flManualInput.setVisibility(View.VISIBLE);
                                } else {
                                    finish();
                                }
                            }
                        });

                        tvSureConsume.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The codes of the checked items are joined into one string; an
                                // empty result means nothing is ticked, and the dialog stays open
                                // with an error.
                                String consumeCodes = ConvertHelper.convertList2String(inputCodeAdapter.getCheckedItems());

                                if (TextUtils.isEmpty(consumeCodes)) {
                                    showError("请选择消费项目");
                                } else {
                                    dialog.dismiss();
                                    // Sends the current inputCode together with the order id from
                                    // the latest validation.
                                    mPresenter.consumeVIP(inputCode,scanResultBean.vipCardOrderId,consumeCodes);
                                }
                            }
                        });

                    }
                })
                .setWidth(330)
                .setHeight(410)
                .setOutCancel(true)
                .show(getSupportFragmentManager(), "InputCodeActivityDialog");

        // These run right after show is called and hide the toolbar and input panel behind the
        // dialog; the close button in the dialog restores them in manual mode.
        rlToolbar.setVisibility(View.GONE);
        flManualInput.setVisibility(View.GONE);
    }

    /**
     * 扫码 - 核销成功
     */
    private void openVerilySuccessDialog() {
        // Uses the same size and shop header as the confirmation dialog, but its list comes from
        // consumeVIPBeanList.
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_scan_verily_ok)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        final ImageView imgCloseOrderDetails_OrderDetailsDialog = (ImageView) view.findViewById(R.id.imgCloseOrderDetails);//关闭

                        ImageView imgShopHeader = (ImageView) view.findViewById(R.id.imgShopHeader);//店铺头像
                        final TextView tvShopName = (TextView) view.findViewById(R.id.tvShopName);//店铺名称

                        final RecyclerView rvVerilyOk = (RecyclerView) view.findViewById(R.id.recConsumeItem);
                        rvVerilyOk.setLayoutManager(new LinearLayoutManager(InputCodeActivity.this));
                        VerilySuccessAdapter verilySuccessAdapter = new VerilySuccessAdapter(InputCodeActivity.this, consumeVIPBeanList);
                        rvVerilyOk.setAdapter(verilySuccessAdapter);


                        // 实体店图标
                        ImageLoader.loadImageView(InputCodeActivity.this,
                                AppConfig.SERVER_RESOURCE_URL + SpUtils.getString(InputCodeActivity.this,"coverPic",""),imgShopHeader);

                        tvShopName.setText(SpUtils.getString(InputCodeActivity.this,"shopName",""));

                        imgCloseOrderDetails_OrderDetailsDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Closing routes to the mine screen and finishes this one, so back
                                // navigation does not return to the used code.
                                ARouter.getInstance().build("/mine/MineActivity").navigation();

                                finish();
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(410)
                .setOutCancel(true)
                .show(getSupportFragmentManager(), "SuccessDialog");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    @Override
    public void backConsumeVIP(List<ConsumeVIPBean> consumeVIPBeanList) {
        // The list is stored before the dialog opens because the dialog's adapter reads this
        // field.
        this.consumeVIPBeanList = consumeVIPBeanList;
        openVerilySuccessDialog();
    }

    /***
     * 校验码有效性
     *
     * @param scanResultBean
     */
    @Override
    public void backSweepValidateCode(ScanResultBean scanResultBean) {
        // Stored even when no dialog follows, so a later confirmation always refers to the latest
        // response.
        this.scanResultBean = scanResultBean;
        // An isCanUse of 1 ends here, with no dialog and no message from this method.
        if (scanResultBean.isCanUse == 1) {
            return;
        }
        //打开扫码 - 消费
        if (scanResultBean.codeType == 1) {
            // Only codeType 1 opens the confirmation dialog; any other value is ignored here.
            openScanResultDialog();//员工消费确认
        }
    }


}
