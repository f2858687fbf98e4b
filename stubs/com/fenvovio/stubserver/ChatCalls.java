// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat screens' calls (groups a02, discussions and activities g03, building groups a14, shop
 * chat notes d04/d05), for logged-in users only. Groups are the records of ShareCalls.GROUPS
 * ({id, groupName, groupType, memberIds, managerId, groupAffiche, savedBy}); an estate's own group
 * has the estate's id and its members are the users of that estate. Discussions (SEMINARS) and
 * group activities (ACTIVITIES) are what the app created in a group; remarks (REMARKS) are what a
 * shop wrote about a buyer. A user-made group (a02_01_01) has groupType 4 and its maker as manager;
 * TALK_INFORMS are the chat notes a user sends the publisher of what they ask about (g12). Hot chat
 * rooms (CHAT_ROOMS) are reference data, as no app call creates them; following one is a ROOM_FOCUS record.
 */
public class ChatCalls implements Area {
    public static final String SEMINARS = "seminars";
    public static final String ACTIVITIES = "groupActivities";
    public static final String REMARKS = "customerRemarks";
    public static final String SPEED_ORDERS = "speedOrders";
    public static final String COLLECTS = "collects";
    public static final String CHAT_ROOMS = "chatRooms";
    public static final String ROOM_FOCUS = "chatRoomFocus";
    public static final String TALK_INFORMS = "talkInforms";
    private static final int PAGE = 10;

    @Override
    public void register(Calls c) {
        c.user("a02_01_01_Area/getGroupInfo", this::groupInfo);
        c.user("a02_01_01_Area/createUserGroup", this::createGroup);
        c.user("a02_03_01_Area/inviteJoinGroup", this::invite);
        c.user("g12_01_01_Area/talkInform", this::talkInform);
        c.user("a02_02_02_Area/getGroupDetail", this::groupDetail);
        c.user("a02_03_03_Area/getAllMember", this::members);
        c.user("a02_03_01_Area/kickOutGroup", this::kickOut);
        c.user("a02_02_03_Area/quitGroup", this::quit);
        c.user("a02_02_03_Area/updateGroupDetail", this::updateGroup);
        c.user("a02_02_03_Area/setSaveBook", this::saveBook);
        c.user("a14_02_02_Area/changeFloorGroup", this::changeFloor);
        c.user("g03_08_03_Area/createSeminar", this::createSeminar);
        c.user("g03_06_02_Area/getSeminarList", req -> page(req, seminars(req.need("groupChatId"), null)));
        c.user("g03_06_01_Area/getLikeSeminar", req -> seminars(req.need("groupChatId"), req.get("searchContent")));
        c.user("g03_06_02_Area/addSeminar", req -> join(SEMINARS, req.need("talkGroupId"), req.userId()));
        c.user("g03_09_03_Area/createGroupActivity", this::createActivity);
        c.user("g03_07_02_Area/getGroupActivityList", req -> page(req, activities(req.need("groupChatId"), null)));
        c.user("g03_07_01_Area/getLikeGroupActivity", req -> activities(req.need("groupChatId"), req.get("searchContent")));
        c.user("g03_07_02_Area/addGroupActivity", req -> join(ACTIVITIES, req.need("actId"), req.userId()));
        c.user("a02_04_06_Area/operateActivity", this::operateActivity);
        c.user("a02_04_01_Area/dismissAct", this::dismissActivity);
        c.user("a02_01_03_Area/getCollectList", this::collects);
        c.user("d04_02_03_Area/getCustomerRemarks", this::remark);
        c.user("d05_05_01_Area/updateRemark", this::updateRemark);
        c.user("d04_02_03_Area/createSpeedOrder", this::speedOrder);
        c.user("d04_02_03_Area/retBuyerMsg", req -> null);
        c.user("a12_02_01_Area/showChatRoom", this::showRoom);
        c.user("a12_02_02_Area/focusChatRoom", this::focusRoom);
        c.open("a02_01_04_Area/getTemplateActivities", req -> Store.reference("activityTemplates"));
        c.open("a02_01_04_Area/getCooperates", req -> Store.reference("cooperationTemplates"));
    }

