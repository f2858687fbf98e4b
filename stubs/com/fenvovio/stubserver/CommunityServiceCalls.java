// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The service tab (b01): property comments and their statistics, likes and replies, service
 * categories (reference data), the shop services other parts publish (tables "shops" and
 * "shopProjects"), "one key open" applications; door opening (b03) and face door access (b11).
 * The door and the face camera are devices: what the app asks of them is recorded here
 * (tables "doorOpenings" and "faces"), nothing drives a device.
 */
public class CommunityServiceCalls implements Area {
    public static final String COMMENTS = "propertyComments";
    public static final String DOOR_OPENINGS = "doorOpenings";
    public static final String FACES = "faces";
    public static final String APPLIES = "serviceApplies";
    /** Published by the shop parts: shops {shopId, shopName, tel, estateId, coverPic, haveGoods}. */
    public static final String SHOPS = "shops";
    /** Published by the shop parts: {shopId, serviceName, serviceKindId2, coverPic}. */
    public static final String SHOP_PROJECTS = "shopProjects";
    /** Neighbours needed before a service is opened for the estate. */
    static final int APPLY_TARGET = 20;
    private static final int PAGE = 20;
    private static final int COMMENT_PAGE = 10;

    @Override
    public void register(Calls c) {
        c.user("b01_09_02_Area/getIsComment", this::isComment);
        c.user("b01_09_02_Area/putPropertyComment", this::putComment);
        c.user("b01_09_02_Area/getlabel", req -> Store.reference("propertyCommentLabels"));
        c.user("b01_01_04_Area/getPropertyCensus", this::census);
        c.user("b01_01_04_Area/getHandpickServe", this::handpick);
        c.user("b01_01_05_Area/getRecommendService", this::recommend);
        c.user("b01_06_02_Area/getHomemakingRange", req -> Store.reference("serviceKinds"));
        c.user("b01_05_03_Area/searchServiceKinds", this::projectList);
        c.user("b01_03_03_Area/searchService", this::searchShops);
        c.user("b01_04_02_Area/getApplyDredge", this::apply);
        c.user("b01_04_02_Area/getApplyInfo", this::applyInfo);
        c.user("b01_10_02_Area/getGradeStatist", this::gradeStatist);
        c.user("b01_10_02_Area/getCommentStatist", this::commentStatist);
        c.user("b01_10_03_Area/getComments", this::comments);
        c.user("b01_10_03_Area/setPraise", this::praise);
        c.user("b01_10_03_Area/retComment", this::reply);
        c.user("b03_01_01_Area/openDoor", this::openDoor);
        c.user("b11_01_01_Area/getFaceList", this::faceList);
        c.user("b11_01_01_Area/delOneFace", this::deleteFace);
        c.user("b11_02_01_Area/getOneFaceData", this::oneFace);
        c.user("b11_02_01_Area/getSfList", req -> Store.reference("faceIdentityTypes"));
        c.user("b11_02_01_Area/saveFace", this::saveFace);
        c.user("b11_02_01_Area/checkFaceImg", this::checkFace);
    }

    // ---- property comments (b01_09, b01_10) ----

    private static int month() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    private static String estate(Request req) {
        return str(req.user().get("estateId"));
    }

    /** This month's comments of the user's estate, newest first. */
    private static List<Map<String, Object>> estateComments(Request req) {
        String estateId = estate(req);
        int month = month();
        List<Map<String, Object>> out = Store.find(COMMENTS,
                r -> estateId.equals(r.get("estateId")) && Integer.valueOf(month).equals(r.get("month")));
        out.sort(Comparator.comparing((Map<String, Object> r) -> (Long) r.get("commentTime")).reversed());
        return out;
    }

