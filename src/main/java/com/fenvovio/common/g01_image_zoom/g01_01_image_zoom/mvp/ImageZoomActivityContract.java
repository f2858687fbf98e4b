/*
 * Groups empty Model, View and Presenter roles for the image viewer screen.
 */
package com.fenvovio.common.g01_image_zoom.g01_01_image_zoom.mvp;

public interface ImageZoomActivityContract {

    interface Model {
        //Mode(数据处理层)
    }

    interface View {
        //View(界面视图)
    }

    interface Presenter {
        //Presenter(连接器)
    }
}
