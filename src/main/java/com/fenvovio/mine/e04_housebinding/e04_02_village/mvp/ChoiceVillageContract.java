/*
 * Declares the MVP pair for the community-selection screen: the presenter takes a city id,
 * optionally with search text, and answers through the view's matching list or error callback,
 * where an error carries a code and a message.
 */
package com.fenvovio.mine.e04_housebinding.e04_02_village.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e04_housebinding.e04_02_village.bean.VillageBean;

import java.util.List;

/**
 * 选择小区的view与presenter接口
 */
public class ChoiceVillageContract {
    /**
     * view
     */
    public interface ChoiceVillageView extends IView {
        void getVillageList(List<VillageBean> villageList);

        void getVillageListError(int code, String message);

        void getSearChVillageList(List<VillageBean> searchVillageList);

        void getSearChVillageListError(int code, String message);
    }

    /**
     * presenter
     */
    public interface ChoiceVillagePersenter {
        void getVillageList(String cityId);

        void getSearchVillageList(String cityId, String searchContent);
    }
}
