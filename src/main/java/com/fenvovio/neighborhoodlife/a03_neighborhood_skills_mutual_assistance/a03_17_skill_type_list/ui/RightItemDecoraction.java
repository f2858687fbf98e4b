/*
 * Draws sticky group headers for a vertical RecyclerView whose rows are grouped by the name the
 * CallBack returns for each adapter position, so consecutive rows with equal names form one group.
 * getItemOffsets reserves space above the first row of each group. onDraw fills that space with a
 * white 35dp band holding the group name and a thin divider. onDrawOver paints a floating header
 * pinned to the top, which slides up as the next group's first row arrives. The layout manager
 * must be a LinearLayoutManager, because onDrawOver casts to it.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class RightItemDecoraction extends RecyclerView.ItemDecoration {
    private static final String TAG = "GoodsRvItemDecoraction";
    private CallBack mCall;
    private Context mContext;
    private Paint mViewPaint;
    private Paint mTextPaint;

    public RightItemDecoraction(Context context,CallBack call) {
        mContext = context;
        mCall = call;
        mViewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mViewPaint.setColor(Color.WHITE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(dp2px(12));
        mTextPaint.setColor(Color.parseColor("#666666"));
    }

    /**
     * Converts density-independent pixels to pixels with the context's display metrics, truncating
     * toward zero; every header size goes through it.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * 是否是组内的第一个
     */
    private boolean isFirstInGroup(int pos) {
        // Position 0 always starts a group; any other position starts one when its name differs
        // from the previous row's, so the callback must return a non-null name for pos - 1.
        if (pos == 0) {
            return true;
        } else {
            String prevGroupId = mCall.getGroupName(pos - 1);
            String groupId = mCall.getGroupName(pos);
            return !prevGroupId.equals(groupId);
        }
    }



    /**
     * 设置item的top坐标
     *
     * @param outRect RecyclerView中内容显示部分(除去ItemBoundingBox后)的Rect
     * @param view 与itemdecoration对应的条目view
     * @param parent recyclerView
     * @param state recyclerView的状态
     *
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The first group gets exactly the 35dp header height; later groups get 45dp, which is
        // 10dp more. Example: if rows 3 and 4 have different names, row 4 gets 45dp and row 3 gets
        // 0.
        if (isFirstInGroup(position)&& position==0) {
            //如果为第一个，则调整一下布局
            outRect.top = dp2px(35);
        }else if (isFirstInGroup(position)&&position!=0){
            //如果为第一个，则调整一下布局
            outRect.top = dp2px(45);
        }else {
            //重置
            outRect.top = 0;
        }
    }

    /**
     * 在item之前绘制，为每组第一个条目绘制分组标题和分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        // Light gray paint for the 1dp divider under each header; it is created again on every
        // draw pass.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#f5f5f5"));
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);

            if (isFirstInGroup(position)) {

                // The band fills the 35dp just above the row, inside the space getItemOffsets
                // reserved. The divider runs from 16dp right of the left padding to the right
                // edge, and the text baseline sits 8dp above the band's bottom.
                int top = view.getTop() - dp2px(35);
                int bottom =  view.getTop();
                c.drawRect(left, top, right, bottom, mViewPaint);
                c.drawRect(left + dp2px(16), bottom - dp2px(1), right, bottom, paint);
                c.drawText(mCall.getGroupName(position), dp2px(16), bottom - dp2px(8), mTextPaint);
            }

        }
    }


    /**
     * 后于item之后绘制，覆盖在item上，可用于处理item的浮动效果
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        int itemCount = state.getItemCount();
        //内容部分left坐标--recyclerview的左padding值
        int left = parent.getPaddingLeft();
        //内容部分right坐标--recyclerview的宽度-右padding值
        int right = parent.getWidth() - parent.getPaddingRight();
        // Holds the previous child's group name, so the loop stops at the first child that repeats
        // the group just handled.
        String preGroupName = "";

        for (int i = 0; i < childCount; i++) {
            // This looks up the group name by the adapter position of the child at index i, so the
            // floating header takes its text from the visible rows.
            String groupName = mCall.getGroupName(parent.getChildAdapterPosition(parent.getChildAt(i)));
            if (preGroupName.equals(groupName)) {
                //与上一个标题同组，结束绘制
                return;
            }

            preGroupName = groupName;
            //获取在顶部数的第i个条目
            final View view = parent.getChildAt(i);
            //根据第i个条目的View对象获取该条目在列表中的index
            int position = parent.getChildAdapterPosition(view);
            //获取第一个可见条目在列表中的index
            final int positions = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            //如果条目既不是组内第一个也不是第一个可见条目,结束绘制
            if (!isFirstInGroup(position) && position != positions) {
                return;
            }
             //条目的bottom值
            final int bottom = view.getBottom();
            //浮动标题的底部坐标:最小为35dp，即标题的高度
            int textLineHeight = Math.max(dp2px(35), view.getTop());
            // Push-up case: when the next row belongs to another group and this row's bottom is
            // above the 35dp line, the header's bottom follows the row's bottom. Example: a bottom
            // at 20dp gives a header from -15dp to 20dp, so it slides off as the next header comes
            // in; the range check keeps position + 1 inside the item count.
            if (position + 1 < itemCount) {
                String nextGroupId = mCall.getGroupName(position + 1);
                //下一组的第一个View接近头部
                if (!nextGroupId.equals(mCall.getGroupName(position)) && bottom < textLineHeight) {
                    textLineHeight = bottom;
                }
            }
            // Reset to white before drawing, since this paint is shared with the bands onDraw
            // paints.
            mViewPaint.setColor(Color.WHITE);
            c.drawRect(left, textLineHeight - dp2px(35), right, textLineHeight, mViewPaint);
            c.drawText(groupName, dp2px(16), textLineHeight - dp2px(8), mTextPaint);
        }
    }


    /**
     * Supplies the group name for an adapter position; it is asked for visible rows and for their
     * neighbours at pos - 1 and pos + 1.
     */
    public interface CallBack {
        String getGroupName(int pos);

    }

}
