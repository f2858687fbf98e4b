/*
 * Ties HomePulishActivity to a HomePulishModel created in the constructor, with this presenter as
 * the listener. It adds no request or callback methods of its own.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.HomePulishActivity;

public class HomePulishPresenter extends BasePresenter<HomePulishActivity> implements HomePulishContract.HomePulishPresenter,HomePulishModel.HomePulishModelListener  {
    private HomePulishModel homePulishModel;

    public HomePulishPresenter(){
        if(homePulishModel== null){
            homePulishModel = new HomePulishModel(this);
        }
    }

}
