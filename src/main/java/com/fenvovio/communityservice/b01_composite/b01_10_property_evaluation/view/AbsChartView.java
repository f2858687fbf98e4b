/*
 * Draws a bar chart on a plain View: two axes meeting at the bottom left, optional arrowheads and
 * a Y caption, and one bar per entry in mData. Each bar gets a name band below the X axis and a
 * value label above it. onDraw first reads the measured size into mWidth and mHeight. Every
 * drawing helper then derives its coordinates from that size, the padding and the dimension
 * fields. Bar heights are scaled so the largest non-negative value reaches mMaxValueMarginTop
 * below the top padding. Subclasses change the protected fields and paints, and the helpers read
 * them only while drawing.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.fenvovio.communityservice.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbsChartView extends View {

    private static final String TAG = "HistogramView";
    /**
     * Width of every bar in pixels; the default is 20dp converted by display density.
     */
    protected int mColumnWidth; //柱状宽度
    private int mWidth; //图宽
    private int mHeight; //图高

    /**
     * Height in pixels of the band under the X axis; the X axis sits this far above the bottom
     * padding, and names and images are centred inside it.
     */
    protected int mColumnNameHeight; //区域名称视图总高度（包括图片）
    protected int mSpaceWithBitmapAndName; //区域名称和图片之间的间距
    /**
     * Pixel gap between the top padding and the top of the tallest bar, leaving room for its
     * label.
     */
    protected int mMaxValueMarginTop;//最大值距离顶部的距离

    /**
     * Null means the label shows the bare number.
     */
    protected String mColumnLableUnit; //柱状数字如89,要加的单位

    protected boolean mShowXArrow;
    protected boolean mShowYArrow;
    /**
     * True gives a closed, filled triangle; false gives an open two-stroke chevron.
     */
    protected boolean mArrowFull; //箭头是否是个全实心三角尖

    protected String mYName = "";
    protected boolean mShowColumnLable;//显示柱状上面的数字区域

    /**
     * Background for labels of values below 100; the field below is used for 100 and above.
     */
    @DrawableRes
    protected int mColumnlableDrawable;//柱状上面的数字背景
    @DrawableRes
    protected int mColumnLableDrawableLarger;//柱状上面的数字背景,数字较大情况

    /**
     * Drawn left to right in list order; a negative value is drawn as a zero-height bar with no
     * label.
     */
    protected List<ColumnBean> mData = new ArrayList<>();  //{区域名字，区域值，区域图片，柱状颜色}

    protected Paint mXYPaint;
    protected Paint mArrowPaint;
    /**
     * One paint is shared by all bars, so a bean's colour overwrites it for that bar and every
     * later bar whose own colour is 0.
     */
    private Paint mColumnPaint;
    protected Paint mColumnNamePaint;
    protected Paint mColumnLablePaint;
    protected Paint mYNamePaint;

    /**
     * Pixel gap between a bar's top and the bottom of its label background.
     */
    protected int mColumblableMarginColumnTop;

    public AbsChartView(Context context) {
        this(context, null);
    }

    public AbsChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Paints are built before defaults are set; both steps need getResources, which works once the
     * View constructor has run.
     */
    public AbsChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initDetfaultData();
    }

    /**
     * 默认值
     */
    private void initDetfaultData() {
        mColumnNameHeight = dp2px(30);//区域名称视图高度
        mShowYArrow = false;//不显示Y轴箭头
        mShowXArrow = false;//不显示X轴箭头
        mArrowFull = false;//是否是个全实心三角尖的箭头
        mColumnWidth = dp2px(20); //设置柱状宽度
        mMaxValueMarginTop = dp2px(60);//设置最大值柱状距离绘制区域顶部距离
        // Unlike the other defaults this is 1 raw pixel, not dp.
        mSpaceWithBitmapAndName = 1; // 区域名称和图片之间的间距
        mColumnlableDrawable = R.drawable.communityservice_b01_10_chart_lable_bg; //柱状上面的数字背景
        mColumnLableDrawableLarger = R.drawable.communityservice_b01_10_chart_lable_bg_larger; //柱状上面的数字背景
        mShowColumnLable = true;
        mColumblableMarginColumnTop = dp2px(5);
    }

    private void initPaint() {
        //初始化X,Y轴画笔
        mXYPaint = new Paint();
        mXYPaint.setAntiAlias(true);
        mXYPaint.setStrokeWidth(1);
        mXYPaint.setColor(Color.parseColor("#DCDCDC"));

        //初始化箭头画笔
        mArrowPaint = new Paint();
        mArrowPaint.setAntiAlias(true);
        mArrowPaint.setStrokeWidth(1);
        mArrowPaint.setColor(Color.parseColor("#A9A9A9"));

        //初始化柱状画笔
        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStrokeWidth(1);
        mColumnPaint.setColor(Color.parseColor("#ff8900"));

        //初始化区域名称文字画笔
        mColumnNamePaint = new Paint();
        mColumnNamePaint.setAntiAlias(true);
        mColumnNamePaint.setColor(Color.parseColor("#A9A9A9"));
        mColumnNamePaint.setTextSize(sp2px(11));

        //初始化柱状上面数字文字画笔
        mColumnLablePaint = new Paint();
        mColumnLablePaint.setAntiAlias(true);
        mColumnLablePaint.setColor(Color.parseColor("#ff8900"));
        mColumnLablePaint.setTextSize(sp2px(11));

        //y轴标注字体画笔
        mYNamePaint = new Paint();
        mYNamePaint.setAntiAlias(true);
        mYNamePaint.setColor(Color.parseColor("#A9A9A9"));
        mYNamePaint.setTextSize(sp2px(11));
    }

    /**
     * 将sp转换为px
     *
     * @param sp 文字大小
     * @return px
     */
    protected int sp2px(int sp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The cast truncates: 11sp at a scaled density of 2.75 is 30.25, stored as 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    /**
     * dp 转 px
     *
     * @param dp 长度
     * @return px
     */
    protected int dp2px(int dp) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * 绘制Y轴
     *
     * @param canvas 画布
     */
    private void drawY(Canvas canvas) {
        // Runs from the top padding down to the X axis so both axes meet above the name band.
        int stopY = mHeight - getPaddingBottom() - mColumnNameHeight;
        canvas.drawLine(getPaddingLeft(), getPaddingTop(), getPaddingLeft(), stopY, mXYPaint);
    }

    /**
     * 绘制X轴
     *
     * @param canvas 画布
     */
    private void drawX(Canvas canvas) {
        int startY = mHeight - mColumnNameHeight - getPaddingBottom();
        canvas.drawLine(getPaddingLeft(), startY, mWidth - getPaddingRight(), startY, mXYPaint);
    }

    /**
     * Y轴箭头
     *
     * @param canvas 画布
     */
    protected void drawYArrow(Canvas canvas) {
        if (!mShowYArrow) {
            return;
        }
        Path path = new Path();
        // The arrowhead is 10 raw pixels to each side, with its apex at the top end of the Y axis.
        path.moveTo(getPaddingLeft() - 10, getPaddingTop() + 10);
        path.lineTo(getPaddingLeft(), getPaddingTop());
        path.lineTo(getPaddingLeft() + 10, getPaddingTop() + 10);
        // The style is set on every call because the same paint draws both arrows.
        if (mArrowFull) {
            mArrowPaint.setStyle(Paint.Style.FILL);
            path.close();
        } else {
            mArrowPaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawPath(path, mArrowPaint);
    }

    /**
     * X轴箭头
     *
     * @param canvas 画布
     */
    protected void drawXArrow(Canvas canvas) {
        if (!mShowXArrow) {
            return;
        }
        Path path = new Path();
        // Apex at the right end of the X axis, wings 10 raw pixels above and below it.
        path.moveTo(mWidth - getPaddingRight() - 10, mHeight - mColumnNameHeight - getPaddingBottom() - 10);
        path.lineTo((mWidth - getPaddingRight()), mHeight - mColumnNameHeight - getPaddingBottom());
        path.lineTo(mWidth - getPaddingRight() - 10, mHeight - mColumnNameHeight - getPaddingBottom() + 10);
        if (mArrowFull) {
            mArrowPaint.setStyle(Paint.Style.FILL);
            path.close();
        } else {
            mArrowPaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawPath(path, mArrowPaint);
    }

    /**
     * Y轴名称
     */
    protected void drawYName(Canvas canvas) {
        if (TextUtils.isEmpty(mYName)) {
            return;
        }
        Paint.FontMetrics fontMetrics = mYNamePaint.getFontMetrics();
        // The baseline sits a full font height below the top padding, so the caption hangs inside
        // the chart, 8dp right of the axis.
        int fontHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        canvas.drawText(mYName, getPaddingLeft() + dp2px(8), getPaddingTop() + fontHeight, mYNamePaint);
    }

    /**
     * 绘制柱状
     *
     * @param canvas 画布
     */
    protected void drawColumn(Canvas canvas) {
        int size = mData.size();
        if (size < 1)
            return;
        // Each bar gets an equal slot and space is the slot minus the bar; for example 1000 px
        // wide, no padding, 4 bars of 20 px gives slots of 250 and space 230, so bars start at
        // 115, 365, 615 and 865.
        int space = (mWidth - getPaddingLeft() - getPaddingRight()) / size - mColumnWidth;
        int startY = mHeight - mColumnNameHeight - getPaddingBottom();
        int startX = getPaddingLeft() + space / 2;
        int max;
        List<Integer> temp = new ArrayList<>();
        // Negative values are clamped to 0 so they neither set the maximum nor give a negative
        // height.
        for (ColumnBean item : mData) {
            temp.add(item.getValue() >= 0 ? item.getValue() : 0);
        }
        // size is at least 1 here, so the list has an element.
        max = Collections.max(temp);
        int remainMaxValueHeight = mHeight - mColumnNameHeight - getPaddingBottom() - getPaddingTop() - mMaxValueMarginTop;
        // With all values 0 the scale is 0 and every bar is flat instead of dividing by zero; for
        // example 400 px high, a 30 px band, no padding and a 60 px margin gives 310, so values
        // {50, 100} get heights 155 and 310.
        float temp2 = max == 0 ? 0 : (float) remainMaxValueHeight / max;
        for (int i = 0; i < size; i++) {
            float height = temp2 * temp.get(i);
            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(startX, startY - height);
            path.lineTo(startX + mColumnWidth, startY - height);
            path.lineTo(startX + mColumnWidth, startY);
            // A colour of 0 keeps whatever the shared paint last held: the initial orange or an
            // earlier bean's colour.
            if (mData.get(i).getColumnColor() != 0) {
                mColumnPaint.setColor(mData.get(i).getColumnColor());
            }
            canvas.drawPath(path, mColumnPaint);
            drawColumnName(canvas, startX + mColumnWidth / 2, startY, i);
            int value = mData.get(i).getValue();
            // The raw value is checked, so clamped negative entries get a bar position but no
            // label.
            if (value >= 0) {
                drawColumnLable(canvas, value, startX + mColumnWidth / 2, startY - height);
            }
            // Moves one full slot right, keeping every bar centred in its slot.
            startX += mColumnWidth + space;
        }
    }

    /**
     * 柱状上面的数字
     *
     * @param canvas              画布
     * @param value               值
     * @param centerX             x轴中间值
     * @param columnTopLoactionTopY 顶部loaction
     */
    protected void drawColumnLable(Canvas canvas, final int value, final int centerX, final float columnTopLoactionTopY) {
        if (!mShowColumnLable) {
            return;
        }
        Bitmap decodeResource;
        // The threshold picks the background: 99 uses the normal drawable, 100 uses the larger
        // one.
        if (value >= 100) {
            decodeResource = BitmapFactory.decodeResource(getResources(), mColumnLableDrawableLarger);
            canvas.drawBitmap(decodeResource, centerX - decodeResource.getWidth() / 2, columnTopLoactionTopY - mColumblableMarginColumnTop - decodeResource.getHeight(), new Paint(Paint.ANTI_ALIAS_FLAG));
        } else {
            decodeResource = BitmapFactory.decodeResource(getResources(), mColumnlableDrawable);
            canvas.drawBitmap(decodeResource, centerX - decodeResource.getWidth() / 2, columnTopLoactionTopY - mColumblableMarginColumnTop - decodeResource.getHeight(), new Paint(Paint.ANTI_ALIAS_FLAG));
        }
        // mColumnLableUnit is appended after the number. When no unit has been set,
        // nothing is appended.
        String number = value + (mColumnLableUnit == null ? "" : mColumnLableUnit);
        Paint.FontMetrics fontMetrics = mColumnLablePaint.getFontMetrics();
        // Adding descent minus top to the bitmap's top edge places the text's top on that edge.
        int y = (int) (fontMetrics.descent - fontMetrics.top);
        // measureText centres the number on the bar, so the text's width shifts its start left.
        canvas.drawText(number, centerX - (int) mColumnLablePaint.measureText(number) / 2, columnTopLoactionTopY - mColumblableMarginColumnTop - decodeResource.getHeight() + y, mColumnLablePaint);
    }

    /**
     * 绘制柱状名称，有图＋字，无图只有字居中对齐
     *
     * @param canvas  画布
     * @param centerX　柱状的中间值
     * @param startY　顶部y值
     * @param which  位置
     */
    protected void drawColumnName(Canvas canvas, final int centerX, final int startY, int which) {
        String name = mData.get(which).getName();
        int drawResId = mData.get(which).getDrawResId();
        // An empty name skips the image too, leaving the band blank for that bar.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Paint.FontMetrics fontMetrics = mColumnNamePaint.getFontMetrics();
        int fontHeight = (int) (fontMetrics.descent - fontMetrics.top);
        // The baseline is half a font height below the band's middle; a 30 px band with a 14 px
        // font gives startY + 15 + 7.
        int y = startY + mColumnNameHeight / 2 + fontHeight / 2;
        int x;
        // Without an image the text is centred; with one, the image ends mSpaceWithBitmapAndName
        // left of centre and the text starts the same distance right of it.
        if (drawResId == 0) {
            x = (int) (centerX - mColumnNamePaint.measureText(name) / 2);
        } else {
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), mData.get(which).getDrawResId());
            // The image's top sits a quarter font height above the band's middle.
            canvas.drawBitmap(decodeResource, centerX - decodeResource.getWidth() - mSpaceWithBitmapAndName, startY + mColumnNameHeight / 2 - fontHeight / 4, mColumnNamePaint);
            x = centerX + mSpaceWithBitmapAndName;
        }
        canvas.drawText(name, x, y, mColumnNamePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is refreshed on every draw, so every helper below sees the current layout.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Axes are drawn first and bars last, so bars and labels paint over the X axis.
        drawY(canvas);//绘制y轴
        drawX(canvas);//绘制x轴
        drawXArrow(canvas);//绘制x轴箭头
        drawYArrow(canvas);//绘制y轴箭头
        drawYName(canvas);//绘制y轴标签
        drawColumn(canvas);//绘制柱状
    }

    /**
     * One bar's data: a drawResId of 0 means no image beside the name, and a columnColor of 0
     * keeps the shared paint colour.
     */
    public static final class ColumnBean {
        @DrawableRes
        private int drawResId = 0; //区域名称旁边的图片
        @NonNull
        private String name; //区域名称
        private int value = 0; //区域值
        @ColorInt
        private int columnColor = 0; // 柱状颜色，没有则默认定义好的  ff8900

        public int getColumnColor() {
            return columnColor;
        }

        public int getDrawResId() {
            return drawResId;
        }

        @NonNull
        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setColumnColor(int columnColor) {
            this.columnColor = columnColor;
        }

        public void setDrawResId(int drawResId) {
            this.drawResId = drawResId;
        }

        public void setName(@NonNull String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
