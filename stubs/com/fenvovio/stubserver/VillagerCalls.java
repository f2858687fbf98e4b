// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finding villagers (a13 paths, a17 screens): a user's folks circle is the one of the user's
 * hometown (folksId = hometownId, users.hometownId, changed by changeHometown). What its members
 * publish is kept in NOTES ({folksId, userId, noteType 1 post / 2 party / 3 activity, text, pics,
 * admirers, comments; parties and activities also title, beginTime, endTime, place, lat, lon,
 * picUri, images, participants [{userId, joinTime}], changeGroupChat}). Reads of a circle are
 * counted in SCANS. A party or activity (and a01 group buy, a02 activity) turned into a group
 * chat becomes a ShareCalls.GROUPS record with the same id.
 */
public class VillagerCalls implements Area {
    public static final String NOTES = "folksNotes";
    public static final String SCANS = "folksScans";
    public static final int POST = 1, PARTY = 2, ACTIVITY = 3;
    private static final int PAGE = 10, LIST_PAGE = 20;

    @Override
    public void register(Calls c) {
        c.user("a13_01_01_Area/getFolksCircleBase", this::circleBase);
        c.user("a13_01_02_Area/getFolksNotes", this::notes);
        c.user("a13_01_03_Area/delNote", this::delete);
        c.user("a13_01_03_Area/putRemarksUseful", this::like);
        c.user("a13_01_03_Area/submitComment", this::comment);
        c.user("a13_01_04_Area/changeHometown", this::changeHometown);
        c.user("a13_02_01_Area/getFolksNoteList", this::activityList);
        c.user("a13_03_01_Area/getFolksNoteDetail", this::detail);
        c.user("a13_03_01_Area/operateFolksAct", this::operate);
        c.user("a13_04_01_Area/getTemplateBase", this::templates);
        c.user("a13_04_01_Area/releaseFolksAct", this::release);
        c.user("a13_04_02_Area/changeToGroup", this::changeToGroup);
        c.user("a13_01_01_Area/getJoinFolksUsers", this::circlePeople);
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0L;
    }

