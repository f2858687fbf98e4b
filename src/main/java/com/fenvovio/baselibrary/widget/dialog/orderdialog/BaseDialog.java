/*
 * A base DialogFragment that sizes and places its window from fluent settings. A subclass supplies
 * the layout id and a convertView callback. onCreateView inflates that layout and passes a
 * ViewHolder for it to the callback before returning the view. The size, dim, gravity, animation
 * and cancel settings reach the window in onStart, so set them before show. show adds the fragment
 * under a time-based tag, removing it first if it is already added.
 */
package com.fenvovio.baselibrary.widget.dialog.orderdialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvovio.baselibrary.R;

/**
 * 对话框基类：宽高(dp，宽为 0 时铺满屏宽减去左右边距)、是否底部显示、点外部是否关闭、进出动画。
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Sizes are in dp. width 0 means screen width minus the margin on each side, -1 means wrap
     * content, and any other value is a fixed dp width; height 0 means wrap content.
     */
    private int margin;
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private boolean outCancel = true;
    private int animStyle;
    /**
     * Set in onCreateView from intLayoutId. Protected so a subclass can keep the id in this field.
     */
    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.OrderDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so the window parameters are applied here.
        initParams();
    }

    private void initParams() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
            // A bottom dialog without its own animation gets EnterExitAnimation; an explicit
            // animStyle takes precedence.
            if (animStyle == 0) {
                animStyle = R.style.EnterExitAnimation;
            }
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (width == 0) {
            // For a 1080px screen at density 3 with a 20dp margin: 1080 - 2*60 = 960px.
            lp.width = dm.widthPixels - 2 * dp2px(margin);
        } else if (width == -1) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = dp2px(width);
        }
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : dp2px(height);
        window.setAttributes(lp);
        window.setWindowAnimations(animStyle);
        // DialogFragment.setCancelable covers both the back key and touches outside.
        setCancelable(outCancel);
    }

    private int dp2px(float dp) {
        // The int cast rounds toward zero: 1.5dp at density 3 gives 4px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // A fragment that is already added is removed in its own committed transaction before
        // being added again.
        if (isAdded()) {
            ft.remove(this).commit();
            ft = manager.beginTransaction();
        }
        // commitAllowingStateLoss lets show run even after state is saved, but then the
        // transaction is not restored.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }
}
