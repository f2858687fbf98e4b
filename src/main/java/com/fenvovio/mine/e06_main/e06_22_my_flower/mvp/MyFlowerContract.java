package com.fenvovio.mine.e06_main.e06_22_my_flower.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e06_main.e06_22_my_flower.bean.MyFlowerBean;

public class MyFlowerContract {

    public interface MyFlowerPresenter {
        void getFlowerList(int page);
    }

    public interface MyFlowerView extends IView {
        /** One page of the flower record; showError is called instead when the call fails. */
        void backFlowerList(MyFlowerBean bean);
    }
}
