// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Circles (a04) and questions and answers (a05). Created circles are kept in "circles", who joined
 * which in "circleMembers" (role 1 owner, 2 manager, 3 member); topics (postType 1) and points (postType 2)
 * in "circlePosts" with their comments in "circleComments", searched words in "circleSearches",
 * votes on points in "circleVotes", likes in "circleLikes", posts pushed to the topic square in
 * "circlePushes" and applications to manage a circle in "circleManageApplies". Questions are kept in "wikis", answers
 * in "wikiReplies" (the adopted one marked "adopted"), follow-up questions on an answer in "wikiAsks",
 * useful/useless marks in "wikiPoints" and searched words in
 * "wikiSearches". The yellow pages are reference data ("yellowPages"). The circles of an age
 * (born in the 80s, 90s...) are made in an estate when its neighbours' birthdays call for them (innate 1).
 */
public class CircleQaCalls implements Area {
    public static final String CIRCLES = "circles", MEMBERS = "circleMembers", POSTS = "circlePosts",
            COMMENTS = "circleComments", WIKIS = "wikis", REPLIES = "wikiReplies", ASKS = "wikiAsks",
            SEARCHES = "wikiSearches", CIRCLE_SEARCHES = "circleSearches", VOTES = "circleVotes",
            LIKES = "circleLikes", PUSHES = "circlePushes", APPLIES = "circleManageApplies", POINTS = "wikiPoints";
    /** The notice type the message screen answers with agree / ignore (g06_02_02 disposeApplyManager). */
    static final int MANAGE_NOTICE = 15;
    private static final int PAGE = 20;

