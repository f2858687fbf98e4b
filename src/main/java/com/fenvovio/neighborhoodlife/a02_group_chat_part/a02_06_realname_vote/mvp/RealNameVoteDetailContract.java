/*
 * Defines both sides of the vote detail screen: the presenter requests (detail, result, member
 * list, follow state, message upload, vote submit) and the view callbacks those requests end in.
 * RealNameVoteDetailPresenter in this package implements the first interface and reports through
 * the second.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteResultUserBean;

import java.util.List;

public interface RealNameVoteDetailContract {

    interface RealNameVoteDetailPresenter {

        void getVoteInfo(String voteId);

        //获取投票结果
        void getVoteResult();

        void getVoteUserList(String voteId);

        void updateWithManagerStatus(String neighbourId);

        void uploadMsg(String msg);

        void uploadVote(String voteId, String s, String bitmaps, int voteType, int max);
    }

    interface RealNameVoteDetailView extends IView {

        void finishDetail(RealNameVoteDetailBean bean);

        void finishResultUserInfo(RealNameVoteResultUserBean bean);

        void finishAllUser(List<RealNameVoteResultUserBean.VoteUsersBean> users);

        void showWithManagerStatus(boolean status, String s, int followStatus);

        /**
         * The presenter passes the server response with its outer characters stripped first, then
         * the text that was sent.
         */
        void finishMsg(String s, String s1);

        /**
         * Receives the id of the vote that was submitted, not a server result.
         */
        void finishVote(String id);
    }
}
