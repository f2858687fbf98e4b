// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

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
        c.user("a03_05_03_Area/updateMySkill", req -> changeDeclared(req, "isOpen", req.getInt("actionType", 1)));
        c.user("a03_05_03_Area/editMySkillDecla", req -> changeDeclared(req, "decla", req.need("decla")));
        c.user("a03_11_02_Area/releaseMutualHelp", this::releaseHelp);
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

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
    private static int focus(String viewer, String other) {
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
                    out.add("upload/" + prefix + "_" + out.size() + ".png");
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

    /** The skills the user declared after the skill test (NeighborhoodHomeCalls.SKILLS). */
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
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("skillSum", items.size());
        out.put("skillList", items);
        return out;
    }

    private Object changeDeclared(Request req, String field, Object value) throws Refusal {
        String skillId = req.need("skillId");
        List<Map<String, Object>> mine = Store.find(NeighborhoodHomeCalls.SKILLS, r -> req.userId().equals(str(r.get("userId"))) && skillId.equals(str(r.get("skillId"))));
        if (mine.isEmpty()) {
            throw Refusal.fail("技能不存在");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put(field, value);
        Store.update(NeighborhoodHomeCalls.SKILLS, str(mine.get(0).get("id")), change);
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
        out.put("focusType", focus(req.userId(), userId));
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

    private static Map<String, Object> reward(String id) throws Refusal {
        Map<String, Object> r = Store.get(REWARDS, id);
        if (r == null) {
            throw Refusal.fail("求助不存在或已删除");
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
        out.put("focusType", focus(req.userId(), str(r.get("userId"))));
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
}