    @Override
    public void register(Calls c) {
        c.user("a04_06_02_Area/createCircle", this::createCircle);
        c.user("a04_01_02_Area/getCircleList", req -> joined(req.userId(), false));
        c.user("a04_01_01_Area/getAllCircleList", this::allCircles);
        c.user("a04_01_01_Area/focusCricle", this::focusCircles);
        c.user("a04_02_02_Area/operateCircle", this::operateCircle);
        c.user("a04_02_02_Area/getCircleInfoBase", this::circleInfo);
        c.user("a04_07_02_Area/myCircle", this::myCircle);
        c.user("a04_05_02_Area/circlePeople", this::circlePeople);
        c.user("a04_04_01_Area/getMyCircleList", req -> joined(req.userId(), true));
        c.user("a04_04_01_Area/publishTopic", req -> publish(req, 1));
        c.user("a04_04_01_Area/publishView", req -> publish(req, 2));
        c.user("a04_01_03_Area/getCircleTopicList", req -> posts(req, req.need("circleId")));
        c.user("a04_01_03_Area/getCircleTopicListAll", req -> posts(req, null));
        c.user("a04_08_03_Area/topicDetails", req -> details(req, req.need("topicId")));
        c.user("a04_09_03_Area/viewDetails", req -> details(req, req.need("viewId")));
        c.user("a04_08_03_Area/getDebate", req -> discussion(req, req.need("topicId")));
        c.user("a04_09_03_Area/getViewDebate", req -> discussion(req, req.need("viewId")));
        c.user("a04_08_03_Area/setMyDebate", req -> comment(req, req.need("topicId")));
        c.user("a04_09_03_Area/setViewMyDebate", req -> comment(req, req.need("viewId")));
        c.user("a04_10_01_Area/searchCircle", this::searchCircle);
        c.user("a04_10_01_Area/searchTopicAndView", this::searchPosts);
        c.user("a04_10_01_Area/getHotSearch", req -> topWords(CIRCLE_SEARCHES));
        c.user("a04_03_03_Area/superCircle", req -> circleRows(req, Store.list(CIRCLES), true));
        c.user("a04_03_02_Area/newMyCircle", req -> circleRows(req, Store.list(CIRCLES), false));
        c.user("a04_03_03_Area/neighborLikes", req -> circleRows(req, Store.find(CIRCLES,
                r -> member(str(r.get("id")), req.userId()) == null && !members(str(r.get("id"))).isEmpty()), true));
        c.user("a04_08_04_Area/getHotTopic", req -> hotTopics());
        c.user("a04_08_01_Area/delTopic", req -> deletePost(req, req.need("topicId")));
        c.user("a04_09_01_Area/delView", req -> deletePost(req, req.need("viewId")));
        c.user("a04_02_01_Area/delCircle", this::deleteCircle);
        c.user("a05_07_02_Area/publishWiki", this::publishWiki);
        c.user("a05_01_03_Area/getBarrialWiki", req -> wikiPage(req, ""));
        c.user("a05_03_02_Area/searchWiki", this::searchWiki);
        c.user("a05_02_02_Area/getTopSearches", req -> topWords(SEARCHES));
        c.user("a05_04_02_Area/getMyQuestions", this::myQuestions);
        c.user("a05_05_02_Area/getMyResponse", this::myAnswers);
        c.user("a05_06_02_Area/getWikiDetails", this::wikiDetails);
        c.user("a05_06_02_Area/getWikiResponse", req -> replies(req, req.need("wikiId"), false));
        c.user("a05_06_03_Area/setWikiReply", this::reply);
        c.user("a05_06_03_Area/setWikiReplySub", this::askAgain);
        c.user("a05_01_02_Area/getYellowPages", req -> Store.reference("yellowPages"));
        c.user("a05_01_02_Area/getIndexYellowPageList", req -> yellowKinds());
        c.user("a04_01_03_Area/setMyView", this::vote);
        c.user("a04_01_03_Area/setPoint", this::like);
        c.user("a04_08_02_Area/pushNote", this::pushNote);
        c.user("a04_02_02_Area/modifyCoverPic", this::modifyCover);
        c.user("a04_02_06_Area/selectKeyChatCircleList", this::keyChatCircles);
        c.user("a04_05_02_Area/applyManage", this::applyManage);
        c.user("a04_05_02_Area/relieveManage", this::relieveManage);
        c.user("a04_05_02_Area/transferCircle", this::transferCircle);
        c.user("g06_02_02_Area/disposeApplyManager", this::answerManage);
        c.user("a05_06_03_Area/setPoint", this::markUseful);
        c.user("a05_06_03_Area/setadUse", this::adopt);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /**
     * Times are kept as numbers; they go out as text of whole milliseconds, since the app hands the
     * data on as a parsed tree, where a bare number would become "1.7E12".
     */
    private static String time(Object o) {
        return String.valueOf(o instanceof Number ? ((Number) o).longValue() : 0L);
    }

    private static Map<String, Object> user(Object id) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, str(id));
        return u == null ? new LinkedHashMap<>() : u;
    }

    private static Map<String, Object> circle(String id) throws Refusal {
        Map<String, Object> c = Store.get(CIRCLES, id);
        if (c == null) {
            throw Refusal.fail("圈子不存在或已解散");
        }
        return c;
    }

    private static List<Map<String, Object>> members(String circleId) {
        return Store.find(MEMBERS, m -> circleId.equals(str(m.get("circleId"))));
    }

    private static Map<String, Object> member(String circleId, String userId) {
        List<Map<String, Object>> m = Store.find(MEMBERS, r -> circleId.equals(str(r.get("circleId")))
                && userId.equals(str(r.get("userId"))));
        return m.isEmpty() ? null : m.get(0);
    }

    /** 1 owner, 2 manager, 3 member, 0 not in the circle. */
    private static int role(String circleId, String userId) {
        Map<String, Object> m = member(circleId, userId);
        return m == null ? 0 : ((Number) m.get("role")).intValue();
    }

    private static Map<String, Object> myVote(String postId, String userId) {
        List<Map<String, Object>> v = Store.find(VOTES, r -> postId.equals(str(r.get("postId"))) && userId.equals(str(r.get("userId"))));
        return v.isEmpty() ? null : v.get(0);
    }

    private static int votes(String postId, int val) {
        return Store.find(VOTES, r -> postId.equals(str(r.get("postId"))) && val == ((Number) r.get("val")).intValue()).size();
    }

    private static List<Map<String, Object>> postsOf(String circleId, int type) {
        return Store.find(POSTS, p -> circleId.equals(str(p.get("circleId")))
                && (type == 0 || type == ((Number) p.get("postType")).intValue()));
    }

    private static String cover(Map<String, Object> c) {
        return str(c.get("avatar"));
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int page, String key) {
        Map<String, Object> out = new LinkedHashMap<>();
        int from = Math.max(0, (page - 1) * PAGE);
        List<Map<String, Object>> rows = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
        out.put("totalCount", all.size());
        out.put("pageSize", rows.size());
        out.put(key, new ArrayList<>(rows));
        return out;
    }

    // ---- circles -----------------------------------------------------------------------------

    private Object createCircle(Request req) throws Refusal {
        String name = req.need("name");
        if (!Store.find(CIRCLES, c -> name.equals(str(c.get("name")))).isEmpty()) {
            throw Refusal.fail("圈子名称已存在");
        }
        List<Object> pics = NeighborhoodHomeCalls.pictures(req.get("picList"), "circle_" + Store.newId());
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("name", name);
        c.put("authority", req.getInt("authority", 0));
        c.put("estateId", req.get("estateId"));
        c.put("ownerId", req.userId());
        c.put("avatar", pics.isEmpty() ? "" : pics.get(0));
        c.put("createTime", System.currentTimeMillis());
        Map<String, Object> saved = Store.insert(CIRCLES, c);
        join(str(saved.get("id")), req.userId(), 1);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("circleId", saved.get("id"));
        return out;
    }

    private static void join(String circleId, String userId, int role) {
        if (member(circleId, userId) == null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("circleId", circleId);
            m.put("userId", userId);
            m.put("role", role);
            Store.insert(MEMBERS, m);
        }
    }

    /**
     * Circles the user is in; for the publish screen the short form {circleId, circleName}. The
     * circle home's grid gets its two fixed cells first (openType 0: my trade, my age), then the
     * circles (openType 1).
     */
    private static Object joined(String userId, boolean brief) {
        List<Object> out = new ArrayList<>();
        for (String fixed : brief ? new String[0] : new String[] {"我的同行", "同龄圈子"}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("circleId", "");
            row.put("circleName", fixed);
            row.put("circleAvatarUri", "");
            row.put("openType", 0);
            out.add(row);
        }
        for (Map<String, Object> m : Store.find(MEMBERS, r -> userId.equals(str(r.get("userId"))))) {
            Map<String, Object> c = Store.get(CIRCLES, str(m.get("circleId")));
            if (c == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("circleId", c.get("id"));
            row.put("circleName", c.get("name"));
            if (!brief) {
                row.put("circleAvatarUri", cover(c));
                row.put("openType", 1);
            }
            out.add(row);
        }
        return out;
    }

    private Object allCircles(Request req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : Store.list(CIRCLES)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("circleId", c.get("id"));
            row.put("circleName", c.get("name"));
            row.put("coverPic", cover(c));
            row.put("isChoose", member(str(c.get("id")), req.userId()) == null ? 0 : 1);
            list.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("circleList", list);
        return out;
    }

    private Object focusCircles(Request req) throws Refusal {
        // The circle picker (a14) sends a JSON array of ids, e.g. ["1","2"]; a plain list "1,2" is taken too.
        for (String id : req.need("cricleList").replaceAll("[\\[\\]\"]", "").split(",")) {
            circle(id.trim());
            join(id.trim(), req.userId(), 3);
        }
        return null;
    }

    /** operateType 1 joins the circle, 2 leaves it; the owner can't leave. */
    private Object operateCircle(Request req) throws Refusal {
        String circleId = req.need("circleId");
        Map<String, Object> c = circle(circleId);
        if (req.getInt("operateType", 1) == 1) {
            join(circleId, req.userId(), 3);
            return null;
        }
        if (req.userId().equals(str(c.get("ownerId")))) {
            throw Refusal.fail("圈主不能退出圈子");
        }
        Map<String, Object> m = member(circleId, req.userId());
        if (m != null) {
            Store.delete(MEMBERS, str(m.get("id")));
        }
        return null;
    }

    private Object circleInfo(Request req) throws Refusal {
        String circleId = req.need("circleId");
        Map<String, Object> c = circle(circleId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("circleName", c.get("name"));
        out.put("circleAvatarUri", cover(c));
        out.put("focusNum", members(circleId).size());
        out.put("talkNum", postsOf(circleId, 1).size());
        out.put("viewNum", postsOf(circleId, 2).size());
        out.put("isFocus", member(circleId, req.userId()) == null ? 0 : 1);
        out.put("isCirclePrimary", req.userId().equals(str(c.get("ownerId"))) ? 1 : 0);
        out.put("isManager", role(circleId, req.userId()) == 2 ? 1 : 0);
        out.put("isCreateGroup", 0);
        out.put("innate", c.get("innate") instanceof Number ? ((Number) c.get("innate")).intValue() : 0);
        List<Object> avatars = new ArrayList<>();
        for (Map<String, Object> m : members(circleId)) {
            avatars.add(str(user(m.get("userId")).get("avatarUri")));
        }
        out.put("circleAvatarUriList", avatars);
        return out;
    }

    private Object myCircle(Request req) {
        String userId = req.get("otherUserId").isEmpty() ? req.userId() : req.get("otherUserId");
        List<Object> mine = new ArrayList<>(), joined = new ArrayList<>();
        for (Map<String, Object> m : Store.find(MEMBERS, r -> userId.equals(str(r.get("userId"))))) {
            Map<String, Object> c = Store.get(CIRCLES, str(m.get("circleId")));
            if (c == null) {
                continue;
            }
            String id = str(c.get("id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("circleId", id);
            row.put("circleName", c.get("name"));
            row.put("circleAvatarUri", cover(c));
            row.put("topicNum", postsOf(id, 1).size());
            row.put("circleFans", members(id).size());
            row.put("viewNum", postsOf(id, 2).size());
            (userId.equals(str(c.get("ownerId"))) ? mine : joined).add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("myJoinCircle", joined);
        out.put("myCreateCircle", mine);
        return out;
    }

    /**
     * Members: the owner (isManager 0) heads managerList, then the managers (isManager 1); everyone else who joined is in contributeList.
     * bigList holds the members whose posts got likes, most first, richList those who gave likes, most first; link is the viewer's follow state.
     */
    private Object circlePeople(Request req) throws Refusal {
        String circleId = req.need("circleId");
        circle(circleId);
        List<Object> managers = new ArrayList<>(), contributors = new ArrayList<>();
        List<Map<String, Object>> big = new ArrayList<>(), rich = new ArrayList<>();
        for (Map<String, Object> m : members(circleId)) {
            String uid = str(m.get("userId"));
            Map<String, Object> u = user(uid);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("userId", uid);
            p.put("nickName", str(u.get("nickName")));
            p.put("avatarUri", str(u.get("avatarUri")));
            p.put("rank", u.get("rank") instanceof Number ? ((Number) u.get("rank")).intValue() : 0);
            p.put("building", NeighborhoodHomeCalls.floor(u));
            p.put("link", SkillCalls.focus(req.userId(), uid));
            // counts as text: CirclePeople reads them as Strings
            p.put("postsNum", String.valueOf(Store.find(POSTS, r -> circleId.equals(str(r.get("circleId"))) && uid.equals(str(r.get("userId")))).size()));
            p.put("getLikeNum", String.valueOf(Store.find(LIKES, l -> uid.equals(str(l.get("authorId"))) && circleId.equals(str(l.get("circleId")))).size()));
            p.put("setLikeNum", String.valueOf(Store.find(LIKES, l -> uid.equals(str(l.get("userId"))) && circleId.equals(str(l.get("circleId")))).size()));
            if (!"0".equals(p.get("getLikeNum"))) {
                big.add(p);
            }
            if (!"0".equals(p.get("setLikeNum"))) {
                rich.add(p);
            }
            int role = ((Number) m.get("role")).intValue();
            if (role == 1) {
                p.put("isManager", 0);
                managers.add(0, p);
            } else if (role == 2) {
                p.put("isManager", 1);
                managers.add(p);
            } else {
                contributors.add(p);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("managerList", managers);
        out.put("contributeList", contributors);
        big.sort((a, b) -> Integer.parseInt(str(b.get("getLikeNum"))) - Integer.parseInt(str(a.get("getLikeNum"))));
        rich.sort((a, b) -> Integer.parseInt(str(b.get("setLikeNum"))) - Integer.parseInt(str(a.get("setLikeNum"))));
        out.put("bigList", big);
        out.put("richList", rich);
        return out;
    }

    // ---- topics and points -------------------------------------------------------------------

    private Object publish(Request req, int type) throws Refusal {
        String circleId = req.need("circleId");
        circle(circleId);
        if (member(circleId, req.userId()) == null) {
            throw Refusal.fail("请先加入圈子");
        }
        String content = req.need("content");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("circleId", circleId);
        p.put("postType", type);
        p.put("title", type == 1 ? req.need("title") : content);
        p.put("content", content);
        p.put("pics", NeighborhoodHomeCalls.pictures(req.get("picList"), "circle_post" + Store.newId()));
        p.put("userId", req.userId());
        p.put("createTime", System.currentTimeMillis());
        return Collections.singletonMap("topicId", Store.insert(POSTS, p).get("id"));
    }

    private static Map<String, Object> postRow(Map<String, Object> p, String viewer) {
        Map<String, Object> u = user(p.get("userId"));
        Map<String, Object> c = Store.get(CIRCLES, str(p.get("circleId")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("topicId", p.get("id"));
        row.put("circleId", p.get("circleId"));
        row.put("circleName", c == null ? "" : c.get("name"));
        int type = ((Number) p.get("postType")).intValue();
        List<Object> pics = NeighborhoodHomeCalls.list(p, "pics");
        row.put("postType", type);
        // the circle page's and search's blocks: 0 a view with 支持/反对, 1 a topic, 6 a topic with its pictures
        row.put("showType", type == 2 ? 0 : pics.isEmpty() ? 1 : 6);
        row.put("title", p.get("title"));
        row.put("nickName", str(u.get("nickName")));
        row.put("avatarUri", str(u.get("avatarUri")));
        row.put("rank", u.get("rank") instanceof Number ? ((Number) u.get("rank")).intValue() : 0);
        row.put("building", NeighborhoodHomeCalls.floor(u));
        row.put("createTime", time(p.get("createTime")));
        row.put("commentNum", String.valueOf(Store.find(COMMENTS, m -> str(p.get("id")).equals(str(m.get("postId")))).size()));
        row.put("srcText", c == null ? "" : c.get("name"));
        row.put("picList", pics);
        String id = str(p.get("id"));
        Map<String, Object> mine = myVote(id, viewer);
        row.put("isOperate", mine == null ? 0 : 1);
        row.put("isOperateVal", mine == null ? 0 : mine.get("val"));
        row.put("ok", votes(id, 1));
        row.put("ng", votes(id, 0));
        return row;
    }

    /** One circle's posts, or (circleId null) the posts of every circle the user is in; newest first. */
    private Object posts(Request req, String circleId) throws Refusal {
        List<Map<String, Object>> all = new ArrayList<>();
        if (circleId != null) {
            circle(circleId);
        }
        for (Map<String, Object> p : Store.list(POSTS)) {
            String cid = str(p.get("circleId"));
            if (circleId == null ? member(cid, req.userId()) != null : circleId.equals(cid)) {
                all.add(0, postRow(p, req.userId()));
            }
        }
        return page(all, req.getInt("page", 1), "postList");
    }

    /** A deleted post answers 1005, which the detail screens show as an empty page. */
    private Object details(Request req, String id) throws Refusal {
        Map<String, Object> p = Store.get(POSTS, id);
        if (p == null) {
            throw new Refusal(1005, "内容不存在或已删除");
        }
        Map<String, Object> out = postRow(p, req.userId());
        out.put("content", p.get("content"));
        out.put("createUserId", p.get("userId"));
        out.put("fromName", out.get("circleName"));
        out.put("isPoster", req.userId().equals(str(p.get("userId"))) ? 1 : 0);
        out.put("criticNum", out.get("commentNum"));
        String poster = str(p.get("userId"));
        out.put("focusNum", String.valueOf(Store.find(MineCalls.FOLLOWS, f -> poster.equals(str(f.get("fromId")))).size()));
        out.put("fansNum", String.valueOf(Store.find(MineCalls.FOLLOWS, f -> poster.equals(str(f.get("toId")))).size()));
        out.put("link", poster.equals(req.userId()) ? 9 : SkillCalls.focus(req.userId(), poster));
        out.put("avatarUriList", new ArrayList<>());
        return out;
    }

    private Object discussion(Request req, String id) throws Refusal {
        if (Store.get(POSTS, id) == null) {
            throw Refusal.fail("内容不存在或已删除");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : Store.find(COMMENTS, r -> id.equals(str(r.get("postId"))))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("commentId", m.get("id"));
            row.put("userId", m.get("userId"));
            row.put("nickName", str(user(m.get("userId")).get("nickName")));
            row.put("content", m.get("content"));
            list.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        List<Object> likers = new ArrayList<>();
        boolean liked = false;
        for (Map<String, Object> l : Store.find(LIKES, r -> id.equals(str(r.get("postId"))))) {
            likers.add(str(user(l.get("userId")).get("avatarUri")));
            liked |= req.userId().equals(str(l.get("userId")));
        }
        out.put("avatarUriList", likers);
        out.put("commentNum", String.valueOf(likers.size())); // shown as 赞 N人
        out.put("isLike", liked ? 1 : 0);
        out.put("commentList", list);
        return out;
    }

    private Object comment(Request req, String id) throws Refusal {
        if (Store.get(POSTS, id) == null) {
            throw Refusal.fail("内容不存在或已删除");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("postId", id);
        m.put("userId", req.userId());
        m.put("content", req.need("content"));
        Store.insert(COMMENTS, m);
        return null;
    }

    private Object searchCircle(Request req) throws Refusal {
        String word = req.need("searchInfo");
        Store.insert(CIRCLE_SEARCHES, Collections.singletonMap("word", word));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : Store.find(CIRCLES, r -> str(r.get("name")).contains(word))) {
            String id = str(c.get("id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("circleId", id);
            row.put("circleName", c.get("name"));
            row.put("avatarUri", cover(c));
            row.put("fansNum", members(id).size());
            row.put("topicNum", String.valueOf(postsOf(id, 1).size()));
            row.put("viewNum", String.valueOf(postsOf(id, 2).size()));
            row.put("focusType", member(id, req.userId()) == null ? 0 : 1);
            list.add(row);
        }
        return Collections.singletonMap("circleList", list);
    }

    private Object searchPosts(Request req) throws Refusal {
        String word = req.need("searchInfo");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : Store.find(POSTS, r -> str(r.get("title")).contains(word) || str(r.get("content")).contains(word))) {
            all.add(0, postRow(p, req.userId()));
        }
        return page(all, req.getInt("page", 1), "postList");
    }

    /** Circles as the more-circles lists show them: most members first, or newest first; isFocus 2 on the caller's own. */
    private static Object circleRows(Request req, List<Map<String, Object>> circles, boolean byMembers) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : circles) {
            String id = str(c.get("id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("circleId", id);
            row.put("name", c.get("name"));
            row.put("avatarUri", cover(c));
            row.put("fansNum", String.valueOf(members(id).size()));
            row.put("topicNum", String.valueOf(postsOf(id, 1).size()));
            row.put("talkNum", row.get("topicNum"));
            row.put("viewNum", String.valueOf(postsOf(id, 2).size()));
            row.put("isFocus", req.userId().equals(str(c.get("ownerId"))) ? 2 : member(id, req.userId()) == null ? 0 : 1);
            row.put("isEstate", req.get("estateId").equals(str(c.get("estateId"))) ? 1 : 0);
            out.add(0, row);
        }
        if (byMembers) {
            out.sort((a, b) -> Integer.parseInt(str(b.get("fansNum"))) - Integer.parseInt(str(a.get("fansNum"))));
        }
        return out;
    }

    /** The newest topics of all circles, at most ten. */
    private static Object hotTopics() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : Store.find(POSTS, r -> ((Number) r.get("postType")).intValue() == 1)) {
            Map<String, Object> u = user(p.get("userId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("topicId", p.get("id"));
            row.put("circleId", p.get("circleId"));
            row.put("topicTitle", p.get("title"));
            row.put("nickName", str(u.get("nickName")));
            row.put("avatarUri", str(u.get("avatarUri")));
            row.put("building", NeighborhoodHomeCalls.floor(u));
            row.put("pic", "");
            out.add(0, row);
        }
        return out.subList(0, Math.min(10, out.size()));
    }

    /** Only the poster deletes a topic or point; its comments go with it. */
    private Object deletePost(Request req, String id) throws Refusal {
        Map<String, Object> p = Store.get(POSTS, id);
        if (p == null) {
            throw Refusal.fail("内容不存在或已删除");
        }
        if (!req.userId().equals(str(p.get("userId")))) {
            throw Refusal.fail("只能删除自己发布的内容");
        }
        for (Map<String, Object> m : Store.find(COMMENTS, r -> id.equals(str(r.get("postId"))))) {
            Store.delete(COMMENTS, str(m.get("id")));
        }
        Store.delete(POSTS, id);
        return null;
    }

    /** Only the owner dissolves a circle; its members and posts go with it. */
    private Object deleteCircle(Request req) throws Refusal {
        String circleId = req.need("circleId");
        if (!req.userId().equals(str(circle(circleId).get("ownerId")))) {
            throw Refusal.fail("只有圈主可以解散圈子");
        }
        for (Map<String, Object> m : members(circleId)) {
            Store.delete(MEMBERS, str(m.get("id")));
        }
        for (Map<String, Object> p : postsOf(circleId, 0)) {
            Store.delete(POSTS, str(p.get("id")));
        }
        Store.delete(CIRCLES, circleId);
        return null;
    }

    // ---- votes, likes, pushes, cover, circles of an age, managers -----------------------------

    private static Map<String, Object> post(String id) throws Refusal {
        Map<String, Object> p = Store.get(POSTS, id);
        if (p == null) {
            throw Refusal.fail("内容不存在或已删除");
        }
        return p;
    }

    /** voteVal 1 supports a point, 0 opposes it; a neighbour votes once. Answers the counts {ok, ng}. */
    private Object vote(Request req) throws Refusal {
        String viewId = req.need("viewId");
        if (((Number) post(viewId).get("postType")).intValue() != 2) {
            throw Refusal.fail("只有观点可以投票");
        }
        if (myVote(viewId, req.userId()) != null) {
            throw Refusal.fail("您已经投过票了");
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("postId", viewId);
        v.put("userId", req.userId());
        v.put("val", req.getInt("voteVal", 1) == 1 ? 1 : 0);
        Store.insert(VOTES, v);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ok", votes(viewId, 1));
        out.put("ng", votes(viewId, 0));
        return out;
    }

    /** Likes a topic or point, or takes the like back when the neighbour liked it already. */
    private Object like(Request req) throws Refusal {
        String postId = req.need("topicId");
        Map<String, Object> p = post(postId);
        List<Map<String, Object>> mine = Store.find(LIKES, r -> postId.equals(str(r.get("postId"))) && req.userId().equals(str(r.get("userId"))));
        if (!mine.isEmpty()) {
            Store.delete(LIKES, str(mine.get(0).get("id")));
            return null;
        }
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("postId", postId);
        l.put("circleId", p.get("circleId"));
        l.put("authorId", p.get("userId"));
        l.put("userId", req.userId());
        Store.insert(LIKES, l);
        return null;
    }

    /** noteType 1 topic, 2 point: pushes someone else's post to the topic square, once per neighbour. */
    private Object pushNote(Request req) throws Refusal {
        String postId = req.need("topicId");
        Map<String, Object> p = post(postId);
        if (req.userId().equals(str(p.get("userId")))) {
            throw Refusal.fail("不能推送自己发布的内容");
        }
        if (!Store.find(PUSHES, r -> postId.equals(str(r.get("postId"))) && req.userId().equals(str(r.get("userId")))).isEmpty()) {
            throw Refusal.fail("已推送到话题广场");
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("postId", postId);
        n.put("circleId", req.get("chatCircleId").isEmpty() ? p.get("circleId") : req.get("chatCircleId"));
        n.put("noteType", req.getInt("noteType", ((Number) p.get("postType")).intValue()));
        n.put("userId", req.userId());
        n.put("time", System.currentTimeMillis());
        Store.insert(PUSHES, n);
        return null;
    }

    /** The owner's new circle picture (picList of {image, imagetype}) becomes the circle's avatar and cover. */
    private Object modifyCover(Request req) throws Refusal {
        String circleId = req.need("circleId");
        if (!req.userId().equals(str(circle(circleId).get("ownerId")))) {
            throw Refusal.fail("只有圈主可以修改圈子头像");
        }
        List<Object> pics = NeighborhoodHomeCalls.pictures(req.get("picList"), "circle_" + Store.newId());
        if (pics.isEmpty()) {
            throw Refusal.fail("请上传头像！");
        }
        Store.update(CIRCLES, circleId, Collections.singletonMap("avatar", pics.get(0)));
        return null;
    }

    /**
     * queryType 3: a circle for each age (e.g. "90后") that the estate's neighbours were born in,
     * made on first ask; queryType 2 (trades): neighbours' trades are not kept, so none.
     */
    private Object keyChatCircles(Request req) throws Refusal {
        String estateId = req.get("estateId").isEmpty() ? str(req.user().get("estateId")) : req.get("estateId");
        int type = req.getInt("queryType", 3);
        List<String> names = new ArrayList<>();
        if (type == 3) {
            for (Map<String, Object> u : Store.find(LoginCalls.USERS, r -> estateId.equals(str(r.get("estateId"))))) {
                String b = str(u.get("birthday"));
                if (b.matches("\\d{4}.*")) {
                    String age = b.substring(2, 3) + "0后";
                    if (!names.contains(age)) {
                        names.add(age);
                    }
                }
            }
            Collections.sort(names);
        }
        List<Object> out = new ArrayList<>();
        for (String name : names) {
            List<Map<String, Object>> found = Store.find(CIRCLES, r -> name.equals(str(r.get("name"))) && estateId.equals(str(r.get("estateId"))));
            Map<String, Object> c = found.isEmpty() ? null : found.get(0);
            if (c == null) {
                c = new LinkedHashMap<>();
                c.put("name", name);
                c.put("authority", 0);
                c.put("estateId", estateId);
                c.put("ownerId", "");
                c.put("avatar", "");
                c.put("innate", 1);
                c.put("kind", type);
                c.put("createTime", System.currentTimeMillis());
                c = Store.insert(CIRCLES, c);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("circleId", c.get("id"));
            row.put("text", name);
            out.add(row);
        }
        return out;
    }

    /**
     * A member asks to manage the circle; the owner (or, in a circle without one, its managers)
     * gets a notice to agree to. A circle with nobody to ask makes the first applicant a manager.
     */
    private Object applyManage(Request req) throws Refusal {
        String circleId = req.need("circleId");
        Map<String, Object> c = circle(circleId);
        String reason = req.need("reason");
        String me = req.userId();
        int role = role(circleId, me);
        if (role == 0) {
            throw Refusal.fail("请先加入圈子");
        }
        if (role != 3) {
            throw Refusal.fail("您已是圈子管理员");
        }
        if (!Store.find(APPLIES, r -> circleId.equals(str(r.get("circleId"))) && me.equals(str(r.get("userId")))).isEmpty()) {
            throw Refusal.fail("已申请，请等待圈主审核");
        }
        List<String> deciders = new ArrayList<>();
        for (Map<String, Object> m : members(circleId)) {
            int r = ((Number) m.get("role")).intValue();
            if (r == 1 || (r == 2 && str(c.get("ownerId")).isEmpty())) {
                deciders.add(str(m.get("userId")));
            }
        }
        if (deciders.isEmpty()) {
            setRole(circleId, me, 2);
            return null;
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("circleId", circleId);
        a.put("userId", me);
        a.put("reason", reason);
        Store.insert(APPLIES, a);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("circleId", circleId);
        extra.put("ext1", str(req.user().get("nickName")));
        extra.put("ext2", str(req.user().get("avatarUri")));
        extra.put("picuri", cover(c));
        for (String to : deciders) {
            CommonCalls.notice(to, MANAGE_NOTICE, "圈子管理员申请", "申请成为「" + c.get("name") + "」的管理员：" + reason, me, extra);
        }
        return null;
    }

    private static void setRole(String circleId, String userId, int role) {
        Map<String, Object> m = member(circleId, userId);
        if (m != null) {
            Store.update(MEMBERS, str(m.get("id")), Collections.singletonMap("role", role));
        }
    }

    /** The notice's receiver answers an application: type 1 makes the applicant a manager, 0 ignores it. */
    private Object answerManage(Request req) throws Refusal {
        String id = req.need("noticeId");
        Map<String, Object> n = Store.get(CommonCalls.NOTICES, id);
        if (n == null || !req.userId().equals(str(n.get("toUserId"))) || !String.valueOf(MANAGE_NOTICE).equals(str(n.get("type")))) {
            throw Refusal.fail("消息不存在");
        }
        if (!"-1".equals(str(n.get("isDispose")))) {
            throw Refusal.fail("该申请已处理");
        }
        String circleId = str(n.get("circleId"));
        String applicant = str(n.get("fromId"));
        boolean agree = req.getInt("type", 0) == 1;
        if (agree && role(circleId, applicant) == 3) {
            setRole(circleId, applicant, 2);
        }
        for (Map<String, Object> a : Store.find(APPLIES, r -> circleId.equals(str(r.get("circleId"))) && applicant.equals(str(r.get("userId"))))) {
            Store.delete(APPLIES, str(a.get("id")));
        }
        for (Map<String, Object> other : Store.find(CommonCalls.NOTICES, r -> circleId.equals(str(r.get("circleId")))
                && applicant.equals(str(r.get("fromId"))) && Integer.valueOf(-1).equals(r.get("isDispose")))) {
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("isDispose", agree ? 1 : 0);
            change.put("isRead", 1);
            Store.update(CommonCalls.NOTICES, str(other.get("id")), change);
        }
        return null;
    }

    /** The owner takes a manager's rights away, or a manager gives up his own. */
    private Object relieveManage(Request req) throws Refusal {
        String circleId = req.need("circleId");
        circle(circleId);
        String lift = req.need("liftUserId");
        if (role(circleId, lift) != 2) {
            throw Refusal.fail("该成员不是管理员");
        }
        if (role(circleId, req.userId()) != 1 && !req.userId().equals(lift)) {
            throw Refusal.fail("只有圈主可以解除管理员");
        }
        setRole(circleId, lift, 3);
        return null;
    }

    /** The owner hands the circle to another member and stays in it as a member. */
    private Object transferCircle(Request req) throws Refusal {
        String circleId = req.need("circleId");
        Map<String, Object> c = circle(circleId);
        String to = req.need("toUserId");
        if (!req.userId().equals(str(c.get("ownerId")))) {
            throw Refusal.fail("只有圈主可以转让圈子");
        }
        if (role(circleId, to) == 0 || to.equals(req.userId())) {
            throw Refusal.fail("只能转让给圈内其他成员");
        }
        setRole(circleId, req.userId(), 3);
        setRole(circleId, to, 1);
        Store.update(CIRCLES, circleId, Collections.singletonMap("ownerId", to));
        return null;
    }

    // ---- questions and answers ---------------------------------------------------------------

    private Object publishWiki(Request req) throws Refusal {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("estateId", req.get("estateId"));
        w.put("title", req.need("title"));
        w.put("text", req.get("text"));
        w.put("redFlowerSum", req.getInt("redFlowerSum", 0));
        w.put("userId", req.userId());
        w.put("createTime", System.currentTimeMillis());
        return Collections.singletonMap("wikiId", Store.insert(WIKIS, w).get("id"));
    }

    private static List<Map<String, Object>> repliesOf(String wikiId) {
        return Store.find(REPLIES, r -> wikiId.equals(str(r.get("wikiId"))));
    }

    private static Map<String, Object> wikiRow(Map<String, Object> w) {
        Map<String, Object> u = user(w.get("userId"));
        String id = str(w.get("id"));
        List<Map<String, Object>> replies = repliesOf(id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("wikiId", id);
        row.put("title", w.get("title"));
        row.put("userId", w.get("userId"));
        row.put("nickName", str(u.get("nickName")));
        row.put("avatarUri", str(u.get("avatarUri")));
        row.put("building", NeighborhoodHomeCalls.floor(u));
        row.put("redFlowerSum", w.get("redFlowerSum"));
        row.put("replyNum", replies.size());
        Map<String, Object> best = adopted(id);
        row.put("okNum", best == null ? 0 : marks(str(best.get("id")), 1));
        row.put("bestText", best != null ? best.get("content") : replies.isEmpty() ? "" : replies.get(0).get("content"));
        row.put("createTime", time(w.get("createTime")));
        return row;
    }

    /** Questions of the estate whose title or text holds the word, newest first, one page. */
    private Object wikiPage(Request req, String word) throws Refusal {
        String estate = req.get("estateId");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> w : Store.find(WIKIS, r -> (estate.isEmpty() || estate.equals(str(r.get("estateId"))))
                && (str(r.get("title")).contains(word) || str(r.get("text")).contains(word)))) {
            all.add(0, wikiRow(w));
        }
        return page(all, req.getInt("page", 1), "wikiList");
    }

    private Object searchWiki(Request req) throws Refusal {
        String word = req.need("searchInfo");
        Store.insert(SEARCHES, Collections.singletonMap("word", word));
        return wikiPage(req, word);
    }

    /** Words searched most often (in the given table), at most ten. */
    private static Object topWords(String table) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> s : Store.list(table)) {
            counts.merge(str(s.get("word")), 1, Integer::sum);
        }
        List<String> words = new ArrayList<>(counts.keySet());
        words.sort((a, b) -> counts.get(b) - counts.get(a));
        return words.subList(0, Math.min(10, words.size()));
    }

    private Object myQuestions(Request req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> w : Store.find(WIKIS, r -> req.userId().equals(str(r.get("userId"))))) {
            out.add(0, wikiRow(w));
        }
        return out;
    }

    private Object myAnswers(Request req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : Store.find(REPLIES, x -> req.userId().equals(str(x.get("userId"))))) {
            Map<String, Object> w = Store.get(WIKIS, str(r.get("wikiId")));
            if (w == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("wikiId", w.get("id"));
            row.put("title", w.get("title"));
            row.put("userId", w.get("userId"));
            row.put("time", time(r.get("time")));
            row.put("replyNum", repliesOf(str(w.get("id"))).size());
            row.put("redFlowersNum", w.get("redFlowerSum"));
            row.put("okNum", 0);
            row.put("ngNum", 0);
            row.put("responseType", 1);
            out.add(0, row);
        }
        return out;
    }

    private Object wikiDetails(Request req) throws Refusal {
        Map<String, Object> w = Store.get(WIKIS, req.need("wikiId"));
        if (w == null) {
            throw Refusal.fail("问题不存在或已删除");
        }
        Map<String, Object> out = wikiRow(w);
        out.put("text", w.get("text"));
        out.put("picSum", 0);
        out.put("picUriList", new ArrayList<>());
        out.put("anonym", 0);
        out.put("replyList", ((Map<?, ?>) replies(req, str(w.get("id")), true)).get("replyList"));
        return out;
    }

    /** The adopted answer (best true), or the other answers, with the viewer's useful/useless mark. */
    private Object replies(Request req, String wikiId, boolean best) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : repliesOf(wikiId)) {
            if (best != (r.get("adopted") != null)) {
                continue;
            }
            String replyId = str(r.get("id"));
            List<Map<String, Object>> mine = Store.find(POINTS, x -> replyId.equals(str(x.get("replyId"))) && req.userId().equals(str(x.get("userId"))));
            Map<String, Object> u = user(r.get("userId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("replyId", r.get("id"));
            row.put("replyUserId", r.get("userId"));
            row.put("nickName", str(u.get("nickName")));
            row.put("avatarUri", str(u.get("avatarUri")));
            row.put("building", NeighborhoodHomeCalls.floor(u));
            row.put("content", r.get("content"));
            row.put("okNum", marks(replyId, 1));
            row.put("ngNum", marks(replyId, 0));
            row.put("isClick", mine.isEmpty() ? 0 : 1);
            row.put("myPoint", mine.isEmpty() ? 0 : mine.get(0).get("val"));
            row.put("replyTime", time(r.get("time")));
            List<Object> asks = new ArrayList<>();
            for (Map<String, Object> a : Store.find(ASKS, x -> str(r.get("id")).equals(str(x.get("replyId"))))) {
                Map<String, Object> ask = new LinkedHashMap<>();
                ask.put("askId", a.get("id"));
                ask.put("replyUserId", r.get("userId"));
                ask.put("talkUserId", a.get("userId"));
                ask.put("talkNickName", str(user(a.get("userId")).get("nickName")));
                ask.put("ask", a.get("content"));
                ask.put("subTime", time(a.get("time")));
                asks.add(ask);
            }
            row.put("askList", asks);
            list.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("replyList", list);
        out.put("totalCount", list.size());
        out.put("pageSize", list.size());
        return out;
    }

    private static Map<String, Object> adopted(String wikiId) {
        List<Map<String, Object>> a = Store.find(REPLIES, r -> wikiId.equals(str(r.get("wikiId"))) && r.get("adopted") != null);
        return a.isEmpty() ? null : a.get(0);
    }

    private static int marks(String replyId, int val) {
        return Store.find(POINTS, x -> replyId.equals(str(x.get("replyId"))) && val == ((Number) x.get("val")).intValue()).size();
    }

    /** isUseful 1 useful, 0 useless: once per neighbour and answer, never on one's own answer. */
    private Object markUseful(Request req) throws Refusal {
        String replyId = req.need("replyId");
        Map<String, Object> r = Store.get(REPLIES, replyId);
        if (r == null) {
            throw Refusal.fail("回答不存在或已删除");
        }
        if (req.userId().equals(str(r.get("userId")))) {
            throw Refusal.fail("不能评价自己的回答");
        }
        if (!Store.find(POINTS, x -> replyId.equals(str(x.get("replyId"))) && req.userId().equals(str(x.get("userId")))).isEmpty()) {
            throw Refusal.fail("您已评价过该回答");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("replyId", replyId);
        m.put("userId", req.userId());
        m.put("val", req.getInt("isUseful", 1) == 1 ? 1 : 0);
        Store.insert(POINTS, m);
        return null;
    }

    /** Only the asker adopts an answer, one per question; the adopted one heads the details. */
    private Object adopt(Request req) throws Refusal {
        String replyId = req.need("replyId");
        Map<String, Object> r = Store.get(REPLIES, replyId);
        Map<String, Object> w = r == null ? null : Store.get(WIKIS, str(r.get("wikiId")));
        if (w == null) {
            throw Refusal.fail("回答不存在或已删除");
        }
        if (!req.userId().equals(str(w.get("userId")))) {
            throw Refusal.fail("只有提问者可以采纳回答");
        }
        if (adopted(str(w.get("id"))) != null) {
            throw Refusal.fail("该问题已采纳最佳回答");
        }
        Store.update(REPLIES, replyId, Collections.singletonMap("adopted", System.currentTimeMillis()));
        return null;
    }

    private Object reply(Request req) throws Refusal {
        String wikiId = req.need("wikiId");
        if (Store.get(WIKIS, wikiId) == null) {
            throw Refusal.fail("问题不存在或已删除");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("wikiId", wikiId);
        r.put("userId", req.userId());
        r.put("content", req.need("content"));
        r.put("time", System.currentTimeMillis());
        Store.insert(REPLIES, r);
        return null;
    }

    private Object askAgain(Request req) throws Refusal {
        String replyId = req.need("replyId");
        if (Store.get(REPLIES, replyId) == null) {
            throw Refusal.fail("回答不存在或已删除");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("replyId", replyId);
        a.put("userId", req.userId());
        a.put("content", req.need("content"));
        a.put("time", System.currentTimeMillis());
        Store.insert(ASKS, a);
        return null;
    }

    private Object yellowKinds() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> k : Store.reference("yellowPages")) {
            out.add(k.get("kindsName"));
        }
        return out;
    }
}
