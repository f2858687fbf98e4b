// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The neighbourhood market (d01–d13): shop certification (applyShop makes the caller's shop in
 * "shops"), goods categories and goods a shop owner adds ("goodsCategories", "shopGoods"), the
 * market tab's shop and goods lists, search, the store page (goods, coupons, evaluations, stars),
 * goods orders ("goodsOrders", left unpaid: paying is billing's part, through a pay order), the
 * card package (coupons that shops publish in "coupons", drawn into "cardBag") and store
 * evaluations ("shopComments").
 */
public class MarketCalls implements Area {
    public static final String SHOPS = CommunityServiceCalls.SHOPS;
    public static final String PROJECTS = CommunityServiceCalls.SHOP_PROJECTS;
    public static final String COUPONS = "coupons";
    public static final String CARD_BAG = "cardBag";
    public static final String CATEGORIES = "goodsCategories";
    public static final String GOODS = "shopGoods";
    /** {userId, shopId, shopName, goodsList [{goodsId, goodsName, goodsNum, prePrice}], orderPrice, shopOrderCode (the pay order id), payState 0}. */
    public static final String ORDERS = "goodsOrders";
    public static final String COMMENTS = "shopComments";
    public static final String STARS = "shopStars";
    public static final String APPLIES = "shopApplies";
    /**
     * VIP cards: reference data (no screen publishes one) {id, vipCarName, shopTypeId, coverPic,
     * prePrice, marketPrice, recommend, itemIntro, vipCardDesc, noticeData (usage notes),
     * validMonth (months valid once paid)}, offered by the shops of its shop type: one use of the
     * card at such a shop; bought ones {userId, vipCardId, payOrderId, valid}.
     */
    public static final String VIP_CARDS = "vipCards";
    public static final String VIP_ORDERS = "vipOrders";
    static final int PAGE = 20;
    /** releaseState of goods: 0 on sale, 1 off sale. */
    static final int ON_SALE = 0;
    static final int OFF_SALE = 1;

    @Override
    public void register(Calls c) {
        // shop certification (d13)
        c.user("d13_01_02_Area/applyShop", this::applyShop);
        c.user("d13_01_02_Area/getApplyInfo", this::applyInfo);
        // market tab, search (d01)
        c.user("d01_01_04_Area/getDownstairsShops", this::downstairsShops);
        c.user("d01_01_07_Area/getSpecialGoods", this::specialGoods);
        c.user("d01_01_07_Area/getSpecialGoodsDetail", this::specialGoodsDetail);
        c.user("d01_01_06_Area/getVIPList", req -> vipRows(req, offeredVips()));
        c.user("d01_02_03_Area/getHotWords", this::hotWords);
        c.user("d01_03_04_Area/searchShop", this::search);
        // goods management (d11)
        c.user("d11_01_03_Area/getCategoryListNum", this::categoryList);
        c.user("d11_01_03_Area/addCategory", this::addCategory);
        c.user("d11_01_03_Area/editCategory", this::editCategory);
        c.user("d11_01_03_Area/delCategory", this::delCategory);
        c.user("d11_01_03_Area/getCategoryDel", this::categoryDel);
        c.user("d11_01_03_Area/delGoods", this::clearGoods);
        c.user("d11_01_03_Area/recoverGoods", this::recoverGoods);
        c.user("d11_04_03_Area/getCategory", this::categories);
        c.user("d11_03_02_Area/inputbarCode", this::barCode);
        c.user("d11_03_02_Area/setGoodsInfo", this::addGoods);
        c.user("d11_03_02_Area/updateGoodsInfo", this::updateGoods);
        c.user("d11_03_02_Area/getGoodsInfo", this::goodsInfo);
        c.user("d11_02_03_Area/getGoosList", req -> goodsPage(req, ""));
        c.user("d11_02_02_Area/searchGoosList", req -> goodsPage(req, req.get("searcehInfo")));
        c.user("d11_02_03_Area/getGoosListDel", this::deletedGoods);
        c.user("d11_02_05_Area/batchGoods", this::batchGoods);
        c.user("d11_02_05_Area/moveGoods", this::moveGoods);
        // store page (d04)
        c.user("d04_01_02_Area/getShopBaseInfo", this::shopBaseInfo);
        c.user("d04_01_04_Area/getProductExhibit", this::shopGoods);
        c.user("d04_01_04_Area/getShopExhibit", this::shopExhibit);
        c.user("d04_01_04_Area/getShopComment", this::shopComments);
        c.user("d04_01_05_Area/getShopCoupons", this::shopCoupons);
        c.user("d04_05_02_Area/getProductDetail", this::goodsDetail);
        c.user("d04_04_02_Area/getServiceDetail", this::serviceDetail);
        c.user("d04_01_01_Area/operateStar", this::star);
        c.user("d04_01_07_Area/getCommentsLable", this::commentLabels);
        c.user("d04_01_07_Area/submitComment", this::submitComment);
        c.user("d04_01_07_Area/putRemarksUseful", this::useful);
        // orders (d04_03)
        c.user("d04_03_04_Area/getDiscountAmount", this::discount);
        c.user("d04_03_06_Area/putProductOrder", this::putOrder);
        c.user("d04_03_06_Area/putSpecialGoodsOrder", this::putOrder);
        // card package (d03)
        c.user("d03_09_02_Area/drawCoupon", this::drawCoupon);
        c.user("d03_09_02_Area/getCurrentCouponDetail", this::couponDetail);
        c.user("d03_01_02_Area/getNearDiscount", this::nearDiscount);
        c.user("d03_01_04_Area/getNearCoupon", this::nearCouponCount);
        c.user("d03_04_02_Area/getNearCoupon", req -> couponRows(req, openCoupons(req)));
        c.user("d03_04_02_Area/getOddCoupon", this::myCoupons);
        c.user("d03_08_02_Area/getAbateCoupon", this::lostCoupons);
        c.user("d03_02_02_Area/getShopCategory", req -> dict("SHOPTYPE"));
        c.user("d03_02_03_Area/getAbateShop", this::couponShops);
        c.user("d03_05_01_Area/getMyWallet", this::myWallet);
        c.user("d03_05_01_Area/getCode", this::cardCode);
        // VIP cards: the cards shops offer (reference data "vipCards") and those bought ("vipOrders")
        c.user("d03_01_03_Area/getNearSuperVIP", req -> {
            List<Map<String, Object>> offered = offeredVips();
            return Map.of("num", offered.size(), "cardList", vipRows(req, offered));
        });
        c.user("d03_03_02_Area/getOddSuperVIP", req -> Map.of("nearList", vipRows(req, offeredVips()), "oddList", vipRows(req, myVips(req, true))));
        c.user("d03_07_02_Area/getAbateVIP", req -> page(req, "cardList", vipRows(req, myVips(req, false))));
        c.user("d01_05_03_Area/getVIPDetail", this::vipDetail);
        c.user("d01_05_03_Area/buyVIP", this::buyVip);
        c.user("d03_01_01_Area/getVipNoteUrl", this::vipNotePages);
        c.user("d03_05_01_Area/getCanUseItem", this::vipCanUse);
        c.user("d03_10_02_Area/getVIPItems", this::vipItems);
        c.user("d03_10_03_Area/getUseVIPRecord", this::vipUses);
        c.user("d03_12_02_Area/getCanUseShop", this::vipShops);
        // promotion (d12): the shop's Wi-Fi red packets, which the nearby screens (e12) read
        c.user("d12_05_04_Area/getAdPrice", req -> Map.of("tel", "", "kinds", Store.reference("adPrices")));
        c.user("d12_07_02_Area/setWifiRedBag", this::setWifiRedBag);
        c.user("d12_07_02_Area/getWifiRedBag", this::wifiRedBags);
        c.user("d12_07_02_Area/delWifiRedBag", this::delWifiRedBag);
        c.user("d12_07_02_Area/getWifiRecord", req -> new ArrayList<>());
    }

    // ---- helpers ----------------------------------------------------------------------------

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double money(Request req, String key, boolean needed) throws Refusal {
        String v = needed ? req.need(key) : req.get(key);
        if (v.isEmpty()) {
            return 0;
        }
        try {
            double d = Double.parseDouble(v);
            if (d < 0) {
                throw Refusal.fail("价格不能为负数");
            }
            return d;
        } catch (NumberFormatException e) {
            throw Refusal.fail("价格格式不正确");
        }
    }

    /** A shop by its shopId (shops other parts publish carry one) or its record id. */
    static Map<String, Object> shop(String shopId) {
        if (shopId.isEmpty()) {
            return null;
        }
        Map<String, Object> s = Store.findOne(SHOPS, "shopId", shopId);
        return s == null ? Store.get(SHOPS, shopId) : s;
    }

    static String idOf(Map<String, Object> shop) {
        String id = str(shop.get("shopId"));
        return id.isEmpty() ? str(shop.get("id")) : id;
    }

    /** The caller's own shop; refused unless shopId (when given) is it. */
    static Map<String, Object> myShop(Request req) throws Refusal {
        String mine = str(req.user().get("shopId"));
        String asked = req.get("shopId");
        Map<String, Object> shop = shop(mine);
        if (shop == null) {
            throw Refusal.fail("请先认证店铺");
        }
        if (!asked.isEmpty() && !asked.equals(mine)) {
            throw Refusal.fail("只能管理自己的店铺");
        }
        return shop;
    }

    static Map<String, Object> page(Request req, String listKey, List<Map<String, Object>> rows) throws Refusal {
        int page = Math.max(1, req.getInt("page", 1));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", rows.size());
        out.put("pageSize", PAGE);
        out.put(listKey, new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE))));
        return out;
    }

    static List<Map<String, Object>> dict(String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : Store.reference("dataDict")) {
            if (code.equals(d.get("ddCode"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", d.get("id"));
                item.put("ddValue", d.get("ddValue"));
                out.add(item);
            }
        }
        return out;
    }

    /** Pictures sent as a JSON array of {image: base64, imagetype} (each kept under a new path), or paths kept as they are. */
    static List<String> pictures(String json, String prefix) {
        List<String> out = new ArrayList<>();
        if (json.isEmpty()) {
            return out;
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonArray()) {
                for (JsonElement one : e.getAsJsonArray()) {
                    if (one.isJsonPrimitive()) {
                        out.add(one.getAsString());
                    } else {
                        JsonObject o = one.getAsJsonObject();
                        String path = prefix + "_" + Store.newId() + "." + str(o.has("imagetype") ? o.get("imagetype").getAsString() : "png").toLowerCase();
                        out.add(o.has("image") ? Store.keep(path, o.get("image").getAsString()) : path);
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: no pictures
        }
        return out;
    }

    /** propJson as sent (a JSON array of {name, value}, or a list's toString). */
    static List<Map<String, Object>> props(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonArray()) {
                for (JsonElement one : e.getAsJsonArray()) {
                    if (one.isJsonObject()) {
                        JsonObject o = one.getAsJsonObject();
                        Map<String, Object> p = new LinkedHashMap<>();
                        p.put("name", o.has("name") ? o.get("name").getAsString() : "");
                        p.put("value", o.has("value") ? o.get("value").getAsString() : "");
                        out.add(p);
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // no properties
        }
        return out;
    }

    // ---- shop certification (d13) -------------------------------------------------------------

    /** The caller applies for a shop; the shop is made at once and becomes the caller's. */
    private Object applyShop(Request req) throws Refusal {
        String tel = req.need("applyTel");
        if (!tel.matches("1\\d{10}")) {
            throw Refusal.fail("手机号格式不正确");
        }
        Map<String, Object> user = req.user();
        String shopId = str(user.get("shopId"));
        if (shop(shopId) == null) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("shopName", req.get("shopName").isEmpty() ? user.get("nickName") + "的小店" : req.get("shopName"));
            s.put("tel", tel);
            s.put("userId", req.userId());
            s.put("estateId", str(user.get("estateId")));
            s.put("coverPic", "");
            s.put("haveGoods", 0);
            s.put("shopTypeId", "st1");
            s.put("deliverMinMoney", 0.0);
            s.put("shopNotice", "");
            Map<String, Object> made = Store.insert(SHOPS, s);
            shopId = str(made.get("id"));
            Store.update(SHOPS, shopId, Map.of("shopId", shopId));
        }
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("userId", req.userId());
        apply.put("shopId", shopId);
        apply.put("applyTel", tel);
        apply.put("applyType", req.get("applyType"));
        apply.put("picUriList", pictures(req.get("picUriList"), "apply"));
        apply.put("applyCode", Store.randomHex(4));
        apply.put("time", System.currentTimeMillis());
        Map<String, Object> a = Store.insert(APPLIES, apply);
        Store.update(LoginCalls.USERS, req.userId(), Map.of("shopId", shopId, "applyCode", apply.get("applyCode")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("applyId", a.get("id"));
        out.put("applyCode", apply.get("applyCode"));
        out.put("isPass", 1);
        out.put("planDay", 0);
        out.put("planTime", "");
        return out;
    }

    private Object applyInfo(Request req) throws Refusal {
        Map<String, Object> a = Store.get(APPLIES, req.need("applyId"));
        if (a == null || !req.userId().equals(a.get("userId"))) {
            throw Refusal.fail("申请不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shopId", a.get("shopId"));
        out.put("applyTel", a.get("applyTel"));
        out.put("picUriList", a.get("picUriList"));
        out.put("errorText", "");
        out.put("errorId", "");
        return out;
    }

    // ---- market tab and search (d01) ----------------------------------------------------------

    private Map<String, Object> shopRow(Map<String, Object> s, Request req) {
        String me = req.userId();
        String shopId = idOf(s);
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("shopId", shopId);
        one.put("shopName", s.get("shopName"));
        one.put("coverPic", str(s.get("coverPic")));
        one.put("tel", str(s.get("tel")));
        one.put("shopTypeId", str(s.get("shopTypeId")));
        one.put("shopType", ShopCalls.typeName(str(s.get("shopTypeId"))));
        one.put("shopUserId", str(s.get("userId")));
        one.put("deliverMinMoney", num(s.get("deliverMinMoney")));
        one.put("distance", CommunityServiceCalls.distance(s, req));
        one.put("starLevel", starLevel(shopId));
        one.put("haveGoods", onSale(shopId).isEmpty() ? 0 : 1);
        one.put("isStar", Store.find(STARS, r -> shopId.equals(r.get("shopId")) && me.equals(r.get("userId"))).isEmpty() ? 0 : 1);
        List<Map<String, Object>> coupons = Store.find(COUPONS, r -> shopId.equals(str(r.get("shopId"))));
        one.put("couponNum", coupons.size());
        Map<String, Object> info = coupons.isEmpty() ? new LinkedHashMap<>() : couponOf(coupons.get(0));
        info.put("couponNum", coupons.size());
        one.put("couponInfo", info);
        return one;
    }

    private static Map<String, Object> couponOf(Map<String, Object> c) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("couponId", str(c.get("id")));
        info.put("couponType", (int) num(c.get("couponType")));
        info.put("amount", num(c.get("amount")));
        info.put("useMinMoney", num(c.get("useMinMoney")));
        return info;
    }

    private Object downstairsShops(Request req) throws Refusal {
        String type = req.get("shopTypeId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : Store.list(SHOPS)) {
            if (type.isEmpty() || "0".equals(type) || type.equals(str(s.get("shopTypeId")))) {
                rows.add(shopRow(s, req));
            }
        }
        return page(req, "shopList", rows);
    }

    static List<Map<String, Object>> onSale(String shopId) {
        return Store.find(GOODS, g -> shopId.equals(g.get("shopId")) && !Boolean.TRUE.equals(g.get("deleted"))
                && ((Number) g.get("releaseState")).intValue() == ON_SALE);
    }

    private static List<Map<String, Object>> allOnSale() {
        return Store.find(GOODS, g -> !Boolean.TRUE.equals(g.get("deleted")) && ((Number) g.get("releaseState")).intValue() == ON_SALE);
    }

    @SuppressWarnings("unchecked")
    private static String firstPic(Map<String, Object> g) {
        List<String> pics = (List<String>) g.get("pics");
        return pics == null || pics.isEmpty() ? "" : pics.get(0);
    }

    /** Goods on sale whose price is below the market price. */
    private Object specialGoods(Request req) throws Refusal {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : allOnSale()) {
            if (num(g.get("prePrice")) < num(g.get("marketPrice"))) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("goodsId", g.get("id"));
                one.put("goodsName", g.get("goodsName"));
                one.put("picUri", firstPic(g));
                one.put("prePrice", num(g.get("prePrice")));
                one.put("marketPrice", num(g.get("marketPrice")));
                rows.add(one);
            }
        }
        return page(req, "goodsList", rows);
    }

    @SuppressWarnings("unchecked")
    private Object specialGoodsDetail(Request req) throws Refusal {
        Map<String, Object> g = shownGoods(req.need("goodsId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goodsName", g.get("goodsName"));
        out.put("prePrice", num(g.get("prePrice")));
        out.put("marketPrice", num(g.get("marketPrice")));
        out.put("extProp", str(g.get("extProp")));
        out.put("buyerNum", ((Number) g.get("soldNum")).intValue());
        out.put("picList", g.get("pics"));
        out.put("propJsonList", g.get("propJson"));
        out.put("shopId", g.get("shopId"));
        return out;
    }

    /** The names of goods and shops there are, most sold first. */
    private Object hotWords(Request req) {
        List<Map<String, Object>> goods = allOnSale();
        goods.sort(Comparator.comparing((Map<String, Object> g) -> ((Number) g.get("soldNum")).intValue()).reversed());
        List<String> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (out.size() < 10 && !out.contains(str(g.get("goodsName")))) {
                out.add(str(g.get("goodsName")));
            }
        }
        return out;
    }

    /**
     * searchContent matched in goods names, service names and shop names, of the shops that
     * filterCon keeps; useType 1 nearest first, sortRule 1 goods and services cheapest first,
     * useType 3 shops of lowest 起送 first.
     */
    private Object search(Request req) throws Refusal {
        String text = req.get("searchContent");
        String filter = req.get("filterCon");
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : allOnSale()) {
            if (str(g.get("goodsName")).contains(text) && kept(shop(str(g.get("shopId"))), filter)) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("goodsId", g.get("id"));
                one.put("shopId", g.get("shopId"));
                one.put("goodsName", g.get("goodsName"));
                one.put("picUri", firstPic(g));
                one.put("prePrice", num(g.get("prePrice")));
                one.put("marketPrice", num(g.get("marketPrice")));
                one.put("buyNum", ((Number) g.get("soldNum")).intValue());
                one.put("distance", CommunityServiceCalls.distance(shop(str(g.get("shopId"))), req));
                goods.add(one);
            }
        }
        List<Map<String, Object>> serves = new ArrayList<>();
        for (Map<String, Object> p : Store.find(PROJECTS, p -> str(p.get("serviceName")).contains(text) && kept(shop(str(p.get("shopId"))), filter))) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("serviceId", p.get("id"));
            one.put("shopId", p.get("shopId"));
            one.put("serviceName", p.get("serviceName"));
            one.put("coverPic", str(p.get("coverPic")));
            one.put("prePrice", num(p.get("prePrice")));
            one.put("marketPrice", num(p.get("marketPrice")));
            one.put("distance", CommunityServiceCalls.distance(shop(str(p.get("shopId"))), req));
            serves.add(one);
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> s : Store.find(SHOPS, s -> str(s.get("shopName")).contains(text) && kept(s, filter))) {
            Map<String, Object> row = shopRow(s, req);
            row.put("haveGoods", str(row.get("haveGoods"))); // text, as the search's shop rows read it
            shops.add(row);
        }
        if ("1".equals(req.get("useType"))) {
            for (List<Map<String, Object>> rows : List.of(goods, serves, shops)) {
                rows.sort(Comparator.comparingDouble(r -> num(r.get("distance"))));
            }
        }
        if ("1".equals(req.get("sortRule"))) {
            goods.sort(Comparator.comparingDouble(r -> num(r.get("prePrice"))));
            serves.sort(Comparator.comparingDouble(r -> num(r.get("prePrice"))));
        }
        if ("3".equals(req.get("useType"))) {
            shops.sort(Comparator.comparingDouble(r -> num(r.get("deliverMinMoney"))));
        }
        int page = Math.max(1, req.getInt("page", 1));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageSize", PAGE);
        out.put("totalCount", Math.max(goods.size(), Math.max(serves.size(), shops.size())));
        out.put("goodsList", slice(goods, page));
        out.put("serveList", slice(serves, page));
        out.put("shopList", slice(shops, page));
        return out;
    }

    /** filterCon 1 零元起送: shops with 起送 0; 2 进店领券: shops with a coupon; 3 品牌商家: none, as no screen marks a shop as a brand. */
    private static boolean kept(Map<String, Object> shop, String filter) {
        switch (String.valueOf(filter)) {
            case "1":
                return num(shop.get("deliverMinMoney")) == 0;
            case "2":
                return !Store.find(COUPONS, c -> idOf(shop).equals(str(c.get("shopId")))).isEmpty();
            case "3":
                return false;
            default:
                return true;
        }
    }

    private static List<Map<String, Object>> slice(List<Map<String, Object>> rows, int page) {
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE)));
    }

    // ---- goods management (d11) --------------------------------------------------------------

    private static List<Map<String, Object>> categoriesOf(String shopId) {
        return Store.find(CATEGORIES, r -> shopId.equals(r.get("shopId")));
    }

    private static List<Map<String, Object>> goodsOf(String shopId, String categoryId, boolean deleted) {
        return Store.find(GOODS, g -> shopId.equals(g.get("shopId")) && deleted == Boolean.TRUE.equals(g.get("deleted"))
                && (categoryId.isEmpty() || categoryId.equals(g.get("categoryId"))));
    }

    private Object categoryList(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> cat : categoriesOf(shopId)) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("categoryId", cat.get("id"));
            one.put("categoryName", cat.get("categoryName"));
            one.put("goodsCount", String.valueOf(goodsOf(shopId, str(cat.get("id")), false).size()));
            list.add(one);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("categoryList", list);
        return out;
    }

    private Object categories(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> cat : categoriesOf(shopId)) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("categoryId", cat.get("id"));
            one.put("categoryName", cat.get("categoryName"));
            list.add(one);
        }
        return list;
    }

    private static String categoryName(Request req) throws Refusal {
        String name = req.need("categoryName");
        if (name.length() > 10) {
            throw Refusal.fail("分类名称不能超过10个字");
        }
        return name;
    }

    private Object addCategory(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        String name = categoryName(req);
        if (categoriesOf(shopId).stream().anyMatch(r -> name.equals(r.get("categoryName")))) {
            throw Refusal.fail("分类已存在");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopId", shopId);
        row.put("categoryName", name);
        return Map.of("categoryId", Store.insert(CATEGORIES, row).get("id"));
    }

    private static Map<String, Object> myCategory(Request req, String shopId) throws Refusal {
        Map<String, Object> cat = Store.get(CATEGORIES, req.need("categoryId"));
        if (cat == null || !shopId.equals(cat.get("shopId"))) {
            throw Refusal.fail("分类不存在");
        }
        return cat;
    }

    private Object editCategory(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        Map<String, Object> cat = myCategory(req, shopId);
        Store.update(CATEGORIES, str(cat.get("id")), Map.of("categoryName", categoryName(req)));
        return null;
    }

    /** The deleted goods, shown as one more category. */
    private Object categoryDel(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("categoryId", "");
        out.put("categoryName", "已删除商品");
        out.put("goodsCount", goodsOf(shopId, "", true).size());
        return out;
    }

    /** A category is deleted with its goods (they go to the deleted list). */
    private Object delCategory(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        Map<String, Object> cat = myCategory(req, shopId);
        for (Map<String, Object> g : goodsOf(shopId, str(cat.get("id")), false)) {
            Store.update(GOODS, str(g.get("id")), Map.of("deleted", true));
        }
        Store.delete(CATEGORIES, str(cat.get("id")));
        return null;
    }

    /** Goods by bar code: only codes of goods that were added with one are known. */
    @SuppressWarnings("unchecked")
    private Object barCode(Request req) throws Refusal {
        String code = req.need("barCode");
        for (Map<String, Object> g : Store.find(GOODS, g -> code.equals(g.get("barCode")))) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("barCode", code);
            out.put("goodsName", g.get("goodsName"));
            out.put("refPrice", num(g.get("prePrice")));
            out.put("propJson", g.get("propJson"));
            out.put("picUriList", g.get("pics"));
            out.put("picSum", ((List<String>) g.get("pics")).size());
            return out;
        }
        throw Refusal.fail("未找到该条码对应的商品，请手动添加");
    }

    private Map<String, Object> goodsFields(Request req, String shopId, Map<String, Object> row) throws Refusal {
        String name = req.need("goodsName");
        String categoryId = req.need("categoryId");
        Map<String, Object> cat = Store.get(CATEGORIES, categoryId);
        if (cat == null || !shopId.equals(cat.get("shopId"))) {
            throw Refusal.fail("请选择商品分类");
        }
        double pre = money(req, "prePrice", true);
        double market = money(req, "marketPrice", false);
        row.put("shopId", shopId);
        row.put("categoryId", categoryId);
        row.put("goodsName", name);
        row.put("prePrice", pre);
        row.put("marketPrice", market == 0 ? pre : market);
        row.put("extProp", req.get("extProp"));
        row.put("propJson", props(req.get("propJson")));
        if (!req.get("barCode").isEmpty()) {
            row.put("barCode", req.get("barCode"));
        }
        return row;
    }

    private Object addGoods(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        Map<String, Object> row = goodsFields(req, shopId, new LinkedHashMap<>());
        row.put("pics", pictures(req.get("goodPiclist"), "goods"));
        row.put("releaseState", ON_SALE);
        row.put("deleted", false);
        row.put("soldNum", 0);
        Map<String, Object> g = Store.insert(GOODS, row);
        Store.update(SHOPS, str(shop(shopId).get("id")), Map.of("haveGoods", 1));
        return Map.of("goodId", g.get("id"));
    }

    private Map<String, Object> myGoods(Request req, String shopId, String key) throws Refusal {
        Map<String, Object> g = Store.get(GOODS, req.need(key));
        if (g == null || !shopId.equals(g.get("shopId"))) {
            throw Refusal.fail("商品不存在");
        }
        return g;
    }

    private Object updateGoods(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        Map<String, Object> g = myGoods(req, shopId, "goodId");
        Map<String, Object> changes = goodsFields(req, shopId, new LinkedHashMap<>());
        if (!req.get("goodPiclist").isEmpty()) {
            changes.put("pics", pictures(req.get("goodPiclist"), "goods"));
        }
        Store.update(GOODS, str(g.get("id")), changes);
        return null;
    }

    private Object goodsInfo(Request req) throws Refusal {
        Map<String, Object> g = Store.get(GOODS, req.need("goodId"));
        if (g == null || Boolean.TRUE.equals(g.get("deleted"))) {
            throw Refusal.fail("商品不存在");
        }
        Map<String, Object> cat = Store.get(CATEGORIES, str(g.get("categoryId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goodsName", g.get("goodsName"));
        out.put("prePrice", num(g.get("prePrice")));
        out.put("marketPrice", num(g.get("marketPrice")));
        out.put("categoryId", g.get("categoryId"));
        out.put("category", cat == null ? "" : cat.get("categoryName"));
        out.put("extProp", str(g.get("extProp")));
        out.put("propJson", g.get("propJson"));
        out.put("goodPiclist", g.get("pics"));
        return out;
    }

    private static Map<String, Object> manageRow(Map<String, Object> g) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("goodId", g.get("id"));
        one.put("goodName", g.get("goodsName"));
        one.put("prePrice", num(g.get("prePrice")));
        one.put("marketPrice", num(g.get("marketPrice")));
        one.put("releaseState", g.get("releaseState"));
        return one;
    }

    /** The shop's goods of a category in one release state, optionally matching a name. */
    private Object goodsPage(Request req, String text) throws Refusal {
        String shopId = idOf(myShop(req));
        String categoryId = req.get("categoryId");
        int state = req.getInt("releaseState", ON_SALE);
        List<Map<String, Object>> all = goodsOf(shopId, categoryId, false);
        List<Map<String, Object>> rows = new ArrayList<>();
        int up = 0;
        for (Map<String, Object> g : all) {
            int s = ((Number) g.get("releaseState")).intValue();
            up += s == ON_SALE ? 1 : 0;
            if (s == state && str(g.get("goodsName")).contains(text)) {
                rows.add(manageRow(g));
            }
        }
        Map<String, Object> out = page(req, "goodsList", rows);
        out.put("goodsUpNum", up);
        out.put("goodsDownNum", all.size() - up);
        return out;
    }

    private Object deletedGoods(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : goodsOf(shopId, "", true)) {
            rows.add(manageRow(g));
        }
        return page(req, "goodsList", rows);
    }

    private List<Map<String, Object>> pickedGoods(Request req, String shopId) throws Refusal {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : req.need("goodsIds").split(",")) {
            Map<String, Object> g = Store.get(GOODS, id.trim());
            if (g == null || !shopId.equals(g.get("shopId"))) {
                throw Refusal.fail("商品不存在");
            }
            out.add(g);
        }
        return out;
    }

    /** operationType 0 puts on sale, 1 takes off sale, 2 deletes. */
    private Object batchGoods(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        int op = req.getInt("operationType", -1);
        if (op < 0 || op > 2) {
            throw Refusal.fail("操作类型不正确");
        }
        for (Map<String, Object> g : pickedGoods(req, shopId)) {
            Store.update(GOODS, str(g.get("id")), op == 2 ? Map.of("deleted", true) : Map.of("releaseState", op == 0 ? ON_SALE : OFF_SALE));
        }
        return null;
    }

    /** Moves goods to another of the shop's categories (newCategoryId, or a new one named categoryName). */
    private Object moveGoods(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        String target = req.get("newCategoryId");
        if (target.isEmpty()) {
            target = str(((Map<?, ?>) addCategory(req)).get("categoryId"));
        } else if (Store.get(CATEGORIES, target) == null || !shopId.equals(Store.get(CATEGORIES, target).get("shopId"))) {
            throw Refusal.fail("分类不存在");
        }
        int noPrice = 0;
        for (Map<String, Object> g : pickedGoods(req, shopId)) {
            Store.update(GOODS, str(g.get("id")), Map.of("categoryId", target));
            noPrice += num(g.get("prePrice")) <= 0 ? 1 : 0;
        }
        return Map.of("noPrePriceNum", noPrice);
    }

    private Object recoverGoods(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        String categoryId = req.get("categoryId");
        for (Map<String, Object> g : pickedGoods(req, shopId)) {
            Map<String, Object> changes = new LinkedHashMap<>();
            changes.put("deleted", false);
            changes.put("releaseState", OFF_SALE);
            if (!categoryId.isEmpty()) {
                changes.put("categoryId", categoryId);
            }
            Store.update(GOODS, str(g.get("id")), changes);
        }
        return null;
    }

    /** Removes deleted goods for good. */
    private Object clearGoods(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        for (Map<String, Object> g : pickedGoods(req, shopId)) {
            if (Boolean.TRUE.equals(g.get("deleted"))) {
                Store.delete(GOODS, str(g.get("id")));
            }
        }
        return null;
    }

    // ---- store page (d04) ---------------------------------------------------------------------

    private static Map<String, Object> needShop(Request req) throws Refusal {
        Map<String, Object> s = shop(req.need("shopId"));
        if (s == null) {
            throw Refusal.fail("店铺不存在");
        }
        return s;
    }

    private static int starLevel(String shopId) {
        List<Map<String, Object>> rows = Store.find(COMMENTS, r -> shopId.equals(r.get("shopId")));
        if (rows.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Map<String, Object> r : rows) {
            sum += num(r.get("starLevel"));
        }
        return (int) Math.round(sum / rows.size());
    }

    private Object shopBaseInfo(Request req) throws Refusal {
        Map<String, Object> s = needShop(req);
        String shopId = idOf(s);
        String me = req.userId();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shopName", s.get("shopName"));
        out.put("coverPic", str(s.get("coverPic")));
        out.put("userId", str(s.get("userId")));
        out.put("userName", "");
        out.put("claimTel", str(s.get("tel")));
        out.put("shopNotice", str(s.get("shopNotice")));
        out.put("starLevel", starLevel(shopId));
        out.put("deliverMinMoney", num(s.get("deliverMinMoney")));
        out.put("isManage", me.equals(s.get("userId")) ? 1 : 0);
        out.put("isClaimShop", 1);
        out.put("isStar", Store.find(STARS, r -> shopId.equals(r.get("shopId")) && me.equals(r.get("userId"))).isEmpty() ? 0 : 1);
        out.put("isLive", 0);
        out.put("isVoice", 0);
        out.put("equipmentSwitch", 0);
        out.put("wavSwitch", 0);
        List<Map<String, Object>> coupons = Store.find(COUPONS, r -> shopId.equals(str(r.get("shopId"))));
        out.put("couponNum", coupons.size());
        out.put("couponInfo", coupons.isEmpty() ? new LinkedHashMap<>() : couponOf(coupons.get(0)));
        return out;
    }

    /** The shop's categories and its goods on sale. */
    private Object shopGoods(Request req) throws Refusal {
        String shopId = idOf(needShop(req));
        List<Map<String, Object>> cats = new ArrayList<>();
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> cat : categoriesOf(shopId)) {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : onSale(shopId)) {
                if (str(cat.get("id")).equals(g.get("categoryId"))) {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("goodsId", g.get("id"));
                    one.put("goodsCategoryId", g.get("categoryId"));
                    one.put("goodsName", g.get("goodsName"));
                    one.put("goodsPicUri", firstPic(g));
                    one.put("prePrice", num(g.get("prePrice")));
                    one.put("marketPrice", num(g.get("marketPrice")));
                    one.put("vendNum", ((Number) g.get("soldNum")).intValue());
                    goods.add(one);
                }
            }
            if (!goods.isEmpty()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("categoryId", cat.get("id"));
                c.put("categoryName", cat.get("categoryName"));
                cats.add(c);
                products.addAll(goods);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goodsCategoryList", cats);
        out.put("productList", products);
        return out;
    }

    private Object shopExhibit(Request req) throws Refusal {
        Map<String, Object> s = needShop(req);
        String shopId = idOf(s);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("place", str(s.get("place")));
        info.put("tel", str(s.get("tel")));
        info.put("openTime", str(s.get("openTime")));
        info.put("closeTime", str(s.get("closeTime")));
        info.put("shopNotice", str(s.get("shopNotice")));
        info.put("lat", num(s.get("lat")));
        info.put("lon", num(s.get("lon")));
        List<Map<String, Object>> services = new ArrayList<>();
        for (Map<String, Object> p : Store.find(PROJECTS, p -> shopId.equals(str(p.get("shopId"))))) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("serviceId", p.get("id"));
            one.put("serviceName", p.get("serviceName"));
            one.put("coverPic", str(p.get("coverPic")));
            one.put("prePrice", num(p.get("prePrice")));
            one.put("marketPrice", num(p.get("marketPrice")));
            services.add(one);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("picUri", s.get("picList") == null ? new ArrayList<String>() : s.get("picList"));
        out.put("shopContent", str(s.get("content")));
        out.put("shopInfo", info);
        out.put("serviceList", services);
        return out;
    }

    /** Evaluations of the shop, newest first, with the labels they carry and their counts. */
    @SuppressWarnings("unchecked")
    private Object shopComments(Request req) throws Refusal {
        String shopId = idOf(needShop(req));
        String me = req.userId();
        List<Map<String, Object>> rows = Store.find(COMMENTS, r -> shopId.equals(r.get("shopId")));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> (Long) r.get("createTime")).reversed());
        Map<String, Integer> labels = new LinkedHashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            for (String l : str(r.get("labels")).split(",")) {
                if (!l.trim().isEmpty()) {
                    labels.merge(l.trim(), 1, Integer::sum);
                }
            }
            Map<String, Object> user = Store.get(LoginCalls.USERS, str(r.get("userId")));
            boolean anonym = ((Number) r.get("anonym")).intValue() == 1;
            List<String> ok = (List<String>) r.get("okUsers");
            List<String> ng = (List<String>) r.get("ngUsers");
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("commentId", r.get("id"));
            one.put("userId", r.get("userId"));
            one.put("nickName", anonym || user == null ? "匿名用户" : str(user.get("nickName")));
            one.put("avatarUri", anonym || user == null ? "" : str(user.get("avatarUri")));
            one.put("anonym", anonym ? 1 : 0);
            one.put("starLevel", r.get("starLevel"));
            one.put("content", r.get("content"));
            one.put("createTime", r.get("createTime"));
            one.put("rank", 1);
            one.put("building", anonym || user == null ? "" : NeighborhoodHomeCalls.floor(user));
            one.put("isNeighbour", user != null && str(user.get("estateId")).equals(str(req.user().get("estateId"))) ? 1 : 0);
            one.put("okSum", ok.size());
            one.put("ngSum", ng.size());
            one.put("isClick", ok.contains(me) ? 1 : ng.contains(me) ? 2 : 0);
            one.put("repContent", "");
            one.put("picUriList", new ArrayList<String>());
            list.add(one);
        }
        List<Map<String, Object>> shopLabels = new ArrayList<>();
        for (Map.Entry<String, Integer> e : labels.entrySet()) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("lableId", String.valueOf(shopLabels.size() + 1));
            l.put("lableText", e.getKey());
            l.put("lableSum", e.getValue());
            shopLabels.add(l);
        }
        Map<String, Object> out = page(req, "commentList", list);
        out.put("shopLabels", shopLabels);
        return out;
    }

    /** The labels given to this shop so far; an evaluation may add its own. */
    private Object commentLabels(Request req) {
        String shopId = req.get("shopId");
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r : Store.find(COMMENTS, r -> shopId.equals(r.get("shopId")))) {
            for (String l : str(r.get("labels")).split(",")) {
                if (!l.trim().isEmpty() && !out.contains(l.trim())) {
                    out.add(l.trim());
                }
            }
        }
        return out;
    }

    /** One evaluation per user and shop; the owner can't evaluate their own shop. */
    private Object submitComment(Request req) throws Refusal {
        Map<String, Object> s = needShop(req);
        String shopId = idOf(s);
        String me = req.userId();
        if (me.equals(s.get("userId"))) {
            throw Refusal.fail("不能评价自己的店铺");
        }
        int star = req.getInt("starLevel", 0);
        if (star < 1 || star > 5) {
            throw Refusal.fail("请为店铺打分");
        }
        String content = req.need("content");
        if (!Store.find(COMMENTS, r -> shopId.equals(r.get("shopId")) && me.equals(r.get("userId"))).isEmpty()) {
            throw Refusal.fail("您已评价过该店铺");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopId", shopId);
        row.put("userId", me);
        row.put("starLevel", star);
        row.put("content", content);
        row.put("labels", req.get("labels"));
        row.put("anonym", req.getInt("anonym", 0) == 1 ? 1 : 0);
        row.put("createTime", System.currentTimeMillis());
        row.put("okUsers", new ArrayList<String>());
        row.put("ngUsers", new ArrayList<String>());
        return Map.of("commentId", Store.insert(COMMENTS, row).get("id"));
    }

    /** isUserful 0 marks an evaluation useful, 1 not useful; once per user. */
    @SuppressWarnings("unchecked")
    private Object useful(Request req) throws Refusal {
        Map<String, Object> r = Store.get(COMMENTS, req.need("commentId"));
        if (r == null) {
            throw Refusal.fail("评价不存在");
        }
        String me = req.userId();
        List<String> ok = new ArrayList<>((List<String>) r.get("okUsers"));
        List<String> ng = new ArrayList<>((List<String>) r.get("ngUsers"));
        if (ok.contains(me) || ng.contains(me)) {
            throw Refusal.fail("您已评价过");
        }
        (req.getInt("isUserful", 0) == 0 ? ok : ng).add(me);
        Store.update(COMMENTS, str(r.get("id")), Map.of("okUsers", ok, "ngUsers", ng));
        return null;
    }

    /** Stars (follows) the shop, or takes the star back. */
    private Object star(Request req) throws Refusal {
        String shopId = idOf(needShop(req));
        String me = req.userId();
        List<Map<String, Object>> mine = Store.find(STARS, r -> shopId.equals(r.get("shopId")) && me.equals(r.get("userId")));
        if (mine.isEmpty()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shopId", shopId);
            row.put("userId", me);
            Store.insert(STARS, row);
        } else {
            Store.delete(STARS, str(mine.get(0).get("id")));
        }
        return Map.of("isStar", mine.isEmpty() ? 1 : 0);
    }

    private static Map<String, Object> liveGoods(String goodsId) throws Refusal {
        Map<String, Object> g = Store.get(GOODS, goodsId);
        if (g == null || Boolean.TRUE.equals(g.get("deleted")) || ((Number) g.get("releaseState")).intValue() != ON_SALE) {
            throw Refusal.fail("商品已下架");
        }
        return g;
    }

    /** For the detail screens, which show goods gone (1005) as an empty page. */
    private static Map<String, Object> shownGoods(String goodsId) throws Refusal {
        try {
            return liveGoods(goodsId);
        } catch (Refusal r) {
            throw new Refusal(1005, r.getMessage());
        }
    }

    private Object goodsDetail(Request req) throws Refusal {
        Map<String, Object> g = shownGoods(req.need("goodsId"));
        Map<String, Object> s = shop(str(g.get("shopId")));
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("goodName", g.get("goodsName"));
        goods.put("goodsPic", g.get("pics"));
        goods.put("prePrice", num(g.get("prePrice")));
        goods.put("marketPrice", num(g.get("marketPrice")));
        goods.put("goodSoldNum", ((Number) g.get("soldNum")).intValue());
        goods.put("specMap", g.get("propJson"));
        goods.put("extProp", str(g.get("extProp")));
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("shopName", s == null ? "" : s.get("shopName"));
        shop.put("shopPic", s == null ? "" : str(s.get("coverPic")));
        shop.put("addressName", s == null ? "" : str(s.get("place")));
        shop.put("isLive", 0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goodsInfoList", goods);
        out.put("shopInfoList", shop);
        return out;
    }

    private Object serviceDetail(Request req) throws Refusal {
        Map<String, Object> p = Store.get(PROJECTS, req.need("serviceId"));
        if (p == null) {
            throw Refusal.fail("项目不存在");
        }
        Map<String, Object> s = shop(str(p.get("shopId")));
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("shopName", s == null ? "" : s.get("shopName"));
        shop.put("shopPic", s == null ? "" : str(s.get("coverPic")));
        shop.put("addressName", s == null ? "" : str(s.get("place")));
        shop.put("shopUserId", s == null ? "" : str(s.get("userId")));
        shop.put("haveGoods", s == null || onSale(idOf(s)).isEmpty() ? 0 : 1);
        shop.put("isLive", 0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("serviceName", p.get("serviceName"));
        out.put("servicePic", str(p.get("coverPic")));
        out.put("prePrice", num(p.get("prePrice")));
        out.put("marketPrice", num(p.get("marketPrice")));
        out.put("serviceNotice", str(p.get("serviceNotice")));
        out.put("contentUrl", "");
        out.put("shopInfoList", shop);
        return out;
    }

    // ---- orders (d04_03) ----------------------------------------------------------------------

    /** The discount a drawn, usable coupon of this shop gives on actualAmount, as a bare number (both order screens parse it as one). */
    private Object discount(Request req) throws Refusal {
        return couponOff(req, req.get("cardBagCouponId"), req.need("shopId"), money(req, "actualAmount", true));
    }

    /**
     * goodsList: JSON [{goodsId, goodsNum}] (or goodsId + goodsNum for one special goods). Prices
     * are the shop's own; orderPrice must match. The order waits for payment.
     */
    private Object putOrder(Request req) throws Refusal {
        List<String[]> items = new ArrayList<>();
        if (!req.get("goodsList").isEmpty()) {
            try {
                JsonArray arr = JsonParser.parseString(req.get("goodsList")).getAsJsonArray();
                for (JsonElement e : arr) {
                    JsonObject o = e.getAsJsonObject();
                    items.add(new String[]{o.get("goodsId").getAsString(), o.get("goodsNum").getAsString()});
                }
            } catch (RuntimeException e) {
                throw Refusal.fail("商品信息有误");
            }
        } else {
            items.add(new String[]{req.need("goodsId"), req.need("goodsNum")});
        }
        if (items.isEmpty()) {
            throw Refusal.fail("请选择商品");
        }
        String shopId = "";
        double total = 0;
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String[] it : items) {
            Map<String, Object> g = liveGoods(it[0]);
            int n;
            try {
                n = Integer.parseInt(it[1]);
            } catch (NumberFormatException e) {
                n = 0;
            }
            if (n <= 0) {
                throw Refusal.fail("商品数量不正确");
            }
            if (!shopId.isEmpty() && !shopId.equals(g.get("shopId"))) {
                throw Refusal.fail("一次只能购买一个店铺的商品");
            }
            shopId = str(g.get("shopId"));
            total += n * num(g.get("prePrice"));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("goodsId", g.get("id"));
            line.put("goodsName", g.get("goodsName"));
            line.put("goodsPic", firstPic(g));
            line.put("goodsNum", n);
            line.put("prePrice", num(g.get("prePrice")));
            lines.add(line);
        }
        Map<String, Object> shop = shop(shopId);
        if (req.userId().equals(shop == null ? "" : shop.get("userId"))) {
            throw Refusal.fail("不能购买自己店铺的商品");
        }
        String cardId = req.get("cardBagCouponId");
        double off = couponOff(req, cardId, shopId, total);
        double pay = Math.round((total - off) * 100) / 100.0;
        if (!req.get("orderPrice").isEmpty() && Math.abs(money(req, "orderPrice", false) - pay) > 0.005) {
            throw Refusal.fail("订单金额有变化，请重新提交");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", req.userId());
        row.put("shopId", shopId);
        row.put("shopName", shop == null ? "" : shop.get("shopName"));
        row.put("goodsList", lines);
        row.put("totalSum", total);
        row.put("cheapSum", off);
        row.put("orderPrice", pay);
        row.put("cardBagCouponId", cardId);
        row.put("deliverAddressId", req.get("deliverAddressId"));
        row.put("leaMessage", req.get("leaMessage"));
        row.put("payState", 0);
        row.put("createTime", System.currentTimeMillis());
        // the pay screen (p01) is opened with shopOrderCode as its order id
        row.put("shopOrderCode", PayCalls.newOrder(req.userId(), String.valueOf(pay), "店铺订单"));
        Store.insert(ORDERS, row);
        if (!cardId.isEmpty()) {
            Store.update(CARD_BAG, cardId, Map.of("cardState", 1, "usedTime", System.currentTimeMillis())); // spent on this order
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shopOrderCode", row.get("shopOrderCode"));
        out.put("orderPrice", pay);
        return out;
    }

    /**
     * What the caller's drawn, unused coupon of the shop (cardId, "" for none) takes off total; refused if it can't be used.
     * A discount coupon (couponType 1) takes the rest of its rate off (amount 8 = 8折, 80% paid), the others their amount.
     */
    static double couponOff(Request req, String cardId, String shopId, double total) throws Refusal {
        if (cardId.isEmpty()) {
            return 0;
        }
        Map<String, Object> card = Store.get(CARD_BAG, cardId);
        Map<String, Object> c = card == null ? null : Store.get(COUPONS, str(card.get("couponId")));
        if (c == null || !req.userId().equals(card.get("userId")) || !usable(card)
                || !shopId.equals(str(c.get("shopId"))) || total < num(c.get("useMinMoney"))) {
            throw Refusal.fail("优惠券不可用");
        }
        return (int) num(c.get("couponType")) == 1 ? Math.round(total * (10 - num(c.get("amount"))) * 10) / 100.0
                : Math.min(total, num(c.get("amount")));
    }

    // ---- card package (d03) -------------------------------------------------------------------

    /** Coupons published by shops that the caller has not drawn yet. */
    private static List<Map<String, Object>> openCoupons(Request req) {
        String me = req.userId();
        return Store.find(COUPONS, c -> daysLeft(c) > 0 && !Boolean.TRUE.equals(c.get("deleted"))
                && Store.find(CARD_BAG, b -> me.equals(b.get("userId")) && str(c.get("id")).equals(b.get("couponId"))).isEmpty());
    }

    /** Days left to draw the coupon (the shop part's takeLastDate, in ms), at least 0. */
    static int daysLeft(Map<String, Object> c) {
        if (c.get("takeLastDate") == null) {
            return (int) num(c.get("validDay"));
        }
        return (int) Math.max(0, Math.ceil((num(c.get("takeLastDate")) - System.currentTimeMillis()) / 86400000.0));
    }

    private static Map<String, Object> couponRow(Request req, Map<String, Object> c) {
        Map<String, Object> s = shop(str(c.get("shopId")));
        Map<String, Object> one = couponOf(c);
        one.put("shopId", str(c.get("shopId")));
        one.put("shopName", s == null ? "" : s.get("shopName"));
        one.put("coverPic", s == null ? "" : str(s.get("coverPic")));
        one.put("remainDay", daysLeft(c));
        one.put("distance", s == null ? 0 : CommunityServiceCalls.distance(s, req));
        return one;
    }

    private static List<Map<String, Object>> couponRows(Request req, List<Map<String, Object>> coupons) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : coupons) {
            out.add(couponRow(req, c));
        }
        return out;
    }

    private Object nearDiscount(Request req) {
        List<Map<String, Object>> out = couponRows(req, openCoupons(req));
        return out.size() > 4 ? new ArrayList<>(out.subList(0, 4)) : out;
    }

    private Object nearCouponCount(Request req) {
        List<Map<String, Object>> rows = couponRows(req, openCoupons(req));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("num", rows.size());
        out.put("couponList", rows.size() > 4 ? new ArrayList<>(rows.subList(0, 4)) : rows);
        return out;
    }

    /** A drawn coupon not spent (cardState 0) and not past its lastTime. */
    static boolean usable(Map<String, Object> card) {
        return ((Number) card.get("cardState")).intValue() == 0 && num(card.get("lastTime")) >= System.currentTimeMillis();
    }

    private static List<Map<String, Object>> myCards(Request req, Predicate<Map<String, Object>> test) {
        String me = req.userId();
        return Store.find(CARD_BAG, b -> me.equals(b.get("userId")) && test.test(b));
    }

    /**
     * The caller's drawn coupons still usable (unspent and unexpired), by the published coupon's id, which
     * the detail screen sends back (couponDetail finds the caller's drawn one by it).
     */
    private Object myCoupons(Request req) throws Refusal {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : myCards(req, MarketCalls::usable)) {
            Map<String, Object> c = Store.get(COUPONS, str(b.get("couponId")));
            if (c != null) {
                rows.add(couponRow(req, c));
            }
        }
        return page(req, "couponList", rows);
    }

    /** Drawn coupons used (extinctType 0, at their usedTime) or unused past their lastTime (1, expired then), as LoseVaucherAdapter reads them. */
    private Object lostCoupons(Request req) throws Refusal {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : myCards(req, b -> !usable(b))) {
            Map<String, Object> c = Store.get(COUPONS, str(b.get("couponId")));
            if (c != null) {
                Map<String, Object> one = couponRow(req, c);
                boolean used = ((Number) b.get("cardState")).intValue() != 0;
                one.put("extinctType", used ? 0 : 1);
                one.put("extinctTime", str(b.get(used ? "usedTime" : "lastTime")));
                rows.add(one);
            }
        }
        return page(req, "couponList", rows);
    }

    private Object drawCoupon(Request req) throws Refusal {
        Map<String, Object> c = Store.get(COUPONS, req.need("couponId"));
        if (c == null) {
            throw Refusal.fail("优惠券不存在");
        }
        String me = req.userId();
        Map<String, Object> s = shop(str(c.get("shopId")));
        if (s != null && me.equals(s.get("userId"))) {
            throw Refusal.fail("不能领取自己店铺的优惠券");
        }
        if (!myCards(req, b -> str(c.get("id")).equals(b.get("couponId"))).isEmpty()) {
            throw Refusal.fail("您已领取过该优惠券");
        }
        if (daysLeft(c) <= 0) {
            throw Refusal.fail("优惠券已过领取时间");
        }
        int total = (int) num(c.get("couponSum"));
        if (total > 0 && Store.find(CARD_BAG, b -> str(c.get("id")).equals(b.get("couponId"))).size() >= total) {
            throw Refusal.fail("优惠券已领完");
        }
        long now = System.currentTimeMillis();
        int days = Math.max(1, daysLeft(c));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", me);
        row.put("couponId", str(c.get("id")));
        row.put("cardState", 0);
        row.put("createTime", now);
        row.put("lastTime", now + days * 86400000L);
        Map<String, Object> b = Store.insert(CARD_BAG, row);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("cardBagCouponId", b.get("id"));
        out.put("createTime", str(row.get("createTime")));
        out.put("lastTime", str(row.get("lastTime")));
        return out;
    }

    /** couponId: a published coupon; cardBagCouponId: a drawn one. */
    private Object couponDetail(Request req) throws Refusal {
        Map<String, Object> card = req.get("cardBagCouponId").isEmpty() ? null : Store.get(CARD_BAG, req.get("cardBagCouponId"));
        Map<String, Object> c = Store.get(COUPONS, card != null ? str(card.get("couponId")) : req.need("couponId"));
        if (c == null) {
            throw Refusal.fail("优惠券不存在");
        }
        if (card == null) {
            List<Map<String, Object>> mine = myCards(req, b -> str(c.get("id")).equals(b.get("couponId")));
            card = mine.isEmpty() ? null : mine.get(0);
        }
        Map<String, Object> s = shop(str(c.get("shopId")));
        Map<String, Object> out = couponRow(req, c);
        out.put("remarks", str(c.get("remarks")));
        out.put("place", s == null ? "" : str(s.get("place")));
        out.put("useMinMoney", str(c.get("useMinMoney")));
        out.put("validDay", daysLeft(c));
        out.put("noDay", "还可领取" + daysLeft(c) + "天");
        out.put("haveGoods", s == null || onSale(idOf(s)).isEmpty() ? 0 : 1);
        out.put("outNum", Store.find(CARD_BAG, b -> str(c.get("id")).equals(b.get("couponId"))).size());
        out.put("cardBagCouponId", card == null ? "" : card.get("id"));
        // As the detail screens read it: 0 not drawn, 1 drawn and usable, 2 used, 3 expired.
        out.put("cardState", card == null ? 0 : usable(card) ? 1 : ((Number) card.get("cardState")).intValue() == 0 ? 3 : 2);
        out.put("createTime", card == null ? "" : str(card.get("createTime")));
        out.put("lastTime", card == null ? "" : str(card.get("lastTime")));
        return out;
    }

    /** Shops of a category that publish coupons, with their first coupon. */
    private Object couponShops(Request req) throws Refusal {
        String category = req.get("categoryId");
        String me = req.userId();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : Store.list(SHOPS)) {
            if (!category.isEmpty() && !category.equals(str(s.get("shopTypeId")))) {
                continue;
            }
            String shopId = idOf(s);
            List<Map<String, Object>> coupons = Store.find(COUPONS, c -> shopId.equals(str(c.get("shopId"))));
            if (coupons.isEmpty()) {
                continue;
            }
            Map<String, Object> c = coupons.get(0);
            List<Map<String, Object>> mine = myCards(req, b -> str(c.get("id")).equals(b.get("couponId")));
            Map<String, Object> one = couponOf(c);
            one.put("shopId", shopId);
            one.put("shopName", s.get("shopName"));
            one.put("coverPic", str(s.get("coverPic")));
            one.put("distance", CommunityServiceCalls.distance(s, req));
            one.put("haveGoods", onSale(shopId).isEmpty() ? 0 : 1);
            one.put("isHave", mine.isEmpty() ? 0 : 1);
            one.put("cardBagCouponId", mine.isEmpty() ? "" : mine.get(0).get("id"));
            one.put("drawNum", Store.find(CARD_BAG, b -> str(c.get("id")).equals(b.get("couponId"))).size());
            rows.add(one);
        }
        return page(req, "shopList", rows);
    }

    /** What the caller can spend: the pay wallet's balance. */
    private Object myWallet(Request req) {
        return Map.of("canUseMoney", num(PayCalls.wallet(req.userId()).get("balance")));
    }

    /** The shop's coupons as the store page shows them, with whether the caller drew each. */
    private Object shopCoupons(Request req) throws Refusal {
        String shopId = idOf(needShop(req));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.find(COUPONS, c -> shopId.equals(str(c.get("shopId"))))) {
            List<Map<String, Object>> mine = myCards(req, b -> str(c.get("id")).equals(b.get("couponId")));
            Map<String, Object> one = couponOf(c);
            one.put("isLose", 0);
            one.put("delFlag", 0);
            one.put("isCanDraw", mine.isEmpty() ? 0 : 1); // as StoreCouponsAdapter reads it: 0 the user can still draw it
            one.put("isDraw", mine.isEmpty() ? 1 : 0);
            // as the order screens read it: 0 usable (drawn, unused, the amount reaches its minimum), 1 not
            one.put("isCanUse", !mine.isEmpty() && usable(mine.get(0))
                    && num(req.get("actualAmount")) >= num(c.get("useMinMoney")) ? 0 : 1);
            one.put("cardBagCouponId", mine.isEmpty() ? "" : mine.get(0).get("id"));
            out.add(one);
        }
        return out;
    }

    /** A code the shop scans to accept the caller's drawn coupon or bought VIP card (someId). */
    private Object cardCode(Request req) throws Refusal {
        String id = req.get("someId");
        for (String key : new String[]{"cardBagCouponId", "vipCardOrderId"}) {
            id = id.isEmpty() ? req.get(key) : id;
        }
        if (id.isEmpty()) {
            throw Refusal.fail("缺少参数 someId");
        }
        Map<String, Object> card = Store.get(CARD_BAG, id);
        card = card == null ? Store.get(VIP_ORDERS, id) : card;
        if (card == null || !req.userId().equals(card.get("userId")) || !vipHad(card)) {
            throw Refusal.fail("卡券不存在");
        }
        return Map.of("planarCode", vipCode(id));
    }

    /** The VIP card of the reference data with this id, or null. */
    static Map<String, Object> vipCard(Object id) {
        return Store.referenceOne(VIP_CARDS, "id", str(id));
    }

    /** Whether the shop offers the VIP card: the shops of the card's shop type do. */
    static boolean offers(Map<String, Object> shop, Map<String, Object> card) {
        return shop != null && str(card.get("shopTypeId")).equals(str(shop.get("shopTypeId")));
    }

    /** The VIP cards of the reference data that some shop offers. */
    private static List<Map<String, Object>> offeredVips() {
        List<Map<String, Object>> shops = Store.list(SHOPS);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> card : Store.reference(VIP_CARDS)) {
            if (shops.stream().anyMatch(s -> offers(s, card))) {
                out.add(card);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> myVips(Request req, boolean valid) {
        String me = req.userId();
        return Store.find(VIP_ORDERS, o -> me.equals(o.get("userId")) && vipHad(o) && valid == !Boolean.FALSE.equals(o.get("valid")));
    }

    /** A VIP card bought here is had once its pay order is paid (billing's part); other rows are had. */
    static boolean vipHad(Map<String, Object> vipOrder) {
        Map<String, Object> pay = vipOrder.get("payOrderId") == null ? null : Store.get(PayCalls.ORDERS, str(vipOrder.get("payOrderId")));
        return vipOrder.get("payOrderId") == null || pay != null && Boolean.TRUE.equals(pay.get("paid"));
    }

    /**
     * Buying a card: an unpaid pay order for the card's price (orderPrice must match it) that the
     * pay screen pays; the card is had once that is paid. A card already had is not sold again.
     */
    private Object buyVip(Request req) throws Refusal {
        Map<String, Object> card = vipCard(req.need("vipCardId"));
        if (card == null) {
            throw Refusal.fail("会员卡不存在");
        }
        String cardId = str(card.get("id"));
        if (myVips(req, true).stream().anyMatch(o -> cardId.equals(str(o.get("vipCardId"))))) {
            throw Refusal.fail("您已拥有该会员卡");
        }
        if (Math.abs(num(req.need("orderPrice")) - num(card.get("prePrice"))) > 0.001) {
            throw Refusal.fail("会员卡价格已变动，请刷新");
        }
        String payId = PayCalls.newOrder(req.userId(), String.format("%.2f", num(card.get("prePrice"))), "会员卡 " + str(card.get("vipCarName")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", payId);
        row.put("userId", req.userId());
        row.put("vipCardId", cardId);
        row.put("payOrderId", payId);
        Store.insert(VIP_ORDERS, row);
        return Map.of("orderId", payId);
    }

    /** The card's content and notice pages, as paths under the web address. */
    private Object vipNotePages(Request req) throws Refusal {
        Map<String, Object> card = vipCard(req.need("vipCardId"));
        if (card == null) {
            throw Refusal.fail("会员卡不存在");
        }
        return Map.of("contentUrl", "vipcard/" + str(card.get("id")) + "/content.html", "noticeUrl", "vipcard/" + str(card.get("id")) + "/notice.html");
    }

    /**
     * The code a paid VIP card order or a drawn coupon shows (d03_05_01 getCode, as a QR code and as text) and a shop
     * or customer scans or types on the digit keyboard: its record's id, digits unique among the stand-in's records.
     */
    static String vipCode(Object id) {
        return str(id);
    }

    /** The caller's own paid VIP card order (vipCardOrderId) whose code (planarCode) was scanned. */
    static Map<String, Object> scannedCard(Request req) throws Refusal {
        Map<String, Object> o = Store.get(VIP_ORDERS, req.need("vipCardOrderId"));
        if (o == null || !req.userId().equals(o.get("userId")) || !vipHad(o) || !vipCode(o.get("id")).equals(req.need("planarCode"))) {
            throw Refusal.fail("会员卡不存在");
        }
        return o;
    }

    private Object vipCanUse(Request req) throws Refusal {
        Map<String, Object> o = scannedCard(req);
        Map<String, Object> card = vipCard(o.get("vipCardId"));
        // the a11 list ticks an item while surplusNum < canUseNum: uses spent of the card's one use
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemId", str(card.get("id")));
        item.put("itemName", str(card.get("vipCarName")));
        item.put("surplusNum", Boolean.FALSE.equals(o.get("valid")) ? 1 : 0);
        item.put("canUseNum", 1);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isDefine", 0);
        out.put("vipName", str(card.get("vipCarName")));
        out.put("vipPic", str(card.get("coverPic")));
        out.put("itemList", List.of(item));
        return out;
    }

    private static List<Map<String, Object>> vipRows(Request req, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> card = r.containsKey("vipCardId") ? vipCard(r.get("vipCardId")) : r;
            if (card == null) {
                continue;
            }
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("vipCardId", card.get("id"));
            one.put("vipCardOrderId", r.containsKey("vipCardId") ? r.get("id") : "");
            one.put("vipCarName", card.get("vipCarName"));
            one.put("coverPic", str(card.get("coverPic")));
            one.put("prePrice", num(card.get("prePrice")));
            one.put("marketPrice", num(card.get("marketPrice")));
            one.put("recommend", str(card.get("recommend")));
            one.put("itemIntro", str(card.get("itemIntro")));
            one.put("contentUrl", "vipcard/" + str(card.get("id")) + "/content.html");
            one.put("noticeUrl", "vipcard/" + str(card.get("id")) + "/notice.html");
            one.put("distance", Store.list(SHOPS).stream().filter(s -> offers(s, card)).mapToInt(s -> CommunityServiceCalls.distance(s, req)).min().orElse(0));
            out.add(one);
        }
        return out;
    }

    /** The caller's paid card behind vipCardOrderId, with its published card ("card"). */
    private static Map<String, Object> myVip(Request req) throws Refusal {
        Map<String, Object> order = Store.get(VIP_ORDERS, req.need("vipCardOrderId"));
        Map<String, Object> card = order == null || !req.userId().equals(order.get("userId")) || !vipHad(order)
                ? null : vipCard(order.get("vipCardId"));
        if (card == null || !req.get("vipCardId").isEmpty() && !req.get("vipCardId").equals(str(card.get("id")))) {
            throw Refusal.fail("会员卡不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>(order);
        out.put("card", card);
        return out;
    }

    /** The card's one use: canUseNum 1, surplusNum what is left of it. */
    private static Map<String, Object> vipUse(Map<String, Object> card, boolean unused) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemId", str(card.get("id")));
        item.put("itemName", str(card.get("vipCarName")));
        item.put("marketPrice", num(card.get("marketPrice")));
        item.put("canUseNum", 1);
        item.put("surplusNum", unused ? 1 : 0);
        item.put("cardState", unused ? 0 : 1);
        return item;
    }

    @SuppressWarnings("unchecked")
    private Object vipItems(Request req) throws Refusal {
        Map<String, Object> order = myVip(req);
        Map<String, Object> card = (Map<String, Object>) order.get("card");
        Map<String, Object> pay = Store.get(PayCalls.ORDERS, str(order.get("payOrderId")));
        String lastTime = "";
        if (pay != null && pay.get("paidTime") != null && num(card.get("validMonth")) > 0) {
            java.util.Calendar end = java.util.Calendar.getInstance();
            end.setTimeInMillis((long) num(pay.get("paidTime")));
            end.add(java.util.Calendar.MONTH, (int) num(card.get("validMonth")));
            lastTime = String.valueOf(end.getTimeInMillis());
        }
        return Map.of("lastTime", lastTime, "items", List.of(vipUse(card, !Boolean.FALSE.equals(order.get("valid")))));
    }

    /** The card's uses: the verify records (ShopCalls.VALIDATIONS) of its holder at a shop offering it since it was paid. */
    @SuppressWarnings("unchecked")
    private Object vipUses(Request req) throws Refusal {
        Map<String, Object> order = myVip(req);
        Map<String, Object> card = (Map<String, Object>) order.get("card");
        Map<String, Object> pay = Store.get(PayCalls.ORDERS, str(order.get("payOrderId")));
        long since = pay == null ? 0 : (long) num(pay.get("paidTime"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (Boolean.FALSE.equals(order.get("valid"))) {
            for (Map<String, Object> v : Store.find(ShopCalls.VALIDATIONS, v -> str(order.get("userId")).equals(v.get("userId"))
                    && offers(shop(str(v.get("shopId"))), card) && str(card.get("vipCarName")).equals(v.get("cardName"))
                    && num(v.get("createTime")) >= since)) {
                Map<String, Object> s = shop(str(v.get("shopId")));
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("coverPic", s == null ? "" : str(s.get("coverPic")));
                one.put("shopName", s == null ? "" : str(s.get("shopName")));
                one.put("createTime", str(v.get("createTime")));
                one.put("itemName", str(v.get("cardName")));
                one.put("userMark", "1次");
                out.add(one);
                break; // the card has one use
            }
        }
        return out;
    }

    /** The shops offering the card, under canUse while the card is unused and under noUse once it is spent. */
    @SuppressWarnings("unchecked")
    private Object vipShops(Request req) throws Refusal {
        Map<String, Object> order = myVip(req);
        Map<String, Object> card = (Map<String, Object>) order.get("card");
        boolean unused = !Boolean.FALSE.equals(order.get("valid"));
        List<Object> shops = new ArrayList<>();
        for (Map<String, Object> s : Store.find(SHOPS, x -> offers(x, card))) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("shopId", idOf(s));
            one.put("shopName", str(s.get("shopName")));
            one.put("coverPic", str(s.get("coverPic")));
            one.put("place", str(s.get("place")));
            one.put("haveGoods", onSale(idOf(s)).isEmpty() ? 0 : 1);
            one.put("canUseShopNum", unused ? 1 : 0);
            one.put("canUseItems", List.of(vipUse(card, unused)));
            shops.add(one);
        }
        return Map.of("canUse", unused ? shops : List.of(), "noUse", unused ? List.of() : shops);
    }

    /** A published card; one gone answers 1005, which its detail screens show as an empty page. */
    private Object vipDetail(Request req) throws Refusal {
        Map<String, Object> card = vipCard(req.need("vipCardId"));
        if (card == null) {
            throw new Refusal(1005, "会员卡不存在");
        }
        Map<String, Object> out = vipRows(req, List.of(card)).get(0);
        out.put("vipCardDesc", str(card.get("vipCardDesc")));
        out.put("validMonth", num(card.get("validMonth")) > 0 ? (int) num(card.get("validMonth")) + "个月" : "");
        out.put("noticeData", str(card.get("noticeData")));
        out.put("sellSum", Store.find(VIP_ORDERS, o -> str(card.get("id")).equals(o.get("vipCardId")) && vipHad(o)).size());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemId", str(card.get("id")));
        item.put("itemName", str(card.get("vipCarName")));
        item.put("itemRemarks", str(card.get("vipCardDesc")));
        item.put("marketPrice", (int) num(card.get("marketPrice")));
        item.put("protocolTotalSum", 1);
        List<Map<String, Object>> offering = Store.find(SHOPS, x -> offers(x, card));
        item.put("shopId", offering.isEmpty() ? "" : idOf(offering.get(0)));
        out.put("itemList", List.of(item));
        // the project list: the card's item at each shop that offers it
        List<Object> content = new ArrayList<>();
        for (Map<String, Object> s : offering) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("itemName", str(card.get("vipCarName")));
            one.put("txt", str(card.get("vipCardDesc")));
            one.put("pic1", str(card.get("coverPic")));
            one.put("pic2", "");
            one.put("shopIcon", str(s.get("coverPic")));
            one.put("shopId", idOf(s));
            one.put("shopName", str(s.get("shopName")));
            one.put("tel", str(s.get("tel")));
            one.put("address", str(s.get("place")));
            one.put("haveGoods", onSale(idOf(s)).isEmpty() ? 0 : 1);
            one.put("videoOpen", 0);
            content.add(one);
        }
        out.put("contentListData", content);
        return out;
    }

    // ---- promotion (d12) ----------------------------------------------------------------------

    private Object setWifiRedBag(Request req) throws Refusal {
        Map<String, Object> shop = myShop(req);
        double amount = money(req, "amount", true);
        if (amount <= 0) {
            throw Refusal.fail("请输入红包金额");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopId", idOf(shop));
        row.put("shopName", shop.get("shopName"));
        row.put("shopPicUrl", str(shop.get("coverPic")));
        row.put("place", str(shop.get("place")));
        row.put("amount", amount);
        row.put("useMinMoney", money(req, "useMinMoney", false));
        row.put("remarks", req.get("remarks"));
        return Map.of("wifiRedBagId", Store.insert(MineCalls.WIFI_RED_BAGS, row).get("id"));
    }

    private Object wifiRedBags(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : Store.find(MineCalls.WIFI_RED_BAGS, b -> shopId.equals(b.get("shopId")))) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("wifiRedBagId", b.get("id"));
            one.put("amount", (int) num(b.get("amount")));
            one.put("useMinMoney", (int) num(b.get("useMinMoney")));
            out.add(one);
        }
        return out;
    }

    private Object delWifiRedBag(Request req) throws Refusal {
        String shopId = idOf(myShop(req));
        Map<String, Object> b = Store.get(MineCalls.WIFI_RED_BAGS, req.need("wifiRedBagId"));
        if (b == null || !shopId.equals(b.get("shopId"))) {
            throw Refusal.fail("红包不存在");
        }
        Store.delete(MineCalls.WIFI_RED_BAGS, str(b.get("id")));
        return null;
    }
}
