/*
 * Turns view requests into parameter maps for the model and routes the model's callbacks back to
 * the attached PhoneContactsActivity. On failure it shows the exception message. Results that
 * arrive after the view has detached, when getIView returns null, are dropped.
 */
package com.fenvovio.common.g06_message.g06_11_phone_contacts.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.bean.ContactsBean;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.ui.PhoneContactsActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class PhoneContactsPresenter extends BasePresenter<PhoneContactsActivity> implements PhoneContactsContract.PhoneContactsPresenter, PhoneContactsModel.OnPhoneContactsModelListener {

    private PhoneContactsModel phoneContactsModel;

    public PhoneContactsPresenter() {
        // The field is still null at this point, so a model is always created, with this presenter
        // as its listener.
        if (phoneContactsModel == null) {
            phoneContactsModel = new PhoneContactsModel(this);
        }
    }

    @Override
    public void follow(String neighbourId) {
        // The key is a string literal, which stays strongly reachable, so the weak map does not
        // drop the entry before the request is built.
        Map<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("neighbourId", neighbourId);
        phoneContactsModel.follow(paramsMap);
    }

    @Override
    public void getPhoneContactsList(String phoneList) {
        Map<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("phoneList", phoneList);
        phoneContactsModel.getPhoneContactsList(paramsMap);
    }

    @Override
    public void followListener(int isSuccess, JSONObject json, ApiException e) {
        // Guards against a view that detached while the request was in flight.
        if (getIView() == null) {
            return;
        }
        if (isSuccess == 1) {
            getIView().backFollow(json);

        } else {
            // Relies on the model passing a non-null exception whenever the flag is not 1.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getPhoneContactsListListener(int isSuccess, List<ContactsBean> json, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (isSuccess == 1) {
            getIView().backPhoneContactsList(json);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
