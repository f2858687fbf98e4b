/*
 * Lays out and paints the phone contacts' letter headers. getItemOffsets reserves 28dp above each
 * row whose letter differs from the row before and 1dp above the rest. onDraw fills only the 28dp
 * gaps with a background and the letter. Both consult the same list through isFirstOfSection, so
 * that list must stay sorted by letter and match the adapter's positions.
 */
package com.fenvovio.common.g06_message.g06_11_phone_contacts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.bean.ContactsBean;

import java.util.List;

/**
 * Draws a letter header above the first row of each letter of the (sorted) list it is given and
 * a 1dp divider between rows. It keeps the caller's list, so refilling that list is enough.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The caller's list itself, not a copy; refilling it changes what the next layout and draw
     * see.
     */
    private final List<ContactsBean> mData;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSectionHeight;

    public SectionItemDecoration(Context context, List<ContactsBean> data) {
        this.mData = data;
        mBgPaint.setColor(Color.parseColor("#F5F5F5"));
        mTextPaint.setColor(Color.parseColor("#999999"));
        // 14 times scaledDensity, so a scaledDensity of 3 gives 42px text that follows the font
        // scale.
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mSectionHeight = ScreenUtils.dip2px(28);
    }

    /**
     * Reads the raw pinyin field, so upper-casing its first char does the real work here. "li"
     * gives "L", while a null, empty or non-letter start such as a digit gives "#". A position
     * outside the list gives null.
     */
    private String section(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        String s = mData.get(position).getPhoneNamePY();
        if (s == null || s.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(s.charAt(0));
        return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
    }

    /**
     * Position 0 always opens a section; for letters L, L, W headers go on positions 0 and 2. A
     * null section, from a position outside the list, never counts as first.
     */
    private boolean isFirstOfSection(int position) {
        String s = section(position);
        return s != null && (position == 0 || !s.equals(section(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // A -1 layout position falls to the 1dp branch.
        if (position > -1 && isFirstOfSection(position)) {
            outRect.set(0, mSectionHeight, 0, 0);
        } else {
            outRect.set(0, ScreenUtils.dip2px(1), 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = lp.getViewLayoutPosition();
            if (position > -1 && isFirstOfSection(position)) {
                // The reserved 28dp ends at the child's top minus its top margin, so the rect is
                // drawn just above the row.
                int bottom = child.getTop() - lp.topMargin;
                c.drawRect(left, bottom - mSectionHeight, right, bottom, mBgPaint);
                // Baseline one third of the header height above its bottom; an 84px header puts it
                // 28px up, 15dp in from the left padding.
                c.drawText(section(position), left + ScreenUtils.dip2px(15), bottom - mSectionHeight / 3f, mTextPaint);
            }
        }
    }
}
