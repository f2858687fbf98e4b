/*
 * Sits between the address book screen and AddressBookModel. It starts a load with an empty
 * parameter map. When the model calls back, it forwards either the contact list or the error
 * message to whichever view is currently attached.
 */
package com.fenvovio.common.g06_message.g06_05_address_book.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_05_address_book.bean.AddressBookBean;
import com.fenvovio.common.g06_message.g06_05_address_book.ui.AddressBookActivity;

import java.util.List;
import java.util.WeakHashMap;

public class AddressBookPresenter extends BasePresenter<AddressBookActivity> implements AddressBookContract.AddressBookPresenter, AddressBookModel.OnAddressBookModelListener {

    private AddressBookModel addressBookModel;

    public AddressBookPresenter() {
        if (addressBookModel == null) {
            addressBookModel = new AddressBookModel(this);
        }
    }

    @Override
    public void getAddressBookList() {
        // No request parameters are sent; the map stays empty.
        WeakHashMap weakHashMap = new WeakHashMap<>();
        addressBookModel.getAddressBookList(weakHashMap);
    }

    @Override
    public void getAddressBookListListener(int type, List<AddressBookBean> addressBookBeanList, ApiException e) {
        // The view can be detached by the time the response arrives, so the result is dropped
        // instead of calling into a null view.
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backAddressBookList(addressBookBeanList);
        }else{
            // Any type other than 1 counts as failure, and in that case the model always supplies
            // a non-null exception.
            getIView().showError(e.getMessage());
        }
    }

}
