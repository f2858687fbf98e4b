/*
 * Holds a listener passed in at construction and offers no requests; its listener interface
 * declares no methods.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;

public class HomePulishModel extends BaseModel {

    private HomePulishModelListener homePulishModelListener;

    public HomePulishModel(HomePulishModelListener homePulishModelListener){
        this.homePulishModelListener = homePulishModelListener;
    }

    interface HomePulishModelListener {

    }
}
