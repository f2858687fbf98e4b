/*
 * Connects the view to StoreIntegrationModel. Each public method starts one model load and passes
 * a callback that forwards the result to the matching view method on success, or the message to
 * toast() on failure. Callbacks come back after the request completes, so each first checks that a
 * view is still attached. For the two paged loads, the page number captured at call time decides
 * whether the view treats the data as the initial load.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.DownStairsStoreDataBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.ShopTypeBean;

import java.util.List;

/**
 * 楼下网点-presenter层实现
 */
public class StoreIntegrationPresenter extends BasePresenter<StoreIntegrationContract.IStoreIntegrationView>
        implements StoreIntegrationContract.IStoreIntegrationPresenter {


    /**
     * Created in the constructor, so it exists for every request this presenter makes.
     */
    private StoreIntegrationModel model;

    public StoreIntegrationPresenter() {
        model = new StoreIntegrationModel();
    }

    @Override
    public void getBannerData(String carousel, String plate) {
        model.getBannerData(carousel, plate, new StoreIntegrationContract.IStoreIntegrationModel.BannerCall() {
            @Override
            public void next(boolean isFinish, String msg, List<BannerBean> bannerData) {
                // Returning early drops the result when no view is attached at the time the
                // response arrives, rather than calling into a null view.
                if (getIView() == null) return;
                if (isFinish) {
                    getIView().finishBannerData(bannerData);
                } else {
                    getIView().toast(msg);
                }

            }
        });
    }

    @Override
    public void getDataDict(String ddCode, String plate) {
        model.getDataDictData(ddCode, plate, new StoreIntegrationContract.IStoreIntegrationModel.DictCall() {
            @Override
            public void next(boolean isFinish, String msg, List<ShopTypeBean> dictData) {
                if (getIView() == null) return;
                if (isFinish) {
                    getIView().finishShopType(dictData);
                } else {
                    getIView().toast(msg);
                }
            }
        });
    }

    @Override
    public void getDownStairsStoreData(double lat, double lng, String id, final int page) {
        model.getDownStairsStoreData(lat, lng, id, page, new StoreIntegrationContract.IStoreIntegrationModel.DownStairsStoreCall() {
            @Override
            public void next(boolean isFinish, String msg, DownStairsStoreDataBean bean) {
                if (getIView() == null) return;
                if (isFinish) {
                    // page is captured as final at call time, so page 1 marks the data as an
                    // initial load (for example, to replace rather than append); any other page
                    // gives false.
                    getIView().finishDownStairsStoreData(bean, page == 1);
                } else {
                    getIView().toast(msg);
                }
            }
        });
    }

    @Override
    public void getPreferenceAreaData(final int page) {
        model.getPreferenceAreaData(page, new StoreIntegrationContract.IStoreIntegrationModel.PreferenceAreaCall() {
            @Override
            public void next(boolean isFinish, String msg, List<Object> bean) {
                if (getIView() == null) return;
                if (isFinish) {
                    // The same page == 1 rule as the store list; the model also builds the titled,
                    // VIP-first list only for page 1.
                    getIView().finishPreferenceData(bean, page == 1);
                } else {
                    getIView().toast(msg);
                }
            }
        });
    }


}
