// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Neighbourhood skills and rewards (a03 screens, a11 areas; the older a03_02/a03_05/a03_09/a03_10 screens;
 * a03_04 lists the skills declared after the a01 skill test
 * read and write the same requests): a skill a user opens is kept in
 * "a03Skills" (one per skill kind and user, open or closed), a help request (reward) in
 * "a03Rewards" with the neighbours who took it. Lists, details and "my" pages read what was
 * published; kinds come from the reference list "skillKinds".
 * The older composite, search, details and more-skills screens (a03_01, a03_03, a03_06 to a03_08)
 * list skills by name: every kind of "skillKinds" and each custom skill a user added (kept in
 * "a03Skills" with its own kind2Id); a neighbour has a skill when one of theirs of that name is
 * open, or when they declared it after the skill test. Opening one there (a03_06, no rating) keeps it
 * in "a03Skills" with the declaration as its description; "my skills" (a03_04) lists and changes
 * the user's skills of both tables by name.
 */
public class SkillCalls implements Area {
    public static final String SKILLS = "a03Skills";
    public static final String REWARDS = "a03Rewards";
    private static final int PAGE = 20;
    private static final String NO_PRICE = "暂无报价";

    @Override
    public void register(Calls c) {
        c.user("a11_03_01_Area/getOneKinds", req -> kinds1());
        c.user("a11_03_01_Area/getTwoKinds", this::kinds2);
        c.user("a11_01_02_Area/getSkills", this::skills);
        c.user("a11_02_02_Area/getSkillDetail", this::skillDetail);
        c.user("a11_03_02_Area/releaseSkill", this::releaseSkill);
        c.user("a11_04_01_Area/getMySkills", this::mySkills);
        c.user("a11_04_02_Area/updateMySkill", this::openSkill);
        c.user("a11_01_01_Area/getRewards", this::rewards);
        c.user("a11_01_01_Area/getRewardAndDy", this::rewardAndDy);
        c.user("a11_02_01_Area/getHelpDetail", req -> rewardDetail(req, req.need("helpId")));
        c.user("a11_02_01_Area/setReceive", this::takeReward);
        c.user("a11_03_03_Area/releaseMutualHelp", this::releaseReward);
        c.user("a11_05_01_Area/getMyMutualHelp", this::myRewards);
        c.user("a11_05_02_Area/delMyMutualHelp", this::deleteReward);
        c.user("a03_10_03_Area/getMutualHelpDetail", req -> rewardDetail(req, req.need("topicSkillId")));
        c.user("a03_10_03_Area/setReceive", this::takeReward);
        c.user("a03_06_01_Area/delMyMutualHelp", this::deleteReward);
        c.user("a03_06_02_Area/getMyMutualHelp", this::myRewards);
        c.user("a03_02_03_Area/getHotWords", this::hotWords);
        c.user("a03_05_02_Area/getMySkills", this::declaredSkills);
        c.user("a03_05_03_Area/updateMySkill", req -> changeMine(req, "isOpen", req.getInt("actionType", 1)));
        c.user("a03_05_03_Area/editMySkillDecla", req -> changeMine(req, "decla", req.need("decla")));
        c.user("a03_11_02_Area/releaseMutualHelp", this::releaseHelp);
        c.user("a03_01_03_Area/getSkills", this::hotSkills);
        c.user("a03_08_03_Area/querySkillsList", this::skillCatalogue);
        c.user("a03_07_04_Area/getSkillDetail", this::catalogueDetail);
        c.user("a03_09_02_Area/releaseCustomizeSkill", this::releaseCustomSkill);
        c.user("a03_03_03_Area/getSkillSearch", this::skillSearch);
        c.user("a03_01_05_Area/getMutualHelpList", req -> helpPage(req, ""));
        c.user("a03_04_03_Area/getMutualHelpSearch", req -> helpPage(req, req.need("search")));
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    private static Map<String, Object> user(Object id) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, str(id));
        return u == null ? new LinkedHashMap<>() : u;
    }

    private static String floor(Map<String, Object> u) {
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

    /** 0 not followed, 1 followed, 2 both follow each other. */
    static int focus(String viewer, String other) {
        boolean to = !Store.find(MineCalls.FOLLOWS, f -> viewer.equals(str(f.get("fromId"))) && other.equals(str(f.get("toId")))).isEmpty();
        boolean from = !Store.find(MineCalls.FOLLOWS, f -> other.equals(str(f.get("fromId"))) && viewer.equals(str(f.get("toId")))).isEmpty();
        return to ? (from ? 2 : 1) : 0;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> r, String key) {
        return r.get(key) instanceof List ? new ArrayList<>((List<Object>) r.get(key)) : new ArrayList<>();
    }

    /** Pictures as sent (a JSON array of {image, imagetype}, or plain paths kept on the server). */
    private static List<Object> pictures(String json, String prefix) {
        List<Object> out = new ArrayList<>();
        if (json.isEmpty()) {
            return out;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : array) {
                if (e.isJsonObject() && e.getAsJsonObject().has("image")) {
                    out.add(Store.keep("upload/" + prefix + "_" + out.size() + ".png", e.getAsJsonObject().get("image").getAsString()));
                }
            }
        } catch (RuntimeException e) {
            return out;
        }
        return out;
    }

    private static Map<String, Object> kind2(String kind2Id) throws Refusal {
        for (Map<String, Object> k1 : Store.reference("skillKinds")) {
            for (Object o : (List<?>) k1.get("kind2List")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> k2 = new LinkedHashMap<>((Map<String, Object>) o);
                if (str(k2.get("kind2Id")).equals(kind2Id)) {
                    k2.put("kind1Id", k1.get("kind1Id"));
                    return k2;
                }
            }
        }
        throw Refusal.fail("技能类型不存在");
    }

    private static String kind1Name(String kind1Id) {
        for (Map<String, Object> k1 : Store.reference("skillKinds")) {
            if (str(k1.get("kind1Id")).equals(kind1Id)) {
                return str(k1.get("kind1Name"));
            }
        }
        return "";
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, Request req) throws Refusal {
        int page = Math.max(1, req.getInt("page", 1));
        List<Map<String, Object>> part = rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", rows.size());
        out.put("pageSize", part.size());
        out.put("skillList", new ArrayList<>(part));
        return out;
    }

    private static void newestFirst(List<Map<String, Object>> rows) {
        rows.sort((a, b) -> Long.compare(((Number) b.get("createTime")).longValue(), ((Number) a.get("createTime")).longValue()));
    }

    /** hotType 0: the names of the skills most often opened; 1: the newest help titles; ten each. */
    private Object hotWords(Request req) throws Refusal {
        List<String> out = new ArrayList<>();
        if (req.getInt("hotType", 0) == 0) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> s : Store.find(SKILLS, r -> num(r.get("isOpen")) == 1)) {
                counts.merge(str(s.get("name")), 1, Integer::sum);
            }
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10).forEach(e -> out.add(e.getKey()));
        } else {
            List<Map<String, Object>> rows = Store.list(REWARDS);
            newestFirst(rows);
            for (Map<String, Object> r : rows) {
                if (out.size() < 10 && !out.contains(str(r.get("title")))) {
                    out.add(str(r.get("title")));
                }
            }
        }
        return out;
    }

    /** The skills the user declared after the skill test (NeighborhoodHomeCalls.SKILLS), then the others they opened; one a name. */
    @SuppressWarnings("unchecked")
    private Object declaredSkills(Request req) {
        String userId = req.get("otherUserId").isEmpty() ? req.userId() : req.get("otherUserId");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> d : Store.find(NeighborhoodHomeCalls.SKILLS, r -> userId.equals(str(r.get("userId"))))) {
            String name = "";
            for (Object o : (List<Object>) Store.reference("skillTest").get(0).get("skillList")) {
                if (str(((Map<String, Object>) o).get("skillId")).equals(str(d.get("skillId")))) {
                    name = str(((Map<String, Object>) o).get("skillText"));
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("skillId", d.get("skillId"));
            item.put("name", name);
            item.put("icon", "");
            item.put("decla", str(d.get("decla")));
            item.put("isOpen", d.get("isOpen") == null ? 1 : num(d.get("isOpen")));
            items.add(item);
        }
        for (Map<String, Object> s : Store.find(SKILLS, r -> userId.equals(str(r.get("userId"))))) {
            Map<String, Object> item = items.stream().filter(i -> str(s.get("name")).equals(((Map<?, ?>) i).get("name")))
                    .map(i -> (Map<String, Object>) i).findFirst().orElse(null);
            if (item == null) {
                item = new LinkedHashMap<>();
                item.put("skillId", s.get("kind2Id"));
                item.put("name", s.get("name"));
                item.put("icon", str(s.get("pic")));
                item.put("decla", str(s.get("text")));
                items.add(item);
            }
            item.put("isOpen", Math.max(num(item.get("isOpen")), num(s.get("isOpen"))));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("skillSum", items.size());
        out.put("skillList", items);
        return out;
    }

    /** Changes the declaration or open state of the user's skill of that name, declared or opened (description for decla). */
    private Object changeMine(Request req, String field, Object value) throws Refusal {
        String name = str(catalogueEntry(req.need("skillId")).get("name"));
        String me = req.userId();
        List<Map<String, Object>> declared = Store.find(NeighborhoodHomeCalls.SKILLS, r -> me.equals(str(r.get("userId"))) && name.equals(testSkillName(r.get("skillId"))));
        List<Map<String, Object>> opened = Store.find(SKILLS, r -> me.equals(str(r.get("userId"))) && name.equals(str(r.get("name"))));
        if (declared.isEmpty() && opened.isEmpty()) {
            throw Refusal.fail("技能不存在");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put(field, value);
        for (Map<String, Object> d : declared) {
            Store.update(NeighborhoodHomeCalls.SKILLS, str(d.get("id")), change);
        }
        change.clear();
        change.put("decla".equals(field) ? "text" : field, value);
        for (Map<String, Object> s : opened) {
            Store.update(SKILLS, str(s.get("id")), change);
        }
        return null;
    }

    // ---- kinds -------------------------------------------------------------------------------

    private Object kinds1() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> k1 : Store.reference("skillKinds")) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("kind1Id", k1.get("kind1Id"));
            k.put("kind1Name", k1.get("kind1Name"));
            out.add(k);
        }
        return out;
    }

    /** Every kind with its sub-kinds; a sub-kind the user already opened carries its skillId. */
    @SuppressWarnings("unchecked")
    private Object kinds2(Request req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> k1 : Store.reference("skillKinds")) {
            Map<String, Object> k = new LinkedHashMap<>(k1);
            List<Object> children = new ArrayList<>();
            for (Object o : (List<?>) k1.get("kind2List")) {
                Map<String, Object> k2 = new LinkedHashMap<>((Map<String, Object>) o);
                Map<String, Object> mine = mySkillOf(req.userId(), str(k2.get("kind2Id")));
                k2.put("skillId", mine == null ? "" : mine.get("id"));
                k2.put("isOpen", mine == null ? 0 : num(mine.get("isOpen")));
                children.add(k2);
            }
            k.put("kind2List", children);
            out.add(k);
        }
        return out;
    }

    // ---- skills ------------------------------------------------------------------------------

    private static Map<String, Object> mySkillOf(String userId, String kind2Id) {
        List<Map<String, Object>> found = Store.find(SKILLS, r -> userId.equals(str(r.get("userId"))) && kind2Id.equals(str(r.get("kind2Id"))));
        return found.isEmpty() ? null : found.get(0);
    }

    private static Map<String, Object> skill(String id) throws Refusal {
        Map<String, Object> s = Store.get(SKILLS, id);
        if (s == null) {
            throw Refusal.fail("技能不存在");
        }
        return s;
    }

    private static String price(Map<String, Object> s) {
        return str(s.get("price")).isEmpty() ? NO_PRICE : str(s.get("price"));
    }

    /** Open skills, newest first, of one kind or of all ("0"), 20 a page. */
    private Object skills(Request req) throws Refusal {
        String kind1Id = req.get("kind1Id");
        List<Map<String, Object>> rows = Store.find(SKILLS, r -> num(r.get("isOpen")) == 1
                && (kind1Id.isEmpty() || "0".equals(kind1Id) || kind1Id.equals(str(r.get("kind1Id")))));
        newestFirst(rows);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> s : rows) {
            Map<String, Object> u = user(s.get("userId"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("skillId", s.get("id"));
            item.put("title", s.get("name"));
            item.put("skillPic", s.get("pic"));
            item.put("price", price(s));
            item.put("floor", floor(u));
            item.put("text", s.get("text"));
            item.put("createTime", s.get("createTime"));
            item.put("userId", s.get("userId"));
            item.put("nickName", str(u.get("nickName")));
            item.put("avatarUri", str(u.get("avatarUri")));
            items.add(item);
        }
        return page(items, req);
    }

    /** A published skill (by skillId), or the form of a kind the user is about to open (kind2Id). */
    private Object skillDetail(Request req) throws Refusal {
        String skillId = req.get("skillId");
        Map<String, Object> s;
        if (!skillId.isEmpty()) {
            s = skill(skillId);
        } else {
            Map<String, Object> kind = kind2(req.need("kind2Id"));
            s = mySkillOf(req.userId(), str(kind.get("kind2Id")));
            if (s == null) {
                s = new LinkedHashMap<>();
                s.put("userId", req.userId());
                s.put("name", kind.get("kind2Name"));
                s.put("pic", kind.get("kind2Pic"));
                s.put("createTime", System.currentTimeMillis());
            }
        }
        Map<String, Object> u = user(s.get("userId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", str(s.get("userId")));
        out.put("name", s.get("name"));
        out.put("nickName", str(u.get("nickName")));
        out.put("avatarUri", str(u.get("avatarUri")));
        out.put("floor", floor(u));
        out.put("isOpen", num(s.get("isOpen")));
        out.put("ngNum", list(s, "wants").size());
        out.put("rank", num(u.get("rank")));
        out.put("picUri", str(s.get("pic")));
        out.put("price", s.get("id") == null ? str(s.get("price")) : price(s));
        out.put("text", str(s.get("text")));
        out.put("desPic", list(s, "pics"));
        out.put("createTime", s.get("createTime"));
        out.put("isLink", focus(req.userId(), str(s.get("userId"))));
        List<Object> see = new ArrayList<>();
        String id = str(s.get("id"));
        for (Map<String, Object> o : Store.find(SKILLS, r -> str(r.get("userId")).equals(str(out.get("userId")))
                && num(r.get("isOpen")) == 1 && !str(r.get("id")).equals(id))) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("skillId", o.get("id"));
            a.put("skillName", o.get("name"));
            a.put("skillPic", o.get("pic"));
            a.put("price", price(o));
            a.put("text", o.get("text"));
            see.add(a);
        }
        out.put("seeList", see);
        return out;
    }

    /** Opens a skill of a kind, or edits the user's own; the description is needed. */
    private Object releaseSkill(Request req) throws Refusal {
        String text = req.need("text");
        String price = req.get("price");
        if (!price.isEmpty()) {
            try {
                if (Double.parseDouble(price) < 0) {
                    throw Refusal.fail("价格格式不正确");
                }
                price = String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(price));
            } catch (NumberFormatException e) {
                throw Refusal.fail("价格格式不正确");
            }
        }
        Map<String, Object> s = req.get("skillId").isEmpty() ? null : skill(req.get("skillId"));
        if (s == null) {
            s = mySkillOf(req.userId(), str(kind2(req.need("kind2Id")).get("kind2Id")));
        }
        if (s != null && !req.userId().equals(str(s.get("userId")))) {
            throw Refusal.fail("只能编辑自己的技能");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("text", text);
        r.put("price", price);
        r.put("pics", pictures(req.get("desUriList"), Store.newId()));
        r.put("isOpen", 1);
        String id;
        if (s == null) {
            Map<String, Object> kind = kind2(req.need("kind2Id"));
            r.put("userId", req.userId());
            r.put("kind1Id", kind.get("kind1Id"));
            r.put("kind2Id", kind.get("kind2Id"));
            r.put("name", kind.get("kind2Name"));
            r.put("pic", kind.get("kind2Pic"));
            r.put("createTime", System.currentTimeMillis());
            r.put("wants", new ArrayList<>());
            id = str(Store.insert(SKILLS, r).get("id"));
        } else {
            id = str(s.get("id"));
            Store.update(SKILLS, id, r);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("skillId", id);
        return out;
    }

    /** The skills of a user (the caller unless otherUserId is given), open and closed. */
    private Object mySkills(Request req) {
        String userId = req.get("otherUserId").isEmpty() ? req.userId() : req.get("otherUserId");
        Map<String, Object> u = user(userId);
        List<Map<String, Object>> rows = Store.find(SKILLS, r -> userId.equals(str(r.get("userId"))));
        newestFirst(rows);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> s : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("skillId", s.get("id"));
            item.put("name", s.get("name"));
            item.put("icon", s.get("pic"));
            item.put("decla", s.get("text"));
            item.put("isOpen", num(s.get("isOpen")));
            items.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("avatarUri", str(u.get("avatarUri")));
        out.put("building", floor(u));
        out.put("focusType", req.userId().equals(userId) ? 9 : focus(req.userId(), userId));
        out.put("nickName", str(u.get("nickName")));
        out.put("rank", num(u.get("rank")));
        out.put("skillSum", items.size());
        out.put("skillList", items);
        return out;
    }

    /** actionType 1 opens the owner's skill (listed again), 0 closes it. */
    private Object openSkill(Request req) throws Refusal {
        Map<String, Object> s = skill(req.need("skillId"));
        if (!req.userId().equals(str(s.get("userId")))) {
            throw Refusal.fail("只能操作自己的技能");
        }
        int action = req.getInt("actionType", -1);
        if (action != 0 && action != 1) {
            throw Refusal.fail("操作类型不正确");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("isOpen", action);
        Store.update(SKILLS, str(s.get("id")), change);
        return null;
    }

    // ---- rewards (help requests) -------------------------------------------------------------

    /** A deleted request answers 1005, which the detail screen shows as an empty page. */
    private static Map<String, Object> reward(String id) throws Refusal {
        Map<String, Object> r = Store.get(REWARDS, id);
        if (r == null) {
            throw new Refusal(1005, "求助不存在或已删除");
        }
        return r;
    }

    private Object rewards(Request req) throws Refusal {
        String kind1Id = req.get("kind1Id");
        List<Map<String, Object>> rows = Store.find(REWARDS, r -> kind1Id.isEmpty() || "0".equals(kind1Id) || kind1Id.equals(str(r.get("kind1Id"))));
        newestFirst(rows);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> u = user(r.get("userId"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("helpId", r.get("id"));
            item.put("userId", r.get("userId"));
            item.put("avatarUri", str(u.get("avatarUri")));
            item.put("title", r.get("title"));
            item.put("text", r.get("text"));
            item.put("nickName", str(u.get("nickName")));
            item.put("floor", floor(u));
            item.put("createTime", r.get("createTime"));
            items.add(item);
        }
        return page(items, req);
    }

    /** The three newest requests, and a line for each time a neighbour took one, newest first. */
    private Object rewardAndDy(Request req) {
        List<Map<String, Object>> rows = Store.list(REWARDS);
        newestFirst(rows);
        List<Object> latest = new ArrayList<>();
        List<String> dynamics = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> u = user(r.get("userId"));
            if (latest.size() < 3) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("helpId", r.get("id"));
                item.put("title", r.get("title"));
                item.put("helpText", r.get("text"));
                item.put("nickName", str(u.get("nickName")));
                item.put("building", floor(u));
                item.put("avatarUri", str(u.get("avatarUri")));
                latest.add(item);
            }
            for (Object j : list(r, "joins")) {
                dynamics.add(str(user(j).get("nickName")) + " 应邀了 " + str(u.get("nickName")) + " 的求助：" + str(r.get("title")));
            }
        }
        Collections.reverse(dynamics);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rewardList", latest);
        out.put("dynamicList", dynamics);
        return out;
    }

    private Object rewardDetail(Request req, String helpId) throws Refusal {
        Map<String, Object> r = reward(helpId);
        Map<String, Object> u = user(r.get("userId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rank", num(u.get("rank")));
        List<Object> joins = list(r, "joins");
        out.put("isReceive", joins.contains(req.userId()) ? 1 : 0);
        out.put("userId", str(r.get("userId")));
        out.put("nickName", str(u.get("nickName")));
        out.put("avatarUri", str(u.get("avatarUri")));
        out.put("building", floor(u));
        out.put("kind1Id", r.get("kind1Id"));
        out.put("kind1Name", kind1Name(str(r.get("kind1Id"))));
        out.put("title", r.get("title"));
        out.put("helpText", r.get("text"));
        List<Object> pics = list(r, "pics");
        out.put("picUri", pics.isEmpty() ? "" : pics.get(0));
        out.put("picList", pics);
        out.put("createTime", r.get("createTime"));
        out.put("focusType", req.userId().equals(str(r.get("userId"))) ? 9 : focus(req.userId(), str(r.get("userId"))));
        List<Object> joinList = new ArrayList<>();
        for (Object j : joins) {
            Map<String, Object> ju = user(j);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("userId", str(j));
            p.put("avatarUri", str(ju.get("avatarUri")));
            p.put("nickName", str(ju.get("nickName")));
            p.put("building", floor(ju));
            p.put("rank", num(ju.get("rank")));
            StringBuilder skills = new StringBuilder();
            for (Map<String, Object> s : Store.find(SKILLS, s -> str(j).equals(str(s.get("userId"))) && num(s.get("isOpen")) == 1)) {
                skills.append(skills.length() == 0 ? "" : " ").append(str(s.get("name")));
            }
            p.put("skills", skills.toString());
            joinList.add(p);
        }
        out.put("joinList", joinList);
        return out;
    }

    /** A neighbour takes the request (topicSkillId) once; the owner can't take their own. */
    private Object takeReward(Request req) throws Refusal {
        Map<String, Object> r = reward(req.need("topicSkillId"));
        if (req.userId().equals(str(r.get("userId")))) {
            throw Refusal.fail("不能应邀自己的求助");
        }
        List<Object> joins = list(r, "joins");
        if (joins.contains(req.userId())) {
            throw Refusal.fail("您已应邀");
        }
        joins.add(req.userId());
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("joins", joins);
        Store.update(REWARDS, str(r.get("id")), change);
        return null;
    }

    /** Publishes a help request, or edits the user's own (helpId); title, text and kind needed. */
    private Object releaseReward(Request req) throws Refusal {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("title", req.need("title"));
        r.put("text", req.need("text"));
        String kind1Id = req.need("kind1Id");
        if (kind1Name(kind1Id).isEmpty()) {
            throw Refusal.fail("求助类型不存在");
        }
        r.put("kind1Id", kind1Id);
        r.put("pics", pictures(req.get("picUriList"), Store.newId()));
        String helpId = req.get("helpId");
        if (!helpId.isEmpty()) {
            Map<String, Object> old = reward(helpId);
            if (!req.userId().equals(str(old.get("userId")))) {
                throw Refusal.fail("只能编辑自己的求助");
            }
            Store.update(REWARDS, helpId, r);
        } else {
            r.put("userId", req.userId());
            r.put("createTime", System.currentTimeMillis());
            r.put("joins", new ArrayList<>());
            helpId = str(Store.insert(REWARDS, r).get("id"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("helpId", helpId);
        return out;
    }

    /** The older help form (a03_10): title and text, no kind; topicSkillId edits the user's own. */
    private Object releaseHelp(Request req) throws Refusal {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("title", req.need("title"));
        r.put("text", req.need("text"));
        String helpId = req.get("topicSkillId");
        List<Object> pics = pictures(req.get("picUriList"), Store.newId());
        if (!helpId.isEmpty()) {
            Map<String, Object> old = reward(helpId);
            if (!req.userId().equals(str(old.get("userId")))) {
                throw Refusal.fail("只能编辑自己的求助");
            }
            if (!pics.isEmpty()) {
                r.put("pics", pics);
            }
            Store.update(REWARDS, helpId, r);
        } else {
            r.put("kind1Id", "");
            r.put("pics", pics);
            r.put("userId", req.userId());
            r.put("createTime", System.currentTimeMillis());
            r.put("joins", new ArrayList<>());
            helpId = str(Store.insert(REWARDS, r).get("id"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("helpId", helpId);
        return out;
    }

    private Object myRewards(Request req) {
        List<Map<String, Object>> rows = Store.find(REWARDS, r -> req.userId().equals(str(r.get("userId"))));
        newestFirst(rows);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            List<Object> joins = list(r, "joins");
            item.put("userNum", joins.size());
            item.put("createTime", r.get("createTime"));
            item.put("helpId", r.get("id"));
            item.put("text", r.get("text"));
            item.put("title", r.get("title"));
            List<Object> heads = new ArrayList<>();
            for (Object j : joins) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("userId", str(j));
                h.put("avatarUri", str(user(j).get("avatarUri")));
                heads.add(h);
            }
            item.put("joinList", heads);
            out.add(item);
        }
        return out;
    }

    private Object deleteReward(Request req) throws Refusal {
        Map<String, Object> r = reward(req.need("helpId"));
        if (!req.userId().equals(str(r.get("userId")))) {
            throw Refusal.fail("只能删除自己的求助");
        }
        Store.delete(REWARDS, str(r.get("id")));
        return null;
    }

    // ---- the older skill screens (a03_01, a03_03, a03_06 to a03_08) ---------------------------

    private static Map<String, Object> entry(Object id, Object name, Object icon, Object categoryId, Object text) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("skillId", str(id));
        e.put("name", str(name));
        e.put("icon", str(icon));
        e.put("skillCategoryId", str(categoryId));
        e.put("text", str(text));
        return e;
    }

    /** Every kind of the reference list, then the custom skills in the order they were added. */
    private static List<Map<String, Object>> catalogue() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k1 : Store.reference("skillKinds")) {
            for (Object o : (List<?>) k1.get("kind2List")) {
                Map<?, ?> k2 = (Map<?, ?>) o;
                out.add(entry(k2.get("kind2Id"), k2.get("kind2Name"), k2.get("kind2Pic"), k1.get("kind1Id"), k1.get("kind1Name")));
            }
        }
        List<Map<String, Object>> custom = Store.find(SKILLS, r -> num(r.get("custom")) == 1);
        newestFirst(custom);
        Collections.reverse(custom);
        for (Map<String, Object> r : custom) {
            out.add(entry(r.get("kind2Id"), r.get("name"), r.get("pic"), r.get("kind1Id"), r.get("text")));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static String testSkillName(Object skillId) {
        for (Object o : (List<Object>) Store.reference("skillTest").get(0).get("skillList")) {
            if (str(((Map<String, Object>) o).get("skillId")).equals(str(skillId))) {
                return str(((Map<String, Object>) o).get("skillText"));
            }
        }
        return "";
    }

    /** Skills declared after the skill test that are open (never closed counts as open). */
    private static List<Map<String, Object>> declared(String name, boolean open) {
        return Store.find(NeighborhoodHomeCalls.SKILLS, d -> (d.get("isOpen") == null || num(d.get("isOpen")) == 1) == open
                && (name == null || name.equals(testSkillName(d.get("skillId")))));
    }

    /** Who has the skill of this name, with what they declared about it (first found wins). */
    private static Map<String, String> holders(String name) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map<String, Object> s : Store.find(SKILLS, r -> num(r.get("isOpen")) == 1 && name.equals(str(r.get("name"))))) {
            out.putIfAbsent(str(s.get("userId")), str(s.get("text")));
        }
        for (Map<String, Object> d : declared(name, true)) {
            out.putIfAbsent(str(d.get("userId")), str(d.get("decla")));
        }
        return out;
    }

    /** The names of all skills the user has, space separated. */
    private static String skillNames(String userId) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> s : Store.find(SKILLS, r -> num(r.get("isOpen")) == 1 && userId.equals(str(r.get("userId"))))) {
            names.add(str(s.get("name")));
        }
        for (Map<String, Object> d : declared(null, true)) {
            String name = testSkillName(d.get("skillId"));
            if (userId.equals(str(d.get("userId"))) && !names.contains(name)) {
                names.add(name);
            }
        }
        return String.join(" ", names);
    }

    private static Map<String, Object> neighbour(String userId) {
        Map<String, Object> u = user(userId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", userId);
        out.put("nickName", str(u.get("nickName")));
        out.put("avatarUri", str(u.get("avatarUri")));
        out.put("building", floor(u));
        out.put("rank", num(u.get("rank")));
        out.put("skills", skillNames(userId));
        return out;
    }

    /** The seven skills most neighbours have (the composite's grid); isDraw 1 where the user has it. */
    private Object hotSkills(Request req) {
        List<Map<String, Object>> all = catalogue();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> e : all) {
            counts.put(str(e.get("skillId")), holders(str(e.get("name"))).size());
        }
        all.sort((a, b) -> counts.get(str(b.get("skillId"))) - counts.get(str(a.get("skillId"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : all.subList(0, Math.min(7, all.size()))) {
            out.add(gridItem(e, req.userId()));
        }
        return out;
    }

    private static Map<String, Object> gridItem(Map<String, Object> e, String viewer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("skillId", e.get("skillId"));
        item.put("name", e.get("name"));
        item.put("icon", e.get("icon"));
        item.put("skillCategoryId", e.get("skillCategoryId"));
        item.put("isDraw", holders(str(e.get("name"))).containsKey(viewer) ? 1 : 0);
        return item;
    }

    /** Categories (the reference kinds) and every skill with its category. */
    private Object skillCatalogue(Request req) {
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> k1 : Store.reference("skillKinds")) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("skillCategoryId", k1.get("kind1Id"));
            c.put("skillCategoryName", k1.get("kind1Name"));
            categories.add(c);
        }
        List<Object> skills = new ArrayList<>();
        for (Map<String, Object> e : catalogue()) {
            skills.add(gridItem(e, req.userId()));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("skillCategoryList", categories);
        out.put("skillList", skills);
        return out;
    }

    /** A skill by its id, or by the id of the skill test's skill of the same name. */
    private static Map<String, Object> catalogueEntry(String skillId) throws Refusal {
        String name = testSkillName(skillId);
        for (Map<String, Object> e : catalogue()) {
            if (skillId.equals(e.get("skillId")) || name.equals(e.get("name"))) {
                return e;
            }
        }
        if (name.isEmpty()) {
            throw Refusal.fail("技能不存在");
        }
        return entry(skillId, name, "", "", "");
    }

    private static double parsePrice(Object price) {
        try {
            return Double.parseDouble(str(price));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The skill, its price range over who offers it, the neighbours who have it and the user's state (0 none, 1 closed, 2 open). */
    private Object catalogueDetail(Request req) throws Refusal {
        Map<String, Object> e = catalogueEntry(req.need("skillId"));
        String name = str(e.get("name"));
        Map<String, String> holders = holders(name);
        double min = -1;
        double max = -1;
        for (Map<String, Object> s : Store.find(SKILLS, r -> num(r.get("isOpen")) == 1 && name.equals(str(r.get("name"))))) {
            for (Object p : new Object[]{s.get("price"), s.get("maxPrice")}) {
                double v = parsePrice(p);
                if (v >= 0) {
                    min = min < 0 ? v : Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        String me = req.userId();
        int state = holders.containsKey(me) ? 2
                : !Store.find(SKILLS, r -> me.equals(str(r.get("userId"))) && name.equals(str(r.get("name")))).isEmpty()
                || declared(name, false).stream().anyMatch(d -> me.equals(str(d.get("userId")))) ? 1 : 0;
        List<Object> members = new ArrayList<>();
        for (Map.Entry<String, String> h : holders.entrySet()) {
            Map<String, Object> m = neighbour(h.getKey());
            m.put("decla", h.getValue());
            members.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("skillId", e.get("skillId"));
        out.put("name", name);
        out.put("picUri", e.get("icon"));
        out.put("text", e.get("text"));
        out.put("minPrice", Math.max(min, 0));
        out.put("maxPrice", Math.max(max, 0));
        out.put("isOpen", state);
        out.put("skillMembers", members);
        return out;
    }

    /** The older details screen (a03_06) opens the skill for the user, the declaration its description (a closed one of theirs is opened again). */
    static Object openNamed(Request req) throws Refusal {
        Map<String, Object> e = catalogueEntry(req.need("skillId"));
        String name = str(e.get("name"));
        String me = req.userId();
        if (holders(name).containsKey(me)) {
            throw Refusal.fail("该技能已开启");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("text", req.get("decla"));
        r.put("isOpen", 1);
        List<Map<String, Object>> mine = Store.find(SKILLS, s -> me.equals(str(s.get("userId"))) && name.equals(str(s.get("name"))));
        if (!mine.isEmpty()) {
            Store.update(SKILLS, str(mine.get(0).get("id")), r);
            return null;
        }
        r.put("userId", me);
        r.put("kind1Id", e.get("skillCategoryId"));
        r.put("kind2Id", e.get("skillId"));
        r.put("name", name);
        r.put("pic", e.get("icon"));
        r.put("price", "");
        r.put("pics", new ArrayList<>());
        r.put("createTime", System.currentTimeMillis());
        r.put("wants", new ArrayList<>());
        Store.insert(SKILLS, r);
        return null;
    }

    /** A skill the list lacks, with a cover, a price range and its category; the user offers it. */
    private Object releaseCustomSkill(Request req) throws Refusal {
        String name = req.need("name");
        String text = req.need("text");
        String categoryId = req.need("categoryId");
        if (kind1Name(categoryId).isEmpty()) {
            throw Refusal.fail("技能分类不存在");
        }
        double min = parsePrice(req.need("minPrice"));
        double max = parsePrice(req.need("maxPrice"));
        if (min < 0 || max < 0) {
            throw Refusal.fail("价格格式不正确");
        }
        if (min >= max) {
            throw Refusal.fail("输入的最大价格要大于最小价格");
        }
        for (Map<String, Object> e : catalogue()) {
            if (name.equals(e.get("name"))) {
                throw Refusal.fail("该技能已存在");
            }
        }
        List<Object> pics = pictures(req.get("picUriList"), Store.newId());
        if (pics.isEmpty()) {
            throw Refusal.fail("技能封面图片不能为空");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", req.userId());
        r.put("kind1Id", categoryId);
        r.put("kind2Id", Store.newId());
        r.put("name", name);
        r.put("pic", pics.get(0));
        r.put("pics", pics);
        r.put("text", text);
        r.put("price", String.format(java.util.Locale.ROOT, "%.2f", min));
        r.put("maxPrice", String.format(java.util.Locale.ROOT, "%.2f", max));
        r.put("isOpen", 1);
        r.put("custom", 1);
        r.put("createTime", System.currentTimeMillis());
        r.put("wants", new ArrayList<>());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("skillId", r.get("kind2Id"));
        Store.insert(SKILLS, r);
        return out;
    }

    /** Neighbours having a skill whose name holds the words (or is held in them), with all their skills. */
    private Object skillSearch(Request req) throws Refusal {
        String search = req.need("search");
        List<String> users = new ArrayList<>();
        for (Map<String, Object> e : catalogue()) {
            String name = str(e.get("name"));
            if (name.contains(search) || search.contains(name)) {
                for (String userId : holders(name).keySet()) {
                    if (!users.contains(userId)) {
                        users.add(userId);
                    }
                }
            }
        }
        List<Object> out = new ArrayList<>();
        for (String userId : users) {
            Map<String, Object> n = neighbour(userId);
            n.put("names", n.remove("skills"));
            out.add(n);
        }
        return out;
    }

    /** Help requests of the estate's neighbours, newest first, 20 a page; with words, those whose title or text holds them. */
    private Object helpPage(Request req, String search) throws Refusal {
        String estateId = req.get("estateId");
        List<Map<String, Object>> rows = Store.find(REWARDS, r -> (estateId.isEmpty() || estateId.equals(str(user(r.get("userId")).get("estateId"))))
                && (str(r.get("title")).contains(search) || str(r.get("text")).contains(search)));
        newestFirst(rows);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> u = user(r.get("userId"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("helpId", r.get("id"));
            item.put("skillTypeId", r.get("id"));
            item.put("title", r.get("title"));
            item.put("helpText", r.get("text"));
            item.put("text", r.get("text"));
            item.put("nickName", str(u.get("nickName")));
            item.put("building", floor(u));
            item.put("avatarUri", str(u.get("avatarUri")));
            item.put("createTime", str(r.get("createTime")));
            items.add(item);
        }
        Map<String, Object> out = page(items, req);
        out.put("helpList", out.remove("skillList"));
        return out;
    }
}
