/*
 * Shows a user's level badge by making a view visible and setting its background to one of eight
 * level drawables.
 */
package com.fenvovio.baselibrary.util;

import android.view.View;

import com.fenvovio.baselibrary.R;

public class CommUserLevelUtils {

    public static CommUserLevelUtils getInstance() {
        return CommUserLevelUtils.Builder.COMM_USER_LEVEL_UTILS;
    }

    /**
     * Holder class: the instance is built the first time getInstance() touches Builder, relying on
     * class initialization rather than a lock.
     */
    private static final class Builder {
        private static final CommUserLevelUtils COMM_USER_LEVEL_UTILS = new CommUserLevelUtils();
    }


    /**
     * A null view is ignored. Levels 1 to 8 pick the matching drawable, and any other value, such
     * as 0 or 9, falls back to the level 1 badge. A non-null view is made visible first, so a view
     * the caller had hidden will show again.
     */
    public void init(View view, int level) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setBackgroundResource(
                level == 1 ?
                        R.drawable.commmon_icon_level_1_max
                        : level == 2 ?
                        R.drawable.commmon_icon_level_2_max
                        : level == 3 ?
                        R.drawable.commmon_icon_level_3_max
                        : level == 4 ?
                        R.drawable.commmon_icon_level_4_max
                        : level == 5 ?
                        R.drawable.commmon_icon_level_5_max
                        : level == 6 ?
                        R.drawable.commmon_icon_level_6_max
                        : level == 7 ?
                        R.drawable.commmon_icon_level_7_max
                        : level == 8 ?
                        R.drawable.commmon_icon_level_8_max
                        : R.drawable.commmon_icon_level_1_max
        );

    }

}
