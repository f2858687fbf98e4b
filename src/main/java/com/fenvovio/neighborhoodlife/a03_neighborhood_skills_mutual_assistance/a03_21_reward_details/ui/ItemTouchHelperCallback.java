/*
 * Lets RecyclerView rows be swiped left only partway, revealing a second child view, instead of
 * being dismissed; drag moves are refused and completed swipes do nothing.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.ui;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ViewGroup;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);//滑动类型
    }


    /**
     * 对滑动的距离进行控制
     * @param viewHolder
     * @return 滑动距离的限制值
     */
    public int getSlideLimitation(RecyclerView.ViewHolder viewHolder) {
        // Assumes the row is a ViewGroup with at least two children and reads the second child's
        // layout-params width, so that width must be a fixed pixel size.
        ViewGroup parent = (ViewGroup) viewHolder.itemView;
        return parent.getChildAt(1).getLayoutParams().width;//设置滑动距离
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //滑动距离不超过限制值的一半时跟随手指滑动，超过一半时直接滑到限制值
        if (Math.abs(dX) <= getSlideLimitation(viewHolder) / 2) {
            // Left swipes give negative dX, so scrolling to -dX moves content left; with a 200 px
            // limit, dX -80 scrolls 80, -150 snaps to 200, and past -200 nothing changes.
            viewHolder.itemView.scrollTo(-(int) dX, 0);//scrollTo这个就是滑动的方法
        } else if (Math.abs(dX) > getSlideLimitation(viewHolder) / 2 && Math.abs(dX) <= getSlideLimitation(viewHolder)) {
            viewHolder.itemView.scrollTo(getSlideLimitation(viewHolder), 0);
        }
    }
}
