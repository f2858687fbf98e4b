// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads of registered users' public info (a02 chat user info), for logged-in users only.
 */
public class UserCalls implements Area {

    @Override
    public void register(Calls c) {
        c.user("a02_02_02_Area/getChatUserInfo", this::chatUserInfo);
    }

    /** neighbourIds: comma-separated user ids; answers [{nickName, avatarUri, floor, estateId}]. */
    private Object chatUserInfo(Request req) throws Refusal {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : req.need("neighbourIds").split(",")) {
            Map<String, Object> user = Store.get(LoginCalls.USERS, id.trim());
            if (user != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("nickName", user.get("nickName"));
                info.put("avatarUri", user.get("avatarUri"));
                info.put("floor", user.get("floorId"));
                info.put("estateId", user.get("estateId"));
                out.add(info);
            }
        }
        return out;
    }
}
