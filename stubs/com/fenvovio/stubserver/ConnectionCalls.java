// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Estate connections (a10, screens under a15_estate_connection): each neighbour keeps one work
 * card (a job from reference data "workKinds", plus description, organisation and job name); the
 * estate's cards are counted per trade and listed per trade; neighbours collect each other's cards
 * and record contacts, which make a card's influence.
 */
public class ConnectionCalls implements Area {
    /** {userId, workId, describe, orgName, jobName, createTime}. */
    public static final String CARDS = "connections";
    /** {userId, otherUserId}: userId collected otherUserId's card. */
    public static final String COLLECTS = "connectionCollects";
    /** {userId, otherUserId, createTime}: userId contacted otherUserId from the card. */
    public static final String LINKS = "connectionLinks";
    private static final int PAGE = 10;

    @Override
    public void register(Calls c) {
        c.user("a10_01_01_Area/getCensusRatio", this::census);
        c.user("a10_01_03_Area/getWorkCategory", req -> trades());
        c.user("a10_01_03_Area/getConneByOneId", this::byTrade);
        c.user("a10_02_01_Area/getWorkAndHot", req -> workAndHot());
        c.user("a10_02_02_Area/submitConne", this::submit);
        c.user("a10_03_01_Area/getConneShow", this::show);
        c.user("a10_03_02_Area/editorConne", this::edit);
        c.user("a10_03_02_Area/setCollectConne", this::collect);
        c.user("a10_03_02_Area/setLinkNum", this::link);
    }

    private static Map<String, Object> card(String userId) {
        return Store.findOne(CARDS, "userId", userId);
    }

    /** The trade (kind1) and job (kind2) of a workId, or null. */
    private static String[] work(String workId) {
        for (Map<String, Object> k1 : Store.reference("workKinds")) {
            for (Object o : (List<?>) k1.get("kind2List")) {
                Map<?, ?> k2 = (Map<?, ?>) o;
                if (workId.equals(str(k2.get("workId")))) {
                    return new String[] {str(k1.get("kind1")), str(k1.get("kind1Name")), str(k2.get("kind2Name"))};
                }
            }
        }
        return null;
    }

    private static String knownWork(Request req) throws Refusal {
        String workId = req.need("workId");
        if (work(workId) == null) {
            throw Refusal.fail("职业不存在");
        }
        return workId;
    }

