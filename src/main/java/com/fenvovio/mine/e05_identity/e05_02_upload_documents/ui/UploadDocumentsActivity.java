/*
 * Lets the user attach up to three document photos in a three-column grid and submit them to
 * UploadDocumentsPresenter. The grid's list starts with a single "sample" entry. Images from the
 * photo picker or the camera are added in onActivityResult, which trims the list back to three
 * whenever it reaches four entries. Submit is enabled once the list holds more than one entry.
 * Tapping an image removes it, and the "sample" entry is put back first when the list was full
 * without one. After a successful upload, finishUpload stores the returned attestation fields and
 * opens the success page.
 */
package com.fenvovio.mine.e05_identity.e05_02_upload_documents.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.view.IMRecyclerViewDriver;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.adapter.UploadDocumentsImageAdapter;
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.bean.ImageBean;
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.mvp.UploadDocumentsContract;
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.mvp.UploadDocumentsPresenter;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>描述：上传证件界面</p>
 */
public class UploadDocumentsActivity extends BaseMvpActivity<UploadDocumentsPresenter> implements UploadDocumentsContract.UploadDocumentsView {

    private TitleBarView titleBar;
    private RecyclerView rv;
    private TextView tv_sumbit;
    private UploadDocumentsImageAdapter mAdapter;
    private StartCameraUtil mStartCamera;
    /**
     * Seeded with the "sample" entry in initRecyclerView before being passed to the adapter, so
     * the grid never starts empty.
     */
    private LinkedList<String> imageUrls = new LinkedList<>();
    /**
     * These three fields are filled only in finishUpload, from the server's attestation reply.
     */
    private String estateId = "";//小区id
    private int state = -1;//认证状态
    private String estateName = "";//小区名称
    private TextView tv_communityName;
    private TextView tv_floor;
    private TextView tv_station;


    /**
     * 初始化data
     */
    private void initData() {
        initTitleBar();
        initRecyclerView();
        initSumbit();
        //初始化上一页传递过来的住宅信息
        tv_communityName.setText(getIntent().getStringExtra("communityName"));
        tv_floor.setText(getIntent().getStringExtra("floor"));
        tv_station.setText(getIntent().getStringExtra("station"));
    }

