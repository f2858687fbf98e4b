/*
 * Pairs the search screen's view callbacks with its presenter requests: the presenter takes a
 * follow target id or a search text, and the view receives the follow reply as JSON or the parsed
 * people list.
 */
package com.fenvovio.common.g06_message.g06_12_search_people_result.mvp;

import com.fenvovio.common.g06_message.g06_12_search_people_result.bean.PeopleBean;

import java.util.List;

import org.json.JSONObject;

/**
 * @desc MVP 模式的接口
 *
 */
public class SearchPeopleResultContract {

    /**
     *   View
     * */
    public interface SearchPeopleResultView {

        void backFollow(JSONObject focusStatusBean);

        void backSearchPeopleList(List<PeopleBean> peopleBeanList);

    }

    /**
     *   Presenter
     * */
    public interface SearchPeopleResultPresenter {

        void follow(String neighbourId);

        void getSearchPeopleList(String searchName);
    }

}