    private static Map<String, Object> user(Object id) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, str(id));
        return u == null ? new LinkedHashMap<>() : u;
    }

    private static String floor(Map<String, Object> u) {
        List<Map<String, Object>> floors = LoginCalls.estateFloors(str(u.get("estateId")));
        if (floors != null) {
            for (Map<String, Object> f : floors) {
                if (str(f.get("floorId")).equals(str(u.get("floorId")))) {
                    return str(f.get("floor"));
                }
            }
        }
        return "";
    }

    private static Map<String, Object> person(Object userId, String viewer) {
        Map<String, Object> u = user(userId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userId", str(userId));
        p.put("nickName", str(u.get("nickName")));
        p.put("avatarUri", str(u.get("avatarUri")));
        p.put("floor", floor(u));
        p.put("rank", (int) num(u.get("rank")));
        p.put("attentionStatus", SkillCalls.focus(viewer, str(userId)));
        return p;
    }

    /** Circle members as the a16/a17 people lists show them: building, rank, isLink as SkillCalls.focus(), 9 (no follow button) on the viewer's own row. */
    static List<Object> people(List<Object> userIds, String viewer) {
        List<Object> out = new ArrayList<>();
        for (Object id : userIds) {
            Map<String, Object> p = person(id, viewer);
            p.put("building", p.remove("floor"));
            Object link = p.remove("attentionStatus");
            p.put("isLink", viewer.equals(str(id)) ? 9 : link);
            out.add(p);
        }
        return out;
    }

    private static long time(Request req, String key) throws Refusal {
        try {
            return Long.parseLong(req.need(key));
        } catch (NumberFormatException e) {
            throw Refusal.fail("时间格式不正确");
        }
    }

    private static Map<String, Object> note(String id) throws Refusal {
        Map<String, Object> n = Store.get(NOTES, id);
        if (n == null) {
            throw Refusal.fail("内容不存在或已删除");
        }
        return n;
    }

    /** A party or an activity; 1005 (shown as "gone" by the detail screen) when there is none. */
    private static Map<String, Object> activity(String id) throws Refusal {
        Map<String, Object> n = Store.get(NOTES, id);
        if (n == null || num(n.get("noteType")) == POST) {
            throw new Refusal(1005, "活动不存在或已删除");
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> participantIds(Map<String, Object> n) {
        List<Object> ids = new ArrayList<>();
        for (Object p : NeighborhoodHomeCalls.list(n, "participants")) {
            ids.add(((Map<String, Object>) p).get("userId"));
        }
        return ids;
    }

    private static List<Map<String, Object>> circleNotes(String folksId, int type) {
        List<Map<String, Object>> all = Store.find(NOTES, n -> folksId.equals(str(n.get("folksId")))
                && (type == 0 || num(n.get("noteType")) == type));
        all.sort((x, y) -> Long.compare(num(y.get("createTime")), num(x.get("createTime"))));
        return all;
    }

    // ---- groups -----------------------------------------------------------------------------

    /**
     * Turns what was published (id) into a group chat of the same id, managed by its publisher,
     * whose members are the people in it. Once only.
     */
    public static void toGroup(String id, String name, String groupType, String managerId, List<Object> memberIds) throws Refusal {
        if (Store.get(ShareCalls.GROUPS, id) != null) {
            throw Refusal.fail("已经转为群聊");
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("groupName", name);
        g.put("groupType", groupType);
        g.put("managerId", managerId);
        g.put("memberIds", memberIds);
        Store.insert(ShareCalls.GROUPS, g);
    }

    /** 1 when the id has become a group chat, else 0. */
    public static int isGroup(Object id) {
        return Store.get(ShareCalls.GROUPS, str(id)) == null ? 0 : 1;
    }

    /** Keeps a group made from an activity in step with who takes part. */
    static void groupMember(String groupId, String userId, boolean in) {
        Map<String, Object> g = Store.get(ShareCalls.GROUPS, groupId);
        if (g != null) {
            List<Object> ids = NeighborhoodHomeCalls.list(g, "memberIds");
            ids.remove(userId);
            if (in) {
                ids.add(userId);
            }
            Store.update(ShareCalls.GROUPS, groupId, Collections.singletonMap("memberIds", ids));
        }
    }

    // ---- the circle --------------------------------------------------------------------------

    /** The user's folks circle: that of the hometown (isChange 1), or none yet (isChange 0). */
    private Object circleBase(Request req) {
        String folksId = str(req.user().get("hometownId"));
        Map<String, Object> home = Store.referenceOne("hometowns", "hometownId", folksId);
        Map<String, Object> out = new LinkedHashMap<>();
        List<Object> avatars = new ArrayList<>();
        if (home == null) {
            out.put("folksId", "");
            out.put("circleName", "老乡圈");
            out.put("noteNum", 0);
            out.put("scanNum", 0);
            out.put("isChange", 0);
            out.put("circleAvatarUri", "");
            out.put("circleAvatarUriList", avatars);
            return out;
        }
        Map<String, Object> scan = new LinkedHashMap<>();
        scan.put("folksId", folksId);
        scan.put("userId", req.userId());
        Store.insert(SCANS, scan);
        for (Map<String, Object> u : Store.find(LoginCalls.USERS, u -> folksId.equals(str(u.get("hometownId"))))) {
            if (avatars.size() < 6) {
                avatars.add(str(u.get("avatarUri")));
            }
        }
        out.put("folksId", folksId);
        out.put("circleName", str(home.get("name")) + "老乡圈");
        out.put("noteNum", circleNotes(folksId, 0).size());
        out.put("scanNum", Store.find(SCANS, s -> folksId.equals(s.get("folksId"))).size());
        out.put("isChange", 1);
        out.put("circleAvatarUri", str(home.get("pic")));
        out.put("circleAvatarUriList", avatars);
        return out;
    }

    /** The circle's notes, newest first, 10 a page (none while the user has no circle). */
    @SuppressWarnings("unchecked")
    private Object notes(Request req) throws Refusal {
        String folksId = req.get("folksId");
        String me = req.userId();
        List<Map<String, Object>> all = folksId.isEmpty() ? new ArrayList<>() : circleNotes(folksId, 0);
        int page = Math.max(1, req.getInt("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            Map<String, Object> n = all.get(i);
            Map<String, Object> row = person(n.get("userId"), me);
            row.put("noteId", n.get("id"));
            row.put("noteType", num(n.get("noteType")));
            row.put("title", str(n.get("title")));
            row.put("text", str(n.get("text")));
            row.put("createTime", num(n.get("createTime")));
            List<Object> pics = num(n.get("noteType")) == POST ? NeighborhoodHomeCalls.list(n, "pics")
                    : new ArrayList<>(Collections.singletonList(str(n.get("picUri"))));
            row.put("picUri", pics);
            row.put("bigPicUri", pics);
            row.put("noteHtmlUrl", "");
            List<Object> admirers = NeighborhoodHomeCalls.list(n, "admirers");
            row.put("isClick", admirers.contains(me) ? 1 : 0);
            List<Object> likes = new ArrayList<>();
            for (Object id : admirers) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("userId", str(id));
                p.put("nickName", str(user(id).get("nickName")));
                p.put("avatarUri", str(user(id).get("avatarUri")));
                p.put("isClick", 1);
                likes.add(p);
            }
            row.put("admireUsers", likes);
            row.put("commentList", NeighborhoodHomeCalls.list(n, "comments"));
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageSize", PAGE);
        out.put("totalCount", all.size());
        out.put("noteList", rows);
        return out;
    }

    /** Only the publisher removes a note; a group made from it stays. */
    private Object delete(Request req) throws Refusal {
        Map<String, Object> n = note(req.need("noteId"));
        if (!req.userId().equals(str(n.get("userId")))) {
            throw Refusal.fail("只能删除自己发布的内容");
        }
        Store.delete(NOTES, str(n.get("id")));
        return null;
    }

    /** A like, once per user; answers the liker's avatar, which the screen adds to the row. */
    private Object like(Request req) throws Refusal {
        Map<String, Object> n = note(req.need("noteId"));
        List<Object> admirers = NeighborhoodHomeCalls.list(n, "admirers");
        if (admirers.contains(req.userId())) {
            throw Refusal.fail("已经点过赞了");
        }
        admirers.add(req.userId());
        Store.update(NOTES, str(n.get("id")), Collections.singletonMap("admirers", admirers));
        return str(req.user().get("avatarUri"));
    }

    /** A comment, or with receiverUserId a reply to that user. */
    private Object comment(Request req) throws Refusal {
        Map<String, Object> n = note(req.need("noteId"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userId", req.userId());
        c.put("nickName", str(req.user().get("nickName")));
        c.put("content", req.need("content"));
        String to = req.get("receiverUserId");
        if (!to.isEmpty()) {
            c.put("subUserId", to);
            c.put("subUserName", str(user(to).get("nickName")));
        }
        List<Object> comments = NeighborhoodHomeCalls.list(n, "comments");
        comments.add(c);
        Store.update(NOTES, str(n.get("id")), Collections.singletonMap("comments", comments));
        return null;
    }

    /** The folks circle's members: the users whose hometown is folksId. */
    private Object circlePeople(Request req) throws Refusal {
        String folksId = req.need("folksId");
        if (Store.referenceOne("hometowns", "hometownId", folksId) == null) {
            throw Refusal.fail("老乡圈不存在");
        }
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> u : Store.find(LoginCalls.USERS, u -> folksId.equals(str(u.get("hometownId"))))) {
            ids.add(u.get("id"));
        }
        return people(ids, req.userId());
    }

    /** Moves the user to the circle of the chosen hometown; answers its folksId. */
    private Object changeHometown(Request req) throws Refusal {
        String hometownId = req.need("hometownId");
        if (Store.referenceOne("hometowns", "hometownId", hometownId) == null) {
            throw Refusal.fail("家乡不存在");
        }
        Store.update(LoginCalls.USERS, req.userId(), Collections.singletonMap("hometownId", hometownId));
        return hometownId;
    }

    // ---- parties and activities --------------------------------------------------------------

    /** A circle's parties (2) or activities (3), newest first, 20 a page. */
    private Object activityList(Request req) throws Refusal {
        int type = req.getInt("noteType", PARTY);
        List<Map<String, Object>> all = circleNotes(req.get("folksId"), type == POST ? -1 : type);
        int page = Math.max(1, req.getInt("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * LIST_PAGE; i < Math.min(all.size(), page * LIST_PAGE); i++) {
            Map<String, Object> n = all.get(i);
            Map<String, Object> row = person(n.get("userId"), req.userId());
            row.put("noteId", n.get("id"));
            for (String k : new String[]{"title", "text", "place", "picUri"}) {
                row.put(k, str(n.get(k)));
            }
            row.put("startTime", num(n.get("beginTime")));
            row.put("endTime", num(n.get("endTime")));
            row.put("createTime", num(n.get("createTime")));
            row.put("lat", n.get("lat"));
            row.put("lon", n.get("lon"));
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageSize", rows.size());
        out.put("totalCount", all.size());
        out.put("actList", rows);
        return out;
    }

    /** actStatus: 0 taking part, 1 not, 2 over. */
    @SuppressWarnings("unchecked")
    private Object detail(Request req) throws Refusal {
        Map<String, Object> n = activity(req.need("actId"));
        String me = req.userId();
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"title", "text", "place", "picUri"}) {
            out.put(k, str(n.get(k)));
        }
        out.put("beginTime", num(n.get("beginTime")));
        out.put("endTime", num(n.get("endTime")));
        out.put("lat", n.get("lat"));
        out.put("lon", n.get("lon"));
        out.put("images", NeighborhoodHomeCalls.list(n, "images"));
        Map<String, Object> initiator = person(n.get("userId"), me);
        initiator.put("createTime", num(n.get("createTime")));
        out.put("initiator", initiator);
        List<Object> members = new ArrayList<>();
        for (Object o : NeighborhoodHomeCalls.list(n, "participants")) {
            Map<String, Object> p = (Map<String, Object>) o;
            Map<String, Object> m = person(p.get("userId"), me);
            m.put("joinTime", p.get("joinTime"));
            members.add(m);
        }
        out.put("memberList", members);
        boolean over = num(n.get("endTime")) < System.currentTimeMillis();
        out.put("actStatus", over ? 2 : participantIds(n).contains(me) ? 0 : 1);
        int group = isGroup(n.get("id"));
        out.put("changeGroupChat", group);
        out.put("groupChatId", group == 1 ? str(n.get("id")) : "");
        out.put("groupChatName", str(n.get("title")));
        return out;
    }

    /** operateType 0 takes part, 1 stops; not once it is over, and the initiator stays in. */
    @SuppressWarnings("unchecked")
    private Object operate(Request req) throws Refusal {
        Map<String, Object> n = activity(req.need("actId"));
        int type = req.getInt("operateType", 0);
        if (num(n.get("endTime")) < System.currentTimeMillis()) {
            throw Refusal.fail("活动已过期");
        }
        String me = req.userId();
        List<Object> people = NeighborhoodHomeCalls.list(n, "participants");
        people.removeIf(p -> me.equals(str(((Map<String, Object>) p).get("userId"))));
        if (type == 0) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("userId", me);
            p.put("joinTime", System.currentTimeMillis());
            people.add(p);
        } else if (me.equals(str(n.get("userId")))) {
            throw Refusal.fail("发起人不能取消参加");
        }
        Store.update(NOTES, str(n.get("id")), Collections.singletonMap("participants", people));
        groupMember(str(n.get("id")), me, type == 0);
        return null;
    }

    /** The initiator turns a party or activity into a group chat of those taking part. */
    private Object changeToGroup(Request req) throws Refusal {
        Map<String, Object> n = activity(req.need("actId"));
        if (!req.userId().equals(str(n.get("userId")))) {
            throw Refusal.fail("只有发起人可以转为群聊");
        }
        toGroup(str(n.get("id")), str(n.get("title")), "5", req.userId(), participantIds(n));
        return null;
    }

    /** The cover templates of a kind of note (reference data "folksTemplates"). */
    private Object templates(Request req) throws Refusal {
        int type = req.getInt("noteType", 0);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : Store.reference("folksTemplates")) {
            if (num(t.get("noteType")) == type) {
                out.add(str(t.get("picUri")));
            }
        }
        if (out.isEmpty()) {
            throw Refusal.fail("没有该类型的模板");
        }
        return out;
    }

    /** Members publish in their own circle: a post (1), a party (2) or an activity (3). */
    private Object release(Request req) throws Refusal {
        String folksId = req.need("folksId");
        if (!folksId.equals(str(req.user().get("hometownId")))) {
            throw Refusal.fail("请先选择家乡，加入老乡圈");
        }
        int type = req.getInt("noteType", POST);
        String prefix = Store.newId();
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("folksId", folksId);
        n.put("userId", req.userId());
        n.put("noteType", type);
        n.put("text", req.get("text"));
        n.put("createTime", System.currentTimeMillis());
        List<Object> cover = NeighborhoodHomeCalls.pictures(req.get("coverUriList"), "folks/" + prefix + "c");
        if (type == POST) {
            if (req.get("text").isEmpty() && cover.isEmpty()) {
                throw Refusal.fail("请输入内容");
            }
            n.put("pics", cover);
        } else if (type == PARTY || type == ACTIVITY) {
            n.put("title", req.need("title"));
            long begin = time(req, "beginTime");
            long end = time(req, "endTime");
            if (end <= begin) {
                throw Refusal.fail("结束时间需晚于开始时间");
            }
            n.put("beginTime", begin);
            n.put("endTime", end);
            n.put("place", req.need("place"));
            n.put("lat", req.get("lat").isEmpty() ? 0d : Double.parseDouble(req.get("lat")));
            n.put("lon", req.get("lon").isEmpty() ? 0d : Double.parseDouble(req.get("lon")));
            n.put("picUri", cover.isEmpty() ? req.get("templatePic") : cover.get(0));
            n.put("images", NeighborhoodHomeCalls.pictures(req.get("picUriList"), "folks/" + prefix));
            Map<String, Object> me = new LinkedHashMap<>();
            me.put("userId", req.userId());
            me.put("joinTime", System.currentTimeMillis());
            n.put("participants", new ArrayList<>(Collections.singletonList(me)));
        } else {
            throw Refusal.fail("不支持的类型");
        }
        Map<String, Object> saved = Store.insert(NOTES, n);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("actId", saved.get("id"));
        out.put("pic", str(saved.get("picUri")));
        return out;
    }
}
