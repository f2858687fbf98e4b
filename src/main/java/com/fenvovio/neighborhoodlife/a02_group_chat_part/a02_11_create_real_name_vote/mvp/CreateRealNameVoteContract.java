/*
 * Declares the view and presenter contracts for creating a real-name vote: the presenter takes the
 * form inputs and the view receives the new vote id.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.List;

/**
 * CreateRealNameVote 契约者
 */

public interface CreateRealNameVoteContract {
    interface ICreateRealNameView extends IView {
        void finishCreate(String voteId);
    }

    interface ICreateRealNamePresenter {
        void upload(String title, String content, List<String> views, String endTime, String batmap);
    }
}
