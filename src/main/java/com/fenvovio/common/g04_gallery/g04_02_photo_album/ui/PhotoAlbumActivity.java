/*
 * Lists image folders so the user can pick one and returns the choice as the activity result.
 * initViews builds the title bar, the adapter and the presenter, then requests folder data only
 * when read-storage permission is held. The presenter's callback fills the adapter. Choosing a
 * folder and pressing the right-hand title text both finish with RESULT_OK, so the caller tells
 * them apart by the extra: "imageFloder" holds the chosen folder, and "cancel" is set to 1 on
 * cancel.
 */
package com.fenvovio.common.g04_gallery.g04_02_photo_album.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.bean.ImageFloder;
import com.fenvovio.common.g04_gallery.g04_02_photo_album.adapter.PhotoAlbumAdapter;
import com.fenvovio.common.g04_gallery.g04_02_photo_album.mvp.PhotoAlbumActivityContract;
import com.fenvovio.common.g04_gallery.g04_02_photo_album.mvp.PhotoAlbumActivityPresenter;

import java.util.List;

public class PhotoAlbumActivity extends BaseActivity implements PhotoAlbumActivityContract.View, PhotoAlbumAdapter.MyItemClickListener {
    private TitleBarView titleBar;
    private RecyclerView recPhotoAlbum;
    private PhotoAlbumAdapter photoAlbumAdapter;
    private PhotoAlbumActivityPresenter presenter;
    /**
     * The permission tested before folder data is requested.
     */
    private String per = Manifest.permission.READ_EXTERNAL_STORAGE;


    @Override
    public int getLayoutId() {
        return R.layout.activity_g04_02_photo_album;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recPhotoAlbum = (RecyclerView) findViewById(R.id.recPhotoAlbum);

        titleBar.setTitleMainText("相册")
                .setTitleMainTextColor(Color.BLACK)
                .setRightText("取消")
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Cancel also returns RESULT_OK, so the caller must check this extra to
                        // tell it from a real choice.
                        intent.putExtra("cancel", 1);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

        photoAlbumAdapter = new PhotoAlbumAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recPhotoAlbum.setLayoutManager(layoutManager);
        photoAlbumAdapter.setOnItemClickListener(this);
        recPhotoAlbum.setAdapter(photoAlbumAdapter);

        // Created after the adapter, so the data callback always finds a non-null
        // photoAlbumAdapter.
        presenter = new PhotoAlbumActivityPresenter(this, this);

        // If checkPermission returns false, no folders are requested and the list stays empty.
        if (PermissionUtils.checkPermission(this, per)) {
            presenter.getFolderData();
        }
    }


    @Override
    public void getFolderData(List<ImageFloder> imageFloderList) {
        // setData only swaps the list, so the notifyDataSetChanged call below is what redraws the
        // rows.
        photoAlbumAdapter.setData(imageFloderList);
        photoAlbumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, ImageFloder folderBean) {
        Intent intent = new Intent();
        // ImageFloder is put in through the putExtra overload for Serializable or Parcelable
        // values and read back under the key "imageFloder".
        intent.putExtra("imageFloder", folderBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
