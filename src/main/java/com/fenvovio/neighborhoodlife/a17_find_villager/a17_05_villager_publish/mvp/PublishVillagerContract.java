/*
 * Pairs the presenter's requests with the view's callbacks for publishing. A topic request by note
 * type is answered by getTemplateBaseBack, and a post body is answered by publishVillagerBack.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.mvp;

import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.bean.VillagerBean;

import java.util.List;
import java.util.Map;

/**
 * 发布相关 契约类
 */
public class PublishVillagerContract {

    public interface PublishVillagerView {

        //基础话题列表 回调
        void getTemplateBaseBack(List<String> topicList);

        //发布动态 回调
        void publishVillagerBack(VillagerBean villagerBean);
    }

    public interface PublishVillagerPresenter {

        //基础话题列表
        void getTemplateBase(int noteType);

        //发布动态
        void publishVillager(Map<String, Object> body);
    }
}
