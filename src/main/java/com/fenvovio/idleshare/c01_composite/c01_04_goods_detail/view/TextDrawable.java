/*
 * Draws an optional bitmap background with one line of text centred over it. It sizes itself from
 * the bitmap when one is set, otherwise from the text. The setters only store state; draw
 * recomputes the text baseline and horizontal extent from the current intrinsic size on every
 * call, so changes to text, size or padding appear at the next draw. setbackground rasterises a
 * background once into a private bitmap. Padding comes from one uniform value applied to both
 * sides or, when that is zero, from the four side values.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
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

    private static final String TAG = "TextDrawable";
    /**
     * Extra pixels added to the text height when no bitmap is set, so the intrinsic height is text
     * size plus this plus padding.
     */
    private static final int DEFAULTSPACE = 10;
    private CharSequence mText;
    private TextPaint mTextPaint;
    private Context mContext;
    private Path mTextPath;
    private int textColor;
    /**
     * baseLine, left and right start at -1 and are overwritten by draw before use; together they
     * define the horizontal path the text is laid along.
     */
    private int baseLine;
    private int left;
    private int right;
    private Bitmap bitmap;
    /**
     * A positive uniform padding overrides all four side paddings, both in the intrinsic size and
     * in the bitmap position; zero falls back to the side values.
     */
    private int padding;
    private int paddingLeft;
    private int paddingBottom;
    private int paddingTop;
    private int paddingRight;
    /**
     * When true the bitmap is pinned to the bottom of the intrinsic height instead of sitting at
     * the top padding.
     */
    private boolean drawBottom;

    public TextDrawable(@NonNull Context context) {
        mText = "";
        textColor = -1;
        baseLine = -1;
        left = -1;
        right = -1;
        padding = 0;
        paddingLeft = 0;
        paddingBottom = 0;
        paddingTop = 0;
        paddingRight = 0;
        drawBottom = false;
        this.mContext = context;
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.density = context.getResources().getDisplayMetrics().density;
        mTextPaint.setDither(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The size follows the user's font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, context.getResources().getDisplayMetrics()));
        // Replaces the -1 set above, so the default colour is the platform's light secondary text
        // colour.
        textColor = context.getResources().getColor(android.R.color.secondary_text_light);
        mTextPath = new Path();
    }

    private void setBaseLine() {
        // Vertical centre plus the font descent plus 3 px; integer division halves the height
        // before the float add. Example: height 50 and descent 8 give a baseline of 25 + 8 + 3 =
        // 36.
        baseLine = (int) ((float) (this.getIntrinsicHeight() / 2) + this.mTextPaint.getFontMetrics().descent + 3.0F);
    }

    private void setRight() {
        // Mirrors left about the intrinsic width, so it must run after setleft.
        right = this.getIntrinsicWidth() - left;
    }

    private void setleft() {
        // Estimates the text width as text size times character count and centres that span.
        // Example: width 100, size 36 and two characters give (100 - 72) / 2 = 14, so right
        // becomes 86. With no bitmap the width is exactly that estimate plus padding, so left is
        // half the padding.
        left = ((int) ((float) this.getIntrinsicWidth() - this.mTextPaint.getTextSize() * (float) this.mText.length())) / 2;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setText(@NonNull CharSequence text) {
        mText = text;
    }

    public void setTextSize(int size) {
        // The int is read as sp and scaled by the current display metrics, like the default 12 sp.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, mContext.getResources().getDisplayMetrics()));
    }

    public void draw(@NonNull Canvas canvas) {
        if (bitmap != null) {
            if (drawBottom) {
                // x is the uniform padding if set, else paddingLeft. y is the intrinsic height
                // minus the bitmap height, which equals the total vertical padding. Example: a
                // bitmap 40 tall with paddingTop 4 and paddingBottom 6 gives height 50 and y = 10.
                canvas.drawBitmap(bitmap, padding == 0 ? paddingLeft : padding, this.getIntrinsicHeight() - bitmap.getHeight(), new Paint(Paint.ANTI_ALIAS_FLAG));
            } else {
                canvas.drawBitmap(bitmap, padding == 0 ? paddingLeft : padding, padding == 0 ? paddingTop : padding, new Paint(Paint.ANTI_ALIAS_FLAG));
            }
        }

        // Baseline and left come from the intrinsic size at draw time; right needs left, so this
        // order matters.
        this.setBaseLine();
        this.setleft();
        this.setRight();
        // The path is reused across draws; reset drops the previous segment before the new
        // horizontal line is added.
        this.mTextPath.reset();
        this.mTextPath.moveTo((float) this.left, (float) this.baseLine);
        this.mTextPath.lineTo((float) this.right, (float) this.baseLine);
        this.mTextPaint.setColor(this.textColor);
        // With Align.CENTER the text is centred along the path between left and right, on the
        // baseline.
        canvas.drawTextOnPath(this.mText.toString(), this.mTextPath, 0.0F, 0.0F, this.mTextPaint);
        this.invalidateSelf();
    }

    public void setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {
        if (this.mTextPaint.getAlpha() != alpha) {
            this.mTextPaint.setAlpha(alpha);
        }

    }

    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (this.mTextPaint != null && this.mTextPaint.getColorFilter() != colorFilter) {
            this.mTextPaint.setColorFilter(colorFilter);
        }

    }

    public int getOpacity() {
        return this.mTextPaint == null ? PixelFormat.UNKNOWN : this.mTextPaint.bgColor;
    }

    public void setTextStyle(int style) {
        // style is a Typeface style constant such as Typeface.BOLD, applied to the default family.
        this.mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, style));
    }

    public int getIntrinsicHeight() {
        // Uniform padding is doubled, else top plus bottom is used. A bitmap height takes
        // precedence over the text; with empty text and no bitmap the Drawable default is
        // returned.
        int padding = 0;
        if (this.padding > 0) {
            padding = this.padding * 2;
        }

        if (padding == 0) {
            padding = this.paddingTop + this.paddingBottom;
        }

        if (this.bitmap != null) {
            return this.bitmap.getHeight() + padding;
        } else {
            return this.mText.length() > 0 ? (int) this.mTextPaint.getTextSize() + DEFAULTSPACE + padding : super.getIntrinsicHeight();
        }
    }

    public int getIntrinsicWidth() {
        int padding = 0;
        if (this.padding > 0) {
            padding = this.padding * 2;
        }

        if (padding == 0) {
            padding = this.paddingLeft + this.paddingRight;
        }

        if (this.bitmap != null) {
            return this.bitmap.getWidth() + padding;
        } else {
            // Text width is estimated as text size times character count rather than measured from
            // glyphs.
            return this.mText.length() > 0 ? (int) (this.mTextPaint.getTextSize() * (float) this.mText.length()) + padding : super.getIntrinsicWidth();
        }
    }

    /**
     * Rasterises the drawable at its intrinsic size; an opacity other than PixelFormat.OPAQUE
     * picks ARGB_8888, otherwise RGB_565 without alpha.
     */
    public void setbackground(@NonNull Drawable drawable) {
        this.bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(this.bitmap);
        // Bounds must be set before draw, or the source drawable has no area to paint into.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
    }

    public void setbackground(@DrawableRes int resId) {
        // Loads the resource, then rasterises it through the Drawable overload.
        this.setbackground(this.mContext.getResources().getDrawable(resId));
    }

    public void setbackground(@NonNull Drawable drawable, int widthSpec, int heightSpec) {
        // The bitmap is still the drawable's intrinsic size; any part of the widthSpec by
        // heightSpec bounds beyond it is clipped by the canvas.
        this.bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(this.bitmap);
        drawable.setBounds(0, 0, widthSpec, heightSpec);
        drawable.draw(canvas);
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setDrawBottom(boolean drawBottom) {
        this.drawBottom = drawBottom;
    }
}
