/*
 * Shows a swipeable gallery of image URLs and lets the user save the image on screen. initViews
 * reads the URL list and start index from the launching intent's "urls" and "position" extras. It
 * builds one indicator dot per URL, then hands the list to ImgZoomAdapter on the ViewPager. Page
 * selection writes the shared pos field and repaints the dots, and pos later picks which URL
 * saveBitmap downloads. The more icon opens a bottom sheet whose only option checks connectivity,
 * shows a loading dialog and streams the image through RetrofitManager into SaveBitmapUtil;
 * onDestroy releases that helper.
 */
package com.fenvovio.common.g01_image_zoom.g01_01_image_zoom.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SaveBitmapUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.common.g01_image_zoom.g01_01_image_zoom.adapter.ImgZoomAdapter;
import com.fenvovio.common.g01_image_zoom.g01_01_image_zoom.mvp.ImageZoomActivityContract;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 图片查看
 */
public class ImageZoomActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ImageZoomActivityContract.View {
    /**
     * Created by createLoadingDialog and dismissed from each terminal callback of the download in
     * saveBitmap.
     */
    private Dialog mLoadingDialog;
    // 保存图片
    private SaveBitmapUtil saveBitmapUtil;
    //图片地址集合
    private ArrayList<String> urls;
    //图片适配器
    private ImgZoomAdapter imgZoomAdapter;
    //指标布局
    private LinearLayout llIndicator;
    //点击的位置
    private int pos;

    /**
     * 改变广告指示点
     */
    private void changeAdIndicator(int position) {
        // llIndicator has one child per URL because initIndictor added one dot each, so the loop
        // index is also the child index.
        int size = urls.size();
        llIndicator.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
        // Example: with 3 URLs a position of 4 maps to dot 1; urls must be non-empty here, since
        // the modulo divides by its size.
        int selec = position % size;// 显示的点，但是position可能会很大
        for (int i = 0; i < size; i++) {
            ImageView imv = (ImageView) llIndicator.getChildAt(i);
            if (selec == i) {
                imv.setImageResource(R.drawable.commen_indicator_art);// 选中
            } else {
                imv.setImageResource(R.drawable.commen_indicator_normal);// 默认
            }
        }
    }

    /**
     * 初始化指标
     */
    private void initIndictor() {
        // Must run after urls and pos are read from the intent, because both the dot count and the
        // first selected dot come from them.
        int size = urls.size();
        // A single image gets no visible dots; INVISIBLE keeps the row's space in the layout.
        llIndicator.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
        for (int i = 0; i < size; i++) {
            // Each dot gets its own params, sized ScreenUtils.dip2px(20) wide by dip2px(5) high.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.dip2px(20), ScreenUtils.dip2px(5));
            ImageView imv = new ImageView(this);
            // The dot matching the starting pos is drawn selected; for example pos 2 of 4
            // highlights the third dot.
            if (pos == i) {
                imv.setImageResource(R.drawable.commen_indicator_art);// 选中
            } else {
                imv.setImageResource(R.drawable.commen_indicator_normal);// 默认
            }
            llIndicator.addView(imv, params);
        }
    }

    //保存一张图片到本地
    private void saveBitmap() {
        // The helper is created on the first save and reused afterwards; onDestroy releases it
        // only if it was created.
        if (saveBitmapUtil == null) {
            saveBitmapUtil = SaveBitmapUtil.init(this);
        }
        // Nothing is saved when the list is empty or the URL at pos is null or empty; pos is the
        // last selected page, or the intent's start index.
        if (!urls.isEmpty() && urls.size() >= 1 && urls.get(pos) != null && !urls.get(pos).isEmpty()) {
            String url = urls.get(pos);
            // The loading dialog is shown before the request so it stays up for the whole
            // download.
            createLoadingDialog("\u6b63\u5728\u4fdd\u5b58");
            //需要在IO线程的请求网络操作
            RetrofitManager.getApiService().downloadImg(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new DisposableObserver<ResponseBody>() {
                        // Runs after onNext, which has already dismissed the dialog once.
                        @Override
                        public void onComplete() {
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only shows the failure toast and closes the dialog;
                            // nothing is retried.
                            ToastUtil.showToast("\u4fdd\u5b58\u5931\u8d25");
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // The body is read as a stream and passed straight to SaveBitmapUtil
                            // with the name argument "tt" and true.
                            InputStream is = responseBody.byteStream();
                            if (is == null) {
                                ToastUtil.showToast("\u4fdd\u5b58\u5931\u8d25");
                            } else {
                                //图片保存
                                saveBitmapUtil.saveBitmap(is, "tt", true);
                            }
                            // Dismissed here as well as in onComplete, so the dialog closes as
                            // soon as the single body has been handled.
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void createLoadingDialog(String str) {
        // Inflates the loading layout and sets its tip text on each call, but only while
        // mLoadingDialog is null is the dialog built around that layout and shown; afterwards the
        // same instance is kept.
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        tipTextView.setText(str);
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.MyDialog);
            // Neither back nor outside touches close it, so it goes away only through the dismiss
            // calls in saveBitmap's observer.
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mLoadingDialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g01_01_image_zoom;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        llIndicator = (LinearLayout) findViewById(R.id.llIndicator);
        ViewPager vpImage = (ViewPager) findViewById(R.id.vpImage);
        //更多图标
        ImageView imgMore = (ImageView) findViewById(R.id.imgMore);
        //监听图片滑动事件
        vpImage.addOnPageChangeListener(this);
        imgMore.setOnClickListener(this);
        // Both extras come from the launching intent; position defaults to 0 when absent.
        urls = getIntent().getStringArrayListExtra("urls");
        pos = getIntent().getIntExtra("position", 0);
        //初始化指标
        initIndictor();
        // The adapter is set after the dots exist, and setCurrentItem runs after setAdapter so the
        // pager can jump to the tapped image.
        imgZoomAdapter = new ImgZoomAdapter(this, urls);
        //设置适配器
        vpImage.setAdapter(imgZoomAdapter);
        vpImage.setCurrentItem(pos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps pos in step with the visible page, so saveBitmap downloads the image the user is
        // looking at.
        pos = position;
        changeAdIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Returns early when MultiClickUtil reports a repeated tap, so rapid clicks do not open
        // several sheets.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (v.getId() == R.id.imgMore) {
            // The sheet has one black option; choosing it checks the network first and only then
            // calls saveBitmap.
            new BottomDialog.Builder(this)
                    // 创建按钮
                    .addOption("\u4fdd\u5b58\u56fe\u7247", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            // Connectivity is checked with the application context; when offline a
                            // toast is shown and no request is made.
                            if (!NetUtils.isConnected(ImageZoomActivity.this.getApplicationContext())) {
                                ToastUtil.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                                return;
                            }
                            saveBitmap();
                        }
                    })
                    .create().show();
        }
    }

    @Override
    protected void onDestroy() {
        // SaveBitmapUtil.onDestory is called only when a save created the helper during this
        // activity's life.
        super.onDestroy();
        if (saveBitmapUtil != null) {
            saveBitmapUtil.onDestory();
        }
    }
}
