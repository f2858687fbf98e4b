/*
 * Connects the album view to a model that it creates itself. getFolderData() passes the request
 * down to the model, and the overload taking a list carries the model's result back up to the
 * view.
 */
package com.fenvovio.common.g04_gallery.g04_02_photo_album.mvp;

import android.content.Context;

import com.fenvovio.common.g04_gallery.g04_01_choose_photo.bean.ImageFloder;

import java.util.List;

public class PhotoAlbumActivityPresenter implements PhotoAlbumActivityContract.Presenter, PhotoAlbumActivityContract.OnModelListener {
    private PhotoAlbumActivityContract.View view;
    private PhotoAlbumActivityContract.Model model;
    private Context context;

    public PhotoAlbumActivityPresenter(Context context, PhotoAlbumActivityContract.View view) {
        this.context = context;
        this.view = view;
        // The presenter passes itself as the model's OnModelListener, so the model's results come
        // back to getFolderData(List).
        model = new PhotoAlbumActivityModel(context, this);
    }

    @Override
    public void getFolderData() {
        model.getFolderData();
    }

    @Override
    public void getFolderData(List<ImageFloder> imageFloderList) {
        view.getFolderData(imageFloderList);
    }
}
