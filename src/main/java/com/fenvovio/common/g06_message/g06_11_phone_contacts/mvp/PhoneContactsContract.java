/*
 * Defines the MVP contract for the phone-contacts screen: the presenter takes a follow request or
 * a phone list, and the view receives the follow JSON or the parsed contacts.
 */
package com.fenvovio.common.g06_message.g06_11_phone_contacts.mvp;

import com.fenvovio.common.g06_message.g06_11_phone_contacts.bean.ContactsBean;

import java.util.List;

import org.json.JSONObject;

public class PhoneContactsContract {

    public interface PhoneContactsPresenter {

        void follow(String neighbourId);

        void getPhoneContactsList(String phoneList);
    }

    public interface PhoneContactsView {

        void backFollow(JSONObject object);

        void backPhoneContactsList(List<ContactsBean> list);
    }
}
