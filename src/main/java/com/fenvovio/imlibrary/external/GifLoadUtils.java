/*
 * Loads a GIF from a URL into an ImageView with Glide and reports progress to a GifListener: start
 * before the request, error if loading fails, complete when the single playback ends. Both Glide
 * callbacks return false, so Glide still puts the drawable or its failure handling into the view
 * as usual.
 */
package com.fenvovio.imlibrary.external;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 播放一次网络 GIF：开始、放完与失败时通知调用者。
 */
public class GifLoadUtils {

    public interface GifListener {
        void start();

        void complete();

        void error();
    }

    public static void loadGif(Context context, String url, final ImageView imageView, final GifListener listener) {
        // Called unconditionally and before the request starts, so a null listener throws here; on
        // failure the caller gets start then error, and complete is never called.
        listener.start();
        Glide.with(context).asGif().load(url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                listener.error();
                return false;
            }

            @Override
            public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Limits the animation to one loop, so onAnimationEnd fires after the first play
                // and complete follows it.
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new android.support.graphics.drawable.Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        listener.complete();
                    }
                });
                return false;
            }
        }).into(imageView);
    }
}
