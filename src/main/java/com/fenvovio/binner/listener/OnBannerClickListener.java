/*
 * Deprecated callback for a click on a banner page, given its position.
 */
package com.fenvovio.binner.listener;

@Deprecated
public interface OnBannerClickListener {
    /**
     * 点击事件回调函数
     *
     * @param position
     */
    void OnBannerClick(int position);
}
