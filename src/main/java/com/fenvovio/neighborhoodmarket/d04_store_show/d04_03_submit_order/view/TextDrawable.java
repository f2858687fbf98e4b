/*
 * Draws one line of text, optionally over a bitmap made from another drawable, sizing itself from
 * text size, character count and padding rather than from its bounds. The setters only store
 * values. Each draw recomputes the baseline and the horizontal span from getIntrinsicHeight and
 * getIntrinsicWidth, builds a straight path across that span and draws the text along it. Once a
 * background bitmap is set, the bitmap's size replaces the text-based size.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextDrawable extends Drawable {

    private final static String TAG = "TextDrawable";
    /**
     * Extra pixels added to the text-only height, so the box is taller than the text size.
     */
    private static final int DEFAULTSPACE = 10;
    private TextPaint mTextPaint;
    private int textColor = -1;
    /**
     * baseLine, left and right stay -1 until the first draw sets them.
     */
    private int baseLine = -1;
    private int left = -1;
    private int right = -1;
    /**
     * Rasterised background from setbackground; when set, its size replaces the text-based size.
     */
    private Bitmap bitmap;
    private boolean drawBottom = false;
    private Path mTextPath;
    private CharSequence mText = "";
    /**
     * The size methods use a positive padding for all four sides in place of the per-side values;
     * draw uses it whenever it is non-zero.
     */
    private int padding = 0;
    private int paddingLeft = 0;
    private int paddingBottom = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private Context mContext;


    public TextDrawable(@NonNull Context context) {
        mContext = context;
        mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);//抗锯齿
        mTextPaint.density = context.getResources().getDisplayMetrics().density;
        mTextPaint.setDither(true);
        mTextPaint.setTextAlign(Align.CENTER);

        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12, context.getResources().getDisplayMetrics()));
        textColor = context.getResources().getColor(android.R.color.secondary_text_light);
        mTextPath = new Path();
    }

    private void setBaseLine() {
        // Puts the baseline just below the vertical middle: height 46 and descent 9 give 23 + 9 +
        // 3 = 35.
        baseLine = (int) (getIntrinsicHeight() / 2 + mTextPaint.getFontMetrics().descent + 3);
    }

    private void setRight() {
        right = getIntrinsicWidth() - left;
    }

    private void setleft() {
        // Treats each character as textSize wide: with intrinsic width 82, textSize 36 and two
        // characters, left = (82 - 72) / 2 = 5, and setRight mirrors it to 77.
        left = (int) (getIntrinsicWidth() - mTextPaint.getTextSize() * mText.length()) / 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The bitmap's x is padding when non-zero, else paddingLeft; coordinates start at the
        // canvas origin, not at getBounds().
        if (bitmap != null) {
            //设置位图的位置
            if (drawBottom) {
                // Bottom-aligned: intrinsic height minus bitmap height equals the total vertical
                // padding, so paddingTop 2 and paddingBottom 8 put the bitmap at y = 10.
                canvas.drawBitmap(bitmap, padding == 0 ? paddingLeft : padding, getIntrinsicHeight()
                        - bitmap.getHeight(), new Paint(Paint.ANTI_ALIAS_FLAG));
            } else {
                canvas.drawBitmap(bitmap, padding == 0 ? paddingLeft : padding, padding == 0 ? paddingTop : padding, new Paint(Paint.ANTI_ALIAS_FLAG));
            }
        }

        // Recomputed on every draw because text, size and padding may have changed through the
        // setters.
        setBaseLine();
        setleft();
        setRight();
        // The path is reset first, so each draw holds a single segment.
        mTextPath.reset();
        mTextPath.moveTo(left, baseLine);
        mTextPath.lineTo(right, baseLine);
        mTextPaint.setColor(textColor);
        // With Align.CENTER the text is centred on the path's midpoint, halfway between left and
        // right.
        canvas.drawTextOnPath(mText.toString(), mTextPath, 0, 0, mTextPaint);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        // Vertical padding is padding doubled when positive, otherwise paddingTop + paddingBottom;
        // text-only height then adds textSize and DEFAULTSPACE.
        int height = 0;
        if (padding > 0) {
            height = padding * 2;
        }
        if (height == 0) {
            height = paddingTop + paddingBottom;
        }
        if (bitmap != null) {
            return bitmap.getHeight() + height;
        } else if (mText.length() > 0) {
            return (int) (mTextPaint.getTextSize()) + height + DEFAULTSPACE;
        } else {
            // With no bitmap and empty text, this falls back to Drawable's default of -1.
            return super.getIntrinsicHeight();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // With paddingLeft 4, paddingRight 6 and text "ab" at textSize 36, width = 36 * 2 + 10 =
        // 82.
        int width = 0;
        if (padding > 0) {
            width = padding * 2;
        }
        if (width == 0) {
            width = paddingLeft + paddingRight;
        }
        if (bitmap != null) {
            return bitmap.getWidth() + width;
        } else if (mText.length() > 0) {
            return (int) (mTextPaint.getTextSize() * mText.length()) + width;
        } else {
            return super.getIntrinsicWidth();
        }
    }

    @Override
    public int getOpacity() {
        return mTextPaint == null ? PixelFormat.UNKNOWN : mTextPaint.bgColor;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int i) {
        // Only the text paint changes; the bitmap is drawn with a new Paint, so neither alpha nor
        // the colour filter reaches it.
        if (mTextPaint.getAlpha() != i) {
            mTextPaint.setAlpha(i);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (mTextPaint != null && mTextPaint.getColorFilter() != colorFilter) {
            mTextPaint.setColorFilter(colorFilter);
        }
    }

    public void setDrawBottom(boolean drawBottom) {
        this.drawBottom = drawBottom;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setText(@NonNull CharSequence text) {
        this.mText = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Takes sp and stores pixels scaled by the display metrics, like the 12sp default in the
     * constructor.
     */
    public void setTextSize(int textSize) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, mContext.getResources().getDisplayMetrics()));
    }

    public void setTextStyle(int style) {
        mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, style));
    }

    public void setbackground(@NonNull Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, so createBitmap throws for a drawable
        // that reports -1; non-opaque drawables get ARGB_8888 so that their alpha is kept.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set before draw so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
    }

    public void setbackground(@NonNull Drawable drawable, int width, int height) {
        bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Both the bitmap and the drawn bounds use width and height.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
    }

    public void setbackground(@DrawableRes int id) {
        setbackground(mContext.getResources().getDrawable(id));
    }
}
