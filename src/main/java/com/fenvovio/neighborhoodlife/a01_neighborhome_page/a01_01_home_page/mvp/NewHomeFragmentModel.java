/*
 * Issues the home screen's network requests. Each method packs its arguments into a key/value map,
 * sends it through the inherited apiService, composes the stream with CommonTransformer and
 * subscribes a BaseObserver. That observer's OnBaseCallback reports to the caller's callback
 * interface. On error the callback gets false, the ApiException's message and code, and null, an
 * empty string or no data. On success it gets true, an empty message, code 0 and any parsed
 * payload. No fields are kept between calls, so each request stands alone.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.ChatRoomNewBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.VersionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomeFragmentModel extends BaseModel implements NewHomeFragmentContract.NewHomeFragmentModle {

    @Override
    public void changeInterestGroup(String groupId, int executeType, int groupType, ChangeInterestGroupCall call) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("executeType", executeType);
        map.put("groupType", groupType);
        // Every call sends idType 1 whatever the groupId. executeType and groupType are forwarded
        // exactly as passed.
        map.put("idType", 1); //群类型 0 固定群  1：自定圈子   2：邻域圈子

        apiService.changeInterestGroup(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode());
            }

            @Override
            public void success(String response) {
                // The response body is dropped; the caller learns only that the request succeeded.
                call.next(true, "", 0);
            }
        }));
    }

    @Override
    public void confirmOffMoney(String orderId, String deposit, ConfirmOffMoneyCall call) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // deposit goes out as the caller's String unchanged, so any number formatting is the
        // caller's job.
        map.put("deposit", deposit);

        apiService.confirmOffMoney(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode());
            }

            @Override
            public void success(String response) {
                call.next(true, "", 0);
            }
        }));
    }

    @Override
    public void getAppVersion(int os, String version, AppVersionCall call) {

        Map<String, Object> map = new HashMap<>();
        map.put("os", os);
        map.put("version", version);

        apiService.getAppVersion(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode(), null);
            }

            @Override
            public void success(String response) {
                // Parses the whole response text into a VersionBean and hands the caller whatever
                // the parser returns.
                VersionBean bean = GsonUtils.parserJsonToObject(response, VersionBean.class);
                call.next(true, "", 0, bean);
            }
        }));
    }

    @Override
    public void getCarouselImage(int carouselType, CarouselImageCall call) {
        Map<String, Object> map = new HashMap<>();
        // The map key spelled carouesType is what gets sent, not the Java parameter name, so the
        // two spellings must stay as they are.
        map.put("carouesType", carouselType);

        apiService.getCarouselImage(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode(), null);
            }

            @Override
            public void success(String response) {
                // The list holds com.fenvovio.binner.BannerBean, the imported class, not the
                // same-named bean in this module's bean package.
                List<BannerBean> list = GsonUtils.parserJsonToListObjects(response, BannerBean.class);
                call.next(true, "", 0, list);
            }
        }));
    }

    @Override
    public void getIndexChatRoom(IndexChatRoomCall call) {

        // This request has no parameters, but getIndexChat takes a map, so an empty one is passed.
        HashMap<String, Object> map = new HashMap<>();
        apiService.getIndexChat(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode(), null);
            }

            @Override
            public void success(String response) {
                // The response text is parsed into ChatRoomNewBean, whose field names must match
                // the response keys.
                ChatRoomNewBean bean = GsonUtils.parserJsonToObject(response, ChatRoomNewBean.class);

                call.next(true, "", 0, bean);
            }
        }));

    }

    @Override
    public void getNeighborNews(int screenType, int page, NeighborNewsCall call) {
        Map<String, Object> map = new HashMap<>();
        map.put("screenType", screenType);
        // The page number and screenType are forwarded without range checks; the caller decides
        // paging.
        map.put("page", page);

        apiService.getNeighborNews(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode(), null);
            }

            @Override
            public void success(String response) {
                NewsBean bean = GsonUtils.parserJsonToObject(response, NewsBean.class);
                call.next(true, "", 0, bean);
            }
        }));
    }

    @Override
    public void putRemarksUseful(String noteId, int noteType, RemarksUsefulCall call) {

        Map<String, Object> map = new HashMap<>();
        map.put("noteId", noteId);
        map.put("noteType", noteType);

        apiService.putRemarksUseful(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                // On error an empty string is passed as the response rather than null, unlike the
                // other callbacks that carry data.
                call.next(false, e.getMessage(), e.getCode(), "");
            }

            @Override
            public void success(String response) {
                // On success the raw response text is handed on unparsed.
                call.next(true, "", 0, response);
            }
        }));
    }

    @Override
    public void repalyComment(String noteId, int noteType, String content, String receiverUserId, RepalyCommentCall call) {
        Map<String, Object> map = new HashMap<>();
        map.put("noteId", noteId);
        map.put("noteType", noteType);
        map.put("content", content);
        map.put("receiverUserId", receiverUserId);

        // This posts to the same submitComment endpoint as submitComment below. Its map differs
        // only by the added receiverUserId key.
        apiService.submitComment(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode());
            }

            @Override
            public void success(String response) {
                call.next(true, "", 0);
            }
        }));
    }

    @Override
    public void submitComment(String noteId, int noteType,String content, SubmitCommentCall call) {

        Map<String, Object> map = new HashMap<>();
        map.put("noteId", noteId);
        map.put("noteType", noteType);
        map.put("content", content);

        // No receiverUserId key is sent here, which is what separates this request from
        // repalyComment on the same endpoint.
        apiService.submitComment(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode());
            }

            @Override
            public void success(String response) {
                call.next(true, "", 0);
            }
        }));
    }

}
