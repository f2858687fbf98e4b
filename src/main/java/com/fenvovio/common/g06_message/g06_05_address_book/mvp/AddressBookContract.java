/*
 * Links the two roles of the address book screen: the presenter is asked to load the list, and the
 * view gets the result back through backAddressBookList.
 */
package com.fenvovio.common.g06_message.g06_05_address_book.mvp;

import com.fenvovio.common.g06_message.g06_05_address_book.bean.AddressBookBean;

import java.util.List;

public class AddressBookContract {

    /**
     * MVP
     * View
     */
    public interface AddressBookView {

        void backAddressBookList(List<AddressBookBean> addressBookBeanList);

    }

    /**
     * MVP
     * Presenter
     */
    public interface AddressBookPresenter {

        void getAddressBookList();

    }

}
