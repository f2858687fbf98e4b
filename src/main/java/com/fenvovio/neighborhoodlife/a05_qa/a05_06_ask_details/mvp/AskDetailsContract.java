/*
 * Pairs the request methods a presenter offers with the callbacks the screen receives. Each
 * request in AskDetailsPresenter has one matching back... callback in AskDetailsView, which the
 * presenter calls when that request succeeds.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.mvp;

import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AnswerListBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AskDetailsBean;

public class AskDetailsContract {

    public interface AskDetailsView {

        void backQADetails(AskDetailsBean bean);

        void backAddMyCollect();

        /**
         * Only backQADetails and backAnswerList carry data; the other five callbacks signal
         * success with no payload.
         */
        void backAnswerList(AnswerListBean bean);

        void backAnswerThisQuestion();

        void backAskAgain();

        void backUseful();

        void backBestAnswer();
    }

    public interface AskDetailsPresenter {

        void getQADetails(String wikiId);

        void addMyCollect(int collectType, String objectId);

        void getAnswerList(String wikiId, int page);

        void answerThisQuestion(String wikiId, String answer);

        void askAgain(String replyId, String replyUserId, String question);

        /**
         * The argument order differs from askAgain: replyUserId comes before replyId here.
         */
        void doUseful(String replyUserId, String replyId, int isUseful);

        void setBestAnswer(String replyId, int redFlowerSum, String replyUserId);
    }
}
