/*
 * Groups the view and presenter interfaces for the customer details screen. Each presenter
 * request, keyed by a buyer id, has a matching back callback on the view that receives the parsed
 * result. updateRemark pairs with backUpdateRemark, which carries no data.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp;

import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.CensusOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.CensusWeekOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.ConsumeCensusBean;

import java.util.List;

public class CustomerDetailsContract {
    public interface CustomerDetailsView {

        void backCensusOrder(CensusOrderBean censusOrderBean);

        void backCensusWeekOrder(CensusWeekOrderBean censusWeekOrderBean);

        void backConsumeCensus(List<ConsumeCensusBean> consumeCensusBeans);

        void backUpdateRemark();
    }

    public interface CustomerDetailsPresenter {

        void censusOrder(String buyerId);

        void censusWeekOrder(String buyerId);

        void consumeCensus(String buyerId);

        void updateRemark(String buyerId, String newNickName);
    }
}
