/*
 * Screen for entering a new delivery address, or for editing one passed in under the "addressInfo"
 * extra, whose presence sets the title and fills in the fields. Typing in the three text fields
 * and picking a region both rerun a silent check that can enable the save button. Pressing save
 * checks again with toasts and tests connectivity. When editing, it also refuses an unchanged
 * address before handing the values to the presenter. A region list parsed in the background from
 * a bundled JSON asset feeds the picker, and on success the saved values and returned id go back
 * to the caller under the same extra key.
 */
package com.fenvovio.common.g10_address.g10_02_address_add.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.FileUtil;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.InputFilterEmoji;
import com.fenvovio.baselibrary.util.InputFilterSpecialChar;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CityPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.common.g10_address.g10_02_address_add.bean.LocationBean;
import com.fenvovio.common.g10_address.g10_02_address_add.mvp.AddAddressContract;
import com.fenvovio.common.g10_address.g10_02_address_add.mvp.AddAddressPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 新增收货地址
 */
public class AddAddressActivity extends BaseMvpActivity<AddAddressPresenter> implements AddAddressContract.IAddAddressView, TextWatcher {

    /**
     * Result code given to setResult after a successful save; callers match it together with the
     * "addressInfo" extra.
     */
    public static final int RESULT_CODE = 0x210;

