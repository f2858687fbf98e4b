/*
 * Lists the face entries returned for the current user, shows their avatar, name and room, and
 * lets them add, edit or delete entries. initViews attaches the presenter, wires the title bar and
 * list, then requests the list. The presenter answers through getFaceList, getFaceListError and
 * the two delFace callbacks. The isMain and roomId values from the last list response are kept in
 * fields and forwarded to the add-face route. Any add or edit screen that returns RESULT_OK for
 * REQUEST_CODE triggers a reload.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.adapter.FaceDoorAdapter;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.FaceInfoBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp.FaceDoorContract;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp.FaceDoorPresenter;

import java.util.ArrayList;
import java.util.List;

public class FaceDoorActivity extends BaseMvpActivity<FaceDoorPresenter> implements FaceDoorContract.FaceDoorView {

    /**
     * Status bar mode read from the title bar; a value of zero or below makes initTitleBar set the
     * status alpha to 102 of 255, about 40% opaque.
     */
    protected int type = 0;

    private TitleBarView titleBar;
    private RecyclerView recFace;
    private FaceDoorAdapter faceDoorAdapter;

    private RoundedImageView imgHeader;
    private TextView tvNickName;
    private TextView tvRoomTex;
    private LinearLayout llEmpty;
    private TextView tvAdd;
    private LinearLayout ll_bottom;
    private List<FaceInfoBean.FaceBean> faceBeanList = new ArrayList<>();

    /**
     * Both start empty and are only filled by getFaceList, so an add or edit opened before the
     * first response forwards empty strings.
     */
    private String mIsMain = "";
    private String mRoomId = "";

    /**
     * Tags navigations to the add-face route so onActivityResult reloads only for results from
     * that screen.
     */
    private static final int REQUEST_CODE = 0x101;

    /**
     * Index of the row whose delete button was last tapped; the delFace success callback reads it
     * to remove that row from the adapter.
     */
    private int pos = 0;

    @Override
    public FaceDoorPresenter initPresenter() {
        return new FaceDoorPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.communityservice_activity_b11_01_face_door;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter must be attached before initData, because initData calls it straight away.
        mPresenter.attachView(this);
        initTitleBar();
        initUI();
        initData();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.titleBar);
        if (titleBar == null)
            return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen through the app-wide activity manager rather than calling
                // finish() directly.
                AppManager.getAppManager().finishActivity(FaceDoorActivity.class);
            }
        });
    }

    private void initUI() {
        titleBar = findViewById(R.id.titleBar);
        recFace = findViewById(R.id.recFace);
        ll_bottom = findViewById(R.id.ll_bottom);
        tvAdd = findViewById(R.id.tvAdd);
        imgHeader = findViewById(R.id.imgHeader);
        tvNickName = findViewById(R.id.tvNickName);
        tvRoomTex = findViewById(R.id.tvRoomTex);
        llEmpty = findViewById(R.id.llEmpty);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recFace.setLayoutManager(layoutManager);
        faceDoorAdapter = new FaceDoorAdapter(this);
        recFace.setAdapter(faceDoorAdapter);

        // Tapping a row's button asks to delete that face, while tapping the row opens the
        // add-face route with that row's faceId.
        faceDoorAdapter.setOnItemBtnClick(new FaceDoorAdapter.OnItemBtnClick() {
            @Override
            public void onItemBtnClick(View view, int i, String faceId) {
                pos = i;
                delete(faceId);
            }

            @Override
            public void onItemClick(View view, int i, String faceId) {

                // Opened for a result, so a RESULT_OK return reaches onActivityResult and
                // refreshes the list.
                Postcard postcard = ARouter.getInstance().build("/b11/02/ui/AddFace");
                postcard.withString("faceId", faceId);
                postcard.withString("isMain", mIsMain);
                postcard.withString("roomId", mRoomId);
                postcard.navigation(FaceDoorActivity.this, REQUEST_CODE);
            }
        });

        tvAdd.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            protected void onNoDoubleClick(View v) {

                Postcard postcard = ARouter.getInstance().build("/b11/02/ui/AddFace");
                // Passes an empty faceId, unlike row taps, which pass the row's id.
                postcard.withString("faceId", "");
                postcard.withString("isMain", mIsMain);
                postcard.withString("roomId", mRoomId);
                postcard.navigation(FaceDoorActivity.this, REQUEST_CODE);
            }
        });

    }


    private void delete(String faceId) {

        // The delete request is only sent when the user confirms.
        CommomDialog dialog = new CommomDialog(this, 0,
                "确认删除已录入的人脸信息？",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Type 2 is the delete branch of initNet, which rejects an empty
                            // faceId.
                            initNet(2, faceId);
                            dialog.dismiss();
                        }
                    }
                });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("删除提醒");
        dialog.show();
    }


    private void initData() {
        // Type 1 loads the list; the faceId is ignored on this path.
        initNet(1, "");
    }

    /**
     * faceId 删除时使用
     *
     * @param type
     * @param faceId
     */
    private void initNet(int type, String faceId) {
        // The connectivity check covers both loading and deleting: when offline, only a toast is
        // shown and no request is made.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // Any type other than 1 or 2 falls through and does nothing.
        if (type == 1) {
            mPresenter.getFaceList();
        } else if (type == 2) {
            if (TextUtils.isEmpty(faceId)) {
                ToastUtil.showToast("数据错误");
                return;
            }
            mPresenter.delFace(faceId);
        }
    }


    @Override
    public void getFaceList(FaceInfoBean bean) {
        // A null response is ignored, so the screen keeps whatever it showed before.
        if (bean == null)
            return;
        String isMain = bean.getIsMain();
        String roomId = bean.getRoomId();
        mIsMain = isMain;
        mRoomId = roomId;
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), imgHeader);
        tvNickName.setText(bean.getNickName());
        tvRoomTex.setText(bean.getRoomText());
        // The bottom bar is shown only when isMain is exactly "Y"; any other value, including
        // null, hides it.
        if ("Y".equals(isMain)) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        // Cleared before refilling so the list mirrors the latest response instead of piling up
        // rows across reloads.
        if (faceBeanList.size() > 0)
            faceBeanList.clear();
        if (bean.getFaceList().size() > 0) {

            recFace.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);

            faceBeanList.addAll(bean.getFaceList());
            // The adapter also gets mIsMain, so rows can depend on the same flag as the bottom
            // bar.
            faceDoorAdapter.setData(faceBeanList, mIsMain);
        } else {

            // When empty, only visibility changes; the adapter keeps its previous rows but the
            // list is hidden behind the empty view.
            recFace.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getFaceListError(int errorCode, String msg) {
        ToastUtil.showToast(msg);

    }

    @Override
    public void delFace(String msg) {
        ToastUtil.showToast(msg);
        // The row is dropped locally at once, then the full list is fetched again so the screen
        // matches the server.
        faceDoorAdapter.remove(pos);
        initNet(1, "");
    }

    @Override
    public void delFace(int errorCode, String msg) {
        ToastUtil.showToast(msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled return or any other request code leaves the current list untouched.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            initNet(1, "");

        }

    }
}
