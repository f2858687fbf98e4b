/*
 * Shows a pay-type chooser as an overlay view added straight to the activity's decor view, not as
 * a separate window. Builder collects the titles and a ChooseCallBack, and create() inflates the
 * layout, then binds the views, wires the clicks and fills in the text, in that order. show()
 * attaches the overlay and dismiss() detaches it. Tapping a row checks its radio button,
 * dismisses, then reports a Type constant to the callback; the mask or close button only
 * dismisses.
 */
package com.fenvovio.pay.p02_wallet.p02_12_topup.view;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.share.view.NavigationBarUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：支付选择弹窗
 *
 */
public class PayTypeDialog implements View.OnClickListener {
    public static final int TOPUP = 0;
    public static final int WITHDRAWAL = 1;
    public static final int REDPAG = 2;
    /**
     * Source-retention IntDef: only lint checks that ints passed as Type are one of the three
     * constants, and at runtime any int is accepted.
     */
    @IntDef({TOPUP, WITHDRAWAL, REDPAG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{

    }

    /**
     * The dialog reads these fields directly. Titles are copied into views once at construction,
     * but callBack is looked up on each click, so setCallBack after create() still takes effect.
     */
    public static class Builder{
        private String title;
        private String welletTitle;
        private String wxTitle;
        private String aliTitle;
        private int type;
        private ChooseCallBack callBack;
        private Activity context;

        public Builder(Activity context) {
            this.context = context;
        }

        public String getAliTitle() {
            return aliTitle;
        }

        public ChooseCallBack getCallBack() {
            return callBack;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getWelletTitle() {
            return welletTitle;
        }

        public String getWxTitle() {
            return wxTitle;
        }

        public Builder setAliTitle(String aliTitle) {
            this.aliTitle = aliTitle;
            return this;
        }

        public Builder setCallBack(ChooseCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setType(@Type int type) {
            this.type = type;
            return this;
        }

        public Builder setWelletTitle(String welletTitle) {
            this.welletTitle = welletTitle;
            return this;
        }

        public Builder setWxTitle(String wxTitle) {
            this.wxTitle = wxTitle;
            return this;
        }

        public PayTypeDialog create(){
            return new PayTypeDialog(context,this);
        }
    }
    private Activity activity;
    private PayTypeDialog.Builder builder;
    private View parent;
    private View mask;
    private View close;
    private TextView title;
    private View rlWallet;
    private TextView welletTitle;
    private RadioButton rbWellet;
    private View rlWX;
    private TextView wxTitle;
    private RadioButton rbWX;
    private View rlAli;
    private TextView aliTitle;
    private RadioButton rbAli;

    /**
     * Unchecked cast to the caller's target type; a layout id whose view is not that type fails
     * with ClassCastException at the assignment in init().
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    private  <T extends View> T findViewById(@IdRes int id) {
        return (T) parent.findViewById(id);
    }

    private void init(){
        mask = findViewById(R.id.view_mask);
        close = findViewById(R.id.view_close);
        title = findViewById(R.id.tv_title);
        rlWallet = findViewById(R.id.rl_changepay);
        welletTitle = findViewById(R.id.tv_changepay);
        rbWellet = findViewById(R.id.rb_changepay);
        // The wallet row starts hidden, and initData shows it again only when a wallet title is
        // supplied.
        rlWallet.setVisibility(View.GONE);
        rlWX = findViewById(R.id.rl_weixinpay);
        wxTitle = findViewById(R.id.tv_wxpay);
        rbWX = findViewById(R.id.rb_wxpay);
        rlAli = findViewById(R.id.rl_alipay);
        aliTitle = findViewById(R.id.tv_alipay);
        rbAli = findViewById(R.id.rb_alipay);
    }
    private void initData(){
        title.setText(builder.title);
        // A non-empty wallet title shows the wallet row, renders its text as HTML and preselects
        // it; a null or empty title hides the row and preselects the wx radio instead.
        if(!TextUtils.isEmpty(builder.welletTitle)){
            rlWallet.setVisibility(View.VISIBLE);
            welletTitle.setText(CustomHtml.fromHtml(builder.welletTitle));
            rbWellet.setChecked(true);
        }else{
            rlWallet.setVisibility(View.GONE);
            rbWX.setChecked(true);
        }
        wxTitle.setText(builder.wxTitle);
        aliTitle.setText(builder.aliTitle);
    }
    private void initListener(){
        mask.setOnClickListener(this);
        close.setOnClickListener(this);
        rlWallet.setOnClickListener(this);
        rlWX.setOnClickListener(this);
        rlAli.setOnClickListener(this);
    }
    public void dismiss() {
        // Hides before detaching, so isShowing() reports false afterwards and show() can later add
        // the same view again.
        parent.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView())
                .removeView(parent);
    }
    public boolean isShowing() {
        return (parent.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Mask or close dismisses without calling the callback, so the caller gets no notice of a
        // cancel.
        if(v==mask||v==close){
            KeyboardUtils.HideKeyboard(v);
            dismiss();
        }
        // Each row click sets all three radio buttons by hand so exactly one is checked, dismisses
        // first, then reports: the wallet row gives REDPAG, the wx row TOPUP and the ali row
        // WITHDRAWAL.
        if(v==rlWallet){
            rbWellet.setChecked(true);
            rbWX.setChecked(false);
            rbAli.setChecked(false);
            dismiss();
            if(builder.callBack!=null){
                builder.callBack.next(REDPAG);
            }
        }
        if(v==rlWX){
            rbWellet.setChecked(false);
            rbWX.setChecked(true);
            rbAli.setChecked(false);
            dismiss();
            if(builder.callBack!=null){
                builder.callBack.next(TOPUP);
            }
        }
        if(v==rlAli){
            rbWellet.setChecked(false);
            rbWX.setChecked(false);
            rbAli.setChecked(true);
            dismiss();
            if(builder.callBack!=null){
                builder.callBack.next(WITHDRAWAL);
            }
        }
    }

    public void show() {
        // Visibility doubles as the attached flag; without this guard a second show() would add a
        // view that already has a parent, which throws IllegalStateException.
        if (parent.getVisibility() == View.VISIBLE) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        ((ViewGroup) activity.getWindow().getDecorView())
                .addView(parent);
    }

    private PayTypeDialog() {

    }

    private PayTypeDialog(Activity activity, PayTypeDialog.Builder builder){
        this.activity = activity;
        parent = View.inflate(activity, R.layout.dialog_pay_type_layout, null);
        // Bottom padding equals the navigation bar height reported by NavigationBarUtils.
        parent.setPadding(0,0,0,  NavigationBarUtils.getNavigationBarHeight(activity));
        this.builder = builder;
        // Starts GONE so the first show() passes its guard and attaches the view.
        parent.setVisibility(View.GONE);
        // init must run first, because initListener and initData use the views it looks up and
        // would hit null otherwise.
        init();
        initListener();
        initData();
    }

    public interface ChooseCallBack{
        void next(@Type int type);
    }

}
