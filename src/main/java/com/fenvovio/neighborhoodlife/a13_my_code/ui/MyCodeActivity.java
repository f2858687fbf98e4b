/*
 * Shows a QR code from the server together with the avatar, rank icon, nickname and state text
 * from the same response, and lets the user save it as a picture. On creation it binds the title
 * bar and views, then asks the presenter for the data when the network is up. The success callback
 * encodes the code string with ZXing into bitmapQR. Saving and sharing both pass through drawText,
 * which builds bitmapSave by placing a caption above bitmapQR, then hand that bitmap to
 * SaveBitmapUtil and FileUtil. onDestroy recycles both bitmaps and releases the save helper.
 */
package com.fenvovio.neighborhoodlife.a13_my_code.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.FileUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.ZxingUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.util.message.ImageMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a13_my_code.bean.MyCodeBean;
import com.fenvovio.neighborhoodlife.a13_my_code.mvp.MyCodeContract;
import com.fenvovio.neighborhoodlife.a13_my_code.mvp.MyCodePresenter;
import com.fenvovio.neighborhoodlife.utils.SaveBitmapUtil;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.PlatformShare;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.io.File;

/**
 * @Description: 我的二维码
 */
public class MyCodeActivity extends BaseMvpActivity<MyCodePresenter> implements MyCodeContract.MyCodeView {

    private TitleBarView titleBar_my_code;// 标题栏
    /**
     * Read from the title bar in initTitleBar; a value of zero or below turns on the translucent
     * status bar setting.
     */
    protected int type = 0;// 状态栏模式

    private ImageView iv_qr_code;// 二维码
    private TextView tv_code_num;// 编码

    private RoundedImageView iv_head;// 头像
    private ImageView iv_level;// 等级
    private TextView tv_nickname;// 昵称
    private TextView tv_state;// 状态

    private SaveBitmapUtil saveBitmapUtil;// 保存图片工具类

    /**
     * Set only by the success callback, so it is null until a code has been encoded; the save and
     * share paths return early while it is null.
     */
    private Bitmap bitmapQR = null;// 二维码图片
    /**
     * Replaced by every drawText call with an image built from bitmapQR, so it is null until the
     * first save or share.
     */
    private Bitmap bitmapSave = null;// 保存图片

    /**
     * 描述文字
     */
    private void drawText(Bitmap bmpQR) {
        // Builds the saved image: a new bitmap 40px wider and 100px taller than the QR, a white
        // fill, the caption centred in the top 100px band, and the QR drawn at (20, 100), leaving
        // 20px at the left and right and no margin below.
        Paint paintTxt = new Paint();
        paintTxt.setTextSize(ScreenUtils.sp2px(this, 18));
        paintTxt.setTextSize((float) 0xff000000);
        //抗锯齿
        paintTxt.setAntiAlias(true);
        //打印文字需要的高
        Paint.FontMetrics fontMetrics = paintTxt.getFontMetrics();
        float heightFontTxt = fontMetrics.bottom - fontMetrics.top;
        //打印文字需要的宽
        float widthTxt = paintTxt.measureText("我的二维码");

        // Centres the caption across the output width; e.g. a 400px QR gives a 440px canvas, and a
        // 90px-wide caption starts at (440 - 90) / 2 = 175.
        float xPos = ((bmpQR.getWidth() + 40) - widthTxt) / 2;
        // Baseline that vertically centres the text's top-to-bottom box inside the 100px band:
        // with a text height of 24 and a bottom of 5 it is 100 - 38 - 5 = 57.
        float yPos = 100f - (100f - heightFontTxt) / 2 - fontMetrics.bottom;

        // RGB_565 has no alpha channel, so the white drawColor below supplies the background.
        bitmapSave = Bitmap.createBitmap(
                bmpQR.getWidth() + 40,
                bmpQR.getHeight() + 100,
                Bitmap.Config.RGB_565);
        Canvas cvString = new Canvas(bitmapSave);
        cvString.drawColor(Color.WHITE);
        cvString.drawText("我的二维码", xPos, yPos, paintTxt);
        // The QR's top-left corner sits at x 20, y 100, just under the caption band.
        cvString.drawBitmap(bmpQR, 20, 100, paintTxt);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a13_my_code;
    }

