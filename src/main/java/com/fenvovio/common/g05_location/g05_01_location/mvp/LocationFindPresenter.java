/*
 * Finds the device position with the AMap location client and turns it into a list of nearby
 * places for a screen, or hands the raw fix to a callback. In map mode the caller runs
 * initLocationInfo with its MapView and then startLoc, which asks for permissions and, once
 * granted, starts continuous high-accuracy location. The first good fix drops a pin at the view's
 * centre, zooms in, and reverse-geocodes that point; each later camera stop geocodes the new
 * centre. Results go to the host Activity only when it is a LocationFindActivity. In location-only
 * mode, getLocation builds an offscreen map and delivers fixes to a LocationCallBack instead.
 */
package com.fenvovio.common.g05_location.g05_01_location.mvp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.common.g05_location.g05_01_location.bean.PoiBean;
import com.fenvovio.common.g05_location.g05_01_location.ui.LocationFindActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the map's location source, the geocoder listener, the location client listener and the
 * camera listener, so every callback lands on the same shared fields.
 */
public class LocationFindPresenter implements
        LocationSource,
        GeocodeSearch.OnGeocodeSearchListener,
        AMapLocationListener,
        AMap.OnCameraChangeListener {

    private static final String TAG = "LocationFindPresenter";
    /**
     * Supplied by the map through activate and cleared in deactivate; receiving a fix here lets
     * the map draw the my-location layer.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch mGeocodeSearch;
    public AMap mMap;
    /**
     * Either the screen's own MapView or the offscreen one built in initLocationInfo for
     * location-only use.
     */
    private MapView mapView;
    /**
     * Holds the most recently added marker; addLocatedMarker and showLatLng both overwrite it.
     */
    private Marker mMarker;
    private BitmapDescriptor mBitmapDesc;
    /**
     * When true, the client is stopped after the first fix is passed to mLocationCallBack.
     */
    private boolean mOnlyLoc = false;
    /**
     * When non-null, onLocationChanged hands every fix to it and skips all map and screen
     * handling.
     */
    private LocationCallBack mLocationCallBack;

    private WithCallBackPermissionUtil mPermissionUtil;
    private static final int REQUEST_CODE_PERMISSIONS = 1000;

    /**
     * Weak so the presenter does not keep the Activity alive; destory clears and nulls it.
     */
    private WeakReference<Activity> act;

    public LocationFindPresenter(Activity activity) {
        this.act = new WeakReference<>(activity);
    }

    /**
     * setPositionByPixels pins the marker to the view's centre pixel, e.g. (540, 960) on a
     * 1080x1920 view, so it stays centred while the map pans underneath.
     */
    private void addLocatedMarker(LatLng latLng) {
        mBitmapDesc = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(mBitmapDesc);
        mMarker = mMap.addMarker(options);
        mMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
    }



    /**
     * Requests storage plus coarse and fine location; a refusal reports (false, null) to the
     * callback if one is set, and a grant starts the client via setLocParams. The helper is kept
     * so destory can release it.
     */
    private void requestPermission(){
        Activity activity = this.act.get();
        @SuppressLint("InlinedApi") String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};

        mPermissionUtil = WithCallBackPermissionUtil.init()
                .setTagActivity(activity)
                .setPermissions(permission)
                .setReRequestDesc("需要SD卡权限方便下次加载数据节省流量，需要地图权限显示您与商家之间的距离")
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void failer(@NonNull String... grantedPermission) {
                        if(mLocationCallBack!=null){
                            mLocationCallBack.getLocation(false,null);
                        }
                    }

                    @Override
                    public void next() {
                        setLocParams();
                    }
                });
    }
    /**
     * Builds a new client each time it runs; with once-location off it keeps reporting until
     * onLocationChanged calls stopLocation.
     */
    private void setLocParams() {

        //初始化定位
        mLocationClient = new AMapLocationClient(act.get().getApplicationContext());

        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);

        //设置是否强制刷新WIFI，默认为true，强制刷新。
        mLocationOption.setWifiActiveScan(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        // Progress is shown only for a LocationFindActivity host; the map path of
        // onLocationChanged hides it again.
        if(act.get() instanceof  LocationFindActivity){
            ((LocationFindActivity)act.get()).showProgress();
        }

        //启动定位
        mLocationClient.startLocation();
    }
    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Called by the map because initLocationInfo registers this object as its location source.
        mListener = listener;
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it, so a second call does nothing.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }
    /**
     * Clears held references and releases the permission helper; the client itself is stopped only
     * in deactivate or onLocationChanged.
     */
    public void destory(){
        if (mLocationClient !=null ){
            mLocationClient = null;
        }

        if(mListener!=null){
            mListener=null;
        }

        if(mMap!=null){
            mMap=null;
        }

        if(this.mPermissionUtil!=null){
            this.mPermissionUtil.destory();
        }

        // Once act is null, late geocode results are dropped by the act != null checks in
        // onRegeocodeSearched.
        if(this.act!=null){
            this.act.clear();
            this.act=null;
        }

    }


    /**
     * Location-only mode: sets the flag, builds an offscreen map and starts the permission and
     * location flow.
     */
    public void getLocation(@NonNull LocationCallBack locationCallBack){
        mOnlyLoc = true;
        initLocationInfo(null);
        startLoc();
        this.mLocationCallBack = locationCallBack;
    }
    public void initLocationInfo(MapView mapView ) {
        // The offscreen MapView uses the application context, since no screen supplies one.
        if(mapView==null){//当是仅仅是获取定位信息的时候，mapvie为空
            mapView = new MapView(act.get().getApplication());
        }
        this.mapView = mapView;
        mMap = mapView.getMap();
        // Registering as location source is what makes the map call activate and deactivate.
        mMap.setLocationSource(this);

        mMap.getUiSettings().setZoomControlsEnabled(true);//控制的放大缩小控件
        mMap.setMyLocationEnabled(true);//设置可以定位
        mMap.getUiSettings().setScaleControlsEnabled(false);//去掉了高德地图文件
        // Starts at zoom 15; a successful fix later animates to 17.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        //setup my location style
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.common_location_find_point));
        locationStyle.strokeColor(android.R.color.transparent);
        locationStyle.radiusFillColor(android.R.color.transparent);
        mMap.setMyLocationStyle(locationStyle);

        // Reverse-geocode results for every query built below arrive in onRegeocodeSearched.
        mGeocodeSearch = new GeocodeSearch(act.get());
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }
    /**
     * Public variant for a known point: pins the marker, jumps straight to the point at zoom 17,
     * then geocodes it once the animation ends.
     */
    public void moveMapToLocalPlace(final LatLng latLng) {
        addLocatedMarker(latLng);
        CameraUpdate cu = CameraUpdateFactory.zoomTo(17);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        mMap.animateCamera(cu, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // Registering only here means camera moves made before this point never reach
                // onCameraChangeFinish.
                mMap.setOnCameraChangeListener(LocationFindPresenter.this);
                LatLonPoint lpPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // Asks for addresses and places within 50 metres of the point, given in AMap's own
                // coordinate type.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(lpPoint, 50, "autonavi");
                mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
                if (mMarker != null) {
                    mMarker.setIcon(mBitmapDesc);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * Since the marker is pinned to the screen centre, geocoding the camera target keeps the place
     * list in step with where the pin sits after each drag.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng latLng = cameraPosition.target;
        LatLonPoint lpPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(lpPoint, 50, "autonavi");
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
        if (mMarker != null) {
            mMarker.setIcon(mBitmapDesc);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 显示经纬度位置
     */
    public void showLatLng(double lat, double lng, String name) {
        // Defaults the zoom to 16.
        showLatLng(lat,lng,name,16);
    }
    public void startLoc(){
        //开始定位
        requestPermission();
    }

    /**
     * 显示经纬度
     */
    public void showLatLng(double lat, double lng, final String name, float zoom) {
        // Turns off the my-location layer and adds two markers at the same point: one with the
        // default icon, kept in mMarker, and one with the location_marker icon.
        mMap.setMyLocationEnabled(false);
        LatLng latLng = new LatLng(lat, lng);
        mMarker = mMap.addMarker(new MarkerOptions().position(latLng).title(name));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(name);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        mMap.addMarker(markerOptions);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        // Clicking any marker toasts the name; returning false leaves the map's default click
        // handling in place.
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                ToastUtil.showToast(name);
                return false;
            }
        });
    }


    /**
     * Only reverse queries are issued, so this stays empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed code or missing address still sends the screen an empty list rather than
        // leaving it waiting.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            if (act != null && act.get() instanceof LocationFindActivity) {
                ((LocationFindActivity) act.get()).finishLocation(new ArrayList<PoiBean>());
            }
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // One address string from city, district, street and number joined with no separators,
        // shared by every place in the list.
        String street = regeocodeAddress.getCity() + regeocodeAddress.getDistrict() + regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber().getNumber();
        List<PoiBean> nearyby = new ArrayList<>();
        int index = 0;
        for (PoiItem item : regeocodeAddress.getPois()) {
            PoiBean poiBean = new PoiBean();
            poiBean.setStreet(street);
            Log.d(TAG, "onRegeocodeSearched: " + item.getTitle());
            poiBean.setPoiName(item.getTitle());
            // Only the first place starts selected; three places give flags true, false, false.
            if (index == 0) {
                poiBean.setSelect(true);
            } else {
                poiBean.setSelect(false);
            }
            poiBean.setLatLng(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
            nearyby.add(poiBean);
            index++;
        }
        if(act != null && act.get() instanceof LocationFindActivity){
            ((LocationFindActivity)act.get()).finishLocation(nearyby);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The callback path returns early, so the map, marker and progress are never touched for
        // it.
        if(mLocationCallBack!=null){
            if(mOnlyLoc){
                mLocationClient.stopLocation();
            }
            // Success means a non-null fix with error code 0; the fix is passed either way.
            mLocationCallBack.getLocation(aMapLocation!=null && aMapLocation.getErrorCode() ==0, aMapLocation);
            return;
        }

        if (act.get() instanceof  LocationFindActivity) {
            ((LocationFindActivity)act.get()).finishProgress();
        }

        if (aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                moveMapToLocalPlace(aMapLocation);
                mLocationClient.stopLocation();
            } else if (aMapLocation.getErrorCode() == 12 || aMapLocation.getErrorCode() == 13) {
                ((LocationFindActivity)act.get()).error("检查GPS是否开启");
                mLocationClient.stopLocation();
            } else {
                ((LocationFindActivity)act.get()).error("定位失败");
                mLocationClient.stopLocation();
            }
        }
    }
    /**
     * 移动地图到我的位置
     */
    private void moveMapToLocalPlace(final AMapLocation aMapLocation) {
        // Feeds the fix to the map's listener, pins the centre marker, then animates to zoom 17
        // without first moving to the point, unlike the LatLng overload.
        mListener.onLocationChanged(aMapLocation);
        addLocatedMarker(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));//设置锚点

        final CameraUpdate cu = CameraUpdateFactory.zoomTo(17);
        mMap.animateCamera(cu, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                mMap.setOnCameraChangeListener(LocationFindPresenter.this);
                LatLonPoint lpPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(lpPoint, 50, "autonavi");
                mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
                if (mMarker != null) {
                    mMarker.setIcon(mBitmapDesc);
                }
            }

            @Override
            public void onCancel() {

            }
        });


    }

    /**
     * Lets a caller turn the stop-after-first-fix behaviour of the callback path on or off.
     */
    public void setOnlyLoc(boolean flag){
        this.mOnlyLoc = flag;
    }
    /**
     * Receives each fix in location-only mode, with success true only for a non-null fix with
     * error code 0.
     */
    public interface LocationCallBack{
        void getLocation(boolean success,AMapLocation aMapLocation);
    }
}
