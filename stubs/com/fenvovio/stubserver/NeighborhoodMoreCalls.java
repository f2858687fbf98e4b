// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Neighbourhood life a06-a17: the small-business goods published through a06's setTopicBusiness
 * (kept by NeighborhoodHomeCalls as news of type BUSINESS) listed, pinned, deleted and hidden per
 * viewer's block list; red flower ranks summed from the flowers sent; interest channels
 * (reference data "interestChannels") joined and listed; hot chat rooms and the topics kept for a
 * circle ("circleTopics": reference data, as the operators publish them and no app call does)
 * listed. Goods also get comments with likes and replies, a "want" per neighbour, and edits by
 * their seller.
 */
public class NeighborhoodMoreCalls implements Area {
    public static final String BLOCKS = "goodsBlocks";
    public static final String CHANNEL_JOINS = "channelJoins";
    public static final String CIRCLE_TOPICS = "circleTopics";
    public static final String TOPIC_COMMENTS = "circleTopicComments";
    /** Comments on a06 goods: {businessId, userId, content, createTime, likes [userId], replies [{userId, toUserId, content}]}. */
    public static final String GOODS_COMMENTS = "goodsComments";
    private static final int PAGE = 10;

    @Override
    public void register(Calls c) {
        c.user("a06_01_03_Area/getBusinessList", req -> goods(req, false));
        c.user("a06_02_02_Area/getMyBusinessList", req -> goods(req, true));
        c.user("a06_01_03_Area/delBusiness", this::delete);
        c.user("a06_01_03_Area/setTop", this::pin);
        c.user("a06_01_03_Area/setBlackUser", req -> block(req, req.need("blackUserId")));
        c.user("a06_03_02_Area/getMyBlackList", this::blocked);
        c.user("a06_03_02_Area/undockWantUserId", this::unblock);
        c.user("a06_04_03_Area/getBusinessDetails", this::details);
        c.user("a06_04_04_Area/getBusinessComment", this::goodsComments);
        c.user("a06_04_04_Area/setLikeComment", this::likeGoodsComment);
        c.user("a06_04_05_Area/setBusinessReply", this::commentGoods);
        c.user("a06_04_05_Area/responsePost", this::replyGoodsComment);
        c.user("a06_04_05_Area/setWantUserId", this::want);
        c.user("a06_05_02_Area/getBusiness", req -> ownGoods(req));
        c.user("a06_05_02_Area/updateTopicBusinessNew", this::editGoods);
        c.user("a07_01_04_Area/getRedFlowerNum", req -> one("redFlowerNum", MineCalls.flowerCount(req.userId())));
        c.user("a07_01_04_Area/getRedFlowerRecord", this::ranks);
        c.user("a08_01_01_Area/getChannelList", req -> one("channelList", Store.reference("interestChannels")));
        c.user("a08_01_01_Area/focusChannelGroup", this::joinChannels);
        c.user("a08_02_01_Area/getChannelGroupList", req -> channels(req.userId(), true));
        c.user("a08_03_01_Area/getMoreChannelGroup", req -> channels(req.userId(), false));
        c.user("a12_01_02_Area/getMoreChatRoom", req -> rooms());
        c.user("a12_03_02_Area/getCircleTopicList", this::topics);
        c.user("a12_04_01_Area/topicDetails", this::topic);
        c.user("a12_04_02_Area/getTalkComment", this::topicComments);
        c.user("a12_04_03_Area/submitComment", this::commentTopic);
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, value);
        return out;
    }

    private static Map<String, Object> user(Object id) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, str(id));
        return u == null ? new LinkedHashMap<>() : u;
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    private static long time(Map<String, Object> r, String key) {
        return r.get(key) instanceof Number ? ((Number) r.get(key)).longValue() : 0L;
    }

    private static Map<String, Object> person(Object userId) {
        Map<String, Object> u = user(userId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userId", str(userId));
        p.put("nickName", str(u.get("nickName")));
        p.put("avatarUri", str(u.get("avatarUri")));
        p.put("building", NeighborhoodHomeCalls.floor(u));
        p.put("rank", num(u.get("rank")));
        p.put("isApprove", num(u.get("state")) == LoginCalls.STATE_MEMBER ? 1 : 0);
        return p;
    }

    private static Set<String> blockedBy(String viewer) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> b : Store.find(BLOCKS, r -> viewer.equals(str(r.get("userId"))))) {
            ids.add(str(b.get("blackUserId")));
        }
        return ids;
    }

    private static Map<String, Object> business(String id) throws Refusal {
        Map<String, Object> r = Store.get(NeighborhoodHomeCalls.NEWS, id);
        if (r == null || num(r.get("newsType")) != NeighborhoodHomeCalls.BUSINESS) {
            throw Refusal.fail("商品不存在或已删除");
        }
        return r;
    }

    private static List<Object> pics(Map<String, Object> r) {
        List<Object> out = new ArrayList<>();
        if (r.get("pics") instanceof List) {
            out.addAll((List<?>) r.get("pics"));
        }
        return out;
    }

    // ---- a06 goods -------------------------------------------------------------------------

    /** Pinned first, then newest; the market hides sellers the viewer blocked, "mine" lists own goods. */
    private Object goods(Request req, boolean mine) throws Refusal {
        String viewer = req.userId();
        Set<String> blocked = blockedBy(viewer);
        List<Map<String, Object>> all = Store.find(NeighborhoodHomeCalls.NEWS, r -> num(r.get("newsType")) == NeighborhoodHomeCalls.BUSINESS
                && (mine ? viewer.equals(str(r.get("userId"))) : !blocked.contains(str(r.get("userId")))));
        all.sort(Comparator.comparingLong((Map<String, Object> r) -> time(r, "topTime"))
                .thenComparingLong(r -> time(r, "createTime")).reversed());
        int page = Math.max(1, req.getInt("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            Map<String, Object> r = all.get(i);
            Map<String, Object> row = person(r.get("userId"));
            row.put("topicBusinessId", r.get("id"));
            row.put("title", r.get("title"));
            row.put("price", r.get("price"));
            row.put("createTime", r.get("createTime"));
            row.put("wantNum", new ArrayList<>(list(r, "wants")).size());
            List<Object> images = new ArrayList<>();
            for (Object p : pics(r)) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("min", p);
                image.put("max", p);
                images.add(image);
            }
            row.put("picSum", images.size());
            row.put(mine ? "businessPicList" : "picList", images);
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", all.size());
        out.put("pageSize", PAGE);
        out.put("businessList", rows);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> r, String key) {
        return r.get(key) instanceof List ? (List<Object>) r.get(key) : new ArrayList<>();
    }

    /** businessId: one id or several joined by commas; only the seller may delete. */
    private Object delete(Request req) throws Refusal {
        for (String id : req.need("businessId").split(",")) {
            Map<String, Object> r = business(id.trim());
            if (!req.userId().equals(str(r.get("userId")))) {
                throw Refusal.fail("只能删除自己发布的商品");
            }
            Store.delete(NeighborhoodHomeCalls.NEWS, id.trim());
        }
        return null;
    }

    private Object pin(Request req) throws Refusal {
        Map<String, Object> r = business(req.need("businessId"));
        if (!req.userId().equals(str(r.get("userId")))) {
            throw Refusal.fail("只能置顶自己发布的商品");
        }
        Store.update(NeighborhoodHomeCalls.NEWS, str(r.get("id")), one("topTime", System.currentTimeMillis()));
        return null;
    }

    /** The user blocks who (a06 block list; also blocking from another user's home page). */
    static Object block(Request req, String who) throws Refusal {
        if (who.equals(req.userId())) {
            throw Refusal.fail("不能屏蔽自己");
        }
        if (Store.get(LoginCalls.USERS, who) == null) {
            throw Refusal.fail("用户不存在");
        }
        if (!blockedBy(req.userId()).contains(who)) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("userId", req.userId());
            b.put("blackUserId", who);
            Store.insert(BLOCKS, b);
        }
        return null;
    }

    /** The people the viewer blocked: [{blackUserId (the block's id, for undocking), avatarUri, nickName, rank}]. */
    private Object blocked(Request req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : Store.find(BLOCKS, r -> req.userId().equals(str(r.get("userId"))))) {
            Map<String, Object> u = user(b.get("blackUserId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("blackUserId", b.get("id"));
            row.put("nickName", str(u.get("nickName")));
            row.put("avatarUri", str(u.get("avatarUri")));
            row.put("rank", num(u.get("rank")));
            out.add(row);
        }
        return out;
    }

    private Object unblock(Request req) throws Refusal {
        Map<String, Object> b = Store.get(BLOCKS, req.need("undockId"));
        if (b == null || !req.userId().equals(str(b.get("userId")))) {
            throw Refusal.fail("屏蔽记录不存在");
        }
        Store.delete(BLOCKS, str(b.get("id")));
        return null;
    }

    private Object details(Request req) throws Refusal {
        Map<String, Object> r = business(req.need("businessId"));
        Map<String, Object> out = person(r.get("userId"));
        out.put("title", r.get("title"));
        out.put("content", r.get("text"));
        out.put("price", r.get("price"));
        out.put("createTime", r.get("createTime"));
        out.put("businessPicList", pics(r));
        out.put("picSum", pics(r).size());
        out.put("wantNum", list(r, "wants").size());
        out.put("focusType", SkillCalls.focus(req.userId(), str(r.get("userId"))));
        return out;
    }

    private static Map<String, Object> goodsComment(String id) throws Refusal {
        Map<String, Object> r = Store.get(GOODS_COMMENTS, id);
        if (r == null) {
            throw Refusal.fail("留言不存在或已删除");
        }
        return r;
    }

    /** A goods' comments, newest first; isLike is 0 when the viewer liked it (the adapter's sense). */
    private Object goodsComments(Request req) throws Refusal {
        String businessId = str(business(req.need("businessId")).get("id"));
        List<Map<String, Object>> all = Store.find(GOODS_COMMENTS, r -> businessId.equals(str(r.get("businessId"))));
        all.sort(Comparator.comparingLong((Map<String, Object> r) -> time(r, "createTime")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : all) {
            Map<String, Object> p = person(r.get("userId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("replyId", r.get("id"));
            row.put("reUserId", p.get("userId"));
            row.put("replyName", p.get("nickName"));
            row.put("replyAvatarUri", p.get("avatarUri"));
            row.put("replybuilding", p.get("building"));
            row.put("replyrank", p.get("rank"));
            row.put("isApprove", p.get("isApprove"));
            row.put("replyContent", str(r.get("content")));
            row.put("replyTime", time(r, "createTime"));
            row.put("commentsPoint", list(r, "likes").size());
            row.put("isLike", list(r, "likes").contains(req.userId()) ? 0 : 1);
            List<Object> replies = new ArrayList<>();
            for (Object o : list(r, "replies")) {
                Map<?, ?> reply = (Map<?, ?>) o;
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("retUserId", str(reply.get("userId")));
                sub.put("retUserName", str(user(reply.get("userId")).get("nickName")));
                sub.put("subUserId", str(reply.get("toUserId")));
                sub.put("subUserName", str(reply.get("toUserId")).isEmpty() ? "" : str(user(reply.get("toUserId")).get("nickName")));
                sub.put("content", str(reply.get("content")));
                replies.add(sub);
            }
            row.put("replySubNum", replies.size());
            row.put("retList", replies);
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("replyNum", rows.size());
        out.put("replyList", rows);
        return out;
    }

    private Object commentGoods(Request req) throws Refusal {
        String businessId = str(business(req.need("businessId")).get("id"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("businessId", businessId);
        r.put("userId", req.userId());
        r.put("content", req.need("text"));
        r.put("createTime", System.currentTimeMillis());
        r.put("likes", new ArrayList<>());
        r.put("replies", new ArrayList<>());
        return str(Store.insert(GOODS_COMMENTS, r).get("id"));
    }

    /** A reply under a comment; retUserId (may be empty) is the neighbour answered in it. */
    private Object replyGoodsComment(Request req) throws Refusal {
        Map<String, Object> r = goodsComment(req.need("replyId"));
        String to = req.get("retUserId");
        if (!to.isEmpty() && Store.get(LoginCalls.USERS, to) == null) {
            throw Refusal.fail("用户不存在");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("userId", req.userId());
        reply.put("toUserId", to);
        reply.put("content", req.need("text"));
        List<Object> replies = list(r, "replies");
        replies.add(reply);
        Store.update(GOODS_COMMENTS, str(r.get("id")), one("replies", replies));
        return null;
    }

    private Object likeGoodsComment(Request req) throws Refusal {
        Map<String, Object> r = goodsComment(req.need("replyId"));
        List<Object> likes = list(r, "likes");
        if (likes.contains(req.userId())) {
            throw Refusal.fail("您已经赞过了");
        }
        likes.add(req.userId());
        Store.update(GOODS_COMMENTS, str(r.get("id")), one("likes", likes));
        return null;
    }

    /** Each neighbour wants a goods once; the seller can't want their own. */
    private Object want(Request req) throws Refusal {
        Map<String, Object> r = business(req.need("businessId"));
        if (req.userId().equals(str(r.get("userId")))) {
            throw Refusal.fail("不能想要自己发布的商品");
        }
        List<Object> wants = list(r, "wants");
        if (!wants.contains(req.userId())) {
            wants.add(req.userId());
            Store.update(NeighborhoodHomeCalls.NEWS, str(r.get("id")), one("wants", wants));
        }
        return null;
    }

    private static Map<String, Object> sellersGoods(Request req) throws Refusal {
        Map<String, Object> r = business(req.need("businessId"));
        if (!req.userId().equals(str(r.get("userId")))) {
            throw Refusal.fail("只能编辑自己发布的商品");
        }
        return r;
    }

    /** What the edit screen starts from: the seller's goods as published. */
    private Object ownGoods(Request req) throws Refusal {
        Map<String, Object> r = sellersGoods(req);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", str(r.get("title")));
        out.put("text", str(r.get("text")));
        out.put("price", r.get("price"));
        out.put("picList", pics(r));
        return out;
    }

    /** businessPicList: [{image, isBase64 (1: image is a kept picture's path), imagetype, sortNum}]. */
    private Object editGoods(Request req) throws Refusal {
        Map<String, Object> r = sellersGoods(req);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("title", req.need("title"));
        change.put("text", req.get("text"));
        try {
            change.put("price", Double.parseDouble(req.need("price")));
        } catch (NumberFormatException e) {
            throw Refusal.fail("价格格式不正确");
        }
        List<Object> pics = new ArrayList<>();
        String prefix = Store.newId();
        try {
            for (JsonElement e : JsonParser.parseString(req.get("businessPicList").isEmpty() ? "[]" : req.get("businessPicList")).getAsJsonArray()) {
                com.google.gson.JsonObject pic = e.getAsJsonObject();
                boolean kept = pic.has("isBase64") && pic.get("isBase64").getAsInt() == 1;
                String type = pic.has("imagetype") ? pic.get("imagetype").getAsString().toLowerCase() : "png";
                pics.add(kept ? pic.get("image").getAsString() : Store.keep("upload/" + prefix + "_" + pics.size() + "." + type, pic.get("image").getAsString()));
            }
        } catch (RuntimeException e) {
            throw Refusal.fail("图片格式不正确");
        }
        change.put("pics", pics);
        Store.update(NeighborhoodHomeCalls.NEWS, str(r.get("id")), change);
        return null;
    }

    // ---- a07 red flowers -------------------------------------------------------------------

    /** Flowers a user received, from the flower news that a07/a01 sending posted ("num,sender" in title). */
    private static int received(String userId) {
        int sum = 0;
        for (Map<String, Object> f : Store.find(NeighborhoodHomeCalls.NEWS, r -> num(r.get("newsType")) == NeighborhoodHomeCalls.FLOWERS
                && userId.equals(str(r.get("receiverId"))))) {
            try {
                sum += Integer.parseInt(str(f.get("title")).split(",")[0].trim());
            } catch (NumberFormatException e) {
                sum += 0;
            }
        }
        return sum;
    }

    /** Everyone who received flowers, most first; the viewer's own place and count. */
    private Object ranks(Request req) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> f : Store.find(NeighborhoodHomeCalls.NEWS, r -> num(r.get("newsType")) == NeighborhoodHomeCalls.FLOWERS)) {
            ids.add(str(f.get("receiverId")));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> row = person(id);
            row.put("redFlowerNum", received(id));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r.get("redFlowerNum"))).reversed());
        int mine = received(req.userId());
        int place = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (req.userId().equals(rows.get(i).get("userId"))) {
                place = i + 1;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("myAvatarUri", str(user(req.userId()).get("avatarUri")));
        out.put("myRank", num(user(req.userId()).get("rank")));
        out.put("myRanking", place);
        out.put("myRedFlowerNum", mine);
        out.put("redList", rows);
        return out;
    }

    // ---- a08 interest channels -------------------------------------------------------------

    /** channelIdList: a JSON array of channel ids from the reference list; each is joined once. */
    private Object joinChannels(Request req) throws Refusal {
        Set<String> known = new LinkedHashSet<>();
        for (Map<String, Object> ch : Store.reference("interestChannels")) {
            known.add(str(ch.get("channelId")));
        }
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(req.need("channelIdList")).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            throw Refusal.fail("频道列表格式不正确");
        }
        if (ids.isEmpty()) {
            throw Refusal.fail("请选择兴趣圈子");
        }
        for (String id : ids) {
            if (!known.contains(id)) {
                throw Refusal.fail("频道不存在");
            }
        }
        Set<String> joined = joined(req.userId());
        for (String id : ids) {
            if (joined.add(id)) {
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("userId", req.userId());
                j.put("channelId", id);
                Store.insert(CHANNEL_JOINS, j);
            }
        }
        return null;
    }

    private static Set<String> joined(String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> j : Store.find(CHANNEL_JOINS, r -> userId.equals(str(r.get("userId"))))) {
            ids.add(str(j.get("channelId")));
        }
        return ids;
    }

    private static Object channels(String userId, boolean wantJoined) {
        Set<String> joined = joined(userId);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> ch : Store.reference("interestChannels")) {
            if (joined.contains(str(ch.get("channelId"))) == wantJoined) {
                out.add(ch);
            }
        }
        return out;
    }

    // ---- a16 hot chat ----------------------------------------------------------------------

    /** The hot chat rooms of the reference data (ChatCalls.CHAT_ROOMS) with how many follow each. */
    private static Object rooms() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> room : Store.reference(ChatCalls.CHAT_ROOMS)) {
            Map<String, Object> row = new LinkedHashMap<>(room);
            row.remove("id");
            row.put("roomId", room.get("id"));
            row.put("joinNum", Store.find(ChatCalls.ROOM_FOCUS, f -> str(room.get("id")).equals(str(f.get("roomId")))).size());
            row.putIfAbsent("isBroadcast", 0);
            out.add(row);
        }
        return out;
    }

    /** A circle's topics, newest first: {totalCount, postList:[{topicId, title, srcText, createTime, picList, showType}]}. */
    private Object topics(Request req) throws Refusal {
        String circleId = req.need("circleId");
        List<Map<String, Object>> all = Store.find(CIRCLE_TOPICS, r -> circleId.equals(str(r.get("circleId"))));
        all.sort(Comparator.comparingLong((Map<String, Object> r) -> time(r, "createTime")).reversed());
        int page = Math.max(1, req.getInt("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            Map<String, Object> r = all.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("topicId", r.get("id"));
            row.put("title", str(r.get("title")));
            row.put("srcText", roomName(circleId));
            row.put("createTime", String.valueOf(time(r, "createTime")));
            List<Object> pics = pics(r);
            row.put("picList", pics);
            row.put("showType", pics.size() >= 3 ? 3 : 2);
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", all.size());
        out.put("postList", rows);
        return out;
    }

    /** The hot chat room (a circle) a topic comes from, by name: what 来自 shows. */
    private static String roomName(String circleId) {
        Map<String, Object> room = Store.referenceOne(ChatCalls.CHAT_ROOMS, "id", circleId);
        return room == null ? "" : str(room.get("roomName"));
    }

    private static Map<String, Object> topicRecord(String id) throws Refusal {
        Map<String, Object> r = Store.get(CIRCLE_TOPICS, id);
        if (r == null) {
            throw Refusal.fail("话题不存在或已删除");
        }
        return r;
    }

    /** One topic as posted, with its author: the detail and live screens' head. */
    private Object topic(Request req) throws Refusal {
        Map<String, Object> r = topicRecord(req.need("topicId"));
        Map<String, Object> out = person(r.get("userId"));
        out.put("createUserId", str(r.get("userId")));
        out.put("title", str(r.get("title")));
        out.put("srcText", roomName(str(r.get("circleId"))));
        out.put("createTime", time(r, "createTime"));
        out.put("picList", pics(r));
        out.put("noteType", num(r.get("noteType")));
        out.put("noteHtmlUrl", str(r.get("noteHtmlUrl")));
        out.put("isCollect", 0);
        return out;
    }

    /** The comments posted on a topic, newest first. */
    private Object topicComments(Request req) throws Refusal {
        String topicId = str(topicRecord(req.need("topicId")).get("id"));
        List<Map<String, Object>> all = Store.find(TOPIC_COMMENTS, r -> topicId.equals(str(r.get("topicId"))));
        all.sort(Comparator.comparingLong((Map<String, Object> r) -> time(r, "createTime")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : all) {
            Map<String, Object> u = user(r.get("userId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("replyId", r.get("id"));
            row.put("reUserId", str(r.get("userId")));
            row.put("replyName", str(u.get("nickName")));
            row.put("replyAvatarUri", str(u.get("avatarUri")));
            row.put("replyContent", str(r.get("content")));
            row.put("replyTime", time(r, "createTime"));
            row.put("commentsPoint", list(r, "likes").size());
            row.put("isLike", list(r, "likes").contains(req.userId()) ? 0 : 1);
            row.put("retList", new ArrayList<>());
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", rows.size());
        out.put("pageSize", PAGE);
        out.put("replyNum", rows.size());
        out.put("replyList", rows);
        return out;
    }

    private Object commentTopic(Request req) throws Refusal {
        String topicId = str(topicRecord(req.need("topicId")).get("id"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("topicId", topicId);
        r.put("userId", req.userId());
        r.put("content", req.need("content"));
        r.put("receiverUserId", req.get("receiverUserId"));
        r.put("createTime", System.currentTimeMillis());
        return str(Store.insert(TOPIC_COMMENTS, r).get("id"));
    }
}
