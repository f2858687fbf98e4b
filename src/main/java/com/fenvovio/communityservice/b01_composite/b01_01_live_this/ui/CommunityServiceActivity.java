/*
 * Screen that supplies only its layout resource to the base MVP activity. It returns null in place
 * of a presenter and leaves view setup empty.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.ui;

import android.os.Bundle;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.communityservice.R;

public class CommunityServiceActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.communityservice_fragment_live_this;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }
}
