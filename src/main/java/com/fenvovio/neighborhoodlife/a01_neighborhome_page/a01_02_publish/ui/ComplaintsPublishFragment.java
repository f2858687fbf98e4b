/*
 * Lets the user write a neighbour complaint with a title, body text, up to six images and a
 * toggle, then hands them to ComplaintsPresenter for publishing. initView binds the views and
 * builds the title bar, whose publish button is enabled only while the title has text. It also
 * sets up an image grid whose list ends in a "sample" placeholder entry. Album and camera picks
 * come back through onActivityResult, which appends to that list and trims it to six entries.
 * saveBtn checks the network, title and body; the presenter then calls releaseExposure or
 * releaseExposureError, and success finishes the hosting HomePulishActivity.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.adapter.HomePulishPicAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.ComplaintsContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.ComplaintsPresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.view.TopicRecyclerViewDriver;

import java.util.LinkedList;
import java.util.List;

/**
 * 邻里吐槽发布
 */
public class ComplaintsPublishFragment extends BaseMvpFragment<ComplaintsPresenter> implements ComplaintsContract.ComplaintsView, View.OnClickListener {


    private TitleBarView toolbar_complaints_publish;
    private RelativeLayout rl_complaints, rl_complaints_switch;
    private ClearEditText et_complaints_view;
    private EditText edit_complaints_info;
    private RecyclerView rv_complaints_pic;
    private Switch switch_change;

    /**
     * Status bar mode type read from the title bar and stored by initTitleBar.
     */
    protected int type = 0;
    private Button btn_save;
    private StartCameraUtil mStartCamera;
    private HomePulishPicAdapter homePulishPicAdapter;
    /**
     * Image paths shown in the grid; after initData the list holds a trailing "sample"
     * placeholder, which the photo counting below treats as not being a picture.
     */
    private LinkedList<String> imageUrls;
    /**
     * Toggle value sent to the presenter: 0 or 1, flipped on each switch click.
     */
    private int switchType = 0;

