// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Idle sharing (c01-c06, cc20): the goods users publish (table "idleGoods"), their comments and
 * replies ("idleComments"), borrow requests ("idleBorrows"), share orders and leaseback orders
 * (both billed through PayCalls, so they stay unpaid), wishes ("idleWishes") and the words
 * searched ("idleSearches"). The share catalogue, options, city icon sets and leaseback goods are
 * reference data.
 */
public class IdleShareCalls implements Area {
    public static final String GOODS = "idleGoods";
    public static final String COMMENTS = "idleComments";
    public static final String REMARKS = "idleRemarks";
    public static final String BORROWS = "idleBorrows";
    public static final String ORDERS = "idleOrders";
    public static final String WISHES = "idleWishes";
    public static final String SEARCHES = "idleSearches";
    private static final int PAGE = 10;

    @Override
    public void register(Calls c) {
        // cc20: the share tab of the new layout
        c.user("cc20_01_01_Area/getShareGoods", this::shareKinds);
        c.user("cc20_02_01_Area/getMoreShareGoods", this::moreShares);
        c.user("cc20_03_01_Area/getShareDetail", this::shareDetail);
        c.user("cc20_03_01_Area/myShareDetail", this::myShareDetail);
        c.user("cc20_03_02_Area/wantBorrow", this::wantBorrow);
        c.user("cc20_04_01_Area/getMyGoodsDetail", this::myGoodsDetail);
        c.user("cc20_04_01_Area/issueShareGoods", this::issueShareGoods);
        // c01: neighbour sharing
        c.user("cc01_06_04_Area/getOption", req -> options(req.getInt("type", 1)));
        c.user("cc01_06_04_Area/issueShare", this::issueShare);
        c.user("cc06_01_06_Area/getGoodsDetail", this::editInfo);
        c.user("cc06_01_06_Area/editSharingGoods", this::editGoods);
        c.user("cc01_01_04_Area/getPlatPool", this::platPool);
        c.user("cc01_01_06_Area/getNeighbourShare", this::neighbourShare);
        c.user("cc01_01_05_Area/getShareExample", this::shareExample);
        c.user("cc01_01_05_Area/getPoolGoodsByKinds", req -> goodsPage(req, null, false));
        c.user("cc01_02_02_Area/getCensus", this::census);
        c.user("cc01_02_03_Area/getShareRank", this::shareRank);
        c.user("cc01_03_03_Area/getShareList", this::userShares);
        c.user("cc01_09_03_Area/getPoolAllGoods", this::poolAllGoods);
        c.user("cc01_04_03_Area/getGoodsDetail", this::goodsDetail);
        c.user("cc01_04_07_Area/getGoodsMessage", this::comments);
        c.user("cc01_04_07_Area/setGoodsMsg", this::comment);
        c.user("cc01_04_07_Area/replyPoint", this::point);
        c.user("cc01_07_08_Area/getGoodsRemarks", req -> remarks(req, "goodsList"));
        c.user("cc01_07_08_Area/setCommentOperate", req -> operate(req, req.need("commentId"), req.get("type")));
        c.user("cc01_08_05_Area/submitOrder", this::submitOrder);
        c.user("c01_06_02_Area/getBriefOrder", this::briefOrder);
        // c02: city sharing
        c.user("cc02_01_01_Area/getIndexIconSet", this::iconSet);
        c.user("cc02_01_02_Area/getLikeLifeOne", req -> lifeSets());
        c.user("cc02_01_04_Area/getAssignAllGoods", req -> goodsPage(req, null, true));
        c.user("cc02_02_03_Area/getHotAllGoods", this::hotGoods);
        c.user("cc02_03_03_Area/getNewGoods", req -> goodsPage(req, null, false));
        c.user("cc02_04_02_Area/getLikeLifeTwo", this::lifeTwo);
        c.user("cc02_04_03_Area/getLikeLifeTwoGoods", req -> goodsPage(req, req.get("twoKindsId"), false));
        // c03: leaseback
        c.user("cc03_01_03_Area/retGoodsList", this::leasebackGoods);
        c.user("cc03_02_06_Area/retGoodsDetail", this::leasebackDetail);
        c.user("cc03_02_07_Area/getRetGoodsCommen", req -> remarks(req, "commentList"));
        c.user("cc03_02_07_Area/setCommentOperate", req -> operate(req, req.need("commetId"), req.get("oppType")));
        c.user("cc03_03_07_Area/retGoodsOrderCreate", this::leasebackOrder);
        // c04: search
        c.user("cc04_01_02_Area/getSearchKeywords", this::keywords);
        c.user("cc04_02_03_Area/searchGoods", this::search);
        // c05/c06: wishing well
        c.user("cc05_01_02_Area/getWishSum", req -> map("wishSum", Store.list(WISHES).size()));
        c.user("cc05_01_03_Area/getWishGoods", this::wishes);
        c.user("cc05_02_03_Area/setWishInfo", this::wish);
    }

    // ---- catalogue (cc20) ----------------------------------------------------------------