    /**
     * The views must be bound before initData, because the request it starts ends in
     * createMyQRcode, which writes to them.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();// 初始化标题栏
        initUI();// 初始化根View
        initData();// 初始化数据
    }

    private void initUI() {
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);// 二维码
        tv_code_num = (TextView) findViewById(R.id.tv_code_num);// 编码

        iv_head = (RoundedImageView) findViewById(R.id.iv_head);// 头像
        iv_level = (ImageView) findViewById(R.id.iv_level);// 等级
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);// 昵称
        tv_state = (TextView) findViewById(R.id.tv_state);// 状态
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Created before the network check so the helper exists even offline; onDestroy still
        // null-checks it.
        saveBitmapUtil = SaveBitmapUtil.init(this);

        // When offline only a toast is shown and no request is made, so bitmapQR stays null and
        // the save option does nothing.
        if(!NetUtils.isConnected(this)){
            ToastUtil.showToast("网络不可用");
            return;
        }

        // 请求我的二维码
        mPresenter.createMyQRcode();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar_my_code = (TitleBarView)findViewById(R.id.titleBar_my_code);
        // Without the title bar in the layout the rest of the setup is skipped, which leaves the
        // more button, and so the save dialog, unwired.
        if(titleBar_my_code == null){
            return;
        }
        type = titleBar_my_code.getStatusBarModeType();
        if(type<=0){
            // 设置状态栏底色为半透明
            titleBar_my_code.setStatusAlpha(102);
        }
        // 设置标题栏
        titleBar_my_code
                .setTitleMainText("我的二维码")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {// 返回键监听
                    @Override
                    public void onClick(View v) {
                        // Closes this screen by class through AppManager's activity stack.
                        AppManager.getAppManager().finishActivity(MyCodeActivity.class);
                    }
                })
                .setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2)// 右边按钮
                .setOnRightTextClickListener(new View.OnClickListener() {// 保存图片
                    @Override
                    public void onClick(View v) {
                        openDialog();// 打开dialog
                    }
                });
    }

    /**
     * 保存图片到本地
     */
    private void saveBitmap() {
        // Nothing to save until the success callback has encoded a code into bitmapQR.
        if (bitmapQR == null) {
            return;
        }
        drawText(bitmapQR);
        // The millisecond timestamp gives saves made at different moments distinct names.
        final String fileName = "qr" + System.currentTimeMillis();
        // 保存图片
        saveBitmapUtil.saveBitmap(
                bitmapSave,
                fileName,
                new SaveBitmapUtil.BitmapCallBack() {
                    @Override
                    public void saveBitmap(Bitmap bitmap, String savePath) {
                        // The callback's bitmap and savePath are not used here; the path in the
                        // toast comes from FileUtil writing the field bitmapSave under the same
                        // name, and the toast appears only when FileUtil returns a file.
                        File file = FileUtil.saveBitmap(
                                MyCodeActivity.this,
                                bitmapSave,
                                fileName);
                        if (file != null) {
                            ToastUtil.showToast("图片已保存至"+file.getAbsolutePath());
                        }
                    }
                });
    }

    /**
     * 保存同时分享
     */
    private void shareSaveBitmap() {
        // Same guard and image building as saveBitmap; the difference is that the written file's
        // path goes to shareMethod instead of a toast.
        if (bitmapQR == null) {
            return;
        }
        drawText(bitmapQR);

        final String fileName = "qr" + System.currentTimeMillis();
        // 保存bitmap图片
        saveBitmapUtil.saveBitmap(
                bitmapSave,
                fileName,
                new SaveBitmapUtil.BitmapCallBack() {
                    @Override
                    public void saveBitmap(Bitmap bitmap, String savePath) {
                        File file = FileUtil.saveBitmap(
                                MyCodeActivity.this,
                                bitmapSave,
                                fileName);
                        // When FileUtil returns no file, nothing is shared and no message is
                        // shown.
                        if (file != null) {
                            String absolutePath = file.getAbsolutePath();
                            shareMethod(absolutePath);
                        }
                    }
                });
    }

