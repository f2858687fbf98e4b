/*
 * Drives the shop authentication screen by turning view requests into model calls and model
 * callbacks back into view updates. Each public method checks that a view is attached, shows
 * progress, and calls the model. Its callback checks the view again before hiding progress and
 * delivering the result or a message. The submission path first reads the image files and
 * Base64-encodes them on a ThreadManager worker, because it must build the whole form map before
 * posting.
 */
package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.ErrorTypebean;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.SubmitAuthInfoBean;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean.SubmitBean;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitAuthInformationPresenter extends BasePresenter<SubmitAuthInformationContract.ISubmitAuthInformationView>
        implements SubmitAuthInformationContract.ISubmitAuthInformationPresenter {
    /**
     * One model instance is created with the presenter and reused for every request.
     */
    private SubmitAuthInformationModel model;

    public SubmitAuthInformationPresenter() {
        model = new SubmitAuthInformationModel();
    }

    /**
     * 获取错误类型分类
     */
    public void getErrorInfo() {
        // Without an attached view there is nothing to show progress on, so the request is not
        // sent at all.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getErrorInfo(new SubmitAuthInformationModel.GetErrorInfoCall() {
            @Override
            public void next(boolean success, String errorMsg, List<ErrorTypebean> tlist) {
                // The view may have detached while the request was in flight, so it is looked up
                // again before any UI call.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (success) {
                    getIView().finishErrorInfo(tlist);
                } else {
                    // Failures here go through ToastUtil directly rather than the view's
                    // errorToast, unlike the other three requests.
                    ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    /**
     * 获取申请信息详情
     *
     * @param applyId
     */
    @Override
    public void getSubmitAuthInfo(String applyId) {
        Map<String, Object> map = new HashMap<>();
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // Credentials come from shared preferences and default to an empty string. A missing login
        // still sends the request, with empty userId and tokenId.
        String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        String tokenId = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
        map.put("userId", userId);
        map.put("tokenId", tokenId);
        map.put("applyId", applyId);
        model.getSubmitAuthInfo(map, new SubmitAuthInformationModel.GetSubmitAuthInfoCall() {
            @Override
            public void next(boolean success, String errorMsg, SubmitAuthInfoBean bean) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (success) {
                    getIView().finishGetInfo(bean);
                } else {
                    getIView().errorToast(errorMsg);
                }
            }
        });
    }


    /**
     * 获取短信验证码
     *
     * @param phone
     */
    @Override
    public void getVerifyCode(String phone) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // Only the phone number is sent; the server decides whether to issue a code.
        map.put("telephone", phone);
        model.getVerifyCode(map, new SubmitAuthInformationModel.GetCodeCall() {
            @Override
            public void next(boolean success, String errorMsg) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (success) {
                    // A success message is shown through errorToast, since the view has no
                    // separate success callback for codes.
                    getIView().errorToast("获取验证码成功！");
                } else {
                    getIView().errorToast(errorMsg);
                }
            }
        });
    }

    /**
     * 提交申请信息
     *
     * @param mIdCardPath
     * @param datas
     * @param phone
     * @param code
     * @param faultyId
     * @param shopId
     * @param applyType
     */
    @Override
    public void postSubmitAuthInfo(String mIdCardPath, String mIdRevPath, final LinkedList<String> datas, final String phone, final String code, final String applyId, final String faultyId, final String shopId, final int applyType) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // Image decoding and Base64 encoding are kept off the calling thread, and the model is
        // only called once the full map is ready.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // The try covers file decoding and JSON building; any exception there ends in the
                // generic failure message below instead of a post.
                try {
                    HashMap<String, String> map = new HashMap<>();

                    //添加身份证正面
                    JSONArray idCardImage1Array = new JSONArray();
                    JSONObject idCardImage1Object = new JSONObject();
                    idCardImage1Object.put("imagetype", "png");
                    // Both ID card sides are wrapped as a one-element JSON array of {imagetype,
                    // image}, encoded at quality 60.
                    Bitmap idCardImage = BitmapFactory.decodeFile(new File(mIdCardPath).getPath());
                    idCardImage1Object.put("image", Base64Utils.bitmapToBase64(idCardImage, 60));
                    idCardImage1Array.put(idCardImage1Object);
                    map.put("idCardImage1", idCardImage1Array.toString());

                    //添加身份证反面
                    JSONArray idCardImage2Array = new JSONArray();
                    JSONObject idCardImage2Object = new JSONObject();
                    idCardImage2Object.put("imagetype", "png");
                    Bitmap idRevImage = BitmapFactory.decodeFile(new File(mIdRevPath).getPath());
                    idCardImage2Object.put("image", Base64Utils.bitmapToBase64(idRevImage, 60));
                    idCardImage2Array.put(idCardImage2Object);
                    map.put("idCardImage2", idCardImage2Array.toString());

                    //添加图片
                    JSONArray picArray = new JSONArray();
                    Iterator<String> iterator = datas.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        // Entries equal to "sample" are skipped, so a list holding only that
                        // marker sends no pictures.
                        if ("sample".equals(next))
                            continue;
                        Bitmap bitmap = BitmapFactory.decodeFile(new File(next).getPath());
                        JSONObject object = new JSONObject();
                        // Extra pictures use toBase64 without a quality argument, unlike the ID
                        // card images above.
                        object.put("image", Base64Utils.toBase64(bitmap));
                        object.put("imagetype", "png");
                        picArray.put(object);
                    }
                    // The picUriList field is added only when at least one real picture was
                    // encoded.
                    if (picArray.length() > 0)
                        map.put("picUriList", picArray.toString());
                    map.put("applyTel", phone);
                    map.put("securityCode", code);
                    map.put("applyId", applyId);
                    map.put("faultyId", faultyId);
                    // A null shopId becomes an empty string, so the form always carries the key.
                    map.put("shopId", shopId == null ? "" : shopId);
                    // The int type is sent as its decimal text, for example 2 becomes "2".
                    map.put("applyType", String.valueOf(applyType));
                    // The request is started from the worker thread, and its callback hides
                    // progress and reports through finishPost or errorToast.
                    model.postInfo(map, new SubmitAuthInformationModel.PostInfoCall() {
                        @Override
                        public void next(boolean success, String errorMsg, SubmitBean bean) {
                            if (getIView() == null) {
                                return;
                            }
                            getIView().hideProgress();
                            if (success) {
                                getIView().finishPost(bean);
                            } else {
                                getIView().errorToast(errorMsg);
                            }
                        }
                    });
                } catch (Exception e) {
                    // The failure is posted through ThreadManager's handler instead of calling the
                    // view from the worker thread.
                    ThreadManager.handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getIView() == null) {
                                return;
                            }
                            getIView().hideProgress();
                            getIView().errorToast("提交失败");
                        }
                    });
                }
            }
        });

    }
}
