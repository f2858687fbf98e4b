/*
 * Declares the presenter requests of the group-order detail screen and the view callbacks that
 * answer them. Each of the five requests has a success callback and an error callback carrying the
 * server's error code and message.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean.SpellBean;

public class SpellDetailsContract {

    public interface SpellDetailsPresenter {
        void changeToGroup(String groupId);

        void delUnion(String unionId );
        void getPutOrderDeatail(String unionId);
        /**
         * The id is sent to the server as the neighbourId parameter.
         */
        void isAttention(String followPeopleId);

        /**
         * @param orderNum  本次购买的数量
         */
        void joinUnion(String unionId, int orderNum);
    }


    /**
     * The presenter also calls showProgress and hideProgress on this view around every request.
     */
    public interface SpellDetailsView extends IView {
        void changeToGroup() ;
        void changeToGroupError(int errorCode, String msg) ;

        void delUnion(  ) ;
        void delUnionError(int errorCode, String msg) ;

        void getPutOrderDeatail(SpellBean unionBean) ;
        void getPutOrderDeatailError(int errorCode, String msg) ;

        void isAttention(AttentionStatus attentionStatusBean ) ;
        void isAttentionError(int errorCode, String msg) ;

        /**
         * 拼单成功
         */
        void joinUnion( ) ;
        void joinUnionError(int errorCode, String msg) ;


    }

}
