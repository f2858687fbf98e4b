/*
 * Image span that draws its drawable at its intrinsic size, centred vertically between the line's
 * top and bottom instead of on the baseline.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 居中显示的图片span: draws its drawable centred on the text line.
 */
public class CustomImageSpan extends ImageSpan {

    public CustomImageSpan(Drawable drawable) {
        super(drawable);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        // Save and restore keep the translate from shifting whatever the canvas draws after this
        // span.
        canvas.save();
        // Centres on the line, e.g. top 0, bottom 40 and a drawable 20 high give a y offset of 10.
        canvas.translate(x, top + (bottom - top - d.getBounds().height()) / 2f);
        d.draw(canvas);
        canvas.restore();
    }
}
