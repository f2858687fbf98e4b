/*
 * Declares the view, model and presenter roles for the photo picker: the presenter fetches path
 * lists and pushes them to the view through getAllPhoto(List).
 */
package com.fenvovio.common.g04_gallery.g04_01_choose_photo.mvp;

import com.fenvovio.common.g04_gallery.g04_01_choose_photo.bean.ImageFloder;

import java.util.List;

/**
 * <p>描述：显示器图片列表</p>
 */
public interface ChoosePhotoActivityContract {
    interface View {
        void getAllPhoto(List<String> photos);
    }

    interface Model {
        List<String> getAllPhoto();
    }

    interface Presenter {
        void getAllPhoto();

        void getPhotoAtFolder(ImageFloder imageFloder);
    }

    interface OnModelListener {
    }
}