    /** The group, or the estate's own group; refused if neither. */
    private static Map<String, Object> group(String groupId) throws Refusal {
        Map<String, Object> g = Store.get(ShareCalls.GROUPS, groupId);
        if (g != null) {
            return g;
        }
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", groupId);
        if (estate == null) {
            throw Refusal.fail("群聊不存在");
        }
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", groupId);
        e.put("groupName", estate.get("communityName"));
        e.put("groupType", "0");
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> u : Store.find(LoginCalls.USERS, u -> groupId.equals(str(u.get("estateId"))))) {
            ids.add(u.get("id"));
        }
        e.put("memberIds", ids);
        return e;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> memberIds(Map<String, Object> g) {
        return g.get("memberIds") instanceof List ? (List<Object>) g.get("memberIds") : new ArrayList<>();
    }

    private static Map<String, Object> user(Object id) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, str(id));
        return u == null ? new LinkedHashMap<>() : u;
    }

    private static String floorName(Map<String, Object> u) {
        for (Map<String, Object> estate : Store.reference("estates")) {
            if (estate.get("floors") instanceof List) {
                for (Object f : (List<?>) estate.get("floors")) {
                    Map<?, ?> floor = (Map<?, ?>) f;
                    if (str(floor.get("floorId")).equals(str(u.get("floorId")))) {
                        return str(floor.get("floor"));
                    }
                }
            }
        }
        return "";
    }

    /** groupId → {groupName, groupType, crowd: member count}. */
    private Object groupInfo(Request req) throws Refusal {
        Map<String, Object> g = group(req.need("groupId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("groupName", g.get("groupName"));
        out.put("groupType", str(g.get("groupType")).isEmpty() ? "3" : str(g.get("groupType")));
        out.put("crowd", String.valueOf(memberIds(g).size()));
        return out;
    }

    /** groupId → {groupName, groupAffiche, groupManager, isSavedBook, userList}. */
    private Object groupDetail(Request req) throws Refusal {
        Map<String, Object> g = group(req.need("groupId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("groupName", g.get("groupName"));
        out.put("groupAffiche", str(g.get("groupAffiche")));
        Map<String, Object> manager = user(g.get("managerId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("neighbourId", str(manager.get("id")));
        m.put("nickName", str(manager.get("nickName")));
        m.put("avatarUri", str(manager.get("avatarUri")));
        out.put("groupManager", m);
        out.put("isSavedBook", g.get("savedBy") instanceof List && ((List<?>) g.get("savedBy")).contains(req.userId()) ? 1 : 0);
        List<Object> users = new ArrayList<>();
        for (Object id : memberIds(g)) {
            Map<String, Object> u = user(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("neighbourId", str(id));
            item.put("nickName", str(u.get("nickName")));
            item.put("avatarUri", str(u.get("avatarUri")));
            users.add(item);
        }
        out.put("userList", users);
        return out;
    }

    /** groupId → {initiatorId, memberList: [{userId, nickName, avatarUri, floor, attentionStatus...}]}. */
    private Object members(Request req) throws Refusal {
        Map<String, Object> g = group(req.need("groupId"));
        List<Object> list = new ArrayList<>();
        for (Object id : memberIds(g)) {
            Map<String, Object> u = user(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", str(id));
            item.put("nickName", str(u.get("nickName")));
            item.put("avatarUri", str(u.get("avatarUri")));
            item.put("floor", floorName(u));
            item.put("attentionStatus", SkillCalls.focus(req.userId(), str(id)));
            list.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("initiatorId", str(g.get("managerId")));
        out.put("memberList", list);
        return out;
    }

    private static Map<String, Object> ownGroup(Request req) throws Refusal {
        Map<String, Object> g = Store.get(ShareCalls.GROUPS, req.need("groupId"));
        if (g == null) {
            throw Refusal.fail("群聊不存在");
        }
        return g;
    }

    /** The manager removes members (userList: JSON array or comma-separated ids). */
    private Object kickOut(Request req) throws Refusal {
        Map<String, Object> g = ownGroup(req);
        if (!req.userId().equals(str(g.get("managerId")))) {
            throw Refusal.fail("只有群主可以删除成员");
        }
        List<Object> ids = new ArrayList<>(memberIds(g));
        for (String id : req.need("userList").replaceAll("[\\[\\]\" ]", "").split(",")) {
            ids.remove(id);
        }
        Store.update(ShareCalls.GROUPS, str(g.get("id")), java.util.Collections.singletonMap("memberIds", ids));
        return null;
    }

    /** A member leaves; when the manager leaves the group is dismissed. */
    private Object quit(Request req) throws Refusal {
        Map<String, Object> g = ownGroup(req);
        if (req.userId().equals(str(g.get("managerId")))) {
            Store.delete(ShareCalls.GROUPS, str(g.get("id")));
            return null;
        }
        List<Object> ids = new ArrayList<>(memberIds(g));
        if (!ids.remove(req.userId())) {
            throw Refusal.fail("您不在该群中");
        }
        Store.update(ShareCalls.GROUPS, str(g.get("id")), java.util.Collections.singletonMap("memberIds", ids));
        return null;
    }

    /** updateType 0: name (nameContent), otherwise the notice (newAffiche); manager only. */
    private Object updateGroup(Request req) throws Refusal {
        Map<String, Object> g = ownGroup(req);
        if (!req.userId().equals(str(g.get("managerId")))) {
            throw Refusal.fail("只有群主可以修改");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        if (req.getInt("updateType", 0) == 0) {
            change.put("groupName", req.need("nameContent"));
        } else {
            change.put("groupAffiche", req.get("newAffiche"));
        }
        Store.update(ShareCalls.GROUPS, str(g.get("id")), change);
        return null;
    }

    /** statusType 1 keeps the group in the user's address book, 0 takes it out. */
    private Object saveBook(Request req) throws Refusal {
        Map<String, Object> g = ownGroup(req);
        List<Object> saved = g.get("savedBy") instanceof List ? new ArrayList<>((List<?>) g.get("savedBy")) : new ArrayList<>();
        saved.remove(req.userId());
        if (req.getInt("statusType", 0) == 1) {
            saved.add(req.userId());
        }
        Store.update(ShareCalls.GROUPS, str(g.get("id")), java.util.Collections.singletonMap("savedBy", saved));
        return null;
    }

    /** The user moves to another building of the estate (floorId). */
    private Object changeFloor(Request req) throws Refusal {
        String floorId = req.need("floorId");
        List<Map<String, Object>> floors = LoginCalls.estateFloors(str(req.user().get("estateId")));
        if (floors == null || floors.stream().noneMatch(f -> floorId.equals(str(f.get("floorId"))))) {
            throw Refusal.fail("楼栋不存在");
        }
        Store.update(LoginCalls.USERS, req.userId(), java.util.Collections.singletonMap("floorId", floorId));
        return null;
    }

    private static Map<String, Object> initiator(Object userId) {
        Map<String, Object> u = user(userId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("initiatorId", str(userId));
        out.put("nickname", str(u.get("nickName")));
        out.put("headImgurl", str(u.get("avatarUri")));
        out.put("floor", floorName(u));
        return out;
    }

    private Object createSeminar(Request req) throws Refusal {
        String groupId = req.need("groupChatId");
        group(groupId);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("groupChatId", groupId);
        s.put("talkTitle", req.need("talkTitle"));
        s.put("endTime", Long.parseLong(req.need("endTime")));
        s.put("content", req.get("content"));
        s.put("initiatorId", req.userId());
        s.put("createTime", System.currentTimeMillis());
        s.put("participants", new ArrayList<>(Arrays.asList(req.userId())));
        return Store.insert(SEMINARS, s).get("id");
    }

    private static List<Object> seminars(String groupId, String search) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : Store.find(SEMINARS, r -> groupId.equals(r.get("groupChatId"))
                && (search == null || str(r.get("talkTitle")).contains(search)))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("talkGroupId", s.get("id"));
            item.put("talkTitle", s.get("talkTitle"));
            item.put("talkGroupImage", "");
            item.put("endTime", s.get("endTime"));
            item.put("participantCount", ((List<?>) s.get("participants")).size());
            item.put("status", ((Number) s.get("endTime")).longValue() > System.currentTimeMillis() ? 1 : 0);
            item.put("initiatorInfo", initiator(s.get("initiatorId")));
            out.add(0, item);
        }
        return out;
    }

    private static Object page(Request req, List<Object> all) throws Refusal {
        int page = Math.max(1, req.getInt("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    @SuppressWarnings("unchecked")
    private static Object join(String table, String id, String userId) throws Refusal {
        Map<String, Object> r = Store.get(table, id);
        if (r == null) {
            throw Refusal.fail("不存在或已结束");
        }
        List<Object> people = new ArrayList<>((List<Object>) r.get("participants"));
        if (!people.contains(userId)) {
            people.add(userId);
            Store.update(table, id, java.util.Collections.singletonMap("participants", people));
            joined(table, id, userId);
        }
        VillagerCalls.groupMember(id, userId, true);
        return null;
    }

    /** When each joiner joined ({userId: time}), kept beside the participants' ids. */
    @SuppressWarnings("unchecked")
    private static void joined(String table, String id, String userId) {
        Map<String, Object> times = new LinkedHashMap<>();
        Object kept = Store.get(table, id).get("joinTimes");
        if (kept instanceof Map) {
            times.putAll((Map<String, Object>) kept);
        }
        times.put(userId, System.currentTimeMillis());
        Store.update(table, id, java.util.Collections.singletonMap("joinTimes", times));
    }

    private Object createActivity(Request req) throws Refusal {
        String groupId = req.need("groupChatId");
        group(groupId);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("groupChatId", groupId);
        a.put("actTitle", req.need("actTitle"));
        a.put("actTimeStart", Long.parseLong(req.need("actTimeStart")));
        a.put("actTimeEnd", Long.parseLong(req.need("actTimeEnd")));
        a.put("actPlace", req.get("actPlace"));
        a.put("content", req.get("content"));
        a.put("titleImage", "");
        a.put("initiatorId", req.userId());
        a.put("createTime", System.currentTimeMillis());
        a.put("actStatus", "1");
        a.put("participants", new ArrayList<>(Arrays.asList(req.userId())));
        a.put("joinTimes", java.util.Collections.singletonMap(req.userId(), a.get("createTime")));
        return Store.insert(ACTIVITIES, a).get("id");
    }

    private static List<Object> activities(String groupId, String search) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : Store.find(ACTIVITIES, r -> groupId.equals(r.get("groupChatId"))
                && (search == null || str(r.get("actTitle")).contains(search)))) {
            Map<String, Object> item = new LinkedHashMap<>(a);
            item.remove("participants");
            item.put("actId", a.get("id"));
            item.put("wantGo", ((List<?>) a.get("participants")).size());
            item.put("initiatorInfo", initiator(a.get("initiatorId")));
            out.add(0, item);
        }
        return out;
    }

    /** operateType 0 joins the activity, 1 leaves it; a group chat made from it follows. */
    @SuppressWarnings("unchecked")
    private Object operateActivity(Request req) throws Refusal {
        String id = req.need("actId");
        if (req.getInt("operateType", 0) == 0) {
            return join(ACTIVITIES, id, req.userId());
        }
        Map<String, Object> a = Store.get(ACTIVITIES, id);
        if (a == null) {
            throw Refusal.fail("活动不存在");
        }
        List<Object> people = new ArrayList<>((List<Object>) a.get("participants"));
        people.remove(req.userId());
        Store.update(ACTIVITIES, id, java.util.Collections.singletonMap("participants", people));
        VillagerCalls.groupMember(id, req.userId(), false);
        return null;
    }

    /** Only the initiator dismisses an activity. */
    private Object dismissActivity(Request req) throws Refusal {
        Map<String, Object> a = Store.get(ACTIVITIES, req.need("actId"));
        if (a == null) {
            throw Refusal.fail("活动不存在");
        }
        if (!req.userId().equals(str(a.get("initiatorId")))) {
            throw Refusal.fail("只有发起人可以解散活动");
        }
        Store.delete(ACTIVITIES, req.need("actId"));
        return null;
    }

    /** The user's collections ({collectType, objectId, title, ...} as saved), newest first, by page. */
    private Object collects(Request req) throws Refusal {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> r : Store.find(COLLECTS, r -> req.userId().equals(str(r.get("userId"))))) {
            Map<String, Object> item = new LinkedHashMap<>(r);
            item.put("newsId", str(r.get("objectId")));
            item.put("indexId", r.get("id"));
            item.putIfAbsent("title", "");
            item.putIfAbsent("picUri", new ArrayList<>());
            all.add(0, item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", all.size());
        out.put("pageSize", PAGE);
        out.put("collectList", page(req, all));
        return out;
    }

    private static Map<String, Object> remarkOf(String shopId, String buyerId) {
        List<Map<String, Object>> found = Store.find(REMARKS, r -> shopId.equals(r.get("shopId")) && buyerId.equals(r.get("buyerId")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shop's remark name for a buyer, or the buyer's nickname. */
    private Object remark(Request req) throws Refusal {
        Map<String, Object> r = remarkOf(req.need("shopId"), req.need("buyerId"));
        return r != null ? str(r.get("remark")) : str(user(req.need("buyerId")).get("nickName"));
    }

    private Object updateRemark(Request req) throws Refusal {
        String buyerId = req.need("buyerId");
        String name = req.need("newNickName");
        String shopId = req.need("shopId");
        Map<String, Object> r = remarkOf(shopId, buyerId);
        if (r == null) {
            r = new LinkedHashMap<>();
            r.put("shopId", shopId);
            r.put("buyerId", buyerId);
            r.put("remark", name);
            Store.insert(REMARKS, r);
        } else {
            Store.update(REMARKS, str(r.get("id")), java.util.Collections.singletonMap("remark", name));
        }
        return null;
    }

    /** A buyer's first message to a shop from its live page opens a quick order. */
    private Object speedOrder(Request req) throws Refusal {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("shopUserId", req.need("shopUserId"));
        o.put("shopId", req.need("shopId"));
        o.put("buyerId", req.userId());
        o.put("createTime", System.currentTimeMillis());
        return Store.insert(SPEED_ORDERS, o).get("id");
    }

    private static Map<String, Object> room(Request req) throws Refusal {
        Map<String, Object> room = Store.referenceOne(CHAT_ROOMS, "id", req.need("roomId"));
        if (room == null) {
            throw Refusal.fail("聊天室不存在");
        }
        return room;
    }

    static List<Map<String, Object>> focus(String roomId, String userId) {
        return Store.find(ROOM_FOCUS, f -> roomId.equals(f.get("roomId")) && userId.equals(f.get("userId")));
    }

    /** A hot chat room ({roomName, bgPic...} of the reference data) with its topics (CIRCLE_TOPICS), its followers and whether the user follows it. */
    private Object showRoom(Request req) throws Refusal {
        Map<String, Object> room = room(req);
        Map<String, Object> out = new LinkedHashMap<>(room);
        out.remove("id");
        out.put("joinNum", Store.find(ROOM_FOCUS, f -> room.get("id").equals(f.get("roomId"))).size());
        out.put("isFocus", focus(str(room.get("id")), req.userId()).isEmpty() ? 0 : 1);
        out.putIfAbsent("isBroadcast", 0);
        List<Object> topics = new ArrayList<>();
        for (Map<String, Object> t : Store.find(NeighborhoodMoreCalls.CIRCLE_TOPICS, t -> room.get("id").equals(t.get("circleId")))) {
            Map<String, Object> topic = new LinkedHashMap<>();
            topic.put("topicId", t.get("id"));
            topic.put("topicTitle", str(t.get("title")));
            topic.put("topicPicture", t.get("pics") instanceof List && !((List<?>) t.get("pics")).isEmpty() ? ((List<?>) t.get("pics")).get(0) : "");
            topics.add(topic);
        }
        out.put("topicList", topics);
        return out;
    }

    /** Follows the room, or stops following it when already following. */
    private Object focusRoom(Request req) throws Refusal {
        Map<String, Object> room = room(req);
        List<Map<String, Object>> mine = focus(str(room.get("id")), req.userId());
        if (mine.isEmpty()) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("roomId", room.get("id"));
            f.put("userId", req.userId());
            Store.insert(ROOM_FOCUS, f);
        } else {
            Store.delete(ROOM_FOCUS, str(mine.get(0).get("id")));
        }
        return null;
    }

    /** Known user ids from a JSON array or a comma-separated list; refused if one is unknown. */
    private static List<Object> users(String ids) throws Refusal {
        List<Object> out = new ArrayList<>();
        for (String id : ids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (Store.get(LoginCalls.USERS, id) == null) {
                throw Refusal.fail("用户不存在");
            }
            if (!out.contains(id)) {
                out.add(id);
            }
        }
        if (out.isEmpty()) {
            throw Refusal.fail("请选择成员");
        }
        return out;
    }

    /** The maker and the chosen users (groupUsers) form a group of type 4 the maker manages → {groupId}. */
    private Object createGroup(Request req) throws Refusal {
        List<Object> members = new ArrayList<>(Arrays.asList(req.userId()));
        for (Object id : users(req.need("groupUsers"))) {
            if (!members.contains(id)) {
                members.add(id);
            }
        }
        if (members.size() < 2) {
            throw Refusal.fail("请选择成员");
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("groupName", req.need("groupName"));
        g.put("groupType", "4");
        g.put("managerId", req.userId());
        g.put("memberIds", members);
        g.put("groupAffiche", req.get("groupNotice"));
        g.put("savedBy", new ArrayList<>());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("groupId", Store.insert(ShareCalls.GROUPS, g).get("id"));
        return out;
    }

    /** A member adds the users of inviteList who are not in the group yet. */
    private Object invite(Request req) throws Refusal {
        Map<String, Object> g = ownGroup(req);
        List<Object> ids = new ArrayList<>(memberIds(g));
        if (!ids.contains(req.userId())) {
            throw Refusal.fail("您不在该群中");
        }
        for (Object id : users(req.need("inviteList"))) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        Store.update(ShareCalls.GROUPS, str(g.get("id")), java.util.Collections.singletonMap("memberIds", ids));
        return null;
    }

    /** Keeps a chat note for toUserId: msg is the id of what is asked about, msgType its kind (3 skill, 4 cooperation). */
    private Object talkInform(Request req) throws Refusal {
        String to = req.need("toUserId");
        if (Store.get(LoginCalls.USERS, to) == null) {
            throw Refusal.fail("用户不存在");
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("toUserId", to);
        n.put("fromId", req.userId());
        n.put("msg", req.need("msg"));
        n.put("msgType", req.getInt("msgType", 0));
        n.put("time", System.currentTimeMillis());
        Store.insert(TALK_INFORMS, n);
        return null;
    }
}
