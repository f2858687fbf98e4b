/*
 * Fetches the verified house list through the inherited apiService and reports the result through
 * a single listener callback. On success it parses the result string into HouseCertBean objects
 * and passes flag 1 with that list and a null exception. On failure it passes flag 0, a null list
 * and the ApiException.
 */
package com.fenvovio.mine.e06_main.e06_07_house_certificate.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.bean.HouseCertBean;

import java.util.List;
import java.util.Map;

public class HouseCertificateModel extends BaseModel {

    private OnHouseCertificateModelListener onHouseCertificateModelListener;

    /**
     * Package-private, so only classes in this package, such as the presenter, can create it. The
     * listener must be non-null, because both callbacks call it without a check.
     */
    HouseCertificateModel(OnHouseCertificateModelListener onHouseCertificateModelListener) {
        this.onHouseCertificateModelListener = onHouseCertificateModelListener;
    }

    void getVerifiedHouseListModel(Map<String, Object> parameter) {
        apiService.getVerifiedHouseList(parameter)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onHouseCertificateModelListener.getVerifiedHouseListListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        // The parsed list is not checked here; whatever the parser returns is
                        // passed on as it is.
                        List<HouseCertBean> houseCertBeanList = GsonUtils.parserJsonToListObjects(result, HouseCertBean.class);
                        onHouseCertificateModelListener.getVerifiedHouseListListener(1, houseCertBeanList, null);
                    }
                }));
    }

    /** 真实房屋 */
    interface OnHouseCertificateModelListener {
        void getVerifiedHouseListListener(int success, List<HouseCertBean> houseCertBeanList, ApiException e);
    }
}
