/*
 * Loads image paths for the picker and passes them to the view: getAllPhoto forwards whatever list
 * the model returns, and getPhotoAtFolder scans one folder's directory for image files.
 */
package com.fenvovio.common.g04_gallery.g04_01_choose_photo.mvp;

import android.content.Context;

import com.fenvovio.common.g04_gallery.g04_01_choose_photo.bean.ImageFloder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：显示器图片列表</p>
 */
public class ChoosePhotoActivityPresenter implements ChoosePhotoActivityContract.Presenter, ChoosePhotoActivityContract.OnModelListener {

    private Context context;
    private ChoosePhotoActivityContract.View view;
    private ChoosePhotoActivityContract.Model model;

    public ChoosePhotoActivityPresenter(Context context, ChoosePhotoActivityContract.View view) {
        this.context = context;
        this.view = view;
        // The model receives this presenter as its listener.
        model = new ChoosePhotoActivityModel(context, this);
    }


    @Override
    public void getAllPhoto() {
        List<String> photos = model.getAllPhoto();
        view.getAllPhoto(photos);
    }

    @Override
    public void getPhotoAtFolder(final ImageFloder imageFloder) {
        final List<String> pathList = new ArrayList<>();
        // Paths are collected inside the filter's accept callback, so pathList fills as list()
        // runs; names must end in lowercase .jpg, .png or .jpeg, so "a.JPG" is skipped, and order
        // follows what File.list returns.
        imageFloder.getParentFile().list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")) {
                    String path = imageFloder.getDir() + "/" + filename;
                    pathList.add(path);
                    return true;
                }
                return false;
            }
        });
        view.getAllPhoto(pathList);
    }

}
