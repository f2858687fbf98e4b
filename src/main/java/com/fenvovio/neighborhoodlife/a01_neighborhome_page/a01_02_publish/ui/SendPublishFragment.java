/*
 * Screen for writing a neighborhood post, attaching pictures from the album or camera, choosing
 * who may see it, and submitting it through SendPresenter. Picture file paths gather in
 * picBeanList, which onActivityResult fills, the adapter's delete button shrinks and
 * SendUploadTask reads. The save button runs saveBtn, which checks the network and text and then
 * starts SendUploadTask. The task Base64-encodes each picture off the main thread, and
 * onPostExecute passes text, range and images to the presenter. The presenter's reply comes back
 * through releaseState or releaseStateError.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.adapter.HomeSendPicAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.SendContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.SendPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * 发布页面
 */

public class SendPublishFragment extends BaseMvpFragment<SendPresenter> implements SendContract.SendView {

    private TitleBarView toolbar_send_publish;
    /**
     * Request code for the multi-photo picker; onActivityResult uses it to tell picker results
     * from camera results.
     */
    private static final int REQUEST_CODE_PICS = 18;
    private static final int REQUEST_CODE_CAMERA = 0x111;
    /**
     * Upper limit on attached pictures, enforced by asking the picker for only the remaining
     * slots.
     */
    private static final int MAX_PIC = 6;
    private EditText edit_send_info;
    private RecyclerView rv_send_pic;
    private HomeSendPicAdapter homeSendPicAdapter;
    /**
     * Holds the title bar's status bar mode, read in initTitleBar to decide whether to set a
     * status bar alpha.
     */
    protected int type = 0;
    private RadioGroup rg_authority;
    private RadioButton rb_friend, rb_all;
    // 1: 所有人可见, 2: 好友可见
    private int authority = 1;
    private StartCameraUtil mStartCamera;


    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_fragment_a01_02_send;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // initTitleBar must run before initListener and initData, because it creates btn_save,
        // which changeBtnStatus styles.
        toolbar_send_publish = (TitleBarView) rootView.findViewById(R.id.toolbar_send_publish);
        initTitleBar();
        edit_send_info = (EditText) rootView.findViewById(R.id.edit_send_info);
        rv_send_pic = (RecyclerView) rootView.findViewById(R.id.rv_send_pic);

