/*
 * Pairs the blocked-users screen with its presenter: the presenter loads the list or unblocks one
 * id, and reports back through the two view callbacks.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.mvp;

import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.bean.ShieldPeopleBean;

import java.util.List;

public class ShieldPeopleContract {

    public interface ShieldPeopleView {

        void backShieldPeopleList(List<ShieldPeopleBean> shieldPeopleBeanList);

        void backReleasePeople();
    }

    /**
     * 控制层接口
     */
    public interface ShieldPeoplePresenter {

        void getShieldPeopleList();

        void releasePeople(String blackUserId);
    }

}
