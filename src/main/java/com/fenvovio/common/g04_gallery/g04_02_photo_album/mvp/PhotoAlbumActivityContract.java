/*
 * Defines the MVP roles for the photo-album screen. The presenter asks the model for folders, the
 * model returns them through OnModelListener, and the view gets the finished list.
 */
package com.fenvovio.common.g04_gallery.g04_02_photo_album.mvp;

import com.fenvovio.common.g04_gallery.g04_01_choose_photo.bean.ImageFloder;

import java.util.List;

public interface PhotoAlbumActivityContract {
    interface View {
        void getFolderData(List<ImageFloder> imageFloderList);
    }

    interface Model {
        void getFolderData();
    }

    interface OnModelListener {
        void getFolderData(List<ImageFloder> imageFloderList);
    }

    interface Presenter {
        void getFolderData();
    }

}
