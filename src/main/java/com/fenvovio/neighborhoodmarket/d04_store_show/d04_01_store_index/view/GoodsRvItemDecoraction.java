/*
 * Draws grouped section headers for a product RecyclerView. getItemOffsets opens space above the
 * first item of each group, onDraw paints a white band, a divider and the category title into that
 * space, and onDrawOver paints a header pinned at the top that the next group pushes upward.
 * CallBack.getGroupTypeId decides group membership by adapter position. Titles come from finding
 * the product's category id from mData in mGoodsTypes, so adapter positions must index mData the
 * same way.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean;

import java.util.List;

public class GoodsRvItemDecoraction extends RecyclerView.ItemDecoration {

    private static final String TAG = "GoodsRvItemDecoraction";
    /**
     * Categories searched in order for a title; the first one whose id matches wins.
     */
    private List<StoreGoodsBean.GoodsCategoryListBean> mGoodsTypes;
    /**
     * Products indexed directly by adapter position when resolving a header title.
     */
    private List<StoreGoodsBean.ProductListBean> mData;
    private Paint mViewPaint;
    private Paint mTextPaint;
    private Context mContext;
    private CallBack mCall;

    /**
     * Supplies the group id for an adapter position; results are compared with equals, so it must
     * return a non-null value for every position it is asked about.
     */
    public interface CallBack {
        String getGroupTypeId(int pos);
    }

    public GoodsRvItemDecoraction(List<StoreGoodsBean.GoodsCategoryListBean> data,
                                  List<StoreGoodsBean.ProductListBean> mData,
                                  Context context,
                                  CallBack mCall) {
        this.mGoodsTypes = data;
        this.mData = mData;
        this.mContext = context;
        this.mCall = mCall;


        mViewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mViewPaint.setColor(Color.WHITE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(dp2px(12));
        mTextPaint.setColor(Color.parseColor("#666666"));
    }

    /**
     * dp 转 px
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * 是不是组中的第一个itemView：
     * <p>
     * item位置为0，或者pos的组id不等于pos-1的组id
     *
     * @param pos itemView的位置
     */
    private boolean isFirstInGroup(int pos) {
        // Position 0 always starts a group. Otherwise the ids of neighbouring positions are
        // compared: with ids A, A, B, position 2 starts a group and position 1 does not.
        if (pos == 0) {
            return true;
        } else {
            Object prevGroupId = mCall.getGroupTypeId(pos - 1);
            Object groupId = mCall.getGroupTypeId(pos);
            return !prevGroupId.equals(groupId);
        }
    }

    /**
     * 获取当前itemView的top偏移量(绘制 组tag)
     * 设置 top 偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (isFirstInGroup(pos)) {
            // 如果全局第一个item有悬停group，那么group的空间就要设置，否则顶部会显示不完全
            if (pos == 0) {
                outRect.top = dp2px(35);
            } else {
                outRect.top = dp2px(45);
            }
        } else {
            outRect.top = 0;
        }
    }

    /**
     * 获取当前itemView的上面空余 留出部分的位置 绘制 布局
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#f5f5f5"));
        //遍历RecyclerView上的所有可见的view
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            if (isFirstInGroup(pos)) {
                //该view的顶部会有偏移量（y小于该view的top）是一组的第一个item
                int top = view.getTop() - dp2px(35);
                int bottom = view.getTop();
                //颜色块
                c.drawRect(left, top, right, view.getTop(), mViewPaint);
                // A 1dp divider in light grey along the bottom of the band, starting 16dp in from
                // the left edge.
                c.drawRect(left + dp2px(16), view.getTop() - dp2px(1), right, view.getTop(), paint);
                String title = "";
                // If no category matches, the title stays empty and an empty string is drawn.
                for (StoreGoodsBean.GoodsCategoryListBean type : mGoodsTypes) {
                    if (mData.get(pos).getGoodsCategoryId().equals(type.getGoodsCategoryId())) {
                        title = type.getCategoryName();
                        break;
                    }
                }

                // 画文字
                c.drawText(title, dp2px(16), bottom - dp2px(8), mTextPaint);
            }
        }
    }

    /**
     * 在顶部进行绘制
     * (保留固定的一块来绘制 group)
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int childCount = parent.getChildCount();
        final int itemCount = state.getItemCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        String preGroupId = "";

        // Visible children are walked from the top. The loop ends at the first child that belongs
        // to the group just drawn, or that neither starts a group nor is the first visible item.
        for (int i = 0; i < childCount; i++) {
            // Looks up the group id by the child's adapter position.
            String groupId = mCall.getGroupTypeId(parent.getChildAdapterPosition(parent.getChildAt(i)));
            //与上一个组相同时结束绘制
            if (preGroupId.equals(groupId)) {
                return;
            }

            //获取该组中的第一个view
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            // The cast means this decoration works only with a LinearLayoutManager; any other
            // layout manager throws ClassCastException here.
            int findFirstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).
                    findFirstVisibleItemPosition();
            //该view是第一个可见的view 或者该view是一组的第一个view
            if (isFirstInGroup(pos) || pos == findFirstVisibleItemPosition) {
                //当前view的底部
                int viewBottom = view.getBottom();
                //top取最大值（第一个可见item需要悬停title的话，就不能让这个title超过view本身的高度否则导致显示一半）
                int top = Math.max(dp2px(35), view.getTop());
                if (pos + 1 < itemCount) {
                    String nextGroupId = mCall.getGroupTypeId(pos + 1);
                    //下一个view和当前view不同组，且当前view底部小于top时，title随底部上推
                    if (!nextGroupId.equals(mCall.getGroupTypeId(pos)) && viewBottom < top) {
                        top = viewBottom;
                    }
                }
                //绘制悬浮的组（top - 35dp ~ top）
                mViewPaint.setColor(Color.WHITE);
                c.drawRect(left, top - dp2px(35), right, top, mViewPaint);

                String title = "";

                for (StoreGoodsBean.GoodsCategoryListBean type : mGoodsTypes) {
                    if (mData.get(pos).getGoodsCategoryId().equals(type.getGoodsCategoryId())) {
                        title = type.getCategoryName();
                        break;
                    }
                }
                // 画文字
                c.drawText(title, dp2px(16), top - dp2px(8), mTextPaint);
                // Recording the drawn group makes the next child of that same group end the loop.
                preGroupId = groupId;
            } else {
                return;
            }
        }
    }

}
