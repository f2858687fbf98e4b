/*
 * Flow layout of text labels built from a list of strings, all styled from shared settings for
 * background, text size, colour, gravity, padding and layout params. The constructor fills those
 * settings with defaults and adds a placeholder label, which every addView overload removes before
 * adding a real child. setLables rebuilds the children from the settings current at that moment,
 * so the style setters only affect labels built by a later setLables call.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

import java.util.List;

/**
 * 标签View，可以动态添加或者删除标签
 *
 */
public class LabelView extends FlowLayout {

    /**
     * The same instance is passed for every label, so all labels share one params object.
     */
    private LabelViewParams mDefaultParams;
    private TextView        defalutShowText;
    private int             mDefaultPadding;//默认的padding
    private int             mResId;//背景图片
    private int             mTextSize;//字体大小
    private int             mTextColor;//字体颜色
    private int             mTextGravity;//字的位置
    private int             mTextPaddingLeft;//字体左边间距
    private int             mTextPaddingTop;//字体上边距
    private int             mTextPaddingRight;//字体右边距
    private int             mTextPaddingBottom;//字体下边距

    /**
     * The result is truncated, e.g. 7dp at density 1.5 gives 10.5, stored as 10px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void init() {
        //设置模拟数据，LabelViewParams参数默认值
        mDefaultPadding = dp2px(16);
        mDefaultParams = new LabelViewParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDefaultParams.setMargins(0, 0, dp2px(7), dp2px(7));
        mResId = R.drawable.shape_lable_default_bg;
        mTextSize = 12;
        mTextColor = Color.parseColor("#666666");
        mTextGravity = Gravity.CENTER;
        mTextPaddingLeft = dp2px(7);
        mTextPaddingTop = dp2px(1);
        mTextPaddingRight = dp2px(7);
        mTextPaddingBottom = dp2px(2);
        setPadding(mDefaultPadding, mDefaultPadding, mDefaultPadding, mDefaultPadding);
        // Placeholder shown until real labels are added.
        defalutShowText = new TextView(getContext());
        defalutShowText.setBackgroundResource(mResId);
        defalutShowText.setText("我是Lable");
        defalutShowText.setTextColor(mTextColor);
        defalutShowText.setTextSize(mTextSize);
        defalutShowText.setGravity(mTextGravity);
        defalutShowText.setPadding(mTextPaddingLeft, mTextPaddingTop, mTextPaddingRight, mTextPaddingBottom);
        // The placeholder is not yet a child here, so the removal in the overridden addView finds
        // nothing to remove.
        addView(defalutShowText, mDefaultParams);

    }

    @Override
    public void addView(View child) {
        // Each overload removes the placeholder first, whichever way a child is added.
        removeView(defalutShowText);
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        removeView(defalutShowText);
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        removeView(defalutShowText);
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        removeView(defalutShowText);
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        removeView(defalutShowText);
        super.addView(child, width, height);
    }

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children declared in XML carry margins as LabelViewParams.
        return new LabelViewParams(getContext(), attrs);
    }

    /**
     * 设置字体大小
     */
    public void setLableTextSize(int textSize) {
        // Stored raw and later passed to TextView.setTextSize, which reads the value as sp.
        mTextSize = textSize;
    }

    /**
     * 设置字体颜色
     */
    public void setLableTextColor(@ColorInt int textColor) {
        mTextColor = textColor;
    }

    /**
     * 设置字体对其方式
     *
     * @param textGravity Gravity.CENTER Gravity.CENTER_VERTICAL 等等类型象形
     */
    public void setLableTextGravity(int textGravity) {
        mTextGravity = textGravity;
    }

    /**
     * 设置默认的ItemParams参数
     */
    public void setLableParams(@NonNull LabelViewParams params) {
        // Replaces the params object shared by labels created afterwards; labels already shown
        // keep the old one.
        mDefaultParams = params;
    }

    /**
     * 设置Lable的背景图
     */
    public void setLableBackGroundRes(@IdRes int res) {
        mResId = res;
    }

    /**
     * 设置lable内容的padding
     */
    public void setLablePadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The arguments are dp and are converted here, unlike the value given to setLableTextSize.
        mTextPaddingLeft = dp2px(paddingLeft);
        mTextPaddingTop = dp2px(paddingTop);
        mTextPaddingRight = dp2px(paddingRight);
        mTextPaddingBottom = dp2px(paddingBottom);
    }

    /**
     * 设置显示
     *
     * @param lables lable数据
     */
    public void setLables(@NonNull List<String> lables) {
        // A null or empty list leaves the current children, placeholder included, unchanged.
        if (null == lables || lables.isEmpty()) return;
        // removeAllViews also drops the placeholder, so it does not come back when the labels are
        // rebuilt.
        removeAllViews();
        for (String label : lables) {
            TextView view = new TextView(getContext());
            view.setBackgroundResource(mResId);
            view.setText(label);
            view.setTextColor(mTextColor);
            view.setTextSize(mTextSize);
            view.setGravity(mTextGravity);
            view.setPadding(mTextPaddingLeft, mTextPaddingTop, mTextPaddingRight, mTextPaddingBottom);
            // Passing the params goes through the overridden addView, whose placeholder removal
            // has no effect because the placeholder is already gone.
            addView(view, mDefaultParams);
        }
    }


    /**
     * the model params of label
     */
    public static class LabelViewParams extends ViewGroup.MarginLayoutParams {

        public LabelViewParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LabelViewParams(int width, int height) {
            super(width, height);
        }

        public LabelViewParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LabelViewParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
