// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start path (e01 login, e02 register, e03 password reset) and the register screen's reads.
 * A phone counts as verified after a correct code (isTelRegister, or checkCodeLogin on an
 * unregistered phone); register, resetLogin and onBindThird each use up that verification.
 */
public class LoginCalls implements Area {
    public static final String USERS = "users";
    /** attestation.state: 0 visitor (not logged in), 4 logged in without real-name check. */
    public static final int STATE_VISITOR = 0;
    public static final int STATE_MEMBER = 4;

    @Override
    public void register(Calls c) {
        c.open("e01_01_02_Area/getCheckCode", this::sendCode);
        c.open("e01_01_02_Area/checkCodeLogin", this::codeLogin);
        c.open("e01_01_02_Area/login", this::passwordLogin);
        c.open("e01_01_02_Area/isTelRegister", this::isTelRegister);
        c.open("e01_01_02_Area/isThirdRegister", this::isThirdRegister);
        c.open("e01_01_01_Area/visitorLogin", this::visitorLogin);
        c.open("e01_01_03_Area/thirdLogin", this::thirdLogin);
        c.open("e01_01_03_Area/onBindThird", this::bindThird);
        c.open("e02_02_02_Area/register", this::registerUser);
        c.open("e03_01_02_Area/resetLogin", this::resetPassword);
        c.open("a13_01_04_Area/getHotHometown", req -> Store.reference("hometowns"));
        c.open("e04_03_03_Area/getFloor", this::floors);
        c.open("s02_01_01_Area/monitorData", req -> {
            Store.insert("monitor", new LinkedHashMap<>(req.fields()));
            return null;
        });
    }

    private Object sendCode(Request req) throws Refusal {
        Store.sendCode(phone(req));
        return null;
    }

    private Object codeLogin(Request req) throws Refusal {
        String phone = req.need("telephone");
        if (!Store.takeCode(phone, req.need("checkCode"))) {
            throw Refusal.fail("验证码错误");
        }
        return session(registered(phone));
    }

    private Object passwordLogin(Request req) throws Refusal {
        String phone = req.need("telephone");
        String password = req.need("loginPwd");
        Map<String, Object> user = registered(phone);
        Object stored = user.get("loginPwd");
        if (stored == null) {
            throw Refusal.fail("该账号还未设置密码，请使用验证码登录或找回密码");
        }
        if (!stored.equals(password)) {
            throw Refusal.fail("手机号或密码错误");
        }
        return session(user);
    }

    private Object isTelRegister(Request req) throws Refusal {
        String phone = req.need("telephone");
        if (!Store.takeCode(phone, req.need("checkCode"))) {
            throw Refusal.fail("验证码错误");
        }
        return flag("isRegister", userByPhone(phone) != null);
    }

    private Object isThirdRegister(Request req) throws Refusal {
        return flag("isRegister", userByThird(third(req)) != null);
    }

    private Object visitorLogin(Request req) {
        Map<String, Object> user = Store.get(USERS, req.get("userId"));
        if (user == null || !Boolean.TRUE.equals(user.get("visitor"))) {
            String id = Store.newId();
            user = new LinkedHashMap<>();
            user.put("id", id);
            user.put("visitor", true);
            user.put("nickName", "游客" + id);
            user.put("state", STATE_VISITOR);
            user = Store.insert(USERS, user);
        }
        return session(user);
    }

    private Object thirdLogin(Request req) throws Refusal {
        Map<String, Object> user = userByThird(third(req));
        if (user == null) {
            throw Refusal.fail("该账号还未绑定手机号");
        }
        return session(user);
    }

    private Object bindThird(Request req) throws Refusal {
        String third = third(req);
        String phone = req.need("telephone");
        Map<String, Object> user = registered(phone);
        Map<String, Object> owner = userByThird(third);
        if (owner != null && !owner.get("id").equals(user.get("id"))) {
            throw Refusal.fail("该第三方账号已绑定其他手机号");
        }
        if (!Store.takeVerified(phone)) {
            throw Refusal.fail("请先验证手机号");
        }
        return session(addThird(user, third));
    }

    private Object registerUser(Request req) throws Refusal {
        String phone = phone(req);
        String nickname = req.need("nickname");
        if (userByPhone(phone) != null) {
            throw Refusal.fail("该手机号已注册");
        }
        String estateId = req.get("estateId");
        String floorId = req.get("floorId");
        String hometownId = req.get("hometownId");
        List<Map<String, Object>> floors = estateId.isEmpty() ? null : estateFloors(estateId);
        if (!estateId.isEmpty() && (floors == null
                || !floorId.isEmpty() && floors.stream().noneMatch(f -> floorId.equals(f.get("floorId"))))) {
            throw Refusal.fail("小区或楼栋不存在");
        }
        if (!hometownId.isEmpty() && Store.referenceOne("hometowns", "hometownId", hometownId) == null) {
            throw Refusal.fail("家乡不存在");
        }
        String third = req.get("thirdId").isEmpty() ? null : third(req);
        if (third != null && userByThird(third) != null) {
            throw Refusal.fail("该第三方账号已绑定其他手机号");
        }
        if (!Store.takeVerified(phone)) {
            throw Refusal.fail("请先通过验证码验证手机号");
        }
        String id = Store.newId();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("telephone", phone);
        user.put("nickName", nickname);
        user.put("gender", req.getInt("gender", 0));
        user.put("estateId", estateId);
        user.put("floorId", floorId);
        user.put("hometownId", hometownId);
        user.put("state", STATE_MEMBER);
        user.put("pictures", pictures(req.get("picUriList"), "upload/avatar_" + id));
        String avatar = req.get("avatarUri");
        if (avatar.isEmpty() && !((List<?>) user.get("pictures")).isEmpty()) {
            avatar = (String) ((List<?>) user.get("pictures")).get(0);
        }
        user.put("avatarUri", avatar);
        user = Store.insert(USERS, user);
        if (third != null) {
            user = addThird(user, third);
        }
        Map<String, Object> out = session(user);
        out.put("isRet", 0);
        return out;
    }

