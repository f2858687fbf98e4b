/*
 * Shows an invite code, received in the "QRcodeStr" extra, both as a QR image and as text, and
 * lets the user save or share it from a bottom dialog opened by the title bar's right button. Both
 * options first rebuild bitmapSave with drawText, which draws a caption above the QR bitmap, and
 * then pass it to SaveBitmapUtil. In that callback the image is written with FileUtil.saveBitmap,
 * and sharing then hands the written file's path to shareMethod. bitmapQR is built once in
 * initData, while bitmapSave is rebuilt on every save or share. Both are recycled in onDestroy,
 * where saveBitmapUtil is also released.
 */
package com.fenvovio.neighborhoodlife.a10_code_createinfo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.FileUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.ZxingUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.util.message.ImageMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.utils.SaveBitmapUtil;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.PlatformShare;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.io.File;

/**
 * 邀请码显示
 */

public class CodeCreateActivity extends BaseMvpActivity {
    private TitleBarView titleBar_qr_code;
    private ImageView iv_qr_code;
    private TextView tv_code_num;
    protected int type = 0;
    private String qrCode = "";
    private Bitmap bitmapQR = null;
    private Bitmap bitmapSave = null;
    private SaveBitmapUtil saveBitmapUtil;

    /**
     * 在二维码上方绘制文字，生成要保存的图片
     */
    private void drawText(Bitmap bitmapQR) {
        //新建画笔并设置属性，如字体字号等
        Paint p = new Paint();
        p.setTextSize(ScreenUtils.sp2px(this, 16));
        String text = "邀请码";
        p.setColor(0xff000000);
        p.setAntiAlias(true);
        //获取字体度量
        Paint.FontMetrics fm = p.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        // 文字居中
        float textWidth = p.measureText(text);
        // Worked example: width 600 and text width 144 give posx (600 - 144) / 2 = 228. Text
        // height 50 and fm.bottom 12 give posy (100 - 20 - 12) / 2 = 34.
        float posx = (bitmapQR.getWidth() - textWidth) / 2;
        float posy = (100 - (90 - textHeight) / 2 - fm.bottom) / 2;

        //文字高度，与要保存的图片高度相加，保证图片完整
        int space = Math.max((int) (textHeight), 70);
        // The output is taller by the text height or the 70 px code offset, whichever is larger, so
        // the caption and the whole code fit. RGB_565 has no alpha, so every pixel needs the white
        // fill below.
        bitmapSave = Bitmap.createBitmap(bitmapQR.getWidth(), bitmapQR.getHeight() + space, Bitmap.Config.RGB_565);
        //画布
        Canvas canvas = new Canvas(bitmapSave);
        //画布背景颜色
        canvas.drawColor(Color.WHITE);
        // posy is the text baseline, not its top, which is why fm.bottom is subtracted above.
        canvas.drawText(text, posx, posy, p);
        // The QR image starts 70 px down, so its bottom sits at its height plus 70, which fits
        // because space is at least 70.
        canvas.drawBitmap(bitmapQR, 0, 70, p);

    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a10_code;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initView();
        initData();
    }

