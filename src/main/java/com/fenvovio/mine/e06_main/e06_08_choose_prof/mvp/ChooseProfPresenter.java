/*
 * Presenter for the choose prof screen that only creates its model in the constructor and
 * implements no contract methods.
 */
package com.fenvovio.mine.e06_main.e06_08_choose_prof.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;

public class ChooseProfPresenter extends BasePresenter implements ChooseProfContract.ChooseProfPresenter{

    private ChooseProfModel chooseProfModel;

    public ChooseProfPresenter() {
        if(chooseProfModel == null) {
            chooseProfModel = new ChooseProfModel();
        }
    }

}