    /**
     * initTitleBar must run before initListener and initData, since it creates btn_save, which
     * changeBtnStatus and the text watcher use.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        toolbar_complaints_publish = (TitleBarView) view.findViewById(R.id.toolbar_complaints_publish);
        //初始化标题
        initTitleBar();


        rl_complaints = (RelativeLayout) view.findViewById(R.id.rl_complaints);
        et_complaints_view = (ClearEditText) view.findViewById(R.id.et_complaints_view);
        edit_complaints_info = (EditText) view.findViewById(R.id.edit_complaints_info);
        rv_complaints_pic = (RecyclerView) view.findViewById(R.id.rv_complaints_pic);
        rl_complaints_switch = (RelativeLayout) view.findViewById(R.id.rl_complaints_switch);
        switch_change = (Switch) view.findViewById(R.id.switch_change);

        initListener();
        initData();

    }

    private void initListener() {
        et_complaints_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the publish button on every title edit.
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The checked state is set from switchType rather than left to the widget, so the two stay
        // in step; e.g. switchType 0 sets the switch checked and becomes 1.
        switch_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchType == 1) {
                    switch_change.setChecked(false);
                    switchType = 0;
                } else {
                    switch_change.setChecked(true);
                    switchType = 1;
                }
            }
        });
    }

    private void initData() {

        // Three-column grid for the picked images.
        FullyGridLayoutManager mFullyGridLayoutManager = new FullyGridLayoutManager(getActivity(), 3);
        rv_complaints_pic.setLayoutManager(mFullyGridLayoutManager);
        rv_complaints_pic.setItemAnimator(new DefaultItemAnimator());
        rv_complaints_pic.addItemDecoration(new TopicRecyclerViewDriver(20));

        homePulishPicAdapter = new HomePulishPicAdapter();
        rv_complaints_pic.setAdapter(homePulishPicAdapter);
        // The list starts with only the placeholder, so an empty form shows one grid cell.
        imageUrls = new LinkedList<>();
        imageUrls.add("sample");
        homePulishPicAdapter.setData(imageUrls);

        // 图片
        homePulishPicAdapter.setClick(new HomePulishPicAdapter.Click() {
            @Override
            public void onClick(int position) {
                // Removing a picture from a full list of six real images (no placeholder) first
                // appends "sample" so the placeholder returns; e.g. six photos, delete index 2:
                // the append makes seven, the removal leaves five photos plus "sample".
                if (homePulishPicAdapter.getData().size() == 6 && !homePulishPicAdapter.getData().contains("sample")) {
                    homePulishPicAdapter.getData().addLast("sample");
                }

                homePulishPicAdapter.getData().remove(position);
                homePulishPicAdapter.notifyDataSetChanged();
            }

            @Override
            public void startCamera() {
                KeyboardUtils.HideKeyboard(getActivity().getWindow().getDecorView());
                new BottomDialog.Builder(mContext).addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // Counts real photos by discounting the placeholder: one entry means none,
                        // otherwise size minus one; the album may then return 6 minus that, e.g. 4
                        // entries → 3 photos → up to 3 more.
                        int size;
                        if (homePulishPicAdapter.getData().size() == 1) {
                            size = 0;
                        } else {
                            size = homePulishPicAdapter.getData().size() - 1;
                        }
                        int index = 6 - size;
                        //跳转到相册
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        //选择照片的最大数目
                        postcard.withInt("maxPhotoCount", index);
                        // Request code 66 is matched in onActivityResult.
                        postcard.navigation(getActivity(), 66);
                    }
                }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // 跳转相机
                        mStartCamera = StartCameraUtil.init((HomePulishActivity) mContext);
                        mStartCamera.start(1092);
                    }
                }).create().show();
            }
        });
        /**编辑框的监听*/
        EditTextUtils.editChange(et_complaints_view);
        changeBtnStatus();
    }

    private void changeBtnStatus() {
        // Only the title decides the button state; the body is checked later in saveBtn.
        if (et_complaints_view.getText().toString().trim().length() < 1) {
            btn_save.setEnabled(false);
            btn_save.setTextColor(Color.parseColor("#666666"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish);
        } else {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#ffffff"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish_2);
        }
    }

    /**
     * 初始化Toolbar
     */
    private void initTitleBar() {
        // Without the title bar nothing below runs, including creation of btn_save.
        if (toolbar_complaints_publish == null) {
            return;
        }
        if ((type = toolbar_complaints_publish.getStatusBarModeType()) <= 0) {
            toolbar_complaints_publish.setStatusAlpha(0x66);
        }

        // The publish button comes from its own layout and is placed as the toolbar's right
        // action, so it is looked up here rather than in initView.
        LinearLayout action_a04_06_view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.neighborhoodlife_action_a04_06_publish, null, false);
        btn_save = (Button) action_a04_06_view.findViewById(R.id.btn_save);
        btn_save.setText("发布");
        toolbar_complaints_publish.setTitleMainText("发布新鲜事儿")
                .setTitleMainTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setLeftTextDrawable(R.drawable.common_mine_close)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**退出当前页面*/
                        getActivity().finish();
                    }
                })
                .addRightAction(toolbar_complaints_publish.new ViewAction(action_a04_06_view));
        // Clicks go to this fragment's onClick.
        btn_save.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_fragment_a01_02_complaints;
    }

    @Override
    public ComplaintsPresenter initPresenter() {
        return new ComplaintsPresenter();
    }


    @Override
    public void showProgress() {
        // Shows the shared loading dialog on top of the base behaviour; hideProgress closes it.
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照
        if (requestCode == 1092 && resultCode == Activity.RESULT_OK) {

            // Adds the camera file path; if the list then has seven entries the last one is
            // dropped, keeping at most six.
            homePulishPicAdapter.add(mStartCamera.getPath());
            if (homePulishPicAdapter.getData().size() == 7) {
                homePulishPicAdapter.getData().removeLast();
            }

            // 相册返回
        } else if (66 == requestCode && resultCode == Activity.RESULT_OK) {
            // Each non-empty album path is added, with the same seven-to-six trim after every add.
            List<String> imageSelected = data.getStringArrayListExtra("selectedList");
            if (!imageSelected.isEmpty()) {
                for (String item : imageSelected) {
                    if (item != null && !item.isEmpty()) {
                        homePulishPicAdapter.add(item);
                        if (homePulishPicAdapter.getData().size() == 7) {
                            homePulishPicAdapter.getData().removeLast();
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Taps that MultiClickUtil reports as repeated are ignored, so one burst of taps cannot
        // publish twice.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (v.getId() == R.id.btn_save) {
            saveBtn();
        }
    }

    /**
     * 保存按钮
     */
    private void saveBtn() {
        // Checks run in order: network, title, body; the first failure shows a toast and nothing
        // is sent.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        String title = et_complaints_view.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {

            ToastUtil.showToast("吐槽标题不能为空");
            return;
        }
        String info = edit_complaints_info.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {

            ToastUtil.showToast("吐槽内容不能为空");
            return;
        }
        // The adapter list is passed as it stands, so it can still contain the "sample" entry.
        mPresenter.releaseExposure(title, info, homePulishPicAdapter.getData(), switchType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera helper if one was created and clears the reference.
        if (mStartCamera != null) {
            mStartCamera.onDestory();
            mStartCamera = null;
        }
    }

    @Override
    public void releaseExposure() {
        /**发布成功*/
        ToastUtil.showToast("吐槽成功");
        // The OK result is set on the host activity before AppManager finishes it, so its caller
        // can react to a successful post.
        getActivity().setResult(Activity.RESULT_OK);
        AppManager.getAppManager().finishActivity((HomePulishActivity) mContext);
    }

    @Override
    public void releaseExposureError(int code, String msg) {
        // A failure only shows the message; the form keeps its input for another try.
        ToastUtil.showToast(msg);
    }
}
