/*
 * Pairs the screen's view and presenter interfaces: getMoreService starts the request, and the
 * view then gets showMoreService or showMoreServiceError.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.bean.MoreServiceBean;

import java.util.List;

/**
 * 更多服务契约类，负责注册IView及Presenter
 */
public class MoreServiceContract {


    public interface MoreServiceView extends IView {

        void showMoreService(List<MoreServiceBean> list);

        void showMoreServiceError(int code, String message);
    }

    public interface MoreServicePresenter {
        void getMoreService();
    }

}
