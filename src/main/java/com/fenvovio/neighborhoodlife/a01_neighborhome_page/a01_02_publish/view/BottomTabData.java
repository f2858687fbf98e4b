/*
 * Supplies four parallel, index-aligned arrays that describe the bottom tabs of the publish
 * screen: the fragment class, the label text, the gray icon and the highlighted icon for each tab.
 * Index i in every array refers to the same tab, so adding, removing or reordering a tab means
 * changing all four methods together. Each getter builds a fresh array on every call.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.view;

import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.GoodsPublishFragment;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.SecondPublishFragment;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.SendPublishFragment;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.SpellPublishFragment;

/**
 * 类说明，底部数据
 */

public class BottomTabData {

    /**
     * Returns classes rather than instances, so the caller decides when each fragment is created.
     */
    public static Class[] getFragments() {
        Class[] fragments = new Class[]{
                SendPublishFragment.class,
                SpellPublishFragment.class,
                SecondPublishFragment.class,
                GoodsPublishFragment.class
        };
        return fragments;
    }

    public static String[] getTabsTxt() {
        String[] tabs = new String[]{
                "随手发发",
                "邻里拼单",
                "二手闲置",
                "邻里微商"
        };
        return tabs;
    }

    public static int[] getTabsImg() {
        int[] ids = new int[]{
                R.drawable.neighborhoodlife_a_publish_send_gray,
                R.drawable.neighborhoodlife_a_publish_spell_gray,
                R.drawable.common_a_publish_second_gray,
                R.drawable.neighborhoodlife_a_publish_goods_gray
        };

        return ids;
    }

    /**
     * Highlighted counterparts of getTabsImg in the same order, for the selected tab.
     */
    public static int[] getTabsImgLight() {
        int[] ids = new int[]{
                R.drawable.neighborhoodlife_a_publish_send_light,
                R.drawable.neighborhoodlife_a_publish_spell_light,
                R.drawable.common_a_publish_second_light,
                R.drawable.neighborhoodlife_a_publish_goods_light
        };

        return ids;
    }

}
