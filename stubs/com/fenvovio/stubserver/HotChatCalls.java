// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hot chat circles (a12 paths, a16 screens) and choosing interest groups (a14): a circle is a hot
 * chat room (ChatCalls.CHAT_ROOMS, reference data); following one is a ChatCalls.ROOM_FOCUS
 * record, the same that focusChatRoom keeps. Likes of topic comments are kept in the comment (likes).
 */
public class HotChatCalls implements Area {

    @Override
    public void register(Calls c) {
        c.user("a12_03_01_Area/getCircleInfoBase", this::circleInfo);
        c.user("a12_03_01_Area/getActiveUsers", this::activeUsers);
        c.user("a14_02_02_Area/changeInterestGroup", this::changeInterest);
        c.user("a12_04_03_Area/putRemarksUseful", this::likeComment);
    }

    private static Map<String, Object> room(String id) throws Refusal {
        Map<String, Object> room = Store.referenceOne(ChatCalls.CHAT_ROOMS, "id", id);
        if (room == null) {
            throw Refusal.fail("圈子不存在");
        }
        return room;
    }

    private static List<Map<String, Object>> followers(String roomId) {
        return Store.find(ChatCalls.ROOM_FOCUS, f -> roomId.equals(str(f.get("roomId"))));
    }

    /** The avatars of up to max followers of the room. */
    public static List<Object> followerAvatars(String roomId, int max) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : followers(roomId)) {
            Map<String, Object> u = Store.get(LoginCalls.USERS, str(f.get("userId")));
            if (u != null && out.size() < max) {
                out.add(str(u.get("avatarUri")));
            }
        }
        return out;
    }

    public static boolean follows(String roomId, String userId) {
        return !ChatCalls.focus(roomId, userId).isEmpty();
    }

    /** The circle's head: name, picture, followers, topics and whether the user follows it. */
    private Object circleInfo(Request req) throws Refusal {
        Map<String, Object> room = room(req.need("circleId"));
        String id = str(room.get("id"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("circleName", str(room.get("roomName")));
        out.put("circleAvatarUri", str(room.get("coverPic")));
        out.put("circleAvatarUriList", followerAvatars(id, 6));
        out.put("focusNum", followers(id).size());
        out.put("talkNum", Store.find(NeighborhoodMoreCalls.CIRCLE_TOPICS, t -> id.equals(str(t.get("circleId")))).size());
        out.put("groupType", room.get("groupType") == null ? 9 : room.get("groupType"));
        out.put("isAttention", follows(id, req.userId()) ? 1 : 0);
        return out;
    }

    /** The circle's people: those who follow it, with the viewer's follow state of each. */
    private Object activeUsers(Request req) throws Refusal {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> f : followers(str(room(req.need("circleId")).get("id")))) {
            ids.add(f.get("userId"));
        }
        return VillagerCalls.people(ids, req.userId());
    }

    /**
     * executeType 0 follows, 1 stops following. idType 0: groupId is one circle; otherwise a
     * JSON list of the circles chosen on the home page (their ids, as the home tab sends them, or
     * [{groupId, ...}]).
     */
    private Object changeInterest(Request req) throws Refusal {
        boolean follow = req.getInt("executeType", 0) == 0;
        List<String> ids = new ArrayList<>();
        if (req.getInt("idType", 0) == 0) {
            ids.add(req.need("groupId"));
        } else {
            try {
                for (JsonElement e : JsonParser.parseString(req.need("groupId")).getAsJsonArray()) {
                    ids.add(e.isJsonObject() ? e.getAsJsonObject().get("groupId").getAsString() : e.getAsString());
                }
            } catch (RuntimeException e) {
                throw Refusal.fail("请选择兴趣圈子");
            }
        }
        for (String id : ids) {
            room(id);
        }
        for (String id : ids) {
            if (follow && !follows(id, req.userId())) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("roomId", id);
                f.put("userId", req.userId());
                Store.insert(ChatCalls.ROOM_FOCUS, f);
            } else if (!follow) {
                for (Map<String, Object> f : ChatCalls.focus(id, req.userId())) {
                    Store.delete(ChatCalls.ROOM_FOCUS, str(f.get("id")));
                }
            }
        }
        return null;
    }

    /** A like of a comment on a topic (reviewId), once per user. */
    private Object likeComment(Request req) throws Refusal {
        Map<String, Object> c = Store.get(NeighborhoodMoreCalls.TOPIC_COMMENTS, req.need("reviewId"));
        if (c == null) {
            throw Refusal.fail("评论不存在或已删除");
        }
        List<Object> likes = c.get("likes") instanceof List ? new ArrayList<>((List<?>) c.get("likes")) : new ArrayList<>();
        if (likes.contains(req.userId())) {
            throw Refusal.fail("已经点过赞了");
        }
        likes.add(req.userId());
        Store.update(NeighborhoodMoreCalls.TOPIC_COMMENTS, str(c.get("id")), Collections.singletonMap("likes", likes));
        return null;
    }
}
