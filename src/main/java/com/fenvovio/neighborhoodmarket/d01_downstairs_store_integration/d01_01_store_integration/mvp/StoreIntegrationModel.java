/*
 * Runs the screen's network requests through apiService, each piped through CommonTransformer and
 * a BaseObserver, and parses the JSON response with GsonUtils before handing the result to the
 * caller's callback. The preference area is the only chained load: on page 1 it fetches the VIP
 * card list first and then the special goods. It also merges both into one list of titles, cards
 * and goods. The field table is one parameter map reused by the banner, VIP and special-goods
 * requests, so entries written by one call stay in it for the later ones.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.DownStairsStoreDataBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.EmptyBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.ShopTypeBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.SpecialGoodsBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.TitleBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.VipCardBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 楼下店铺集成-model层实现
 */
public class StoreIntegrationModel extends BaseModel implements StoreIntegrationContract.IStoreIntegrationModel {
    private static final String TAG = "StoreIntegrationModel";
    /**
     * Shared request parameters; unlike the per-call maps below, this map keeps "page", "vipType"
     * and "carouesType" across calls.
     */
    private HashMap<String, Object> table = new HashMap<>();

    /**
     * Requests special goods with the current table and fills datas; isInit selects between
     * building the full first page and returning only goods.
     */
    private void getSpecicalGoodsList(final boolean isInit, final String initVip, final List<Object> datas, final StoreIntegrationContract.IStoreIntegrationModel.PreferenceAreaCall call) {
        apiService.getSpecialGoodsList(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String response) {
                if (isInit) {
                    // initVip is the raw VIP response saved by getPreferenceAreaData; it is parsed
                    // here so that cards and goods land in one list in display order.
                    List<VipCardBean> list = GsonUtils.parserJsonToListObjects(initVip, VipCardBean.class);
                    if (!list.isEmpty()) {
                        datas.add(new TitleBean(true));
                        // For example, 6 cards give subList(0, 4), so only the first four are
                        // added after the VIP title.
                        if (list.size() > 4) {//如果vip卡超过四个，就只显示四个
                            List<VipCardBean> subList = list.subList(0, 4);
                            datas.addAll(subList);
                        } else {
                            datas.addAll(list);
                        }
                    }
                    // The goods title is added even when there are no VIP cards, so the first page
                    // always starts with at least one TitleBean.
                    datas.add(new TitleBean(false));
                    SpecialGoodsBean bean = GsonUtils.parserJsonToObject(response, SpecialGoodsBean.class);
                    // An EmptyBean takes the goods' place so the adapter can show an empty row
                    // under the title.
                    if (bean.getGoodsList().isEmpty()) {
                        datas.add(new EmptyBean());
                    } else {
                        datas.addAll(bean.getGoodsList());
                    }
                    call.next(true, "", datas);
                } else {
                    // Later pages carry no titles, cards or empty row: only the goods of that page
                    // are returned.
                    SpecialGoodsBean bean = GsonUtils.parserJsonToObject(response, SpecialGoodsBean.class);
                    datas.clear();
                    datas.addAll(bean.getGoodsList());
                    call.next(true, "", datas);
                }
            }

            @Override
            public void error(ApiException e) {
                // The list is null on failure, so callers must check isFinish before using it.
                call.next(false, e.getMessage(), null);
            }
        }));
    }

    @Override
    public void getBannerData(String carousel, String plate, final BannerCall call) {
        // The carousel and plate arguments are not put into the request; only this fixed type is
        // sent, via the shared table.
        table.put("carouesType", String.valueOf(3));
        apiService.getCarouselImage(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String response) {
                // The banner response is parsed as a JSON array of BannerBean.
                List<BannerBean> list = GsonUtils.parserJsonToListObjects(response, BannerBean.class);
                call.next(true, "", list);
            }
        }));
    }

    @Override
    public void getDataDictData(String ddCode, String plate, final DictCall call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ddCode", ddCode);
        map.put("plate", plate);

        apiService.getDataDict(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String response) {
                List<ShopTypeBean> list = GsonUtils.parserJsonToListObjects(response, ShopTypeBean.class);
                call.next(true, "", list);
            }
        }));
    }

    @Override
    public void getDownStairsStoreData(double lat, double lng, String id, int page, final DownStairsStoreCall call) {
        HashMap<String, String> map = new HashMap<>();
        // The server expects the longitude under the key "lon".
        map.put("lat", String.valueOf(lat));
        map.put("lon", String.valueOf(lng));
        map.put("shopTypeId", id);
        map.put("page", String.valueOf(page));

        apiService.getDownstairsShops(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String response) {
                DownStairsStoreDataBean bean = GsonUtils.parserJsonToObject(response, DownStairsStoreDataBean.class);
                call.next(true, "", bean);
            }
        }));
    }

    @Override
    public void getPreferenceAreaData(final int page, final PreferenceAreaCall call) {
        // Written into the shared table before either request is sent, so both the VIP request and
        // the goods request see the same page and vipType.
        table.put("page", page);
        table.put("vipType", 2);
        // One list per call, filled by getSpecicalGoodsList and handed to the callback as the
        // result.
        final List<Object> datas = new ArrayList<>();
        final String[] vipStr = new String[1];
        // Only page 1 fetches VIP cards; the goods request starts inside its success callback, so
        // the two run in sequence rather than in parallel.
        if (page == 1) {
            apiService.getVipList(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
                @Override
                public void success(String response) {
                    vipStr[0] = response;
                    getSpecicalGoodsList(true, vipStr[0], datas, call);
                }

                @Override
                public void error(ApiException e) {
                    // A VIP failure ends the load here: the goods request is never made and the
                    // caller gets a null list.
                    call.next(false, e.getMessage(), null);
                }
            }));
        } else {
            getSpecicalGoodsList(false, "", datas, call);
        }
    }
}
