package com.fenvovio.module;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.mine.MineActivity;

/**
 * The main screen: the five tabs of BottomTabData (life, service, share, market, mine) over the
 * bottom bar. It is a MineActivity, which the mine tab's fragment expects of its host, and keeps
 * its tab switching and its back handling (a tab's open pop-up closes first). The tabs start
 * screens for a result through this screen, so it hands each result on to them.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends MineActivity {

    @Override
    protected Class[] getTabFragments() {
        return BottomTabData.getFragments();
    }

    @Override
    protected int[] getTabsImg() {
        return BottomTabData.getTabsImg();
    }

    @Override
    protected int[] getTabsImgLight() {
        return BottomTabData.getTabsImgLight();
    }

    @Override
    protected String[] getTabsTxt() {
        return BottomTabData.getTabsTxt();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