    /**
     * 初始化图片列表
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new IMRecyclerViewDriver(20));//设置size
        mAdapter = new UploadDocumentsImageAdapter();
        rv.setAdapter(mAdapter);
        // The lone "sample" entry is the starting state, and because submit requires more than one
        // entry, it stays disabled until an image is added.
        imageUrls.add("sample");
        mAdapter.setDatas(imageUrls);
        mAdapter.setClick(new UploadDocumentsImageAdapter.Click() {
            @Override
            public void onClick(int position) {
                // When three images fill the list and "sample" is gone, "sample" is appended
                // before the removal so a slot reopens. For example, [a,b,c] with b tapped becomes
                // [a,b,c,sample] and then [a,c,sample].
                if (mAdapter.getDatas().size() == 3 && !mAdapter.getDatas().contains("sample")) {
                    mAdapter.getDatas().addLast("sample");
                }
                mAdapter.getDatas().remove(position);
                mAdapter.notifyDataSetChanged();
                // After the last image is removed from [a,sample], only [sample] is left, so
                // submit is disabled again.
                tv_sumbit.setEnabled(mAdapter.getDatas().size() > 1 ? true : false);
            }

            @Override
            public void startCamera() {
                new BottomDialog.Builder(UploadDocumentsActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Counts the images already chosen: the list size minus its
                                // placeholder, or zero when only the placeholder remains. For
                                // example, [a,sample] gives 1, so the picker allows 3 - 1 = 2
                                // more.
                                int size;
                                if (mAdapter.getDatas().size() == 1) {
                                    size = 0;
                                } else {
                                    size = mAdapter.getDatas().size() - 1;
                                }
                                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                postcard.withInt("maxPhotoCount", 3 - size);
                                // Request code 6 must match the picker branch of onActivityResult,
                                // which reads "selectedList" from the result.
                                postcard.navigation(UploadDocumentsActivity.this, 6);
                            }
                        })
                        .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Request code 546 must match the camera branch of
                                // onActivityResult, which reads the saved photo path back from
                                // mStartCamera.
                                mStartCamera.start(546);
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    /**
     * 提交
     */
    private void initSumbit() {
        tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's whole list is passed to the presenter as it stands.
                mPresenter.setAttestImage(mAdapter.getDatas());//数据去网络请求提交
            }
        });
    }


    /**
     * 初始化头部
     */
    private void initTitleBar() {
        // Nothing is configured when the layout has no title bar with this id.
        if (titleBar == null) {
            return;
        }
        // The status alpha is set only when getStatusBarModeType() is zero or below.
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText("上传单据")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(18.0F)
                .setRightText("关于")
                .setRightTextColor(Color.parseColor("#999999"))
                .setRightTextSize(14.0F)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right-hand "关于" text opens the instruction page, passing a title and
                        // a fromType of AppConfig.WEB_VIEW_TYPE_5.
                        Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
                        postcard.withString("title", "关于");
                        postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_5);
                        postcard.navigation();
                    }
                })
                .setLeftTextDrawable(R.drawable.mine_register_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back control simply closes this screen without submitting.
                        finish();
                    }
                });
    }


    /**
     * 上传完成，跳转到成功界面
     *
     * @param imageBean 返回image信息
     */
    @Override
    public void finishUpload(ImageBean imageBean) {
        // The attestation's estate id, estate name and state are copied from the reply and then
        // stored via SpUtils under "state", "estateId" and "estateName" before the screen closes.
        estateId = imageBean.getAttestation().getEstateId();
        estateName = imageBean.getAttestation().getEstateName();
        state = imageBean.getAttestation().getState();
        SpUtils.put("state", state);
        SpUtils.put("estateId", estateId);
        SpUtils.put("estateName", estateName);
        // Calling finish after opening the success page takes this screen off the back stack, so
        // pressing back does not return here.
        ARouter.getInstance().build("/e05/04/IdentitySuccessActivity").navigation();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_upload_documents;
    }

    @Override
    public UploadDocumentsPresenter initPresenter() {
        return new UploadDocumentsPresenter();
    }


    @Override
    public void hideProgress() {
        super.hideProgress();
        // Also closes the loading dialog that showProgress opened with createLoadingDialog.
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar_upload_documents);
        rv = (RecyclerView) findViewById(R.id.rv_upload);
        tv_sumbit = (TextView) findViewById(R.id.btn_submit);
        mStartCamera = StartCameraUtil.init(this);
        tv_communityName = (TextView) findViewById(R.id.tv_communityName);
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        tv_station = (TextView) findViewById(R.id.tv_station);

        //初始化提交按钮
        tv_sumbit.setEnabled(false);
        // initData runs last because its steps use the views looked up above.
        initData();
    }

    /**
     * 拍照或相册选择图片返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera shot adds the path saved by mStartCamera, and reaching four entries drops the
        // last one, cutting the list back to three.
        if (requestCode == 546 && resultCode == RESULT_OK) {
            mAdapter.add(mStartCamera.getPath());
            if (mAdapter.getDatas().size() == 4) {
                mAdapter.getDatas().removeLast();
            }
        }
        if (requestCode == 6 && resultCode == RESULT_OK) {
            List<String> selectedList = data.getStringArrayListExtra("selectedList");//选择返回图片
            // Empty or null paths are skipped. The four-entry check runs after every item, so the
            // list is cut back to three as soon as it reaches four.
            for (String aSelectedList : selectedList) {
                if (aSelectedList != null && !aSelectedList.isEmpty()) {
                    mAdapter.add(aSelectedList);//添加图片到适配器中
                }
                if (mAdapter.getDatas().size() == 4) {
                    mAdapter.getDatas().removeLast();
                }
            }
        }

        // This runs for every result, including cancelled ones, so submit always matches the
        // current list size.
        tv_sumbit.setEnabled(mAdapter.getDatas().size() > 1 ? true : false);
    }


    @Override
    public void showError(String msg) {
        // Errors are shown only as a toast, and the screen stays as it was.
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        // Opens the loading dialog that hideProgress later closes.
        createLoadingDialog("正在上传...");
    }

}