    /** The catalogue's kinds, each with its shares; a share shows the picture last published for it. */
    private Object shareKinds(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> kind : Store.reference("idleShareKinds")) {
            Map<String, Object> k = new LinkedHashMap<>(kind);
            k.remove("shares");
            k.put("shareList", shares(kind));
            out.add(k);
        }
        return out;
    }

    private Object moreShares(Request req) throws Refusal {
        Map<String, Object> kind = Store.referenceOne("idleShareKinds", "kindId", req.need("kindId"));
        if (kind == null) {
            throw Refusal.fail("分类不存在");
        }
        return shares(kind);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> shares(Map<String, Object> kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> share : (List<Map<String, Object>>) kind.get("shares")) {
            Map<String, Object> s = new LinkedHashMap<>(share);
            List<Map<String, Object>> goods = Store.find(GOODS, g -> share.get("shareId").equals(g.get("shareId")));
            if (!goods.isEmpty()) {
                s.put("pic", first(goods.get(goods.size() - 1)));
            }
            out.add(s);
        }
        return out;
    }

    private static Map<String, Object> catalogueShare(String shareId) {
        for (Map<String, Object> kind : Store.reference("idleShareKinds")) {
            for (Object o : (List<?>) kind.get("shares")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> s = (Map<String, Object>) o;
                if (shareId.equals(s.get("shareId"))) {
                    s.put("kindId", kind.get("kindId"));
                    return s;
                }
            }
        }
        return null;
    }

    /** A catalogue share and the users who published goods for it (cheapest first). */
    private Object shareDetail(Request req) throws Refusal {
        String shareId = req.need("shareId");
        Map<String, Object> share = catalogueShare(shareId);
        if (share == null) {
            throw Refusal.fail("共享物品不存在");
        }
        List<Map<String, Object>> goods = offers(shareId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goodsName", share.get("goodsName"));
        out.put("talkSum", goods.size());
        out.put("content", "");
        out.put("notice", "");
        out.put("degree", "");
        out.put("deliverType", 0);
        out.put("picUriList", List.of(str(share.get("pic"))));
        out.put("serviceExtList", new ArrayList<>());
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            Map<String, Object> owner = owner(g);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("gUserId", g.get("userId"));
            u.put("goodsId", g.get("id"));
            u.put("nickName", owner.get("nickName"));
            u.put("avatarUri", owner.get("avatarUri"));
            u.put("floor", owner.get("building"));
            u.put("alloy", g.get("degree"));
            u.put("rank", 1);
            u.put("rental", g.get("rent"));
            users.add(u);
        }
        out.put("userList", users);
        if (!goods.isEmpty()) {
            Map<String, Object> g = goods.get(0);
            out.put("goodsUserId", g.get("userId"));
            out.put("goodsUserName", owner(g).get("nickName"));
            out.put("degree", g.get("degree"));
            out.put("rent", g.get("rent"));
            out.put("deposit", g.get("deposit"));
            out.put("picUriList", g.get("pics"));
            out.put("content", g.get("content"));
            out.put("notice", g.get("notice"));
            out.put("deliverType", g.get("deliverType"));
            out.put("serviceExtList", g.get("services"));
        }
        return out;
    }

    /** The goods published for a catalogue share, cheapest first. */
    private static List<Map<String, Object>> offers(String shareId) {
        List<Map<String, Object>> goods = Store.find(GOODS, g -> shareId.equals(g.get("shareId")));
        goods.sort(Comparator.comparingDouble(g -> num(g.get("rent"))));
        return goods;
    }

    private Object myShareDetail(Request req) throws Refusal {
        Map<String, Object> g = goods(req.need("goodsId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goodsUserId", g.get("userId"));
        out.put("degree", g.get("degree"));
        out.put("rent", g.get("rent"));
        out.put("deposit", g.get("deposit"));
        out.put("picUriList", g.get("pics"));
        out.put("talkSum", Store.find(COMMENTS, c -> g.get("id").equals(c.get("goodsId"))).size());
        return out;
    }

    /**
     * Records the request to borrow goods (goodsType 1), or a catalogue share (goodsType 0: the id
     * is the share's, asked of its cheapest offer, whose owner the screen chats with); one's own
     * goods can't be borrowed.
     */
    private Object wantBorrow(Request req) throws Refusal {
        Map<String, Object> g = req.getInt("goodsType", 1) == 0 ? cheapestOffer(req.need("goodsId")) : goods(req.need("goodsId"));
        if (req.userId().equals(g.get("userId"))) {
            throw Refusal.fail("不能借用自己的物品");
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("goodsId", g.get("id"));
        b.put("userId", req.userId());
        b.put("ownerId", g.get("userId"));
        b.put("createTime", String.valueOf(System.currentTimeMillis()));
        Store.insert(BORROWS, b);
        return null;
    }

    private static Map<String, Object> cheapestOffer(String shareId) throws Refusal {
        if (catalogueShare(shareId) == null) {
            throw Refusal.fail("共享物品不存在");
        }
        List<Map<String, Object>> goods = offers(shareId);
        if (goods.isEmpty()) {
            throw Refusal.fail("暂无邻居共享此物品");
        }
        return goods.get(0);
    }

    private Object myGoodsDetail(Request req) throws Refusal {
        Map<String, Object> g = own(req, goods(req.need("goodsId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shareId", g.get("shareId"));
        out.put("degree", g.get("degree"));
        out.put("degreeId", g.get("degreeId"));
        out.put("rent", g.get("rent"));
        out.put("deposit", g.get("deposit"));
        out.put("picUriList", g.get("pics"));
        return out;
    }

    /** Publishes (goodsId empty) or edits the user's goods for a catalogue share. */
    private Object issueShareGoods(Request req) throws Refusal {
        Map<String, Object> share = catalogueShare(req.need("shareId"));
        if (share == null) {
            throw Refusal.fail("共享物品不存在");
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("shareId", share.get("shareId"));
        g.put("kindId", share.get("kindId"));
        g.put("goodsName", share.get("goodsName"));
        prices(req, g);
        degree(req, g);
        g.put("pics", pictures(req.get("picUriList")));
        if (((List<?>) g.get("pics")).isEmpty()) {
            throw Refusal.fail("共享物品图片不能为空");
        }
        return save(req, g);
    }

    // ---- neighbour sharing (c01) ---------------------------------------------------------

    private static List<Map<String, Object>> options(int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Store.reference("idleShareOptions")) {
            if (num(o.get("type")) == type) {
                o.remove("type");
                out.add(o);
            }
        }
        return out;
    }

    private static Map<String, Object> option(int type, String id) {
        for (Map<String, Object> o : options(type)) {
            if (o.get("optionId").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The publish form of the share screen: name, kind, degree, prices, place and pictures. */
    private Object issueShare(Request req) throws Refusal {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("goodsName", req.need("goodsName"));
        g.put("content", req.get("content"));
        g.put("range", req.getInt("range", 0));
        describe(req, g);
        g.put("pics", pictures(req.get("picUriList")));
        if (((List<?>) g.get("pics")).isEmpty()) {
            throw Refusal.fail("共享物品图片不能为空");
        }
        return save(req, g);
    }

    private void describe(Request req, Map<String, Object> g) throws Refusal {
        Map<String, Object> kind = option(1, req.need("oneKindsId"));
        if (kind == null) {
            throw Refusal.fail("物品类型不存在");
        }
        g.put("kindId", kind.get("optionId"));
        g.put("kindName", kind.get("option"));
        prices(req, g);
        degree(req, g);
        g.put("place", req.get("place"));
        g.put("lat", num(req.get("lat")));
        g.put("lon", num(req.get("lon")));
        g.put("deliverType", req.getInt("deliverType", 0));
        g.put("notice", req.get("notice"));
        List<String> services = new ArrayList<>();
        for (String s : strings(req.get("serviceSysList"), "sysContet")) {
            services.add(s);
        }
        for (String s : strings(req.get("serviceExtList"), null)) {
            services.add(s);
        }
        g.put("services", services);
    }

    private static void prices(Request req, Map<String, Object> g) throws Refusal {
        double rent = num(req.need("rent"));
        double deposit = num(req.need("deposit"));
        if (rent < 0 || deposit < 0) {
            throw Refusal.fail("价格输入有误");
        }
        g.put("rent", rent);
        g.put("deposit", deposit);
    }

    private static void degree(Request req, Map<String, Object> g) throws Refusal {
        Map<String, Object> degree = option(2, req.need("degreeId"));
        if (degree == null) {
            throw Refusal.fail("成色不存在");
        }
        g.put("degreeId", degree.get("optionId"));
        g.put("degree", degree.get("option"));
    }

    private Object editInfo(Request req) throws Refusal {
        Map<String, Object> g = own(req, goods(req.need("goodsId")));
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"goodsName", "content", "degree", "degreeId", "deliverType", "deposit", "rent",
                "notice", "place", "lat", "lon"}) {
            out.put(k, g.get(k));
        }
        out.put("shareKindsId", g.get("kindId"));
        out.put("shareKindsName", g.get("kindName"));
        out.put("picuri", g.get("pics"));
        List<Map<String, Object>> ext = new ArrayList<>();
        for (Object s : (List<?>) g.get("services")) {
            ext.add(map("serviceSysName", s));
        }
        out.put("serviceExt", ext);
        return out;
    }

    private Object editGoods(Request req) throws Refusal {
        Map<String, Object> g = own(req, goods(req.need("goodsId")));
        Map<String, Object> change = new LinkedHashMap<>();
        describe(req, change);
        if (!req.get("goodsName").isEmpty()) {
            change.put("goodsName", req.get("goodsName"));
        }
        if (!req.get("content").isEmpty()) {
            change.put("content", req.get("content"));
        }
        return Store.update(GOODS, (String) g.get("id"), change) == null ? null : map("goodsId", g.get("id"));
    }

    /** The estate's newest goods for the pool at the top of the neighbour tab. */
    private Object platPool(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : newest(estateGoods(req.get("estateId")))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("goodsId", g.get("id"));
            item.put("goodsName", g.get("goodsName"));
            item.put("picUri1", first(g));
            item.put("isCooperate", 0);
            out.add(item);
            if (out.size() == 6) {
                break;
            }
        }
        return out;
    }

    /** The estate's goods, newest first; useType 2 免租金, 3 免押金, 4 免费赠送 (both 0), else all (全部, 最新). */
    private Object neighbourShare(Request req) throws Refusal {
        Map<String, Object> owner = req.user();
        List<Map<String, Object>> all = newest(estateGoods(owner == null ? "" : str(owner.get("estateId"))));
        int use = req.getInt("useType", 0);
        all.removeIf(g -> (use == 2 || use == 4) && num(g.get("rent")) > 0 || (use == 3 || use == 4) && num(g.get("deposit")) > 0);
        return page(all, req.getInt("page", 1), "goodsList");
    }

    private Object shareExample(Request req) {
        List<Map<String, Object>> goods = estateGoods(req.get("estateId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("articleCount", goods.size());
        List<Object> actors = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (!actors.contains(g.get("userId"))) {
                actors.add(g.get("userId"));
            }
        }
        out.put("actorCount", actors.size());
        return out;
    }

    /** All shared goods, completed deals (share orders done: 7 to review, 9 reviewed), sharers, and the user's place among them. */
    private Object census(Request req) {
        String me = req.userId();
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, Object>> ranking = ranking();
        int mine = Store.find(GOODS, g -> me.equals(g.get("userId"))).size();
        out.put("shareSum", Store.list(GOODS).size());
        out.put("dealSum", Store.find(ORDERS, o -> "share".equals(o.get("kind")) && (MineCalls.state(o) == 7 || MineCalls.state(o) == 9)).size());
        out.put("joinSum", ranking.size());
        long behind = ranking.stream().filter(r -> num(r.get("shareSum")) < mine).count();
        out.put("defeatRank", ranking.isEmpty() ? "0" : String.valueOf(behind * 100 / ranking.size()));
        return out;
    }

    private Object shareRank(Request req) {
        List<Map<String, Object>> ranking = ranking();
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> me = req.user();
        out.put("myAvatarUri", me == null ? "" : str(me.get("avatarUri")));
        out.put("myRank", 1);
        out.put("myRanking", "0");
        out.put("myShareSum", "0");
        for (int i = 0; i < ranking.size(); i++) {
            if (req.userId().equals(ranking.get(i).get("userId"))) {
                out.put("myRanking", String.valueOf(i + 1));
                out.put("myShareSum", ranking.get(i).get("shareSum"));
            }
        }
        out.put("shareList", ranking);
        return out;
    }

    /** Sharers ordered by how many goods they published. */
    private static List<Map<String, Object>> ranking() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> g : Store.list(GOODS)) {
            counts.merge(str(g.get("userId")), 1, Integer::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, Object> u = person(e.getKey());
            u.put("shareSum", String.valueOf(e.getValue()));
            u.put("rank", 1);
            out.add(u);
        }
        out.sort((a, b) -> Integer.parseInt(str(b.get("shareSum"))) - Integer.parseInt(str(a.get("shareSum"))));
        return out;
    }

    /** Someone's shares (neighbourId, else the goods' owner, else oneself) with their info. */
    private Object userShares(Request req) throws Refusal {
        String userId = req.get("neighbourId");
        if (userId.isEmpty() && !req.get("goodsId").isEmpty()) {
            userId = str(goods(req.get("goodsId")).get("userId"));
        }
        if (userId.isEmpty()) {
            userId = req.userId();
        }
        String who = userId;
        Map<String, Object> out = page(newest(Store.find(GOODS, g -> who.equals(g.get("userId")))),
                req.getInt("page", 1), "shareList");
        Map<String, Object> info = person(who);
        info.put("rank", 1);
        info.put("name", info.get("nickName"));
        info.put("shareNum", String.valueOf(out.get("totalCount")));
        info.put("focusType", who.equals(req.userId()) ? 9 : SkillCalls.focus(req.userId(), who));
        Map<String, Object> user = Store.get(LoginCalls.USERS, who);
        info.put("tel", user == null ? "" : str(user.get("telephone")));
        info.put("place", info.get("building"));
        out.put("userInfo", info);
        out.put("lenderInfoShow", 1);
        return out;
    }

    private Object poolAllGoods(Request req) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, Object>> kinds = new ArrayList<>();
        for (Map<String, Object> o : options(1)) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("oneKindsId", o.get("optionId"));
            k.put("oneKindsName", o.get("option"));
            kinds.add(k);
        }
        out.put("kinds", kinds);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : newest(Store.list(GOODS))) {
            goods.add(view(g));
        }
        out.put("goodsList", goods);
        return out;
    }

    private Object goodsDetail(Request req) throws Refusal {
        Map<String, Object> g = goods(req.need("goodsId"));
        Map<String, Object> out = view(g);
        out.put("content", g.get("content"));
        out.put("notice", g.get("notice"));
        out.put("picUriList", g.get("pics"));
        out.put("borrowNum", Store.find(BORROWS, b -> g.get("id").equals(b.get("goodsId"))).size());
        out.put("freeDay", (int) num(Store.referenceOne("settings", "name", "shareFreeDays").get("value")));
        // as the screen's words read it: 0 the user has shared an item of equal value (another of their own, of no smaller deposit)
        out.put("isCanLoan", Store.find(GOODS, o -> req.userId().equals(o.get("userId")) && !g.get("id").equals(o.get("id"))
                && num(o.get("deposit")) >= num(g.get("deposit"))).isEmpty() ? 1 : 0);
        out.put("nowDay", String.valueOf(System.currentTimeMillis()));
        lendingDays(g, out);
        List<Map<String, Object>> remarks = Store.find(REMARKS, r -> g.get("id").equals(r.get("goodsId")));
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("commentNum", remarks.size());
        count.put("starLevel", (int) Math.round(remarks.stream().mapToDouble(r -> num(r.get("starLevel"))).average().orElse(0)));
        out.put("commentCount", count);
        Map<String, Object> lender = owner(g);
        lender.put("lendUserId", g.get("userId"));
        lender.put("place", g.get("place"));
        lender.put("createTime", g.get("createTime"));
        lender.put("rank", 1);
        out.put("lenderInfo", lender);
        out.put("lenderInfoShow", 1);
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("place", g.get("place"));
        place.put("lat", g.get("lat"));
        place.put("lon", g.get("lon"));
        out.put("placeInfo", place);
        return out;
    }

    // ---- comments --------------------------------------------------------------------------

    /** A goods' comments, newest first, each with its replies and likes. */
    private Object comments(Request req) throws Refusal {
        String goodsId = req.need("goodsId");
        List<Map<String, Object>> all = Store.find(COMMENTS, c -> goodsId.equals(c.get("goodsId")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> c = all.get(i);
            Map<String, Object> item = person(str(c.get("userId")));
            item.put("commentId", c.get("id"));
            item.put("content", c.get("content"));
            item.put("createTime", c.get("createTime"));
            item.put("rank", 1);
            List<?> likers = (List<?>) c.get("likers");
            item.put("pointSum", likers.size());
            item.put("isClick", likers.contains(req.userId()) ? 1 : 0);
            item.put("subList", c.get("replies"));
            list.add(item);
        }
        return page(list, req.getInt("page", 1), "commentList");
    }

    /** type 1: a comment on goods id; type 2: a reply to comment id (to subUserId, if given). */
    private Object comment(Request req) throws Refusal {
        String content = req.need("content");
        Map<String, Object> me = person(req.userId());
        if ("2".equals(req.get("type"))) {
            Map<String, Object> c = Store.get(COMMENTS, req.need("id"));
            if (c == null) {
                throw Refusal.fail("评论不存在");
            }
            String to = req.get("subUserId").isEmpty() ? str(c.get("userId")) : req.get("subUserId");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("retUserId", req.userId());
            reply.put("retUserName", me.get("nickName"));
            reply.put("subUserId", to);
            reply.put("subUserName", person(to).get("nickName"));
            reply.put("content", content);
            @SuppressWarnings("unchecked")
            List<Object> replies = (List<Object>) c.get("replies");
            replies.add(reply);
            Store.update(COMMENTS, (String) c.get("id"), map("replies", replies));
        } else {
            Map<String, Object> g = goods(req.need("id"));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("goodsId", g.get("id"));
            c.put("userId", req.userId());
            c.put("content", content);
            c.put("createTime", String.valueOf(System.currentTimeMillis()));
            c.put("likers", new ArrayList<>());
            c.put("replies", new ArrayList<>());
            Store.insert(COMMENTS, c);
        }
        return map("nickName", me.get("nickName"));
    }

    /** Likes a comment, or takes the like back. */
    private Object point(Request req) throws Refusal {
        Map<String, Object> c = Store.get(COMMENTS, req.need("msgId"));
        if (c == null) {
            throw Refusal.fail("评论不存在");
        }
        @SuppressWarnings("unchecked")
        List<Object> likers = (List<Object>) c.get("likers");
        if (!likers.remove(req.userId())) {
            likers.add(req.userId());
        }
        Store.update(COMMENTS, (String) c.get("id"), map("likers", likers));
        return map("pointSum", likers.size());
    }

    /** Evaluations of goods (written after a deal, by the order screens of other parts). */
    private Object remarks(Request req, String listKey) throws Refusal {
        String goodsId = req.need("goodsId");
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (Map<String, Object> r : Store.find(REMARKS, r -> goodsId.equals(r.get("goodsId")))) {
            Map<String, Object> item = person(str(r.get("userId")));
            item.putAll(r);
            item.put("commentId", r.get("id"));
            item.put("rank", 1);
            List<?> ok = (List<?>) r.getOrDefault("ok", new ArrayList<>());
            List<?> ng = (List<?>) r.getOrDefault("ng", new ArrayList<>());
            item.put("isClick", ok.contains(req.userId()) ? 1 : ng.contains(req.userId()) ? 2 : 0); // the caller's vote
            item.put("okSum", String.valueOf(ok.size())); // text, as CommenBean reads them
            item.put("ngSum", String.valueOf(ng.size()));
            list.add(item);
            if (r.get("tag") != null && !tags.contains(str(r.get("tag")))) {
                tags.add(str(r.get("tag")));
            }
        }
        Map<String, Object> out = page(list, req.getInt("page", 1), listKey);
        out.put("tagInfo", tags);
        return out;
    }

    /** type / oppType 1 marks an evaluation useful, else not useful; once per user. */
    private Object operate(Request req, String id, String type) throws Refusal {
        Map<String, Object> r = Store.get(REMARKS, id);
        if (r == null) {
            throw Refusal.fail("评价不存在");
        }
        String key = "1".equals(type) ? "ok" : "ng";
        @SuppressWarnings("unchecked")
        List<Object> voters = (List<Object>) r.getOrDefault(key, new ArrayList<>());
        if (voters.contains(req.userId())) {
            throw Refusal.fail("已经评价过了");
        }
        voters.add(req.userId());
        Store.update(REMARKS, id, map(key, voters));
        return map(key + "Sum", voters.size());
    }

    // ---- orders (billing: they stay unpaid) ------------------------------------------------

    private Object submitOrder(Request req) throws Refusal {
        Map<String, Object> g = goods(req.need("goodsId"));
        if (req.userId().equals(g.get("userId"))) {
            throw Refusal.fail("不能租用自己的物品");
        }
        // the screen's 实付: the deposit of each of the sum goods; the rent is billed when its use stops
        int sum = Math.max(1, req.getInt("sum", 1));
        double money = num(g.get("deposit")) * sum;
        String orderId = PayCalls.newOrder(req.userId(), String.format("%.2f", money), "共享租用 " + g.get("goodsName"));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", orderId);
        o.put("kind", "share");
        o.put("goodsId", g.get("id"));
        o.put("userId", req.userId());
        o.put("planBeginDay", req.get("planBeginDay"));
        o.put("planEndDay", req.get("planEndDay"));
        o.put("deliverAddressId", req.get("deliverAddressId"));
        o.put("orderSum", sum);
        o.put("leaMessage", req.get("leaMessage"));
        o.put("money", money);
        Store.insert(ORDERS, o);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderId", orderId);
        out.put("behoveMoney", String.format("%.2f", money));
        return out;
    }

    /** The goods of an order card its owner sent in chat: what the order screen starts from. */
    private Object briefOrder(Request req) throws Refusal {
        Map<String, Object> g = goods(req.need("goodsId"));
        if (!req.need("ownerUserId").equals(g.get("userId"))) {
            throw new Refusal(1005, "物品不存在");
        }
        Map<String, Object> out = view(g);
        out.put("ownerUserId", g.get("userId"));
        out.put("serviceSysList", new ArrayList<>());
        out.put("nowDay", String.valueOf(System.currentTimeMillis()));
        lendingDays(g, out);
        return out;
    }

    /**
     * loanDate: the days from today through the twelve months the calendar shows that no order of
     * the goods holds; noLoanDate: the days its orders hold (planBeginDay…planEndDay). Each is the
     * day's start in ms.
     */
    private static void lendingDays(Map<String, Object> g, Map<String, Object> out) {
        ZoneId zone = ZoneId.systemDefault();
        Set<Long> held = new TreeSet<>();
        for (Map<String, Object> o : Store.find(ORDERS, o -> "share".equals(o.get("kind")) && g.get("id").equals(o.get("goodsId")))) {
            long begin = (long) num(o.get("planBeginDay"));
            LocalDate end = Instant.ofEpochMilli((long) num(o.get("planEndDay"))).atZone(zone).toLocalDate();
            for (LocalDate d = Instant.ofEpochMilli(begin).atZone(zone).toLocalDate(); begin > 0 && !d.isAfter(end); d = d.plusDays(1)) {
                held.add(d.atStartOfDay(zone).toInstant().toEpochMilli());
            }
        }
        List<Long> free = new ArrayList<>();
        LocalDate today = LocalDate.now(zone);
        for (LocalDate d = today; d.isBefore(today.withDayOfMonth(1).plusMonths(12)); d = d.plusDays(1)) {
            long day = d.atStartOfDay(zone).toInstant().toEpochMilli();
            if (!held.contains(day)) {
                free.add(day);
            }
        }
        out.put("loanDate", free);
        out.put("noLoanDate", new ArrayList<>(held));
    }

    private Object leasebackOrder(Request req) throws Refusal {
        Map<String, Object> goods = Store.referenceOne("idleLeasebackGoods", "goodsId", req.need("goodsId"));
        if (goods == null) {
            throw Refusal.fail("商品不存在");
        }
        int sum = req.getInt("orderSum", 1);
        if (sum < 1 || sum > num(goods.get("invSum"))) {
            throw Refusal.fail("库存不足");
        }
        double money = num(goods.get("marketPrice")) * sum + num(goods.get("deliverMoney"));
        String orderId = PayCalls.newOrder(req.userId(), String.format("%.2f", money), "回租 " + goods.get("goodsName"));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", orderId);
        o.put("kind", "leaseback");
        o.put("goodsId", goods.get("goodsId"));
        o.put("userId", req.userId());
        o.put("orderSum", sum);
        o.put("deliverAddressId", req.get("deliverAddressId"));
        o.put("invoiceType", req.get("invoiceType"));
        o.put("money", money);
        Store.insert(ORDERS, o);
        return orderId;
    }

    // ---- city sharing (c02) ----------------------------------------------------------------

    private Object iconSet(Request req) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("marketSet", Store.reference("idleShareMarketSet"));
        out.put("lifeSet", lifeSets());
        return out;
    }

    /** The life sets are the catalogue's kinds. */
    private static List<Map<String, Object>> lifeSets() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> kind : Store.reference("idleShareKinds")) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", kind.get("kindId"));
            s.put("name", kind.get("kindName"));
            s.put("icon", kind.get("ico"));
            s.put("bgColor", kind.get("bgColor"));
            s.put("text", kind.get("kindName"));
            s.put("labelName", "");
            s.put("labelBgColor", kind.get("bgColor"));
            out.add(s);
        }
        return out;
    }

    /** Newest goods, of one catalogue share (shareId) or kind (oneKindsId) when given; city: only those posted for the city (range 1). */
    private Object goodsPage(Request req, String shareId, boolean city) throws Refusal {
        String kind = req.get("oneKindsId");
        List<Map<String, Object>> goods = Store.find(GOODS, g -> (shareId == null || shareId.equals(g.get("shareId")))
                && (kind.isEmpty() || kind.equals(g.get("kindId"))) && (!city || num(g.get("range")) == 1));
        return page(newest(goods), req.getInt("page", 1), "goodsList");
    }

    /** Goods of a kind (oneKindsId) ordered by how often they were asked to borrow. */
    private Object hotGoods(Request req) throws Refusal {
        String kind = req.get("oneKindsId");
        List<Map<String, Object>> goods = Store.find(GOODS, g -> kind.isEmpty() || kind.equals(g.get("kindId")));
        goods.sort(Comparator.comparingInt(g -> -Store.find(BORROWS, b -> g.get("id").equals(b.get("goodsId"))).size()));
        Map<String, Object> out = page(goods, req.getInt("page", 1), "goodsList");
        int i = 0;
        for (Object o : (List<?>) out.get("goodsList")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> item = (Map<String, Object>) o;
            item.put("sortNum", ++i);
            item.put("indexNumber", String.valueOf(i));
        }
        return out;
    }

    /** The second level of a life set: the catalogue shares of that kind. */
    private Object lifeTwo(Request req) throws Refusal {
        Map<String, Object> kind = Store.referenceOne("idleShareKinds", "kindId", req.need("useKinds1Id"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (kind != null) {
            for (Object o : (List<?>) kind.get("shares")) {
                Map<?, ?> s = (Map<?, ?>) o;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("twoKindsId", s.get("shareId"));
                item.put("twoKindsName", s.get("goodsName"));
                out.add(item);
            }
        }
        return out;
    }

    // ---- leaseback (c03) -------------------------------------------------------------------

    private Object leasebackGoods(Request req) throws Refusal {
        String kind = req.get("shareKindsId");
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : Store.reference("idleLeasebackGoods")) {
            if (kind.isEmpty() || kind.equals(g.get("shareKindsId"))) {
                goods.add(g);
            }
        }
        int page = Math.max(1, req.getInt("page", 1));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", goods.size());
        out.put("pageSize", PAGE);
        out.put("retGoods", goods.subList(Math.min(goods.size(), (page - 1) * PAGE), Math.min(goods.size(), page * PAGE)));
        return out;
    }

    private Object leasebackDetail(Request req) throws Refusal {
        Map<String, Object> goods = Store.referenceOne("idleLeasebackGoods", "goodsId", req.need("goodsId"));
        if (goods == null) {
            throw Refusal.fail("商品不存在");
        }
        return goods;
    }

    // ---- search (c04) ----------------------------------------------------------------------

    /** The words searched most often. */
    private Object keywords(Request req) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> s : Store.list(SEARCHES)) {
            counts.merge(str(s.get("word")), 1, Integer::sum);
        }
        List<String> out = new ArrayList<>(counts.keySet());
        out.sort((a, b) -> counts.get(b) - counts.get(a));
        return out.subList(0, Math.min(10, out.size()));
    }

    /**
     * Goods whose name holds goodsName and that offer the service serviceCon (if given), each with
     * its distance from the caller's place (lon, lat); useType 1 nearest first, sortRule 1 cheapest
     * first, else newest first.
     */
    private Object search(Request req) throws Refusal {
        String word = req.get("goodsName");
        if (!word.isEmpty()) {
            Store.insert(SEARCHES, map("word", word));
        }
        Map<String, Object> service = option(3, req.get("serviceCon"));
        List<Map<String, Object>> goods = newest(Store.find(GOODS, g -> str(g.get("goodsName")).contains(word)
                && (service == null || ((List<?>) g.get("services")).contains(service.get("option")))));
        goods.forEach(g -> g.put("distance", CommunityServiceCalls.distance(g, req)));
        if ("1".equals(req.get("useType"))) {
            goods.sort(Comparator.comparingDouble(g -> num(g.get("distance"))));
        }
        if ("1".equals(req.get("sortRule"))) {
            goods.sort(Comparator.comparingDouble(g -> num(g.get("rent"))));
        }
        return page(goods, req.getInt("page", 1), "list");
    }

    // ---- wishes (c05/c06) --------------------------------------------------------------------

    private Object wishes(Request req) throws Refusal {
        String kind = req.get("shareKindsId");
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> all = Store.find(WISHES, w -> kind.isEmpty() || kind.equals(w.get("shareKindsId")));
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> w = all.get(i);
            Map<String, Object> item = new LinkedHashMap<>(w);
            item.put("wishId", w.get("id"));
            item.put("wishUserId", w.get("userId"));
            item.put("isNeighbour", 1);
            list.add(item);
        }
        return page(list, req.getInt("page", 1), "wishList");
    }

    /** A wish: name, kind, the rent range it would pay and an optional picture. */
    private Object wish(Request req) throws Refusal {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("wishName", req.need("wishName"));
        if (option(1, req.need("shareKindsId")) == null) {
            throw Refusal.fail("物品类型不存在");
        }
        w.put("shareKindsId", req.get("shareKindsId"));
        double min = num(req.need("rentMin"));
        double max = num(req.need("rentMax"));
        if (min < 0 || max < min) {
            throw Refusal.fail("租金范围有误");
        }
        w.put("rentMin", min);
        w.put("rentMax", max);
        w.put("content", req.get("content"));
        w.put("userId", req.userId());
        w.put("createTime", String.valueOf(System.currentTimeMillis()));
        List<String> pics = pictures(req.get("picUriList"));
        if (pics.isEmpty() && (!req.files().isEmpty() || !req.get("image").isEmpty())) {
            pics.add(Store.keep("upload/idle/" + Store.newId() + ".png", req.get("image")));
        }
        w.put("picUri1", pics.isEmpty() ? "" : pics.get(0));
        return map("wishId", Store.insert(WISHES, w).get("id"));
    }

    // ---- goods records ---------------------------------------------------------------------

    private static Object save(Request req, Map<String, Object> g) throws Refusal {
        String goodsId = req.get("goodsId");
        if (!goodsId.isEmpty()) {
            own(req, goods(goodsId));
            return map("goodsId", Store.update(GOODS, goodsId, g).get("id"));
        }
        g.put("userId", req.userId());
        Map<String, Object> user = req.user();
        g.put("estateId", user == null ? "" : str(user.get("estateId")));
        g.put("createTime", String.valueOf(System.currentTimeMillis()));
        g.putIfAbsent("deliverType", 0);
        g.putIfAbsent("services", new ArrayList<>());
        g.putIfAbsent("content", "");
        g.putIfAbsent("notice", "");
        g.putIfAbsent("place", "");
        return map("goodsId", Store.insert(GOODS, g).get("id"));
    }

    private static Map<String, Object> goods(String id) throws Refusal {
        Map<String, Object> g = Store.get(GOODS, id);
        if (g == null) {
            throw new Refusal(1005, "物品不存在");
        }
        return g;
    }

    private static Map<String, Object> own(Request req, Map<String, Object> g) throws Refusal {
        if (!req.userId().equals(g.get("userId"))) {
            throw Refusal.fail("只能修改自己发布的物品");
        }
        return g;
    }

    private static List<Map<String, Object>> estateGoods(String estateId) {
        return Store.find(GOODS, g -> estateId.isEmpty() || estateId.equals(g.get("estateId")));
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> goods) {
        List<Map<String, Object>> out = new ArrayList<>(goods);
        java.util.Collections.reverse(out);
        return out;
    }

    /** One page of goods (each in list form) or of ready items, under listKey. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> page(List<Map<String, Object>> rows, int page, String listKey) {
        page = Math.max(1, page);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> r : rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE))) {
            items.add(r.containsKey("pics") ? view(r) : r);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", rows.size());
        out.put("pageSize", PAGE);
        out.put(listKey, items);
        return out;
    }

    /** A goods as the lists show it, under the names the list screens read. */
    private static Map<String, Object> view(Map<String, Object> g) {
        Map<String, Object> v = new LinkedHashMap<>();
        String pic = first(g);
        v.put("goodsId", g.get("id"));
        v.put("shareId", g.get("shareId"));
        v.put("goodsName", g.get("goodsName"));
        v.put("picUri1", pic);
        v.put("picUri", pic);
        v.put("imageUrl", pic);
        v.put("picUris", g.get("pics"));
        v.put("rent", g.get("rent"));
        v.put("deposit", g.get("deposit"));
        v.put("degree", g.get("degree"));
        v.put("deliverType", g.get("deliverType"));
        v.put("serviceExtList", g.get("services"));
        v.put("serviceList", g.get("services"));
        v.put("oneKindsId", g.get("kindId"));
        // range 0: neighbours only, a neighbour's goods (goodsType 1); range 1: the city's (goodsType 2)
        int range = (int) num(g.get("range"));
        v.put("goodsType", range == 1 ? 2 : 1);
        v.put("isNeighbour", 1);
        v.put("range", range);
        v.put("distance", g.getOrDefault("distance", 0)); // from the caller's place, where the call sends one
        v.put("createTime", g.get("createTime"));
        Map<String, Object> user = owner(g);
        user.put("rank", 1);
        v.put("user", user);
        v.put("building", user.get("building"));
        return v;
    }

    private static Map<String, Object> owner(Map<String, Object> g) {
        return person(str(g.get("userId")));
    }

    /** userId, nickName, avatarUri and building (the floor's name) of a user. */
    private static Map<String, Object> person(String userId) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, userId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userId", userId);
        p.put("nickName", u == null ? "" : str(u.get("nickName")));
        p.put("avatarUri", u == null ? "" : str(u.get("avatarUri")));
        p.put("building", u == null ? "" : floorName(str(u.get("estateId")), str(u.get("floorId"))));
        return p;
    }

    private static String floorName(String estateId, String floorId) {
        Map<String, Object> estate = Store.referenceOne("estates", "communityId", estateId);
        if (estate != null && estate.get("floors") instanceof List) {
            for (Object f : (List<?>) estate.get("floors")) {
                Map<?, ?> floor = (Map<?, ?>) f;
                if (floorId.equals(floor.get("floorId"))) {
                    return str(floor.get("floor"));
                }
            }
        }
        return "";
    }

    private static String first(Map<String, Object> g) {
        List<?> pics = (List<?>) g.get("pics");
        return pics == null || pics.isEmpty() ? "" : str(pics.get(0));
    }

    /**
     * The pictures of a form: a JSON array of strings (paths kept as they are) or of
     * {image, imagetype} objects (each kept under a new upload path).
     */
    static List<String> pictures(String json) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(json)) {
            if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                out.add(e.getAsString());
            } else if (e.isJsonObject() && e.getAsJsonObject().has("image")) {
                out.add(Store.keep("upload/idle/" + Store.newId() + ".png", e.getAsJsonObject().get("image").getAsString()));
            }
        }
        return out;
    }

    /** Strings of a JSON array: the elements, or the field of each object. */
    private static List<String> strings(String json, String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(json)) {
            if (e.isJsonPrimitive()) {
                out.add(e.getAsString());
            } else if (field != null && e.isJsonObject() && e.getAsJsonObject().has(field)) {
                out.add(e.getAsJsonObject().get(field).getAsString());
            }
        }
        return out;
    }

    private static JsonArray array(String json) {
        try {
            JsonElement e = JsonParser.parseString(json == null || json.isEmpty() ? "[]" : json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static Map<String, Object> map(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    private static double num(Object o) {
        try {
            return o == null ? 0 : Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