    /** isComment 2 asks for this month's comment, 1 when the user already gave it. */
    private Object isComment(Request req) {
        String userId = req.userId();
        boolean done = estateComments(req).stream().anyMatch(r -> userId.equals(r.get("userId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isComment", done ? 1 : 2);
        out.put("time", month());
        return out;
    }

    private Object putComment(Request req) throws Refusal {
        int star = req.getInt("starLevel", 0);
        if (star < 1 || star > 5) {
            throw Refusal.fail("请选择评分");
        }
        String userId = req.userId();
        if (estateComments(req).stream().anyMatch(r -> userId.equals(r.get("userId")))) {
            throw Refusal.fail("本月已评价过物业");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", userId);
        row.put("estateId", estate(req));
        row.put("month", month());
        row.put("starLevel", star);
        row.put("content", req.get("content"));
        row.put("commentTab", req.get("commentTab"));
        row.put("definedTab", req.get("definedTab"));
        row.put("commentTime", System.currentTimeMillis());
        row.put("praise", new ArrayList<String>());
        row.put("retList", new ArrayList<Map<String, Object>>());
        Store.insert(COMMENTS, row);
        return null;
    }

    /** joinNum: registered neighbours of the estate; niceNum: comments of 4 or 5 stars. */
    private Object census(Request req) {
        String estateId = req.get("estateId").isEmpty() ? estate(req) : req.get("estateId");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("joinNum", Store.find(LoginCalls.USERS, u -> estateId.equals(u.get("estateId"))).size());
        out.put("niceNum", Store.find(COMMENTS, r -> estateId.equals(r.get("estateId"))
                && ((Number) r.get("starLevel")).intValue() >= 4).size());
        return out;
    }

    private Object gradeStatist(Request req) {
        List<Map<String, Object>> rows = estateComments(req);
        List<Map<String, Object>> statist = new ArrayList<>();
        double sum = 0;
        for (int star = 5; star >= 1; star--) {
            final int s = star;
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("starLevel", star);
            one.put("userNum", rows.stream().filter(r -> ((Number) r.get("starLevel")).intValue() == s).count());
            statist.add(one);
        }
        for (Map<String, Object> r : rows) {
            sum += ((Number) r.get("starLevel")).doubleValue();
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("averageValue", rows.isEmpty() ? 0 : Math.round(sum * 10 / rows.size()) / 10.0);
        out.put("mm", month());
        out.put("statistList", statist);
        return out;
    }

    /** Impression labels: the chosen reference labels and the users' own labels, with counts. */
    private Object commentStatist(Request req) {
        List<Map<String, Object>> rows = estateComments(req);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> r : rows) {
            for (String tab : str(r.get("commentTab")).split(",")) {
                Map<String, Object> label = Store.referenceOne("propertyCommentLabels", "commentTab", tab.trim());
                if (label != null) {
                    counts.merge(str(label.get("commentValue")), 1, Integer::sum);
                }
            }
            if (!str(r.get("definedTab")).isEmpty()) {
                counts.merge(str(r.get("definedTab")), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("lableId", String.valueOf(tabs.size() + 1));
            tab.put("lableText", e.getKey());
            tab.put("num", e.getValue());
            tabs.add(tab);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("commentNum", rows.size());
        out.put("tabList", tabs);
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object comments(Request req) throws Refusal {
        int page = Math.max(1, req.getInt("page", 1));
        String me = req.userId();
        List<Map<String, Object>> rows = estateComments(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * COMMENT_PAGE; i < Math.min(rows.size(), page * COMMENT_PAGE); i++) {
            Map<String, Object> r = rows.get(i);
            Map<String, Object> user = Store.get(LoginCalls.USERS, str(r.get("userId")));
            List<String> praise = (List<String>) r.get("praise");
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("commentId", r.get("id"));
            one.put("userId", r.get("userId"));
            one.put("nickName", user == null ? "" : str(user.get("nickName")));
            one.put("avatarUri", user == null ? "" : str(user.get("avatarUri")));
            one.put("rank", 1);
            one.put("building", user == null ? "" : floorName(str(user.get("estateId")), str(user.get("floorId"))));
            one.put("starLevel", r.get("starLevel"));
            one.put("commentTime", r.get("commentTime"));
            one.put("content", r.get("content"));
            one.put("praiseNum", praise.size());
            one.put("isPraise", praise.contains(me) ? 1 : 0);
            one.put("retList", r.get("retList"));
            list.add(one);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("commentList", list);
        return out;
    }

    private static Map<String, Object> comment(Request req) throws Refusal {
        Map<String, Object> row = Store.get(COMMENTS, req.need("commentId"));
        if (row == null || !estate(req).equals(row.get("estateId"))) {
            throw Refusal.fail("评论不存在");
        }
        return row;
    }

    @SuppressWarnings("unchecked")
    private Object praise(Request req) throws Refusal {
        Map<String, Object> row = comment(req);
        List<String> praise = (List<String>) row.get("praise");
        if (praise.contains(req.userId())) {
            throw Refusal.fail("已经点过赞了");
        }
        praise.add(req.userId());
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("praise", praise);
        Store.update(COMMENTS, (String) row.get("id"), change);
        return null;
    }

    /** Adds a reply; answers the replying user's nick name (a JSON string). */
    @SuppressWarnings("unchecked")
    private Object reply(Request req) throws Refusal {
        Map<String, Object> row = comment(req);
        String content = req.need("content");
        String subUserId = req.get("subUserId");
        String me = req.userId();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("content", content);
        reply.put("retUserId", me);
        reply.put("retUserName", str(req.user().get("nickName")));
        boolean toReply = !subUserId.isEmpty() && !subUserId.equals(me) && !subUserId.equals(row.get("userId"));
        Map<String, Object> sub = toReply ? Store.get(LoginCalls.USERS, subUserId) : null;
        reply.put("subUserId", sub == null ? "" : subUserId);
        reply.put("subUserName", sub == null ? "" : str(sub.get("nickName")));
        List<Map<String, Object>> replies = (List<Map<String, Object>>) row.get("retList");
        replies.add(reply);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("retList", replies);
        Store.update(COMMENTS, (String) row.get("id"), change);
        return reply.get("retUserName");
    }

    // ---- services (b01_01, b01_03, b01_05, b01_06) ----

    private Object handpick(Request req) {
        String estateId = req.get("estateId").isEmpty() ? estate(req) : req.get("estateId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> shop : Store.find(SHOPS, s -> estateId.equals(s.get("estateId")))) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("shopId", shopId(shop));
            one.put("shopUserId", str(shop.get("userId")));
            one.put("picUrl", str(shop.get("coverPic")));
            one.put("serviceTypeName", str(shop.get("shopName")));
            one.put("remarks", str(shop.get("remarks")));
            one.put("haveGoods", shop.get("haveGoods") == null ? 0 : shop.get("haveGoods"));
            one.put("bgColor", "#FFF4E5"); // the tile's colour, which the backend gives (no screen posts one)
            out.add(one);
        }
        return out;
    }

    /** The second-level categories marked recommend in the reference data. */
    @SuppressWarnings("unchecked")
    private Object recommend(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> kind : Store.reference("serviceKinds")) {
            for (Map<String, Object> two : (List<Map<String, Object>>) kind.get("twoRangesList")) {
                if (Boolean.TRUE.equals(two.get("recommend"))) {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("serviceKindId2", two.get("id"));
                    one.put("asName", two.get("kindsName"));
                    one.put("remarks", two.get("remarks"));
                    one.put("picUrlMin", two.get("icon"));
                    one.put("picUrlMax", two.get("icon"));
                    one.put("sortNum", String.valueOf(out.size() + 1));
                    out.add(one);
                }
            }
        }
        return out;
    }

    private static String shopId(Map<String, Object> shop) {
        return shop.get("shopId") == null ? str(shop.get("id")) : str(shop.get("shopId"));
    }

    private static Map<String, Object> shop(String shopId) {
        Map<String, Object> shop = Store.findOne(SHOPS, "shopId", shopId);
        return shop == null ? Store.get(SHOPS, shopId) : shop;
    }

    /** Metres between the shop (lon/lat if it has them) and the place the call carries; 0 when unknown. */
    static int distance(Map<String, Object> shop, Request req) {
        try {
            double lon1 = Double.parseDouble(str(shop.get("lon")));
            double lat1 = Double.parseDouble(str(shop.get("lat")));
            double lon2 = Double.parseDouble(req.get("lon"));
            double lat2 = Double.parseDouble(req.get("lat"));
            double dx = Math.toRadians(lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
            double dy = Math.toRadians(lat2 - lat1);
            return (int) Math.round(Math.sqrt(dx * dx + dy * dy) * 6371000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** The services published under a second-level category, with their shops. */
    private Object projectList(Request req) throws Refusal {
        String kindId = req.need("serviceKindId");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : Store.find(SHOP_PROJECTS, r -> kindId.equals(str(r.get("serviceKindId2"))))) {
            Map<String, Object> shop = shop(str(p.get("shopId")));
            if (shop == null) {
                continue;
            }
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("serviceId", p.get("id"));
            one.put("serviceName", p.get("serviceName"));
            one.put("coverPic", str(p.get("coverPic")));
            one.put("shopId", shopId(shop));
            one.put("shopName", str(shop.get("shopName")));
            one.put("tel", str(shop.get("tel")));
            one.put("haveGoods", shop.get("haveGoods") == null ? 0 : shop.get("haveGoods"));
            one.put("distance", distance(shop, req));
            all.add(one);
        }
        List<Map<String, Object>> list = page(all, req.getInt("page", 1));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageSize", list.size());
        out.put("serveList", list);
        return out;
    }

    /** Shops whose name, or one of whose services, contains the search text. */
    private Object searchShops(Request req) throws Refusal {
        String text = req.need("searchContent");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> shop : Store.list(SHOPS)) {
            String id = shopId(shop);
            boolean hit = str(shop.get("shopName")).contains(text) || !Store.find(SHOP_PROJECTS,
                    p -> id.equals(str(p.get("shopId"))) && str(p.get("serviceName")).contains(text)).isEmpty();
            if (hit) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("shopId", id);
                one.put("shopName", str(shop.get("shopName")));
                one.put("shopUserId", str(shop.get("userId")));
                one.put("coverPic", str(shop.get("coverPic")));
                one.put("tel", str(shop.get("tel")));
                one.put("haveGoods", shop.get("haveGoods") == null ? 0 : shop.get("haveGoods"));
                one.put("distance", distance(shop, req));
                one.put("starLevel", 5);
                Map<String, Object> coupons = new LinkedHashMap<>();
                coupons.put("couponNum", Store.find("coupons", r -> id.equals(str(r.get("shopId")))).size());
                one.put("couponInfo", coupons);
                all.add(one);
            }
        }
        List<Map<String, Object>> list = page(all, req.getInt("page", 1));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", all.size());
        out.put("pageSize", list.size());
        out.put("shopList", list);
        return out;
    }

    // ---- one key open (b01_04) ----

    private static List<Map<String, Object>> applies(Request req) {
        String estateId = estate(req);
        String fromType = req.get("fromType");
        return Store.find(APPLIES, r -> estateId.equals(r.get("estateId")) && fromType.equals(r.get("fromType")));
    }

    private Object apply(Request req) throws Refusal {
        String me = req.userId();
        if (applies(req).stream().anyMatch(r -> me.equals(r.get("userId")))) {
            throw Refusal.fail("您已申请过了");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", me);
        row.put("estateId", estate(req));
        row.put("fromType", req.get("fromType"));
        Store.insert(APPLIES, row);
        return null;
    }

    private Object applyInfo(Request req) {
        String me = req.userId();
        List<Map<String, Object>> rows = applies(req);
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> user = Store.get(LoginCalls.USERS, str(r.get("userId")));
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("applyUserId", r.get("userId"));
            one.put("nickName", user == null ? "" : str(user.get("nickName")));
            one.put("avatarUri", user == null ? "" : str(user.get("avatarUri")));
            one.put("rank", 1);
            users.add(one);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isApply", rows.stream().anyMatch(r -> me.equals(r.get("userId"))) ? 1 : 0);
        out.put("applyNum", rows.size());
        out.put("applyRemain", Math.max(0, APPLY_TARGET - rows.size()));
        out.put("applyUsers", users);
        return out;
    }

    // ---- door (b03) and faces (b11) ----

    /** Needs a bound house; the request is recorded (the door itself is a device). */
    private Object openDoor(Request req) throws Refusal {
        if (estate(req).isEmpty()) {
            throw Refusal.fail("请先绑定房屋");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", req.userId());
        row.put("estateId", estate(req));
        row.put("time", System.currentTimeMillis());
        Store.insert(DOOR_OPENINGS, row);
        return null;
    }

    private static String floorName(String estateId, String floorId) {
        List<Map<String, Object>> floors = LoginCalls.estateFloors(estateId);
        if (floors != null) {
            for (Map<String, Object> f : floors) {
                if (floorId.equals(f.get("floorId"))) {
                    return str(f.get("floor"));
                }
            }
        }
        return "";
    }

    /** The user's own face records; isMain Y when the user has a bound house. */
    private Object faceList(Request req) {
        Map<String, Object> user = req.user();
        String me = req.userId();
        String estateId = estate(req);
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", estateId);
        List<Map<String, Object>> faces = new ArrayList<>();
        for (Map<String, Object> f : Store.find(FACES, r -> me.equals(r.get("userId")))) {
            Map<String, Object> one = new LinkedHashMap<>(f);
            one.remove("id");
            one.remove("userId");
            one.put("faceId", f.get("id"));
            faces.add(one);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("avatarUri", str(user.get("avatarUri")));
        out.put("nickName", str(user.get("nickName")));
        out.put("roomId", str(user.get("floorId")));
        out.put("roomText", estate == null ? "" : str(estate.get("communityName")) + floorName(estateId, str(user.get("floorId"))));
        out.put("isMain", estateId.isEmpty() ? "N" : "Y");
        out.put("faceList", faces);
        return out;
    }

    private static Map<String, Object> ownFace(Request req) throws Refusal {
        Map<String, Object> face = Store.get(FACES, req.need("faceId"));
        if (face == null || !req.userId().equals(face.get("userId"))) {
            throw Refusal.fail("人脸信息不存在");
        }
        return face;
    }

    private Object oneFace(Request req) throws Refusal {
        Map<String, Object> face = ownFace(req);
        face.remove("userId");
        face.put("faceId", face.remove("id"));
        return face;
    }

    private Object deleteFace(Request req) throws Refusal {
        Store.delete(FACES, (String) ownFace(req).get("id"));
        return null;
    }

    /** Adds a face (empty faceId) or edits the user's own one. */
    private Object saveFace(Request req) throws Refusal {
        if (estate(req).isEmpty()) {
            throw Refusal.fail("请先绑定房屋");
        }
        String sfType = req.need("sfType");
        if (Store.referenceOne("faceIdentityTypes", "text", sfType) == null) {
            throw Refusal.fail("身份类型不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", req.need("name"));
        row.put("idCard", req.need("idCard"));
        row.put("mobile", req.need("mobile"));
        row.put("sfType", sfType);
        row.put("roomId", req.get("roomId"));
        row.put("picUrl", req.get("picUrl"));
        if (req.get("faceId").isEmpty()) {
            row.put("userId", req.userId());
            row.put("createTime", System.currentTimeMillis());
            Store.insert(FACES, row);
        } else {
            Store.update(FACES, (String) ownFace(req).get("id"), row);
        }
        return null;
    }

    /** isOK Y when the text is base64 of a JPEG or PNG picture (the face matching is a device's). */
    private Object checkFace(Request req) throws Refusal {
        String text = req.need("faceImgBase64Str");
        boolean ok;
        try {
            byte[] b = Base64.getMimeDecoder().decode(text);
            ok = b.length > 4 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8
                    || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
        } catch (IllegalArgumentException e) {
            ok = false;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isOK", ok ? "Y" : "N");
        return out;
    }

}
