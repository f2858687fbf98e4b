/*
 * Pairs the presenter request for one page of posts, filtered by note type and folks id, with the
 * view callback that receives the parsed page.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.mvp;

import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.bean.VillagerListBean;

public class VillagerListContract {
    public interface VillagerPresenter {
        void getVillagerList(int page, int noteType, String folksId);
    }
    public interface VillagerView {
        void getVillagerListBack(VillagerListBean bean);
    }
}
