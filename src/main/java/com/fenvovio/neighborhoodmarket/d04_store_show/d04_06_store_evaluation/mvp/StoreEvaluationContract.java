/*
 * The view asks the presenter, the presenter calls the model with a Call, and the model reports
 * back once through next.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.HashMap;
import java.util.List;

/** 店铺评价：取评价标签、提交评价（店铺评价或回租订单评价）。 */
public interface StoreEvaluationContract {

    interface IStoreEvaluationView extends IView {
        void finishLabels(List<String> labels);

        void finishSubmit();

        void toast(String msg);
    }

    interface IStoreEvaluationPresenter {
        void getLabels(String shopId);

        void submit(HashMap<String, String> table, boolean leaseback);
    }

    interface IStoreEvaluationModel {
        void getLabels(String shopId, Call<List<String>> call);

        void submit(HashMap<String, String> table, boolean leaseback, Call<Object> call);

        interface Call<T> {
            /**
             * In the shown model, a failure sends the error text with null data, and a success
             * sends an empty msg with the data.
             */
            void next(boolean isSuccess, String msg, T data);
        }
    }
}
