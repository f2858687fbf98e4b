/*
 * Shows a signature-capture panel as an overlay added straight onto the activity's decor view,
 * sliding up from the bottom on show and detached again on dismiss. The constructor inflates the
 * panel hidden and padded for the navigation bar, then initUI routes the mask, close, undo and
 * submit views to this class's onClick and gives undo and submit to SignatureView. Submit saves
 * the drawing through SignatureView and hands the resulting path to BitmapCallBack before
 * dismissing, while mask and close report cancel. The panel's GONE or VISIBLE state is the open or
 * closed flag that show and dismiss both check. A callback should be added before the user
 * interacts, because mask, close and submit act only when one is set.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.share.view.NavigationBarUtils;

import java.lang.ref.WeakReference;

public class SignatureDialog implements View.OnClickListener {

    /**
     * mContent is the inflated root that is added to and removed from parent; the other four are
     * its children, all handled in onClick.
     */
    private View mContent,mask,close,undo,submit;
    private SignatureView signtureView;
    /**
     * The activity is dereferenced at once in the constructor, so it must still be alive when the
     * dialog is built.
     */
    private WeakReference<Activity> activityWRF;
    private BitmapCallBack mCallBack;
    private ViewGroup parent;

    public SignatureDialog(Activity activity) {
        activityWRF = new WeakReference<>(activity);
        // The decor view hosts the panel, so it covers the whole window, which is why the content
        // is padded by the navigation bar height.
        parent = (ViewGroup) activityWRF.get().getWindow().getDecorView();
        mContent = View.inflate(activityWRF.get(), R.layout.neighborhoodlife_dialog_real_name_signature, null);
        // Starting as GONE lets the first show() pass its visibility check and attach the view.
        mContent.setVisibility(View.GONE);
        mContent.setPadding(0, 0, 0, NavigationBarUtils.getNavigationBarHeight(activity));//沉浸导航栏高度的调整
        initUI();
    }

    /**
     * The unchecked cast lets callers assign the result to any View subtype; a type that does not
     * match fails with ClassCastException at the assignment.
     */
    private <T extends View> T findViewById(@IdRes int resId) {
        return (T) mContent.findViewById(resId);
    }

    private void initUI() {
        mask = findViewById(R.id.view_mask);
        close = findViewById(R.id.rl_close);
        signtureView = findViewById(R.id.sv_content);
        undo = findViewById(R.id.view_undo);
        submit = findViewById(R.id.btn_submit);
        mask.setOnClickListener(this);
        close.setOnClickListener(this);
        undo.setOnClickListener(this);
        submit.setOnClickListener(this);
        signtureView.setUndoView(undo);//撤销显示
        signtureView.setSubmit(submit);
    }

    /**
     * 移动到底部的动画
     */
    private TranslateAnimation moveToViewBottom() {
        // The Y offset runs from 0 to 1.0 of the view's own height, so a 600 px panel slides 600
        // px down over 300 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }

    /**
     * 从底部到当前位置的动画
     */
    private TranslateAnimation moveToViewLocation() {
        // Mirror of the exit animation: the panel starts one full height below its place and ends
        // at offset 0.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }

    /**
     * Returns this so it can be chained, e.g. new
     * SignatureDialog(activity).addCallBack(cb).show().
     */
    public SignatureDialog addCallBack(@NonNull SignatureDialog.BitmapCallBack mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    public void dismiss() {
        // The tint is cleared and mask and close are disabled first so no further taps register
        // while the panel closes.
        mask.setBackgroundColor(Color.parseColor("#00000000"));
        mask.setEnabled(false);
        close.setEnabled(false);
        // Acts only while shown, so a second dismiss call does nothing.
        if (mContent.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = moveToViewBottom();//执行退场动画
            mContent.setAnimation(animation);
            mContent.setVisibility(View.GONE);
            parent.removeView(mContent);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Mask and close both cancel; with no callback set the tap is ignored and the panel stays
        // open.
        if (v == mask || v == close) {
            if (mCallBack != null) {
                mCallBack.cancel();
                dismiss();
            }
        }

        if (v == undo) {
            signtureView.reSet();//撤销重写
        }

        if (v == submit) {
            // Disabled before anything else so repeated taps cannot start a second save.
            submit.setEnabled(false);
            if (mCallBack != null) {
                // With nothing drawn, submit returns without calling back or dismissing.
                if (!signtureView.hasSignature()) {//没有签名
                    return;
                }
                // In the result, the button is re-enabled and the drawing is cleared for reuse,
                // then the path goes to the caller before the panel is dismissed.
                signtureView.save(new SignatureView.ResultCallBack() {//得到签名图
                    @Override
                    public void next(String path) {
                        submit.setEnabled(true);
                        signtureView.reSet();
                        mCallBack.onNext(path);
                        dismiss();
                    }
                });
            }
        }
    }

    public void show() {
        // Mask and close stay disabled until the entry animation ends, so a tap during the
        // slide-in cannot close the panel.
        mask.setEnabled(false);
        close.setEnabled(false);
        // Adding only when GONE keeps the view from being added to parent twice, which would throw
        // IllegalStateException because it already has a parent.
        if (mContent.getVisibility() == View.GONE) {
            parent.addView(mContent);
            mContent.setVisibility(View.VISIBLE);
            TranslateAnimation animation = moveToViewLocation();//执行入场动画
            mContent.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the slide-in finishes, the mask gets its translucent black tint and
                    // mask and close become clickable.
                    mask.setBackgroundColor(Color.parseColor("#66000000"));
                    mask.setEnabled(true);
                    close.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

    }

    /**
     * onNext receives the path of the saved signature; cancel is called when the user closes the
     * panel through the mask or close button.
     */
    public interface BitmapCallBack {
        void onNext(String path);//签名图

        void cancel();//取消
    }
}
