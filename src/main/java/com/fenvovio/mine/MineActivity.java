/*
 * Builds one text tab per entry of the four tab arrays and swaps their fragments in a single
 * container. Fragments are created lazily by reflection, tagged "tab"+index, and found again by
 * that tag when the activity is rebuilt. selectTab hides the other fragments, shows or adds the
 * chosen one, then recolours every tab. Key presses reach the registered listener before the
 * activity.
 */
package com.fenvovio.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.util.BottomTabDataMain;

/**
 * 我的主页: the tabs of BottomTabDataMain (主页, 附近, 游戏) over a bottom bar. On start it asks
 * for the user's shop (getShopIdByUserId) and keeps its id as "shopId". Back goes first to the
 * fragment that registered an OnKeyListener (the home tab closes its popups).
 */
public class MineActivity extends BaseMvpActivity<MinePresenter> implements MineContract.MineView {

    /**
     * One slot per tab; a slot stays null until that tab is first selected or its tagged fragment
     * is restored.
     */
    private Fragment[] fragments;
    private LinearLayout llTabs;
    /**
     * Starts at -1 so the first selectTab(0) is not skipped by the same-tab check.
     */
    private int current = -1;
    /**
     * Holds a single listener; each setOnKeyListener call replaces the previous one.
     */
    private OnKeyListener onKeyListener;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_mine;
    }

    @Override
    public MinePresenter initPresenter() {
        return new MinePresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        llTabs = findViewById(R.id.llMineTabs);
        Class[] classes = getTabFragments();
        String[] texts = getTabsTxt();
        fragments = new Fragment[classes.length];
        for (int i = 0; i < classes.length; i++) {
            final int index = i;
            // After a rebuild, the fragment manager already holds the tagged fragments, so they
            // are reused here instead of being added a second time.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            TextView tab = new TextView(this);
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(11);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Must run after the loop, because selectTab needs the fragments array and all tab views
        // to exist.
        selectTab(0);
        // The answer arrives in backShopId.
        mPresenter.getShopIdByUserId();
    }

    /** The tab fragments, index for index with getTabsImg, getTabsImgLight and getTabsTxt. */
    protected Class[] getTabFragments() {
        return BottomTabDataMain.getFragments();
    }

    protected int[] getTabsImg() {
        return BottomTabDataMain.getTabsImg();
    }

    protected int[] getTabsImgLight() {
        return BottomTabDataMain.getTabsImgLight();
    }

    protected String[] getTabsTxt() {
        return BottomTabDataMain.getTabsTxt();
    }

    /** Shows the tab's fragment (made on first use) and lights its icon. */
    public void selectTab(int index) {
        // Tapping the tab that is already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides every other tab that already has a fragment; tabs that were never opened have
        // nothing to hide.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            try {
                // newInstance needs a public no-argument constructor; any failure is rethrown as
                // IllegalStateException.
                fragments[index] = (Fragment) getTabFragments()[index].newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The tag must match the lookup in initViews so that restoring can find this fragment.
            ft.add(R.id.flMineContent, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // Commits synchronously so the fragment is in place before the method returns, and does
        // not throw if the state has already been saved.
        ft.commitNowAllowingStateLoss();
        current = index;
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            TextView tab = (TextView) llTabs.getChildAt(i);
            // Relies on both icon arrays listing tabs in the same order and count as the
            // fragments; with index 1 selected, tab 1 gets its light icon and the others get the
            // plain one.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i == index ? getTabsImgLight()[i] : getTabsImg()[i], 0, 0);
            tab.setTextColor(Color.parseColor(i == index ? "#FF8900" : "#999999"));
        }
    }

    public int getCurrentTab() {
        return current;
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true return from the listener consumes the key; otherwise the activity's default
        // handling runs, such as finishing on back.
        if (onKeyListener != null && onKeyListener.onKeyListener(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void backShopId(ShopApplyBean listBean) {
        // Writes only a non-empty shop id, so a null bean or an empty id leaves any earlier stored
        // value unchanged.
        if (listBean != null && !TextUtils.isEmpty(listBean.shopId)) {
            SpUtils.put("shopId", listBean.shopId);
        }
    }

    /** A fragment's say on a key first; true when it used the key. */
    public interface OnKeyListener {
        /**
         * Gets the key code only, not the event.
         */
        boolean onKeyListener(int keyCode);
    }
}
