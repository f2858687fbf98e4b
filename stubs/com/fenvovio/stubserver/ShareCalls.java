// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the share panel lists (g06_10_02 friends, g06_07_03 groups), for logged-in users only:
 * read from the friendships and groups that the app's friend and group calls keep in the tables
 * FRIENDS ({userId, friendId}, one record each way) and GROUPS ({id, groupName, groupType,
 * memberIds: [userId...]}).
 */
public class ShareCalls implements Area {
    public static final String FRIENDS = "friends";
    public static final String GROUPS = "groups";

    @Override
    public void register(Calls c) {
        c.user("g06_10_02_Area/checkMyIpa", this::myFriends);
        c.user("g06_07_03_Area/getMyGroupList", this::myGroups);
    }

    /**
     * Answers the user's friends as [{userId, nickName, avatarUri, isJoin}]; isJoin is 1 for a
     * friend already in the group that the request names (groupId), else 0.
     */
    private Object myFriends(Request req) {
        Map<String, Object> group = Store.get(GROUPS, req.get("groupId"));
        List<?> members = group != null && group.get("memberIds") instanceof List ? (List<?>) group.get("memberIds") : new ArrayList<>();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> link : Store.find(FRIENDS, r -> req.userId().equals(r.get("userId")))) {
            Map<String, Object> friend = Store.get(LoginCalls.USERS, String.valueOf(link.get("friendId")));
            if (friend != null) {
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("userId", friend.get("id"));
                account.put("nickName", friend.get("nickName"));
                account.put("avatarUri", friend.get("avatarUri"));
                account.put("isJoin", members.contains(friend.get("id")) ? 1 : 0);
                out.add(account);
            }
        }
        return out;
    }

    /** Answers the groups the user is a member of as [{groupId, groupName, groupType, groupAvatarUri}]. */
    private Object myGroups(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> group : Store.find(GROUPS, r -> r.get("memberIds") instanceof List
                && ((List<?>) r.get("memberIds")).contains(req.userId()))) {
            List<Object> avatars = new ArrayList<>();
            for (Object memberId : (List<?>) group.get("memberIds")) {
                Map<String, Object> member = Store.get(LoginCalls.USERS, String.valueOf(memberId));
                if (member != null && member.get("avatarUri") != null) {
                    avatars.add(member.get("avatarUri"));
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("groupId", group.get("id"));
            item.put("groupName", group.get("groupName"));
            item.put("groupType", group.get("groupType") == null ? 0 : group.get("groupType"));
            item.put("groupAvatarUri", avatars);
            out.add(item);
        }
        return out;
    }
}
