/*
 * View and presenter contracts for publishing: the presenter takes a parameter map, and the view
 * gets a callback when it completes.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp;

import java.util.Map;

public interface PublishContants {

    interface PublishVillagerView {

        void publishVillagerBack();
    }

    interface PublishVillagerPresenter {

        void publishVillager(Map<String, Object> params);
    }
}
