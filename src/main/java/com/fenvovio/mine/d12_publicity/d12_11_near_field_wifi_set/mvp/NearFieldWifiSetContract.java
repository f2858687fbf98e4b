/*
 * Declares the view side of the Wi-Fi settings screen, a success signal and an error message; the
 * presenter interface declares nothing.
 */
package com.fenvovio.mine.d12_publicity.d12_11_near_field_wifi_set.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public interface NearFieldWifiSetContract {

    interface NearFieldWifiSetActivityPresenter {
    }

    interface NearFieldWifiSetActivityView extends IView {
        void showText();

        void showError(String errorMsg);
    }

}