    private Object resetPassword(Request req) throws Refusal {
        String phone = req.need("telephone");
        String password = req.need("loginPwd");
        Map<String, Object> user = registered(phone);
        if (!Store.takeVerified(phone)) {
            throw Refusal.fail("请先通过验证码验证手机号");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("loginPwd", password);
        Store.update(USERS, (String) user.get("id"), change);
        return null;
    }

    private Object floors(Request req) throws Refusal {
        List<Map<String, Object>> floors = estateFloors(req.need("communityId"));
        if (floors == null) {
            throw Refusal.fail("小区不存在");
        }
        return floors;
    }

    /** Floors of an estate from the reference data ({floorId, floor}), or null for no such estate. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> estateFloors(String communityId) {
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", communityId);
        return estate == null ? null : (List<Map<String, Object>>) estate.get("floors");
    }

    /** What every login-like call answers (LoginNewBean / RegisterBean); all ids are strings. */
    public static Map<String, Object> session(Map<String, Object> user) {
        String id = (String) user.get("id");
        String estateId = str(user.get("estateId"));
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", estateId);
        Map<String, Object> attestation = new LinkedHashMap<>();
        attestation.put("state", user.get("state"));
        attestation.put("estateId", estateId);
        attestation.put("estateName", estate == null ? "" : str(estate.get("communityName")));
        Map<String, Object> shop = MarketCalls.shop(str(user.get("shopId")));
        attestation.put("shopId", shop == null ? "" : MarketCalls.idOf(shop));
        attestation.put("applyCode", str(user.get("applyCode")));
        Map<String, Object> userBase = new LinkedHashMap<>();
        userBase.put("nickName", str(user.get("nickName")));
        userBase.put("avatarUri", str(user.get("avatarUri")));
        userBase.put("telephone", str(user.get("telephone")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", id);
        out.put("tokenId", Store.login(id));
        out.put("token", Store.randomHex(16));
        out.put("attestation", attestation);
        out.put("userBase", userBase);
        return out;
    }

    /** The registered (non-visitor) user with this phone, or null. */
    public static Map<String, Object> userByPhone(String phone) {
        List<Map<String, Object>> found = Store.find(USERS,
                u -> !Boolean.TRUE.equals(u.get("visitor")) && phone.equals(u.get("telephone")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Like userByPhone, but an unknown phone is refused with 1002 carrying data.userBase. */
    private static Map<String, Object> registered(String phone) throws Refusal {
        Map<String, Object> user = userByPhone(phone);
        if (user == null) {
            Map<String, Object> userBase = new LinkedHashMap<>();
            userBase.put("nickName", "");
            userBase.put("avatarUri", "");
            userBase.put("telephone", phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userBase", userBase);
            throw new Refusal(Refusal.NOT_REGISTERED, "手机号[" + phone + "]还未注册", data);
        }
        return user;
    }

    private static Map<String, Object> userByThird(String third) {
        List<Map<String, Object>> found = Store.find(USERS,
                u -> u.get("thirds") instanceof List && ((List<?>) u.get("thirds")).contains(third));
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> addThird(Map<String, Object> user, String third) {
        List<Object> thirds = user.get("thirds") instanceof List ? (List<Object>) user.get("thirds") : new ArrayList<>();
        if (!thirds.contains(third)) {
            thirds.add(third);
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("thirds", thirds);
        return Store.update(USERS, (String) user.get("id"), change);
    }

    private static String third(Request req) throws Refusal {
        return req.getInt("type", 0) + ":" + req.need("thirdId");
    }

    private static String phone(Request req) throws Refusal {
        String phone = req.need("telephone");
        if (!phone.matches("1\\d{10}")) {
            throw Refusal.fail("请输入正确的手机号");
        }
        return phone;
    }

    /** picUriList as sent: a JSON array of {image (Base64), imagetype}; each kept under prefix_n.type. */
    private static List<String> pictures(String picUriList, String prefix) {
        List<String> out = new ArrayList<>();
        if (picUriList.isEmpty()) {
            return out;
        }
        JsonArray array;
        try {
            array = JsonParser.parseString(picUriList).getAsJsonArray();
        } catch (RuntimeException e) {
            return out;
        }
        for (JsonElement e : array) {
            if (e.isJsonObject() && e.getAsJsonObject().has("image")) {
                String type = e.getAsJsonObject().has("imagetype") ? e.getAsJsonObject().get("imagetype").getAsString() : "png";
                out.add(Store.keep(prefix + "_" + out.size() + "." + type, e.getAsJsonObject().get("image").getAsString()));
            }
        }
        return out;
    }

    private static Map<String, Object> flag(String name, boolean value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(name, value ? 1 : 0);
        return m;
    }

}
