/*
 * A fragment that gathers a listing's basic info (delivery type, visibility range, condition, item
 * type and price) into baseInfoBean, and copies picker choices into the host
 * SharePublishActivity's sharePublishInfo. Tapping the condition or item-type row asks the host's
 * presenter for options; getDegreeType and getGoodsType receive them, store them in
 * shareGoodsTypeList and open the matching picker. Tapping the price row routes to
 * PriceEditActivity with REQUEST_CODE, and onActivityResult parses the returned strings into the
 * bean and renders the rent. The host must be SharePublishActivity, because the click and picker
 * callbacks cast to it.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.BaseInfoBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础信息
 */
public class ShareBaseInfoFragment extends BaseMvpFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the title.
     */
    private static final String TITLE = "title";
    public TextView tv_rent_price, tv_degree_choice, tv_goods_choice;
    public RadioButton rb_self, rb_send;
    public RadioButton rb_neighbor, rb_city;
    public RadioGroup rg_send, rg_authority;
    private TextView tv_tip;
    /**
     * Both stay empty until PriceEditActivity returns. Whether both are filled decides if the next
     * launch is in new or edit mode.
     */
    public String rentPrice = "";   //租金
    public String depositPrice = "";    //押金
    /**
     * Shared by the condition picker and the item-type picker. Each fetch replaces it, so picker
     * positions index whichever list arrived last.
     */
    private List<ShareGoodsTypeBean> shareGoodsTypeList = new ArrayList<>();    //成色/物品类型选项
    /**
     * Range value: 0 for rb_neighbor, 1 for rb_city.
     */
    private int authority = 0;   //标识
    /**
     * Delivery value: 0 for rb_self, 1 for rb_send. It starts at 1 to match rb_send, which
     * initData checks.
     */
    private int sendType = 1;   //标识

    private static final int REQUEST_CODE = 0x6002;
    /**
     * Row preselected the next time the matching picker opens. Each picker keeps its own position,
     * although both index the shared list.
     */
    private int selectedDegreePosition = 0; //标识被点击的位置
    private int selectedGoodsPosition = 0; //标识被点击的位置
    /**
     * Public and replaceable through setBaseInfoBean; the listeners write to whichever bean the
     * field holds at that moment.
     */
    public BaseInfoBean baseInfoBean = new BaseInfoBean();


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_layout_c01_06_share_base;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tv_rent_price = (TextView) view.findViewById(R.id.tv_rent_price);
        tv_degree_choice = (TextView) view.findViewById(R.id.tv_degree_choice);
        tv_goods_choice = (TextView) view.findViewById(R.id.tv_goods_choice);
        rg_send = (RadioGroup) view.findViewById(R.id.rg_send);
        rb_self = (RadioButton) view.findViewById(R.id.rb_self);
        rb_send = (RadioButton) view.findViewById(R.id.rb_send);
        rg_authority = (RadioGroup) view.findViewById(R.id.rg_authority);
        rb_neighbor = (RadioButton) view.findViewById(R.id.rb_neighbor);
        rb_city = (RadioButton) view.findViewById(R.id.rb_city);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);

        rg_send.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Finds the checked button through the activity's view tree by id rather than
                // using checkedId, then compares it by reference with this fragment's buttons.
                RadioButton radioButton = (RadioButton) getActivity().findViewById(rg_send
                        .getCheckedRadioButtonId());
                if (radioButton == rb_self) {
                    sendType = 0;
                    baseInfoBean.setDeliverType(sendType);
                } else if (radioButton == rb_send) {
                    sendType = 1;
                    baseInfoBean.setDeliverType(sendType);
                }
            }
        });
        rg_authority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton radioButton = (RadioButton) getActivity().findViewById(rg_authority
                        .getCheckedRadioButtonId());
                if (radioButton == rb_neighbor) {
                    // The tip starts with the chosen button's own label, so it follows the layout
                    // text.
                    tv_tip.setText("选择" + radioButton.getText().toString().trim()
                            + "：只有邻里可借，推荐选择同城，可提高收入哦~");
                    authority = 0;
                    baseInfoBean.setRange(authority);
                } else if (radioButton == rb_city) {
                    tv_tip.setText("选择" + radioButton.getText().toString().trim()
                            + "：所有人可借，可提高收入哦～");
                    authority = 1;
                    baseInfoBean.setRange(authority);
                }
            }
        });

        tv_rent_price.setOnClickListener(this);
        tv_degree_choice.setOnClickListener(this);
        tv_goods_choice.setOnClickListener(this);
        // initData comes after the listeners are set, so checking rb_send fires the delivery
        // listener as well.
        initData();
    }

    private void initData() {
        rb_send.setChecked(true);
        baseInfoBean.setDeliverType(sendType);
        // The range is written as 0 without checking any button in rg_authority.
        baseInfoBean.setRange(authority);
    }

    public BaseInfoBean getBaseInfoBean() {
        return baseInfoBean;
    }

    public void setBaseInfoBean(BaseInfoBean baseInfoBean) {
        this.baseInfoBean = baseInfoBean;
    }

    public static ShareBaseInfoFragment newInstance(String title) {
        ShareBaseInfoFragment fragment = new ShareBaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 成色
     */
    public void choiceDegreeTypeDialog() {
        // Labels are added in list order, so a picker position maps directly to an index in
        // shareGoodsTypeList.
        CommonPickerDialog.Builder dateBlueBuilder = new CommonPickerDialog.Builder(mContext);
        List<String> testData = new ArrayList<>();
        for (ShareGoodsTypeBean shareGoodsTypeBean : shareGoodsTypeList) {
            testData.add(shareGoodsTypeBean.getOption());
        }
        dateBlueBuilder.setData(testData).setSelection(selectedDegreePosition).setTitle("成色")
                .setOnItemSelectedListener(new CommonPickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String text, int position) {
                        tv_degree_choice.setText(text);
                        ((SharePublishActivity) getActivity()).sharePublishInfo.degreeName = text;
                        selectedDegreePosition = position;
                        ((SharePublishActivity) getActivity()).sharePublishInfo.degreeId = shareGoodsTypeList.get(position).getOptionId();

                        baseInfoBean.setDegreeName(text);
                        baseInfoBean.setDegreeId(shareGoodsTypeList.get(position).getOptionId());
                    }
                }).create().show();
    }

    /**
     * 物品
     */
    public void choiceGoodsTypeDialog() {
        CommonPickerDialog.Builder dateBlueBuilder = new CommonPickerDialog.Builder(mContext);
        List<String> testData = new ArrayList<>();
        for (ShareGoodsTypeBean shareGoodsTypeBean : shareGoodsTypeList) {
            testData.add(shareGoodsTypeBean.getOption());
        }
        dateBlueBuilder.setData(testData).setSelection(selectedGoodsPosition).setTitle("物品类型")
                .setOnItemSelectedListener(new CommonPickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String text, int position) {
                        tv_goods_choice.setText(text);
                        ((SharePublishActivity) getActivity()).sharePublishInfo.goodsName = text;
                        selectedGoodsPosition = position;
                        ((SharePublishActivity) getActivity()).sharePublishInfo.oneKindsId = shareGoodsTypeList.get(position).getOptionId();

                        baseInfoBean.setOneKindsName(text);
                        baseInfoBean.setOneKindsId(shareGoodsTypeList.get(position).getOptionId());

                    }
                }).create().show();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_degree_choice) {
            //获取成色选项
            ((SharePublishActivity) mContext).mPresenter.getDegreeOption();
        } else if (id == R.id.tv_goods_choice) {
            //获取物品类型选项
            ((SharePublishActivity) mContext).mPresenter.getGoodsOption();
        } else if (id == R.id.tv_rent_price) {
            //收起键盘
            KeyboardUtils.HideKeyboard(tv_rent_price);
            //跳转页面
            if (TextUtils.isEmpty(rentPrice) || TextUtils.isEmpty(depositPrice)) {
                Postcard postcard = ARouter.getInstance().build("/c01/06/ui/PriceEditActivity");
                // The launch goes through the activity, so Android delivers the result to the
                // activity's onActivityResult. This fragment's onActivityResult sees it only if
                // the host forwards it.
                postcard.withInt("isType", 0).navigation(getActivity(), REQUEST_CODE);
            } else {
                Postcard postcard = ARouter.getInstance().build("/c01/06/ui/PriceEditActivity");
                postcard.withInt("isType", 1);
                postcard.withString("price", rentPrice);
                postcard.withString("marketPrice", depositPrice).navigation(getActivity(), REQUEST_CODE);
            }
        }
    }


    //成色类型
    public void getDegreeType(List<ShareGoodsTypeBean> shareGoodsTypeBeans) {
        // clear acts on the list object stored earlier, which after the first call is the list a
        // caller passed in. The field then keeps the new caller's list itself, not a copy.
        if (shareGoodsTypeList.size() > 0) {
            shareGoodsTypeList.clear();
        }
        shareGoodsTypeList = shareGoodsTypeBeans;
        choiceDegreeTypeDialog();
    }

    //物品类型
    public void getGoodsType(List<ShareGoodsTypeBean> shareGoodsTypeBeans) {
        if (shareGoodsTypeList.size() > 0) {
            shareGoodsTypeList.clear();
        }
        shareGoodsTypeList = shareGoodsTypeBeans;
        choiceGoodsTypeDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this fragment's request code together with RESULT_ONE is handled; the price
        // screen's cancel paths never call setResult.
        if (requestCode == REQUEST_CODE && resultCode == PriceEditActivity.RESULT_ONE) {
            rentPrice = data.getExtras().getString("price");
            depositPrice = data.getExtras().getString("marketPrice");

            // If formatMoney yields "12.50", the markup becomes a small yen sign, a big "12", then
            // ".50" and a small "/天" suffix.
            String[] strRentArr = ConfirmMoneyView.formatMoney(Double.valueOf(rentPrice)).split("\\.");
            String sourcePrice = "<font><small>\u00A5" + "</small>" + "<big>" + strRentArr[0] + "</big>" + "." +
                    strRentArr[1] + "</font>" + "<font><small>/天</small></font>";
            tv_rent_price.setText(CustomHtml.fromHtml(sourcePrice));
            tv_rent_price.setTextColor(Color.parseColor("#FF4343"));

            // The bean receives doubles, while the string fields keep the returned text for
            // pre-filling the next edit launch.
            baseInfoBean.setRent(Double.valueOf(rentPrice));
            baseInfoBean.setDeposit(Double.valueOf(depositPrice));

        }
    }
}
