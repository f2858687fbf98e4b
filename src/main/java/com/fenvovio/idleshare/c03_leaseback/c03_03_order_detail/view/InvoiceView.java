/*
 * Drives a slide-up invoice form inside an existing layout: the constructor looks up the child
 * views, registers this object as their click and checked-change listener, and leaves everything
 * hidden. show() slides the content up and enables the mask and close button only after the
 * animation ends. dismiss() reverses this and reports close() to the callback once the layout is
 * gone. Choosing an invoice type clears and relabels the two text fields, and submitting validates
 * them with checkInfo(), hides the form and hands an InvoiceBean to next().
 */
package com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.view;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.idleshare.R;

/**
 * <p>描述：开发票页面<br>
 */
public class InvoiceView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View invoiceLayout; //发票主view
    private View invoiceMask; //发票蒙层
    private View invoiceContent; //发票内容
    private View invoiceClose; //发票关闭
    private View invoiceTipsLayout; //发票提示内容
    private View invoiceTipsClose; //发票提示关闭
    private RadioGroup rgInvoiceType; //发票类型选择（无， 个人， 企业）
    private RadioButton rbInvoiceNo; //无发票
    private RadioButton rbInvoicePer; //个人发票
    private RadioButton rbInvoiceCom; //公司发票
    private RadioGroup rgInvoiceContent; //发票形式选择(明细，类别)
    private RadioButton rbInvoiceGoodsDetail; //发票明细
    private RadioButton rbInvoiceGoodsType; //发票类别
    private View invoiceSubmit; //提交发票信息
    /**
     * May be null; onClick checks it before building a bean, and dismiss checks it before calling
     * close().
     */
    private InvoiceCallBack mCallback; //发票数据回传接口
    /**
     * Holds the name and code fields; set INVISIBLE rather than GONE when no invoice is chosen, so
     * it keeps its space in the layout.
     */
    private View invoiceNoPer; //是否无、个人发票的view
    private EditText edtInvoiceName; //开票姓名、企业名称
    private EditText edtInvoiceCode; //开票的手机号码、企业纳税人识别码

    public InvoiceView(@NonNull View layout) {
        invoiceLayout = layout;
        // initUI must run before initListener, because the listener setup dereferences every field
        // that initUI fills.
        initUI();
        initListener();
    }

    /**
     * 检查发票数据
     */
    private boolean checkInfo() {
        // If no type is checked at all, no branch matches and the method falls through to true.
        if (rbInvoiceNo.isChecked()) {
            return true;
        } else if (rbInvoicePer.isChecked() || rbInvoiceCom.isChecked()) {
            // Both fields are trimmed before the check, so input made only of spaces counts as
            // empty; the name is checked first, so at most one toast shows per attempt.
            if (edtInvoiceName.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast(rbInvoicePer.isChecked() ? "请填写个人名称" : "请填写单位名称");
                return false;
            } else if (edtInvoiceCode.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast(rbInvoicePer.isChecked() ? "请填写手机号" : "请填写单位纳税人识别码");
                return false;
            } else {
                // For a personal invoice the code field holds a phone number, which is rejected
                // when RegexUtils.isMobileSimple returns false for the trimmed value.
                if (rbInvoicePer.isChecked()) {
                    if (!RegexUtils.isMobileSimple(edtInvoiceCode.getText().toString().trim())) {
                        ToastUtil.showToast("请输入正确的手机号");
                        return false;
                    }
                }
                // A company code is rejected only when the whole trimmed value matches this
                // pattern; a value with any character outside the pattern's range passes, and its
                // length is not checked.
                if (rbInvoiceCom.isChecked()) { //验证纳税人识别码
                    if (RegexUtils.isMatch("^[\\u4e00-\\u9fa5]+$", edtInvoiceCode.getText().toString().trim())) {
                        ToastUtil.showToast("请输入正确的纳税人识别码");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 根据id找到对应的view
     *
     * @param id ：view id
     */
    private <T extends View> T getView(@IdRes int id) {
        // The return type is inferred at each call site, so the assignments in initUI need no
        // casts; an id missing from the layout gives null, which fails later in initListener.
        return invoiceLayout.findViewById(id);
    }

    /**
     * 添加监听器
     */
    private void initListener() {
        invoiceMask.setOnClickListener(this);
        invoiceContent.setOnClickListener(this);
        invoiceClose.setOnClickListener(this);
        invoiceTipsClose.setOnClickListener(this);
        rgInvoiceType.setOnCheckedChangeListener(this);
        edtInvoiceName.setOnClickListener(this);
        edtInvoiceCode.setOnClickListener(this);
        rgInvoiceContent.setOnCheckedChangeListener(this);
        invoiceSubmit.setOnClickListener(this);
        // The defaults are set after the listeners are registered, so a change of checked state
        // here goes through onCheckedChanged and hides the field container.
        rbInvoiceNo.setChecked(true);
        rbInvoiceGoodsDetail.setChecked(true);
        // The fields start unfocusable, so a tap on one reaches onClick, which is what enables
        // focus and shows the keyboard.
        setEdtTextUnFocuse();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        invoiceMask = getView(R.id.view_invoice_mask);
        invoiceContent = getView(R.id.ll_invoice_content);
        invoiceClose = getView(R.id.view_close);
        invoiceTipsLayout = getView(R.id.rl_invoice_tips);
        invoiceTipsClose = getView(R.id.view_invoice_tips_close);
        rgInvoiceType = getView(R.id.rg_invoice_type);
        rbInvoiceNo = getView(R.id.rb_no_invoice);
        rbInvoicePer = getView(R.id.rb_per_invoice);
        rbInvoiceCom = getView(R.id.rb_com_invoice);
        invoiceNoPer = getView(R.id.ll_no_per);
        edtInvoiceName = getView(R.id.edt_invoice_name);
        edtInvoiceCode = getView(R.id.edt_invoice_code);
        rgInvoiceContent = getView(R.id.rg_content_type);
        rbInvoiceGoodsDetail = getView(R.id.rb_invoice_detail);
        rbInvoiceGoodsType = getView(R.id.rb_invoice_type);
        invoiceSubmit = getView(R.id.tv_submit_invoice);
        // The whole form starts GONE, which is the state show() requires; the mask and close
        // button stay disabled until the show animation ends.
        invoiceLayout.setVisibility(View.GONE);
        invoiceContent.setVisibility(View.GONE);
        invoiceMask.setEnabled(false);
        invoiceClose.setEnabled(false);
    }

    /**
     * 使页面，向底部移动消失
     */
    private TranslateAnimation moveToViewBottom() {
        // Offsets are fractions of the view's own size: Y goes from 0 to 1.0, so a content view
        // 600 px tall slides 600 px down over 200 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(200);
        return mHiddenAction;
    }

    /**
     * 使页面，从底部移动出现
     */
    private TranslateAnimation moveToViewLocation() {
        // Reverse of moveToViewBottom: Y starts one full height below and ends at 0.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(200);
        return mHiddenAction;
    }

    /**
     * 设置EditText没有焦点
     */
    private void setEdtTextUnFocuse() {
        // With both focus flags off, a touch cannot focus the field directly, so its click
        // listener fires instead.
        edtInvoiceName.setFocusable(false);
        edtInvoiceName.setFocusableInTouchMode(false);
        edtInvoiceName.clearFocus();
        edtInvoiceCode.setFocusable(false);
        edtInvoiceCode.setFocusableInTouchMode(false);
        edtInvoiceCode.clearFocus();
    }

    /**
     * 设置发票内容
     */
    private void setInvoiceBean() {
        InvoiceBean invoiceBean = new InvoiceBean();
        if (rbInvoiceNo.isChecked()) {
            invoiceBean.mInvoiceType = 0; //不开发票
            invoiceBean.mShowText = "不开发票";
        } else {
            if (rbInvoicePer.isChecked()) { //个人
                invoiceBean.mInvoiceType = 1; //个人
                invoiceBean.name = edtInvoiceName.getText().toString().trim();
                invoiceBean.code = edtInvoiceCode.getText().toString().trim();
                // Content is 1 when the detail button is checked and 2 otherwise; for example,
                // personal plus the category button gives type 1, content 2 and the text 个人-类别.
                invoiceBean.mInvoiceContent = rbInvoiceGoodsDetail.isChecked() ? 1 : 2;
                invoiceBean.mShowText = rbInvoiceGoodsDetail.isChecked() ? "个人-明细" : "个人-类别";
            }
            if (rbInvoiceCom.isChecked()) { //单位
                invoiceBean.mInvoiceType = 2; //单位
                invoiceBean.name = edtInvoiceName.getText().toString().trim();
                invoiceBean.code = edtInvoiceCode.getText().toString().trim();
                invoiceBean.mInvoiceContent = rbInvoiceGoodsDetail.isChecked() ? 1 : 2;
                invoiceBean.mShowText = rbInvoiceGoodsDetail.isChecked() ? "单位-明细" : "单位-类别";
            }
        }
        // Only reached from onClick after mCallback has been checked for null.
        mCallback.next(invoiceBean);
    }

    /**
     * 关闭发票填写页面
     */
    public void dismiss() {
        // Acts only while visible; the outer layout stays VISIBLE until the hide animation ends,
        // so isShowing() is still true during those 200 ms and a second call runs this block
        // again.
        if (invoiceLayout.getVisibility() == View.VISIBLE) {
            // Disabling the mask and close button first stops further taps on them from calling
            // dismiss again while the form slides out.
            invoiceMask.setEnabled(false);
            invoiceClose.setEnabled(false);
            TranslateAnimation mHiddenAction = moveToViewBottom();
            invoiceContent.setVisibility(View.GONE);
            invoiceContent.setAnimation(mHiddenAction);
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The outer layout is hidden here rather than earlier, so the mask stays
                    // visible until the slide finishes; on submit, close() therefore reaches the
                    // callback after next().
                    invoiceLayout.setVisibility(View.GONE);
                    if (mCallback != null)
                        mCallback.close();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 查看发票填写页面是否显示
     *
     * @return view 是否显示
     */
    public boolean isShowing() {
        // Reads the outer layout, so it is true during both the show and the hide animation.
        return invoiceLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == rgInvoiceType) {
            // Switching type always empties both fields, so text typed for one type never carries
            // over to another.
            edtInvoiceName.setText("");
            edtInvoiceCode.setText("");
            if (checkedId == rbInvoiceNo.getId()) {
                invoiceNoPer.setVisibility(View.INVISIBLE);
            } else {
                invoiceNoPer.setVisibility(View.VISIBLE);
                if (checkedId == rbInvoicePer.getId()) {
                    edtInvoiceName.setHint("此处填写个人名称");
                    edtInvoiceCode.setHint("此处填写个人手机号");
                    // The code field changes meaning with the type: a phone keyboard for personal,
                    // plain text for a company code.
                    edtInvoiceCode.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                if (checkedId == rbInvoiceCom.getId()) {
                    edtInvoiceName.setHint("此处填写单位名称");
                    edtInvoiceCode.setHint("此处填写纳税人识别号");
                    edtInvoiceCode.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Runs on every click, including taps on the fields themselves, which then turn focus back
        // on below for just the tapped field.
        setEdtTextUnFocuse();
        // These are separate ifs, but each compares against a different view, so at most one
        // branch runs per click.
        if (view == invoiceMask || view == invoiceClose) {
            KeyboardUtils.HideKeyboard(edtInvoiceCode);
            dismiss();
        }
        if (view == invoiceTipsClose) {
            KeyboardUtils.HideKeyboard(edtInvoiceCode);
            invoiceTipsLayout.setVisibility(View.GONE);
        }
        if (view == invoiceSubmit) {
            KeyboardUtils.HideKeyboard(edtInvoiceCode);
            // dismiss() starts the hide before next() is called, so the callback gets the bean
            // while the form is sliding out and gets close() when the slide ends.
            if (checkInfo()) {
                dismiss();
                if (mCallback == null)
                    return;
                setInvoiceBean();
            }
        }
        if (view == edtInvoiceName) {
            edtInvoiceName.setFocusable(true);
            edtInvoiceName.setFocusableInTouchMode(true);
            edtInvoiceName.requestFocus();
            KeyboardUtils.ShowKeyboard(edtInvoiceName);
        }
        if (view == edtInvoiceCode) {
            // Unlike the name field, only focusable-in-touch-mode is set here, which on Android
            // also makes the view focusable.
            edtInvoiceCode.setFocusableInTouchMode(true);
            edtInvoiceCode.requestFocus();
            KeyboardUtils.ShowKeyboard(edtInvoiceCode);
        }
    }

    /**
     * 设置发票回调接口
     */
    public InvoiceView setInvoiceCallBack(InvoiceCallBack mCallback) {
        // Returns this so the call can be chained onto the constructor.
        this.mCallback = mCallback;
        return this;
    }

    /**
     * 显示发票填写页面
     */
    public void show() {
        // Acts only from GONE; while a hide animation is still running the layout is VISIBLE and
        // the call does nothing.
        if (invoiceLayout.getVisibility() == View.GONE) {
            invoiceLayout.setVisibility(View.VISIBLE);
            TranslateAnimation mShowAction = moveToViewLocation();
            invoiceContent.setVisibility(View.VISIBLE);
            invoiceContent.setAnimation(mShowAction);
            mShowAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Enabling these only after the slide-in stops a tap on the mask from
                    // dismissing the form mid-animation.
                    invoiceMask.setEnabled(true);
                    invoiceClose.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 发票数据
     */
    public static class InvoiceBean {
        /**
         * A bean built for type 0 leaves name and code null and mInvoiceContent 0.
         */
        public int mInvoiceType; //发票类型：0不开、1个人、2单位
        public String mShowText; //那种开票形式的文字，例如：不开发票、单位-类别、个人-明细
        public String name; //开票姓名，或者单位名称
        public String code; //个人手机号码，或者单位纳税人识别号码
        public int mInvoiceContent; //开票内容：1明细、2类别

        @Override
        public String toString() {
            // The two string fields are quoted, so a null name or code prints as 'null'.
            return "InvoiceBean{" +
                    "mInvoiceType=" + mInvoiceType +
                    ", mShowText='" + mShowText + '\'' +
                    ", name='" + name + '\'' +
                    ", code='" + code + '\'' +
                    ", mInvoiceContent=" + mInvoiceContent +
                    '}';
        }
    }

    /**
     * 发票填写的回调接口
     */
    public interface InvoiceCallBack {

        /*
         *完成数据填写，下一步处理
         *@param invoiceBean：发票数据
         */
        void next(InvoiceBean invoiceBean);

        /*
         *发票界面关闭
         */
        void close();
    }

}
