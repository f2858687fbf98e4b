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

    /** neighbourIds: comma-separated user ids; answers [{nickName, avatarUri, floor (building name), estateId}]. */
    private Object chatUserInfo(Request req) throws Refusal {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : req.need("neighbourIds").split(",")) {
            Map<String, Object> user = Store.get(LoginCalls.USERS, id.trim());
            if (user != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("nickName", user.get("nickName"));
                info.put("avatarUri", user.get("avatarUri"));
                info.put("floor", floorName(user));
                info.put("estateId", user.get("estateId"));
                out.add(info);
            }
        }
        return out;
    }

    /** The name of the user's building in the estate's reference floors, or its id if not found. */
    private static Object floorName(Map<String, Object> user) {
        List<Map<String, Object>> floors = LoginCalls.estateFloors(String.valueOf(user.get("estateId")));
        if (floors != null) {
            for (Map<String, Object> floor : floors) {
                if (String.valueOf(floor.get("floorId")).equals(String.valueOf(user.get("floorId")))) {
                    return floor.get("floor");
                }
            }
        }
        return user.get("floorId");
    }
}
