/*
 * Screen for writing a short text post with up to six attached photos and sending it through the
 * presenter. initViews runs initTitleBar, initUI and initData in that order, because initData uses
 * the text field, the counter and the publish button that the first two set up. Photos from the
 * album picker or the camera come back through onActivityResult into the adapter's list, which
 * also carries a "sample" marker entry. Tapping publish starts UploadTask, which Base64-encodes
 * every listed photo off the UI thread and then passes text, images, noteType and folksId to
 * PublishPresenter.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.adapter.GroupEditInfoImageAdapter;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp.PublishContants;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp.PublishPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布老乡有话说
 */
public class PublishHomeActivity extends BaseMvpActivity<PublishPresenter>
        implements PublishContants.PublishVillagerView {

    private TitleBarView toolBar;
    private EditText content;
    private TextView tvNum, tvRightBar;
    private RecyclerView gridView;
    private GroupEditInfoImageAdapter mAdapter;
    private StartCameraUtil mStartCamera;
    private LinkedList<String> imageUrls;
    /**
     * Status bar mode read from the title bar; only checked once in initTitleBar.
     */
    private int type = 0;
    /**
     * Replaced by the encoded image list of the last successful UploadTask just before the publish
     * map is built.
     */
    private List<JSONObject> picUriList = new ArrayList<>();
    /**
     * Overwritten to 140 in initData, so the starting value of 15 is never used for the filter or
     * the counter.
     */
    private int limit = 15;
    private int noteType;
    private String folksId = "";

    private void initData() {
        // noteType falls back to 1 when the extra is missing, while folksId is null in that case
        // because getStringExtra returns null.
        noteType = getIntent().getIntExtra("noteType", 1);
        folksId = getIntent().getStringExtra("folksId");
        imageUrls = new LinkedList<>();
        mStartCamera = StartCameraUtil.init(this);
        // Places the cursor at the end of any prefilled, non-blank text and shows its length in
        // the counter, so an empty field reads "0/140字".
        int selection = 0;
        if (!TextUtils.isEmpty(content.getText().toString().trim())) {
            selection = content.getText().toString().length();
        }
        content.setSelection(selection);
        limit = 140;
        tvNum.setText(String.format("%s/%s字", selection, limit));
        content.setGravity(Gravity.TOP | Gravity.LEFT);
        // The length filter caps input at limit characters, so the counter can never pass 140/140.
        content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the field focusable again before requesting focus and opening the
                // keyboard, so a tap always brings up input.
                content.setFocusable(true);
                content.setFocusableInTouchMode(true);
                content.requestFocus();
                KeyboardUtils.ShowKeyboard(content);
            }
        });
        if (selection > 0) {
            tvRightBar.setEnabled(true);
            tvRightBar.setTextColor(Color.WHITE);
        }
        //文本动态监听
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty: publish is disabled and greyed, and the
                // counter is reset to zero instead of showing the raw length.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvRightBar.setEnabled(false);
                    tvNum.setText(String.format("%s/%s字", 0, limit));
                    tvRightBar.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvRightBar.setEnabled(true);
                    tvRightBar.setTextColor(Color.WHITE);
                    tvNum.setText(String.format("%s/%s", s.length(), limit));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        gridView.setLayoutManager(manager);
        gridView.setItemAnimator(new DefaultItemAnimator());
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 60 px below each tile of the three-column grid.
                outRect.bottom = 60;
            }
        });
        mAdapter = new GroupEditInfoImageAdapter();
        gridView.setAdapter(mAdapter);

        // imageUrls is new and empty here, so this always adds the single "sample" marker as the
        // list's only entry.
        if (imageUrls.size() < 6) {
            imageUrls.add("sample");
        }
        if (imageUrls.size() > 1) {
            tvRightBar.setEnabled(true);
            tvRightBar.setTextColor(Color.WHITE);
        }
        mAdapter.setDatas(imageUrls);
        mAdapter.setClick(new GroupEditInfoImageAdapter.Click() {
            @Override
            public void onClick(int position) {
                // A list of six entries with no marker holds six photos. Re-adding the marker
                // first means removing one photo leaves five photos plus the marker, for example 6
                // → 7 → 6.
                if (mAdapter.getDatas().size() == 6) {
                    if (!mAdapter.getDatas().contains("sample")) {
                        mAdapter.getDatas().addLast("sample");
                    }
                }
                mAdapter.getDatas().remove(position);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void startCamera() {
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                BottomDialog bottomDialog = new BottomDialog.Builder(PublishHomeActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // count is the number of photos, taken as size minus the marker.
                                // For example, three photos plus the marker gives size 4, count 3,
                                // and the picker may return up to 6 − 3 = 3 more.
                                int count = 0;
                                if (mAdapter.getDatas().size() != 1) {
                                    count = mAdapter.getDatas().size() - 1;
                                }
                                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                postcard.withInt("maxPhotoCount", 6 - count);
                                // Request code 18 must match the album branch in onActivityResult.
                                postcard.navigation(PublishHomeActivity.this, 18);
                            }
                        })
                        .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Request code 273 must match the camera branch in
                                // onActivityResult.
                                mStartCamera.start(273);
                            }
                        })
                        .create();
                bottomDialog.show();
            }
        });
        EditTextUtils.editChange(content);
    }

    private void initTitleBar() {
        toolBar = (TitleBarView) findViewById(R.id.toolBar);
        // Without the title bar the method stops early, so tvRightBar is never assigned.
        if (toolBar == null) return;
        type = toolBar.getStatusBarModeType();
        if (type <= 0)
            toolBar.setStatusAlpha(102);
        toolBar.setLeftTextDrawable(com.fenvovio.baselibrary.R.drawable.im_conversation_toolbar_back)
                .setTitleMainText("老乡有话说")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                        PublishHomeActivity.this.onBackPressed();
                    }
                });
        // Reuses the first child of the title bar's fifth layout as the publish button. The cast
        // below assumes its parent is a LinearLayout.
        TextView tvPublish = (TextView) toolBar.getLinearLayout(5).getChildAt(0);
        ViewGroup.LayoutParams layoutParams = tvPublish.getLayoutParams();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
        // Converts 60 × 25 dp to pixels for the current screen density.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        tvPublish.setLayoutParams(lp);
        tvPublish.setTextSize(13);
        tvPublish.setPadding(6, 6, 6, 6);
        tvPublish.setGravity(Gravity.CENTER);
        tvPublish.setText("发布");
        tvPublish.setTextColor(Color.parseColor("#999999"));
        tvPublish.setBackground(getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.im_btn_group_info_selector));
        // Publish starts disabled and grey. The text watcher and initData enable it once there is
        // non-blank text.
        tvPublish.setEnabled(false);
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                // Checks again for blank text before uploading, so whitespace-only content shows a
                // toast instead of starting a request.
                if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    ToastUtil.showToast("老乡有话说内容不能为空");
                } else {
                    new UploadTask().execute();
                }
            }
        });
        // Saved so the text watcher in initData can enable or disable the same view.
        tvRightBar = tvPublish;
    }

    private void initUI() {
        content = (EditText) findViewById(R.id.edt_im_group_info);
        tvNum = (TextView) findViewById(R.id.tv_im_group_edit_show);
        gridView = (RecyclerView) findViewById(R.id.gv_im_group_edit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a17_01_home_publish;
    }

    @Override
    public void hideProgress() {
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the picture is read from the path the camera helper kept for request 273.
        if (requestCode == 273 && resultCode == RESULT_OK) {
            mAdapter.add(mStartCamera.getPath());
            // Once an add brings the list to seven entries, the last entry is dropped, which keeps
            // the list at most six.
            if (mAdapter.getDatas().size() == 7) {
                mAdapter.getDatas().removeLast();
            }
        }
        //发布老乡有话说相册返回
        else if (18 == requestCode && resultCode == RESULT_OK) {
            List<String> resultList = data.getStringArrayListExtra("selectedList");
            // Null or empty paths from the picker are skipped. Each kept path goes through the
            // same add-then-trim-to-six step as the camera branch.
            for (String imgPath : resultList) {
                if (imgPath == null || imgPath.isEmpty()) {
                    continue;
                }
                mAdapter.add(imgPath);
                if (mAdapter.getDatas().size() == 7) {
                    mAdapter.getDatas().removeLast();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the camera helper release what it holds when the screen goes away.
        mStartCamera.onDestory();
    }

    @Override
    public void publishVillagerBack() {
        // Called when the presenter reports a finished publish, and closes the screen.
        finish();
    }

    @Override
    public void showProgress() {
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public PublishPresenter initPresenter() {
        return new PublishPresenter();
    }

    private class UploadTask extends AsyncTask<String, Integer, String> {
        /**
         * Collects one JSON object per photo in the background. onPostExecute hands it over only
         * after a successful pass.
         */
        private final List<JSONObject> picList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Shows the loading dialog on the UI thread before encoding starts.
            showProgress();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Reads the adapter's list from the background thread. The "sample" marker is
                // skipped, so only real photo paths are decoded.
                for (String url : mAdapter.getDatas()) {
                    if (url.equals("sample"))
                        continue;
                    Bitmap bitmap = BitmapFactory.decodeFile(new File(url).getPath());
                    JSONObject jsonObject = new JSONObject();
                    // Each bitmap is compressed at quality 70 and Base64-encoded under "image",
                    // with "imagetype" fixed to "png" whatever the source format.
                    jsonObject.put("image", Base64Utils.bitmapToBase64(bitmap, 70));
                    jsonObject.put("imagetype", "png");
                    picList.add(jsonObject);
                }
                return "success";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after a JSONException. The null result makes onPostExecute return
            // without publishing.
            return null;
        }

        @Override
        protected void onPostExecute(String cn) {
            // A null result means encoding failed, so nothing is sent to the presenter.
            if (TextUtils.isEmpty(cn))
                return;
            picUriList = picList;
            Map<String, Object> map = new HashMap<>();
            // The request map carries the trimmed text, the encoded image list, and noteType and
            // folksId from the launching intent.
            map.put("text", content.getText().toString().trim());
            map.put("coverUriList", picUriList);
            map.put("noteType",noteType);
            map.put("folksId",folksId);
            mPresenter.publishVillager(map);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
