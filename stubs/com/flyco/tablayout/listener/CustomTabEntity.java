package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's CustomTabEntity: a tab's title and icons (0 = none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
