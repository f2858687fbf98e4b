package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the chat UI kit's portrait view (io.rong.imkit.widget.AsyncImageView).
 */
public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(Uri uri) {
        if (uri == null) {
            setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(uri).into(this);
        }
    }
}
