package io.rong.imkit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvovio.imlibrary.R;

/**
 * Stand-in for the chat UI kit's portrait view (io.rong.imkit.widget.AsyncImageView).
 * With no portrait, or when the load fails, it shows the app's own default picture,
 * the same one the conversation list shows. A screen that has gone loads nothing.
 */
public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(Uri uri) {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (uri == null) {
            setImageResource(R.drawable.baselibrary_image_error);
        } else {
            Glide.with(getContext()).load(uri).error(R.drawable.baselibrary_image_error).into(this);
        }
    }
}
