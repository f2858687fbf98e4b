/*
 * Shows a merchant receipt QR code. On creation it sets up the title bar and finds the image and
 * caption views. Only when the network is connected does it ask ShopCodePresenter for the code
 * string. The success callback encodes that string as a QR bitmap and shows it with a caption,
 * while a failure shows a toast. The title bar's right button opens a bottom sheet whose save
 * option places the QR under a title band in bitmapSave and writes the result to a file. bitmapQR
 * and bitmapSave are shared by rendering, composing, saving and sharing, and onDestroy recycles
 * both.
 */
package com.fenvovio.neighborhoodlife.a12_shop_code.ui;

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
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.FileUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.ZxingUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.util.message.ImageMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a12_shop_code.bean.QRCodeBean;
import com.fenvovio.neighborhoodlife.a12_shop_code.mvp.ShopCodeContract;
import com.fenvovio.neighborhoodlife.a12_shop_code.mvp.ShopCodePresenter;
import com.fenvovio.neighborhoodlife.utils.SaveBitmapUtil;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.PlatformShare;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.io.File;

public class ShopCodeActivity extends BaseMvpActivity<ShopCodePresenter> implements ShopCodeContract.ShopCodeView {

    protected int type = 0;
    private TitleBarView titleBar_shop_code;
    private ImageView iv_qr_code;
    private TextView tv_code_num;
    private SaveBitmapUtil saveBitmapUtil;
    /**
     * Stays null until a successful response is encoded. Saving and sharing both return early
     * while it is null.
     */
    private Bitmap bitmapQR = null;
    /**
     * Rebuilt from bitmapQR by drawText before every save or share. It holds the image that is
     * written to disk and shared.
     */
    private Bitmap bitmapSave = null;

    @Override
    public int getLayoutId() {
        return  R.layout.neighborhoodlife_activity_a12_shop_code;
    }

    @Override
    public ShopCodePresenter initPresenter() {
        return  new ShopCodePresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The views must be looked up before initData starts the request, because the callbacks
        // write into iv_qr_code and tv_code_num.
        initTitleBar();
        initUI();
        initData();
    }



