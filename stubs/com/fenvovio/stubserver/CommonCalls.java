// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The common screens (g02 complaints, g06 messages and friends, g07/g12 scan-to-pay, g10
 * addresses): delivery addresses, complaints, friends added by code and the address book, the
 * message centre's notices, security messages and pay messages, and groups to join; the user's
 * level (e06) from their own records, blocking a user, collecting (into ChatCalls' collections),
 * and the notices of share orders (IdleShareCalls' orders) with the owner's confirming.
 */
public class CommonCalls implements Area {
    public static final String ADDRESSES = "addresses";
    public static final String ACCUSATIONS = "accusations";
    public static final String NOTICES = "notices";
    public static final String SAFETY = "safetyMessages";
    public static final String FAST_ORDERS = "fastOrders";
    public static final String JOIN_APPLIES = "joinApplies";
    public static final String COMMENTS = "comments";
    private static final String QR_PREFIX = "devote://user/";
    /** The notice type of a join application (the notice screen answers it with agree / refuse). */
    static final int JOIN_NOTICE = 21;

    @Override
    public void register(Calls c) {
        c.user("g10_01_02_Area/getAddressList", this::addresses);
        c.user("g10_02_02_Area/setNewAddress", this::setAddress);
        c.user("g10_02_02_Area/deleteAddress", this::deleteAddress);
        c.user("g02_01_02_Area/setAccusation", this::accuse);
        c.open("g99_02_01/getDataDict", req -> dataDict(req.need("ddCode")));
        c.user("g06_06_02_Area/addFriend", this::addFriend);
        c.user("g06_05_03_Area/getMyIpa", this::addressBook);
        c.user("g06_06_03_Area/getPeopleYouMayKnow", this::mayKnow);
        c.user("g06_12_03_Area/searchInfo", this::searchPeople);
        c.user("g06_11_02_Area/checkLinkman", this::checkContacts);
        c.user("g06_04_03_Area/getMyNewFriends", this::newFriends);
        c.user("g06_01_03_Area/getLateContact", this::messageCentre);
        c.user("g06_01_03_Area/updateMsgRead", this::markRead);
        c.user("g06_01_04_Area/getSafetyList", req -> safety(req.user()));
        c.user("g06_01_04_Area/getPayList", this::payMessages);
        c.user("g06_02_02_Area/getMyNotices", this::notices);
        c.user("g06_03_02_Area/getAboutMeInfo", this::aboutMe);
        c.user("g06_03_02_Area/replyComments", this::reply);
        c.user("g06_08_03_Area/getNewGroupList", req -> groupsToJoin(req.userId(), null));
        c.user("g06_08_02_Area/searchtNewGroupList", req -> groupsToJoin(req.userId(), req.get("groupName")));
        c.user("g06_08_03_Area/applyJoinGroup", this::applyJoin);
        c.user("g06_02_02_Area/disposeJoinGroup", this::answerJoin);
        c.user("g06_02_03_Area/getGoodsOrder", this::goodsOrder);
        c.user("g08_01_02_Area/getNotice", this::noticePage);
        c.user("g07_01_02_Area/subFastOrder", this::fastOrder);
        c.user("g07_01_02_Area/getPaySuccessInfo", this::fastOrderResult);
        c.user("e06_01_02_Area/getMyRankInfo", req -> level(req.user(), false));
        c.user("e06_01_02_Area/calcRank", req -> level(req.user(), true));
        c.user("e06_01_00_Area/screenUser", req -> NeighborhoodMoreCalls.block(req, req.need("otherUserId")));
        c.user("e06_01_05_Area/addMyCollect", this::collect);
        c.user("g06_02_03_Area/getShareOrder", this::shareOrder);
        c.user("cc08_01_02_Area/confirmAnOrder", this::confirmShareOrder);
    }

    // ---- g10 addresses: what setNewAddress keeps, getAddressList lists (default first)

    private Object addresses(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : Store.find(ADDRESSES, r -> req.userId().equals(r.get("userId")))) {
            out.add(address(a));
        }
        out.sort((x, y) -> Integer.compare((int) y.get("defaultFlag"), (int) x.get("defaultFlag")));
        return out;
    }

    private static Map<String, Object> address(Map<String, Object> a) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("placeId", a.get("id"));
        out.put("takeName", a.get("takeName"));
        out.put("tel", a.get("tel"));
        out.put("place", a.get("place"));
        out.put("place2", a.get("place2"));
        out.put("defaultFlag", a.get("defaultFlag"));
        return out;
    }

    /** New when deliverAddressId is empty, else an edit of the user's own address; answers its id. */
    private Object setAddress(Request req) throws Refusal {
        String tel = req.need("tel");
        if (!tel.matches("1\\d{10}")) {
            throw Refusal.fail("请输入正确的手机号");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", req.userId());
        row.put("takeName", req.need("takeName"));
        row.put("tel", tel);
        row.put("place", req.need("place"));
        row.put("place2", req.need("place2"));
        int isDefault = req.getInt("defaultFlag", 0) == 1 ? 1 : 0;
        row.put("defaultFlag", isDefault);
        if (isDefault == 1) {
            for (Map<String, Object> a : Store.find(ADDRESSES, r -> req.userId().equals(r.get("userId")))) {
                Store.update(ADDRESSES, (String) a.get("id"), Collections.singletonMap("defaultFlag", 0));
            }
        }
        String id = req.get("deliverAddressId");
        if (id.isEmpty()) {
            return Store.insert(ADDRESSES, row).get("id");
        }
        ownAddress(req, id);
        Store.update(ADDRESSES, id, row);
        return id;
    }

    private Object deleteAddress(Request req) throws Refusal {
        String id = req.need("deliverAddressId");
        ownAddress(req, id);
        Store.delete(ADDRESSES, id);
        return null;
    }

    private static void ownAddress(Request req, String id) throws Refusal {
        Map<String, Object> a = Store.get(ADDRESSES, id);
        if (a == null || !req.userId().equals(a.get("userId"))) {
            throw Refusal.fail("地址不存在");
        }
    }

    // ---- g02 complaints

    private Object accuse(Request req) throws Refusal {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", req.userId());
        row.put("source", req.getInt("source", 0));
        row.put("anyId", req.need("anyId"));
        row.put("title", req.need("title"));
        row.put("content", req.get("content"));
        row.put("ext", req.get("ext"));
        int pictures = 0;
        if (!req.get("picUriList").isEmpty()) {
            pictures = JsonParser.parseString(req.get("picUriList")).getAsJsonArray().size();
        }
        row.put("pictureCount", pictures);
        Store.insert(ACCUSATIONS, row);
        return null;
    }

    /** The data dictionary's entries of one code (e.g. REPORT: the complaint reasons). */
    private Object dataDict(String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : Store.reference("dataDict")) {
            if (code.equals(d.get("ddCode"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", d.get("id"));
                item.put("ddValue", d.get("ddValue"));
                out.add(item);
            }
        }
        return out;
    }

    // ---- g06 friends

    /** The scanned code is a user's card (devote://user/<id>): both become friends. */
    private Object addFriend(Request req) throws Refusal {
        String code = req.need("QRcodeStr");
        if (!code.startsWith(QR_PREFIX)) {
            throw Refusal.fail("无法识别的二维码");
        }
        String other = code.substring(QR_PREFIX.length());
        String me = req.userId();
        if (me.equals(other)) {
            throw Refusal.fail("不能添加自己为好友");
        }
        Map<String, Object> user = Store.get(LoginCalls.USERS, other);
        if (user == null) {
            throw Refusal.fail("用户不存在");
        }
        if (isFriend(me, other)) {
            throw Refusal.fail("你们已经是好友了");
        }
        link(me, other);
        link(other, me);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", other);
        out.put("nickName", user.get("nickName"));
        return out;
    }

    private static void link(String userId, String friendId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", userId);
        row.put("friendId", friendId);
        Store.insert(ShareCalls.FRIENDS, row);
    }

    private static boolean isFriend(String me, String other) {
        return !Store.find(ShareCalls.FRIENDS, r -> me.equals(r.get("userId")) && other.equals(r.get("friendId"))).isEmpty();
    }

    /** The address book: the user's friends; pinyin is the name as given (no conversion here). */
    private Object addressBook(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> link : Store.find(ShareCalls.FRIENDS, r -> req.userId().equals(r.get("userId")))) {
            Map<String, Object> u = Store.get(LoginCalls.USERS, String.valueOf(link.get("friendId")));
            if (u != null) {
                Map<String, Object> item = person(u);
                item.put("pinyin", u.get("nickName"));
                out.add(item);
            }
        }
        return out;
    }

    /** Members of the user's estate who are not friends yet. */
    private Object mayKnow(Request req) {
        String me = req.userId();
        Object estate = req.user().get("estateId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : Store.find(LoginCalls.USERS, r -> !me.equals(r.get("id"))
                && estate != null && estate.equals(r.get("estateId")) && !isFriend(me, (String) r.get("id")))) {
            out.add(person(u));
        }
        return out;
    }

    /** Users whose telephone is the text, or whose nickname holds it. */
    private Object searchPeople(Request req) throws Refusal {
        String text = req.need("searchInfo");
        String me = req.userId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : Store.find(LoginCalls.USERS, r -> !me.equals(r.get("id"))
                && (text.equals(r.get("telephone")) || String.valueOf(r.get("nickName")).contains(text)))) {
            Map<String, Object> item = person(u);
            item.put("tel", u.get("telephone"));
            item.put("focusType", focus(me, (String) u.get("id")));
            out.add(item);
        }
        return out;
    }

    /** phoneList: [{name, phone}] read from the phone's contacts; says which numbers are users. */
    private Object checkContacts(Request req) throws Refusal {
        String me = req.userId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(req.need("phoneList")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String phone = o.has("phone") ? o.get("phone").getAsString() : "";
            String name = o.has("name") ? o.get("name").getAsString() : "";
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("phoneName", name);
            item.put("phoneNamePY", name);
            item.put("phone", phone);
            Map<String, Object> u = Store.findOne(LoginCalls.USERS, "telephone", phone);
            item.put("isRegister", u == null ? 0 : 1);
            if (u != null) {
                item.put("userId", u.get("id"));
                item.put("nickName", u.get("nickName"));
                item.put("avatarUri", u.get("avatarUri"));
                item.put("focusType", focus(me, (String) u.get("id")) == 0 ? 0 : 1);
            }
            out.add(item);
        }
        return out;
    }

    /** Who followed the user, newest first, 20 a page; focusType as a02 isAttention answers it. */
    private Object newFriends(Request req) throws Refusal {
        String me = req.userId();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> f : Store.find(MineCalls.FOLLOWS, r -> me.equals(r.get("toId")))) {
            Map<String, Object> u = Store.get(LoginCalls.USERS, String.valueOf(f.get("fromId")));
            if (u != null) {
                Map<String, Object> item = person(u);
                item.put("time", String.valueOf(System.currentTimeMillis()));
                item.put("focusType", focus(me, (String) u.get("id")));
                all.add(item);
            }
        }
        Collections.reverse(all);
        return page(all, req.getInt("page", 1), "list");
    }

    private static int focus(String me, String other) {
        boolean out = !Store.find(MineCalls.FOLLOWS, f -> me.equals(f.get("fromId")) && other.equals(f.get("toId"))).isEmpty();
        boolean in = !Store.find(MineCalls.FOLLOWS, f -> other.equals(f.get("fromId")) && me.equals(f.get("toId"))).isEmpty();
        return out ? (in ? 2 : 1) : 0;
    }

    private static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", u.get("id"));
        item.put("nickName", u.get("nickName"));
        item.put("avatarUri", u.get("avatarUri"));
        item.put("rank", u.get("rank") == null ? 1 : u.get("rank"));
        return item;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int page, String key) {
        page = Math.max(1, page);
        List<Map<String, Object>> rows = all.subList(Math.min(all.size(), (page - 1) * 20), Math.min(all.size(), page * 20));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", all.size());
        out.put("pageSize", rows.size());
        out.put(key, new ArrayList<>(rows));
        return out;
    }

    // ---- g06 message centre

    static void notice(String toUserId, int type, String title, String text, String fromId, Map<String, Object> extra) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("toUserId", toUserId);
        row.put("type", type);
        row.put("title", title);
        row.put("text", text);
        row.put("fromId", fromId);
        Map<String, Object> from = Store.get(LoginCalls.USERS, fromId);
        row.put("fromName", from == null ? "" : from.get("nickName"));
        row.put("time", String.valueOf(System.currentTimeMillis()));
        row.putAll(extra);
        row.put("isRead", 0);
        row.put("isDispose", -1);
        Store.insert(NOTICES, row);
    }

    private Object notices(Request req) throws Refusal {
        shareOrderNotices(req.userId());
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> n : Store.find(NOTICES, r -> req.userId().equals(r.get("toUserId")))) {
            Map<String, Object> item = new LinkedHashMap<>(n);
            item.put("informId", n.get("id"));
            all.add(item);
        }
        Collections.reverse(all);
        return page(all, req.getInt("page", 1), "informList");
    }

    /** type 2: a security message, anything else: a notice. */
    private Object markRead(Request req) throws Refusal {
        String id = req.need("id");
        String table = "2".equals(req.get("type")) ? SAFETY : NOTICES;
        Map<String, Object> row = Store.get(table, id);
        if (row == null || !req.userId().equals(row.get(table.equals(SAFETY) ? "userId" : "toUserId"))) {
            throw Refusal.fail("消息不存在");
        }
        Store.update(table, id, Collections.singletonMap("isRead", 1));
        return null;
    }

    /**
     * Security messages follow the account: one asking for a login password while there is none
     * (type 1), one asking to complete the profile while there is no avatar (type 5). Each is
     * kept once made, so its read state stays.
     */
    private static List<Map<String, Object>> safety(Map<String, Object> user) {
        String me = String.valueOf(user.get("id"));
        if (user.get("loginPwd") == null) {
            safetyOnce(me, 1, "设置登录密码", "您的账号还没有登录密码，设置后可用密码登录");
        }
        Object avatar = user.get("avatarUri");
        if (avatar == null || String.valueOf(avatar).isEmpty()) {
            safetyOnce(me, 5, "完善个人资料", "上传头像、完善资料，让邻居更快认识你");
        }
        List<Map<String, Object>> out = Store.find(SAFETY, r -> me.equals(r.get("userId")));
        Collections.reverse(out);
        return out;
    }

    private static void safetyOnce(String me, int type, String title, String content) {
        if (Store.find(SAFETY, r -> me.equals(r.get("userId")) && Integer.valueOf(type).equals(r.get("type"))).isEmpty()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me);
            row.put("type", type);
            row.put("title", title);
            row.put("content", content);
            row.put("time", String.valueOf(System.currentTimeMillis()));
            row.put("source", 1);
            row.put("ext", 0);
            row.put("isRead", 0);
            Store.insert(SAFETY, row);
        }
    }

    /** The pay assistant: the user's scan-to-pay orders, newest first. */
    private Object payMessages(Request req) throws Refusal {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> o : Store.find(FAST_ORDERS, r -> req.userId().equals(r.get("userId")))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", o.get("id"));
            item.put("title", payState(o) == 1 ? "付款成功" : "待付款");
            item.put("content", String.valueOf(o.get("paySum")));
            item.put("otherName", o.get("shopName"));
            item.put("payInCome", 0);
            item.put("time", o.get("createTime"));
            item.put("isRead", 1);
            all.add(item);
        }
        Collections.reverse(all);
        return page(all, req.getInt("page", 1), "payMsgList");
    }

    /**
     * contactList: the chats the app holds ([{linkId, type, lastMessage, receivedTime,
     * unreadMessageCount}]); answers them with names, plus each system row's count and text.
     */
    private Object messageCentre(Request req) throws Refusal {
        String me = req.userId();
        shareOrderNotices(me);
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, Object>> notices = Store.find(NOTICES, r -> me.equals(r.get("toUserId")));
        out.put("informNum", notices.stream().filter(n -> Integer.valueOf(0).equals(n.get("isRead"))).count());
        out.put("informText", notices.isEmpty() ? "" : notices.get(notices.size() - 1).get("title"));
        List<Map<String, Object>> comments = Store.find(COMMENTS, r -> me.equals(r.get("toUserId")));
        out.put("aboutMeNum", comments.size());
        out.put("aboutMeText", comments.isEmpty() ? "" : comments.get(comments.size() - 1).get("content"));
        List<Map<String, Object>> fans = Store.find(MineCalls.FOLLOWS, r -> me.equals(r.get("toId")));
        out.put("newFriendNum", 0);
        out.put("newFriendText", fans.isEmpty() ? "" : fans.size() + " 位邻居关注了你");
        List<Map<String, Object>> safety = safety(req.user());
        out.put("safetyNum", safety.stream().filter(n -> Integer.valueOf(0).equals(n.get("isRead"))).count());
        out.put("safetyText", safety.isEmpty() ? "" : safety.get(0).get("title"));
        List<Map<String, Object>> orders = Store.find(FAST_ORDERS, r -> me.equals(r.get("userId")));
        out.put("payNum", 0);
        out.put("payText", orders.isEmpty() ? "" : "向 " + orders.get(orders.size() - 1).get("shopName") + " 付款");
        List<Map<String, Object>> contacts = new ArrayList<>();
        String list = req.get("contactList");
        JsonArray arr = list.isEmpty() ? new JsonArray() : JsonParser.parseString(list).getAsJsonArray();
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            String id = o.get("linkId").getAsString();
            int type = o.get("type").getAsInt();
            Map<String, Object> who = type == 1 ? Store.get(LoginCalls.USERS, id) : Store.get(ShareCalls.GROUPS, id);
            if (who == null) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("linkId", id);
            item.put("type", type);
            item.put("name", type == 1 ? who.get("nickName") : who.get("groupName"));
            item.put("avatarUri", type == 1 ? who.get("avatarUri") : who.get("groupAvatarUri"));
            item.put("lastMessage", o.has("lastMessage") && !o.get("lastMessage").isJsonNull() ? o.get("lastMessage").getAsString() : "");
            item.put("receivedTime", o.has("receivedTime") ? o.get("receivedTime").getAsLong() : 0);
            item.put("unreadMessageCount", o.has("unreadMessageCount") ? o.get("unreadMessageCount").getAsInt() : 0);
            contacts.add(item);
        }
        out.put("contactList", contacts);
        return out;
    }

    /** Comments and replies other users left on the user's posts (kept by the posting parts). */
    private Object aboutMe(Request req) {
        List<Map<String, Object>> all = Store.find(COMMENTS, r -> req.userId().equals(r.get("toUserId")));
        Collections.reverse(all);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", all);
        return out;
    }

    /**
     * Keeps a comment for the message centre of the user it is left for (toUserId): the other
     * parts' comment calls and the reply here both keep them so.
     */
    public static Map<String, Object> comment(Map<String, Object> author, String toUserId, int indexType, String topicId,
                                              String title, String content, int kinds, int repType) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("toUserId", toUserId);
        row.put("userId", author.get("id"));
        row.put("nickName", author.get("nickName"));
        row.put("avatarUri", author.get("avatarUri"));
        row.put("rank", author.get("rank") == null ? 1 : author.get("rank"));
        row.put("building", author.get("floorId") == null ? "" : author.get("floorId"));
        row.put("createTime", String.valueOf(System.currentTimeMillis()));
        row.put("indexType", indexType);
        row.put("topicId", topicId);
        row.put("title", title);
        row.put("content", content);
        row.put("kinds", kinds);
        row.put("repType", repType);
        row.put("picurl", "");
        Map<String, Object> kept = Store.insert(COMMENTS, row);
        Store.update(COMMENTS, (String) kept.get("id"), Collections.singletonMap("replyId", kept.get("id")));
        return kept;
    }

    /** A reply to a comment: kept as a comment for the one replied to. */
    private Object reply(Request req) throws Refusal {
        String to = req.need("replyObjectId");
        if (Store.get(LoginCalls.USERS, to) == null) {
            throw Refusal.fail("用户不存在");
        }
        String text = req.need("replyContent");
        Map<String, Object> original = Store.get(COMMENTS, req.get("replyId"));
        comment(req.user(), to, req.getInt("topicType", 0), req.need("topicId"),
                original == null ? "" : String.valueOf(original.get("title")), text, 1, 2);
        return null;
    }

    // ---- g06 groups to join

    private Object groupsToJoin(String me, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : Store.list(ShareCalls.GROUPS)) {
            List<?> members = g.get("memberIds") instanceof List ? (List<?>) g.get("memberIds") : new ArrayList<>();
            if (members.contains(me) || (name != null && !String.valueOf(g.get("groupName")).contains(name))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("groupId", g.get("id"));
            item.put("groupName", g.get("groupName"));
            List<Object> avatars = new ArrayList<>();
            for (Object id : members) {
                Map<String, Object> u = Store.get(LoginCalls.USERS, String.valueOf(id));
                if (u != null && u.get("avatarUri") != null) {
                    avatars.add(u.get("avatarUri"));
                }
            }
            item.put("groupAvatarUri", avatars);
            String gid = String.valueOf(g.get("id"));
            item.put("applyType", Store.find(JOIN_APPLIES, r -> me.equals(r.get("userId")) && gid.equals(r.get("groupId"))).isEmpty() ? 0 : 1);
            out.add(item);
        }
        return out;
    }

    /** Keeps the application and tells the group's owner (first member) by a notice. */
    private Object applyJoin(Request req) throws Refusal {
        String groupId = req.need("groupId");
        Map<String, Object> g = Store.get(ShareCalls.GROUPS, groupId);
        if (g == null) {
            throw Refusal.fail("群聊不存在");
        }
        String me = req.userId();
        if (!Store.find(JOIN_APPLIES, r -> me.equals(r.get("userId")) && groupId.equals(r.get("groupId"))).isEmpty()) {
            throw Refusal.fail("已申请，请等待群主审核");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", me);
        row.put("groupId", groupId);
        Store.insert(JOIN_APPLIES, row);
        List<?> members = g.get("memberIds") instanceof List ? (List<?>) g.get("memberIds") : new ArrayList<>();
        if (!members.isEmpty()) {
            List<String> avatars = new ArrayList<>();
            for (Object id : members) {
                Map<String, Object> u = Store.get(LoginCalls.USERS, String.valueOf(id));
                if (u != null && u.get("avatarUri") != null) {
                    avatars.add(String.valueOf(u.get("avatarUri")));
                }
            }
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("groupId", groupId);
            extra.put("ext1", req.user().get("nickName"));
            extra.put("ext2", req.user().get("avatarUri"));
            extra.put("picuri", String.join(",", avatars));
            notice(String.valueOf(members.get(0)), JOIN_NOTICE, "入群申请", "申请加入 " + g.get("groupName"), me, extra);
        }
        return null;
    }

    /** The group's owner answers an application: type 1 adds the applicant, 0 refuses. */
    private Object answerJoin(Request req) throws Refusal {
        String id = req.need("noticeId");
        Map<String, Object> n = Store.get(NOTICES, id);
        if (n == null || !req.userId().equals(n.get("toUserId")) || !Integer.valueOf(JOIN_NOTICE).equals(n.get("type"))) {
            throw Refusal.fail("消息不存在");
        }
        if (!Integer.valueOf(-1).equals(n.get("isDispose"))) {
            throw Refusal.fail("该申请已处理");
        }
        String groupId = String.valueOf(n.get("groupId"));
        String applicant = String.valueOf(n.get("fromId"));
        boolean agree = req.getInt("type", 0) == 1;
        Map<String, Object> g = Store.get(ShareCalls.GROUPS, groupId);
        if (agree && g != null) {
            List<Object> members = new ArrayList<>((List<?>) g.get("memberIds"));
            if (!members.contains(applicant)) {
                members.add(applicant);
            }
            Store.update(ShareCalls.GROUPS, groupId, Collections.singletonMap("memberIds", members));
        }
        for (Map<String, Object> a : Store.find(JOIN_APPLIES, r -> applicant.equals(r.get("userId")) && groupId.equals(r.get("groupId")))) {
            Store.delete(JOIN_APPLIES, (String) a.get("id"));
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("isDispose", agree ? 1 : 0);
        change.put("isRead", 1);
        Store.update(NOTICES, id, change);
        return null;
    }

    /**
     * A shop order (as the market part keeps it) for its notice, seen by the buyer or the shop's
     * keeper; orderState 1 while unpaid, 2 once paid.
     */
    private Object goodsOrder(Request req) throws Refusal {
        Map<String, Object> o = Store.get(MarketCalls.ORDERS, req.need("orderId"));
        Map<String, Object> shop = o == null ? null : Store.get(CommunityServiceCalls.SHOPS, String.valueOf(o.get("shopId")));
        Object seller = shop == null ? null : shop.get("userId");
        if (o == null || !(req.userId().equals(o.get("userId")) || req.userId().equals(seller))) {
            throw Refusal.fail("订单不存在");
        }
        Map<String, Object> buyer = Store.get(LoginCalls.USERS, String.valueOf(o.get("userId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shopOrderCode", o.get("shopOrderCode"));
        out.put("orderState", Integer.valueOf(1).equals(o.get("payState")) ? 2 : 1);
        out.put("priceA", o.get("orderPrice"));
        out.put("priceB", 0);
        out.put("shopId", o.get("shopId"));
        out.put("shopName", o.get("shopName"));
        out.put("coverPic", shop == null ? "" : shop.get("coverPic"));
        out.put("isLive", 0);
        out.put("sellUserId", seller);
        out.put("buyUserId", o.get("userId"));
        out.put("buyName", buyer == null ? "" : buyer.get("nickName"));
        List<Map<String, Object>> goods = new ArrayList<>();
        if (o.get("goodsList") instanceof List) {
            for (Object line : (List<?>) o.get("goodsList")) {
                Map<?, ?> l = (Map<?, ?>) line;
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("goodsName", l.get("goodsName"));
                g.put("buySum", l.get("goodsNum"));
                g.put("price", l.get("prePrice"));
                g.put("picUri", l.get("goodsPic"));
                goods.add(g);
            }
        }
        out.put("goodList", goods);
        return out;
    }

    /** The web page of a notice type (e.g. WEB_VIEW_TYPE_1), as a path under the web address. */
    private Object noticePage(Request req) throws Refusal {
        String type = req.need("fromType");
        if (!type.matches("WEB_VIEW_TYPE_\\d+")) {
            throw Refusal.fail("未知的页面类型");
        }
        return "notice/" + type.toLowerCase() + ".html";
    }

    // ---- g07/g12 scan to pay: the order is kept unpaid; paying is billing's part

    /**
     * orderPrice, shopId, leaMessage, cardBagCouponId (a drawn coupon of the shop, which lowers the
     * pay sum and is spent on this order, as on shop orders).
     * The fast order is a pay order too, under the same id: the app pays it by its fastOrderId.
     */
    private Object fastOrder(Request req) throws Refusal {
        String shopId = req.need("shopId");
        double total;
        try {
            total = Double.parseDouble(req.need("orderPrice"));
        } catch (NumberFormatException e) {
            throw Refusal.fail("金额格式不正确");
        }
        if (total <= 0) {
            throw Refusal.fail("请输入付款金额");
        }
        Map<String, Object> shop = Store.get(CommunityServiceCalls.SHOPS, shopId);
        String cardId = req.get("cardBagCouponId");
        double off = MarketCalls.couponOff(req, cardId, shopId, total);
        double pay = Math.round((total - off) * 100) / 100.0;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", PayCalls.newOrder(req.userId(), String.valueOf(pay), "扫码付款 " + (shop == null ? "" : str(shop.get("shopName")))));
        row.put("userId", req.userId());
        row.put("shopId", shopId);
        row.put("shopName", shop == null ? "" : shop.get("shopName"));
        row.put("totalSum", total);
        row.put("cheapSum", off);
        row.put("paySum", pay);
        row.put("remark", req.get("leaMessage"));
        row.put("payWay", req.getInt("payWay", 0));
        row.put("createTime", System.currentTimeMillis());
        Map<String, Object> order = Store.insert(FAST_ORDERS, row);
        if (!cardId.isEmpty()) {
            Store.update(MarketCalls.CARD_BAG, cardId, Map.of("cardState", 1, "usedTime", System.currentTimeMillis())); // spent on this order
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("fastOrderId", order.get("id"));
        out.put("cheapSum", off);
        return out;
    }

    /** 1 once the fast order's pay order is paid, else 0. */
    private static int payState(Map<String, Object> fastOrder) {
        Map<String, Object> pay = Store.get(PayCalls.ORDERS, str(fastOrder.get("id")));
        return pay != null && Boolean.TRUE.equals(pay.get("paid")) ? 1 : 0;
    }

    private Object fastOrderResult(Request req) throws Refusal {
        Map<String, Object> o = Store.get(FAST_ORDERS, req.need("fastOrderId"));
        if (o == null || !req.userId().equals(o.get("userId"))) {
            throw Refusal.fail("订单不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>(o);
        out.put("fastOrderId", o.get("id"));
        out.put("payState", payState(o));
        return out;
    }

    // ---- e06 the user's level: prestige (威望值) from the user's own records

    /** What each record the user made is worth: the table (its userId is the maker), points. */
    private static final Object[][] PRESTIGE = {
            {CircleQaCalls.POSTS, 5}, {CircleQaCalls.WIKIS, 5}, {NeighborhoodHomeCalls.NEWS, 5},
            {SkillCalls.REWARDS, 5}, {IdleShareCalls.GOODS, 10}, {COMMENTS, 2}};

    /**
     * The level as kept in the user's record (rank, bonusPoints), worked out on the first ask;
     * recalc works it out again from the records and keeps it. Levels: reference "rankLevels".
     */
    private static Map<String, Object> level(Map<String, Object> user, boolean recalc) {
        String me = String.valueOf(user.get("id"));
        long points;
        if (recalc || !(user.get("bonusPoints") instanceof Number)) {
            points = 0;
            for (Object[] rule : PRESTIGE) {
                points += Store.find((String) rule[0], r -> me.equals(str(r.get("userId")))).size() * (int) rule[1];
            }
        } else {
            points = ((Number) user.get("bonusPoints")).longValue();
        }
        int rank = 1;
        int nextRank = 1;
        long gap = 0;
        for (Map<String, Object> l : Store.reference("rankLevels")) {
            long need = ((Number) l.get("bonusPoints")).longValue();
            int r = ((Number) l.get("rank")).intValue();
            if (points >= need) {
                rank = r;
                nextRank = r;
                gap = 0;
            } else if (nextRank == rank) {
                nextRank = r;
                gap = need - points;
            }
        }
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("rank", rank);
        kept.put("bonusPoints", points);
        Store.update(LoginCalls.USERS, me, kept);
        Map<String, Object> out = new LinkedHashMap<>(kept);
        out.put("nextRank", nextRank);
        out.put("gapSum", gap);
        if (!recalc) {
            out.put("webViewUrl", "rank/rules.html");
        }
        return out;
    }

    // ---- e06 collecting: kept in the collections table the chat part's collection screen lists

    /** The tables a collectType's objectId is looked up in (as the detail screens send them). */
    private static String[] collectTables(int type) {
        switch (type) {
            case 1: case 14: return new String[]{CircleQaCalls.POSTS, NeighborhoodMoreCalls.CIRCLE_TOPICS};
            case 2: return new String[]{CircleQaCalls.POSTS};
            case 3: return new String[]{CircleQaCalls.WIKIS};
            case 4: case 5: case 6: case 8: return new String[]{NeighborhoodHomeCalls.NEWS};
            case 7: return new String[]{SkillCalls.REWARDS};
            case 9: case 10: return new String[]{IdleShareCalls.GOODS};
            case 11: return new String[]{CommunityServiceCalls.SHOPS};
            case 12: return new String[]{MarketCalls.GOODS};
            case 13: return new String[]{MarketCalls.PROJECTS};
            default: return new String[0];
        }
    }

    private static Object first(Map<String, Object> r, String... keys) {
        for (String k : keys) {
            Object v = r.get(k);
            if (v != null && !(v instanceof String && ((String) v).isEmpty())) {
                return v;
            }
        }
        return null;
    }

    /** Keeps {userId, collectType, objectId, title, text, picUri, from, floor, prices, createTime}. */
    private Object collect(Request req) throws Refusal {
        int type = req.getInt("collectType", 0);
        String id = req.need("objectId");
        Map<String, Object> thing = null;
        for (String table : collectTables(type)) {
            thing = thing != null ? thing : Store.get(table, id);
        }
        for (Map<String, Object> kind : thing == null && type == 9 ? Store.reference("idleShareKinds") : List.<Map<String, Object>>of()) {
            for (Object s : (List<?>) kind.get("shares")) { // c01_14 collects a catalogue share (reference data)
                thing = id.equals(((Map<?, ?>) s).get("shareId")) ? Map.of("goodsName", ((Map<?, ?>) s).get("goodsName")) : thing;
            }
        }
        if (thing == null) {
            throw Refusal.fail("收藏的内容不存在");
        }
        String me = req.userId();
        if (!Store.find(ChatCalls.COLLECTS, r -> me.equals(str(r.get("userId"))) && id.equals(str(r.get("objectId")))
                && Integer.valueOf(type).equals(r.get("collectType"))).isEmpty()) {
            throw Refusal.fail("您已收藏过了");
        }
        Map<String, Object> shop = Store.get(CommunityServiceCalls.SHOPS, str(type == 11 ? id : thing.get("shopId")));
        Map<String, Object> maker = Store.get(LoginCalls.USERS, str(thing.get("userId") != null ? thing.get("userId")
                : shop == null ? null : shop.get("userId")));
        List<Object> pics = new ArrayList<>();
        Object p = first(thing, "pics", "picUri", "coverPic");
        if (p instanceof List) {
            pics.addAll((List<?>) p);
        } else if (p != null) {
            pics.add(p);
        }
        if (pics.isEmpty()) {
            // the list row shows a picture: the maker's avatar stands for one
            pics.add(maker == null ? "" : str(maker.get("avatarUri")));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", me);
        row.put("collectType", type);
        row.put("objectId", id);
        row.put("title", str(first(thing, "title", "goodsName", "serviceName", "shopName")));
        row.put("text", str(first(thing, "text", "content", "contentText")));
        row.put("picUri", pics);
        row.put("from", shop != null ? str(shop.get("shopName")) : maker == null ? "" : str(maker.get("nickName")));
        row.put("floor", maker == null ? "" : str(maker.get("floorId")));
        Object pre = first(thing, "prePrice", "price", "rent");
        Object market = first(thing, "marketPrice", "deposit");
        row.put("prePrice", pre == null ? 0 : pre);
        row.put("marketPrice", market == null ? 0 : market);
        if (shop != null) {
            row.put("shopId", shop.get("id"));
        }
        row.put("createTime", System.currentTimeMillis());
        Store.insert(ChatCalls.COLLECTS, row);
        return null;
    }

    // ---- g06 share orders (IdleShareCalls' idleOrders, kind "share"): notices, the order, confirming

    /**
     * Makes, once each, the notices the user's share orders call for: to the owner a new paid order
     * (type 5) and a good coming back (7), to the borrower an order the owner confirmed (6). The
     * notice's fromId is the order, as the notice screen opens it.
     */
    private static void shareOrderNotices(String me) {
        for (Map<String, Object> o : Store.find(IdleShareCalls.ORDERS, r -> "share".equals(r.get("kind")))) {
            Map<String, Object> g = MineCalls.goods(o);
            int state = MineCalls.state(o);
            boolean owner = me.equals(str(g.get("userId")));
            boolean borrower = me.equals(str(o.get("userId")));
            if (owner && state >= 2 && state != 8) {
                shareNotice(me, 5, "共享新订单", o, g, str(o.get("userId")), "借用了你的" + g.get("goodsName"));
            }
            if (owner && state >= 5 && state != 8) {
                shareNotice(me, 7, "物品归还中", o, g, str(o.get("userId")), "归还了" + g.get("goodsName"));
            }
            if (borrower && state >= 3 && state != 8) {
                shareNotice(me, 6, "订单派送中", o, g, str(g.get("userId")), "已接单：" + g.get("goodsName"));
            }
        }
    }

    private static void shareNotice(String me, int type, String title, Map<String, Object> o, Map<String, Object> g,
                                    String otherId, String text) {
        String orderId = str(o.get("id"));
        if (!Store.find(NOTICES, r -> me.equals(r.get("toUserId")) && Integer.valueOf(type).equals(r.get("type"))
                && orderId.equals(r.get("fromId"))).isEmpty()) {
            return;
        }
        Map<String, Object> other = Store.get(LoginCalls.USERS, otherId);
        String name = other == null ? "" : str(other.get("nickName"));
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("fromName", name);
        extra.put("ext1", name);
        notice(me, type, title, name + text, orderId, extra);
    }

    /**
     * A share order for its notice screens, seen by the good's owner or the borrower; ownerUserId
     * and nickName (whom the screen's chat button talks to) are the other party of the order.
     */
    private Object shareOrder(Request req) throws Refusal {
        Map<String, Object> o = ownShareOrder(req, false);
        Map<String, Object> g = MineCalls.goods(o);
        String otherId = str(req.userId().equals(str(g.get("userId"))) ? o.get("userId") : g.get("userId"));
        Map<String, Object> other = Store.get(LoginCalls.USERS, otherId);
        List<?> pics = g.get("pics") instanceof List ? (List<?>) g.get("pics") : new ArrayList<>();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderId", o.get("id"));
        out.put("shareOrderCode", o.get("id"));
        out.put("orderState", MineCalls.state(o));
        out.put("goodsId", o.get("goodsId"));
        out.put("goodsName", g.get("goodsName"));
        out.put("picUri", pics.isEmpty() ? "" : pics.get(0));
        out.put("degree", g.get("degree"));
        out.put("rent", g.get("rent"));
        out.put("deposit", MarketCalls.num(g.get("deposit")) * MineCalls.sum(o));
        out.put("deliverType", g.get("deliverType"));
        out.put("orderSum", o.get("orderSum"));
        out.put("serviceExtList", g.get("services") instanceof List ? g.get("services") : new ArrayList<>());
        out.put("ownerUserId", otherId);
        out.put("nickName", other == null ? "" : other.get("nickName"));
        return out;
    }

    private static Map<String, Object> ownShareOrder(Request req, boolean ownerOnly) throws Refusal {
        Map<String, Object> o = Store.get(IdleShareCalls.ORDERS, req.need("orderId"));
        if (o == null || !"share".equals(o.get("kind"))) {
            throw Refusal.fail("订单不存在");
        }
        boolean owner = req.userId().equals(str(MineCalls.goods(o).get("userId")));
        if (!owner && (ownerOnly || !req.userId().equals(str(o.get("userId"))))) {
            throw Refusal.fail("订单不存在");
        }
        return o;
    }

    /** The owner takes a paid order (state 2): it waits to be handed over (3). */
    private Object confirmShareOrder(Request req) throws Refusal {
        Map<String, Object> o = ownShareOrder(req, true);
        if (MineCalls.state(o) != 2) {
            throw Refusal.fail(MineCalls.state(o) == 1 ? "订单尚未支付" : "该订单已处理");
        }
        Store.update(IdleShareCalls.ORDERS, str(o.get("id")), Collections.singletonMap("orderState", 3));
        return null;
    }

}
