package com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.bean.WishGoodsCategory;

import java.util.LinkedList;
import java.util.List;

/**
 * The interface WishPublishContract
 **/

public class WishPublishContract {

    /**
     * paths may contain the "sample" placeholder; the model skips it when uploading.
     */
    public interface WishPublishPresenter {
        /**
         * Prices and the category id are passed as strings and sent as form fields unchanged.
         */
        void setWishPublishInfo(String wishName, String rentMax, String rentMin, String shareKindsId, String content, LinkedList<String> paths);

        void getOption();
    }

    /**
     * The view is told about errors through the code and message taken from ApiException.
     */
    public interface WishPublishView extends IView {

        /**
         * @param message error message
         * @param code    error code
         */
        void wishPublishError(int code, String message);

        /**
         * @param code    error code
         * @param message error message
         */
        void getOptionError(int code, String message);

        /**
         * WishPublish success
         */
        void wishPublishSuccess();

        /**
         * @param optionList get option list
         */
        void getOption(List<WishGoodsCategory> optionList);
    }
}
