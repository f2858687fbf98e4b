/*
 * Shows a description that collapses to three lines with an expand toggle when the text runs
 * longer, and hides the toggle when it fits. setDesc stores the text and marks a check as pending.
 * The next onLayout measures the line count once, guarded by flag, and for long text posts
 * InnerRunnable, which switches between collapsed and expanded and updates the toggle label. A tap
 * on the toggle re-arms the check, so the following layout switches the state again.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

public class DrawBackTextView extends LinearLayout implements View.OnClickListener {

    private static final int DEFAULT_MAX_LINE_COUNT = 3;//默认最大行数

    private static final int DRAWBACK_STATE_NONE = 0;//不显示详情
    private static final int DRAWBACK_STATE_SHRINKUP = 1;//收起
    private static final int DRAWBACK_STATE_SPREAD = 2;//伸展

    private String up = "收起";
    private String down = "查看全部";


    private TextView tv_desc;
    private TextView tv_more;
    private int mState;

    public DrawBackTextView(Context context) {
        this(context, null);
    }

    /**
     * Each run switches between SPREAD and SHRINKUP; in NONE it does nothing.
     */
    class InnerRunnable implements Runnable {

        @Override
        public void run() {
            if (mState == DRAWBACK_STATE_SPREAD) {
                tv_desc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
                tv_more.setVisibility(View.VISIBLE);
                tv_more.setText(down);
                tv_desc.setEllipsize(TextUtils.TruncateAt.END);
                mState = DRAWBACK_STATE_SHRINKUP;
            } else if (mState == DRAWBACK_STATE_SHRINKUP) {
                tv_desc.setMaxLines(Integer.MAX_VALUE);
                tv_more.setVisibility(View.VISIBLE);
                tv_more.setText(up);
                mState = DRAWBACK_STATE_SPREAD;
            }
        }
    }

    public DrawBackTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View inflate = inflate(context, R.layout.layout_draw_back, this);
        tv_desc = (TextView) inflate.findViewById(R.id.tv_desc);
        tv_more = (TextView) inflate.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
    }

    private boolean flag;

    @Override
    public void onClick(View v) {
        // Clearing flag makes the next onLayout run the line count check, which posts the toggle;
        // the ellipsis is dropped so that expanded text is not cut.
        flag = false;
        requestLayout();
        tv_desc.setEllipsize(null);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // flag limits the check to one layout per text change or tap, since the runnable's own
        // changes trigger further layouts.
        if (!flag) {
            flag = true;
            if (tv_desc.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {
                mState = DRAWBACK_STATE_NONE;
                tv_more.setVisibility(View.GONE);
                // Text of at most three lines fits within this limit, so it is shown in full.
                tv_desc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
            } else {
                // Posting defers the maxLines change until after the current layout pass.
                post(new InnerRunnable());
            }
        }
    }

    /**
     * 设置文本并通知对文本进行重新计算
     *
     * @param text 描述
     */
    public final void setDesc(CharSequence text, TextView.BufferType type) {
        tv_desc.setText(text, type);
        // Setting the state to SPREAD makes the first layout collapse long text. The flag is
        // reset here, so the new text is measured on the next layout.
        mState = DRAWBACK_STATE_SPREAD;
        flag = false;
        requestLayout();
    }


}
