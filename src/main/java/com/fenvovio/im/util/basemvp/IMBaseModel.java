/*
 * Base data layer that keeps the session token, user id and chat target. It seeds a shared
 * parameter map with the token and user id under the keys tokenId and userId, for subclasses to
 * extend.
 */
package com.fenvovio.im.util.basemvp;

import com.fenvovio.baselibrary.base.BaseModel;

import java.util.HashMap;

public abstract class IMBaseModel extends BaseModel {

    protected static final String BaseUrl = "http://192.168.0.220:8080/mockjsdata/14/";

    protected String token, userId, targetId;
    protected HashMap<String, Object> table = new HashMap<>();

    protected IMBaseModel(String token, String userId, String targetId) {
        this.token = token;
        this.userId = userId;
        this.targetId = targetId;
        table.put("tokenId", token);
        table.put("userId", userId);
    }

}
