/*
 * Connects CollectionModel to the view. Each page request goes to the model, and its callback
 * either hands the bean to the view or shows the failure message as a toast.
 */
package com.fenvovio.im.g03_groupchat.g03_13_collection.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.g03_groupchat.g03_13_collection.bean.CollectBean;

public class CollectionPresenter extends BasePresenter<CollectionContract.ICollectionView> implements CollectionContract.ICollectionPresenter {
    private CollectionModel collectionModel = new CollectionModel();

    @Override
    public void getCollectList(final int page) {
        collectionModel.getCollectionList(page, new CollectionModel.ICollectionCallBack() {
            @Override
            public void next(boolean isSuccess, String mesage, CollectBean bean) {
                // The reply arrives later, so if no view is attached by then the result is
                // dropped.
                if (getIView() == null) {
                    return;
                }
                if (isSuccess) {
                    // The refresh flag is true only for page 1: page 1 gives true, and page 3
                    // gives false.
                    getIView().finishBean(bean, page == 1);
                } else {
                    ToastUtil.showToast(mesage);
                }

            }
        });
    }
}
