/*
 * Fetches the address book from the network through the base model's apiService and parses the
 * response string into AddressBookBean objects. It reports the outcome to the single listener
 * passed in at construction. On success the listener gets type 1 with the list and a null
 * exception. On failure it gets type 0 with a null list and the ApiException.
 */
package com.fenvovio.common.g06_message.g06_05_address_book.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_05_address_book.bean.AddressBookBean;

import java.util.List;
import java.util.Map;

/**
 * 写数据请求的地方
 */
public class AddressBookModel extends BaseModel {

    interface OnAddressBookModelListener {

        /**
         * Callers must branch on type before reading the other two arguments, because one of them
         * is always null.
         */
        void getAddressBookListListener(int type, List<AddressBookBean> addressBookBeanList, ApiException e);

    }

    private OnAddressBookModelListener onAddressBookModelListener;

    AddressBookModel(OnAddressBookModelListener onAddressBookModelListener) {
        this.onAddressBookModelListener = onAddressBookModelListener;
    }

    void getAddressBookList(Map<String, Object> maps) {
        // The maps argument goes unchanged into getMyIpa. The result reaches the listener only
        // through the observer's callback, never as a return value.
        apiService.getMyIpa(maps)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // The bean list comes from the raw data string that the transformer chain
                        // delivers to success.
                        List<AddressBookBean> addressBookBeans = GsonUtils.parserJsonToListObjects(data,AddressBookBean.class);
                        onAddressBookModelListener.getAddressBookListListener(1, addressBookBeans,null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onAddressBookModelListener.getAddressBookListListener(0,null, e);
                    }
                }));
    }

}
