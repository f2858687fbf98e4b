/*
 * Defines the collection screen's contract: the presenter requests a page, and the view receives
 * the parsed bean and a refresh flag.
 */
package com.fenvovio.im.g03_groupchat.g03_13_collection.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.im.g03_groupchat.g03_13_collection.bean.CollectBean;

public interface CollectionContract {
    interface ICollectionView extends IView {
        void finishBean(CollectBean bean, boolean isReflish);
    }

    interface ICollectionPresenter {
        void getCollectList(int page);
    }
}
