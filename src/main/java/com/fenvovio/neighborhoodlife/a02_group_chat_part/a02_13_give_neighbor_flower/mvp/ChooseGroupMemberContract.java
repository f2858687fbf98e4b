/*
 * Declares the two sides of the flower-giving screen: a presenter that loads group members and
 * sends flowers, and a view that receives the loaded list or the completed send.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.bean.MemberBean;

public interface ChooseGroupMemberContract {


    interface ChooseGroupMemberPresenter {
        void getMemberList(String userId);

        void sendRedFlower(String id, String name, int mCount);
    }

    interface ChooseGroupMemberView extends IView {
        void finish(MemberBean bean);

        void finishSend(String userId, String name, int mCount);
    }
}
