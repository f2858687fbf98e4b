// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The mine part (e04–e12): cities and estates from the reference data, house binding,
 * identity check, profile edits (which change the user record that login answers), feedback,
 * follows and flowers, lending orders and evaluations, nearby red packets.
 */
public class MineCalls implements Area {
    /** attestation.state after the identity check passed, and while documents wait for review. */
    public static final int STATE_VERIFIED = 9;
    public static final int STATE_REVIEWING = 5;
    public static final String ATTESTS = "attestations";
    public static final String FOLLOWS = "follows";
    public static final String FEEDBACK = "feedback";
    /** What neighbours publish and the flowers they give: NeighborhoodHomeCalls' (neighborNews). */
    public static final String NEWS = NeighborhoodHomeCalls.NEWS;
    public static final String FLOWERS = "redFlowers";
    public static final String WIFI_RED_BAGS = "wifiRedBags";
    /**
     * The goods users share are IdleShareCalls' (idleGoods); here they also get a releaseState as
     * the my-share tabs ask for it: 2 on shelf (the default) / 1 in review / 3 off.
     */
    public static final String SHARE_GOODS = IdleShareCalls.GOODS;
    /**
     * Share orders are IdleShareCalls' (idleOrders, kind "share", userId the borrower); here they
     * get an orderState: 1 to pay (the default: payment stays unpaid) / 2 to approve / 3 to ship /
     * 4-5 borrowed / 6 to settle / 7 to review / 8 cancelled / 9 reviewed.
     */
    public static final String LEASE_ORDERS = IdleShareCalls.ORDERS;

    @Override
    public void register(Calls c) {
        c.open("e04_01_03_Area/getCityList", req -> cities(null));
        c.open("e04_01_03_Area/getHotCity", req -> hotCities());
        c.open("e04_01_02_Area/getLikeCity", req -> cities(req.get("searchContent")));
        c.open("e04_01_02_Area/getLocalizerCity", this::localCity);
        c.open("e04_02_03_Area/getCommunityList", req -> estates(req.need("cityId"), null));
        c.open("e04_02_02_Area/getLikeCommunity", req -> estates(req.need("cityId"), req.get("searchContent")));
        c.user("e04_03_03_Area/getStation", req -> Store.reference("stations"));
        c.user("e04_03_03_Area/setHouseInfo", this::setHouse);
        c.user("e05_01_03_Area/getHouseInfo", this::houseInfo);
        c.user("e05_02_03_Area/setAttestImage", this::attestImages);
        c.user("e05_03_03_Area/getQuestion", this::questions);
        c.user("e05_03_03_Area/setQuestionKey", this::answerQuestions);
        c.user("e05_05_01_Area/getAttest", this::attest);
        c.user("e05_05_01_Area/setAttest", this::reviewAttest);
        c.user("e06_01_01_Area/createMyQRcode", this::myCode);
        c.user("e06_01_01_Area/logout", req -> null);
        c.user("e06_01_01_Area/setFeedback", this::feedback);
        c.user("e06_01_01_Area/updateBackgroundPic", req -> change(req, "coverPic", picture(req, "cover")));
        c.user("e06_01_01_Area/updateHomeBackground", req -> change(req, "avatarUri", picture(req, "avatar")));
        c.user("e06_01_02_Area/getMyInfo", this::homeInfo);
        c.user("e06_01_02_Area/getAttentionList", req -> follows(req.userId(), true));
        c.user("e06_01_02_Area/getFanList", req -> follows(req.userId(), false));
        c.user("a02_03_03_Area/isAttention", this::follow);
        c.user("e06_01_04_Area/getDaysHistory", this::news);
        c.user("e06_01_06_Area/delCircs", this::deleteNews);
        c.user("e06_02_02_Area/getHouseList", this::houses);
        c.user("e06_02_02_Area/getMyInfoList", req -> myInfo(req.user()));
        c.user("e06_02_02_Area/setBirthdaySex", this::birthdaySex);
        c.user("e06_03_02_Area/updateNickname", req -> change(req, "nickName", req.need("newNickname")));
        c.user("e06_04_02_Area/getFamilyInfo", this::families);
        c.user("e06_04_02_Area/setFamilyInfo", this::setFamily);
        c.user("e06_05_02_Area/setSigningMessages", req -> change(req, "signingMessages", req.get("signingMessages")));
        c.user("e06_06_02_Area/updateTelephone", this::changePhone);
        c.user("e06_07_02_Area/checkPwd", req -> one("checkResult", req.need("loginPwd").equals(req.user().get("loginPwd")) ? 0 : 1));
        c.user("e06_07_02_Area/updatePwd", this::changePassword);
        c.user("a07_02_03_Area/getRedFlowersRecord", this::flowers);
        c.user("d05_01_01_Area/getShopIdByUserId", this::shopOfUser);
        c.user("e12_01_01_Area/getWifiRedBag", this::wifiRedBag);
        c.user("e12_02_01_Area/getRedBagList", this::shopRedBags);
        c.user("cc21_01_01_Area/getMyShareGoods", this::myShareGoods);
        c.user("cc21_01_02_Area/delShareGoods", this::deleteShareGoods);
        c.user("cc06_01_06_Area/getMyShareGoodsList", this::mySharingList);
        c.user("cc06_01_06_Area/manageShareGoods", this::shelveShareGoods);
        c.user("cc06_01_01_Area/getNewOrderNum", this::shareOrderCounts);
        c.user("cc07_01_03_Area/getMyBorrowingList", req -> {
            int want = req.getInt("orderState", 1);
            return borrowOrders(req, s -> s == want, false);
        });
        c.user("cc10_01_01_Area/getPoolOrders", this::lendingOrders);
        c.user("cc10_01_03_Area/getOrderDetail", this::lendingDetail);
        c.user("cc10_01_02_Area/warnSendGoods", req -> lendingStep(req, 3, 3, "remindTime"));
        c.user("cc10_01_02_Area/cancelLeaseOrder", req -> lendingStep(req, 3, 8, "cancelTime"));
        c.user("cc10_01_02_Area/toReturn", req -> lendingStep(req, 3, 4, "useStart"));
        c.user("cc10_01_02_Area/informRepay", this::informRepay);
        c.user("e05_06_01_Area/scanAttestEstate", this::quickAttest);
        c.user("cc07_05_03_Area/getBorrowOrderHistory", req -> {
            int want = req.getInt("orderState", 0);
            return borrowOrders(req, s -> want == 0 ? s >= 7 : s == want, false);
        });
        c.user("cc07_01_03_Area/cancelLeaseOrder", this::cancelBorrowOrder);
        c.user("cc07_01_03_Area/getOrderdetail", this::orderDetail);
        c.user("cc07_03_03_Area/getDebitOrder", req -> {
            int want = req.getInt("orderState", 0);
            return borrowOrders(req, s -> want == 0 ? s >= 3 && s <= 5 : s == want, false);
        });
        c.user("cc07_03_03_Area/toReturn", this::giveBack);
        c.user("cc07_03_03_Area/setShareQR", this::returnCode);
        c.user("g12_01_01_Area/shareComment", this::evaluateOrder);
        c.user("cc07_05_03_Area/publishComment", this::evaluateOrder);
        c.user("cc06_01_01_Area/getLendBrowseList", this::shareRecord);
        c.user("cc06_01_01_Area/getDealShareGoods", this::dealtGoods);
    }

    // ---- my shares (e07_01) ----

    private static int shelf(Map<String, Object> goods) {
        return goods.get("releaseState") == null ? 2 : ((Number) goods.get("releaseState")).intValue();
    }

