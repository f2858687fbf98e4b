/*
 * Builds a share URL from JSON parameters filled through chained calls on one shared instance.
 * getInstance replaces the static JSON object, seeds it with the stored user name and user id, and
 * returns that instance, so it must come before put, setObjId and builder for each share. The type
 * from setType stays on the instance and is not reset by getInstance.
 */
package com.fenvovio.share;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.util.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareJsonUtils {
    private static JSONObject sJsonObject;
    private int type = -1;

    private static final class Builder {
        private static final ShareJsonUtils UTILS = new ShareJsonUtils();
    }

    // 添加基础参数
    private static void addBase() throws JSONException {
        sJsonObject.put("userName", SpUtils.getString(BaseApplication.getInstance(), "im_userName", ""));
        sJsonObject.put("userId", SpUtils.getString(BaseApplication.getInstance(), "userId", ""));

    }

    public static ShareJsonUtils getInstance() {
        sJsonObject = new JSONObject();
        try {
            addBase();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Builder.UTILS;
    }

    public String builder() {
        // Only the user name is URL-encoded; the params segment from setShareType is appended as
        // built, e.g. type 406 with goods id g1 and estate name E gives
        // params=goodsIdDEVAAAg1/estateNameDEVAAAE.
        return AppConfig.SERVER_SHARE_URL + "?shareType=" + String.format("%d", type) + "&params=" + String.format("%s", ShareTypeUtils.getInstance().setShareType(type, sJsonObject.toString())) + "&userName=" + ShareTypeUtils.getInstance().getDecoderUTF8(String.format("%s", SpUtils.getString(BaseApplication.getInstance(), "im_userName", "")));
    }

    /**
     * 自定义参数
     *
     * @param tag   key
     * @param value value
     */
    public ShareJsonUtils put(String tag, Object value) {
        try {
            sJsonObject.put(tag, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ShareJsonUtils setObjId(String objId) {
        try {
            sJsonObject.put("objectId", objId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ShareJsonUtils setType(int type) {
        this.type = type;
        return this;
    }

}
