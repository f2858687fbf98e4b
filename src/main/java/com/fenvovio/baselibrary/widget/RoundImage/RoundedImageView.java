/*
 * Displays images with rounded corners, an oval shape or a border by wrapping each drawable it
 * receives in a RoundedDrawable. Bitmaps and resource ids are turned into drawables and sent
 * through setImageDrawable. That method wraps them and calls updateDrawable, which pushes the four
 * stored style fields onto the wrapper. Each style setter stores its field and calls
 * updateDrawable, so a change applies to the current image and to any image set later.
 */
package com.fenvovio.baselibrary.widget.RoundImage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.fenvovio.baselibrary.R;

/**
 * 圆角图片控件：设置的图片都包成 RoundedDrawable（圆角、椭圆、描边），原图可由 getSourceBitmap 取回。
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Style state is kept on the view so it carries over when the image changes. Sizes are in
     * pixels, as returned by getDimension.
     */
    private float cornerRadius;
    private boolean oval;
    private float borderWidth;
    private int borderColor = Color.BLACK;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0);
        borderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, Color.BLACK);
        a.recycle();
        // A drawable from the layout may already have been set and wrapped while the superclass
        // constructor ran, before these fields were read; this call applies the attribute values
        // to it.
        updateDrawable();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The drawable is wrapped first and styled second, because updateDrawable styles whatever
        // getDrawable returns.
        super.setImageDrawable(RoundedDrawable.fromDrawable(drawable));
        updateDrawable();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap clears the image. Any other bitmap becomes a BitmapDrawable so it takes
        // the same rounding path.
        setImageDrawable(bm == null ? null : new BitmapDrawable(getResources(), bm));
    }

    @Override
    public void setImageResource(int resId) {
        // Resource id 0 clears the image instead of being looked up.
        setImageDrawable(resId == 0 ? null : getResources().getDrawable(resId));
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        updateDrawable();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        updateDrawable();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        updateDrawable();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        updateDrawable();
    }

    private void updateDrawable() {
        Drawable d = getDrawable();
        // Only a RoundedDrawable can take the style, so a null or unwrapped drawable is skipped.
        // invalidate still runs so the view redraws.
        if (d instanceof RoundedDrawable) {
            ((RoundedDrawable) d).setCornerRadius(cornerRadius).setOval(oval).setBorder(borderWidth, borderColor);
        }
        invalidate();
    }
}