    /**
     * 分享
     * @param imgPath 传入想要分享的手机本地图片地址,例如:/storage/emulated/0/123.png
     */
    private void shareMethod(String imgPath) {
        // A null or empty path stops here with a prompt to save the code first.
        if(TextUtils.isEmpty(imgPath)){
            ToastUtil.showToast("请先保存二维码");
            return;
        }
        // 将图片封装成ImageMessageContent
        ImageMessageContent sendImage = new ImageMessageContent();
        sendImage.setLocal(true);// 设置为本地图片
        sendImage.setPath(imgPath);// 设置传入图片的手机本地地址

        // 封装分享对象信息
        PlatformShare platformShare = new PlatformShare();
        platformShare.setLocalImage(false);
        // 设置分享文字
        platformShare.setPlatformText("邻里公社我的二维码");
        // 设置描述
        platformShare.setPlatformUrlDes("邻里公社我的二维码");
        // 设置标题
        platformShare.setPlatformUrlTitle("邻里公社我的二维码");
        // 设置分享的类型为图片
        platformShare.setIsBitmap(true);

        // 设置为图片分享
        platformShare.setShareImage(true);
        // The thumbnail and the full bitmap are attached only when bitmapSave exists; the
        // thumbnail is read back from the file at imgPath at 150 by 150.
        if (bitmapSave != null) {
            // 获取手机图片缩略图
            Bitmap bitmapThumb = StartCameraUtil.getImageThumbnail(imgPath, 150, 150);
            platformShare.setBitmapThumb(bitmapThumb);
            platformShare.setBitmap(bitmapSave);
        }
        // 分享弹窗
        new ShareViewDialog()
                .setPlatformShare(platformShare)
                .showFriendList(false)
                .show(this);
    }

    @Override
    public MyCodePresenter initPresenter() {
        return new MyCodePresenter();
    }

    /**
     * 请求我的二维码 成功回调
     * @param myCodeBean myCodeBean
     */
    @Override
    public void createMyQRcode(MyCodeBean myCodeBean) {
        // A null bean leaves every view as the layout set it.
        if(myCodeBean == null){
            return;
        }
        String qrcode = myCodeBean.getQRcodeStr();
        // If encoding throws, the stack trace is printed, bitmapQR keeps its earlier value and the
        // code number text is still set below.
        try {
            // 创建二维码
            bitmapQR = ZxingUtil.createQRCode(
                    qrcode,
                    BarcodeFormat.QR_CODE);
            // The image view is updated only when ZxingUtil returns a bitmap.
            if(bitmapQR!=null){
                iv_qr_code.setImageBitmap(bitmapQR);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        tv_code_num.setText("编码："+qrcode);

        // 加载头像
        ImageLoader.loadImageView(this,AppConfig.SERVER_RESOURCE_URL+myCodeBean.getAvatarUri(),iv_head);
        // 等级
        iv_level.setImageResource(RankUtils.getInstance().getImage(myCodeBean.getRank()));
        // 设置昵称
        tv_nickname.setText(myCodeBean.getNickName());
        // 状态
        int isApprove = myCodeBean.getIsApprove();
        // Only for approval values 4, 5 and 9 is the state text replaced by the estate name in
        // grey with its drawables removed; for any other value the layout's text, colour and icons
        // stay.
        if(isApprove == 4 || isApprove == 5 || isApprove == 9){
            tv_state.setText(myCodeBean.getEstateName());
            tv_state.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
            tv_state.setCompoundDrawables(null,null,null,null);
        }
    }

    /**
     * 请求我的二维码 失败回调
     * @param errCode
     * @param errTips
     */
    @Override
    public void createMyQRcodeError(int errCode, String errTips) {
        // The message comes from the ApiException by way of the presenter and is shown as it is.
        ToastUtil.showToast(errTips);
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the pixel memory of both bitmaps, and nulling them makes the null checks
        // in the save paths return early.
        super.onDestroy();
        if (bitmapQR != null) {
            bitmapQR.recycle();
            bitmapQR = null;
        }
        if (bitmapSave != null) {
            bitmapSave.recycle();
            bitmapSave = null;
        }
        if (saveBitmapUtil != null) {
            // Releases the save helper created in initData.
            saveBitmapUtil.onDestory();
        }
    }

    //使用bottomDialog
    public void openDialog(){
        // Hides any open soft keyboard before the bottom sheet appears.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        // The sheet offers a single option, which runs saveBitmap.
        BottomDialog dialog = new BottomDialog.Builder(this)
                .addOption("保存图片", Color.parseColor("#000000"), new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        saveBitmap();// 保存图片
                    }
                })
                .create();
        dialog.show();
    }

}
