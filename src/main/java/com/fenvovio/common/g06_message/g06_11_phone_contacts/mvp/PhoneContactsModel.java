/*
 * Sends network requests through the inherited apiService and reports each result to a single
 * listener. On success the listener gets flag 1 and the data; on error it gets flag 0 and the
 * ApiException. follow turns the response string into a JSONObject, and getPhoneContactsList
 * parses it into a list of ContactsBean.
 */
package com.fenvovio.common.g06_message.g06_11_phone_contacts.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.bean.ContactsBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneContactsModel extends BaseModel {

    private OnPhoneContactsModelListener onPhoneContactsModelListener;

    /**
     * The listener must be non-null, because every callback calls it without checking.
     */
    PhoneContactsModel(OnPhoneContactsModelListener onPhoneContactsModelListener) {
        this.onPhoneContactsModelListener = onPhoneContactsModelListener;
    }

    void follow(Map<String, Object> paramsMap) {
        apiService.setAttetionStatus(paramsMap)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onPhoneContactsModelListener.followListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                        // If the response is not valid JSON the exception is only printed and the
                        // listener is never called, so the view gets neither a result nor an
                        // error.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            onPhoneContactsModelListener.followListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    void getPhoneContactsList(Map<String, Object> paramsMap) {
        apiService.checkLinkman(paramsMap)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onPhoneContactsModelListener.getPhoneContactsListListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                        // Expects the response to be a JSON array of ContactsBean objects.
                        List<ContactsBean> list = GsonUtils.parserJsonToListObjects(response, ContactsBean.class);
                        onPhoneContactsModelListener.getPhoneContactsListListener(1, list, null);
                    }
                }));
    }

    /**
     * A flag of 1 comes with data and a null exception; a flag of 0 comes with null data and the
     * exception.
     */
    interface OnPhoneContactsModelListener {

        void followListener(int isSuccess, JSONObject json, ApiException e);

        void getPhoneContactsListListener(int isSuccess, List<ContactsBean> json, ApiException e);


    }
}
