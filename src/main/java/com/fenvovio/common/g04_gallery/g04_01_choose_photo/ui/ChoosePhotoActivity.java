/*
 * Hosts the photo picker screen: it checks read-storage permission, asks the presenter for photos,
 * shows them in a three-column grid and returns the chosen paths to its caller. Selection is kept
 * in the public static selectedList, which the adapter edits directly and which initData clears
 * each time the screen starts. The title bar's left action opens an album screen whose result
 * reloads the grid with one folder's images, and the right button shows the count against the cap
 * and finishes with the list as RESULT_OK.
 */
package com.fenvovio.common.g04_gallery.g04_01_choose_photo.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.adapter.ChoosePhotoAdapter;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.bean.ImageFloder;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.mvp.ChoosePhotoActivityContract;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.mvp.ChoosePhotoActivityPresenter;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>描述：显示器图片列表</p>
 */
public class ChoosePhotoActivity extends BaseActivity implements ChoosePhotoActivityContract.View, ChoosePhotoAdapter.OnCountChengedListener {
    /**
     * Used for every read-storage permission request made here.
     */
    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 10001;//读写权限请求码
    /**
     * Request code for the album screen; onActivityResult handles only results carrying it.
     */
    private static final int ACTIVITY_REQUSET_CODE = 1;//相册页面请求码
    private RecyclerView recPhotoList;
    private ChoosePhotoAdapter choosePhotoAdapter;
    private ChoosePhotoActivityPresenter presenter;
    private Button tvPhotoCount;
    private TitleBarView titleBar;
    private String per = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Replaced from the launching intent in initData; stays 1 when that extra is absent.
     */
    private int maxPhotoCount = 1;
    /**
     * Shared with ChoosePhotoAdapter, which adds and removes paths on tap; being static it
     * outlives each activity instance, hence the clear in initData.
     */
    public static ArrayList<String> selectedList = new ArrayList<>();
    private int type = 0;
    /**
     * Set when the user is sent to app settings, so onResume knows to re-check the permission on
     * return.
     */
    private boolean isCheckNotAgain = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g04_01_choose_photo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        recPhotoList = findViewById(R.id.recPhotoList);
        titleBar = findViewById(R.id.titleBar);
        initTitleBar();
        initData();
    }

    private void initTitleBar() {
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        LinearLayout titleView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        tvPhotoCount = titleView.findViewById(R.id.tvPhotoCount);
        titleBar.setTitleMainText("所有图片").setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the album screen for a result, which arrives in onActivityResult
                        // under ACTIVITY_REQUSET_CODE.
                        ARouter.getInstance().build("/g04/02/PhotoAlbumActivity").navigation(ChoosePhotoActivity.this, ACTIVITY_REQUSET_CODE);
                    }
                })
                .addRightAction(titleBar.new ViewAction(titleView));
        // Returns the current selection to the caller under the extra key "selectedList" and
        // closes; the button is disabled while nothing is selected.
        tvPhotoCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectedList", selectedList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /***
     * 改变显示已选择图片的个数
     *
     */
    private void changeBtnStatus() {
        // Disabled at zero so an empty result can't be returned; with two of nine chosen the label
        // reads 完成2/9.
        if (selectedList.size() == 0) {
            tvPhotoCount.setEnabled(false);
        } else {
            tvPhotoCount.setEnabled(true);
        }
        tvPhotoCount.setText("完成" + selectedList.size() + "/" + maxPhotoCount);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        presenter = new ChoosePhotoActivityPresenter(this, this);
        // Read before changeBtnStatus so the first label already shows the right cap.
        maxPhotoCount = getIntent().getIntExtra("maxPhotoCount", 1);
        // Drops picks left in the static list by an earlier visit.
        selectedList.clear();
        changeBtnStatus();
        choosePhotoAdapter = new ChoosePhotoAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recPhotoList.setLayoutManager(gridLayoutManager);
        recPhotoList.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recPhotoList.setAdapter(choosePhotoAdapter);
        choosePhotoAdapter.setOnCountChengedListener(this);
        // Photos load right away when read access is held; otherwise only after
        // onRequestPermissionsResult or onResume sees it granted.
        if (PermissionUtils.checkPermission(this, per)) {
            presenter.getAllPhoto();
        } else {
            PermissionUtils.requestPermission(this, per, PERMISSION_READ_EXTERNAL_STORAGE);
        }


    }

    /**
     * 显示所有图片
     */
    @Override
    public void getAllPhoto(List<String> photos) {
        // Reverses the given list in place and hands that same list to the adapter, so an incoming
        // order a, b, c is shown as c, b, a.
        Collections.reverse(photos);
        choosePhotoAdapter.setPhotos(photos, maxPhotoCount);
        choosePhotoAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REQUSET_CODE) {
            if (resultCode == RESULT_OK) {
                // A result flagged cancel = 1 closes this screen too; any other OK result is
                // expected to carry the chosen ImageFloder under "imageFloder".
                Bundle extras = data.getExtras();
                if (extras.getInt("cancel", 0) == 1) {
                    finish();
                } else {
                    ImageFloder imageFloder = (ImageFloder) data.getExtras().get("imageFloder");
                    presenter.getPhotoAtFolder(imageFloder);
                }
            }
        }
    }

    @Override
    public void onCountChenged() {
        changeBtnStatus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks results in order; the first denial shows one dialog and stops the loop, while each
        // granted entry before it triggers a photo load.
        for (int i = 0; i < grantResults.length; i++) {
            //没有授权
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                //不是不在提示选中，所以需要弹出提示框
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    // The system would still show a rationale here, so confirming simply asks for
                    // the permission once more.
                    CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您重新开启权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                PermissionUtils.requestPermission(ChoosePhotoActivity.this, per, PERMISSION_READ_EXTERNAL_STORAGE);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                    dialog.setPositiveButton(getResources().getString(R.string.text_sure));
                    dialog.setTitle(getResources().getString(R.string.text_reminder));
                    dialog.show();
                } else {
                    // No rationale is offered, as after "don't ask again", so confirming opens the
                    // app's settings page and flags isCheckNotAgain for the check in onResume.
                    CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您开启此权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                PermissionUtils.toAppSetting(ChoosePhotoActivity.this);
                                dialog.dismiss();
                                isCheckNotAgain = true;
                            }
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                    dialog.setPositiveButton(getResources().getString(R.string.text_sure));
                    dialog.setTitle(getResources().getString(R.string.text_reminder));
                    dialog.show();
                }
                break;
            } else {
                presenter.getAllPhoto();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after returning from settings: loads photos if access was granted there,
        // otherwise closes the screen.
        if (isCheckNotAgain) {
            isCheckNotAgain = false;
            if (PermissionUtils.checkPermission(ChoosePhotoActivity.this, per)) {
                presenter.getAllPhoto();
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
