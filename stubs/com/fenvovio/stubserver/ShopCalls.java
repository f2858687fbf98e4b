// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.num;
import static com.fenvovio.stubserver.MarketCalls.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop owner's side (mine d02–d10): shop settings, service items ("shopProjects"), coupons
 * ("coupons"), orders as the buyer and as the shop (from market's "goodsOrders"), evaluations of the
 * shop (market's "shopComments"), scanning a customer's VIP-card code, and the live-video settings.
 * Everything listed is what the app posted; an order stays unpaid until its pay order is paid.
 */
public class ShopCalls implements Area {

    public static final String VALIDATIONS = "shopValidations";
    public static final String VIDEO = "shopVideo";
    public static final String WIFI = "shopWifi";
    public static final String AD_DRAWS = "shopAdDraws";
    /** Views of a shop's ad or Wi-Fi red bag by others {shopId, kind, userId, visit}: the in-range Wi-Fi call shows it, its list is a visit (MineCalls, e12). */
    public static final String VIEWS = "shopViews";
    public static final String PUSHES = "shopPushes";

    @Override
    public void register(Calls c) {
        c.user("d07_01_01_Area/getShopInfo", this::shopInfo);
        c.user("d07_02_05_Area/uploadImage", this::uploadImage);
        c.user("d07_01_01_Area/setShopInfo", this::setShopInfo);
        c.user("d07_01_05_Area/getShopIndustryType", req -> shopTypes());
        c.user("d07_01_08_Area/getShopProjectList", this::projects);
        c.user("d07_01_08_Area/updateShopProjectStatus", req -> projectsEach(req, false));
        c.user("d07_01_08_Area/delShopProject", req -> projectsEach(req, true));
        c.user("d07_02_05_Area/setShopProject", req -> saveProject(req, null));
        c.user("d07_02_05_Area/updateShopProject", req -> saveProject(req, req.need("servicesId")));
        c.user("d07_02_05_Area/getServiceType", req -> serviceTypes());
        c.user("d07_02_01_Area/getShopProjectInfo", this::projectInfo);
        c.user("d09_02_01_Area/createCoupon", this::createCoupon);
        c.user("d09_01_02_Area/getShopCouponList", this::coupons);
        c.user("d09_01_02_Area/delCoupon", this::delCoupon);
        c.user("d02_01_04_Area/getMyOrders", req -> orderPage(req, true));
        c.user("d02_01_04_Area/cancelOrder", this::cancelOrder);
        c.user("d02_01_04_Area/validateGoods", req -> setState(req, true, 3, 9));
        c.user("d05_04_04_Area/getOnlineOrders", req -> orderPage(req, false));
        c.user("d05_04_04_Area/setConsignment", req -> setState(req, false, 2, 3));
        c.user("d08_01_03_Area/getUserEvaluationList", this::evaluations);
        c.user("d08_01_03_Area/toReply", this::reply);
        c.user("d05_02_02_Area/sweepValidateCode", this::validateCode);
        c.user("d03_05_01_Area/consumeVIP", this::consumeVIP);
        c.user("d05_03_03_Area/getValidateAnnal", this::validations);
        c.user("d10_02_03_Area/getVideoParam", this::videoParam);
        c.user("d10_02_03_Area/setVideoParam", this::setVideoParam);
        c.user("d05_03_03_Area/getAnnalStatistic", this::validationSum);
        c.user("d05_01_05_Area/getCustomerList", this::customers);
        c.user("d05_05_02_Area/censusOrder", this::censusOrder);
        c.user("d05_05_03_Area/censusWeekOrder", this::censusWeek);
        c.user("d05_05_04_Area/consumeCensus", this::consumeCensus);
        c.user("d02_01_04_Area/getMyOrderDetail", req -> orderDetail(req, true));
        c.user("d05_04_04_Area/getOnlineOrdersDetail", req -> orderDetail(req, false));
        c.user("d02_01_03_Area/getNowSpeedOrders", req -> speedOrders(req, true, true));
        c.user("d02_01_03_Area/getLastDaySpeedOrders", req -> MarketCalls.page(req, "lastDayList", speedOrders(req, true, false)));
        c.user("d05_04_03_Area/getNowSpeedOrders", req -> speedOrders(req, false, true));
        c.user("d05_04_03_Area/getLastDaySpeedOrders", req -> MarketCalls.page(req, "lastDayList", speedOrders(req, false, false)));
        c.user("d12_06_04_Area/getWifiState", this::wifiState);
        c.user("d12_06_04_Area/setWifi", req -> setWifi(req, false));
        c.user("d12_07_01_Area/replaceWifi", req -> setWifi(req, true));
        c.user("d12_07_01_Area/closeWifi", this::closeWifi);
        c.user("d16_01_01_Area/getDrawInfo", this::drawInfo);
        c.user("d16_01_01_Area/drawAdvertisement", this::draw);
        c.user("d10_01_04_Area/isVideoPlay", this::liveApply);
        c.user("d10_01_04_Area/applyVideoPlay", this::applyLive);
        c.user("d12_01_04_Area/getAdData", req -> views(req, "ad"));
        c.user("d12_01_04_Area/getWifiData", req -> views(req, "wifi"));
        c.user("d12_07_02_Area/getWifiCount", req -> views(req, "wifi"));
        c.user("d05_05_01_Area/pushCoupon", this::pushToCustomer);
        c.user("d05_01_03_Area/getFastOrder", this::orderMessages);
        c.user("d08_01_03_Area/getReasonType", req -> List.of(
                Map.<String, Object>of("ddKey", "1", "ddValue", "恶意差评"),
                Map.<String, Object>of("ddKey", "2", "ddValue", "广告信息"),
                Map.<String, Object>of("ddKey", "3", "ddValue", "其他")));
        c.user("d08_01_03_Area/uploadCommentsDelApply", this::deleteApply);
        c.user("cc09_01_03_Area/getMyRetGoodsList", req -> leasebackOrders(req, false));
        c.user("cc09_01_03_Area/getRetOrderHistory", req -> leasebackOrders(req, true));
        c.user("cc09_01_03_Area/getRetOrderdetail", this::leasebackDetail);
        c.user("cc09_01_03_Area/cancelRetOrder", req -> leasebackStep(req, 1, 8));
        c.user("cc09_01_03_Area/affirmRetOrder", req -> leasebackStep(req, 3, 6));
        c.user("cc09_01_03_Area/retComment", this::leasebackComment);
        c.user("cc09_02_02_Area/getRefundReason", req -> List.of(
                Map.<String, Object>of("reasonId", "1", "reason", "商品与描述不符"),
                Map.<String, Object>of("reasonId", "2", "reason", "商品损坏"),
                Map.<String, Object>of("reasonId", "3", "reason", "不想要了")));
        c.user("cc09_02_02_Area/applyForRfund", this::returnsInfo);
        c.user("cc09_02_02_Area/pushApplyForRefund", this::applyReturns);
    }

    // ---- shop settings (d07_01) ----

    private Object shopInfo(Request req) throws Refusal {
        Map<String, Object> s = MarketCalls.myShop(req);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shopId", MarketCalls.idOf(s));
        out.put("shopUserId", str(s.get("userId")));
        out.put("shopName", str(s.get("shopName")));
        out.put("shopTypeId", str(s.get("shopTypeId")));
        out.put("shopType", typeName(str(s.get("shopTypeId"))));
        out.put("tel", str(s.get("tel")));
        out.put("address", str(s.get("place")));
        out.put("lat", num(s.get("lat")));
        out.put("lon", num(s.get("lon")));
        out.put("openTime", str(s.get("openTime")));
        out.put("closeTime", str(s.get("closeTime")));
        out.put("shopNotice", str(s.get("shopNotice")));
        out.put("content", str(s.get("content")));
        out.put("coverPic", str(s.get("coverPic")));
        out.put("deliverMinMoney", (int) num(s.get("deliverMinMoney")));
        out.put("isNurs", (int) num(s.get("isNurs")));
        out.put("shopState", 1);
        out.put("canEditShopType", 1);
        out.put("picList", s.get("picList") == null ? new ArrayList<>() : s.get("picList"));
        return out;
    }

    private Object setShopInfo(Request req) throws Refusal {
        Map<String, Object> s = MarketCalls.myShop(req);
        if (req.need("shopName").trim().isEmpty()) {
            throw Refusal.fail("请输入店铺名称");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        for (String key : new String[]{"shopName", "shopTypeId", "tel", "openTime", "closeTime", "shopNotice", "content", "deliverMinMoney", "lat", "lon"}) {
            if (!req.get(key).isEmpty()) {
                change.put(key, req.get(key));
            }
        }
        if (!req.get("address").isEmpty()) {
            change.put("place", req.get("address"));
        }
        List<String> cover = MarketCalls.pictures(req.get("shopPicList"), "upload/shop" + str(s.get("id")) + "_cover" + Store.newId());
        if (!cover.isEmpty()) {
            change.put("coverPic", cover.get(0));
        }
        List<String> pics = MarketCalls.pictures(req.get("picUriList"), "upload/shop" + str(s.get("id")) + "_pic" + Store.newId());
        if (!pics.isEmpty()) {
            change.put("picList", pics);
        }
        Store.update(MarketCalls.SHOPS, str(s.get("id")), change);
        return null;
    }

    private static List<Map<String, Object>> shopTypes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : MarketCalls.dict("SHOPTYPE")) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("shopTypeId", str(d.get("id")));
            one.put("shopType", d.get("ddValue"));
            out.add(one);
        }
        return out;
    }

    static String typeName(String id) {
        for (Map<String, Object> t : shopTypes()) {
            if (id.equals(t.get("shopTypeId"))) {
                return str(t.get("shopType"));
            }
        }
        return "";
    }

    // ---- service items (d07) ----

    /** releaseState 0: on sale, 1: taken off. */
    private Object projects(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        int off = req.getInt("releaseState", 0);
        List<Map<String, Object>> all = Store.find(MarketCalls.PROJECTS, p -> shopId.equals(str(p.get("shopId"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        int down = 0;
        for (Map<String, Object> p : all) {
            boolean isOff = Boolean.TRUE.equals(p.get("off"));
            down += isOff ? 1 : 0;
            if (isOff == (off == 1)) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("serviceId", p.get("id"));
                one.put("serviceName", p.get("serviceName"));
                one.put("servicePic", str(p.get("coverPic")));
                one.put("prePrice", num(p.get("prePrice")));
                one.put("marketPrice", num(p.get("marketPrice")));
                rows.add(one);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("serviceNumUp", all.size() - down);
        out.put("serviceNumDown", down);
        out.put("serviceList", rows);
        return out;
    }

    private static Map<String, Object> myProject(Request req, String id) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> p = Store.get(MarketCalls.PROJECTS, id.trim());
        if (p == null || !shopId.equals(str(p.get("shopId")))) {
            throw Refusal.fail("服务项目不存在");
        }
        return p;
    }

    /** goodsIdgroup: comma-separated ids; operationType 0 puts on sale, 1 takes off. */
    private Object projectsEach(Request req, boolean delete) throws Refusal {
        for (String id : req.need("goodsIdgroup").split(",")) {
            Map<String, Object> p = myProject(req, id);
            if (delete) {
                Store.delete(MarketCalls.PROJECTS, str(p.get("id")));
            } else {
                Store.update(MarketCalls.PROJECTS, str(p.get("id")), Map.<String, Object>of("off", req.getInt("operationType", 0) == 1));
            }
        }
        return null;
    }

    private Object saveProject(Request req, String id) throws Refusal {
        Map<String, Object> shop = MarketCalls.myShop(req);
        String name = req.need("serviceName").trim();
        if (name.isEmpty()) {
            throw Refusal.fail("请输入服务名称");
        }
        double pre = MarketCalls.money(req, "prePrice", true);
        double market = MarketCalls.money(req, "marketPrice", true);
        if (pre > market) {
            throw Refusal.fail("现价不能大于市场价");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopId", MarketCalls.idOf(shop));
        row.put("serviceName", name);
        row.put("prePrice", pre);
        row.put("marketPrice", market);
        row.put("contentText", req.get("contentText"));
        row.put("serviceNotice", req.get("serviceNotice"));
        row.put("serviceKindId2", req.get("serviceKindId2"));
        List<String> pics = MarketCalls.pictures(req.get("coverPicList"), "service");
        if (!pics.isEmpty()) {
            row.put("coverPic", pics.get(0));
        }
        if (id == null) {
            row.put("off", false);
            Store.insert(MarketCalls.PROJECTS, row);
        } else {
            Store.update(MarketCalls.PROJECTS, str(myProject(req, id).get("id")), row);
        }
        return null;
    }

    /** The service kinds of the reference data, as the add-item screen reads them. */
    private static List<Map<String, Object>> serviceTypes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> kind : Store.reference("serviceKinds")) {
            List<Map<String, Object>> twos = new ArrayList<>();
            for (Object o : (List<?>) kind.get("twoRangesList")) {
                Map<?, ?> two = (Map<?, ?>) o;
                twos.add(Map.<String, Object>of("twoKindsId", str(two.get("id")), "twoKindsName", str(two.get("kindsName"))));
            }
            out.add(Map.<String, Object>of("oneKindsId", str(kind.get("id")), "oneKindsName", str(kind.get("kindsName")), "twoKindsList", twos));
        }
        return out;
    }

    private Object projectInfo(Request req) throws Refusal {
        Map<String, Object> p = myProject(req, req.need("servicesId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("serviceName", p.get("serviceName"));
        out.put("prePrice", num(p.get("prePrice")));
        out.put("marketPrice", num(p.get("marketPrice")));
        out.put("coverPic", str(p.get("coverPic")));
        out.put("contentText", str(p.get("contentText")));
        out.put("serviceNotice", str(p.get("serviceNotice")));
        out.put("serviceKindId2", str(p.get("serviceKindId2")));
        return out;
    }

    // ---- coupons (d09) ----

    private Object createCoupon(Request req) throws Refusal {
        Map<String, Object> shop = MarketCalls.myShop(req);
        int type = req.getInt("couponType", 0);
        if (type < 1 || type > 3) {
            throw Refusal.fail("请选择优惠券类型");
        }
        double amount = MarketCalls.money(req, "amount", true);
        int sum = req.getInt("couponSum", 0);
        if (amount <= 0 || sum <= 0) {
            throw Refusal.fail("面额和发行量须大于0");
        }
        long last;
        try {
            last = Long.parseLong(req.need("takeLastDate"));
        } catch (NumberFormatException e) {
            throw Refusal.fail("最后领取日期不正确");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopId", MarketCalls.idOf(shop));
        row.put("couponType", type);
        row.put("amount", amount);
        row.put("useMinMoney", MarketCalls.money(req, "useMinMoney", false));
        row.put("couponSum", sum);
        row.put("takeLastDate", last);
        row.put("exceptDate", req.get("exceptDate"));
        row.put("otherExceptDate", req.get("otherExceptDate"));
        row.put("createTime", System.currentTimeMillis());
        Store.insert(MarketCalls.COUPONS, row);
        return null;
    }

    /** stateType 0: all, 1: still drawable, 2: past its last draw date. */
    private Object coupons(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        int state = req.getInt("stateType", 0);
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Store.find(MarketCalls.COUPONS, c -> shopId.equals(str(c.get("shopId"))))) {
            boolean live = (long) num(c.get("takeLastDate")) >= now;
            if (state == 1 && !live || state == 2 && live) {
                continue;
            }
            String id = str(c.get("id"));
            int drawn = Store.find(MarketCalls.CARD_BAG, b -> id.equals(str(b.get("couponId")))).size();
            int used = Store.find(MarketCalls.CARD_BAG, b -> id.equals(str(b.get("couponId"))) && (int) num(b.get("cardState")) != 0).size();
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("couponId", id);
            one.put("amount", num(c.get("amount")));
            one.put("couponType", (int) num(c.get("couponType")));
            one.put("useMinMoney", (int) num(c.get("useMinMoney")));
            one.put("couponSum", (int) num(c.get("couponSum")));
            one.put("spareNum", Math.max(0, (int) num(c.get("couponSum")) - drawn));
            one.put("outNum", used);
            one.put("takeLastDate", (long) num(c.get("takeLastDate")));
            one.put("cardState", live ? 1 : 9);
            rows.add(one);
        }
        return MarketCalls.page(req, "couponList", rows);
    }

    private Object delCoupon(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> c = Store.get(MarketCalls.COUPONS, req.need("couponId"));
        if (c == null || !shopId.equals(str(c.get("shopId")))) {
            throw Refusal.fail("优惠券不存在");
        }
        Store.delete(MarketCalls.COUPONS, str(c.get("id")));
        return null;
    }

    // ---- orders (d02 as the buyer, d05_04 as the shop) ----

    /** What a refused state change says: the order's real state. */
    private static final Map<Integer, String> STATE_WORDS = Map.of(1, "订单未支付", 2, "订单未发货", 3, "订单已发货", 8, "订单已取消", 9, "订单已完成");

    /** 1 to pay, 2 paid (to ship), 3 shipped, 8 cancelled, 9 done. */
    static int orderState(Map<String, Object> o) {
        if (o.get("orderState") != null) {
            return (int) num(o.get("orderState"));
        }
        Map<String, Object> pay = Store.get(PayCalls.ORDERS, str(o.get("shopOrderCode")));
        return pay != null && Boolean.TRUE.equals(pay.get("paid")) ? 2 : 1;
    }

    /** Buyer filterType 1: to pay, 3: to receive, 9: history; shop filterType 2: to ship, 9: history. */
    private static boolean inFilter(int state, int filter, boolean buyer) {
        if (buyer) {
            return filter == 1 ? state == 1 : filter == 3 ? state == 2 || state == 3 : state >= 8;
        }
        return filter == 2 ? state == 2 : state == 3 || state == 9;
    }

    private Object orderPage(Request req, boolean buyer) throws Refusal {
        String me = req.userId();
        String shopId = buyer ? "" : MarketCalls.idOf(MarketCalls.myShop(req));
        int filter = req.getInt("filterType", buyer ? 3 : 2);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> orders = Store.find(MarketCalls.ORDERS,
                o -> buyer ? me.equals(o.get("userId")) : shopId.equals(str(o.get("shopId"))));
        orders.sort(Comparator.comparingDouble(o -> -num(o.get("createTime"))));
        for (Map<String, Object> o : orders) {
            int state = orderState(o);
            if (!inFilter(state, filter, buyer)) {
                continue;
            }
            Map<String, Object> s = MarketCalls.shop(str(o.get("shopId")));
            Map<String, Object> buyerUser = Store.get(LoginCalls.USERS, str(o.get("userId")));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object line : (List<?>) o.get("goodsList")) {
                Map<?, ?> g = (Map<?, ?>) line;
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("goodsId", str(g.get("goodsId")));
                one.put("goodsName", str(g.get("goodsName")));
                one.put("picUri", str(g.get("goodsPic")));
                one.put("price", num(g.get("prePrice")));
                one.put("buySum", (int) num(g.get("goodsNum")));
                goods.add(one);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderId", o.get("id"));
            row.put("shopOrderCode", o.get("shopOrderCode"));
            row.put("shopId", str(o.get("shopId")));
            row.put("shopName", str(o.get("shopName")));
            row.put("coverPic", s == null ? "" : str(s.get("coverPic")));
            row.put("createTime", (long) num(o.get("createTime")));
            row.put("orderState", !buyer && state == 3 ? 9 : state); // the shop's rows read an order that left the shop as done (9)
            row.put("priceA", num(o.get("totalSum")));
            row.put("priceB", num(o.get("orderPrice")));
            row.put("isLive", 0);
            row.put("isSpecialGoods", 0);
            row.put(buyer ? "goodList" : "goodsList", goods);
            row.put("sellUserId", s == null ? "" : str(s.get("userId")));
            row.put("sellName", str(o.get("shopName")));
            row.put("ownerUserId", str(o.get("userId")));
            row.put("nickName", buyerUser == null ? "" : str(buyerUser.get("nickName")));
            rows.add(row);
        }
        return MarketCalls.page(req, "orderList", rows);
    }

    private static Map<String, Object> order(Request req, boolean buyer) throws Refusal {
        Map<String, Object> o = Store.get(MarketCalls.ORDERS, req.need("orderId"));
        boolean mine = o != null && (buyer ? req.userId().equals(o.get("userId"))
                : MarketCalls.idOf(MarketCalls.myShop(req)).equals(str(o.get("shopId"))));
        if (!mine) {
            throw Refusal.fail("订单不存在");
        }
        return o;
    }

    /** Only an unpaid order can be cancelled by its buyer. */
    private Object cancelOrder(Request req) throws Refusal {
        Map<String, Object> o = order(req, true);
        if (orderState(o) != 1) {
            throw Refusal.fail("订单已支付，不能取消");
        }
        Store.update(MarketCalls.ORDERS, str(o.get("id")), Map.<String, Object>of("orderState", 8));
        return null;
    }

    /** Moves an order from state {@code from} to {@code to}: the shop ships a paid order, the buyer confirms receipt. */
    private Object setState(Request req, boolean buyer, int from, int to) throws Refusal {
        Map<String, Object> o = order(req, buyer);
        if (orderState(o) != from) {
            throw Refusal.fail(STATE_WORDS.getOrDefault(orderState(o), "订单状态已变更"));
        }
        Store.update(MarketCalls.ORDERS, str(o.get("id")), Map.<String, Object>of("orderState", to));
        return null;
    }

    // ---- evaluations (d08) ----

    /** orderTab 1: not replied, 2: good (4–5 stars), 3: middle (3), 4: bad (1–2). */
    private Object evaluations(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        int tab = req.getInt("orderTab", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : Store.find(MarketCalls.COMMENTS, r -> shopId.equals(str(r.get("shopId"))))) {
            int star = (int) num(r.get("starLevel"));
            boolean replied = !str(r.get("repContent")).isEmpty();
            boolean in = tab == 1 ? !replied : tab == 2 ? star >= 4 : tab == 3 ? star == 3 : star <= 2;
            if (!in) {
                continue;
            }
            Map<String, Object> u = Store.get(LoginCalls.USERS, str(r.get("userId")));
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("showId", r.get("id"));
            one.put("userId", str(r.get("userId")));
            one.put("nickName", u == null ? "" : str(u.get("nickName")));
            one.put("avatarUri", u == null ? "" : str(u.get("avatarUri")));
            one.put("anonym", (int) num(r.get("anonym")));
            one.put("content", str(r.get("content")));
            one.put("starLevel", star);
            one.put("createTime", (long) num(r.get("createTime")));
            one.put("repContent", str(r.get("repContent")));
            one.put("replyFlag", replied ? 1 : 0);
            one.put("okSum", r.get("okUsers") instanceof List ? ((List<?>) r.get("okUsers")).size() : 0);
            one.put("ngSum", r.get("ngUsers") instanceof List ? ((List<?>) r.get("ngUsers")).size() : 0);
            one.put("picUriList", new ArrayList<>());
            rows.add(one);
        }
        return MarketCalls.page(req, "showList", rows);
    }

    private Object reply(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> r = Store.get(MarketCalls.COMMENTS, req.need("showId"));
        if (r == null || !shopId.equals(str(r.get("shopId")))) {
            throw Refusal.fail("评价不存在");
        }
        String text = req.need("replyMessage").trim();
        if (text.isEmpty()) {
            throw Refusal.fail("请输入回复内容");
        }
        Store.update(MarketCalls.COMMENTS, str(r.get("id")), Map.<String, Object>of("repContent", text));
        return null;
    }

    // ---- scan to verify (d05_02, d05_03) ----

    /** The customer's VIP card, one this shop offers, behind a code made by d03_05_01 getCode (MarketCalls.vipCode: the card order's id), scanned or typed. */
    private static Map<String, Object> vipOrder(Request req, String code) throws Refusal {
        Map<String, Object> o = Store.get(MarketCalls.VIP_ORDERS, code);
        Map<String, Object> card = o == null || !MarketCalls.vipHad(o) ? null : MarketCalls.vipCard(o.get("vipCardId"));
        if (card == null || !MarketCalls.offers(MarketCalls.myShop(req), card)) {
            throw Refusal.fail("无效的编码");
        }
        return o;
    }

    private Object validateCode(Request req) throws Refusal {
        Map<String, Object> o = vipOrder(req, req.need("code").trim());
        Map<String, Object> card = MarketCalls.vipCard(o.get("vipCardId"));
        boolean valid = !Boolean.FALSE.equals(o.get("valid"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("consumeCode", str(card.get("id")));
        item.put("itemName", str(card.get("vipCarName")));
        item.put("surplusNum", valid ? 1 : 0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isCanUse", valid ? 0 : 1);
        out.put("codeType", 1);
        out.put("vipCardOrderId", o.get("id"));
        out.put("itemList", List.of(item));
        return out;
    }

    /** The caller's own paid card, one the scanned shop (shopId) offers, shown by its code (a11 CodeSuccessActivity). */
    private static Map<String, Object> ownVipOrder(Request req) throws Refusal {
        Map<String, Object> o = MarketCalls.scannedCard(req);
        Map<String, Object> card = MarketCalls.vipCard(o.get("vipCardId"));
        if (card == null || !MarketCalls.offers(MarketCalls.shop(req.need("shopId")), card)) {
            throw Refusal.fail("会员卡不存在");
        }
        return o;
    }

    /** The shop scans the customer's code (code, consumeCodes), or the customer spends at a scanned shop (planarCode, itemId). */
    private Object consumeVIP(Request req) throws Refusal {
        boolean own = req.get("code").isEmpty();
        Map<String, Object> o = own ? ownVipOrder(req) : vipOrder(req, req.need("code").trim());
        if (!str(o.get("id")).equals(req.need("vipCardOrderId")) || Boolean.FALSE.equals(o.get("valid"))) {
            throw Refusal.fail("会员卡不可用");
        }
        Map<String, Object> card = MarketCalls.vipCard(o.get("vipCardId"));
        if (!List.of(req.need(own ? "itemId" : "consumeCodes").split(",")).contains(str(card.get("id")))) {
            throw Refusal.fail("请选择消费项目");
        }
        Store.update(MarketCalls.VIP_ORDERS, str(o.get("id")), Map.<String, Object>of("valid", false));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopId", own ? req.need("shopId") : MarketCalls.idOf(MarketCalls.myShop(req)));
        row.put("userId", str(o.get("userId")));
        row.put("cardName", str(card.get("vipCarName")));
        row.put("consumExt", str(num(card.get("prePrice"))));
        row.put("createTime", System.currentTimeMillis());
        Store.insert(VALIDATIONS, row);
        Map<String, Object> done = new LinkedHashMap<>();
        done.put("consumeCode", str(card.get("id")));
        done.put("itemName", str(card.get("vipCarName")));
        done.put("surplusNum", 0);
        return own ? Map.of("itemList", List.of(done)) : List.of(done);
    }

    private Object validations(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : Store.find(VALIDATIONS, v -> shopId.equals(v.get("shopId")))) {
            Map<String, Object> u = Store.get(LoginCalls.USERS, str(v.get("userId")));
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("userId", v.get("userId"));
            one.put("nickName", u == null ? "" : str(u.get("nickName")));
            one.put("avatarUri", u == null ? "" : str(u.get("avatarUri")));
            one.put("createTime", str(v.get("createTime")));
            one.put("cardCoupon", 1);
            one.put("cardName", v.get("cardName"));
            one.put("consumExt", v.get("consumExt"));
            one.put("rank", 1);
            rows.add(one);
        }
        return MarketCalls.page(req, "customerList", rows);
    }

    // ---- live video (d10) ----

    private Object videoParam(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> v = Store.findOne(VIDEO, "shopId", shopId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("equipmentSwitch", v == null ? 0 : (int) num(v.get("equipmentSwitch")));
        out.put("wavSwitch", 0);
        out.put("canPlay", 0);
        out.put("equipmentCode", "");
        out.put("viewToken", "");
        out.put("viewUrl", "");
        out.put("coverPic", "");
        return out;
    }

    private Object setVideoParam(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> v = Store.findOne(VIDEO, "shopId", shopId);
        int on = req.getInt("equipmentSwitch", 0) == 1 ? 1 : 0;
        if (v == null) {
            Store.insert(VIDEO, new LinkedHashMap<>(Map.<String, Object>of("shopId", shopId, "equipmentSwitch", on)));
        } else {
            Store.update(VIDEO, str(v.get("id")), Map.<String, Object>of("equipmentSwitch", on));
        }
        return null;
    }

    // ---- verification totals, customers and their statistics (d05_01, d05_03, d05_05) ----

    /** filterTime "yyyy-MM" (or empty for all): the month's verified total and count. */
    private Object validationSum(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        String month = req.get("filterTime");
        double sum = 0;
        int n = 0;
        for (Map<String, Object> v : Store.find(VALIDATIONS, v -> shopId.equals(v.get("shopId")))) {
            if (month.isEmpty() || new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date((long) num(v.get("createTime")))).equals(month)) {
                sum += num(v.get("consumExt"));
                n++;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("moneySum", sum);
        out.put("validateNum", n);
        return out;
    }

    private static List<Map<String, Object>> shopOrders(Request req, String buyerId) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        return Store.find(MarketCalls.ORDERS, o -> shopId.equals(str(o.get("shopId")))
                && (buyerId == null || buyerId.equals(o.get("userId"))));
    }

    /** Everyone who ordered from the shop, with how many orders. */
    private Object customers(Request req) throws Refusal {
        Map<String, Map<String, Object>> byUser = new LinkedHashMap<>();
        for (Map<String, Object> o : shopOrders(req, null)) {
            String uid = str(o.get("userId"));
            Map<String, Object> one = byUser.get(uid);
            if (one == null) {
                Map<String, Object> u = Store.get(LoginCalls.USERS, uid);
                one = new LinkedHashMap<>();
                one.put("userId", uid);
                one.put("nickName", u == null ? "" : str(u.get("nickName")));
                one.put("avatarUri", u == null ? "" : str(u.get("avatarUri")));
                one.put("mobile", u == null ? "" : str(u.get("telephone")));
                one.put("buyNum", 0);
                one.put("rank", 1);
                byUser.put(uid, one);
            }
            one.put("buyNum", (int) num(one.get("buyNum")) + 1);
        }
        return MarketCalls.page(req, "userList", new ArrayList<>(byUser.values()));
    }

    private Object censusOrder(Request req) throws Refusal {
        int n = shopOrders(req, req.need("buyerId")).size();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderNum", n);
        out.put("onlineOrderNum", n);
        out.put("speedOrderNum", 0);
        return out;
    }

    /** The buyer's orders per day over the last seven days. */
    private Object censusWeek(Request req) throws Refusal {
        List<Map<String, Object>> orders = shopOrders(req, req.need("buyerId"));
        long day = 24L * 3600 * 1000;
        long end = (System.currentTimeMillis() / day + 1) * day;
        List<Map<String, Object>> days = new ArrayList<>();
        for (long t = end - 7 * day; t < end; t += day) {
            final long from = t;
            int n = 0;
            double money = 0;
            for (Map<String, Object> o : orders) {
                long at = (long) num(o.get("createTime"));
                if (at >= from && at < from + day) {
                    n++;
                    money += num(o.get("orderPrice"));
                }
            }
            days.add(Map.<String, Object>of("orderNum", n, "moneySum", money, "time", from));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("censusStart", end - 7 * day);
        out.put("censusEnd", end);
        out.put("censusInfo", days);
        return out;
    }

    /** What the buyer bought at the shop, summed per goods. */
    private Object consumeCensus(Request req) throws Refusal {
        Map<String, Map<String, Object>> byGoods = new LinkedHashMap<>();
        for (Map<String, Object> o : shopOrders(req, req.need("buyerId"))) {
            for (Object line : (List<?>) o.get("goodsList")) {
                Map<?, ?> g = (Map<?, ?>) line;
                Map<String, Object> one = byGoods.computeIfAbsent(str(g.get("goodsId")), k -> new LinkedHashMap<>(
                        Map.<String, Object>of("goodsId", k, "goodsName", str(g.get("goodsName")), "buySum", 0)));
                one.put("buySum", (int) num(one.get("buySum")) + (int) num(g.get("goodsNum")));
            }
        }
        return new ArrayList<>(byGoods.values());
    }

    /** The buyer is answered the shop's phone and address, the shop the buyer's delivery address (receiver, phone, address). */
    private Object orderDetail(Request req, boolean buyer) throws Refusal {
        Map<String, Object> o = order(req, buyer);
        Map<String, Object> at = buyer ? MarketCalls.shop(str(o.get("shopId")))
                : Store.get(CommonCalls.ADDRESSES, str(o.get("deliverAddressId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", str(o.get("userId")));
        out.put("createTime", (long) num(o.get("createTime")));
        out.put("shopOrderCode", o.get("shopOrderCode"));
        out.put("shopId", str(o.get("shopId")));
        out.put("shopName", str(o.get("shopName")));
        for (String key : buyer ? List.of("tel", "place") : List.of("takeName", "tel", "place", "place2")) {
            out.put(key, at == null ? "" : str(at.get(key)));
        }
        out.put("deliverAddressId", str(o.get("deliverAddressId")));
        out.put("leaMessage", str(o.get("leaMessage")));
        return out;
    }

    /** Orders per shop (the buyer's view) or per buyer (the shop's view), today's or earlier ones. */
    private List<Map<String, Object>> speedOrders(Request req, boolean buyer, boolean today) throws Refusal {
        long day = 24L * 3600 * 1000;
        long start = System.currentTimeMillis() / day * day;
        List<Map<String, Object>> orders = buyer
                ? Store.find(MarketCalls.ORDERS, o -> req.userId().equals(o.get("userId"))) : shopOrders(req, null);
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> o : orders) {
            long at = (long) num(o.get("createTime"));
            if (today != at >= start) {
                continue;
            }
            Map<String, Object> s = MarketCalls.shop(str(o.get("shopId")));
            Map<String, Object> u = Store.get(LoginCalls.USERS, str(o.get("userId")));
            String key = buyer ? str(o.get("shopId")) : str(o.get("userId"));
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("shopId", str(o.get("shopId")));
            one.put("shopUserId", s == null ? "" : str(s.get("userId")));
            one.put("shopName", str(o.get("shopName")));
            one.put("coverPic", s == null ? "" : str(s.get("coverPic")));
            one.put("userId", str(o.get("userId")));
            one.put("nickName", u == null ? "" : str(u.get("nickName")));
            one.put("avatarUri", u == null ? "" : str(u.get("avatarUri")));
            one.put("time", at);
            one.put("rank", 1);
            one.put("isLive", 0);
            one.put("isManage", 0);
            one.put("shopTab", 2);
            rows.put(key, one);
        }
        return new ArrayList<>(rows.values());
    }

    // ---- near-field Wi-Fi (d12) ----

    /** openState 2: the shop's Wi-Fi is set (PublicityActivity opens its details), else 0. */
    private Object wifiState(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> w = Store.findOne(WIFI, "shopId", shopId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("openState", w == null ? 0 : 2);
        out.put("wifiName", w == null ? "" : w.get("wifiName"));
        return out;
    }

    /** The shop's Wi-Fi (name, password, router mac); replacing needs one set before. */
    private Object setWifi(Request req, boolean replace) throws Refusal {
        Map<String, Object> shop = MarketCalls.myShop(req);
        String shopId = MarketCalls.idOf(shop);
        String name = req.need("wifiName").trim();
        if (name.isEmpty() || req.need("wifiPwd").length() < 8) {
            throw Refusal.fail("请输入Wi-Fi名称和至少8位的密码");
        }
        Map<String, Object> w = Store.findOne(WIFI, "shopId", shopId);
        if (replace == (w == null)) {
            throw Refusal.fail(replace ? "尚未开通近场Wi-Fi" : "已开通近场Wi-Fi");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopId", shopId);
        row.put("wifiName", name);
        row.put("wifiPwd", req.get("wifiPwd"));
        row.put("macCode", req.get("macCode"));
        if (w == null) {
            Store.insert(WIFI, row);
        } else {
            Store.update(WIFI, str(w.get("id")), row);
        }
        return null;
    }

    private Object closeWifi(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> w = Store.findOne(WIFI, "shopId", shopId);
        if (w != null) {
            Store.delete(WIFI, str(w.get("id")));
        }
        return null;
    }

    // ---- advertising bids (d05_06): one draw per shop per day ----

    private static Map<String, Object> todaysDraw(String shopId) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        List<Map<String, Object>> d = Store.find(AD_DRAWS, r -> shopId.equals(r.get("shopId")) && today.equals(r.get("day")));
        return d.isEmpty() ? null : d.get(0);
    }

    private Object drawInfo(Request req) throws Refusal {
        Map<String, Object> d = todaysDraw(MarketCalls.idOf(MarketCalls.myShop(req)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isNowDay", d == null ? 0 : 1);
        out.put("isCanDraw", d == null ? 1 : 0);
        out.put("img", d == null ? "" : str(d.get("img")));
        out.put("text", d == null ? "" : str(d.get("text")));
        return out;
    }

    private Object draw(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        if (todaysDraw(shopId) != null) {
            throw Refusal.fail("今天已参与竞价");
        }
        String text = req.need("text").trim();
        if (text.isEmpty()) {
            throw Refusal.fail("请输入活动描述");
        }
        List<String> pics = MarketCalls.pictures(req.get("picUriList"), "ad");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopId", shopId);
        row.put("day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        row.put("text", text);
        row.put("img", pics.isEmpty() ? "" : pics.get(0));
        Store.insert(AD_DRAWS, row);
        return Map.<String, Object>of("isWin", 0);
    }

    // ---- leaseback orders (c09): the caller's orders of idle share's leaseback goods ----

    /** 1 to pay, 3 paid (to receive), 6 received (to evaluate), 8 cancelled, 9 evaluated; a return applied for lists under 0. */
    private static int leasebackState(Map<String, Object> o) {
        if (o.get("orderState") != null) {
            return (int) num(o.get("orderState"));
        }
        Map<String, Object> pay = Store.get(PayCalls.ORDERS, str(o.get("id")));
        return pay != null && Boolean.TRUE.equals(pay.get("paid")) ? 3 : 1;
    }

    private static Map<String, Object> leasebackOrder(Request req) throws Refusal {
        Map<String, Object> o = Store.get(IdleShareCalls.ORDERS, req.need("orderId"));
        if (o == null || !"leaseback".equals(o.get("kind")) || !req.userId().equals(o.get("userId"))) {
            throw Refusal.fail("订单不存在");
        }
        return o;
    }

    /**
     * orderState 1 / 3 as they stand, 0 the ones with a return, anything else the finished ones;
     * the history: 0 all finished ones (6, 8, 9), else those in that state.
     */
    private Object leasebackOrders(Request req, boolean history) throws Refusal {
        int want = req.getInt("orderState", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : Store.find(IdleShareCalls.ORDERS, o -> "leaseback".equals(o.get("kind")) && req.userId().equals(o.get("userId")))) {
            int state = leasebackState(o);
            boolean returned = o.get("returns") != null;
            boolean in = history ? (want == 0 ? state >= 6 : state == want)
                    : want == 0 ? returned : want == 1 || want == 3 ? state == want && !returned : state >= 6;
            if (!in) {
                continue;
            }
            Map<String, Object> g = Store.referenceOne("idleLeasebackGoods", "goodsId", str(o.get("goodsId")));
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("orderId", o.get("id"));
            one.put("retOrderCode", o.get("id"));
            one.put("goodsId", str(o.get("goodsId")));
            one.put("goodsName", g == null ? "" : str(g.get("goodsName")));
            one.put("picUri", g == null ? "" : str(g.get("picUri1")));
            one.put("asPrice", g == null ? 0 : num(g.get("asPrice")));
            one.put("orderSum", (int) num(o.get("orderSum")));
            one.put("sum", num(o.get("money")));
            one.put("priceA", num(o.get("money")));
            one.put("priceB", num(o.get("money")));
            one.put("orderState", state);
            one.put("retDepState", returned ? 1 : 0);
            rows.add(one);
        }
        return MarketCalls.page(req, "ordersList", rows);
    }

    private Object leasebackDetail(Request req) throws Refusal {
        Map<String, Object> o = leasebackOrder(req);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("retOrderCode", o.get("id"));
        out.put("orderState", leasebackState(o));
        out.put("shopName", "邻里回租");
        out.put("tel", "");
        out.put("place", "");
        out.put("time", (long) num(o.get("createTime")));
        return out;
    }

    private Object leasebackStep(Request req, int from, int to) throws Refusal {
        Map<String, Object> o = leasebackOrder(req);
        if (leasebackState(o) != from) {
            throw Refusal.fail(from == 1 ? "订单已支付，不能取消" : "订单未支付");
        }
        Store.update(IdleShareCalls.ORDERS, str(o.get("id")), Map.<String, Object>of("orderState", to));
        return null;
    }

    /** The evaluation of a received order (6), kept with the leaseback goods' evaluations; it becomes 9. */
    private Object leasebackComment(Request req) throws Refusal {
        Map<String, Object> o = leasebackOrder(req);
        if (leasebackState(o) != 6) {
            throw Refusal.fail("该订单不能评价");
        }
        int star = req.getInt("starLevel", 0);
        if (star < 1 || star > 5) {
            throw Refusal.fail("请为商品打分");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("goodsId", str(o.get("goodsId")));
        r.put("orderId", str(o.get("id")));
        r.put("userId", req.userId());
        r.put("starLevel", star);
        r.put("content", req.need("content"));
        r.put("anonym", req.getInt("anonym", 0));
        r.put("picUriList", new ArrayList<>());
        r.put("createTime", String.valueOf(System.currentTimeMillis()));
        Store.insert(IdleShareCalls.REMARKS, r);
        Store.update(IdleShareCalls.ORDERS, str(o.get("id")), Map.<String, Object>of("orderState", 9));
        return null;
    }

    /** What the return form shows: the goods and the caller's contact details. */
    private Object returnsInfo(Request req) throws Refusal {
        Map<String, Object> o = leasebackOrder(req);
        Map<String, Object> g = Store.referenceOne("idleLeasebackGoods", "goodsId", str(o.get("goodsId")));
        Map<String, Object> u = req.user();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goodsId", str(o.get("goodsId")));
        out.put("goodsName", g == null ? "" : str(g.get("goodsName")));
        out.put("picuri", g == null ? "" : str(g.get("picUri1")));
        out.put("money", num(o.get("money")));
        out.put("orderSum", (int) num(o.get("orderSum")));
        out.put("userName", str(u.get("nickName")));
        out.put("tel", str(u.get("telephone")));
        out.put("place", "");
        out.put("placeId", str(o.get("deliverAddressId")));
        return out;
    }

    /** A return of a received (or paid) order, with its reason. */
    private Object applyReturns(Request req) throws Refusal {
        Map<String, Object> o = leasebackOrder(req);
        if (leasebackState(o) < 3 || leasebackState(o) == 8) {
            throw Refusal.fail("订单未支付");
        }
        if (o.get("returns") != null) {
            throw Refusal.fail("已申请退货");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("serviceType", req.getInt("serviceType", 1));
        r.put("reasonId", req.need("reasonId"));
        r.put("content", req.get("content"));
        Store.update(IdleShareCalls.ORDERS, str(o.get("id")), Map.<String, Object>of("returns", r));
        return null;
    }

    // ---- live application, publicity numbers, pushes, order messages, deletion requests ----

    /** applyState 0: not applied, 1: applied (waiting for the platform), 2: approved. */
    private Object liveApply(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> v = Store.findOne(VIDEO, "shopId", shopId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("applyState", v == null ? 0 : (int) num(v.get("applyState")));
        out.put("liveBackgroundImg", "");
        return out;
    }

    private Object applyLive(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> v = Store.findOne(VIDEO, "shopId", shopId);
        if (v != null && num(v.get("applyState")) > 0) {
            throw Refusal.fail("已提交申请");
        }
        if (v == null) {
            Store.insert(VIDEO, new LinkedHashMap<>(Map.<String, Object>of("shopId", shopId, "applyState", 1, "equipmentSwitch", 0)));
        } else {
            Store.update(VIDEO, str(v.get("id")), Map.<String, Object>of("applyState", 1));
        }
        return null;
    }

    private Object views(Request req, String kind) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        List<Map<String, Object>> seen = Store.find(VIEWS, r -> shopId.equals(r.get("shopId")) && kind.equals(r.get("kind")));
        long access = seen.stream().filter(r -> Boolean.TRUE.equals(r.get("visit"))).count();
        long shown = seen.size() - access;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("displaySum", shown);
        out.put("accessSum", access);
        // the screens add the % sign
        out.put("conversionRate", String.valueOf(shown == 0 ? 0 : Math.round(access * 100.0 / shown)));
        return out;
    }

    /** A neighbour (not the shop's owner) was shown the shop's Wi-Fi red bag, or visited its list (visit). */
    static void seen(String shopId, String userId, boolean visit) {
        Map<String, Object> shop = MarketCalls.shop(shopId);
        if (shop != null && !userId.equals(str(shop.get("userId")))) {
            Store.insert(VIEWS, Map.of("shopId", shopId, "kind", "wifi", "userId", userId, "visit", visit));
        }
    }

    /** A message with an offer to one of the shop's customers. */
    private Object pushToCustomer(Request req) throws Refusal {
        String buyerId = req.need("buyerId");
        if (shopOrders(req, buyerId).isEmpty()) {
            throw Refusal.fail("只能推送给本店顾客");
        }
        String content = req.need("content").trim();
        if (content.isEmpty()) {
            throw Refusal.fail("请输入推送内容");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopId", MarketCalls.idOf(MarketCalls.myShop(req)));
        row.put("userId", buyerId);
        row.put("content", content);
        row.put("createTime", System.currentTimeMillis());
        Store.insert(PUSHES, row);
        return null;
    }

    /** The shop's newest orders as messages: paid ones wait to be dealt with. */
    private Object orderMessages(Request req) throws Refusal {
        Map<String, Object> shop = MarketCalls.myShop(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        int open = 0;
        for (Map<String, Object> o : shopOrders(req, null)) {
            int state = orderState(o);
            if (state == 1) {
                continue;
            }
            open += state == 2 ? 1 : 0;
            Map<String, Object> u = Store.get(LoginCalls.USERS, str(o.get("userId")));
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("orderText", (u == null ? "" : str(u.get("nickName"))) + " 下单 ¥" + num(o.get("orderPrice")));
            one.put("isDeal", state == 2 ? 0 : 1);
            one.put("orderType", 1);
            rows.add(one);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isSetBase", str(shop.get("shopName")).isEmpty() ? 0 : 1);
        out.put("msgNum", open);
        out.put("orderList", rows);
        return out;
    }

    /** A request to remove an evaluation; the platform decides, so it stays applied (1). */
    private Object deleteApply(Request req) throws Refusal {
        String shopId = MarketCalls.idOf(MarketCalls.myShop(req));
        Map<String, Object> r = Store.get(MarketCalls.COMMENTS, req.need("showId"));
        if (r == null || !shopId.equals(str(r.get("shopId")))) {
            throw Refusal.fail("评价不存在");
        }
        Store.update(MarketCalls.COMMENTS, str(r.get("id")), Map.<String, Object>of("deleteApply", req.get("reasonType")));
        return Map.<String, Object>of("applyState", 1, "reason", "");
    }

    /** A picture sent as base64 (image, imagetype) is kept with its bytes; answers its path. */
    private Object uploadImage(Request req) throws Refusal {
        String image = req.need("image");
        String type = req.get("imagetype").isEmpty() ? "jpg" : req.get("imagetype").toLowerCase();
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("userId", req.userId());
        file.put("type", type);
        file.put("size", image.length() * 3 / 4);
        String id = (String) Store.insert("uploads", file).get("id");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("realUrl", Store.keep("upload/" + id + "." + type, image));
        return out;
    }
}
