/*
 * Pairs the two sides of the house list screen: the presenter's getVerifiedHouseList request and
 * the view's backVerifiedHouseList callback, which receives the parsed list.
 */
package com.fenvovio.mine.e06_main.e06_07_house_certificate.mvp;

import com.fenvovio.mine.e06_main.e06_07_house_certificate.bean.HouseCertBean;

import java.util.List;

public class HouseCertificateContract {
    /** 真实房屋 */
    public interface HouseCertificateView {
        void backVerifiedHouseList(List<HouseCertBean> houseCertBeanList);

    }

    /** 真实房屋 */
    public interface HouseCertificatePresenter {
        void getVerifiedHouseList();
    }

}