    private static List<Map<String, Object>> goodsOf(String userId) {
        return Store.find(SHARE_GOODS, g -> userId.equals(g.get("userId")));
    }

    /** MyShareNewBean rows of the caller's goods, newest first. */
    private Object myShareGoods(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goodsOf(req.userId())) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("goodsId", g.get("id"));
            bean.put("shareId", g.get("id"));
            bean.put("goodsName", g.get("goodsName"));
            bean.put("rent", g.get("rent"));
            bean.put("deposit", g.get("deposit"));
            bean.put("degree", g.get("degree"));
            bean.put("picUriList", g.get("pics") == null ? new ArrayList<>() : g.get("pics"));
            out.add(0, bean);
        }
        return out;
    }

    /** Deletes the caller's goods in goodsIdList (a JSON array); others' goods are refused. */
    private Object deleteShareGoods(Request req) throws Refusal {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array(req.need("goodsIdList"))) {
            ids.add(e.getAsString());
        }
        for (String id : ids) {
            Map<String, Object> g = Store.get(SHARE_GOODS, id);
            if (g == null || !req.userId().equals(g.get("userId"))) {
                throw Refusal.fail("物品不存在");
            }
        }
        ids.forEach(id -> Store.delete(SHARE_GOODS, id));
        return null;
    }

    /** One page (20) of the caller's goods in a releaseState, with the count of each state. */
    private Object mySharingList(Request req) throws Refusal {
        List<Map<String, Object>> mine = goodsOf(req.userId());
        int state = req.getInt("state", 2);
        int page = Math.max(1, req.getInt("page", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : mine) {
            if (state == shelf(g)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", g.get("id"));
                item.put("userId", g.get("userId"));
                item.put("goodsName", g.get("goodsName"));
                item.put("rent", g.get("rent"));
                item.put("releaseState", shelf(g));
                List<?> pics = (List<?>) g.get("pics");
                item.put("picuri1", pics == null || pics.isEmpty() ? "" : pics.get(0));
                item.put("createTime", str(g.get("createTime")));
                rows.add(0, item);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("upNum", mine.stream().filter(g -> shelf(g) == 2).count());
        out.put("checkNum", mine.stream().filter(g -> shelf(g) == 1).count());
        out.put("downNum", mine.stream().filter(g -> shelf(g) == 3).count());
        out.put("totalCount", rows.size());
        List<Map<String, Object>> pageRows = rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20));
        out.put("pageSize", pageRows.size());
        out.put("sharegoodsList", new ArrayList<>(pageRows));
        return out;
    }

    /**
     * Counts of the orders for the caller's goods: to approve, to ship, lent out; no cooperation.
     */
    private Object shareOrderCounts(Request req) {
        List<Map<String, Object>> orders = Store.find(LEASE_ORDERS, o -> "share".equals(o.get("kind"))
                && req.userId().equals(str(goods(o).get("userId"))));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("lendNum", orders.stream().filter(o -> state(o) == 2).count());
        out.put("retNum", orders.stream().filter(o -> state(o) == 3).count());
        out.put("borrowNum", orders.stream().filter(o -> state(o) == 4 || state(o) == 5).count());
        out.put("isCooperate", 0);
        return out;
    }

    /**
     * A share order's state: the kept orderState, else 2 (to confirm) once its pay order is paid,
     * else 1 (to pay).
     */
    static int state(Map<String, Object> order) {
        if (order.get("orderState") instanceof Number) {
            return ((Number) order.get("orderState")).intValue();
        }
        Map<String, Object> pay = Store.get(PayCalls.ORDERS, str(order.get("id")));
        return pay != null && Boolean.TRUE.equals(pay.get("paid")) ? 2 : 1;
    }

    // ---- lending orders (e08_02): the borrower's share orders from approval on ----

    /**
     * A share order's state as the lending screen shows it: 1 to receive (share 3), 2 in use (4),
     * 3 billing stopped (5-6), 4 done (7, 9); 0 not a lending order (to pay, to approve, cancelled).
     */
    private static int lendingState(int share) {
        return share == 3 ? 1 : share == 4 ? 2 : share == 5 || share == 6 ? 3 : share == 7 || share == 9 ? 4 : 0;
    }

    /** The caller's lending orders from the shown state orderState on (the screen asks from 1: all). */
    @SuppressWarnings("unchecked")
    private Object lendingOrders(Request req) throws Refusal {
        int from = Math.max(1, req.getInt("orderState", 1));
        Map<String, Object> out = (Map<String, Object>) borrowOrders(req, s -> lendingState(s) >= from, false);
        for (Map<String, Object> row : (List<Map<String, Object>>) out.get("ordersList")) {
            row.put("orderState", lendingState(((Number) row.get("orderState")).intValue()));
        }
        return out;
    }

    private static Map<String, Object> borrowerOrder(Request req) throws Refusal {
        Map<String, Object> order = Store.get(LEASE_ORDERS, req.need("orderId"));
        if (order == null || !"share".equals(order.get("kind")) || !req.userId().equals(order.get("userId"))) {
            throw Refusal.fail("订单不存在");
        }
        return order;
    }

    /** A step of the borrower's from share state from to state to, noting the time in field. */
    private Object lendingStep(Request req, int from, int to, String field) throws Refusal {
        Map<String, Object> order = borrowerOrder(req);
        if (state(order) != from) {
            throw Refusal.fail(state(order) >= 4 && state(order) != 8 && to == 8 ? "物品已收到，不能取消" : "订单不在待收货状态");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("orderState", to);
        change.put(field, System.currentTimeMillis());
        Store.update(LEASE_ORDERS, str(order.get("id")), change);
        return null;
    }

    private static long millis(Object o) {
        String s = str(o);
        return s.matches("\\d+(\\.0)?") ? (long) Double.parseDouble(s) : 0L;
    }

    /** Days in use, counted from receipt to the stop of billing (or now), at least one. */
    static int daysUsed(Map<String, Object> order) {
        long end = millis(order.get("useEnd")) > 0 ? millis(order.get("useEnd")) : System.currentTimeMillis();
        return (int) Math.max(1, (end - millis(order.get("useStart")) + 86_399_999L) / 86_400_000L);
    }

    /** Days of rent: those used once the good was received, else the days booked, at least one. */
    private static int rentDays(Map<String, Object> order) {
        if (millis(order.get("useStart")) > 0) {
            return daysUsed(order);
        }
        return (int) Math.max(1, (millis(order.get("planEndDay")) - millis(order.get("planBeginDay"))) / 86_400_000L);
    }

    /**
     * The borrower stops billing of a good in use (share 4 → 6, to settle): the rent due for the
     * days used, and a pay order for it (paying is billing's part and stays unpaid here).
     */
    private Object informRepay(Request req) throws Refusal {
        Map<String, Object> order = borrowerOrder(req);
        if (state(order) != 4) {
            throw Refusal.fail("该订单不在使用中");
        }
        Map<String, Object> g = goods(order);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("useEnd", System.currentTimeMillis());
        order.putAll(change);
        int days = daysUsed(order);
        double rent = MarketCalls.num(g.get("rent")) * sum(order);
        String payId = PayCalls.newOrder(req.userId(), String.format("%.2f", rent * days), "共享租金 " + str(g.get("goodsName")));
        change.put("orderState", 6);
        change.put("rentOrderId", payId);
        Store.update(LEASE_ORDERS, str(order.get("id")), change);
        List<?> pics = (List<?>) g.get("pics");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderId", payId);
        out.put("avatarUri", pics == null || pics.isEmpty() ? "" : pics.get(0));
        out.put("text", str(g.get("goodsName")));
        out.put("cheapPrice", 0);
        out.put("rent", rent);
        out.put("dayNum", days);
        out.put("payableRent", rent * days);
        return out;
    }

    /** OrderDetailsBean of a lending order, for its borrower or the good's owner. */
    private Object lendingDetail(Request req) throws Refusal {
        Map<String, Object> order = Store.get(LEASE_ORDERS, req.need("orderId"));
        Map<String, Object> g = order == null ? null : goods(order);
        if (order == null || !req.userId().equals(order.get("userId")) && !req.userId().equals(g.get("userId"))) {
            throw Refusal.fail("订单不存在");
        }
        long begin = millis(order.get("planBeginDay"));
        long end = millis(order.get("planEndDay"));
        int days = rentDays(order);
        double rent = MarketCalls.num(g.get("rent")) * sum(order);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shareOrderCode", order.get("id"));
        out.put("goodsId", order.get("goodsId"));
        out.put("orderState", lendingState(state(order)));
        out.put("reserveStart", begin);
        out.put("reserveEnd", end);
        out.put("reserveRent", rent * days);
        out.put("reserveDeposit", MarketCalls.num(g.get("deposit")) * sum(order));
        out.put("useStart", millis(order.get("useStart")));
        out.put("useEnd", millis(order.get("useEnd")));
        out.put("dayNum", days);
        out.put("rent", rent * days);
        out.put("deposit", MarketCalls.num(g.get("deposit")) * sum(order));
        out.put("favorPrice", 0);
        return out;
    }

    /** The shared good of an order ({} when gone). */
    static Map<String, Object> goods(Map<String, Object> order) {
        Map<String, Object> g = Store.get(SHARE_GOODS, str(order.get("goodsId")));
        return g == null ? new LinkedHashMap<>() : g;
    }

    /** How many of the goods an order takes: its deposit and rent are that many times the goods'. */
    static int sum(Map<String, Object> order) {
        return order.get("orderSum") == null ? 1 : ((Number) order.get("orderSum")).intValue();
    }

    /**
     * One page (20) of the share orders whose state passes, newest first: those the caller
     * placed, or (asOwner) those placed on the caller's goods.
     */
    private Object borrowOrders(Request req, java.util.function.IntPredicate states, boolean asOwner) throws Refusal {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : Store.find(LEASE_ORDERS, o -> "share".equals(o.get("kind")) && states.test(state(o))
                && req.userId().equals(asOwner ? str(goods(o).get("userId")) : o.get("userId")))) {
            Map<String, Object> g = goods(o);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderId", o.get("id"));
            row.put("shareOrderCode", o.get("id"));
            row.put("goodsId", o.get("goodsId"));
            row.put("goodsName", g.get("goodsName"));
            row.put("degree", g.get("degree"));
            row.put("rent", g.get("rent"));
            row.put("deposit", MarketCalls.num(g.get("deposit")) * sum(o));
            row.put("payabledeposit", MarketCalls.num(g.get("deposit")) * sum(o));
            row.put("payRent", MarketCalls.num(g.get("rent")) * sum(o) * rentDays(o));
            row.put("deliverType", g.get("deliverType"));
            row.put("orderSum", sum(o));
            row.put("orderState", state(o));
            List<?> pics = (List<?>) g.get("pics");
            row.put("picUri", pics == null || pics.isEmpty() ? "" : pics.get(0));
            row.put("serviceExtList", g.get("services") == null ? new ArrayList<>() : g.get("services"));
            row.put("ownerUserId", g.get("userId"));
            Map<String, Object> other = Store.get(LoginCalls.USERS, str(asOwner ? o.get("userId") : g.get("userId")));
            row.put("nickName", other == null ? "" : str(other.get("nickName")));
            rows.add(0, row);
        }
        int page = Math.max(1, req.getInt("page", 1));
        List<Map<String, Object>> pageRows = rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", rows.size());
        out.put("pageSize", pageRows.size());
        out.put("ordersList", new ArrayList<>(pageRows));
        return out;
    }

    /** OrderDetailsBean of a share order, for its borrower or the good's owner. */
    private Object orderDetail(Request req) throws Refusal {
        Map<String, Object> order = Store.get(LEASE_ORDERS, req.need("orderId"));
        Map<String, Object> g = order == null ? null : goods(order);
        boolean borrower = order != null && req.userId().equals(order.get("userId"));
        if (order == null || !borrower && !req.userId().equals(g.get("userId"))) {
            throw Refusal.fail("订单不存在");
        }
        // the borrower is answered the owner and the goods' place, the owner where the borrower asked for the goods
        Map<String, Object> other = borrower ? Store.get(LoginCalls.USERS, str(g.get("userId")))
                : Store.get(CommonCalls.ADDRESSES, str(order.get("deliverAddressId")));
        other = other == null ? new LinkedHashMap<>() : other;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shareOrderCode", order.get("id"));
        out.put("nickName", str(other.get(borrower ? "nickName" : "takeName")));
        out.put("tel", str(other.get(borrower ? "telephone" : "tel")));
        out.put("place", borrower ? str(g.get("place")) : str(other.get("place")) + str(other.get("place2")));
        out.put("orderState", state(order));
        out.put("rent", g.get("rent"));
        out.put("deposit", MarketCalls.num(g.get("deposit")) * sum(order));
        out.put("ownerUserId", g.get("userId"));
        out.put("noticeBak", str(g.get("notice")));
        out.put("leaMessage", str(order.get("leaMessage")));
        return out;
    }

    /** The borrower hands a borrowed good back (state 4); the order waits for the owner (5). */
    private Object giveBack(Request req) throws Refusal {
        Map<String, Object> order = Store.get(LEASE_ORDERS, req.need("orderId"));
        if (order == null || !req.userId().equals(order.get("userId"))) {
            throw Refusal.fail("订单不存在");
        }
        if (state(order) != 4) {
            throw Refusal.fail("该订单不在借用中");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("orderState", 5);
        Store.update(LEASE_ORDERS, str(order.get("id")), change);
        return null;
    }

    /** The code the owner scans (QRtype 2: handing back) for one of the caller's orders. */
    private Object returnCode(Request req) throws Refusal {
        Map<String, Object> order = Store.get(LEASE_ORDERS, req.need("shopOrderCode"));
        if (order == null || !req.userId().equals(order.get("userId"))) {
            throw Refusal.fail("订单不存在");
        }
        return one("QRCodeStr", "devote://order/" + order.get("id") + "?type=" + req.getInt("QRtype", 2));
    }

    /** The borrower cancels an order not yet approved (state 1 or 2); it becomes 8. */
    private Object cancelBorrowOrder(Request req) throws Refusal {
        Map<String, Object> order = Store.get(LEASE_ORDERS, req.need("orderId"));
        if (order == null || !req.userId().equals(order.get("userId"))) {
            throw Refusal.fail("订单不存在");
        }
        if (state(order) > 2) {
            throw Refusal.fail("订单已通过，不能取消");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("orderState", 8);
        Store.update(LEASE_ORDERS, str(order.get("id")), change);
        return null;
    }

    /** The caller's goods that neighbours asked to borrow or ordered, with how many did. */
    private Object dealtGoods(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goodsOf(req.userId())) {
            int deals = Store.find(IdleShareCalls.BORROWS, b -> g.get("id").equals(b.get("goodsId"))).size()
                    + Store.find(LEASE_ORDERS, o -> g.get("id").equals(o.get("goodsId"))).size();
            if (deals > 0) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("goodsId", g.get("id"));
                row.put("goodsName", g.get("goodsName"));
                List<?> pics = (List<?>) g.get("pics");
                row.put("pic", pics == null || pics.isEmpty() ? "" : pics.get(0));
                row.put("browseNum", 0);
                row.put("lendNum", deals);
                out.add(0, row);
            }
        }
        return out;
    }

    /**
     * Share record of one of the caller's goods: the neighbours who asked to borrow it
     * (IdleShareCalls' wantBorrow, idleBorrows), with whether the caller follows them. No views
     * are kept, so the browse list stays empty.
     */
    private Object shareRecord(Request req) throws Refusal {
        Map<String, Object> g = Store.get(SHARE_GOODS, req.need("goodsId"));
        if (g == null || !req.userId().equals(g.get("userId"))) {
            throw Refusal.fail("物品不存在");
        }
        List<Map<String, Object>> lenders = new ArrayList<>();
        for (Map<String, Object> b : Store.find(IdleShareCalls.BORROWS, b -> g.get("id").equals(b.get("goodsId")))) {
            Map<String, Object> user = Store.get(LoginCalls.USERS, str(b.get("userId")));
            if (user == null) {
                continue;
            }
            Map<String, Object> house = house(user);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("lendUserId", user.get("id"));
            row.put("nickName", str(user.get("nickName")));
            row.put("avatarUri", str(user.get("avatarUri")));
            row.put("building", house == null ? "" : houseBean(house).get("floor"));
            row.put("createTime", Long.parseLong(str(b.get("createTime")).isEmpty() ? "0" : str(b.get("createTime"))));
            row.put("link", SkillCalls.focus(req.userId(), str(user.get("id"))));
            row.put("rank", 1);
            lenders.add(0, row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("browseNum", 0);
        out.put("browseList", new ArrayList<>());
        out.put("lendNum", lenders.size());
        out.put("lenderList", lenders);
        return out;
    }

    /**
     * The borrower's evaluation of an order waiting for it (state 7), from the order evaluation
     * screen or from the borrowing history's, kept with the goods' evaluations (IdleShareCalls'
     * idleRemarks) with its pictures; the order becomes 9.
     */
    private Object evaluateOrder(Request req) throws Refusal {
        Map<String, Object> order = Store.get(LEASE_ORDERS, req.need("orderId"));
        if (order == null || !req.userId().equals(order.get("userId")) || state(order) != 7) {
            throw Refusal.fail("该订单不能评价");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderId", order.get("id"));
        row.put("goodsId", order.get("goodsId"));
        row.put("userId", req.userId());
        row.put("starLevel", req.getInt("starLevel", 5));
        row.put("content", req.need("content"));
        row.put("anonym", req.getInt("anonym", 0));
        row.put("picUriList", IdleShareCalls.pictures(req.get("picUriList")));
        row.put("createTime", String.valueOf(System.currentTimeMillis()));
        Store.insert(IdleShareCalls.REMARKS, row);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("orderState", 9);
        Store.update(LEASE_ORDERS, str(order.get("id")), change);
        return null;
    }

    /** operationType 0 puts the goods in idgroup on the shelf (2), 1 takes them off (3). */
    private Object shelveShareGoods(Request req) throws Refusal {
        int to = req.getInt("operationType", 0) == 0 ? 2 : 3;
        for (String id : req.need("idgroup").split(",")) {
            Map<String, Object> g = Store.get(SHARE_GOODS, id.trim());
            if (g == null || !req.userId().equals(g.get("userId"))) {
                throw Refusal.fail("物品不存在");
            }
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("releaseState", to);
            Store.update(SHARE_GOODS, id.trim(), change);
        }
        return null;
    }

    // ---- house binding and identity check (e04_03, e05) ----

    /** Keeps the house to bind (checked against the reference data) until the check passes. */
    private Object setHouse(Request req) throws Refusal {
        String estateId = req.need("communityId");
        String floorId = req.need("floorId");
        String stationId = req.need("stationId");
        List<Map<String, Object>> floors = LoginCalls.estateFloors(estateId);
        if (floors == null || floors.stream().noneMatch(f -> floorId.equals(f.get("floorId")))) {
            throw Refusal.fail("小区或楼栋不存在");
        }
        if (Store.referenceOne("stations", "stationId", stationId) == null) {
            throw Refusal.fail("身份不存在");
        }
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("estateId", estateId);
        house.put("floorId", floorId);
        house.put("stationId", stationId);
        return change(req, "pendingHouse", house);
    }

    /**
     * Quick attestation from an estate's scanned code (a11 FastAuth): the user lives in that
     * estate's building with that role, as a member (state 4) until an identity check is passed.
     */
    private Object quickAttest(Request req) throws Refusal {
        String estateId = req.need("estateId");
        String floorId = req.need("floorId");
        String stationId = req.need("stationId");
        List<Map<String, Object>> floors = LoginCalls.estateFloors(estateId);
        if (floors == null || floors.stream().noneMatch(f -> floorId.equals(f.get("floorId")))) {
            throw Refusal.fail("小区或楼栋不存在");
        }
        if (Store.referenceOne("stations", "stationId", stationId) == null) {
            throw Refusal.fail("身份不存在");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("estateId", estateId);
        change.put("floorId", floorId);
        change.put("stationId", stationId);
        change.put("pendingHouse", null);
        change.put("state", LoginCalls.STATE_MEMBER);
        return attestation(Store.update(LoginCalls.USERS, req.userId(), change));
    }

    /** The house being bound, else the bound one, as HouseInfoBean. */
    private Object houseInfo(Request req) throws Refusal {
        Map<String, Object> house = house(req.user());
        if (house == null) {
            throw Refusal.fail("请先绑定房屋");
        }
        return houseBean(house);
    }

    /** Bill pictures: an attestation waiting for a verified neighbour's review (state 5). */
    private Object attestImages(Request req) throws Refusal {
        List<String> pics = new ArrayList<>();
        for (JsonElement e : array(req.need("picUriList"))) {
            pics.add(Store.keep("upload/bill_" + Store.newId() + "." + (e.getAsJsonObject().has("imagetype") ? e.getAsJsonObject().get("imagetype").getAsString() : "png"),
                    e.getAsJsonObject().get("image").getAsString()));
        }
        if (pics.isEmpty()) {
            throw Refusal.fail("请上传票据图片");
        }
        Map<String, Object> attest = newAttest(req, 1);
        attest.put("billPicUri", pics);
        Store.insert(ATTESTS, attest);
        return attestation(update(req, "state", STATE_REVIEWING));
    }

    /**
     * Questions about what the user told at registration and binding (nickname, phone, building,
     * hometown): size of them, leaving out the ids in idList.
     */
    private Object questions(Request req) throws Refusal {
        List<String> shown = new ArrayList<>();
        if (!req.get("idList").isEmpty()) {
            for (JsonElement e : array(req.get("idList"))) {
                shown.add(e.getAsString());
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : questionPool(req.user())) {
            if (out.size() < req.getInt("size", 3) && !shown.contains(q.get("questionId"))) {
                Map<String, Object> bean = new LinkedHashMap<>(q);
                bean.remove("answer");
                out.add(bean);
            }
        }
        return out;
    }

    /** All answers right: the house is bound and the user verified (state 9). */
    private Object answerQuestions(Request req) throws Refusal {
        Map<String, Object> user = req.user();
        if (house(user) == null) {
            throw Refusal.fail("请先绑定房屋");
        }
        List<Map<String, Object>> pool = questionPool(user);
        List<Map<String, Object>> answered = new ArrayList<>();
        for (JsonElement e : array(req.need("questionSubmit"))) {
            String id = e.getAsJsonObject().get("questionId").getAsString();
            String answer = e.getAsJsonObject().has("questionAnswer") ? e.getAsJsonObject().get("questionAnswer").getAsString().trim() : "";
            Map<String, Object> q = pool.stream().filter(p -> id.equals(p.get("questionId"))).findFirst().orElse(null);
            if (q == null || !q.get("answer").equals(answer)) {
                throw Refusal.fail("回答错误，请重新作答");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("question", q.get("questionContent"));
            row.put("content", answer);
            answered.add(row);
        }
        if (answered.size() < 3) {
            throw Refusal.fail("请回答全部问题");
        }
        Map<String, Object> attest = newAttest(req, 2);
        attest.put("questionList", answered);
        attest.put("auditingType", 1);
        Store.insert(ATTESTS, attest);
        return attestation(bind(String.valueOf(user.get("id")), house(user)));
    }

    /** An application, shown to verified users of the same estate (and to its sender). */
    private Object attest(Request req) throws Refusal {
        Map<String, Object> attest = reviewable(req);
        Map<String, Object> house = Store.referenceOne("estates", "communityId", str(attest.get("estateId")));
        Map<String, Object> bean = new LinkedHashMap<>(attest);
        bean.put("estateName", house == null ? "" : house.get("communityName"));
        bean.put("building", floorName(str(attest.get("estateId")), str(attest.get("floorId"))));
        Map<String, Object> station = Store.referenceOne("stations", "stationId", str(attest.get("stationId")));
        bean.put("liveType", station == null ? "" : station.get("stationContent"));
        return bean;
    }

    /** auditingType 1 agrees (the applicant is verified and bound), 0 ignores it. */
    private Object reviewAttest(Request req) throws Refusal {
        Map<String, Object> attest = reviewable(req);
        if (req.userId().equals(attest.get("userId"))) {
            throw Refusal.fail("不能审核自己的认证");
        }
        if (((Number) attest.get("auditingType")).intValue() != 0) {
            throw Refusal.fail("该认证已处理");
        }
        int type = req.getInt("auditingType", 0) == 1 ? 1 : 2;
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("auditingType", type);
        Store.update(ATTESTS, str(attest.get("id")), change);
        if (type == 1) {
            Map<String, Object> house = new LinkedHashMap<>();
            house.put("estateId", attest.get("estateId"));
            house.put("floorId", attest.get("floorId"));
            house.put("stationId", attest.get("stationId"));
            bind(str(attest.get("userId")), house);
        }
        return null;
    }

    private Map<String, Object> reviewable(Request req) throws Refusal {
        Map<String, Object> attest = Store.get(ATTESTS, req.need("applyId"));
        if (attest == null) {
            throw Refusal.fail("认证申请不存在");
        }
        Map<String, Object> me = req.user();
        boolean neighbour = ((Number) me.get("state")).intValue() == STATE_VERIFIED && str(me.get("estateId")).equals(attest.get("estateId"));
        if (!neighbour && !req.userId().equals(attest.get("userId"))) {
            throw Refusal.fail("只有本小区已认证的邻居可以查看");
        }
        return attest;
    }

    private Map<String, Object> newAttest(Request req, int type) throws Refusal {
        Map<String, Object> house = house(req.user());
        if (house == null) {
            throw Refusal.fail("请先绑定房屋");
        }
        Map<String, Object> attest = new LinkedHashMap<>(house);
        attest.put("userId", req.userId());
        attest.put("type", type);
        attest.put("auditingType", 0);
        attest.put("billPicUri", new ArrayList<>());
        attest.put("questionList", new ArrayList<>());
        return attest;
    }

    /** The user's house becomes the bound one and the user verified. */
    private static Map<String, Object> bind(String userId, Map<String, Object> house) {
        Map<String, Object> change = new LinkedHashMap<>(house);
        change.put("state", STATE_VERIFIED);
        change.put("pendingHouse", null);
        return Store.update(LoginCalls.USERS, userId, change);
    }

    private static List<Map<String, Object>> questionPool(Map<String, Object> user) {
        List<Map<String, Object>> pool = new ArrayList<>();
        Map<String, Object> house = house(user);
        addQuestion(pool, "q1", "您注册时填写的昵称是？", str(user.get("nickName")));
        String phone = str(user.get("telephone"));
        addQuestion(pool, "q2", "您注册手机号的后四位是？", phone.length() < 4 ? "" : phone.substring(phone.length() - 4));
        if (house != null) {
            addQuestion(pool, "q3", "您要绑定的楼栋是？", floorName(str(house.get("estateId")), str(house.get("floorId"))));
        }
        Map<String, Object> home = Store.referenceOne("hometowns", "hometownId", str(user.get("hometownId")));
        if (home != null) {
            addQuestion(pool, "q4", "您注册时选择的家乡是？", str(home.get("name")));
        }
        return pool;
    }

    private static void addQuestion(List<Map<String, Object>> pool, String id, String text, String answer) {
        if (!answer.isEmpty()) {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("questionId", id);
            q.put("questionContent", text);
            q.put("answer", answer);
            pool.add(q);
        }
    }

    /** The house being bound, else the bound one; null when there is neither. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> house(Map<String, Object> user) {
        if (user.get("pendingHouse") instanceof Map) {
            return (Map<String, Object>) user.get("pendingHouse");
        }
        if (str(user.get("estateId")).isEmpty()) {
            return null;
        }
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("estateId", user.get("estateId"));
        house.put("floorId", user.get("floorId"));
        house.put("stationId", str(user.get("stationId")).isEmpty() ? "1" : user.get("stationId"));
        return house;
    }

    private static Map<String, Object> houseBean(Map<String, Object> house) {
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", str(house.get("estateId")));
        Map<String, Object> station = Store.referenceOne("stations", "stationId", str(house.get("stationId")));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("cityId", estate == null ? "" : estate.get("cityId"));
        Map<String, Object> city = estate == null ? null : Store.referenceOne("cities", "cityId", str(estate.get("cityId")));
        bean.put("cityName", city == null ? "" : city.get("city"));
        bean.put("communityId", house.get("estateId"));
        bean.put("communityName", estate == null ? "" : estate.get("communityName"));
        bean.put("stationId", house.get("stationId"));
        bean.put("station", station == null ? "" : station.get("stationContent"));
        bean.put("stationType", bean.get("station"));
        bean.put("floorId", house.get("floorId"));
        bean.put("floor", floorName(str(house.get("estateId")), str(house.get("floorId"))));
        return bean;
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

    /** {attestation: {state, estateId, estateName}} as login answers it (without a new session). */
    private static Map<String, Object> attestation(Map<String, Object> user) {
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", str(user.get("estateId")));
        Map<String, Object> attestation = new LinkedHashMap<>();
        attestation.put("state", user.get("state"));
        attestation.put("estateId", str(user.get("estateId")));
        attestation.put("estateName", estate == null ? "" : str(estate.get("communityName")));
        return one("attestation", attestation);
    }

    // ---- profile (e06) ----

    private Object feedback(Request req) throws Refusal {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", req.userId());
        row.put("content", req.need("content"));
        row.put("time", System.currentTimeMillis());
        Store.insert(FEEDBACK, row);
        return null;
    }

    /** 我的主页 header: a user's public profile with counts (otherUserId, else the caller). */
    private Object homeInfo(Request req) throws Refusal {
        String id = req.get("otherUserId").isEmpty() ? req.userId() : req.get("otherUserId");
        Map<String, Object> user = Store.get(LoginCalls.USERS, id);
        if (user == null) {
            throw Refusal.fail("用户不存在");
        }
        Map<String, Object> house = house(user);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("nickname", str(user.get("nickName")));
        bean.put("imageUrl", str(user.get("avatarUri")));
        bean.put("coverPic", str(user.get("coverPic")));
        bean.put("signingMessages", str(user.get("signingMessages")));
        bean.put("communityName", house == null ? "" : houseBean(house).get("communityName"));
        bean.put("floor", house == null ? "" : houseBean(house).get("floor"));
        bean.put("liveType", house == null ? "" : houseBean(house).get("station"));
        bean.put("certificationInfo", user.get("state"));
        bean.put("attentionCount", Store.find(FOLLOWS, f -> id.equals(f.get("fromId"))).size());
        bean.put("fanCount", Store.find(FOLLOWS, f -> id.equals(f.get("toId"))).size());
        bean.put("redFlowerNum", flowerCount(id));
        bean.put("admireCount", bean.get("redFlowerNum"));
        bean.put("rank", 1);
        bean.put("isPassword", user.get("loginPwd") == null ? 0 : 1);
        Map<String, Object> shop = MarketCalls.shop(str(user.get("shopId")));
        bean.put("shopId", shop == null ? "" : MarketCalls.idOf(shop));
        bean.put("isHaveGoods", shop == null || MarketCalls.onSale(MarketCalls.idOf(shop)).isEmpty() ? 0 : 1);
        bean.put("focusType", id.equals(req.userId()) ? 9 : SkillCalls.focus(req.userId(), id));
        return bean;
    }

    /** My code (a13, e06_10): the code others scan, with the caller's name, avatar, rank, state and estate. */
    private Object myCode(Request req) {
        Map<String, Object> user = req.user();
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", str(user.get("estateId")));
        Map<String, Object> out = one("QRcodeStr", "devote://user/" + req.userId());
        out.put("nickName", str(user.get("nickName")));
        out.put("avatarUri", str(user.get("avatarUri")));
        out.put("rank", 1);
        out.put("isApprove", user.get("state"));
        out.put("estateName", estate == null ? "" : str(estate.get("communityName")));
        return out;
    }

    /** MyInfoBean of the caller. */
    private static Object myInfo(Map<String, Object> user) {
        Map<String, Object> house = house(user);
        Map<String, Object> family = Store.referenceOne("families", "id", str(user.get("familyId")));
        int state = ((Number) user.get("state")).intValue();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("avatarUri", str(user.get("avatarUri")));
        bean.put("nickname", str(user.get("nickName")));
        bean.put("gender", user.get("gender") == null ? 0 : user.get("gender"));
        bean.put("rank", 1);
        bean.put("signingMessages", str(user.get("signingMessages")));
        bean.put("communityName", house == null ? "" : houseBean(house).get("communityName"));
        bean.put("birthday", str(user.get("birthday")));
        bean.put("family", str(user.get("familyId")));
        bean.put("familyName", family == null ? "" : family.get("ddValue"));
        bean.put("attestStatus", state);
        bean.put("attestStatusName", state == STATE_VERIFIED ? "已认证" : state == STATE_REVIEWING ? "认证中" : "未认证");
        bean.put("telephone", str(user.get("telephone")));
        return bean;
    }

    /** type "0": newGender; type "1": newBirthday. */
    private Object birthdaySex(Request req) throws Refusal {
        if ("1".equals(req.need("type"))) {
            return change(req, "birthday", req.need("newBirthday"));
        }
        return change(req, "gender", req.getInt("newGender", 0));
    }

    private Object families(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : Store.reference("families")) {
            Map<String, Object> bean = new LinkedHashMap<>(f);
            bean.put("isOptField", f.get("id").equals(req.user().get("familyId")) ? 1 : 0);
            out.add(bean);
        }
        return out;
    }

    private Object setFamily(Request req) throws Refusal {
        String id = req.need("familyId");
        if (Store.referenceOne("families", "id", id) == null) {
            throw Refusal.fail("家庭状况不存在");
        }
        return change(req, "familyId", id);
    }

    /** A new phone, verified by the code sent to it, that no other user has. */
    private Object changePhone(Request req) throws Refusal {
        String phone = req.need("newTelephone");
        if (!phone.matches("1\\d{10}")) {
            throw Refusal.fail("请输入正确的手机号");
        }
        if (LoginCalls.userByPhone(phone) != null) {
            throw Refusal.fail("该手机号已注册");
        }
        if (!Store.takeCode(phone, req.need("checkCode"))) {
            throw Refusal.fail("验证码错误");
        }
        return change(req, "telephone", phone);
    }

    private Object changePassword(Request req) throws Refusal {
        String pwd = req.need("newPwd");
        if (pwd.length() < 6) {
            throw Refusal.fail("密码至少6位");
        }
        return change(req, "loginPwd", pwd);
    }

    /** Follows (fromId → toId) as MyAttentionBean / MyFansBean rows. */
    private static Object follows(String me, boolean mine) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : Store.find(FOLLOWS, f -> me.equals(f.get(mine ? "fromId" : "toId")))) {
            String other = str(f.get(mine ? "toId" : "fromId"));
            Map<String, Object> user = Store.get(LoginCalls.USERS, other);
            if (user == null) {
                continue;
            }
            Map<String, Object> house = house(user);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("otherUserId", other);
            bean.put("nickName", str(user.get("nickName")));
            bean.put("avatarUri", str(user.get("avatarUri")));
            bean.put("floor", house == null ? "" : houseBean(house).get("floor"));
            bean.put("rank", 1);
            bean.put("attentionCount", Store.find(FOLLOWS, x -> other.equals(x.get("fromId"))).size());
            bean.put("fanCount", Store.find(FOLLOWS, x -> other.equals(x.get("toId"))).size());
            bean.put("admireCount", flowerCount(other));
            bean.put("focusType", SkillCalls.focus(me, other));
            out.add(bean);
        }
        return out;
    }

    /** Follows or unfollows neighbourId; answers attentionStatus 0 none, 1 following, 2 mutual. */
    private Object follow(Request req) throws Refusal {
        String me = req.userId();
        String other = req.need("neighbourId");
        if (me.equals(other)) {
            throw Refusal.fail("不能关注自己");
        }
        if (Store.get(LoginCalls.USERS, other) == null) {
            throw Refusal.fail("用户不存在");
        }
        List<Map<String, Object>> mine = Store.find(FOLLOWS, f -> me.equals(f.get("fromId")) && other.equals(f.get("toId")));
        if (mine.isEmpty()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("fromId", me);
            row.put("toId", other);
            Store.insert(FOLLOWS, row);
        } else {
            Store.delete(FOLLOWS, str(mine.get(0).get("id")));
        }
        return one("attentionStatus", SkillCalls.focus(me, other));
    }

    /** Kinds of NEWS (NeighborhoodHomeCalls.newsType) in the mine filter's numbering, with their names. */
    private static final int[][] TM_KINDS = {{NeighborhoodHomeCalls.POST, 1}, {NeighborhoodHomeCalls.GROUP_BUY, 2},
            {NeighborhoodHomeCalls.SECOND_HAND, 3}, {NeighborhoodHomeCalls.EXPOSURE, 4}, {NeighborhoodHomeCalls.COOPERATION, 7},
            {NeighborhoodHomeCalls.VOTE, 8}, {NeighborhoodHomeCalls.FLOWERS, 9}};
    private static final String[] TM_NAMES = {"", "随手发发", "邻里拼单", "二手闲置", "吐槽", "", "邻里活动", "邻里合作", "实名投票", "赠红花", "", "", "收藏"};

    /**
     * The time machine: a user's posts, activities started, flowers given and collections, typed as
     * the mine filter numbers them (screenType 0 = all), newest first, 20 a page.
     */
    private Object news(Request req) throws Refusal {
        String id = req.get("otherUserId").isEmpty() ? req.userId() : req.get("otherUserId");
        int type = req.getInt("screenType", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> n : Store.find(NEWS, n -> id.equals(n.get("userId")))) {
            for (int[] kind : TM_KINDS) {
                if (kind[0] == ((Number) n.get("newsType")).intValue()) {
                    Map<String, Object> r = new LinkedHashMap<>(n);
                    if (kind[1] == 9) { // title "<count>,<giver>", text the receiver
                        r.put("title", "赠送" + str(n.get("text")) + str(n.get("title")).split(",")[0] + "朵红花");
                    }
                    all.add(timeMachine(r, kind[1], str(n.get("id"))));
                }
            }
        }
        for (Map<String, Object> a : Store.find(ChatCalls.ACTIVITIES, a -> id.equals(a.get("initiatorId")))) {
            Map<String, Object> r = new LinkedHashMap<>(a);
            r.put("title", a.get("actTitle"));
            r.put("text", a.get("content"));
            r.put("pics", str(a.get("titleImage")).isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(a.get("titleImage")));
            all.add(timeMachine(r, 6, str(a.get("id"))));
        }
        for (Map<String, Object> c : Store.find(ChatCalls.COLLECTS, c -> id.equals(c.get("userId")))) {
            Map<String, Object> r = new LinkedHashMap<>(c);
            r.put("pics", c.get("picUri"));
            all.add(timeMachine(r, 12, str(c.get("objectId"))));
        }
        all.removeIf(t -> type != 0 && type != ((Number) t.get("newsType")).intValue());
        all.sort((x, y) -> Long.compare(((Number) ((Map<?, ?>) y.get("newsInfo")).get("createTime")).longValue(),
                ((Number) ((Map<?, ?>) x.get("newsInfo")).get("createTime")).longValue()));
        int page = Math.max(1, req.getInt("page", 1));
        List<Map<String, Object>> rows = all.subList(Math.min(all.size(), (page - 1) * 20), Math.min(all.size(), page * 20));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", all.size());
        out.put("pageSize", rows.size());
        out.put("newsList", new ArrayList<>(rows));
        return out;
    }

    /** One time machine row (TimeMachineBean.TimeMachine): indexId is the kept record's id; viewType 1 text and pictures, 2 picture and title. */
    private static Map<String, Object> timeMachine(Map<String, Object> r, int kind, String newsId) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("viewType", kind == 1 || kind == 4 ? 1 : 2);
        info.put("newsId", newsId);
        info.put("createTime", r.get("createTime"));
        info.put("from", TM_NAMES[kind]);
        info.put("title", str(r.get("title")));
        info.put("text", str(r.get("text")));
        info.put("picUri", r.get("pics") == null ? new ArrayList<>() : r.get("pics"));
        info.put("bigPicUri", info.get("picUri"));
        info.put("prePrice", r.get("price") != null ? r.get("price") : r.get("prePrice") == null ? 0 : r.get("prePrice"));
        info.put("marketPrice", r.get("marketPrice") == null ? 0 : r.get("marketPrice"));
        info.put("needSum", r.get("minSum") == null ? 0 : r.get("minSum"));
        info.put("startTime", r.get("actTimeStart") == null ? 0 : r.get("actTimeStart"));
        info.put("endTime", r.get("actTimeEnd") != null ? r.get("actTimeEnd") : r.get("endTime") == null ? 0 : r.get("endTime"));
        info.put("place", str(r.get("actPlace")));
        info.put("ext2", r.get("collectType") == null ? 0 : r.get("collectType"));
        info.put("shopId", str(r.get("shopId")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("indexId", str(r.get("id")));
        row.put("newsType", kind);
        row.put("icon", "");
        row.put("newsInfo", info);
        return row;
    }

    /** Removes a time machine row: the user's own post, activity started or collection. */
    private Object deleteNews(Request req) throws Refusal {
        String indexId = req.need("indexId");
        for (String table : new String[]{NEWS, ChatCalls.ACTIVITIES, ChatCalls.COLLECTS}) {
            Map<String, Object> r = Store.get(table, indexId);
            if (r != null && req.userId().equals(str(r.get(ChatCalls.ACTIVITIES.equals(table) ? "initiatorId" : "userId")))) {
                Store.delete(table, indexId);
                return null;
            }
        }
        throw Refusal.fail("动态不存在");
    }

    /** Verified houses (HouseCertBean): the bound one once the check passed. */
    private Object houses(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> user = req.user();
        if (((Number) user.get("state")).intValue() == STATE_VERIFIED && !str(user.get("estateId")).isEmpty()) {
            Map<String, Object> bound = new LinkedHashMap<>(user);
            bound.remove("pendingHouse");
            Map<String, Object> bean = houseBean(house(bound));
            bean.put("isOptField", 1);
            out.add(bean);
        }
        return out;
    }

    /**
     * Flowers given to or by the caller (MyFlowerBean), 20 a page; with queryUserId, those of that
     * user as a person's flower record reads them (RedFlower: name, building, rank, received, given, historyList).
     */
    private Object flowers(Request req) throws Refusal {
        String me = req.get("queryUserId").isEmpty() ? req.userId() : req.get("queryUserId");
        Map<String, Object> whose = Store.get(LoginCalls.USERS, me);
        if (whose == null) {
            throw Refusal.fail("用户不存在");
        }
        int earned = 0;
        int given = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : Store.find(FLOWERS, f -> me.equals(f.get("toUserId")) || me.equals(f.get("fromUserId")))) {
            boolean in = me.equals(f.get("toUserId"));
            Map<String, Object> other = Store.get(LoginCalls.USERS, str(f.get(in ? "fromUserId" : "toUserId")));
            Map<String, Object> house = other == null ? null : house(other);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("inoutType", in ? 1 : 2);
            row.put("redFlowersNum", f.get("num"));
            row.put("operation", f.get("operation") == null ? 1 : f.get("operation"));
            row.put("nickName", other == null ? "" : str(other.get("nickName")));
            row.put("building", house == null ? "" : houseBean(house).get("floor"));
            row.put("time", str(f.get("time")));
            rows.add(0, row);
            earned += in ? ((Number) f.get("num")).intValue() : 0;
            given += in ? 0 : ((Number) f.get("num")).intValue();
        }
        int page = Math.max(1, req.getInt("page", 1));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("redFlowersNum", flowerCount(me));
        List<Map<String, Object>> pageRows = rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20));
        out.put("pageSize", pageRows.size());
        out.put("flowerHistory", new ArrayList<>(pageRows));
        Map<String, Object> house = house(whose);
        out.put("nickName", str(whose.get("nickName")));
        out.put("avatarUri", str(whose.get("avatarUri")));
        out.put("building", house == null ? "" : houseBean(house).get("floor"));
        out.put("rank", whose.get("rank") == null ? 1 : whose.get("rank")); // the level kept (e06), as the rank rows show it
        out.put("earnRedNum", earned);
        out.put("giveRedNum", given);
        out.put("historyList", out.get("flowerHistory"));
        return out;
    }

    /** Flowers received minus flowers given. */
    static int flowerCount(String userId) {
        int n = 0;
        for (Map<String, Object> f : Store.find(FLOWERS, f -> userId.equals(f.get("toUserId")) || userId.equals(f.get("fromUserId")))) {
            n += (userId.equals(f.get("toUserId")) ? 1 : -1) * ((Number) f.get("num")).intValue();
        }
        return n;
    }

    /**
     * The caller's shop application as ShopApplyBean: applyState 0 none, 1 pending (applied, the
     * shop not open), 2 open (the user's shop, with its name and cover).
     */
    private Object shopOfUser(Request req) {
        Map<String, Object> user = req.user();
        List<Map<String, Object>> applies = Store.find(MarketCalls.APPLIES, a -> req.userId().equals(a.get("userId")));
        Map<String, Object> apply = applies.isEmpty() ? null : applies.get(applies.size() - 1);
        Map<String, Object> shop = MarketCalls.shop(str(user.get("shopId")));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("applyState", shop != null ? 2 : apply != null ? 1 : 0);
        bean.put("applyId", apply == null ? "" : str(apply.get("id")));
        bean.put("applyCode", str(user.get("applyCode")));
        bean.put("planTime", apply == null ? 0 : apply.get("time"));
        bean.put("shopId", shop == null ? "" : MarketCalls.idOf(shop));
        bean.put("shopName", shop == null ? "" : str(shop.get("shopName")));
        bean.put("coverPic", shop == null ? "" : str(shop.get("coverPic")));
        return bean;
    }

    // ---- nearby (e12) ----

    /**
     * Whether a shop whose Wi-Fi (as setWifi keeps it in the shop Wi-Fi table: its name, or its
     * router's mac) is among the networks in wifiList ({wifiName, macCode}) gives a red packet.
     */
    private Object wifiRedBag(Request req) throws Refusal {
        List<String> inRange = new ArrayList<>();
        for (JsonElement e : array(req.need("wifiList"))) {
            for (String key : new String[]{"wifiName", "macCode"}) {
                inRange.add(e.getAsJsonObject().has(key) ? e.getAsJsonObject().get(key).getAsString() : "");
            }
        }
        for (Map<String, Object> bag : Store.list(WIFI_RED_BAGS)) {
            Map<String, Object> wifi = Store.findOne(ShopCalls.WIFI, "shopId", str(bag.get("shopId")));
            if (wifi != null && (inRange.contains(str(wifi.get("wifiName")))
                    || !str(wifi.get("macCode")).isEmpty() && inRange.contains(str(wifi.get("macCode"))))) {
                ShopCalls.seen(str(bag.get("shopId")), req.userId(), false);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("isExist", 1);
                out.put("shopId", bag.get("shopId"));
                out.put("shopName", str(bag.get("shopName")));
                out.put("shopPicUrl", str(bag.get("shopPicUrl")));
                out.put("amount", String.valueOf((int) MarketCalls.num(bag.get("amount"))));
                return out;
            }
        }
        return one("isExist", 0);
    }

    private Object shopRedBags(Request req) throws Refusal {
        String shopId = req.need("shopId");
        List<Map<String, Object>> bags = Store.find(WIFI_RED_BAGS, b -> shopId.equals(b.get("shopId")));
        if (bags.isEmpty()) {
            throw Refusal.fail("该店铺暂无红包");
        }
        ShopCalls.seen(shopId, req.userId(), true);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shopName", str(bags.get(0).get("shopName")));
        out.put("shopPicUrl", str(bags.get(0).get("shopPicUrl")));
        out.put("place", str(bags.get(0).get("place")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : bags) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("amount", b.get("amount"));
            row.put("useMinMoney", b.get("useMinMoney"));
            row.put("remarks", b.get("remarks"));
            list.add(row);
        }
        out.put("wifiRedBagList", list);
        return out;
    }

    // ---- helpers ----

    /** Puts one field into the caller's user record; answers null. */
    private static Object change(Request req, String field, Object value) {
        update(req, field, value);
        return null;
    }

    /** Puts one field into the caller's user record; answers the updated record. */
    private static Map<String, Object> update(Request req, String field, Object value) {
        Map<String, Object> change = new LinkedHashMap<>();
        change.put(field, value);
        return Store.update(LoginCalls.USERS, req.userId(), change);
    }

    /** The first picture of picUriList, kept as a path named for the user. */
    private static String picture(Request req, String kind) throws Refusal {
        JsonArray pics = array(req.need("picUriList"));
        if (pics.size() == 0) {
            throw Refusal.fail("请选择图片");
        }
        JsonElement first = pics.get(0);
        String type = first.isJsonObject() && first.getAsJsonObject().has("imagetype") ? first.getAsJsonObject().get("imagetype").getAsString() : "png";
        return Store.keep("upload/" + kind + "_" + req.userId() + "_" + Store.newId() + "." + type, first.getAsJsonObject().get("image").getAsString());
    }

    private static JsonArray array(String json) throws Refusal {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Refusal.fail("参数格式错误");
        }
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** Cities as CityBean {id, cityCode, cityName, fullPy, hotCity}, matching the key if given. */
    private static List<Map<String, Object>> cities(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> city : Store.reference("cities")) {
            if (matches(key, city.get("city"), city.get("fullPy"))) {
                out.add(cityBean(city));
            }
        }
        return out;
    }

    /** Hot cities: those where registered users live, most users first. */
    private static List<Map<String, Object>> hotCities() {
        Map<String, Integer> users = new LinkedHashMap<>();
        for (Map<String, Object> user : Store.list(LoginCalls.USERS)) {
            Map<String, Object> estate = Store.referenceOne("estates", "communityId", str(user.get("estateId")));
            if (estate != null) {
                users.merge(str(estate.get("cityId")), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        users.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            Map<String, Object> bean = cityBean(Store.referenceOne("cities", "cityId", e.getKey()));
            bean.put("hotCity", 1);
            out.add(bean);
        });
        return out;
    }

    private Object localCity(Request req) throws Refusal {
        Map<String, Object> city = Store.referenceOne("cities", "cityCode", req.need("cityCode"));
        if (city == null) {
            throw Refusal.fail("当前城市未开通");
        }
        return cityBean(city);
    }

    /** Estates of a city as VillageBean {communityId, communityName, fullPy}. */
    private static List<Map<String, Object>> estates(String cityId, String key) throws Refusal {
        if (Store.referenceOne("cities", "cityId", cityId) == null) {
            throw Refusal.fail("城市不存在");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> estate : Store.reference("estates")) {
            if (cityId.equals(estate.get("cityId")) && matches(key, estate.get("communityName"), estate.get("fullPy"))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("communityId", estate.get("communityId"));
                bean.put("communityName", estate.get("communityName"));
                bean.put("fullPy", estate.get("fullPy"));
                out.add(bean);
            }
        }
        return out;
    }

    private static Map<String, Object> cityBean(Map<String, Object> city) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", city.get("cityId"));
        bean.put("cityCode", city.get("cityCode"));
        bean.put("cityName", city.get("city"));
        bean.put("fullPy", city.get("fullPy"));
        bean.put("hotCity", 0);
        return bean;
    }

    /** No key, or the name contains it, or the pinyin starts with it (case ignored). */
    private static boolean matches(String key, Object name, Object pinyin) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        return str(name).contains(key) || str(pinyin).startsWith(key.toLowerCase(Locale.ROOT));
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
