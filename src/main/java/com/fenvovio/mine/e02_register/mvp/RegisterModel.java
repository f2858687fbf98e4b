/*
 * Sends the registration requests to the server and hands each result back to the single listener
 * given at construction. Floor and hometown lookups pass the caller's parameter map straight to
 * the API service. Their results come back through one callback each: code 0 with parsed beans on
 * success, or the exception's code and the exception on failure. Registration gathers its form
 * fields in a shared map. It then encodes the chosen images on a background thread, builds a
 * multipart form from the map and posts it, reporting success or failure through separate
 * callbacks.
 */
package com.fenvovio.mine.e02_register.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.exception.ErrorType;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.mine.e02_register.bean.HomeCityBean;
import com.fenvovio.mine.e02_register.bean.RegisterBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterModel extends BaseModel{

    /**
     * Receives every result of this model; the presenter passes itself in here.
     */
    private RegisterModelListener registerModelListener;
    /**
     * This map is shared by every call to getRegister and is never cleared; each attempt sets the
     * form keys again, and picUriList is removed when a later attempt has no images.
     */
    private Map<String, String> map = new HashMap<>();

    public RegisterModel(RegisterModelListener registerModelListener){
        this.registerModelListener = registerModelListener;
    }

    /**
     * 选择楼栋数据
     *
     * @param map
     */
    public void getBindFloorModel(Map<String, Object> map) {
        // The map is forwarded to the floor-list call unchanged; the presenter fills it with a
        // single communityId entry.
        apiService.getListFloor(
                map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        registerModelListener.bindFloorCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String data) {
                        // The data string is parsed as a JSON list of BindFloorBean; passing 0
                        // with a null exception is how the listener tells success from failure.
                        List<BindFloorBean> listFloor = GsonUtils.parserJsonToListObjects(data, BindFloorBean.class);
                        registerModelListener.bindFloorCallBack(0, listFloor, null);
                    }
                }));
    }

    /**
     * 注册
     *
     * @param telephone
     * @param nickName
     * @param gender
     * @param estateId
     * @param floorId
     * @param hometownId
     * @param picUri
     * @param avatarUri
     */
    public void getRegister(final String telephone,
                            String nickName,
                            int gender,
                            final String estateId,
                            String floorId,
                            final String hometownId,
                            final LinkedList<String> picUri,
                            String avatarUri) {

        // The contract's city argument arrives here as hometownId and is sent under that key, and
        // nickName is sent under the lower-case key nickname. These puts run on the calling thread
        // before the background task reads the map.
        map.put("telephone", telephone);
        map.put("nickname", nickName);
        map.put("gender", String.valueOf(gender));
        map.put("estateId", estateId);
        map.put("floorId", floorId);
        map.put("hometownId", hometownId);
        map.put("avatarUri", avatarUri);

        // Decoding and Base64-encoding the images happens off the calling thread. Any exception
        // here is printed and reported to registerFailure on the main thread, so the progress
        // shown by the presenter closes.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 图片转为 Base64 后随表单提交，"sample" 为占位项
                    JSONArray jsonArray = new JSONArray();
                    // Entries equal to "sample" are skipped, so a list holding only that entry
                    // sends no picUriList field. A null list would throw here and be reported by
                    // the catch.
                    for (String pic : picUri) {
                        if (pic.equals("sample")) {
                            continue;
                        }
                        // Each entry is used as a file-system path; BitmapFactory.decodeFile
                        // yields null when the file cannot be read or decoded.
                        String path = new File(pic).getPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        JSONObject object = new JSONObject();
                        // Each image becomes one object holding its Base64 text and an imagetype
                        // of png; for example, two real paths plus "sample" give a JSON array of
                        // two objects.
                        object.put("image", Base64Utils.bitmapToBase64(bitmap, 60));
                        object.put("imagetype", "png");
                        jsonArray.put(object);
                    }
                    // Removing the key matters because the map outlives this call: without the
                    // removal, images from an earlier attempt would be sent again.
                    if (jsonArray.length() > 0)
                        map.put("picUriList", jsonArray.toString());
                    else
                        map.remove("picUriList");

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // Every map entry becomes one text part of the form: the seven fixed fields,
                    // plus picUriList when at least one image was encoded.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                    MultipartBody requestBody = builder.build();
                    apiService.getRegister(requestBody)
                            .compose(new CommonTransformer())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void error(ApiException e) {
                                    registerModelListener.registerFailure(e);
                                }

                                @Override
                                public void success(String data) {
                                    // The response data is parsed into one RegisterBean and passed
                                    // to the listener as is.
                                    RegisterBean registerData = GsonUtils.parserJsonToObject(data, RegisterBean.class);
                                    registerModelListener.registerSuccess(registerData);
                                }
                            }));
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            registerModelListener.registerFailure(new ApiException(ErrorType.UNKNOWN, "注册失败", null));
                        }
                    });
                }

            }
        });


    }

    /**
     * Follows the same pattern as the floor lookup: the map goes to the hot-hometown call, and the
     * result returns through getSwitchCityCallBack as 0 with a HomeCityBean list, or as the error
     * code with the exception.
     */
    public void getSwitchCity(Map<String, Object> map) {
        apiService.getHotHometown(
                map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                         registerModelListener.getSwitchCityCallBack(e.getCode(),null,e);
                    }

                    @Override
                    public void success(String data) {
                        List<HomeCityBean> switchCity = GsonUtils.parserJsonToListObjects(data, HomeCityBean.class);
                        registerModelListener.getSwitchCityCallBack(0 ,switchCity,null );
                    }
                }));
    }

    /**
     * Callbacks from the model to its owner. In the two lookup callbacks, code is 0 with data on
     * success; on failure data is null and the exception carries the code and message.
     */
    interface RegisterModelListener{
        void bindFloorCallBack(int code, List<BindFloorBean> data, ApiException exception);

        void registerSuccess(RegisterBean registerData);

        void registerFailure(ApiException e);

        void getSwitchCityCallBack(int code, List<HomeCityBean> data, ApiException exception);
    }


}
