/*
 * Supplies the three-tab bottom bar as parallel arrays: index i of the fragment classes, the off
 * icons, the on icons and the labels all describe the same tab. An entry added or reordered in one
 * array must change in all four. Each call builds a new array.
 */
package com.fenvovio.mine.util;

import com.fenvovio.mine.GameFragment;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_01_main_home.ui.HomeFragment;
import com.fenvovio.mine.e12_near.e12_01_near_info.ui.NearbyFragment;

/**
 * 首页tab 文字与fragment
 */
public class BottomTabDataMain {

    /**
     * 对应的fragment
     */
    public static Class[] getFragments() {
        return new Class[]{
                HomeFragment.class,
                NearbyFragment.class,
                GameFragment.class
        };
    }

    /**
     * 对应的图片
     */
    public static int[] getTabsImg() {
        return new int[]{
                R.drawable.mine_tab_home_off,
                R.drawable.mine_tab_nearby_off,
                R.drawable.mine_tab_game_off
        };
    }

    public static int[] getTabsImgLight() {
        return new int[]{
                R.drawable.mine_tab_home_on,
                R.drawable.mine_tab_nearby_on,
                R.drawable.mine_tab_game_on
        };
    }

    /**
     * 对应的文字
     */
    public static String[] getTabsTxt() {
        return new String[]{"主页", "附近", "游戏"};
    }

}
