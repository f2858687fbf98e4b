/*
 * Lets the user edit HTML rich text in a RichEditor seeded from the "introduceText" extra, add
 * pictures to it, and hand the result back to the caller. A picture is picked through a routed
 * chooser, then onActivityResult decodes the first chosen file, records its width and height in
 * size and passes a Base64 copy to the presenter for upload. backUploadImage then inserts the
 * returned server URL at that size. Save and the title bar's right action copy the editor's HTML
 * into introduceText and close unless it is over 3000 characters after trimming. finish returns
 * introduceText with RESULT_OK whenever it is non-empty.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.BitmapUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp.RichEditorContract;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp.RichEditorPresenter;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 富文本编辑
 */
public class ImageTextActivity extends BaseMvpActivity<RichEditorPresenter> implements RichEditorContract.RichEditorView {
    /**
     * 图片库
     */
    public static final int REQUEST_CODE_PHOTO = 0x66;
    /**
     * 图片宽高
     */
    private int[] size = {400, 200};
    /**
     * Holds the incoming text first, then the editor's HTML after a save. finish returns whatever
     * it holds, so closing through imgBack or the left title action, neither of which reads the
     * editor, returns the original text unchanged.
     */
    private String introduceText = "";
    private RichEditor editor;
    private Button btnInsertImg;
    private TitleBarView titleBar;
    private int type = 0;
    private ImageView imgBack;
    private TextView btnSave;

    /**
     * Must run after initViews has looked up the views, because every listener here is attached to
     * them. The editor gets its content last, after its styling and listeners are set.
     */
    private void initData() {
        initTitleBar();
        // Null when the caller sent no extra; finish treats that as empty and sets no result.
        introduceText = getIntent().getStringExtra("introduceText");
        //初始化自定义富文本编辑器
        editor.focusEditor();
        editor.setEditorFontSize(22);
        editor.setEditorFontColor(0xff000000);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请输入内容...");
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
            }
        });
        //打开图片选择页
        btnInsertImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity").withInt("maxPhotoCount", 1);
                postcard.navigation(ImageTextActivity.this, REQUEST_CODE_PHOTO);
            }
        });
        //关闭富文本编辑页面事件
        imgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                KeyboardUtils.HideKeyboard(view);
                finish();
            }
        });
        //保存事件
        btnSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                KeyboardUtils.HideKeyboard(view);
                introduceText = editor.getHtml();
                Log.d("*****", ": ----->" + introduceText);
                // The limit counts characters of HTML markup, not visible text, so the tag for an
                // inserted image counts toward it. For example, trimmed HTML of 3001 characters
                // shows the toast and keeps the page open, while 3000 closes it.
                if (introduceText.trim().length() > 3000) {
                    ToastUtil.showToast("内容过长");
                } else {
                    finish();
                }
            }
        });
        //设置富文本编辑器中的内容
        editor.setHtml(introduceText);
    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setImmersible(this,false , true,false);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightTextClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Runs the same length check as the save button, so either control can close the
                // page with the edited HTML.
                introduceText = editor.getHtml();
                if (introduceText.trim().length() > 3000) {
                    ToastUtil.showToast("内容过长");
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 获取上传图片接口地址返回的路径
     *
     * @param data
     */
    @Override
    public void backUploadImage(JSONObject data) {
        try {
            // The server's realUrl is appended to the resource base. A reply without that key
            // throws JSONException and no image is inserted. Otherwise the image is inserted at
            // the width and height that onActivityResult saved in size, not the 400 by 200
            // default.
            String imagePath = AppConfig.SERVER_RESOURCE_URL + data.getString("realUrl");
            /**
             * path 图片的地址
             * s 图片的名字
             * width  图片的宽
             * height 图片的高
             */
            editor.insertImage(imagePath, "00", size[0], size[1], 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写finish方法  返回上个页面时设置返回参数给上个页面
     */
    @Override
    public void finish() {
        // With no non-empty text no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (!TextUtils.isEmpty(introduceText)) {
            Intent intent = new Intent();
            intent.putExtra("introduceText", introduceText);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * 初始化Presenter
     */
    @Override
    public RichEditorPresenter initPresenter() {
        return new RichEditorPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_image_text;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        editor = findViewById(R.id.editor);
        titleBar = findViewById(R.id.titleBar);
        btnInsertImg = findViewById(R.id.btnInsertImg);
        imgBack = findViewById(R.id.imgBack);
        btnSave = findViewById(R.id.btnSave);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initData();
    }

    /**
     * Activity回调
     *
     * @param requestCode 请求id
     * @param resultCode  结果码
     * @param intent      数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO:
                    // Only the first path is read; the chooser was opened with maxPhotoCount 1.
                    List<String> itemList = intent.getStringArrayListExtra("selectedList");
                    //转为bitmap
                    Bitmap bp = BitmapUtil.decodeFileToBitmap(itemList.get(0));
                    //转为Base64格式的图片
                    String img64 = Base64Utils.bitmapToBase64(bp, 40);
                    // The pixel size is saved before the upload starts, so backUploadImage can
                    // insert the picture at these dimensions when the server replies. The format
                    // argument passed to the presenter is the enum name, "JPEG".
                    size[0] = bp.getWidth();
                    size[1] = bp.getHeight();
                    //调用上传服务
                    mPresenter.uploadImage(img64, Bitmap.CompressFormat.JPEG + "");
                    break;
            }
        }
    }
}
