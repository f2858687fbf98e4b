/*
 * Exposes the drawing settings of AbsChartView as a public bar chart API. Setters that take sizes
 * convert dp or sp to pixels at call time using the current display metrics, so the getters return
 * pixels rather than the values passed in. Only setData calls invalidate. The other setters change
 * fields or shared paints that take effect at the next draw.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import java.util.List;

/**
 * 柱状图
 */
public final class HistogramView extends AbsChartView{

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Like the other size getters here, this returns pixels, not the dp value given to its setter.
     */
    public int getColumblableMarginColumnTop() {
        return mColumblableMarginColumnTop;
    }

    public int getColumnNameAndBitmapSpace() {
        return mSpaceWithBitmapAndName;
    }

    public int getColumnNameSpaceHeight() {
        return mColumnNameHeight;
    }

    public int getColumnTopMarginArrowTop() {
        return mMaxValueMarginTop;
    }

    public int getColumnWidht() {
        return mColumnWidth;
    }

    /**
     * Returns only the background used for values below 100, never the larger one.
     */
    public Drawable getLableDrawable() {
        return getResources().getDrawable(mColumnlableDrawable);
    }

    public boolean getShowColumnLable() {
        return mShowColumnLable;
    }

    public String getYName() {
        return mYName;
    }

    public boolean isArrowFull() {
        return mArrowFull;
    }

    public boolean isShowXArrow() {
        return mShowXArrow;
    }

    public boolean isShowYArrow() {
        return mShowYArrow;
    }

    /**
     * 设置箭头颜色
     */
    public void setArrowColor(@ColorInt int color) {
        // The same paint draws both arrows, so both take this colour.
        mArrowPaint.setColor(color);
    }

    /**
     * 设置柱状上面数字上方背景
     * @param drawableRes 资源id
     */
    public void setLableDrawableRes(@DrawableRes int drawableRes) {
        // Affects only labels of values below 100; values of 100 and above keep the larger
        // background.
        this.mColumnlableDrawable = drawableRes;
    }

    /**
     * 设置总显示数字单位
     * @param unit 单位
     */
    public void setColumnLableUnit(String unit){
        this.mColumnLableUnit = unit;
    };

    /**
     * 设置柱状名字颜色
     * @param color 颜色
     */
    public void setColumnNameColor(@ColorInt int color) {
        mColumnNamePaint.setColor(color);
    }

    /**
     * 设置柱状数字颜色
     * @param color 颜色
     */
    public void setColumnLableColor(@ColorInt int color) {
        mColumnLablePaint.setColor(color);
    }

    /**
     * 设置区域名称视图总高度（包括图片）
     * @param height 高度（单位dp）
     */
    public void setColumnNameSpaceHeight(int height) {
        // Converted once here; for example 40 at a density of 2 is stored as 80 px.
        mColumnNameHeight = dp2px(height);
    }

    /**
     * 设置柱状名字文字大小
     * @param sp 字体大小（单位sp）
     */
    public void setColumnNameTextSize(int sp) {
        mColumnNamePaint.setTextSize(sp2px(sp));
    }

    /**
     * 设置柱状数字文字大小
     * @param sp 字体大小（单位sp）
     */
    public void setColumnLableTextSize(int sp) {
        mColumnLablePaint.setTextSize(sp2px(sp));
    }

    /**
     * Y轴说明
     * @param yName 字段
     */
    public void setYName(String yName) {
        this.mYName = yName;
    }

    /**
     * 设置Y轴字体颜色
     * @param color 颜色
     */
    public void setYNameColor(@ColorInt int color) {
        mYNamePaint.setColor(color);
    }

    /**
     * 设置Y轴字体大小
     * @param size 字体大小（单位sp）
     */
    public void setYNameTextSize(int size) {
        mYNamePaint.setTextSize(sp2px(size));
    }

    /**
     * 设置最大值柱状距离顶部的距离
     * @param distance 距离(dp)
     */
    public void setColumnTopMarginArrowTop(int distance) {
        mMaxValueMarginTop = dp2px(distance);
    }

    /**
     * 设置数据
     * @param data 数据
     */
    public void setData(List<ColumnBean> data) {
        // Entries are copied into the view's own list, so later changes to the caller's list are
        // not seen; a null list makes addAll throw NullPointerException.
        mData.clear();
        mData.addAll(data);
        // Requests a redraw, which rescales every bar to the new maximum.
        invalidate();
    }

    /**
     * 是否显示X轴箭头
     */
    public void showXArrow(boolean isShow) {
        this.mShowXArrow = isShow;
    }

    /**
     * 是否显示Y轴箭头
     */
    public void showYArrow(boolean isShow) {
        this.mShowYArrow = isShow;
    }

    /**
     * 设置柱状上面数字背景距离柱状顶部的距离
     * @param dp 距离(dp)
     */
    public void setColumblableMarginColumnTop(int dp){
        mColumblableMarginColumnTop = dp2px(dp);
    }

    /**
     * 是否显示标注
     * @param showColumnLable 是否显示柱状上面的数字
     */
    public void setShowColumnLable(boolean showColumnLable) {
        this.mShowColumnLable = showColumnLable;
    }

    /**
     * 区域名称和图片之间的间距
     * @param dp 间距(dp)
     */
    public void setColumnNameAndBitmapSpace(int dp){
        // Takes dp, unlike the 1 raw pixel default set by the base class.
        mSpaceWithBitmapAndName = dp2px(dp);
    }

    /**
     * 设置箭头是否是个全实心三角尖
     * @param arrowFull 箭头是否是个全实心三角尖
     */
    public void setArrowFull(boolean arrowFull) {
        this.mArrowFull = arrowFull;
    }

    /**
     * 设置每个柱状宽度
     * @param width 宽度（单位dp）
     */
    public void setColumnWidth(int width) {
        // Changing the width changes space in each slot, so bar positions shift while slot centres
        // stay fixed.
        mColumnWidth = dp2px(width);
    }
}
