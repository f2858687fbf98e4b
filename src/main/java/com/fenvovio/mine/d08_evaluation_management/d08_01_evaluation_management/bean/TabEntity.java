/*
 * Supplies a CommonTabLayout tab with a title and two icon resource ids. All three are set once in
 * the constructor and returned unchanged by the CustomTabEntity getters.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout: its title and its selected / unselected icons (0 = none).
 */
public class TabEntity implements CustomTabEntity {
    /**
     * The fields are final, so a tab cannot change its title or icons after it is built.
     */
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
