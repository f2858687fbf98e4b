/*
 * A RecyclerView decoration that draws a 35dp white header with a group name above the first item
 * of each group, plus a pinned header at the top of the list. Groups come from
 * CallBack.getGroupTypeId, compared between neighbouring adapter positions. The header text is
 * found by matching the item's oneKindsId in mData against mGoodsTypes. getItemOffsets reserves
 * the header space, onDraw paints headers into it beneath the items, and onDrawOver paints pinned
 * headers on top, pushing one up as its group's last item scrolls past.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsBean;

import java.util.List;

@Deprecated
public class ShareGoodsRvItemDecoraction extends RecyclerView.ItemDecoration {
    private static final String TAG = "GoodsRvItemDecoraction";
    private List<MoreGoodsBean.KindsBean> mGoodsTypes;
    /**
     * These are indexed by adapter position in both draw methods, so they must stay in step with
     * the adapter's items.
     */
    private List<MoreGoodsBean.GoodsListBean> mData;
    /**
     * mViewPaint fills the header background and mTextPaint draws the header name.
     */
    private Paint mViewPaint, mTextPaint;
    private Context mContext;
    private CallBack mCall;


    public ShareGoodsRvItemDecoraction(List<MoreGoodsBean.KindsBean> goodsTypes, List<MoreGoodsBean.GoodsListBean> datas, Context context, CallBack callBack) {
        mGoodsTypes = goodsTypes;
        this.mData = datas;
        mContext = context;
        mCall = callBack;
        mViewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mViewPaint.setColor(Color.WHITE);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // 12dp is converted to pixels with the device density.
        mTextPaint.setTextSize(dp2px(12));
        mTextPaint.setColor(Color.parseColor("#666666"));
    }

    /**
     * 判断是否为组内第一个
     */
    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group; otherwise the ids of this position and the previous
        // one are compared. For example, ids A, A, B give true, false, true for positions 0, 1, 2.
        if (position == 0) {
            return true;
        } else {
            String prevGroupTypeId = mCall.getGroupTypeId(position-1);
            String groupTypeId = mCall.getGroupTypeId(position);
            // equals is called on the previous id, so getGroupTypeId must not return null.
            if (prevGroupTypeId.equals(groupTypeId)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // The first item gets 35dp for its header, and any later group start gets 45dp; the extra
        // 10dp leaves an undrawn gap above that header.
        if (isFirstInGroup(pos) && pos == 0) {
            outRect.top = dp2px(35);
        } else if (isFirstInGroup(pos) && pos != 0) {
            outRect.top = dp2px(35 + 10);
        } else {//由于第一个多设置了top的原因,其他需要复原
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // A new Paint for the 1dp divider colour is made on every draw.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#f5f5f5"));
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(view);
            if (isFirstInGroup(position)) {
                // The header fills the 35dp just above the child, inside the offset reserved by
                // getItemOffsets.
                int top = view.getTop() - dp2px(35);
                int bottom = view.getTop();
                //绘制矩形区域
                c.drawRect(left, top, right, bottom, mViewPaint);
                //绘制一条分割线,高度1dp,位于头部区域底部
                c.drawRect(left + dp2px(16), bottom - dp2px(1), right, bottom, paint);
                //绘制文本
                String groupType = "";
                // This is a linear search of the kinds; if none matches, groupType stays empty and
                // the header shows no text.
                for (MoreGoodsBean.KindsBean goodsType : mGoodsTypes) {
                    if (mData.get(position).getOneKindsId().equals(goodsType.getOneKindsId())) {
                        groupType = goodsType.getOneKindsName();
                        break;
                    }
                }

                // The text baseline sits 8dp above the header bottom, and its x is 16dp from the
                // canvas edge, not from the parent's padding.
                c.drawText(groupType, dp2px(16), bottom - dp2px(8), mTextPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int childCount = parent.getChildCount();
        // The adapter's item count is used to avoid asking for a position past the last item.
        int itemCount = state.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        String preGroupName = "";
        String groupName = "";
        for (int i = 0; i < childCount; i++) {
            // Because preGroupName starts empty, an empty group id on the first child stops the
            // loop at once.
            preGroupName = groupName;
            // Looks up the group id by the child's adapter position.
            groupName = mCall.getGroupTypeId(parent.getChildAdapterPosition(parent.getChildAt(i)));
            // The loop stops at the first child that shares the previous child's group, so only
            // the top child and any directly following group starts get a pinned header.
            if (preGroupName.equals(groupName)) {
                break;
            }
            //绘制div
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            int viewBottom = view.getBottom();

            //留出头部区域的绘制-需要根据头部view的高度设置，此处是35dp
            int top = Math.max(dp2px(35), view.getTop());

            if (position + 1 < itemCount) {
                String nextGroupType = mCall.getGroupTypeId(position+1);
                if (!nextGroupType.equals(mCall.getGroupTypeId(position)) && viewBottom < top) {//上下两组数据不一致，并且当前View被一个头部区域blocked
                    // When this is the group's last item and its bottom is above the clamp, the
                    // header follows that bottom. For example, a viewBottom of 20dp draws the
                    // header from -15dp to 20dp.
                    top = viewBottom;
                }
            }
            mViewPaint.setColor(Color.WHITE);
            c.drawRect(left,
                    top - dp2px(35),
                    right,
                    top,
                    mViewPaint);
            String groupType = "";
            for (MoreGoodsBean.KindsBean goodsType : mGoodsTypes) {
                if (mData.get(position).getOneKindsId().equals(goodsType.getOneKindsId())) {
                    groupType = goodsType.getOneKindsName();
                    break;
                }
            }
            // The text uses the same 16dp x and 8dp baseline as onDraw, so pinned and inline
            // headers line up.
            c.drawText(groupType, dp2px(16), top - dp2px(8), mTextPaint);
        }
    }

    public interface CallBack {
        /**
         * This must return a non-null id for each adapter position; equal ids put positions in the
         * same group.
         */
        String getGroupTypeId(int position);
    }


    /**
     * Converts dp to pixels with the display metrics and truncates to int; for example, 35dp at
     * density 2.0 gives 70px.
     */
    private int dp2px(int values) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, values, mContext.getResources().getDisplayMetrics());
    }
}
