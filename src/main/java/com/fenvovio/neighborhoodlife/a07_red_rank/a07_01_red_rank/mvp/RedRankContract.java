/*
 * Declares the MVP contract for the red-flower ranking screen. The presenter makes three requests:
 * its own flower count, giving flowers to a user, and the ranking list. The view has a matching
 * success and error display method for each request.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean.FlowersNum;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean.RedRank;

public class RedRankContract {

    public interface RedRankView extends IView {

        void showMyRedNum(FlowersNum flowersNum);

        void showMyRedNumError(int code, String error);

        void showRedFlowers();

        void showRedFlowersError(int code, String error);

        void showRedRank(RedRank redRank);

        void showRedRankError(int code, String error);

    }

    public interface RedRankPresenter {

        void getMyRedNum();

        void giveRedFlowers(String userId, int num);

        void getRedRank();

    }


}
