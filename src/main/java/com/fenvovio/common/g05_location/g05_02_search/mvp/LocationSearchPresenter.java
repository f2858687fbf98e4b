/*
 * Runs paged keyword POI searches with the AMap services library for a LocationSearchActivity and
 * turns each result page into PoiBean rows for it. searchAddress builds a 20-item query for the
 * given page and starts an asynchronous search with this object as its listener. onPoiSearched
 * then closes the activity's loading dialog and hands it the mapped page through finishLocation.
 * The activity is held only weakly, and once onDestory clears it, late callbacks are dropped.
 */
package com.fenvovio.common.g05_location.g05_02_search.mvp;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvovio.common.g05_location.g05_01_location.bean.PoiBean;
import com.fenvovio.common.g05_location.g05_02_search.ui.LocationSearchActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LocationSearchPresenter implements PoiSearch.OnPoiSearchListener {

    private final static String TAG = LocationSearchPresenter.class.getSimpleName();

    /**
     * Weak so a pending search does not keep a destroyed activity alive; every callback reads it
     * again and stops if it is gone.
     */
    private WeakReference<LocationSearchActivity> weakReference;
    private PoiSearch mPoiSearch;

    public LocationSearchPresenter(LocationSearchActivity activity) {
        this.weakReference = new WeakReference<>(activity);
    }

    public void onDestory() {
        if (mPoiSearch != null) {
            mPoiSearch = null;
        }
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // 页面已销毁时不再回调
        if (weakReference == null || weakReference.get() == null) {
            return;
        }
        weakReference.get().finishDialog();
        List<PoiBean> poiBeanList = new ArrayList<>();
        // Only code 1000 delivers results; any other code hands finishLocation an empty page, so
        // the load-more spinner stops while the page counter and the list stay as they were.
        if (i == 1000) {
            ArrayList<PoiItem> pois = poiResult.getPois();   //取得本页的poiitem数据
            int index = 0;
            for (PoiItem item : pois) {
                PoiBean poiBean = new PoiBean();
                // Address text is province, city, district and snippet joined with no separator.
                poiBean.setStreet(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                poiBean.setPoiName(item.getTitle());
                // Each page marks its own first item selected, so after load-more the start of
                // every page is flagged.
                if (index == 0) {
                    poiBean.setSelect(true);
                } else {
                    poiBean.setSelect(false);
                }
                poiBean.setLatLng(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                poiBeanList.add(poiBean);
                index++;
            }
        }
        weakReference.get().finishLocation(poiBeanList);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 搜索地址
     *
     * @param address   地址
     * @param pageCount 页码
     */
    public void searchAddress(String address, int pageCount) {
        PoiSearch.Query query = new PoiSearch.Query(address, "", "");
        query.setPageSize(20);//设置每页最多返回多少条poiitem
        query.setPageNum(pageCount);//设置查询页码
        // The activity from the weak reference is the search context; each call replaces
        // mPoiSearch with a new search.
        mPoiSearch = new PoiSearch(weakReference.get(), query);
        mPoiSearch.setOnPoiSearchListener(LocationSearchPresenter.this);
        mPoiSearch.searchPOIAsyn();
    }


}
