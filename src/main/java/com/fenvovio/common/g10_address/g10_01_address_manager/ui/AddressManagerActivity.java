/*
 * Shows the user's delivery addresses and lets them add, edit, delete or pick one. A picked
 * address goes back to the caller as an addressInfo extra with RESULT_CODE. The list is fetched
 * through the presenter on every onResume, and the presenter answers with finishAddress, finishDel
 * or error. Deletes go through a confirm dialog first. The fromType and id extras read in
 * initViews decide whether a tap returns an address and which address is checked and returned on
 * back.
 */
package com.fenvovio.common.g10_address.g10_01_address_manager.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g10_address.g10_01_address_manager.adapter.AddressListAdapter;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.common.g10_address.g10_01_address_manager.mvp.AddressManagerContract;
import com.fenvovio.common.g10_address.g10_01_address_manager.mvp.AddressManagerPresenter;

import java.util.Iterator;
import java.util.List;

/**
 * 我的收货地址
 */

public class AddressManagerActivity extends BaseMvpActivity<AddressManagerPresenter>
        implements AddressManagerContract.IAddressManagerView {

    //0：我的收货地址，点击地址不返回
    private int mFromType = -1;
    /**
     * Id of the caller's chosen address from the "id" extra, null when the extra is absent. It
     * marks the checked row and picks what back() returns, and it is cleared when that address is
     * deleted.
     */
    private String mBackAddressId = "";

    private AddressListAdapter mAdapter;
    private RecyclerView recyclerView;
    private LinearLayout ll_bottom, ll_empty;
    private TextView tv_add_addres;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g10_01_address_manager;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mFromType = getIntent().getIntExtra("fromType", -1);
        mBackAddressId = getIntent().getStringExtra("id");

        // Attaches this activity so presenter calls reach it; with no view attached the presenter
        // skips requests.
        mPresenter.attachView(this);

        TitleBarView toolBar = findViewById(R.id.toolBar_address_manager);
        if (toolBar.getStatusBarModeType() <= 0) {
            toolBar.setStatusAlpha(105);
        }
        toolBar.setTitleMainText("我的收货地址")
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toolbar back goes through back(null), so the result is chosen the
                        // same way as for the hardware back key.
                        back(null);
                    }
                });

        recyclerView = findViewById(R.id.recyclerView_address);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new AddressListAdapter();
        recyclerView.setAdapter(mAdapter);

        mAdapter.setListener(new AddressListAdapter.AdapterListener() {
            @Override
            public void selectAddress(AddressBean addressBean) {
                // With fromType 0 a tap only clears the row's checked flag and the screen stays
                // open. Any other fromType returns the tapped address.
                if (mFromType == 0) {
                    addressBean.setChecked(false);
                } else {
                    back(addressBean);
                }
            }

            @Override
            public void delAddress(final AddressBean addressBean) {
                IMDialog.init(AddressManagerActivity.this)
                        .setTitle("删除提醒")
                        .setMessage("确认要删除该地址吗？")
                        .addListener(new IMDialog.Listener() {
                            @Override
                            public void onClick(Dialog dialog, boolean can) {
                                if (!can) {
                                    return;
                                }
                                // The dialog is dismissed here only when the delete request is
                                // sent. Offline, a toast is shown instead.
                                if (NetUtils.isConnected(AddressManagerActivity.this)){
                                    String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
                                    String tokenId = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
                                    // placeId is sent as the id to delete, and the bean is handed
                                    // on so finishDel can match it.
                                    mPresenter.delAddress(userId, tokenId, addressBean.getPlaceId(), addressBean);
                                    dialog.dismiss();
                                }else {
                                    ToastUtil.showToast("当前网络不可用");
                                }
                            }
                        });
            }

            @Override
            public void goEdit(AddressBean addressBean, int position) {
                // Passes the bean as addressInfo and uses request code 30, while adds use 20. On
                // return, onResume requests the list again.
                Postcard postcard = ARouter.getInstance().build("/g10/02/addAddress");
                postcard.withSerializable("addressInfo", addressBean);
                postcard.navigation(AddressManagerActivity.this, 30);
            }
        });

        ll_bottom = findViewById(R.id.ll_bottom);
        ll_empty = findViewById(R.id.ll_empty);
        tv_add_addres = findViewById(R.id.tv_add_addres);
        tv_add_addres.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            protected void onNoDoubleClick(View v) {
                addAddress(v);
            }
        });
    }

    public void addAddress(View view) {
        Postcard postcard = ARouter.getInstance().build("/g10/02/addAddress");
        postcard.navigation(this, 20);
    }

    /**
     * Chooses what the caller gets, then finishes. A given bean is returned directly. With no
     * bean, an empty list returns an intent without addressInfo, and a set mBackAddressId returns
     * the matching address or sets no result if none matches. Otherwise the first address is
     * returned. Example: with ids [a, b] and mBackAddressId b, back returns b; after b is deleted
     * the id is cleared and a is returned.
     */
    private void back(AddressBean addressBean) {
        Intent intent = new Intent();
        if (addressBean != null) {
            intent.putExtra("addressInfo", addressBean);
            setResult(RESULT_CODE, intent);
        } else {
            if (mAdapter.getData().isEmpty()) {
                ll_empty.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                setResult(RESULT_CODE, intent);
            } else {
                if (!TextUtils.isEmpty(mBackAddressId)) {
                    //找不到传入的地址时不设置结果
                    for (AddressBean a : mAdapter.getData()) {
                        if (a.getPlaceId().equals(mBackAddressId)) {
                            intent.putExtra("addressInfo", a);
                            setResult(RESULT_CODE, intent);
                            break;
                        }
                    }
                } else {
                    intent.putExtra("addressInfo", mAdapter.getData().get(0));
                    setResult(RESULT_CODE, intent);
                }
            }
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the list on every resume, so returning from the add or edit screen shows current
        // data. Offline, only a toast is shown.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        } else {
            String userId = SpUtils.getString(this, "userId", "");
            String tokenId = SpUtils.getString(this, "tokenId", "");

            mPresenter.getAddressList(userId, tokenId);
        }
    }

    /**
     * Result code for every setResult call in back().
     */
    public static final int RESULT_CODE = 529;

    @Override
    public void finishAddress(List<AddressBean> addressBeans) {
        // Rows whose placeId equals mBackAddressId are marked checked before reaching the adapter.
        // A null or empty list shows the empty layout instead.
        if (addressBeans != null && !addressBeans.isEmpty()) {
            ll_empty.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            for (AddressBean a : addressBeans) {
                if (a.getPlaceId().equals(mBackAddressId)) {
                    a.setChecked(true);
                }
            }
            mAdapter.addData(addressBeans);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishDel(AddressBean addressBean) {
        // Removes every row with the deleted placeId through the iterator, avoiding a
        // ConcurrentModificationException. If that row was the caller's chosen address,
        // mBackAddressId is cleared so back() falls back to the first remaining address.
        Iterator<AddressBean> iterator = mAdapter.getData().iterator();
        while (iterator.hasNext()) {
            AddressBean addressBean1 = iterator.next();
            if (addressBean1.getPlaceId().equals(addressBean.getPlaceId())) {
                if (addressBean1.getPlaceId().equals(mBackAddressId)) {
                    mBackAddressId = "";
                }
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();

        // When the last row is gone, the empty layout replaces the list and the bottom bar.
        if (mAdapter.getData().isEmpty()) {
            ll_empty.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public AddressManagerPresenter initPresenter() {
        return new AddressManagerPresenter();
    }

    @Override
    public void showProgress() {
        // Also opens the loading dialog, which finishDialog in hideProgress closes.
        super.showProgress();
        createLoadingDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs back(null) so the result is set before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(null);
        }
        return super.onKeyDown(keyCode, event);
    }

}
