/*
 * Subclasses decide what a tap does by implementing onClick; the span itself only keeps the
 * TextView and sizes its drawable.
 */
package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.view;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

/** 可点击的图片片段（如画成文字的“《平台招商协议》”），由 ClickableMovementMethod 分发点击。 */
public abstract class ClickableImageSpan extends ImageSpan {

    private TextView mTextView;

    public ClickableImageSpan(TextView textView, Drawable drawable) {
        super(drawable);
        mTextView = textView;
        // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size
        // here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public TextView getTextView() {
        return mTextView;
    }

    public abstract void onClick(View view, ImageSpan span);
}
