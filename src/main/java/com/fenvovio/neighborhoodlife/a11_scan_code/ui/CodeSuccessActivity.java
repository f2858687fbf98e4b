/*
 * Reads a shop and its member-card list from the "payMethod" JSON extra, then takes the user
 * through as many as three dialogs in turn. The first dialog lists the payment options. Picking
 * "-1" hands off to the scan payment page. Any other choice asks CodeSuccessPresenter which items
 * that card covers. The reply fills itemList and opens a second dialog, where ticked items collect
 * in listVip and confirming calls consumeVIP. Its result fills useVIPBeanList and opens a final
 * dialog showing what was consumed. Each dialog's close button, the "-1" handoff and the back key
 * finish the activity through AppManager.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a11_scan_code.adapter.CodePayAdapter;
import com.fenvovio.neighborhoodlife.a11_scan_code.adapter.CodeSuccessAdapter;
import com.fenvovio.neighborhoodlife.a11_scan_code.adapter.CodeVIPAdapter;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.CanVIPProjectBean;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.UseVIPBean;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.VIPCardBean;
import com.fenvovio.neighborhoodlife.a11_scan_code.mvp.CodeSuccessContract;
import com.fenvovio.neighborhoodlife.a11_scan_code.mvp.CodeSuccessPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CodeSuccessActivity extends BaseMvpActivity<CodeSuccessPresenter> implements CodeSuccessContract.CodeSuccessView {

    /**
     * Raw JSON from the "payMethod" extra, reassigned in initData. It is null when the extra is
     * missing, since getStringExtra returns null for an absent key.
     */
    private String vipJson = "";
    /**
     * When a result for this request code comes back with RESULT_OK, onActivityResult finishes
     * this screen.
     */
    private static final int REQUEST_CODE = 17;
    private VIPCardBean vipCardBean;
    /**
     * Payment options parsed from "vipCardList" and shown by the first dialog.
     */
    private List<VIPCardBean.VipCardListBean> list = new ArrayList<>();
    /**
     * Items the chosen card can be used on. getCanUseItem fills it with addAll, and the project
     * dialog's adapter reads it.
     */
    private List<CanVIPProjectBean.ItemListBean> itemList = new ArrayList<>();
    /**
     * Consumed items returned by consumeVIP. The whole reference is replaced before the success
     * dialog is built.
     */
    private List<UseVIPBean.ItemListBean> useVIPBeanList = new ArrayList<>();

    private String shopId = "";
    private String shopName = "";
    private String coverPic = "";
    /**
     * Id of the tapped payment row. It is empty until a row is tapped, and "-1" sends the user to
     * the scan payment page instead of the card flow.
     */
    private String paySelectId = "";
    /**
     * Plan code of the tapped row, sent with paySelectId to both presenter calls.
     */
    private String planCode = "";
    /**
     * Ids of ticked items, kept free of duplicates by the project dialog's click handler.
     */
    private List<String> listVip = new ArrayList<>();
    /**
     * Card name and picture taken from getCanUseItem, shown in the project dialog's header in
     * place of the shop's.
     */
    private String vipName = "";
    private String vipPic = "";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a11_scan_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initUI();
        initListener();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                AppManager.getAppManager().finishActivity(this);
            }
        }
    }

    /**
     * Nothing opens when the extra is missing or empty. On a JSONException the stack trace is
     * printed and no dialog appears.
     */
    private void initData() {
        vipJson = getIntent().getStringExtra("payMethod");
        if (!TextUtils.isEmpty(vipJson)) {
            try {
                JSONObject object = new JSONObject(vipJson);
                // optString returns an empty string for an absent key, so a missing shop field
                // shows as blank text.
                shopId = object.optString("shopId");
                shopName = object.optString("shopName");
                coverPic = object.optString("coverPic");
                // optJSONArray returns null when "vipCardList" is absent, and list then stays
                // empty.
                JSONArray jb = object.optJSONArray("vipCardList");
                if (null != jb) {
                    list = GsonUtils.parserJsonToListObjects(jb.toString(), VIPCardBean.VipCardListBean.class);
                }

                // Opened only after parsing succeeds, so the adapter receives the parsed list.
                openScanPayDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First dialog, the payment option chooser. Confirm shows a toast and does nothing else until
     * a row has been picked.
     */
    private void openScanPayDialog() {
        OrderDialog.init().setLayoutId(R.layout.neighborhoodlife_dialog_a11_scan_pay)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        RecyclerView rv_pay_method = view.findViewById(R.id.rv_pay_method);
                        rv_pay_method.setLayoutManager(new LinearLayoutManager(CodeSuccessActivity.this));
                        final CodePayAdapter codePayAdapter = new CodePayAdapter(CodeSuccessActivity.this, list);
                        rv_pay_method.setAdapter(codePayAdapter);
                        TextView tv_sure = view.findViewById(R.id.tv_sure);
                        TextView tv_shop_name = view.findViewById(R.id.tv_shop_name);
                        CircleImageView iv_shop_head = view.findViewById(R.id.iv_shop_head);
                        // coverPic is a path appended to AppConfig.SERVER_RESOURCE_URL to form the
                        // image address.
                        ImageLoader.loadImageView(CodeSuccessActivity.this, AppConfig.SERVER_RESOURCE_URL + coverPic, iv_shop_head);
                        tv_shop_name.setText(shopName);

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing any of the three dialogs also finishes the activity, so
                                // the user leaves the scan flow entirely.
                                dialog.dismiss();
                                AppManager.getAppManager().finishActivity(CodeSuccessActivity.this);
                            }
                        });

                        codePayAdapter.setOnItemClickListener(new CodePayAdapter.CodePayItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, String id, String planCodeString) {
                                paySelectId = id;
                                planCode = planCodeString;
                                // setSelectItem hands the tapped position to the adapter.
                                // notifyDataSetChanged then rebinds every row, so both the old and
                                // the new selection are redrawn.
                                codePayAdapter.setSelectItem(position);
                                codePayAdapter.notifyDataSetChanged();
                            }
                        });

                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty paySelectId means no row was tapped yet, so the dialog
                                // stays open for a choice.
                                if (TextUtils.isEmpty(paySelectId)) {
                                    ToastUtil.showToast("请选择消费形式");
                                } else {
                                    dialog.dismiss();
                                    // The "-1" row skips the card flow. Shop id, name and cover go
                                    // to the scan payment route, and this activity finishes right
                                    // after navigating.
                                    if ("-1".equals(paySelectId)) {
                                        Postcard postcard = ARouter.getInstance().build("/g12/01/scanPayment");
                                        postcard.withString("shopId", shopId);
                                        postcard.withString("shopName", shopName);
                                        postcard.withString("coverPic", coverPic);
                                        postcard.navigation(CodeSuccessActivity.this);
                                        AppManager.getAppManager().finishActivity(CodeSuccessActivity.this);
                                    } else {
                                        // The reply arrives in getCanUseItem, or in
                                        // getCanUseItemError, which only shows a toast. The first
                                        // dialog has already been dismissed in both cases.
                                        mPresenter.getCanUseItem(planCode, paySelectId);
                                    }
                                }
                            }
                        });
                    }
                }).setWidth(330).setHeight(410)
                .setOutCancel(false)
                .show(getSupportFragmentManager(), "CodeSuccessActivityDialog");
    }

    /**
     * Final dialog, which lists useVIPBeanList. It has no confirm button, and its close button
     * finishes the activity.
     */
    private void openSuccessDialog() {
        OrderDialog.init().setLayoutId(R.layout.neighborhoodlife_dialog_a11_scan_vip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        ImageView iv_shop_head = view.findViewById(R.id.iv_shop_head);
                        TextView tv_shop_name = view.findViewById(R.id.tv_shop_name);
                        RecyclerView rv_vip_object = view.findViewById(R.id.rv_vip_object);

                        rv_vip_object.setLayoutManager(new LinearLayoutManager(CodeSuccessActivity.this));
                        // The adapter takes the list reference that exists when the dialog is
                        // built, which is why consumeVIP assigns useVIPBeanList before calling
                        // this.
                        final CodeSuccessAdapter codeVIPAdapter = new CodeSuccessAdapter(CodeSuccessActivity.this, useVIPBeanList);
                        rv_vip_object.setAdapter(codeVIPAdapter);
                        ImageLoader.loadImageView(CodeSuccessActivity.this, AppConfig.SERVER_RESOURCE_URL + coverPic, iv_shop_head);
                        tv_shop_name.setText(shopName);

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                AppManager.getAppManager().finishActivity(CodeSuccessActivity.this);
                            }
                        });
                    }
                }).setWidth(330).setHeight(410)
                .setOutCancel(false)
                .show(getSupportFragmentManager(), "CodeSuccessActivityDialog");
    }

    /**
     * Second dialog, showing the items the chosen card covers. The argument is read only for its
     * isDefine flag. The rows come from itemList, and the header comes from vipName and vipPic.
     */
    private void openPayProjectDialog(final CanVIPProjectBean canVIPProjectBean) {
        OrderDialog.init().setLayoutId(R.layout.neighborhoodlife_dialog_a11_scan_project)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        ImageView iv_close = view.findViewById(R.id.iv_close);

                        RecyclerView rv_vip_object = view.findViewById(R.id.rv_vip_object);
                        rv_vip_object.setLayoutManager(new LinearLayoutManager(CodeSuccessActivity.this));
                        final CodeVIPAdapter codeVIPAdapter = new CodeVIPAdapter(CodeSuccessActivity.this, itemList);
                        rv_vip_object.setAdapter(codeVIPAdapter);
                        TextView tv_sure = view.findViewById(R.id.tv_sure);
                        TextView tv_shop_name = view.findViewById(R.id.tv_shop_name);
                        CircleImageView iv_shop_head = view.findViewById(R.id.iv_shop_head);
                        ImageLoader.loadImageView(CodeSuccessActivity.this, AppConfig.SERVER_RESOURCE_URL + vipPic, iv_shop_head);
                        tv_shop_name.setText(vipName);

                        codeVIPAdapter.setOnItemClickListener(new CodeVIPAdapter.CodeVIPClickListener() {
                            @Override
                            public void onItemClick(View view, int position, CanVIPProjectBean.ItemListBean itemBean, boolean state) {
                                // state is the row's new ticked value. The contains checks keep
                                // listVip a set: ticking item A twice leaves one A, and unticking
                                // removes it.
                                if (state) {
                                    if (!listVip.contains(itemBean.getItemId())) {
                                        listVip.add(itemBean.getItemId());
                                    }
                                } else {
                                    if (listVip.contains(itemBean.getItemId())) {
                                        listVip.remove(itemBean.getItemId());
                                    }
                                }
                            }
                        });

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                AppManager.getAppManager().finishActivity(CodeSuccessActivity.this);
                            }
                        });
                        // When isDefine is 1, the confirm button is disabled and grayed, so
                        // consumeVIP cannot be reached from this dialog. Any other value enables
                        // the button in orange.
                        if (canVIPProjectBean.getIsDefine() == 1) {
                            tv_sure.setEnabled(false);
                            tv_sure.setBackgroundResource(R.drawable.common_gray_btn_r4);
                        }else {
                            tv_sure.setEnabled(true);
                            tv_sure.setBackgroundResource(R.drawable.common_orange_btn_r4);
                        }
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ConvertHelper turns the ticked ids into the single string that
                                // consumeVIP takes. An empty result shows a toast and keeps the
                                // dialog open.
                                String listString = ConvertHelper.convertList2String(listVip);
                                if (TextUtils.isEmpty(listString)) {
                                    ToastUtil.showToast("请选择消费项目");
                                } else {
                                    dialog.dismiss();
                                    // Sends the shop, plan code, card id and item string. The
                                    // reply arrives in consumeVIP or in consumeVIPError.
                                    mPresenter.consumeVIP(shopId, planCode, paySelectId, listString);
                                }
                            }
                        });
                    }
                }).setWidth(330).setHeight(410)
                .setOutCancel(false)
                .show(getSupportFragmentManager(), "CodeSuccessActivityDialog");
    }

    /**
     * Presenter callback for getCanUseItem. A null bean is ignored. A null or empty item list
     * opens no dialog, so the flow stops with the first dialog already gone.
     */
    @Override
    public void getCanUseItem(CanVIPProjectBean canVIPProjectBean) {
        if (null == canVIPProjectBean) {
            return;
        }
        vipName = canVIPProjectBean.getVipName();
        vipPic = canVIPProjectBean.getVipPic();
        if (null != canVIPProjectBean.getItemList() && canVIPProjectBean.getItemList().size() > 0) {
            // addAll appends, so itemList holds the items from every reply received while this
            // screen is open.
            itemList.addAll(canVIPProjectBean.getItemList());
            openPayProjectDialog(canVIPProjectBean);
        }
    }

    @Override
    public void getCanUseItemError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void consumeVIP(UseVIPBean useVIPBean) {
        if (null == useVIPBean) {
            return;
        }
        // Assigned before openSuccessDialog, because the dialog's adapter takes the list reference
        // when it is built.
        useVIPBeanList = useVIPBean.getItemList();
        openSuccessDialog();
    }

    @Override
    public void consumeVIPError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public CodeSuccessPresenter initPresenter() {
        return new CodeSuccessPresenter();
    }

    /**
     * Empty. initViews calls it before initListener and initData.
     */
    private void initUI() {

    }

    /**
     * Empty. initViews calls it between initUI and initData.
     */
    private void initListener() {

    }
}
