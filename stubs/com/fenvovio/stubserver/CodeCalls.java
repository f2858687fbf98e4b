// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The codes of neighbourhood life (a09-a13): invite codes a verified resident makes for a new
 * neighbour (used once), a shop's money code, and the home scanner that reads every code the app
 * makes: a user's card (both become friends), an invite (the scanner joins that estate), a shop's
 * code (with the scanner's VIP cards there), a share order's hand-over / return code (scanned by
 * the good's owner), then the owner's offline receipt of a returned order.
 */
public class CodeCalls implements Area {
    /** {inviterId, estateId, floorId, stationId, usedBy}. */
    public static final String INVITES = "inviteCodes";
    static final String USER = "devote://user/";
    static final String INVITE = "devote://invite/";
    static final String SHOP = "devote://shop/";
    static final String ORDER = "devote://order/";

    @Override
    public void register(Calls c) {
        c.user("a01_09_03_Area/createInvitecode", this::createInvite);
        c.user("a01_10_02_Area/scanInvitecode", req -> joinEstate(req, req.need("QRcodeStr")));
        c.user("g07_01_01_Area/scanQRcode", this::scan);
        c.user("g07_01_01_Area/createReMoneyQRcode", req -> code(SHOP + MarketCalls.idOf(MarketCalls.myShop(req))));
        c.user("g07_01_01_Area/confirmReceipt", this::confirmReceipt);
    }

    private static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0d;
    }

    private static Map<String, Object> code(String text) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("QRcodeStr", text);
        return out;
    }

    /** Only a verified resident invites, to their own estate, for a floor and station that exist. */
    private Object createInvite(Request req) throws Refusal {
        Map<String, Object> me = req.user();
        String estateId = req.need("estateId");
        if (num(me.get("state")) != MineCalls.STATE_VERIFIED || !estateId.equals(str(me.get("estateId")))) {
            throw Refusal.fail("只有本小区认证住户才能邀请");
        }
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", estateId);
        String floorId = req.need("buildingId");
        if (estate == null || ((List<?>) estate.get("floors")).stream().noneMatch(f -> floorId.equals(str(((Map<?, ?>) f).get("floorId"))))) {
            throw Refusal.fail("楼号不存在");
        }
        String stationId = req.need("stationId");
        if (Store.referenceOne("stations", "stationId", stationId) == null) {
            throw Refusal.fail("身份不存在");
        }
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("inviterId", req.userId());
        invite.put("estateId", estateId);
        invite.put("floorId", floorId);
        invite.put("stationId", stationId);
        invite.put("usedBy", "");
        return code(INVITE + Store.insert(INVITES, invite).get("id"));
    }

    /** The scanner becomes a verified resident of the invite's estate and floor; the code is used up. */
    private static Map<String, Object> joinEstate(Request req, String text) throws Refusal {
        Map<String, Object> invite = text.startsWith(INVITE) ? Store.get(INVITES, text.substring(INVITE.length())) : null;
        if (invite == null) {
            throw Refusal.fail("无效的邀请码");
        }
        if (req.userId().equals(str(invite.get("inviterId")))) {
            throw Refusal.fail("不能扫描自己创建的邀请码");
        }
        if (!str(invite.get("usedBy")).isEmpty()) {
            throw Refusal.fail("该邀请码已被使用");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("estateId", invite.get("estateId"));
        change.put("floorId", invite.get("floorId"));
        change.put("stationId", invite.get("stationId"));
        change.put("state", MineCalls.STATE_VERIFIED);
        Store.update(LoginCalls.USERS, req.userId(), change);
        Map<String, Object> used = new LinkedHashMap<>();
        used.put("usedBy", req.userId());
        Store.update(INVITES, str(invite.get("id")), used);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("estateId", invite.get("estateId"));
        out.put("estateName", str(Store.referenceOne("estates", "communityId", str(invite.get("estateId"))).get("communityName")));
        out.put("state", MineCalls.STATE_VERIFIED);
        return out;
    }

    /** The home scanner: answers with toType (1 friend, 2 estate joined, 3 handed over, 4 returned, 5 shop). */
    private Object scan(Request req) throws Refusal {
        String text = req.need("QRcodeStr");
        Map<String, Object> out = new LinkedHashMap<>();
        if (text.startsWith(USER)) {
            befriend(req.userId(), text.substring(USER.length()));
            out.put("toType", 1);
        } else if (text.startsWith(INVITE)) {
            out.putAll(joinEstate(req, text));
            out.put("toType", 2);
        } else if (text.startsWith(SHOP)) {
            out.putAll(shop(req, text.substring(SHOP.length())));
            out.put("toType", 5);
        } else if (text.startsWith(ORDER)) {
            out.putAll(handOver(req, text.substring(ORDER.length())));
        } else {
            throw Refusal.fail("无法识别的二维码");
        }
        return out;
    }

    private static void befriend(String me, String other) throws Refusal {
        if (me.equals(other)) {
            throw Refusal.fail("不能添加自己为好友");
        }
        if (Store.get(LoginCalls.USERS, other) == null) {
            throw Refusal.fail("用户不存在");
        }
        if (!Store.find(ShareCalls.FRIENDS, r -> me.equals(r.get("userId")) && other.equals(r.get("friendId"))).isEmpty()) {
            throw Refusal.fail("你们已经是好友了");
        }
        for (String[] pair : new String[][] {{me, other}, {other, me}}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", pair[0]);
            row.put("friendId", pair[1]);
            Store.insert(ShareCalls.FRIENDS, row);
        }
    }

    /**
     * A shop's money code: the shop, and the ways to pay there: paying directly (vipCardOrderId
     * "-1", always first) and the scanner's paid, unused VIP cards that it offers, each with its card code.
     */
    private static Map<String, Object> shop(Request req, String shopId) throws Refusal {
        Map<String, Object> shop = MarketCalls.shop(shopId);
        if (shop == null) {
            throw Refusal.fail("店铺不存在");
        }
        List<Object> cards = new ArrayList<>();
        Map<String, Object> direct = new LinkedHashMap<>();
        direct.put("vipCardOrderId", "-1");
        direct.put("vipCardName", "直接付款");
        cards.add(direct);
        for (Map<String, Object> o : Store.find(MarketCalls.VIP_ORDERS, o -> req.userId().equals(str(o.get("userId")))
                && MarketCalls.vipHad(o) && !Boolean.FALSE.equals(o.get("valid")))) {
            Map<String, Object> card = MarketCalls.vipCard(o.get("vipCardId"));
            if (card != null && MarketCalls.offers(shop, card)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("vipCardOrderId", o.get("id"));
                row.put("vipCardName", str(card.get("vipCarName")));
                row.put("planarCode", MarketCalls.vipCode(o.get("id")));
                cards.add(row);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shopId", shopId);
        out.put("shopName", str(shop.get("shopName")));
        out.put("coverPic", str(shop.get("coverPic")));
        out.put("isHaveVip", cards.size() > 1 ? 1 : 0);
        out.put("vipCardList", cards);
        return out;
    }

    /** The owner of the shared good scans the borrower's order code: hand-over (type 1, 3 -> 4) or return (type 2, 4/5 -> 6). */
    private static Map<String, Object> handOver(Request req, String code) throws Refusal {
        String[] parts = code.split("\\?type=");
        Map<String, Object> order = Store.get(MineCalls.LEASE_ORDERS, parts[0]);
        Map<String, Object> good = order == null ? null : Store.get(MineCalls.SHARE_GOODS, str(order.get("goodsId")));
        if (good == null || !req.userId().equals(str(good.get("userId")))) {
            throw Refusal.fail("只能扫描自己物品的订单码");
        }
        boolean giveBack = parts.length > 1 && "2".equals(parts[1]);
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> change = new LinkedHashMap<>();
        if (!giveBack) {
            if (MineCalls.state(order) != 3) {
                throw Refusal.fail("该订单不在待交付状态");
            }
            change.put("orderState", 4);
            change.put("useStart", System.currentTimeMillis());
            out.put("toType", 3);
        } else {
            if (MineCalls.state(order) != 4 && MineCalls.state(order) != 5) {
                throw Refusal.fail("该订单不在借用中");
            }
            double rent = num(good.get("rent"));
            double deposit = num(good.get("deposit"));
            change.put("useEnd", System.currentTimeMillis());
            order.putAll(change);
            int days = order.get("useStart") == null ? 1 : MineCalls.daysUsed(order);
            change.put("orderState", 6);
            out.put("toType", 4);
            out.put("orderState", 6);
            out.put("orderId", order.get("id"));
            out.put("earnings", String.format("%.2f", rent * days));
            out.put("deposit", String.format("%.2f", deposit));
            out.put("rent", String.format("%.2f", rent));
            out.put("days", days);
        }
        Store.update(MineCalls.LEASE_ORDERS, str(order.get("id")), change);
        return out;
    }

    /** The owner took the money offline for a returned order (6): it goes on to the review (7). */
    private Object confirmReceipt(Request req) throws Refusal {
        Map<String, Object> order = Store.get(MineCalls.LEASE_ORDERS, req.need("orderId"));
        Map<String, Object> good = order == null ? null : Store.get(MineCalls.SHARE_GOODS, str(order.get("goodsId")));
        if (good == null || !req.userId().equals(str(good.get("userId")))) {
            throw Refusal.fail("订单不存在");
        }
        if (MineCalls.state(order) != 6) {
            throw Refusal.fail("该订单不在待结算状态");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("orderState", 7);
        change.put("offlineDeposit", req.get("deposit"));
        Store.update(MineCalls.LEASE_ORDERS, str(order.get("id")), change);
        return null;
    }
}
