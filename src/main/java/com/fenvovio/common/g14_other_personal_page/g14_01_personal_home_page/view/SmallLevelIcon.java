/*
 * Maps a level number to one of eight badge drawables and sets it on an ImageView through one
 * shared, stateless instance.
 */
package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view;

import android.widget.ImageView;

import com.fenvovio.baselibrary.R;

/**
 * Shows a user's level as the small level badge (levels 1 to 8; anything else shows level 1).
 */
public class SmallLevelIcon {
    private static final SmallLevelIcon INSTANCE = new SmallLevelIcon();

    /**
     * Ordered by level, so index level - 1 holds the badge for that level.
     */
    private static final int[] ICONS = {
            R.drawable.commmon_icon_level_1, R.drawable.commmon_icon_level_2,
            R.drawable.commmon_icon_level_3, R.drawable.commmon_icon_level_4,
            R.drawable.commmon_icon_level_5, R.drawable.commmon_icon_level_6,
            R.drawable.commmon_icon_level_7, R.drawable.commmon_icon_level_8};

    public static SmallLevelIcon getInstance() {
        return INSTANCE;
    }

    public void init(ImageView view, int level) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        // Level 3 picks ICONS[2]; level 0 or level 9 falls back to ICONS[0].
        view.setImageResource(level >= 1 && level <= ICONS.length ? ICONS[level - 1] : ICONS[0]);
    }
}
