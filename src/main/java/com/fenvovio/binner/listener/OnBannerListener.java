/*
 * Callback for a click on a banner page, given the clicked page's position.
 */
package com.fenvovio.binner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
