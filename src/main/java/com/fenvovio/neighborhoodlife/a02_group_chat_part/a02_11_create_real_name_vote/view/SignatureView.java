/*
 * Records finger strokes into one Path and draws it in black on every redraw. Touching sets
 * mHasSignature, and refreshButtons mirrors that flag onto the optional undo and submit views
 * whenever either is attached, the path grows or reSet clears it. save renders the same path onto
 * a white bitmap the size of the view and passes the Base64Utils text for it to the callback
 * before returning.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvovio.baselibrary.util.Base64Utils;

/**
 * 手写签名板：手指画线，撤销/提交按钮在有笔迹时才可用，保存时把签名交出为 base64 的 PNG。
 */
public class SignatureView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mHasSignature;
    private View mUndoView;
    private View mSubmit;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6f);
    }

    public void setUndoView(View undo) {
        mUndoView = undo;
        refreshButtons();
    }

    public void setSubmit(View submit) {
        mSubmit = submit;
        refreshButtons();
    }

    public boolean hasSignature() {
        return mHasSignature;
    }

    /** 清空重写 */
    public void reSet() {
        mPath.reset();
        mHasSignature = false;
        refreshButtons();
        invalidate();
    }

    /** 把签名画成位图，以 base64 交给回调 */
    public void save(ResultCallBack callBack) {
        // Each side is clamped to at least 1 because createBitmap rejects a zero size; for
        // example, a view not yet laid out gives a 1x1 white image.
        int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        callBack.next(Base64Utils.bitmapToBase64(bitmap, 100));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // DOWN only starts a sub-path at the finger, so a tap with no movement still counts as
            // a signature once UP adds a line to the same point.
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mPath.lineTo(event.getX(), event.getY());
                mHasSignature = true;
                refreshButtons();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    private void refreshButtons() {
        // Undo is hidden with INVISIBLE rather than GONE, so its space stays reserved and the
        // layout does not shift.
        if (mUndoView != null) mUndoView.setVisibility(mHasSignature ? VISIBLE : INVISIBLE);
        if (mSubmit != null) mSubmit.setEnabled(mHasSignature);
    }

    public interface ResultCallBack {
        void next(String path);
    }
}