    private void initTitleBar(){
        titleBar_shop_code = findViewById(R.id.titleBar_shop_code);
        // When the layout has no such title bar, the status and title setup is skipped entirely.
        if (titleBar_shop_code == null) return;
        type = titleBar_shop_code.getStatusBarModeType();
        if(type <= 0 ){
            // 0x66 out of 0xFF is an alpha of about 40%, used when the title bar reports a mode of
            // zero or below.
            titleBar_shop_code.setStatusAlpha(0x66);
        }
        titleBar_shop_code.setTitleMainText("商家收款码")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        AppManager.getAppManager().finishActivity(ShopCodeActivity.class);
                    }
                })
                .setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //更多的dialog
                       openDialog();
                    }
                });
    }

    private void initUI(){
        iv_qr_code = findViewById(R.id.iv_qr_code);
        tv_code_num = findViewById(R.id.tv_code_num);
    }

    private void initData(){
        // saveBitmapUtil is created before the network check so that onDestroy can release it even
        // when no request is made.
        saveBitmapUtil = SaveBitmapUtil.init(this);
        if (!NetUtils.isConnected(ShopCodeActivity.this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // The presenter shows progress and answers through createReMoneyQRcode or
        // createReMoneyQRcodeError below.
        mPresenter.createReMoneyQRcode();

    }

    /**
     * 获取二维码成功
     * @param data
     */
    @Override
    public void createReMoneyQRcode(QRCodeBean data) {

        // With a null bean, both the image and the caption stay empty.
        if (data == null) {
            return;
        }

        String code = data.getQRcodeStr();

        try {
            // If encoding throws, the exception is only printed, and the caption below is still
            // set from the raw string.
            bitmapQR = ZxingUtil.createQRCode(code, BarcodeFormat.QR_CODE);
            if (bitmapQR != null) {
                iv_qr_code.setImageBitmap(bitmapQR);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        tv_code_num.setText("编码：" + code);

    }

    @Override
    public void createReMoneyQRcodeError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling releases the pixel memory. The fields are set to null so that no later code
        // uses a recycled bitmap.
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
     * Builds bitmapSave as a canvas 40px wider and 100px taller than the QR. The QR is drawn at
     * (20, 100), which leaves 20px on each side and a 100px band on top for the title. The text is
     * centred in that band. For example, with a 500px-wide QR and text 90px wide, textX = (540 -
     * 90) / 2 = 225. With fontHeight 60 and fontMetrics.bottom 12, the baseline is textY = 100 -
     * 20 - 12 = 68.
     */
    private void drawText(Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtils.sp2px(this, 18));  // 字体大小
        paint.setColor(0xff000000);          // 采用默认的颜色
        paint.setAntiAlias(true);            // 设置抗锯齿，防止字迹模糊
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        String text = "商家收款码";
        float textWidth = paint.measureText(text);
        float textX = (bitmap.getWidth() + 2 * 20 - textWidth) / 2;
        float textY = 2 * 50 - (100 - fontHeight) / 2 - fontMetrics.bottom;

        // RGB_565 has no alpha channel, so the white fill below is what gives the margins and band
        // their colour.
        bitmapSave = Bitmap.createBitmap(bitmap.getWidth() + 2 * 20, bitmap.getHeight() + 2 * 50,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapSave);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, textX, textY, paint);
        canvas.drawBitmap(bitmap, 20, 2 * 50, paint);
    }

    /**
     * 保存二维码
     */
    private void saveBitmap() {
        if (bitmapQR == null) {
            return;
        }
        drawText(bitmapQR);

        // A millisecond timestamp gives each save a different file name.
        final String fileName = "qr" + System.currentTimeMillis();
        saveBitmapUtil.saveBitmap(bitmapSave, fileName,
                new SaveBitmapUtil.BitmapCallBack() {
                    @Override
                    public void saveBitmap(Bitmap bitmap, final String name) {
                        // The callback ignores its own arguments. It writes bitmapSave under the
                        // outer fileName and shows a toast only when a file is returned.
                        File file = FileUtil.saveBitmap(ShopCodeActivity.this,
                                bitmapSave, fileName);
                        if (file != null) {
                            ToastUtil.showToast("图片已保存至" + file.getAbsolutePath());
                        }
                    }
                });
    }

    /**
     * 分享保存的图
     */
    private void shareSaveBitmap() {
        if (bitmapQR == null) {
            return;
        }
        // Recomposes bitmapSave from the current QR so that the shared image matches what is on
        // screen.
        drawText(bitmapQR);

        final String fileName = "qr" + System.currentTimeMillis();
        saveBitmapUtil.saveBitmap(bitmapSave, fileName,
                new SaveBitmapUtil.BitmapCallBack() {
                    @Override
                    public void saveBitmap(Bitmap bitmap, final String name) {
                        File file = FileUtil.saveBitmap(ShopCodeActivity.this,
                                bitmapSave, fileName);
                        if (file != null) {
                            String path = file.getAbsolutePath();
                            // Sharing happens only after the file has been written, because the
                            // thumbnail is read back from that path.
                            shareMethod(path);
                        }
                    }
                });
    }

    /**
     * 分享测试
     */
    private void shareMethod(String path) {

        // A null or empty path stops the share and asks the user to save the code first.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("请先保存二维码");
            return;
        }
        ImageMessageContent fileMessageContent = new ImageMessageContent();
        fileMessageContent.setLocal(true);
        fileMessageContent.setPath(path);
        PlatformShare platformShare = new PlatformShare();
        platformShare.setLocalImage(false);
        platformShare.setPlatformText("示例商铺付款码");
        platformShare.setPlatformUrlDes("示例商铺付款码");
        platformShare.setPlatformUrlTitle("示例商铺付款码");

        platformShare.setIsBitmap(true);
        platformShare.setShareImage(true);
        // The thumbnail comes from the saved file at path and the full image from bitmapSave. Both
        // are left unset when bitmapSave is null.
        if (bitmapSave != null) {
            platformShare.setBitmapThumb(StartCameraUtil.getImageThumbnail(path, 150, 150));
            platformShare.setBitmap(bitmapSave);
        }
        new ShareViewDialog()
                .setPlatformShare(platformShare)
                .showFriendList(false)
                .show(this);
    }


    /**
     * 打开底部弹框
     */
    public void openDialog(){

        // The keyboard is hidden first so that it does not cover the bottom sheet.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());

        // The sheet offers a single option, which composes and saves the QR image.
        new BottomDialog.Builder(this)
                .addOption("保存图片", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        //保存图片
                        saveBitmap();
                    }
                })

                .create().show();
    }

}