    private void initData() {
        // Created before the extra is read so the save and share callbacks always have it, even
        // when no code was passed in.
        saveBitmapUtil = SaveBitmapUtil.init(CodeCreateActivity.this);
        Intent intent = getIntent();
        qrCode = intent.getStringExtra("QRcodeStr");
        // With a missing or empty extra nothing is shown and bitmapQR stays null, so both save and
        // share return early.
        if (!TextUtils.isEmpty(qrCode)) {
            try {
                // On WriterException bitmapQR stays null and only the code text is displayed.
                bitmapQR = ZxingUtil.createQRCode(qrCode, BarcodeFormat.QR_CODE);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            if (bitmapQR != null) {
                iv_qr_code.setImageBitmap(bitmapQR);
            }

            tv_code_num.setText("编码：" + qrCode);
        }
    }

    private void initTitleBar() {
        titleBar_qr_code = (TitleBarView) findViewById(R.id.titleBar_qr_code);
        if (titleBar_qr_code == null) {
            return;
        }

        type = titleBar_qr_code.getStatusBarModeType();
        // Same status bar rule as the invite screen: mode types of zero or less get alpha 0x66.
        if (type <= 0) {
            titleBar_qr_code.setStatusAlpha(0x66);
        }
        titleBar_qr_code
                .setTitleMainText("邀请码")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(CodeCreateActivity.class);
                    }
                })
                .setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDialog();
                    }
                });
    }

    private void initView() {
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        tv_code_num = (TextView) findViewById(R.id.tv_code_num);
    }

    /**
     * 保存二维码
     */
    private void saveBitmap() {

        // Without a generated QR bitmap there is nothing to compose, so the save option does
        // nothing.
        if (bitmapQR == null) {
            return;
        }

        drawText(bitmapQR);

        //命名文件
        final String fileName = "qr" + System.currentTimeMillis();

        saveBitmapUtil.saveBitmap(bitmapSave, fileName, new SaveBitmapUtil.BitmapCallBack() {
            @Override
            public void saveBitmap(Bitmap bitmap, String path) {
                // The toast shows the location of the file that FileUtil.saveBitmap returns; if it
                // returns null, no toast appears.
                File file = FileUtil.saveBitmap(CodeCreateActivity.this, bitmapSave, fileName);
                if (file != null) {
                    ToastUtil.showToast("图片已保存至" + file.getAbsolutePath());
                }
            }
        });
    }

    /**
     * 分享二维码
     */
    private void shareMethod(String path) {

        // An empty path means no saved image exists yet, so the user is asked to save first.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("请先保存二维码");
            return;
        }
        ImageMessageContent cardMessageContent = new ImageMessageContent();
        cardMessageContent.setLocal(true);
        cardMessageContent.setPath(path);

        PlatformShare share = new PlatformShare();
        share.setLocalImage(false);
        share.setPlatformText("森邻邀请码");
        share.setPlatformUrlDes("森邻邀请码");
        share.setPlatformUrlTitle("森邻邀请码");
        share.setIsBitmap(true);
        share.setShareImage(true);
        // The 100x100 thumbnail is read back from the saved file at path, and the full bitmap
        // comes from the composed bitmapSave.
        if (bitmapSave != null) {
            share.setBitmapThumb(StartCameraUtil.getImageThumbnail(path, 100, 100));
            share.setBitmap(bitmapSave);
        }

        new ShareViewDialog().setPlatformShare(share).showFriendList(false).show(this);

    }

    /**
     * 保存图片后分享
     */
    private void shareSaveBitmap() {

        if (bitmapQR == null) {
            return;
        }

        drawText(bitmapQR);

        //命名文件
        final String fileName = "qr" + System.currentTimeMillis();
        saveBitmapUtil.saveBitmap(bitmapSave, fileName, new SaveBitmapUtil.BitmapCallBack() {
            @Override
            public void saveBitmap(Bitmap bitmap, String path) {
                File file = FileUtil.saveBitmap(CodeCreateActivity.this, bitmapSave, fileName);
                if (file != null) {
                    String imgPath = file.getAbsolutePath();
                    // Sharing starts only after the file has been written, because shareMethod
                    // needs a non-empty path.
                    shareMethod(imgPath);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields are set to null after recycling so that a late callback sees null instead of a
        // recycled bitmap.
        if (bitmapQR != null) {
            bitmapQR.recycle();
            bitmapQR = null;
        }

        if (bitmapSave != null) {
            bitmapSave.recycle();
            bitmapSave = null;
        }

        if (saveBitmapUtil != null) {
            saveBitmapUtil.onDestory();
        }
    }

    /**
     * 开始对话框
     */
    public void openDialog() {
        // Hides any open soft keyboard so it does not cover the bottom dialog.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        builder.addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                shareSaveBitmap();
            }
        }).addOption("保存图片", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                saveBitmap();
            }
        }).create().show();
    }


    @Override
    public BasePresenter initPresenter() {
        // Returns null because nothing in this class calls a presenter.
        return null;
    }
}
