/*
 * A horizontal tab strip. After inflation it collects its IMExtensionBarView children, sets itself
 * as their click listener and keeps exactly one of them checked, starting at index 0. A click
 * checks that item, stores its index in selectPosition and reports it to the one registered
 * listener. Only bar views present when inflation finishes are tracked, so bars added later in
 * code are neither clickable through this view nor counted.
 */
package com.fenvovio.imlibrary.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class IMExtensionLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Positions are indexes in this list, not child indexes. For example, if the first child is a
     * plain View, the second child becomes position 0.
     */
    private ArrayList<IMExtensionBarView> barViews = new ArrayList<>();

    public IMExtensionLayout(Context context) {
        this(context, null);
    }

    public interface ItemSelectListener {
        void itemSelect(int position);
    }

    private ItemSelectListener mListener;

    /**
     * The single listener is replaced, not added to, and null stops the notifications.
     */
    public void addItemSelectListener(ItemSelectListener listener) {
        this.mListener = listener;
    }

    private int selectPosition = 0;

    /**
     * This stays 0 when no bar views exist, even though no item at 0 exists then.
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Clicking the item that is already selected still unchecks
        // and rechecks it and notifies the listener again.
        for (int i = 0; i < barViews.size(); i++) {
            if (v == barViews.get(i)) {
                setAllUnCheck();
                setSelectItem(i);
                selectPosition = i;
                if (mListener != null) {
                    mListener.itemSelect(i);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only after XML inflation, so a layout built entirely in code keeps
        // an empty barViews list.
        int n = getChildCount();
        if (n > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View mView = getChildAt(i);
                if (mView instanceof IMExtensionBarView) {
                    barViews.add((IMExtensionBarView) mView);
                    mView.setOnClickListener(this);
                }
            }

            if (!barViews.isEmpty()) {
                setAllUnCheck();
                setSelectItem(0);
                selectPosition = 0;
            }
        }
    }

    public void setAllUnCheck() {
        for (IMExtensionBarView view : barViews) {
            view.setChecked(false);
        }
    }

    /**
     * The position must be in 0..size-1, or get throws IndexOutOfBoundsException. This method does
     * not update selectPosition or call the listener, so callers that use it directly must keep
     * those in step themselves.
     */
    public void setSelectItem(int position) {
        setAllUnCheck();
        barViews.get(position).setChecked(true);
    }

    public IMExtensionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IMExtensionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

    }
}