    private TitleBarView titleBarView;
    private EditText edtName;
    private EditText edtPhone;
    private EditText edtAddressDetail;
    private Switch sw;
    private TextView tvAddressValue;
    /**
     * The address being edited, or null when adding. Its values are the baseline for the unchanged
     * check, and its placeId is sent as deliverAddressId.
     */
    private AddressBean addressBean;
    /**
     * Region chosen in the picker, joined without separators and sent as place. Empty means no
     * region yet, which fails isFinish. When editing, it starts as the stored place.
     */
    private String mAreaStr = "";
    private TextView tvRightBar;
    /**
     * Null until the asset parse finishes; the region picker does nothing before then.
     */
    private List<LocationBean> locationBeans;
    private boolean isEdit = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_g10_02_add_address;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Read first because its presence decides isEdit, the title and the prefilled values.
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressInfo");
        mPresenter.attachView(this);
        initAreaInfo();
        initUI();
        initTitleBar();
        if (addressBean == null) {
            isEdit = false;
            titleBarView.setTitleMainText("添加新地址");
        } else {
            isEdit = true;
            titleBarView.setTitleMainText("编辑地址");
            mAreaStr = addressBean.getPlace();
            edtName.setText(addressBean.getTakeName());
            // Each setSelection after setText puts the cursor at the end of the prefilled text.
            // The detail field is guarded because its stored value may be empty.
            edtName.setSelection(addressBean.getTakeName().length());
            edtPhone.setText(addressBean.getTel());
            edtPhone.setSelection(addressBean.getTel().length());
            tvAddressValue.setText(addressBean.getPlace());
            edtAddressDetail.setText(addressBean.getPlace2());
            if (!TextUtils.isEmpty(addressBean.getPlace2())) {
                int length = addressBean.getPlace2().length();
                edtAddressDetail.setSelection(length);
            }
            sw.setChecked(addressBean.getDefaultFlag() == 1);
        }
        // Names reject emoji and special characters and are capped at 10 characters; the detail
        // address is capped at 50 and rejects emoji.
        InputFilter[] nameFilters = {
                new InputFilterEmoji(),
                new InputFilterSpecialChar(),
                new InputFilter.LengthFilter(10),
        };
        edtName.setFilters(nameFilters);
        InputFilter[] adressFilters = {
                new InputFilter.LengthFilter(50),
                new InputFilterEmoji()
        };
        edtAddressDetail.setFilters(adressFilters);
    }

    private void initUI() {
        titleBarView = findViewById(R.id.toolbar_address_add);
        tvAddressValue = findViewById(R.id.edt_area);
        edtName = findViewById(R.id.edt_address_name);
        edtPhone = findViewById(R.id.edt_address_phone);
        edtAddressDetail = findViewById(R.id.edt_address_detail);
        sw = findViewById(R.id.sw_default);
        // The activity itself watches all three fields, so every edit reruns canSubmit through
        // onTextChanged.
        edtName.addTextChangedListener(this);
        edtPhone.addTextChangedListener(this);
        edtAddressDetail.addTextChangedListener(this);

        // Tapping a field makes it the only focusable one of the three, so focus and the keyboard
        // follow the tapped field.
        edtName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                canEdit(edtName, true);
                canEdit(edtPhone, false);
                canEdit(edtAddressDetail, false);
            }
        });
        edtPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                canEdit(edtName, false);
                canEdit(edtPhone, true);
                canEdit(edtAddressDetail, false);
            }
        });
        edtAddressDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                canEdit(edtName, false);
                canEdit(edtPhone, false);
                canEdit(edtAddressDetail, true);
            }
        });
        edtAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * When enabling, moves the cursor to the end if the field has non-blank text and to the start
     * otherwise, then requests focus and shows the keyboard. Disabling only removes focusability.
     */
    private void canEdit(EditText editText, boolean canEdit) {
        editText.setFocusable(canEdit);
        editText.setFocusableInTouchMode(canEdit);
        if (canEdit) {
            if (editText.getText().toString().trim().length() > 0) {
                editText.setSelection(editText.getText().length());
            } else {
                editText.setSelection(0);
            }
            editText.requestFocus();
            KeyboardUtils.ShowKeyboard(editText);
        }
    }

    private void initTitleBar() {
        titleBarView.setOnLeftTextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                KeyboardUtils.HideKeyboard(v);
                finish();
            }
        });
        if (titleBarView.getStatusBarModeType() <= 0) {
            titleBarView.setStatusAlpha(105);
        }
        // The save button is the first child of the layout taken from the title bar. It is
        // restyled, starts grey and disabled, and is kept in tvRightBar so canSubmit can enable
        // it.
        LinearLayout linearLayout = titleBarView.getLinearLayout(5);
        TextView tvSave = (TextView) linearLayout.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSave.getLayoutParams();
        layoutParams.weight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        tvSave.setLayoutParams(layoutParams);
        tvSave.setTextSize(13);
        tvSave.setPadding(6, 6, 6, 6);
        tvSave.setGravity(Gravity.CENTER);
        tvSave.setClickable(true);
        tvSave.setText("保存");
        tvSave.setTextColor(Color.parseColor("#bcbcbc"));

        tvSave.setBackground(getResources().getDrawable(R.drawable.im_btn_group_info_selector));
        tvSave.setEnabled(false);
        tvSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                KeyboardUtils.HideKeyboard(v);
                // With showError true, the first failing rule is toasted and the save stops;
                // connectivity is checked only after the form passes.
                if (isFinish(true)) {
                    if (!NetUtils.isConnected(AddAddressActivity.this)) {
                        error("网络不可用");
                        return;
                    }

                    // The switch is mapped to 0 or 1 so it can be compared with the stored
                    // defaultFlag.
                    boolean def1 = sw.isChecked();
                    int def2 = 0;
                    if (def1) {
                        def2 = 1;
                    }
                    // When editing, a save is refused if every field, compared untrimmed, matches
                    // the stored address. The region text view starts as the stored place, but
                    // after a pick it shows the three parts separated by spaces.
                    if (isEdit
                            && edtName.getText().toString().equals(addressBean.getTakeName())
                            && edtPhone.getText().toString().equals(addressBean.getTel())
                            && tvAddressValue.getText().toString().equals(addressBean.getPlace())
                            && edtAddressDetail.getText().toString().equals(addressBean.getPlace2())
                            && def2 == addressBean.getDefaultFlag()
                            ) {
                        error("地址没有改变");
                        return;
                    }
                    //addressBean为Null要开来是不是编辑跳转来的
                    mPresenter.putAddress(edtName.getText().toString().trim(), edtPhone.getText().toString().trim(), mAreaStr, edtAddressDetail.getText().toString(), sw.isChecked(), addressBean == null ? "" : addressBean.getPlaceId());
                }
            }
        });
        tvRightBar = tvSave;
    }

    /**
     * Checks name, phone, phone format, region and detail in that order, and returns false at the
     * first failure. The phone pattern runs only with showError true. So with showError false a
     * phone such as "123" still passes and the save button is enabled, and pressing it then
     * reports the bad number.
     */
    private boolean isFinish(boolean showError) {
        String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String detaile = edtAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            if (showError) {
                error("请填写姓名");
            }
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            if (showError) {
                error("请填写手机号码");
            }
            return false;
        }
        if (showError) {
            if (!RegexUtils.isMobileSimple(phone)) {
                error("请输入正确的手机号");
                return false;
            }
        }
        if (TextUtils.isEmpty(mAreaStr)) {
            if (showError) {
                error("请选择省市区");
            }
            return false;
        }
        if (TextUtils.isEmpty(detaile)) {
            if (showError) {
                error("请填写详细地址信息");
            }
            return false;
        }

        return true;
    }

    /**
     * Parses location.json on an IO thread and stores the list on the main thread. The loading
     * dialog opened here stays up until the list arrives.
     */
    private void initAreaInfo() {
        showProgress();
        Observable.create(new ObservableOnSubscribe<List<LocationBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocationBean>> e) throws Exception {

                List<LocationBean> localtionList = GsonUtils.parserJsonToListObjects(FileUtil.getFromAssets(AddAddressActivity.this, "location.json"), LocationBean.class);
                e.onNext(localtionList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocationBean>>() {
                    @Override
                    public void accept(List<LocationBean> locations) throws Exception {

                        hideProgress();
                        locationBeans = locations;
                    }
                });
    }

    @Override
    public void showProgress() {

        super.showProgress();
        // Adds a loading dialog to the base behaviour; hideProgress closes it through
        // finishDialog.
        createLoadingDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgress() {

        super.hideProgress();
        finishDialog();
    }

    @Override
    public void error(String msg) {

        ToastUtil.showToast(msg);
    }


    /**
     * Builds the returned address from the current fields and the server's id, not from the
     * original bean. The detail is trimmed here, and the result goes back under the same key read
     * in initViews.
     */
    @Override
    public void finishPut(String placeId) {

        AddressBean addressBean = new AddressBean();
        boolean def1 = sw.isChecked();
        int def2 = 0;
        if (def1) {
            def2 = 1;
        }
        addressBean.setDefaultFlag(def2);
        addressBean.setPlaceId(placeId);
        addressBean.setPlace(mAreaStr);
        addressBean.setPlace2(edtAddressDetail.getText().toString().trim());
        addressBean.setTakeName(edtName.getText().toString().trim());
        addressBean.setTel(edtPhone.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra("addressInfo", addressBean);
        setResult(RESULT_CODE, intent);
        finish();
    }


    @Override
    public AddAddressPresenter initPresenter() {

        // Credentials come from shared preferences with empty-string defaults and stay fixed for
        // the presenter's lifetime.
        String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        String tokenId = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
        return new AddAddressPresenter(userId, tokenId);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        canSubmit();
    }

    /**
     * Enables the save button and whitens its text once isFinish(false) passes; the press itself
     * reruns the full checks.
     */
    private void canSubmit() {
        if (isFinish(false)) {
            tvRightBar.setTextColor(Color.parseColor("#FFFFFF"));
            tvRightBar.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Click handler for the region row, ignored until locationBeans is loaded. The three picked
     * parts show space-separated but are stored joined: picking A, B and C displays "A B C" and
     * sends "ABC". canSubmit runs afterwards because a pick changes no watched text field.
     */
    public void showChooseAreaDialog(View view) {
        if (locationBeans == null) {
            return;
        }
        KeyboardUtils.HideKeyboard(view);

        CityPickerDialog.Builder builder = new CityPickerDialog.Builder(this);
        builder.setData(locationBeans).setTitle("所在地区").create().show();
        builder.setOnDataSelectedListener(new CityPickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String s, String s1, String s2) {

                tvAddressValue.setText(s + " " + s1 + " " + s2);
                mAreaStr = s + s1 + s2;
                canSubmit();
            }
        });
    }
}