        rg_authority = (RadioGroup) rootView.findViewById(R.id.rg_authority);
        rb_friend = (RadioButton) rootView.findViewById(R.id.rb_friend);
        rb_all = (RadioButton) rootView.findViewById(R.id.rb_all);
        initListener();
        initData();
    }

    @Override
    public SendPresenter initPresenter() {
        return new SendPresenter();
    }


    private void initData() {
        // Grid of three columns for the thumbnails of the chosen pictures.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3);
        rv_send_pic.setLayoutManager(manager);
        homeSendPicAdapter = new HomeSendPicAdapter(mContext);
        rv_send_pic.setAdapter(homeSendPicAdapter);
        homeSendPicAdapter.setOnItemClickListener(new HomeSendPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isAddImg, int position) {
                if (isAddImg) {
                    // The photo source dialog opens only when the add-image tile sits at the last
                    // index of picBeanList.
                    if (position == (picBeanList.size() - 1)) {
                        getPhoto();
                    }
                }
            }
        });
        homeSendPicAdapter.setOnBtnClickListener(new HomeSendPicAdapter.OnItemBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position) {
                // Removes the path at the tapped position and hands the list back to the adapter
                // so the grid redraws.
                picBeanList.remove(position);
                homeSendPicAdapter.setData(picBeanList);
            }
        });


        // The initial changeBtnStatus call styles the button for the empty text field, and
        // checking rb_all makes "everyone" the default range, matching authority 1.
        EditTextUtils.editChange(edit_send_info);
        changeBtnStatus();
        rb_all.setChecked(true);
        authority = 1;
    }

    private void initListener() {
        edit_send_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restyles the publish button on every edit so its colour follows whether the
                // trimmed text is empty.
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rg_authority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int i) {
                // Resolves the checked button from the group's current id; any other id leaves
                // authority unchanged.
                RadioButton radiobutton = (RadioButton) group.findViewById(rg_authority.getCheckedRadioButtonId());
                if (radiobutton == rb_friend) {
                    authority = 2;
                } else if (radiobutton == rb_all) {
                    authority = 1;
                }
            }
        });
    }

    private Button btn_save;

    private void changeBtnStatus() {
        // Whitespace-only text counts as empty here, giving grey text and the first background.
        // The button stays enabled in both cases, and saveBtn rejects empty text with a toast.
        if (edit_send_info.getText().toString().trim().length() < 1) {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#bcbcbc"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish);
        } else {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#ffffff"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish_2);
        }
    }


    private void initTitleBar() {
        // With no toolbar the method returns before btn_save is created.
        if (toolbar_send_publish == null) return;
        // 状态栏模式类型
        type = toolbar_send_publish.getStatusBarModeType();
        // 状态栏透明度（0-255）
        if (type <= 0) {
            // Status bar alpha on a 0–255 scale, applied only when the mode type is zero or
            // negative.
            toolbar_send_publish.setStatusAlpha(0x66);
        }

        // The publish button comes from its own inflated layout and is attached to the toolbar as
        // a right-hand action view.
        LinearLayout saveAction = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.neighborhoodlife_action_a04_06_publish, null, false);
        btn_save = (Button) saveAction.findViewById(R.id.btn_save);
        btn_save.setText("发布");
        btn_save.setTextColor(Color.parseColor("#bcbcbc"));

        toolbar_send_publish.setTitleMainText("发布新鲜事儿")
                .setTitleMainTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setLeftTextDrawable(R.drawable.common_mine_close)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).finish();
                    }
                })
                .addRightAction(toolbar_send_publish.new ViewAction(saveAction));


        // Clicks pass through NoDoubleClickListener, constructed with 3000, before reaching
        // saveBtn.
        btn_save.setOnClickListener(new NoDoubleClickListener(3000) {
            @Override
            protected void onNoDoubleClick(View v) {
                saveBtn();
            }
        });
    }

    /**
     * JSON entries for the pictures, rebuilt from scratch by each SendUploadTask run and sent as
     * picUriList.
     */
    private List<JSONObject> picList = new ArrayList<>();
    private void saveBtn() {
        // The network check comes first, so an offline tap neither validates text nor starts
        // encoding.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (TextUtils.isEmpty(edit_send_info.getText().toString().trim())) {
            ToastUtil.showToast("随手发发内容不能为空");
            // Turns the hint red to point the user at the empty field.
            edit_send_info.setHintTextColor(Color.RED);
        } else {
            new SendUploadTask().execute();
        }
    }
    private class SendUploadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Clearing first keeps pictures from an earlier attempt from being sent twice.
                picList.clear();
                if (!picBeanList.isEmpty()) {
                    for (int i = 0; i < picBeanList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        // Each path is decoded to a Bitmap and Base64-encoded; every entry is
                        // tagged with the PNG compress format regardless of the source file.
                        jsonObject.put("image", Base64Utils.toBase64(BitmapFactory.decodeFile(picBeanList.get(i))));
                        jsonObject.put("imagetype", Bitmap.CompressFormat.PNG);

                        picList.add(jsonObject);
                    }
                }
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during decoding or encoding yields null, which onPostExecute
                // reports as a picture processing failure.
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed encode hides the progress dialog here. On the success path the dialog stays
            // up while the presenter request runs.
            if (TextUtils.isEmpty(result)) {
                hideProgress();
                ToastUtil.showToast("图片处理失败");
                return;
            }
            //生活圈-发布
            Map<String, Object> releaseState = new WeakHashMap<>();
            releaseState.put("text", edit_send_info.getText().toString().trim());
            // Sends the range as a string: "1" for everyone, "2" for friends.
            releaseState.put("showRange", String.valueOf(authority));
            releaseState.put("picUriList", picList);
            mPresenter.releaseState(releaseState);
        }
    }

    public void getPhoto() {
        // Hides the soft keyboard first so it does not cover the bottom sheet.
        KeyboardUtils.HideKeyboard(getActivity().getWindow().getDecorView());
        new BottomDialog.Builder(mContext)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        //多选图片
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        // Asks only for the remaining slots; with 2 pictures already attached the
                        // picker gets 6 − 2 = 4.
                        postcard.withInt("maxPhotoCount", MAX_PIC - picBeanList.size());
                        // The picker result comes back under REQUEST_CODE_PICS and is handled in
                        // onActivityResult.
                        postcard.navigation(SendPublishFragment.this.getActivity(),REQUEST_CODE_PICS);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        if(mStartCamera==null){
                            // The camera helper is created once, on first use, from the host
                            // activity, which must be a HomePulishActivity. onDestroy releases it.
                            mStartCamera = StartCameraUtil.init((HomePulishActivity)mContext);
                        }
                        // The result comes back under REQUEST_CODE_CAMERA, and the helper's
                        // getPath supplies the saved photo.
                        mStartCamera.start(REQUEST_CODE_CAMERA);
                    }
                })
                .create().show();
    }




    @Override
    public void showProgress() {
        super.showProgress();
        // Besides the base behaviour, shows a loading dialog whose text comes from the base
        // library's loading string.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void releaseState() {
        ToastUtil.showToast("发布成功");
        // RESULT_OK tells whoever started the host activity that a post was published before
        // AppManager finishes it.
        getActivity().setResult(Activity.RESULT_OK);
        AppManager.getAppManager().finishActivity((HomePulishActivity) mContext);
    }

    @Override
    public void releaseStateError(int code, String msg) {
        // Shows the presenter's error message as a toast.
        ToastUtil.showToast(msg);
    }

    /**
     * File paths of attached pictures, in display order; the adapter, the picker limit and the
     * upload task all read this list.
     */
    private List<String> picBeanList = new ArrayList<>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICS) {
                List<String> picBeans=data.getStringArrayListExtra("selectedList");

                // New paths are appended after any already attached, and the grid is refreshed
                // only when something was added.
                if (!picBeans.isEmpty()) {
                    for (String e : picBeans) {
                        picBeanList.add(e);
                    }
                    homeSendPicAdapter.setData(picBeanList);
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera helper is created lazily in getPhoto; it is null if the fragment was
                // recreated while the camera was open, and then the result is skipped.
                if (mStartCamera == null) {
                    return;
                }
                String mTakePhotoSavePath=mStartCamera.getPath();
                // An empty path from the helper means no photo was saved, so nothing is added.
                if(TextUtils.isEmpty(mTakePhotoSavePath)){
                    return;
                }

                picBeanList.add(mTakePhotoSavePath);
                homeSendPicAdapter.setData(picBeanList);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera helper and clears the field so a later getPhoto would create a fresh
        // one.
        if(mStartCamera!=null){
            mStartCamera.onDestory();
            mStartCamera = null;
        }

    }
}
