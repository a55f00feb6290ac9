/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, not served on Maven Central):
 * one tab of a CommonTabLayout - its title and its selected/unselected icons.
 */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
