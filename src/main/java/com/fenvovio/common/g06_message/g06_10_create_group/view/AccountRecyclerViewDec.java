/*
 * Draws grouped-list section headers for a RecyclerView by reserving a 25dp strip above every item
 * that starts a group, then painting a band and a group label into that strip. Group boundaries
 * come from the CallBack, which maps an adapter position to a group id. The label text comes from
 * matching the item's pinyin against mTypes. getItemOffsets reserves the space and onDraw paints
 * into it, and both use the same isFirstInGroup test, so any change to one must be mirrored in the
 * other or headers will overlap items or leave gaps.
 */
package com.fenvovio.common.g06_message.g06_10_create_group.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.fenvovio.common.g06_message.g06_10_create_group.bean.AccountBean;

import java.util.List;

public class AccountRecyclerViewDec extends RecyclerView.ItemDecoration {
    private Context mContext;
    private List<AccountBean> mData;
    private List<String> mTypes;
    private CallBack mCall;

    private Paint mViewPaint;
    private Paint mTextPaint;

    public AccountRecyclerViewDec(List<String> mTypes, List<AccountBean> data, Context context, CallBack call) {
        this.mTypes = mTypes;
        this.mData = data;
        this.mContext = context;
        this.mCall = call;
        mViewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mViewPaint.setColor(Color.parseColor("#f5f5f5"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(dp2px(14));
        mTextPaint.setColor(Color.parseColor("#999999"));
    }

    // dp 转 px
    private int dp2px(int dp) {
        // Scales by screen density and truncates toward zero; for example, 25dp at density 2.0
        // gives 50px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }


    /**
     * @param position 获取当前view的位置在分组中position
     * @return true为组的第一个位置，否则不是
     */
    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group, which also avoids asking the callback for position -1.
        if (position == 0) {
            return true;
        } else {
            String prevGroupId = mCall.getGroupTypeId(position - 1);
            String groupId = mCall.getGroupTypeId(position);
            // The callback must return non-null ids, since equals is called on the previous id.
            return !prevGroupId.equals(groupId);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // Both header branches reserve the same 25dp, so any first-in-group item gets a top gap
        // and every other item gets none.
        if (isFirstInGroup(pos) && pos == 0) {
            outRect.top = dp2px(25);
        } else if (isFirstInGroup(pos) && pos != 0) {
            outRect.top = dp2px(25);
        }else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        // The band spans the width inside the parent's horizontal padding.
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#f5f5f5"));
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            int index = parent.getChildAdapterPosition(view);
            if (isFirstInGroup(index)) {

                // Fills exactly the 25dp reserved by getItemOffsets above this item.
                float top = view.getTop() - dp2px(25);
                float buttom = view.getTop();
                c.drawRect(left, top, right, buttom, paint);

                // A 1dp strip just above the item, starting 16dp from the left and drawn with the
                // same paint.
                top = view.getTop() - dp2px(1);
                buttom = view.getTop();
                c.drawRect(dp2px(16), top, right, buttom, paint);

                // If no key in mTypes equals the item's pinyin, the label stays empty and no text
                // appears.
                String groupName = "";
                String[] mKeys = mTypes.toArray(new String[]{});
                for (String mKey : mKeys) {
                    if (mData.get(index).getPinyin().equals(mKey)) {
                        groupName = mKey;
                        break;
                    }
                }

                // The text baseline sits 8dp above the item top, inside the 25dp band, and starts
                // 14dp from the left.
                c.drawText(groupName, dp2px(14), view.getTop() - dp2px(8), mTextPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    /**
     * Supplies the group id for an adapter position; adjacent items with equal ids share a header.
     */
    public interface CallBack {
        String getGroupTypeId(int position);
    }
}