    private static String estateOf(String userId) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, userId);
        return u == null ? "" : str(u.get("estateId"));
    }

    private static List<Map<String, Object>> estateCards(String estateId) {
        return Store.find(CARDS, r -> estateId.equals(estateOf(str(r.get("userId")))));
    }

    private static String floorName(Map<String, Object> u) {
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", str(u.get("estateId")));
        if (estate != null) {
            for (Object f : (List<?>) estate.get("floors")) {
                if (str(u.get("floorId")).equals(str(((Map<?, ?>) f).get("floorId")))) {
                    return str(((Map<?, ?>) f).get("floor"));
                }
            }
        }
        return "";
    }

    /** A card as the list rows show it: the neighbour, their trade and job, their description. */
    private static Map<String, Object> row(Map<String, Object> card) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, str(card.get("userId")));
        u = u == null ? new LinkedHashMap<>() : u;
        String[] w = work(str(card.get("workId")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", str(card.get("userId")));
        row.put("nickName", str(u.get("nickName")));
        row.put("avatarUri", str(u.get("avatarUri")));
        row.put("floor", floorName(u));
        row.put("kind1Name", w == null ? "" : w[1]);
        row.put("kind2Name", w == null ? "" : w[2]);
        row.put("describe", str(card.get("describe")));
        return row;
    }

    /** Each trade's share (percent) of the estate's cards, and whether the caller has a card. */
    private Object census(Request req) throws Refusal {
        List<Map<String, Object>> cards = estateCards(req.need("estateId"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> k1 : Store.reference("workKinds")) {
            long n = cards.stream().filter(r -> str(k1.get("kind1")).equals(work(str(r.get("workId")))[0])).count();
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("kind1Name", k1.get("kind1Name"));
            one.put("ratio", cards.isEmpty() ? 0 : Math.round(100f * n / cards.size()));
            list.add(one);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isExist", card(req.userId()) == null ? 0 : 1);
        out.put("censusList", list);
        return out;
    }

    private static Object trades() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> k1 : Store.reference("workKinds")) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("kind1", k1.get("kind1"));
            one.put("kind1Name", k1.get("kind1Name"));
            out.add(one);
        }
        return out;
    }

    /** One page of the caller's estate's cards in a trade, newest first. */
    private Object byTrade(Request req) throws Refusal {
        String kind1 = req.need("kind1");
        List<Map<String, Object>> all = estateCards(estateOf(req.userId()));
        all.removeIf(r -> !kind1.equals(work(str(r.get("workId")))[0]));
        all.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("createTime")).longValue()).reversed());
        int page = Math.max(1, req.getInt("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            rows.add(row(all.get(i)));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", all.size());
        out.put("pageSize", PAGE);
        out.put("dataList", rows);
        return out;
    }

    /** The jobs to choose from, and the most chosen ones (at most six) as "hot". */
    private static Object workAndHot() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> r : Store.list(CARDS)) {
            counts.merge(str(r.get("workId")), 1, Integer::sum);
        }
        List<Object> hot = new ArrayList<>();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(6).forEach(e -> {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("workId", e.getKey());
            one.put("kind2Name", work(e.getKey())[2]);
            hot.add(one);
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("hotWork", hot);
        out.put("workList", Store.reference("workKinds"));
        return out;
    }

    /** The caller's card: made on the first submit, its job changed on a later one. */
    private Object submit(Request req) throws Refusal {
        String workId = knownWork(req);
        Map<String, Object> mine = card(req.userId());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("workId", workId);
        if (!req.get("describe").isEmpty()) {
            r.put("describe", req.get("describe"));
        }
        if (mine != null) {
            Store.update(CARDS, str(mine.get("id")), r);
            return null;
        }
        r.put("userId", req.userId());
        r.put("createTime", System.currentTimeMillis());
        Store.insert(CARDS, r);
        return null;
    }

    private static Map<String, Object> cardOf(String userId) throws Refusal {
        Map<String, Object> c = card(userId);
        if (c == null) {
            throw Refusal.fail("该用户还未完善职业信息");
        }
        return c;
    }

    /**
     * A card in full: who collected it (their avatars), how often it was contacted, its influence
     * (collects + contacts), and the cards its owner collected (the neighbour list).
     */
    private Object show(Request req) throws Refusal {
        String other = req.need("otherUserId");
        Map<String, Object> c = cardOf(other);
        Map<String, Object> out = row(c);
        out.put("workId", str(c.get("workId")));
        out.put("orgName", str(c.get("orgName")));
        out.put("jobName", str(c.get("jobName")));
        List<Map<String, Object>> collectors = Store.find(COLLECTS, r -> other.equals(str(r.get("otherUserId"))));
        List<Object> avatars = new ArrayList<>();
        for (Map<String, Object> r : collectors) {
            Map<String, Object> u = Store.get(LoginCalls.USERS, str(r.get("userId")));
            avatars.add(u == null ? "" : str(u.get("avatarUri")));
        }
        int links = Store.find(LINKS, r -> other.equals(str(r.get("otherUserId")))).size();
        out.put("linkAvatar", avatars);
        out.put("linkSum", links);
        out.put("effect", collectors.size() + links);
        out.put("isCollect", collectors.stream().anyMatch(r -> req.userId().equals(str(r.get("userId")))) ? 1 : 0);
        List<Object> neighbours = new ArrayList<>();
        for (Map<String, Object> r : Store.find(COLLECTS, r -> other.equals(str(r.get("userId"))))) {
            Map<String, Object> theirs = card(str(r.get("otherUserId")));
            if (theirs != null) {
                Map<String, Object> n = row(theirs);
                Map<String, Object> nb = new LinkedHashMap<>();
                nb.put("nbUserId", n.get("userId"));
                nb.put("nbName", n.get("nickName"));
                nb.put("nbUrl", n.get("avatarUri"));
                nb.put("nbFloor", n.get("floor"));
                nb.put("kind1Name", n.get("kind1Name"));
                nb.put("kind2Name", n.get("kind2Name"));
                nb.put("describe", n.get("describe"));
                neighbours.add(nb);
            }
        }
        out.put("neighbourList", neighbours);
        out.put("skills", new ArrayList<>());
        return out;
    }

    /** operateType 1 job (workId), 2 describe, 3 orgName, 4 jobName. */
    private Object edit(Request req) throws Refusal {
        Map<String, Object> c = cardOf(req.userId());
        Map<String, Object> change = new LinkedHashMap<>();
        switch (req.getInt("operateType", 0)) {
            case 1:
                change.put("workId", knownWork(req));
                break;
            case 2:
                change.put("describe", req.need("describe"));
                break;
            case 3:
                change.put("orgName", req.need("orgName"));
                break;
            case 4:
                change.put("jobName", req.need("jobName"));
                break;
            default:
                throw Refusal.fail("不支持的修改类型");
        }
        Store.update(CARDS, str(c.get("id")), change);
        return null;
    }

    private static String otherCard(Request req) throws Refusal {
        String other = req.need("otherUserId");
        if (other.equals(req.userId())) {
            throw Refusal.fail("不能对自己操作");
        }
        cardOf(other);
        return other;
    }

    /** Collects the card, or drops a collect made before. */
    private Object collect(Request req) throws Refusal {
        String other = otherCard(req);
        List<Map<String, Object>> mine = Store.find(COLLECTS, r -> req.userId().equals(str(r.get("userId"))) && other.equals(str(r.get("otherUserId"))));
        if (!mine.isEmpty()) {
            Store.delete(COLLECTS, str(mine.get(0).get("id")));
            return null;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", req.userId());
        r.put("otherUserId", other);
        Store.insert(COLLECTS, r);
        return null;
    }

    private Object link(Request req) throws Refusal {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", req.userId());
        r.put("otherUserId", otherCard(req));
        r.put("createTime", System.currentTimeMillis());
        Store.insert(LINKS, r);
        return null;
    }
}
