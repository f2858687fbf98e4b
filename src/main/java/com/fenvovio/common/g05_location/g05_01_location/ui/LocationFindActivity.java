/*
 * Screen that lets the user pick a map location and return it, or just display one passed in. The
 * presenter drives positioning and the map, then calls finishLocation with nearby points. Those
 * points fill the list and set the lat, lng and poi fields, and tapping a row overwrites them. The
 * confirm button in the title bar stays disabled until a result or a positioning failure arrives.
 * Pressing it takes a map screenshot, saves it on a worker thread and returns position,
 * description and image path through setResult, while the search bar opens a tip search whose
 * result moves the map.
 */
package com.fenvovio.common.g05_location.g05_01_location.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RecycleViewDivider;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.adapter.LocationFindAdapter;
import com.fenvovio.common.g05_location.g05_01_location.bean.PoiBean;
import com.fenvovio.common.g05_location.g05_01_location.mvp.ILocationFindView;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.common.g05_location.g05_02_search.ui.InputTipsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class LocationFindActivity extends BaseActivity implements ILocationFindView {

    private static final String TAG = "LocationFindActivity";

    private LocationFindPresenter mPresenter;

    private TitleBarView titleBar;
    public MapView mapView;
    private RelativeLayout searchLayout;
    private RecyclerView recyclerView;
    private TextView mRightBar;

    private String title = "";   //从以前页面传过来的标题
    /**
     * Selects one of the two public modes below; any other value runs neither mode branch in
     * initUI, so only the map is set up.
     */
    private String mType = "";   //判断是选择位置/搜索附近地点还是展示位置
    public static final String ACTIVITY_LOCATION_LIST = "activity_locationList";   //选择位置
    public static final String ACTIVITY_LOCATION_SHOW = "activity_locationShow";   //展示位置

    /**
     * Starts at 0 because finishLocation treats the first returned point as already selected.
     */
    private int mPosition = 0;  //选中Item在list中的下标
    /**
     * Both stay 0 until a point is chosen or passed in; returnRes treats lat and lng both being 0
     * as having no position.
     */
    private double lat = 0;   //保存选中的位置信息
    private double lng = 0;
    /**
     * Holds "street_poiName", e.g. street "Main Rd" and name "Park" give "Main Rd_Park".
     */
    private String poi = "";

    /**
     * Inside this class it hides Activity.RESULT_OK, so returnRes sets result code 0x201 and
     * callers must compare against this constant, not the platform one.
     */
    public static final int RESULT_OK = 0x201;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g05_01_location_find;
    }

    @Override
    public void initViews(Bundle savedInitState) {
        mPresenter = new LocationFindPresenter(this);
        initUI(savedInitState);
    }

    /**
     * 初始化控件
     */
    private void initUI(Bundle savedInitState) {
        // Missing extras fall back to the default title and to pick mode.
        title = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        if (title == null) title = "位置选择";
        if (mType == null) mType = ACTIVITY_LOCATION_LIST;

        titleBar = findViewById(R.id.toolbar_location_find);
        mapView = findViewById(R.id.mapview_location_find);
        searchLayout = findViewById(R.id.layout_location_find);
        recyclerView = findViewById(R.id.rv_location_find);

        // The MapView needs onCreate with the saved state before the presenter uses it; the
        // lifecycle overrides below forward its other callbacks.
        mapView.onCreate(savedInitState);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewDivider(this));

        titleBar.setStatusAlpha(100);
        titleBar.setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainText(title)
                .setLeftTextDrawable(R.drawable.im_conversation_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("确定")
                .setRightTextBackgroundResource(R.drawable.im_btn_selector);
        // Must run before the mode branches, since show mode hides mRightBar and later callbacks
        // enable it.
        initRightBar();
        mPresenter.initLocationInfo(mapView);

        if (mType.equals(ACTIVITY_LOCATION_LIST)) {
            mPresenter.startLoc();
        }

        // In show mode the map fills the screen, and the list, search bar and confirm button are
        // hidden. The point comes from the extras lat, lng and des, with 0.0 as the default.
        if (mType.equals(ACTIVITY_LOCATION_SHOW)) {
            recyclerView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mapView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            mapView.setLayoutParams(params);

            lat = getIntent().getDoubleExtra("lat", 0.0);
            lng = getIntent().getDoubleExtra("lng", 0.0);
            poi = getIntent().getStringExtra("des");
            mRightBar.setVisibility(View.GONE);
            mPresenter.showLatLng(lat, lng, poi);
        }
    }

    private void initRightBar() {
        // Takes the right text set above as the first child of the title bar's right-side
        // container; the cast assumes that child is a TextView.
        View content = titleBar.getLinearLayout(Gravity.RIGHT).getChildAt(0);
        mRightBar = (TextView) content;
        LinearLayout.LayoutParams mRightBarLayoutParams = (LinearLayout.LayoutParams) mRightBar.getLayoutParams();

        mRightBarLayoutParams.weight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mRightBarLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        mRightBar.setLayoutParams(mRightBarLayoutParams);
        // Stays disabled until finishLocation runs or error reports a positioning failure, so no
        // screenshot starts before a location attempt ends.
        mRightBar.setEnabled(false);
        mRightBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mRightBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                screenShort();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x100 matches the request code used in search(); the result carries lat and lng extras,
        // and a missing one reads as 0.0.
        if (requestCode == 0x100 && resultCode == Activity.RESULT_OK) {
            // Presenter map state is set up again before the camera moves to the chosen point.
            mPresenter.initLocationInfo(mapView);
            mPresenter.moveMapToLocalPlace(new LatLng(data.getDoubleExtra("lat", 0.0), data.getDoubleExtra("lng", 0.0)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mPresenter.destory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void finishLocation(final List<PoiBean> poiList) {

        // With no points the user is warned but can still confirm, which makes returnRes return
        // its fixed fallback position.
        if (poiList == null || poiList.isEmpty()) {
            error("获取位置信息失败");
            mRightBar.setEnabled(true);
            return;
        }
        // The first point is preselected, matching mPosition's initial 0.
        lat = poiList.get(0).getLatLng().latitude;
        lng = poiList.get(0).getLatLng().longitude;
        poi = poiList.get(0).getStreet() + "_" + poiList.get(0).getPoiName();
        mRightBar.setEnabled(true);

        final LocationFindAdapter adapter = new LocationFindAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setPoiBeanList(poiList);
        adapter.setOnItemClickListener(new LocationFindAdapter.OnItemClick() {
            @Override
            public void click(List<PoiBean> list, int position) {
                // The old highlight is cleared through the stored index before the new one is set.
                // Both rows are redrawn, and then mPosition is updated. E.g. tapping row 3 while
                // row 0 is selected unselects 0, selects 3, refreshes both and stores 3.
                list.get(mPosition).setSelect(false);
                list.get(position).setSelect(true);
                lat = list.get(position).getLatLng().latitude;
                lng = list.get(position).getLatLng().longitude;
                poi = list.get(position).getStreet() + "_" + list.get(position).getPoiName();
                adapter.notifyItemChanged(mPosition);
                adapter.notifyItemChanged(position);
                mPosition = position;
            }
        });
    }

    /**
     * 对地图截屏，保存后返回位置信息
     */
    private void screenShort() {
        // The screenshot arrives in a listener, and the file writing is handed to ThreadManager.
        AMap map = mPresenter.mMap;
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(final Bitmap bitmap) {
                ThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap ends silently, with no result and no toast, so the screen
                        // stays open.
                        if (bitmap == null) {
                            return;
                        }
                        // The name is the current time in milliseconds, so each confirm writes a
                        // new file under devoteIMCapture/message on external storage.
                        File file = new File(Environment.getExternalStorageDirectory(), "/devoteIMCapture/message/" + System.currentTimeMillis() + ".jpg");
                        File phoneFile = new File(Environment.getExternalStorageDirectory(), "/devoteIMCapture/message/.nomedia");
                        if (!phoneFile.getParentFile().exists()) {
                            file.getParentFile().mkdir();
                            if (!phoneFile.exists()) {
                                phoneFile.mkdir();
                            }
                        }
                        // mkdirs creates every missing parent so the output stream can open.
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                            fos.flush();
                            fos.close();
                            // This is reached from the worker thread, so setResult and finish run
                            // from there. A write exception is reported like a failed compress, and
                            // the screen then stays open.
                            returnRes(b, file.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            returnRes(false, file.getPath());
                        }
                    }
                });
            }
        });
    }

    private void returnRes(boolean b, String path) {
        if (b) {
            // If no position was ever set, fixed coordinates and a description are returned
            // instead, with a toast. E.g. after an empty finishLocation, confirming returns the
            // values below.
            if (lat == 0 && lng == 0) {
                lat = 34.232275;
                lng = 108.891491;
                poi = "某某省某某市示例路1号_示例园区A座";
                error("返回了系统默认位置信息");
            }
            // Extras lat, lng, des and thumb mirror the names this screen reads in show mode, plus
            // the image path.
            Intent i = new Intent();
            i.putExtra("lat", lat);
            i.putExtra("lng", lng);
            i.putExtra("des", poi);
            i.putExtra("thumb", path);
            setResult(RESULT_OK, i);
            finish();
        } else {
            ToastUtil.showToast("获取信息失败");
        }
    }

    /**
     * Opens InputTipsActivity with request code 0x100, which is handled in onActivityResult. On
     * API 21 and up the search bar is passed as the shared element of a scene transition.
     */
    public void search(View v) {
        Intent i = new Intent();
        i.setClass(this, InputTipsActivity.class);
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, searchLayout, "");
            ActivityCompat.startActivityForResult(this, i, 0x100, options.toBundle());
        } else {
            startActivityForResult(i, 0x100);
        }

    }

    @Override
    public void showProgress() {
        createLoadingDialog("定位中...");
    }

    @Override
    public void finishProgress() {
        finishDialog();
    }

    @Override
    public void error(String msg) {
        // Only messages containing 定位失败 re-enable confirm here; other errors leave the button as
        // it was.
        if (msg.contains("定位失败")) {
            mRightBar.setEnabled(true);
        }
        ToastUtil.showToast(msg);
    }
}
