/*
 * Sends the two record requests through apiService and turns each reply into a callback. Each
 * method fills the request map, applies CommonTransformer and subscribes with a BaseObserver. On
 * success the JSON string is parsed with GsonUtils into its bean and passed on with an empty
 * message. On failure the callback gets false, the exception message and null data.
 */
package com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean.CheckBean;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean.ItemInfoBean;

import java.util.HashMap;

public class CheckStockRecordModel extends BaseModel {

    /**
     * Shared by both requests, so a key put by one call stays for the next; once the list has been
     * loaded, the statistic request also carries a page.
     */
    private HashMap<String, Object> table;

    public CheckStockRecordModel() {
        table = new HashMap<>();
    }

    //查询年月份的收益
    public void getRecord(String filterTime, String shopId, final OnRecordCallback callback) {
        table.put("filterTime", filterTime);
        table.put("shopId", shopId);
        apiService.getAnnalStatistic(table)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callback.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String data) {
                CheckBean bean = GsonUtils.parserJsonToObject(data, CheckBean.class);
                callback.next(true, "", bean);

            }
        }));
    }

    /**
     * Requests one page of the month's records. The activity starts page at 1, and each call puts
     * the new value, overwriting the previous one.
     */
    public void getValidateAnnallist(int page, String shopId, String filterTime, final OnValidateAnnallistCallback callback) {
        table.put("page", page);
        table.put("shopId", shopId);
        table.put("filterTime", filterTime);
        apiService.getValidateAnnal(table)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callback.next(false, e.getMessage(), null);
            }
            @Override
            public void success(String data) {
                ItemInfoBean bean = GsonUtils.parserJsonToObject(data, ItemInfoBean.class);
                callback.next(true, "", bean);
            }
        }));
    }

    /**
     * isSuccess tells which argument is meaningful: data is null on failure, and errorMsg is empty
     * on success.
     */
    public interface OnRecordCallback {
        void next(boolean isSuccess, String errorMsg, CheckBean data);
    }

    public interface OnValidateAnnallistCallback {
        void next(boolean isSuccess, String errorMsg, ItemInfoBean data);
    }

}
