/*
 * Maps a user level from 1 to 8 to a drawable resource id or to a Roman numeral, through a lazily
 * created shared instance. All four lookups treat any other level as level 1, including 0,
 * negatives and values above 8. The three image lookups use different drawable sets, and
 * getMyLevel returns text instead of an image.
 */
package com.fenvovio.baselibrary.util;

import com.fenvovio.baselibrary.R;

/**
 * 用途：获取等级的描述内容
 */
public class RankUtils {

    private static RankUtils rankUtils;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static RankUtils getInstance() {

        if (rankUtils == null) {

            synchronized (RankUtils.class) {

                if (rankUtils == null) {

                    rankUtils = new RankUtils();
                }

            }

        }

        return rankUtils;
    }

    /**
     * 获取等级图标
     *
     * @param level
     * @return
     */
    public int getImage(int level) {
        // For example, level 3 gives commmon_icon_level_3, while level 9 falls to the else branch
        // and gives the level-1 icon.
        if (level == 1) {
            return R.drawable.commmon_icon_level_1;
        } else if (level == 2) {
            return R.drawable.commmon_icon_level_2;
        } else if (level == 3) {
            return R.drawable.commmon_icon_level_3;
        } else if (level == 4) {
            return R.drawable.commmon_icon_level_4;
        } else if (level == 5) {
            return R.drawable.commmon_icon_level_5;
        } else if (level == 6) {
            return R.drawable.commmon_icon_level_6;
        } else if (level == 7) {
            return R.drawable.commmon_icon_level_7;
        } else if (level == 8) {
            return R.drawable.commmon_icon_level_8;
        } else {
            return R.drawable.commmon_icon_level_1;
        }
    }

    /**
     * Uses the same level mapping and fallback as getImage, but returns the _max variant of each
     * icon.
     */
    public int getMaxImage(int level) {
        if (level == 1) {
            return R.drawable.commmon_icon_level_1_max;
        } else if (level == 2) {
            return R.drawable.commmon_icon_level_2_max;
        } else if (level == 3) {
            return R.drawable.commmon_icon_level_3_max;
        } else if (level == 4) {
            return R.drawable.commmon_icon_level_4_max;
        } else if (level == 5) {
            return R.drawable.commmon_icon_level_5_max;
        } else if (level == 6) {
            return R.drawable.commmon_icon_level_6_max;
        } else if (level == 7) {
            return R.drawable.commmon_icon_level_7_max;
        } else if (level == 8) {
            return R.drawable.commmon_icon_level_8_max;
        } else {
            return R.drawable.commmon_icon_level_1_max;
        }
    }

    /**
     * 获取等级图标
     *
     * @param level
     * @return
     */
    public int getMylevel(int level) {
        // Maps to the common_my_level drawables. It differs in name from getMyLevel only by one
        // letter's case, and that method returns text, not a resource id.
        if (level == 1) {
            return R.drawable.common_my_level_1;
        } else if (level == 2) {
            return R.drawable.common_my_level_2;
        } else if (level == 3) {
            return R.drawable.common_my_level_3;
        } else if (level == 4) {
            return R.drawable.common_my_level_4;
        } else if (level == 5) {
            return R.drawable.common_my_level_5;
        } else if (level == 6) {
            return R.drawable.common_my_level_6;
        } else if (level == 7) {
            return R.drawable.common_my_level_7;
        } else if (level == 8) {
            return R.drawable.common_my_level_8;
        } else {
            return R.drawable.common_my_level_1;
        }
    }

    /**
     * 数字转换为罗马文
     *
     * @param level
     * @return
     */
    public String getMyLevel(int level) {
        // For example, level 4 returns IV, and 0 or 9 return I. This is the same fallback the
        // image lookups use, so an out-of-range level always reads as level one.
        if (level == 1) {
            return "I";
        } else if (level == 2) {
            return "II";
        } else if (level == 3) {
            return "III";
        } else if (level == 4) {
            return "IV";
        } else if (level == 5) {
            return "V";
        } else if (level == 6) {
            return "VI";
        } else if (level == 7) {
            return "VII";
        } else if (level == 8) {
            return "VIII";
        } else {
            return "I";
        }
    }
}
