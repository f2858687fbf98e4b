// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Neighbourhood life home feed and group-chat part (a01, a02): what neighbours publish is kept in
 * "neighborNews" by newsType (1 group buy, 2 exposure, 3 cooperation, 5 second-hand, 7 post,
 * 8 real-name vote, 9 flowers, 20 small business); activities go to ChatCalls.ACTIVITIES, where the
 * group chat joins them. The feed lists both, newest first; likes, comments, wants, group-buy
 * joins, votes and flowers change what was published. The skill test rates a skill from the
 * reference lists ("skillTest"); a declared skill is kept in "neighborSkills" (a skill opened on
 * the older details screen, with no rating, goes to SkillCalls.SKILLS).
 */
public class NeighborhoodHomeCalls implements Area {
    public static final String NEWS = "neighborNews";
    public static final String SKILLS = "neighborSkills";
    public static final int GROUP_BUY = 1, EXPOSURE = 2, COOPERATION = 3, ACTIVITY = 4, SECOND_HAND = 5,
            POST = 7, VOTE = 8, FLOWERS = 9, BUSINESS = 20;
    private static final int PAGE = 10;

    @Override
    public void register(Calls c) {
        c.user("a01_01_06_Area/getNeighborNews", this::feed);
        c.user("a01_01_06_Area/putRemarksUseful", this::like);
        c.user("a01_01_06_Area/submitComment", this::comment);
        c.user("g01_01_02_Area/getCarouselImage", this::carousels);
        c.user("a14_01_01_Area/getIndexChat", this::indexChat);
        c.user("a01_02_02_Area/releaseState", req -> publish(req, POST));
        c.user("a01_03_02_Area/releasePutOrder", req -> publish(req, GROUP_BUY));
        c.user("a01_04_02_Area/releaseUnused", req -> publish(req, SECOND_HAND));
        c.user("a01_05_02_Area/releaseExposure", req -> publish(req, EXPOSURE));
        c.user("a06_05_02_Area/setTopicBusiness", req -> publish(req, BUSINESS));
        c.user("a02_10_02_Area/releaseCooperate", this::releaseCooperate);
        c.user("a02_11_02_Area/releaseVote", req -> publish(req, VOTE));
        c.user("a02_09_03_Area/releaseActivity", this::releaseActivity);
        c.user("a01_07_03_Area/getUnusedDetail", this::secondHand);
        c.user("a01_07_06_Area/setIWant", this::want);
        c.user("a01_07_01_Area/delUnused", req -> delete(req, req.need("unusedId"), SECOND_HAND));
        c.user("a01_08_02_Area/getPutOrderDeatail", this::groupBuy);
        c.user("a01_08_06_Area/joinUnion", this::joinGroupBuy);
        c.user("a01_08_06_Area/delUnion", req -> delete(req, req.need("unionId"), GROUP_BUY));
        c.user("a01_08_03_Area/changeToGroup", this::groupBuyToGroup);
        c.user("a02_04_01_Area/changeToGroup", this::activityToGroup);
        c.user("a02_04_03_Area/getActivityDetail", this::activity);
        c.user("a02_05_02_Area/getCooperateDetail", this::cooperation);
        c.user("a02_05_02_Area/delCooperate", req -> delete(req, req.need("cooperateId"), COOPERATION));
        c.user("a02_01_04_Area/getCooperateContent", req -> template("cooperationTemplates", "templateId", req.need("templateId")));
        c.user("a02_01_04_Area/getActivityContent", req -> template("activityTemplates", "actTemplateId", req.need("actTemplateId")));
        c.user("a02_07_02_Area/getVoteDetail", this::vote);
        c.user("a02_06_05_Area/viewVote", this::castVote);
        c.user("a02_06_05_Area/setVoteExplain", this::explain);
        c.user("a02_08_02_Area/getVoteUser", this::voters);
        c.user("a02_08_02_Area/getVoteAllUser", req -> voterList(news(req.need("voteId"), VOTE), null));
        c.user("a07_01_04_Area/sendRedFlower", this::flowers);
        c.user("a03_01_07_Area/getStillTest", req -> Store.reference("skillTest").get(0));
        c.user("a03_01_08_Area/reckonSkill", this::reckonSkill);
        c.user("a03_07_05_Area/drawSkill", this::drawSkill);
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static Map<String, Object> user(Object id) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, str(id));
        return u == null ? new LinkedHashMap<>() : u;
    }

    static String floor(Map<String, Object> u) {
        for (Map<String, Object> estate : Store.reference("estates")) {
            if (estate.get("floors") instanceof List) {
                for (Object f : (List<?>) estate.get("floors")) {
                    Map<?, ?> fl = (Map<?, ?>) f;
                    if (str(fl.get("floorId")).equals(str(u.get("floorId")))) {
                        return str(fl.get("floor"));
                    }
                }
            }
        }
        return "";
    }

    /** A person as the detail screens show one: id, name, avatar, floor, grade/rank, follow state. */
    private static Map<String, Object> person(Object userId, String viewer) {
        Map<String, Object> u = user(userId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userId", str(userId));
        p.put("nickName", str(u.get("nickName")));
        p.put("avatarUri", str(u.get("avatarUri")));
        p.put("floor", floor(u));
        int rank = u.get("rank") instanceof Number ? ((Number) u.get("rank")).intValue() : 0;
        p.put("rank", rank);
        p.put("grade", rank);
        p.put("attentionStatus", SkillCalls.focus(viewer, str(userId)));
        return p;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> r, String key) {
        return r.get(key) instanceof List ? new ArrayList<>((List<Object>) r.get(key)) : new ArrayList<>();
    }

    /** Pictures as sent (a JSON array of {image, imagetype}): kept under names of the post. */
    static List<Object> pictures(String json, String prefix) {
        List<Object> out = new ArrayList<>();
        if (json.isEmpty()) {
            return out;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : array) {
                if (e.isJsonObject() && e.getAsJsonObject().has("image")) {
                    String type = e.getAsJsonObject().has("imagetype") ? e.getAsJsonObject().get("imagetype").getAsString() : "png";
                    out.add(Store.keep("upload/" + prefix + "_" + out.size() + "." + type.toLowerCase(), e.getAsJsonObject().get("image").getAsString()));
                }
            }
        } catch (RuntimeException e) {
            return out;
        }
        return out;
    }

    /** A deleted item answers 1005, which the detail screens show as an empty page. */
    private static Map<String, Object> news(String id, int type) throws Refusal {
        Map<String, Object> r = Store.get(NEWS, id);
        if (r == null) {
            throw new Refusal(1005, "内容不存在或已删除");
        }
        if (((Number) r.get("newsType")).intValue() != type) {
            throw Refusal.fail("内容不存在或已删除");
        }
        return r;
    }

    private static double money(Request req, String key) throws Refusal {
        try {
            return Double.parseDouble(req.need(key));
        } catch (NumberFormatException e) {
            throw Refusal.fail("价格格式不正确");
        }
    }

    /** A time as the group-buy screen sends it (yyyy-MM-dd HH:mm:ss), in milliseconds. */
    private static long dateTime(String text) throws Refusal {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            throw Refusal.fail("时间格式不正确");
        }
    }

    // ---- publishing --------------------------------------------------------------------------

    /** Keeps what the publish screen sent; the title/text it needs depend on the kind. */
    private Object publish(Request req, int type) throws Refusal {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("newsType", type);
        r.put("userId", req.userId());
        r.put("createTime", System.currentTimeMillis());
        String prefix = Store.newId();
        switch (type) {
            case POST:
                r.put("text", req.need("text"));
                r.put("showRange", req.get("showRange"));
                r.put("pics", pictures(req.get("picUriList"), prefix));
                break;
            case EXPOSURE:
                r.put("title", req.need("title"));
                r.put("text", req.need("text"));
                r.put("anonym", req.getInt("anonym", 0));
                r.put("pics", pictures(req.get("picUriList"), prefix));
                break;
            case SECOND_HAND:
                r.put("title", req.need("title"));
                r.put("text", req.get("text"));
                r.put("price", money(req, "price"));
                r.put("marketPrice", req.get("marketPrice").isEmpty() ? 0d : money(req, "marketPrice"));
                r.put("degree", option(req.get("degree")));
                r.put("ageLimit", option(req.get("ageLimit")));
                r.put("pics", pictures(req.get("picUriList"), prefix));
                break;
            case GROUP_BUY:
                r.put("title", req.need("title"));
                r.put("text", req.get("text"));
                r.put("price", money(req, "price"));
                r.put("marketPrice", req.get("marketPrice").isEmpty() ? 0d : money(req, "marketPrice"));
                r.put("minSum", req.getInt("minSum", 1));
                r.put("endTime", dateTime(req.need("endTime")));
                r.put("pics", pictures(req.get("picUriList"), prefix));
                r.put("minor", pictures(req.get("minorUriList"), prefix + "m"));
                r.put("members", new ArrayList<>());
                break;
            case BUSINESS:
                r.put("title", req.need("title"));
                r.put("text", req.get("text"));
                r.put("price", money(req, "price"));
                r.put("pics", pictures(req.get("businessPicList"), prefix));
                break;
            case VOTE:
                r.put("title", req.need("title"));
                r.put("text", req.get("describe"));
                r.put("endTime", Long.parseLong(req.need("endTime")));
                r.put("isOpen", req.getInt("isOpen", 0));
                List<Object> views = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(req.need("pointList")).getAsJsonArray()) {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("viewId", Store.newId());
                    v.put("viewText", e.getAsString());
                    views.add(v);
                }
                if (views.size() < 2) {
                    throw Refusal.fail("至少需要两个观点");
                }
                r.put("views", views);
                r.put("ballots", new ArrayList<>());
                r.put("exts", new ArrayList<>());
                r.put("pics", pictures(req.get("picUriList"), prefix));
                break;
            default:
                throw Refusal.fail("不支持的类型");
        }
        return str(Store.insert(NEWS, r).get("id"));
    }

    private static String option(String optionId) {
        for (Map<String, Object> o : Store.reference("idleShareOptions")) {
            if (optionId.equals(str(o.get("optionId")))) {
                return str(o.get("option"));
            }
        }
        return optionId;
    }

    /** A new cooperation, or (with cooperateId) the publisher's change to one. */
    private Object releaseCooperate(Request req) throws Refusal {
        String id = req.get("cooperateId");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("title", req.need("title"));
        r.put("text", req.need("text"));
        List<Object> pics = pictures(req.get("picUriList"), Store.newId());
        if (!id.isEmpty()) {
            Map<String, Object> old = news(id, COOPERATION);
            if (!req.userId().equals(str(old.get("userId")))) {
                throw Refusal.fail("只有发起人可以修改合作");
            }
            if (!pics.isEmpty()) {
                r.put("pics", pics);
            }
            Store.update(NEWS, id, r);
            return id;
        }
        r.put("newsType", COOPERATION);
        r.put("userId", req.userId());
        r.put("createTime", System.currentTimeMillis());
        r.put("pics", pics);
        return str(Store.insert(NEWS, r).get("id"));
    }

    /** An activity of the neighbourhood: kept where the group chat keeps activities. */
    private Object releaseActivity(Request req) throws Refusal {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("groupChatId", req.get("groupChatId"));
        a.put("actTitle", req.need("title"));
        a.put("actTimeStart", Long.parseLong(req.need("beginTime")));
        a.put("actTimeEnd", Long.parseLong(req.need("endTime")));
        if ((long) a.get("actTimeEnd") <= (long) a.get("actTimeStart")) {
            throw Refusal.fail("结束时间需晚于开始时间");
        }
        a.put("actPlace", req.need("place"));
        a.put("lat", req.get("lat"));
        a.put("lon", req.get("lon"));
        a.put("content", req.get("text"));
        String prefix = Store.newId();
        List<Object> cover = pictures(req.get("coverUriList"), prefix + "c");
        a.put("titleImage", cover.isEmpty() ? "" : cover.get(0));
        a.put("images", pictures(req.get("picUriList"), prefix));
        a.put("initiatorId", req.userId());
        a.put("createTime", System.currentTimeMillis());
        a.put("actStatus", "1");
        a.put("participants", new ArrayList<>(Collections.singletonList(req.userId())));
        a.put("joinTimes", Collections.singletonMap(req.userId(), a.get("createTime")));
        Map<String, Object> saved = Store.insert(ChatCalls.ACTIVITIES, a);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("groupId", saved.get("id"));
        out.put("pic", a.get("titleImage"));
        return out;
    }

    /** Only the publisher removes what was published. */
    private Object delete(Request req, String id, int type) throws Refusal {
        Map<String, Object> r = news(id, type);
        if (!req.userId().equals(str(r.get("userId")))) {
            throw Refusal.fail("只能删除自己发布的内容");
        }
        Store.delete(NEWS, id);
        return null;
    }

    private static Object template(String table, String key, String id) throws Refusal {
        Map<String, Object> t = Store.referenceOne(table, key, id);
        if (t == null) {
            throw Refusal.fail("模板不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>(t);
        out.putIfAbsent("text", "");
        return out;
    }

    // ---- the feed ----------------------------------------------------------------------------

    /** screenType 0: everything; else only that newsType. Newest first, 10 a page. */
    private Object feed(Request req) throws Refusal {
        int screen = req.getInt("screenType", 0);
        String me = req.userId();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : Store.list(NEWS)) {
            all.add(item(r, ((Number) r.get("newsType")).intValue(), me));
        }
        for (Map<String, Object> a : Store.list(ChatCalls.ACTIVITIES)) {
            all.add(activityItem(a, me));
        }
        all.removeIf(i -> screen != 0 && ((Number) i.get("newsType")).intValue() != screen);
        all.sort((x, y) -> Long.compare((long) ((Map<?, ?>) y.get("newsInfo")).get("createTime"),
                (long) ((Map<?, ?>) x.get("newsInfo")).get("createTime")));
        int page = Math.max(1, req.getInt("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", all.size());
        out.put("newsList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))));
        return out;
    }

    private static Map<String, Object> item(Map<String, Object> r, int type, String me) {
        Map<String, Object> starter = person(r.get("userId"), me);
        int anonym = r.get("anonym") instanceof Number ? ((Number) r.get("anonym")).intValue() : 0;
        starter.put("anonym", anonym);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", str(r.get("title")));
        info.put("text", str(r.get("text")));
        info.put("createTime", r.get("createTime"));
        info.put("picUri", list(r, "pics"));
        info.put("bigPicUri", list(r, "pics"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("newsId", str(r.get("id")));
        out.put("newsType", type);
        out.put("starter", starter);
        out.put("newsInfo", info);
        List<Object> admirers = list(r, "admirers");
        out.put("isClick", admirers.contains(me) ? 1 : 0);
        List<Object> likes = new ArrayList<>();
        for (Object id : admirers) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("userId", str(id));
            p.put("avatarUri", str(user(id).get("avatarUri")));
            likes.add(p);
        }
        out.put("admireUsers", likes);
        out.put("commentList", list(r, "comments"));
        return out;
    }

    private static Map<String, Object> activityItem(Map<String, Object> a, String me) {
        Map<String, Object> r = new LinkedHashMap<>(a);
        r.put("title", a.get("actTitle"));
        r.put("text", a.get("content"));
        r.put("pics", str(a.get("titleImage")).isEmpty() ? new ArrayList<>() : Collections.singletonList(a.get("titleImage")));
        r.put("userId", a.get("initiatorId"));
        return item(r, ACTIVITY, me);
    }

    /** Where a like or comment goes: a post in NEWS, or an activity. */
    private static String tableOf(String id) throws Refusal {
        if (Store.get(NEWS, id) != null) {
            return NEWS;
        }
        if (Store.get(ChatCalls.ACTIVITIES, id) != null) {
            return ChatCalls.ACTIVITIES;
        }
        throw Refusal.fail("内容不存在或已删除");
    }

    /** A like, once per user; answers the liker's avatar, which the feed adds to the row. */
    private Object like(Request req) throws Refusal {
        String id = req.need("noteId");
        String table = tableOf(id);
        List<Object> admirers = list(Store.get(table, id), "admirers");
        if (admirers.contains(req.userId())) {
            throw Refusal.fail("已经点过赞了");
        }
        admirers.add(req.userId());
        Store.update(table, id, Collections.singletonMap("admirers", admirers));
        return Collections.singletonMap("icon", str(user(req.userId()).get("avatarUri")));
    }

    /** A comment, or with receiverUserId a reply to that user. */
    private Object comment(Request req) throws Refusal {
        String id = req.need("noteId");
        String table = tableOf(id);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userId", req.userId());
        c.put("nickName", str(user(req.userId()).get("nickName")));
        c.put("content", req.need("content"));
        String to = req.get("receiverUserId");
        if (!to.isEmpty()) {
            c.put("subUserId", to);
            c.put("subUserName", str(user(to).get("nickName")));
        }
        List<Object> comments = list(Store.get(table, id), "comments");
        comments.add(c);
        Store.update(table, id, Collections.singletonMap("comments", comments));
        return null;
    }

    /** The banners of a place (carouesType), in their order: reference data. */
    private Object carousels(Request req) throws Refusal {
        int type = req.getInt("carouesType", 1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : Store.reference("homeCarousels")) {
            if (((Number) b.get("carouesType")).intValue() == type) {
                out.add(b);
            }
        }
        return out;
    }

    /**
     * The hot chat circles on the home tab, those the user follows first, with how many follow
     * each; until the user follows one, all of them are offered to choose from (popupDataArr).
     */
    private Object indexChat(Request req) {
        List<Object> circles = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        List<Object> offered = new ArrayList<>();
        for (Map<String, Object> room : Store.reference(ChatCalls.CHAT_ROOMS)) {
            String id = str(room.get("id"));
            int hot = Store.find(ChatCalls.ROOM_FOCUS, f -> id.equals(str(f.get("roomId")))).size();
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("groupId", id);
            c.put("groupName", str(room.get("roomName")));
            c.put("hotNum", hot);
            c.put("bgColor", room.get("bgColor") == null ? "#FF8900" : room.get("bgColor"));
            c.put("hotColor", room.get("bgColor") == null ? "#FF8900" : room.get("bgColor"));
            c.put("joinPicList", HotChatCalls.followerAvatars(id, 3));
            c.put("groupType", room.get("groupType") == null ? 9 : room.get("groupType"));
            (HotChatCalls.follows(id, req.userId()) ? circles : others).add(c);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("groupId", id);
            o.put("groupName", str(room.get("roomName")));
            o.put("pic", str(room.get("coverPic")));
            o.put("hot", hot);
            offered.add(o);
        }
        boolean chosen = !circles.isEmpty();
        circles.addAll(others);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("circleList", circles);
        out.put("popupDataArr", chosen ? new ArrayList<>() : offered);
        return out;
    }

    // ---- details -----------------------------------------------------------------------------

    private Object secondHand(Request req) throws Refusal {
        Map<String, Object> r = news(req.need("unusedId"), SECOND_HAND);
        Map<String, Object> out = person(r.get("userId"), req.userId());
        for (String k : new String[]{"title", "text", "price", "marketPrice", "degree", "ageLimit", "createTime"}) {
            out.put(k, r.get(k));
        }
        out.put("picUris", list(r, "pics"));
        List<Object> wants = list(r, "wants");
        out.put("wantNum", wants.size());
        out.put("isJoin", wants.contains(req.userId()) ? 1 : 0);
        return out;
    }

    private Object want(Request req) throws Refusal {
        String id = req.need("unusedId");
        Map<String, Object> r = news(id, SECOND_HAND);
        if (req.userId().equals(str(r.get("userId")))) {
            throw Refusal.fail("不能想要自己发布的闲置");
        }
        List<Object> wants = list(r, "wants");
        if (!wants.contains(req.userId())) {
            wants.add(req.userId());
            Store.update(NEWS, id, Collections.singletonMap("wants", wants));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Object groupBuy(Request req) throws Refusal {
        Map<String, Object> r = news(req.need("unionId"), GROUP_BUY);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"title", "text", "price", "marketPrice", "minSum", "endTime"}) {
            out.put(k, r.get(k));
        }
        List<Object> pics = list(r, "pics");
        out.put("picUri", pics.isEmpty() ? "" : pics.get(0));
        out.put("picUriList", list(r, "minor"));
        out.put("nowTime", System.currentTimeMillis());
        Map<String, Object> initiator = person(r.get("userId"), req.userId());
        initiator.put("createTime", r.get("createTime"));
        out.put("initiator", initiator);
        List<Object> members = new ArrayList<>();
        int sum = 0;
        boolean in = false;
        for (Object o : list(r, "members")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Map<String, Object> p = person(m.get("userId"), req.userId());
            p.put("num", m.get("num"));
            p.put("unionTime", m.get("unionTime"));
            members.add(p);
            sum += ((Number) m.get("num")).intValue();
            in |= req.userId().equals(str(m.get("userId")));
        }
        out.put("memberList", members);
        out.put("changeGroupChat", VillagerCalls.isGroup(r.get("id")));
        out.put("unionNum", sum);
        out.put("isUnion", in ? 1 : 0);
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object joinGroupBuy(Request req) throws Refusal {
        String id = req.need("unionId");
        Map<String, Object> r = news(id, GROUP_BUY);
        int num = req.getInt("num", 1);
        if (num < 1) {
            throw Refusal.fail("数量至少为1");
        }
        if (((Number) r.get("endTime")).longValue() < System.currentTimeMillis()) {
            throw Refusal.fail("拼单已结束");
        }
        List<Object> members = list(r, "members");
        members.removeIf(m -> req.userId().equals(str(((Map<String, Object>) m).get("userId"))));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", req.userId());
        m.put("num", num);
        m.put("unionTime", System.currentTimeMillis());
        members.add(m);
        Store.update(NEWS, id, Collections.singletonMap("members", members));
        VillagerCalls.groupMember(id, req.userId(), true);
        return null;
    }

    private Object activity(Request req) throws Refusal {
        String id = req.get("activityId").isEmpty() ? req.need("actId") : req.get("activityId");
        Map<String, Object> a = Store.get(ChatCalls.ACTIVITIES, id);
        if (a == null) {
            throw Refusal.fail("活动不存在或已解散");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", a.get("actTitle"));
        out.put("text", str(a.get("content")));
        out.put("beginTime", a.get("actTimeStart"));
        out.put("endTime", a.get("actTimeEnd"));
        out.put("place", str(a.get("actPlace")));
        out.put("lat", str(a.get("lat")).isEmpty() ? 0d : Double.parseDouble(str(a.get("lat"))));
        out.put("lon", str(a.get("lon")).isEmpty() ? 0d : Double.parseDouble(str(a.get("lon"))));
        out.put("picUri", str(a.get("titleImage")));
        out.put("images", list(a, "images"));
        out.put("groupChatId", str(a.get("groupChatId")));
        Map<String, Object> initiator = person(a.get("initiatorId"), req.userId());
        initiator.put("createTime", a.get("createTime"));
        out.put("initiator", initiator);
        List<Object> members = new ArrayList<>();
        for (Object uid : list(a, "participants")) {
            Map<String, Object> p = person(uid, req.userId());
            p.put("joinTime", a.get("joinTimes") instanceof Map ? ((Map<?, ?>) a.get("joinTimes")).get(str(uid)) : null);
            members.add(p);
        }
        out.put("memberList", members);
        // 0 joined, 1 not joined, 2 ended, as the detail screen reads it
        out.put("actStatus", ((Number) a.get("actTimeEnd")).longValue() < System.currentTimeMillis() ? 2
                : list(a, "participants").contains(req.userId()) ? 0 : 1);
        out.put("changeGroupChat", VillagerCalls.isGroup(a.get("id")));
        out.put("groupChatName", a.get("actTitle"));
        return out;
    }

    /** The initiator turns a group buy into a group chat of its initiator and those who joined. */
    @SuppressWarnings("unchecked")
    private Object groupBuyToGroup(Request req) throws Refusal {
        Map<String, Object> r = news(req.need("unionId"), GROUP_BUY);
        if (!req.userId().equals(str(r.get("userId")))) {
            throw Refusal.fail("只有发起人可以转为群聊");
        }
        List<Object> ids = new ArrayList<>(Collections.singletonList(req.userId()));
        for (Object m : list(r, "members")) {
            Object id = ((Map<String, Object>) m).get("userId");
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        VillagerCalls.toGroup(str(r.get("id")), str(r.get("title")), "6", req.userId(), ids);
        return null;
    }

    /** The initiator turns an activity into a group chat of those taking part. */
    private Object activityToGroup(Request req) throws Refusal {
        String id = req.get("activityId").isEmpty() ? req.need("actId") : req.get("activityId");
        Map<String, Object> a = Store.get(ChatCalls.ACTIVITIES, id);
        if (a == null) {
            throw Refusal.fail("活动不存在或已解散");
        }
        if (!req.userId().equals(str(a.get("initiatorId")))) {
            throw Refusal.fail("只有发起人可以转为群聊");
        }
        VillagerCalls.toGroup(id, str(a.get("actTitle")), "1", req.userId(), list(a, "participants"));
        return null;
    }

    private Object cooperation(Request req) throws Refusal {
        Map<String, Object> r = news(req.need("cooperateId"), COOPERATION);
        Map<String, Object> out = person(r.get("userId"), req.userId());
        out.put("initiatorId", str(r.get("userId")));
        out.put("cooperateTitle", r.get("title"));
        out.put("content", r.get("text"));
        out.put("images", list(r, "pics"));
        out.put("createTime", r.get("createTime"));
        return out;
    }

    // ---- real-name votes ---------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private Object vote(Request req) throws Refusal {
        Map<String, Object> r = news(req.need("voteId"), VOTE);
        String me = req.userId();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", r.get("title"));
        out.put("describe", str(r.get("text")));
        out.put("createTime", r.get("createTime"));
        out.put("endTime", r.get("endTime"));
        out.put("isEnd", ((Number) r.get("endTime")).longValue() < System.currentTimeMillis() ? 1 : 0);
        Map<String, Object> initiator = person(r.get("userId"), me);
        initiator.put("initiatorId", str(r.get("userId")));
        initiator.put("certification", r.get("isOpen"));
        out.put("initiatorInfo", initiator);
        out.put("isCanAdd", 0);
        String mine = "";
        for (Object b : list(r, "ballots")) {
            if (me.equals(str(((Map<String, Object>) b).get("userId")))) {
                mine = str(((Map<String, Object>) b).get("viewId"));
            }
        }
        out.put("isResume", mine.isEmpty() ? 0 : 1);
        List<Object> views = new ArrayList<>();
        for (Object o : list(r, "views")) {
            Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) o);
            String viewId = str(v.get("viewId"));
            v.put("voteNum", list(r, "ballots").stream().filter(b -> viewId.equals(str(((Map<String, Object>) b).get("viewId")))).count());
            v.put("isMyView", viewId.equals(mine) ? 1 : 0);
            views.add(v);
        }
        out.put("viewList", views);
        out.put("exts", list(r, "exts"));
        return out;
    }

    /** One ballot a user; voting again moves it. The chosen view has isChoice 1. */
    @SuppressWarnings("unchecked")
    private Object castVote(Request req) throws Refusal {
        String id = req.need("voteId");
        Map<String, Object> r = news(id, VOTE);
        if (((Number) r.get("endTime")).longValue() < System.currentTimeMillis()) {
            throw Refusal.fail("投票已结束");
        }
        String chosen = "";
        for (JsonElement e : JsonParser.parseString(req.need("viewList")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("isChoice").getAsInt() == 1) {
                chosen = e.getAsJsonObject().get("viewId").getAsString();
            }
        }
        String viewId = chosen;
        if (list(r, "views").stream().noneMatch(v -> viewId.equals(str(((Map<String, Object>) v).get("viewId"))))) {
            throw Refusal.fail("请选择观点");
        }
        List<Object> ballots = list(r, "ballots");
        ballots.removeIf(b -> req.userId().equals(str(((Map<String, Object>) b).get("userId"))));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("userId", req.userId());
        b.put("viewId", viewId);
        b.put("voteTime", System.currentTimeMillis());
        List<Object> sign = pictures(req.get("picUriList"), Store.newId());
        b.put("sign", sign.isEmpty() ? "" : sign.get(0));
        ballots.add(b);
        Store.update(NEWS, id, Collections.singletonMap("ballots", ballots));
        return null;
    }

    private Object explain(Request req) throws Refusal {
        String id = req.need("voteId");
        Map<String, Object> r = news(id, VOTE);
        Map<String, Object> u = user(req.userId());
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("extUserId", req.userId());
        e.put("nickName", str(u.get("nickName")));
        e.put("avatarUri", str(u.get("avatarUri")));
        e.put("floor", floor(u));
        e.put("extContent", req.need("voteContent"));
        e.put("extTime", System.currentTimeMillis());
        List<Object> exts = list(r, "exts");
        exts.add(e);
        Store.update(NEWS, id, Collections.singletonMap("exts", exts));
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> voterList(Map<String, Object> r, String viewId) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(r, "ballots")) {
            Map<String, Object> b = (Map<String, Object>) o;
            if (viewId == null || viewId.equals(str(b.get("viewId")))) {
                Map<String, Object> p = person(b.get("userId"), "");
                p.put("voteTime", b.get("voteTime"));
                out.add(p);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object voters(Request req) throws Refusal {
        Map<String, Object> r = news(req.need("voteId"), VOTE);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("voteUsers", voterList(r, req.get("viewId").isEmpty() ? null : req.get("viewId")));
        List<Object> signs = new ArrayList<>();
        for (Object o : list(r, "ballots")) {
            String s = str(((Map<String, Object>) o).get("sign"));
            if (!s.isEmpty()) {
                signs.add(s);
            }
        }
        out.put("signNameUris", signs);
        return out;
    }

    // ---- flowers -----------------------------------------------------------------------------

    /**
     * Flowers given to a neighbour show in the feed as "<count>,<giver>" to the receiver, and are
     * kept in the flowers table that My flowers and the flower counts read (operation 1: 赠送).
     */
    private Object flowers(Request req) throws Refusal {
        String to = req.need("sendUserId");
        int num = req.getInt("num", 0);
        if (num < 1) {
            throw Refusal.fail("请选择红花数量");
        }
        if (to.equals(req.userId())) {
            throw Refusal.fail("不能赠送给自己");
        }
        if (Store.get(LoginCalls.USERS, to) == null) {
            throw Refusal.fail("用户不存在");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("newsType", FLOWERS);
        r.put("userId", req.userId());
        r.put("createTime", System.currentTimeMillis());
        r.put("title", num + "," + str(user(req.userId()).get("nickName")));
        r.put("text", str(user(to).get("nickName")));
        r.put("receiverId", to);
        Store.insert(NEWS, r);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("fromUserId", req.userId());
        f.put("toUserId", to);
        f.put("num", num);
        f.put("operation", 1);
        f.put("time", String.valueOf(r.get("createTime")));
        Store.insert(MineCalls.FLOWERS, f);
        return null;
    }

    // ---- skill test --------------------------------------------------------------------------

    /** The position (1-based) of the id in a reference list of the skill test. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> pick(String list, String key, String id) throws Refusal {
        for (Object o : (List<Object>) Store.reference("skillTest").get(0).get(list)) {
            if (id.equals(str(((Map<String, Object>) o).get(key)))) {
                return (Map<String, Object>) o;
            }
        }
        throw Refusal.fail("请选择完整的测试内容");
    }

    @SuppressWarnings("unchecked")
    private static int rank(String list, String key, String id) throws Refusal {
        return ((List<Object>) Store.reference("skillTest").get(0).get(list)).indexOf(pick(list, key, id)) + 1;
    }

    /** Extent and working time rate the skill: 2..6 points, 20 each; the title follows the score. */
    private Object reckonSkill(Request req) throws Refusal {
        Map<String, Object> skill = pick("skillList", "skillId", req.need("skillId"));
        int score = rank("extentList", "extentId", req.need("extentId")) + rank("workTimeList", "workTimeId", req.need("workTimeId"));
        String[] titles = {"入门", "入门", "新手", "熟手", "能手", "达人", "大师"};
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("skillValue", String.valueOf(score * 20));
        out.put("skillCall", str(skill.get("skillText")) + titles[score]);
        out.put("skillPic", "");
        String skillId = req.get("skillId");
        out.put("isDraw", Store.find(SKILLS, r -> req.userId().equals(str(r.get("userId"))) && skillId.equals(str(r.get("skillId")))).isEmpty() ? 0 : 1);
        return out;
    }

    /**
     * The user declares the rated skill once; the declaration is what neighbours read. The older
     * details screen (a03_06) sends no rating: it opens the named skill (SkillCalls).
     */
    private Object drawSkill(Request req) throws Refusal {
        if (req.get("extentId").isEmpty() && req.get("workTimeId").isEmpty()) {
            return SkillCalls.openNamed(req);
        }
        String skillId = req.need("skillId");
        pick("skillList", "skillId", skillId);
        if (!Store.find(SKILLS, r -> req.userId().equals(str(r.get("userId"))) && skillId.equals(str(r.get("skillId")))).isEmpty()) {
            throw Refusal.fail("该技能已领取");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", req.userId());
        r.put("skillId", skillId);
        r.put("extentId", req.need("extentId"));
        r.put("workTimeId", req.need("workTimeId"));
        r.put("decla", req.get("decla"));
        r.put("createTime", System.currentTimeMillis());
        Store.insert(SKILLS, r);
        return null;
    }
}
