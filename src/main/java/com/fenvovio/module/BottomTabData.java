/*
 * Supplies the five-tab bottom bar of the main screen as parallel arrays. The same index in the
 * fragment list, normal icons, highlighted icons and labels belongs to one tab, so all four must
 * keep the same length and order. The labels are string resources resolved through the application
 * instance at call time.
 */
package com.fenvovio.module;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.ui.LiveThisFragment;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.ui.IdleshareNewFragment;
import com.fenvovio.mine.e06_main.e06_01_main_home.ui.HomeFragment;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.ui.NeiborhoodLifeHomeNewFragment;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.ui.StoreIntegrationFragment;

/**
 * 首页tab 文字与fragment
 */
public class BottomTabData {

    /**
     * 对应的fragment
     */
    public static Class[] getFragments() {
        return new Class[]{
                NeiborhoodLifeHomeNewFragment.class,
                LiveThisFragment.class,
                IdleshareNewFragment.class,
                StoreIntegrationFragment.class,
                HomeFragment.class
        };
    }

    /**
     * 对应的图片
     */
    public static int[] getTabsImg() {
        return new int[]{
                R.drawable.foot_main_normal,
                R.drawable.foot_livehere_normal,
                R.drawable.foot_share_normal,
                R.drawable.foot_market_normal,
                R.drawable.foot_mine_normal
        };
    }

    public static int[] getTabsImgLight() {
        return new int[]{
                R.drawable.foot_main_light,
                R.drawable.foot_livehere_light,
                R.drawable.foot_share_light,
                R.drawable.foot_market_light,
                R.drawable.foot_mine_light
        };
    }

    /**
     * 对应的文字
     */
    public static String[] getTabsTxt(){
        // Each call reads the resources again through the application context, so labels follow
        // the current locale. The trailing comma after the last entry adds no element, so the
        // array still has five.
        return new String[]{
                BaseApplication.getInstance().getString(R.string.a_life),
                BaseApplication.getInstance().getString(R.string.b_service),
                BaseApplication.getInstance().getString(R.string.c_share),
                BaseApplication.getInstance().getString(R.string.d_market),
                BaseApplication.getInstance().getString(R.string.e_mine),
        };
    }

}
