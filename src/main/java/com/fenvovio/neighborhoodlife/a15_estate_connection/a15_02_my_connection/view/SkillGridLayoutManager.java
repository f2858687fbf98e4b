package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 技能标签网格: a grid that does not scroll on its own, so the page around it scrolls.
 */
public class SkillGridLayoutManager extends GridLayoutManager {

    public SkillGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
