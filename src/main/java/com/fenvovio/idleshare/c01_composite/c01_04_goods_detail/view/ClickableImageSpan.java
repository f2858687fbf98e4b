/*
 * Image span that aligns its drawable to the text baseline at the drawable's own size; subclasses
 * supply onClick, which receives the tapped view and the span itself.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 可点击的图片span: ClickableMovementMethod calls onClick when the span is tapped.
 */
public abstract class ClickableImageSpan extends ImageSpan {

    public ClickableImageSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BASELINE);
        // ImageSpan measures its width from the drawable's bounds, so without this the span could
        // take no space on the line.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public abstract void onClick(View view, ImageSpan imageSpan);
}
