/*
 * Connects the home page fragment to LiveThisModel. Each request method builds a parameter map and
 * hands it to the model, and the model later calls back into this same object through
 * OnLiveThisModelListener. Every callback first checks that a view is still attached via getIView
 * and drops the result if not. Otherwise status 1 forwards the data to the matching back… method,
 * and any other status shows the exception's message through showError. The handpicked and
 * recommended service requests read the estate id saved in SpUtils, while several other requests
 * send an empty map.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.HandpickServeBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.RecommendServiceBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.SignUserBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.VIPCardBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.WuyeCommentLabelBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.ui.LiveThisFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 生活这点事
 * </pre>
 */

public class LiveThisPresenter extends BasePresenter<LiveThisFragment>
        implements LiveThisContract.LiveThisPresenter, LiveThisModel.OnLiveThisModelListener {

    private LiveThisModel liveThisModel;

    /**
     * The field is always null when the constructor runs, so every presenter creates its own model
     * with itself as the listener.
     */
    public LiveThisPresenter() {
        if (liveThisModel == null) {
            liveThisModel = new LiveThisModel(this);
        }
    }

    @Override
    public void getBannerList(int carouselType) {
        Map<String, Object> param = new WeakHashMap<>();
        param.put("carouesType", carouselType);
        liveThisModel.getBannerList(param);
    }

    @Override
    public void getBannerListener(int status, List<BannerBean> data, ApiException e) {
        // Results can arrive after the view has gone. Without this check, getIView() would be null
        // and forwarding would throw.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backBannerList(data);
        } else {
            // e is non-null here because the model always passes the exception along with status
            // 0.
            getIView().showError(e.getMessage());
        }
    }


    @Override
    public void getHandpickServe() {
        Map<String, Object> param = new WeakHashMap<>();
        // Falls back to an empty estateId when none has been saved, so the request is still sent.
        param.put("estateId", SpUtils.get("estateId", ""));
        liveThisModel.getHandpickServe(param);
    }

    @Override
    public void getHandpickServeListener(int status, List<HandpickServeBean> data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backHandpickServe(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }


    @Override
    public void getPropertyCensus(String estateId) {
        Map<String, Object> param = new WeakHashMap<>();
        param.put("estateId", estateId);
        liveThisModel.getPropertyCensus(param);
    }

    @Override
    public void getPropertyCensusListener(int status, JSONObject data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backPropertyCensus(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getIsComment() {
        // Sends an empty map, so this layer adds no parameters to the request.
        Map<String, Object> param = new WeakHashMap<>();
        liveThisModel.getIsComment(param);
    }


    @Override
    public void getIsCommentListener(int status, JSONObject data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backIsComment(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void putPropertyComment(Map<String, Object> param) {
        // The caller's map goes to the model unchanged.
        liveThisModel.putPropertyComment(param);
    }

    @Override
    public void putPropertyCommentListener(int status, Object data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backPutPropertyComment(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getRecommendService() {
        Map<String, Object> param = new WeakHashMap<>();
        param.put("estateId", SpUtils.get("estateId", ""));
        liveThisModel.getRecommendService(param);
    }

    @Override
    public void getRecommendServiceListener(int status, List<RecommendServiceBean> data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backRecommendService(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getSignUser() {
        // Sends an empty map, like getIsComment.
        Map<String, Object> param = new WeakHashMap<>();
        liveThisModel.getSignUser(param);
    }

    @Override
    public void getSignUserListener(int status, List<SignUserBean> data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backSignUser(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getWuyeCommentLabel() {
        Map<String, Object> param = new WeakHashMap<>();
        liveThisModel.getWuyeCommentLabel(param);
    }

    @Override
    public void getWuyeCommentLabelListener(int status, List<WuyeCommentLabelBean> data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backWuyeCommentLabel(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }


    @Override
    public void getVIPList(int carouselType) {
        // Uses HashMap because LiveThisModel.getVIPList requires that type. The carouselType
        // argument is sent under the key vipType.
        HashMap<String, Object> param = new HashMap<>();
        param.put("vipType", carouselType);
        liveThisModel.getVIPList(param);
    }

    @Override
    public void getVIPListListener(int status, List<VIPCardBean> data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backVIPList(data);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void openDoor() {
        Map<String, Object> param = new WeakHashMap<>();
        // No parameters are added before the door request.
        liveThisModel.getOpenDoor(param);
    }

    @Override
    public void getOpenDoorListener(int status, Object data, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            // The model passes null data for this endpoint, so the view callback takes none.
            getIView().backOpenDoor();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
