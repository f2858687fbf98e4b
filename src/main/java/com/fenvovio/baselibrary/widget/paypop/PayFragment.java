/*
 * Shows a payment dialog in which the user enters a password. onCreateDialog builds an untitled
 * window that spans the full width, sits at the top, ignores outside touches and uses a
 * transparent background. It then calls initView, which fills the title, amount and optional
 * discount line from the arguments bundle. initView also connects the password field to its
 * on-screen keypad and to the callback stored by setPaySuccessCallBack, so that callback must be
 * set before the dialog is created. htmltoStr builds the coloured discount text, and the close
 * icon dismisses the dialog.
 */
package com.fenvovio.baselibrary.widget.paypop;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;

public class PayFragment extends DialogFragment implements View.OnClickListener {

    public static final String EXTRA_TITLE = "extra_title";         //付款名称
    public static final String EXTRA_MONEY = "extra_money";         //付款金额
    public static final String EXTRA_CREDIT = "extra_credit";    //积分抵扣或者优惠金额
    public static final String EXTRA_VOUCHER = "extra_voucher";    //是否是代金券，有就是代金券，否则就是积分
    public static final String EXTRA_TYPE = "extra_type";    //有值时标题按转账样式显示

    private PayPwdView pwd_input;
    private PayPwdView.InputCallBack inputCallBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style and the AnimBottom animation below give the dialog its look and
        // its enter and exit motion.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_common_pay);
        dialog.setCanceledOnTouchOutside(false);// 禁止外部点击取消
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // A colour of 0 is fully transparent, so only the layout's own background shows around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        // The views are filled while the dialog is being built, so the arguments bundle must
        // already be set when the fragment is shown.
        initView(dialog);
        return dialog;
    }

    /**
     * 设置相关view的显示效果
     *
     * @param dialog 支付弹窗
     */
    private void initView(Dialog dialog) {

        Bundle bundle = getArguments();
        // With no arguments, the texts stay as the layout defines them, but the password field is
        // still connected below.
        if (bundle != null) {

            TextView dialogTitle = dialog.findViewById(R.id.tv_dialog_title);
            // An empty or missing EXTRA_TYPE gives a plain title. Any value gives the three-part
            // transfer title, so a title "A" reads "向A转账" with A in the accent colour.
            if (TextUtils.isEmpty(bundle.getString(EXTRA_TYPE))) {
                dialogTitle.setText(bundle.getString(EXTRA_TITLE));
                dialogTitle.setTextColor(Color.parseColor("#333333"));

            } else {
                dialogTitle.setText(CustomHtml.fromHtml("<font color='#333333'>向</font>"
                        + "<font color='#4185AB'>" + bundle.getString(EXTRA_TITLE) + "</font>"
                        + "<font color='#333333'>转账</font>"));
            }

                    /*付款金额*/
            TextView dialogMoney = dialog.findViewById(R.id.tv_dialog_money);
            // EXTRA_MONEY must hold text that Double.parseDouble accepts. A null or non-numeric
            // value throws here.
            String paymoney = ConfirmMoneyView.formatMoney(Double.parseDouble(bundle.getString(EXTRA_MONEY)));
            // The text is split at dots and only the first two pieces are used, so the formatted
            // amount must contain a dot.
            String[] split = paymoney.split("\\.");
            dialogMoney.setText("¥" + split[0] + "." + split[1]);

                    /*积分抵扣或者优惠卷*/
            TextView dialogCredit = dialog.findViewById(R.id.tv_dialog_credit);
            // The discount row is shown only when EXTRA_CREDIT is non-empty. The presence of
            // EXTRA_VOUCHER then picks label type 1, the discount amount, over type 0, the points
            // deduction.
            if (TextUtils.isEmpty(bundle.getString(EXTRA_CREDIT))) {
                dialogCredit.setVisibility(View.GONE);
            } else {
                dialogCredit.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bundle.getString(EXTRA_VOUCHER))) {
                    dialogCredit.setText(htmltoStr(bundle.getString(EXTRA_CREDIT), 0));
                } else {
                    dialogCredit.setText(htmltoStr(bundle.getString(EXTRA_CREDIT), 1));
                }
            }
        }

        pwd_input = dialog.findViewById(R.id.pay_pwd_view);
        PwdInputMethodView pwd_inputmethod = dialog.findViewById(R.id.input_method_view);
        pwd_input.setInputMethodView(pwd_inputmethod);
        // This passes the callback held right now. A callback set after the dialog is built does
        // not reach the password view.
        pwd_input.setInputCallBack(inputCallBack);
        dialog.findViewById(R.id.iv_close).setOnClickListener(this);

    }

    /**
     * content must parse as a double. A type of 0 selects the points label and any other value
     * selects the discount label, and the amount is shown as ¥ plus the first two dot-separated
     * pieces of the formatted value.
     */
    public CharSequence htmltoStr(String content, int type) {
        //1.获取传入的金额
        double money = Double.parseDouble(content);
        //2.根据类型决定使用积分抵扣还是优惠抵扣
        String typeNum = type == 0 ? "积分抵扣" : "优惠金额";
        String mstr = ConfirmMoneyView.formatMoney(money);
        String[] split = mstr.split("\\.");

        String creditStr = "<font color='#333333'>" + typeNum + " </font>"
                + "<font color='#ff8900'>¥" + split[0] + "." + split[1] + "</font>";

        // API 24 and above need the flag overload, and older releases only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            //参数1：html格式字符串
            //参数2：HTML标记处理，通常为0
            return Html.fromHtml(creditStr, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(creditStr);
        }
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The close icon is the only view that registers this listener.
        if (i == R.id.iv_close) {
            dismiss();
        }


    }

    /**
     * This must be called before the dialog is created, because initView reads the field only
     * once.
     */
    public void setPaySuccessCallBack(PayPwdView.InputCallBack inputCallBack) {

        this.inputCallBack = inputCallBack;
    }

}
