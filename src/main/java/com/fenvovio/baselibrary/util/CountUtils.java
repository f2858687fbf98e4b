/*
 * Reports usage-monitoring events to the backend through one shared, lazily created instance.
 * getInstance creates that instance on first call, checking for null before and inside a
 * class-level lock. monitorData builds a parameter map and sends it through the Retrofit API
 * service. The empty success and error callbacks mean the result is discarded.
 */
package com.fenvovio.baselibrary.util;

import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;
import java.util.Map;

public class CountUtils {


    private static CountUtils COUNT_UTILS;

    public static CountUtils getInstance() {
        if (COUNT_UTILS == null) {
            synchronized (CollectUtils.class) {
                if (COUNT_UTILS == null) {
                    COUNT_UTILS = new CountUtils();
                }
            }
        }
        return COUNT_UTILS;
    }

    public void monitorData(String operationType, String menuType) {
        Map<String, Object> map = new HashMap<>();
        map.put("osType", 1);
        map.put("monitorType", operationType);
        // "install" sends only osType and monitorType. "menu" adds menuType. Any other operation
        // type is also sent without menuType.
        if ("install".equals(operationType)) {
            //安装时不带 menuType
        } else if ("menu".equals(operationType)) {
            map.put("menuType", menuType);
        }
        RetrofitManager.getApiService().monitorData(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {

                    }

                    @Override
                    public void error(ApiException exception) {

                    }
                }));
    }
}
