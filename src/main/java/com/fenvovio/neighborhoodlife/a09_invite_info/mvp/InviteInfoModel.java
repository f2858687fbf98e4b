/*
 * Issues the four invite-screen requests through apiService and reports each outcome to the one
 * listener set at construction. Every call has the same shape: CommonTransformer is composed onto
 * the response and a BaseObserver subscribes. On success the body is parsed and code 0 is reported
 * with a null exception. On failure the exception's code, null data and the exception itself are
 * reported. Floor and station responses are parsed as JSON arrays, while house info and the QR
 * code are parsed as single objects.
 */
package com.fenvovio.neighborhoodlife.a09_invite_info.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;
import com.fenvovio.mine.e05_identity.e05_01_identity.bean.HouseInfoBean;
import com.fenvovio.neighborhoodlife.a09_invite_info.bean.QRCodeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteInfoModel extends BaseModel {
    /**
     * Every success and error path calls this listener, so it must be non-null before any request
     * finishes.
     */
    private InviteInfoModelListener inviteInfoModelListener;

    public InviteInfoModel(InviteInfoModelListener listener) {
        inviteInfoModelListener = listener;
    }


    /**
     * Package-private, and implemented by the presenter in this package. getHouseInfo and
     * createInvitecode share names with the presenter's request methods but take a code, data and
     * exception, so they resolve as overloads there.
     */
    interface InviteInfoModelListener{
        /**
         * 获取绑定楼层
         */
        void bindFloorCallBack(int code, List<BindFloorBean> floorBeens, ApiException apiException);

        /**
         * 获取绑定站点
         */
        void bindStationCallBack(int code, List<BindStationBean> stationBeens,ApiException apiException);

        /**
         * 获取房间信息
         */
        void getHouseInfo(int code, HouseInfoBean houseInfoBean,ApiException apiException);

        /**
         * 生成二维码
         */
        void createInvitecode(int code,QRCodeBean qrCodeBean,ApiException apiException);
    }

    /**
     * Sends the floor query map and returns the parsed BindFloorBean list; the presenter puts the
     * station id in the map under communityId.
     */
    public void getBindFloorModel(Map<String, Object> map){
        apiService.getListFloor(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        inviteInfoModelListener.bindFloorCallBack(e.getCode(),null, e);
                    }


                    @Override
                    public void success(String result) {
                        List<BindFloorBean> floorBeenList = GsonUtils.parserJsonToListObjects(result, BindFloorBean.class);
                        inviteInfoModelListener.bindFloorCallBack(0, floorBeenList, null);
                    }
                }));
    }

    /**
     * Requests the station list with whatever map is passed; the presenter passes an empty one.
     */
    public void getBindStationModel(Map<String, Object> map){
        apiService.getListStation(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        inviteInfoModelListener.bindStationCallBack(e.getCode(),null, e);
                    }


                    @Override
                    public void success(String result) {
                        List<BindStationBean> stationBeenList = GsonUtils.parserJsonToListObjects(result, BindStationBean.class);
                        inviteInfoModelListener.bindStationCallBack(0, stationBeenList, null);
                    }
                }));
    }

    /**
     * Takes a map of String values, unlike the Object-valued maps of the other calls; the
     * presenter sends it empty.
     */
    public void getHouseInfo(HashMap<String, String> map) {
        apiService.getHouseInfo(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        inviteInfoModelListener.getHouseInfo(e.getCode(), null, e);
                    }


                    @Override
                    public void success(String result) {
                        // The body is a single object, so parserJsonToObject is used instead of
                        // the list parser.
                        HouseInfoBean houseInfoBean = GsonUtils.parserJsonToObject(result, HouseInfoBean.class);
                        inviteInfoModelListener.getHouseInfo(0, houseInfoBean, null);
                    }
                }));
    }

    public void createInvitecode(Map<String, Object> map) {
        apiService.createInvitecode(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        inviteInfoModelListener.createInvitecode(e.getCode(), null, e);
                    }


                    @Override
                    public void success(String result) {
                        // The QR code payload is read into QRCodeBean, whose QRcodeStr the view
                        // then receives.
                        QRCodeBean qrCodeBean = GsonUtils.parserJsonToObject(result, QRCodeBean.class);
                        inviteInfoModelListener.createInvitecode(0, qrCodeBean, null);
                    }
                }));
    }
}
