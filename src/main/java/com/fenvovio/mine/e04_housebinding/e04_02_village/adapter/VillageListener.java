/*
 * Callback that a list row uses to report the tapped position and community back to the screen
 * that chooses it.
 */
package com.fenvovio.mine.e04_housebinding.e04_02_village.adapter;

import com.fenvovio.mine.e04_housebinding.e04_02_village.bean.VillageBean;

public interface VillageListener {
    //点击小区回调关闭选择小区页面
    void dismiss(int position, VillageBean villageBean);
}
