// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Pay and wallet (p01–p04): each user's wallet (balance, pay password, real-name record), the
 * bills of what moved, red envelopes, transfers and pay orders. Money paid through an outside
 * channel (Alipay / WeChat) is billing: such an order stays unpaid; only channelPaid(), called by
 * a test in the channel's place, marks it paid. Wallet payments need the pay password: given with
 * the call, or checked by checkPayPwd just before (one use).
 */
public class PayCalls implements Area {
    static final String WALLETS = "wallets";
    static final String BILLS = "bills";
    static final String ORDERS = "payOrders";
    static final String RED_BAGS = "redBags";
    static final String GROUP_RED_BAGS = "groupRedBags";
    static final String TRANSFERS = "transfers";

    /** Wrong pay passwords allowed per day before the password locks. */
    static final int PWD_TRIES = 5;
    static final BigDecimal RED_BAG_MAX = new BigDecimal("200");
    static final int GROUP_RED_BAG_MAX_NUM = 100;
    static final BigDecimal TRANSFER_MAX = new BigDecimal("50000");
    static final int PAGE = 20;
    /** A checked pay password allows one wallet payment within this time. */
    static final long GRANT_MS = 5 * 60 * 1000L;

    static final int WALLET = 0;
    static final int ALIPAY = 1;
    static final int WECHAT = 2;

    @Override
    public void register(Calls c) {
        c.user("p02_01_02_Area/getMyWalletDetail", this::walletDetail);
        c.user("p02_10_02_Area/getMyBalanceRecord", this::balanceRecord);
        c.user("p03_01_02_Area/queryMyBalanceRecord", this::balanceRecord);
        c.user("p02_02_02_Area/getPayRecord", this::payRecords);
        c.user("p02_11_02_Area/getMyBalanceList", this::balanceList);
        c.user("p02_08_02_Area/getMyIceCoinNum", this::iceCoinNum);
        c.user("p02_08_02_Area/getMyIceCoinList", req -> page(req, "payRecordList", List.of()));
        c.user("p02_09_02_Area/getMyCanCoinList", req -> page(req, "canUseCoinList", List.of()));
        c.user("p01_01_04_Area/checkPayPwd", this::checkPayPwd);
        c.user("p02_03_03_Area/setPayPwd", this::setPayPwd);
        c.user("p02_04_03_Area/getMyInfo", this::myInfo);
        c.user("p02_04_03_Area/verifyCheckCode", this::verifyCheckCode);
        c.user("p02_04_03_Area/checkMyInfo", this::checkMyInfo);
        c.user("p02_06_03_Area/getMyPhoneNum", this::myPhone);
        c.user("p02_06_03_Area/setApproveInfo", this::setApproveInfo);
        c.user("p02_07_02_Area/getMyApproveInfo", this::approveInfo);
        c.user("p02_12_02_Area/setRechargeOrder", this::rechargeOrder);
        c.user("g11_01_05_Area/zfbAuto", this::aliAuthInfo);
        c.user("p02_13_02_Area/wthdrawCash", this::withdraw);
        c.user("p01_01_04_Area/getOrderBase", this::orderBase);
        c.user("p01_01_03_Area/payOrder", this::payOrder);
        c.user("p01_01_09_Area/payOrderBackCall", this::payOrderBackCall);
        c.user("p01_01_02_Area/getPayDetail", this::payDetail);
        c.user("p03_05_03_Area/setRedBag", this::sendRedBag);
        c.user("p03_05_02_Area/queryRedBagType", this::redBagType);
        c.user("p03_06_02_Area/getRedBag", this::openRedBag);
        c.user("p03_06_02_Area/queryRedBagDetail", this::redBagDetail);
        c.user("p03_01_02_Area/queryGroupSum", this::groupSum);
        c.user("p03_01_02_Area/setGroupRedBag", this::sendGroupRedBag);
        c.user("p03_02_02_Area/queryGroupRedBagType", this::groupRedBagType);
        c.user("p03_02_02_Area/getGroupRedBag", this::openGroupRedBag);
        c.user("p03_02_02_Area/queryGroupRedBagDetail", this::groupRedBagDetail);
        c.user("p03_03_02_Area/queryMyGotRedBagList", this::gotRedBags);
        c.user("p03_04_02_Area/queryMySendRedBagList", this::sentRedBags);
        c.user("p04_01_03_Area/affirmRealName", this::payee);
        c.user("p04_01_03_Area/setTransRedBag", this::transfer);
        c.user("p04_02_02_Area/getTransferDetail", this::transferDetail);
        c.user("p04_03_03_Area/confirmReceipt", this::confirmReceipt);
        c.user("p04_03_03_Area/returnTrans", this::returnTransfer);
    }

    // ---- calls for the channel and for other areas -------------------------------------------

    /**
     * The outside channel's notice that an order was paid; the stand-in has no channel, so only a
     * test calls this. Applies what the order was for (a recharge credits the wallet; a red
     * envelope or transfer goes out).
     */
    public static synchronized void channelPaid(String orderId) {
        Map<String, Object> order = Store.get(ORDERS, orderId);
        if (order == null || Boolean.TRUE.equals(order.get("paid"))) {
            return;
        }
        settle(order);
    }

    /** An order of another area waiting to be paid online (p01); returns its id. */
    public static String newOrder(String userId, String price, String text) {
        return newPayOrder(userId, "order", money(price), WALLET, null, text).get("id").toString();
    }

    // ---- wallet ---------------------------------------------------------------------------

    private Object walletDetail(Request req) {
        Map<String, Object> w = wallet(req.userId());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("balance", str(balance(w)));
        out.put("allCoin", "0");
        out.put("canCoin", "0");
        out.put("canCoinAll", "0");
        out.put("iceCoin", "0");
        out.put("oneRetCoin", "0");
        out.put("isPayPwd", w.get("payPwd") == null ? 0 : 1);
        out.put("isRealName", realName(w));
        return out;
    }

    private Object balanceRecord(Request req) {
        Map<String, Object> w = wallet(req.userId());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("balanceRecord", str(balance(w)));
        out.put("maxTransfer", str(TRANSFER_MAX));
        out.put("maxMoney", RED_BAG_MAX.intValue());
        out.put("maxNum", GROUP_RED_BAG_MAX_NUM);
        out.put("isPayPwd", w.get("payPwd") == null ? 0 : 1);
        out.put("isRealName", realName(w));
        return out;
    }

    private Object iceCoinNum(Request req) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("iceCoin", "0");
        out.put("canCoinAll", "0");
        return out;
    }

    private Object payRecords(Request req) throws Refusal {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : bills(req.userId(), false)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("converPic", "");
            r.put("ext1", b.get("ext1"));
            r.put("inOutFlag", b.get("inOutFlag"));
            r.put("payAmount", b.get("money"));
            r.put("payTime", b.get("time"));
            r.put("payType", b.get("payType"));
            r.put("text", b.get("text"));
            r.put("payCoin", "0");
            rows.add(r);
        }
        return page(req, "payRecordList", rows);
    }

    private Object balanceList(Request req) throws Refusal {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : bills(req.userId(), true)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("type", b.get("type"));
            r.put("converPic", "");
            r.put("text", b.get("text"));
            r.put("time", b.get("time"));
            r.put("money", b.get("money"));
            r.put("inOutFlag", b.get("inOutFlag"));
            rows.add(r);
        }
        return page(req, "myBalanceList", rows);
    }

    // ---- pay password ------------------------------------------------------------------------

    private Object checkPayPwd(Request req) throws Refusal {
        Map<String, Object> w = wallet(req.userId());
        Map<String, Object> out = checkPwd(w, req.need("payPwd"));
        out.put("isRealName", realName(w));
        return out;
    }

    /** A first password needs none before; a change needs a checked old one or a verified identity. */
    private Object setPayPwd(Request req) throws Refusal {
        String pwd = req.need("newPayPwd");
        if (!pwd.matches("\\d{6}")) {
            throw Refusal.fail("支付密码为6位数字");
        }
        Map<String, Object> w = wallet(req.userId());
        if (w.get("payPwd") != null && !takeGrant(w, "pwdGrant") && !takeGrant(w, "resetGrant")) {
            throw Refusal.fail("请先验证原支付密码或身份信息");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("payPwd", hash(w, pwd));
        change.put("pwdFails", 0);
        change.put("pwdFailDay", "");
        Store.update(WALLETS, req.userId(), change);
        return null;
    }

    /** Forgot pay password, step 1: the phone that gets the code (masked for show) and the name. */
    private Object myInfo(Request req) {
        Map<String, Object> user = req.user();
        Map<String, Object> w = wallet(req.userId());
        String phone = str(user.get("telephone"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("phone", mask(phone, 3, 4));
        out.put("mobile", phone);
        out.put("name", w.get("name") == null ? "" : mask(str(w.get("name")), 0, 1));
        return out;
    }

    /** Forgot pay password, step 2: the code sent to the user's own phone. */
    private Object verifyCheckCode(Request req) throws Refusal {
        String phone = str(req.user().get("telephone"));
        if (!Store.takeCode(phone, req.need("securityCode"))) {
            throw Refusal.fail("验证码错误");
        }
        Store.takeVerified(phone);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("phoneCheckedAt", System.currentTimeMillis());
        Store.update(WALLETS, req.userId(), change);
        return null;
    }

    /** Forgot pay password, step 3: the ID number on record, after the phone step; type 0 = it matches. */
    private Object checkMyInfo(Request req) throws Refusal {
        String idcard = req.need("idcard").toUpperCase();
        Map<String, Object> w = wallet(req.userId());
        if (realName(w) == 0) {
            throw Refusal.fail("请先进行实名认证");
        }
        if (!takeGrant(w, "phoneCheckedAt")) {
            throw Refusal.fail("请先验证手机号");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        boolean same = idcard.equals(w.get("idcard"));
        out.put("type", same ? 0 : 1);
        if (same) {
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("resetGrant", System.currentTimeMillis());
            Store.update(WALLETS, req.userId(), change);
        }
        return out;
    }

    // ---- real name ---------------------------------------------------------------------------

    private Object myPhone(Request req) {
        String phone = str(req.user().get("telephone"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("phone", mask(phone, 3, 4));
        out.put("mobile", phone);
        return out;
    }

    private Object setApproveInfo(Request req) throws Refusal {
        String phone = str(req.user().get("telephone"));
        if (!phone.equals(req.need("phone")) || !Store.takeCode(phone, req.need("securityCode"))) {
            throw Refusal.fail("验证码错误");
        }
        Store.takeVerified(phone);
        String name = req.need("name");
        String idcard = req.need("idcard").toUpperCase();
        if (!validId(idcard)) {
            throw Refusal.fail("请输入正确的身份证号码");
        }
        Map<String, Object> w = wallet(req.userId());
        if (realName(w) == 1) {
            throw Refusal.fail("您已实名认证");
        }
        if (!Store.find(WALLETS, x -> idcard.equals(x.get("idcard"))).isEmpty()) {
            throw Refusal.fail("该身份证号已被认证");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("name", name);
        change.put("idcard", idcard);
        change.put("isRealName", 1);
        Store.update(WALLETS, req.userId(), change);
        return null;
    }

    private Object approveInfo(Request req) throws Refusal {
        Map<String, Object> w = wallet(req.userId());
        if (realName(w) == 0) {
            throw Refusal.fail("您还未实名认证");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("name", mask(str(w.get("name")), 0, 1));
        out.put("idcard", mask(str(w.get("idcard")), 1, 1));
        return out;
    }

    // ---- recharge and withdrawal --------------------------------------------------------------

    /** type 1 Alipay, 2 WeChat: an unpaid recharge order and the channel's pay string for it. */
    private Object rechargeOrder(Request req) throws Refusal {
        int channel = req.getInt("type", 0);
        if (channel != ALIPAY && channel != WECHAT) {
            throw Refusal.fail("请选择充值方式");
        }
        BigDecimal amount = positive(req.need("amount"));
        Map<String, Object> order = newPayOrder(req.userId(), "recharge", amount, channel, null, "零钱充值");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderId", order.get("id"));
        out.put("reyPayStr", channelString(order));
        return out;
    }

    private Object aliAuthInfo(Request req) {
        Map<String, Object> out = new LinkedHashMap<>();
        // Alipay's account-auth info string also carries the app id, partner id, sign type and
        // signature. This one gives only the api name and the caller's user id as target_id.
        out.put("params", "apiname=com.alipay.account.auth&target_id=" + req.userId());
        return out;
    }

    /** type 1 Alipay, 2 WeChat; accountNo: the account the channel authorised. */
    private Object withdraw(Request req) throws Refusal {
        int channel = req.getInt("type", 0);
        if (channel != ALIPAY && channel != WECHAT) {
            throw Refusal.fail("请选择提现方式");
        }
        BigDecimal amount = positive(req.need("amount"));
        String account = req.need("accountNo");
        Map<String, Object> w = wallet(req.userId());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isRealName", realName(w));
        if (realName(w) == 0) {
            out.put("isRight", 0);
            out.put("overNum", PWD_TRIES);
            return out;
        }
        Map<String, Object> check = checkPwd(w, req.need("pwd"));
        out.putAll(check);
        if (!Integer.valueOf(0).equals(check.get("isRight"))) {
            return out;
        }
        takeGrant(wallet(req.userId()), "pwdGrant");
        if (balance(w).compareTo(amount) < 0) {
            throw Refusal.fail("零钱余额不足");
        }
        Map<String, Object> order = newPayOrder(req.userId(), "withdraw", amount, channel, account, "零钱提现");
        debit(req.userId(), amount, 12, "零钱提现", WALLET);
        paid(order);
        out.put("orderId", order.get("id"));
        return out;
    }

    // ---- paying an order online (p01) ---------------------------------------------------------

    private Map<String, Object> ownOrder(Request req, String field) throws Refusal {
        Map<String, Object> order = Store.get(ORDERS, req.need(field));
        if (order == null || !req.userId().equals(order.get("userId"))) {
            throw Refusal.fail("订单不存在");
        }
        return order;
    }

    private Object orderBase(Request req) throws Refusal {
        Map<String, Object> order = ownOrder(req, "orderId");
        if (!"order".equals(order.get("kind"))) {
            throw Refusal.fail("订单不存在");
        }
        if (Boolean.TRUE.equals(order.get("paid"))) {
            throw Refusal.fail("订单已支付");
        }
        Map<String, Object> w = wallet(req.userId());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("balance", balance(w).doubleValue());
        out.put("canCoin", 0);
        out.put("coinPrice", 0);
        out.put("isPayPwd", w.get("payPwd") == null ? 0 : 1);
        out.put("isRealName", realName(w));
        out.put("isReturnCoin", 0);
        out.put("orderPrice", order.get("amount"));
        return out;
    }

    /** payWay 0 wallet (asks for the password), 1 Alipay, 2 WeChat. */
    private Object payOrder(Request req) throws Refusal {
        Map<String, Object> order = ownOrder(req, "orderId");
        if (Boolean.TRUE.equals(order.get("paid"))) {
            throw Refusal.fail("订单已支付");
        }
        int way = req.getInt("payWay", WALLET);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("channel", way);
        Store.update(ORDERS, str(order.get("id")), change);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("payNextType", way);
        if (way == WALLET) {
            out.put("payAmount", money(str(order.get("amount"))).doubleValue());
            out.put("payCoin", 0);
        } else if (way == ALIPAY) {
            out.put("payString", channelString(order));
        } else if (way == WECHAT) {
            out.put("payMap", channelString(order));
        } else {
            throw Refusal.fail("不支持的支付方式");
        }
        return out;
    }

    /**
     * After a wallet password check: pays the order from the balance. An order paid earlier
     * answers as it is; one left to an outside channel stays unpaid until the channel says so.
     */
    private Object payOrderBackCall(Request req) throws Refusal {
        Map<String, Object> order = ownOrder(req, "orderId");
        if (Boolean.TRUE.equals(order.get("paid"))) {
            return null;
        }
        if (((Number) order.get("channel")).intValue() != WALLET) {
            throw Refusal.fail("订单未支付");
        }
        if (balance(wallet(req.userId())).compareTo(money(str(order.get("amount")))) < 0) {
            throw Refusal.fail("零钱余额不足");
        }
        if (!takeGrant(wallet(req.userId()), "pwdGrant")) {
            throw Refusal.fail("请先输入支付密码");
        }
        settle(order);
        return null;
    }

    private Object payDetail(Request req) throws Refusal {
        Map<String, Object> order = ownOrder(req, "orderId");
        if (!Boolean.TRUE.equals(order.get("paid"))) {
            throw Refusal.fail("订单未支付");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderAmount", order.get("amount"));
        out.put("orderCode", order.get("id"));
        out.put("orderTime", order.get("paidTime"));
        return out;
    }

    // ---- single red envelopes (p03_05, p03_06) ------------------------------------------------

    /** type 0 wallet (after checkPayPwd), 1 Alipay, 2 WeChat. */
    private Object sendRedBag(Request req) throws Refusal {
        int way = req.getInt("type", WALLET);
        BigDecimal sum = positive(req.need("redBagsum"));
        if (sum.compareTo(RED_BAG_MAX) > 0) {
            throw Refusal.fail("单个红包金额不能超过" + str(RED_BAG_MAX) + "元");
        }
        String to = req.need("toUserId");
        if (Store.get(LoginCalls.USERS, to) == null || to.equals(req.userId())) {
            throw Refusal.fail("收红包的用户不存在");
        }
        Map<String, Object> bag = new LinkedHashMap<>();
        bag.put("userId", req.userId());
        bag.put("toUserId", to);
        bag.put("sum", str(sum));
        bag.put("text", req.get("text").isEmpty() ? "恭喜发财，大吉大利" : req.get("text"));
        bag.put("live", false);
        bag.put("revFlag", 0);
        bag.put("time", System.currentTimeMillis());
        bag = Store.insert(RED_BAGS, bag);
        return pay(req, way, sum, "redBag", str(bag.get("id")), "发红包");
    }

    private Map<String, Object> liveRedBag(Request req) throws Refusal {
        Map<String, Object> bag = Store.get(RED_BAGS, req.need("redBagId"));
        if (bag == null || !Boolean.TRUE.equals(bag.get("live"))
                || !(req.userId().equals(bag.get("userId")) || req.userId().equals(bag.get("toUserId")))) {
            throw Refusal.fail("红包不存在");
        }
        return bag;
    }

    /** type 1 can be opened, 2 opened already, 3 not for this user (the sender's view). */
    private Object redBagType(Request req) throws Refusal {
        Map<String, Object> bag = liveRedBag(req);
        Map<String, Object> sender = user(str(bag.get("userId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("avatarUri", sender.get("avatarUri"));
        out.put("nickName", sender.get("nickName"));
        out.put("rank", 0);
        out.put("text", bag.get("text"));
        boolean mine = req.userId().equals(bag.get("toUserId"));
        int rev = ((Number) bag.get("revFlag")).intValue();
        out.put("type", !mine ? 3 : rev == 0 ? 1 : 2);
        out.put("extText", !mine ? "等待对方领取" : rev == 0 ? "" : "红包已领取");
        return out;
    }

    private Object openRedBag(Request req) throws Refusal {
        Map<String, Object> bag = liveRedBag(req);
        if (!req.userId().equals(bag.get("toUserId"))) {
            throw Refusal.fail("这个红包不是发给你的");
        }
        if (((Number) bag.get("revFlag")).intValue() != 0) {
            throw Refusal.fail("红包已领取");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("revFlag", 1);
        change.put("reTime", System.currentTimeMillis());
        Store.update(RED_BAGS, str(bag.get("id")), change);
        credit(req.userId(), money(str(bag.get("sum"))), 32, "领取红包");
        return null;
    }

    private Object redBagDetail(Request req) throws Refusal {
        Map<String, Object> bag = liveRedBag(req);
        Map<String, Object> sender = user(str(bag.get("userId")));
        // re*: the other party as the asker sees it (the receiver for the sender, and the other way)
        Map<String, Object> receiver = user(str(bag.get(req.userId().equals(bag.get("userId")) ? "toUserId" : "userId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("avatarUri", sender.get("avatarUri"));
        out.put("nickName", sender.get("nickName"));
        out.put("text", bag.get("text"));
        out.put("rank", 0);
        out.put("revFlag", bag.get("revFlag"));
        out.put("content", ((Number) bag.get("revFlag")).intValue() == 0
                ? "红包金额" + bag.get("sum") + "元，等待对方领取" : "1个红包共" + bag.get("sum") + "元，已被领取");
        out.put("reAvatarUri", receiver.get("avatarUri"));
        out.put("reNickName", receiver.get("nickName"));
        out.put("reRank", 0);
        Object reTime = bag.get("reTime");
        out.put("time", String.valueOf(reTime == null ? bag.get("time") : reTime));
        out.put("redBagSum", bag.get("sum"));
        return out;
    }

    // ---- group red envelopes (p03_01, p03_02) -------------------------------------------------

    /** The members of a chat group, as the chat area keeps it (ShareCalls.GROUPS, field "memberIds"). */
    private Object groupSum(Request req) throws Refusal {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("groupSum", groupMembers(req.need("groupId")).size());
        return out;
    }

    private static List<?> groupMembers(String groupId) throws Refusal {
        Map<String, Object> group = Store.get(ShareCalls.GROUPS, groupId);
        if (group == null || !(group.get("memberIds") instanceof List)) {
            throw Refusal.fail("群不存在");
        }
        return (List<?>) group.get("memberIds");
    }

    /** payType 0 wallet (after checkPayPwd), 1 Alipay, 2 WeChat; redBagType 1 random, 2 equal. */
    private Object sendGroupRedBag(Request req) throws Refusal {
        int way = req.getInt("payType", WALLET);
        BigDecimal sum = positive(req.need("bagMoney"));
        int num = req.getInt("redBagNum", 0);
        String groupId = req.need("groupId");
        List<?> members = groupMembers(groupId);
        if (!members.contains(req.userId())) {
            throw Refusal.fail("你不在该群中");
        }
        if (num < 1 || num > GROUP_RED_BAG_MAX_NUM) {
            throw Refusal.fail("红包个数为1至" + GROUP_RED_BAG_MAX_NUM + "个");
        }
        if (sum.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(num))) < 0) {
            throw Refusal.fail("单个红包金额不可低于0.01元");
        }
        if (sum.compareTo(RED_BAG_MAX.multiply(BigDecimal.valueOf(num))) > 0) {
            throw Refusal.fail("单个红包金额不能超过" + str(RED_BAG_MAX) + "元");
        }
        Map<String, Object> bag = new LinkedHashMap<>();
        bag.put("userId", req.userId());
        bag.put("groupId", groupId);
        bag.put("groupType", req.get("groupType"));
        bag.put("sum", str(sum));
        bag.put("num", num);
        bag.put("redBagType", req.getInt("redBagType", 1));
        bag.put("text", req.get("text").isEmpty() ? "恭喜发财，大吉大利" : req.get("text"));
        bag.put("shares", shares(sum, num, req.getInt("redBagType", 1) == 1));
        bag.put("receivers", new ArrayList<Map<String, Object>>());
        bag.put("live", false);
        bag.put("time", System.currentTimeMillis());
        bag = Store.insert(GROUP_RED_BAGS, bag);
        return pay(req, way, sum, "groupRedBag", str(bag.get("id")), "发群红包");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> liveGroupRedBag(Request req) throws Refusal {
        Map<String, Object> bag = Store.get(GROUP_RED_BAGS, req.need("groupRedBagId"));
        if (bag == null || !Boolean.TRUE.equals(bag.get("live"))
                || !groupMembers(str(bag.get("groupId"))).contains(req.userId())) {
            throw Refusal.fail("红包不存在");
        }
        return bag;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> receiverOf(Map<String, Object> bag, String userId) {
        for (Map<String, Object> r : (List<Map<String, Object>>) bag.get("receivers")) {
            if (userId.equals(r.get("userId"))) {
                return r;
            }
        }
        return null;
    }

    /** The best share of a random group red envelope that is all taken. */
    @SuppressWarnings("unchecked")
    private static boolean isLuck(Map<String, Object> bag, String userId) {
        if (!((List<Object>) bag.get("shares")).isEmpty() || ((Number) bag.get("redBagType")).intValue() != 1) {
            return false;
        }
        String best = null;
        BigDecimal max = BigDecimal.ZERO;
        for (Map<String, Object> r : (List<Map<String, Object>>) bag.get("receivers")) {
            if (money(str(r.get("reMoney"))).compareTo(max) > 0) {
                max = money(str(r.get("reMoney")));
                best = str(r.get("userId"));
            }
        }
        return userId.equals(best);
    }

    /** type 1 can be opened, 2 all taken, 3 taken by this user already (opens the detail). */
    @SuppressWarnings("unchecked")
    private Object groupRedBagType(Request req) throws Refusal {
        Map<String, Object> bag = liveGroupRedBag(req);
        Map<String, Object> sender = user(str(bag.get("userId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("avatarUri", sender.get("avatarUri"));
        out.put("nickName", sender.get("nickName"));
        out.put("rank", 0);
        out.put("text", bag.get("text"));
        boolean left = !((List<Object>) bag.get("shares")).isEmpty();
        out.put("type", receiverOf(bag, req.userId()) != null ? 3 : left ? 1 : 2);
        out.put("extText", "");
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object openGroupRedBag(Request req) throws Refusal {
        Map<String, Object> bag = liveGroupRedBag(req);
        if (receiverOf(bag, req.userId()) != null) {
            throw Refusal.fail("你已领取过该红包");
        }
        List<Object> shares = new ArrayList<>((List<Object>) bag.get("shares"));
        if (shares.isEmpty()) {
            throw Refusal.fail("手慢了，红包已派完");
        }
        String share = str(shares.remove(0));
        List<Map<String, Object>> receivers = new ArrayList<>((List<Map<String, Object>>) bag.get("receivers"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", req.userId());
        r.put("reMoney", share);
        r.put("reTime", System.currentTimeMillis());
        receivers.add(r);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("shares", shares);
        change.put("receivers", receivers);
        Store.update(GROUP_RED_BAGS, str(bag.get("id")), change);
        credit(req.userId(), money(share), 32, "领取群红包");
        return null;
    }

    /** type 0 the sender's own, 1 this user took a share, 2 this user got none. */
    @SuppressWarnings("unchecked")
    private Object groupRedBagDetail(Request req) throws Refusal {
        Map<String, Object> bag = liveGroupRedBag(req);
        Map<String, Object> sender = user(str(bag.get("userId")));
        List<Map<String, Object>> receivers = (List<Map<String, Object>>) bag.get("receivers");
        List<Map<String, Object>> persons = new ArrayList<>();
        for (Map<String, Object> r : receivers) {
            Map<String, Object> u = user(str(r.get("userId")));
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("avatarUri", u.get("avatarUri"));
            p.put("nickName", u.get("nickName"));
            p.put("rank", 0);
            p.put("reTime", r.get("reTime"));
            p.put("reMoney", r.get("reMoney"));
            p.put("isLuck", isLuck(bag, str(r.get("userId"))) ? 1 : 0);
            persons.add(p);
        }
        Map<String, Object> mine = receiverOf(bag, req.userId());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("avatarUri", sender.get("avatarUri"));
        out.put("nickName", sender.get("nickName"));
        out.put("rank", 0);
        out.put("text", bag.get("text"));
        out.put("content", mine != null ? mine.get("reMoney") + "元"
                : "已领取" + receivers.size() + "/" + bag.get("num") + "个，共" + bag.get("sum") + "元");
        out.put("type", req.userId().equals(bag.get("userId")) && mine == null ? 0 : mine != null ? 1 : 2);
        out.put("rePersonList", persons);
        return out;
    }

    // ---- red envelope records (p03_03, p03_04) ------------------------------------------------

    @SuppressWarnings("unchecked")
    private Object gotRedBags(Request req) throws Refusal {
        String me = req.userId();
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int luck = 0;
        for (Map<String, Object> b : Store.find(RED_BAGS, x -> me.equals(x.get("toUserId"))
                && ((Number) x.get("revFlag")).intValue() == 1)) {
            rows.add(gotRow(str(b.get("userId")), str(b.get("sum")), b.get("reTime"), 1));
            total = total.add(money(str(b.get("sum"))));
        }
        for (Map<String, Object> b : Store.find(GROUP_RED_BAGS, x -> receiverOf(x, me) != null)) {
            Map<String, Object> r = receiverOf(b, me);
            if (isLuck(b, me)) {
                luck++;
            }
            rows.add(gotRow(str(b.get("userId")), str(r.get("reMoney")), r.get("reTime"), 2));
            total = total.add(money(str(r.get("reMoney"))));
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("reTime")).longValue()).reversed());
        Map<String, Object> out = page(req, "reRedBagList", rows);
        Map<String, Object> u = user(me);
        out.put("rank", 0);
        out.put("nickName", u.get("nickName"));
        out.put("avatarUri", u.get("avatarUri"));
        out.put("reRedBagSum", str(total));
        out.put("reRedBagNum", rows.size());
        out.put("isluckNum", luck);
        return out;
    }

    private Map<String, Object> gotRow(String from, String money, Object time, int type) {
        Map<String, Object> u = user(from);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", from);
        row.put("nickName", u.get("nickName"));
        row.put("avatarUri", u.get("avatarUri"));
        row.put("reMoney", money);
        row.put("reTime", time);
        row.put("rank", 0);
        row.put("redBagType", type);
        row.put("isEstate", 0);
        row.put("building", "");
        return row;
    }

    @SuppressWarnings("unchecked")
    private Object sentRedBags(Request req) throws Refusal {
        String me = req.userId();
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> b : Store.find(RED_BAGS, x -> me.equals(x.get("userId")) && Boolean.TRUE.equals(x.get("live")))) {
            Map<String, Object> to = user(str(b.get("toUserId")));
            List<String> avatars = new ArrayList<>();
            avatars.add(str(to.get("avatarUri")));
            rows.add(sentRow(str(b.get("toUserId")), str(to.get("nickName")), str(b.get("sum")), b.get("time"),
                    ((Number) b.get("revFlag")).intValue() == 0 ? "未领取" : "已领取", 1, avatars));
            total = total.add(money(str(b.get("sum"))));
        }
        for (Map<String, Object> b : Store.find(GROUP_RED_BAGS, x -> me.equals(x.get("userId")) && Boolean.TRUE.equals(x.get("live")))) {
            List<String> avatars = new ArrayList<>();
            for (Map<String, Object> r : (List<Map<String, Object>>) b.get("receivers")) {
                avatars.add(str(user(str(r.get("userId"))).get("avatarUri")));
            }
            rows.add(sentRow(str(b.get("groupId")), "群红包", str(b.get("sum")), b.get("time"),
                    "已领取" + avatars.size() + "/" + b.get("num"), 2, avatars));
            total = total.add(money(str(b.get("sum"))));
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("reTime")).longValue()).reversed());
        Map<String, Object> out = page(req, "sendRedBagList", rows);
        Map<String, Object> u = user(me);
        out.put("avatarUri", u.get("avatarUri"));
        out.put("nickName", u.get("nickName"));
        out.put("rank", 0);
        out.put("sendRedBagSum", str(total));
        out.put("sendRedBagNum", rows.size());
        return out;
    }

    private Map<String, Object> sentRow(String to, String name, String money, Object time, String info, int type,
                                        List<String> avatars) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", to);
        row.put("name", name);
        row.put("isEstate", 0);
        row.put("building", "");
        row.put("reTime", time);
        row.put("reMoney", money);
        row.put("reInfo", info);
        row.put("rank", 0);
        row.put("redBagType", type);
        row.put("avatarUriList", avatars);
        return row;
    }

    // ---- transfers (p04) ----------------------------------------------------------------------

    private Object payee(Request req) throws Refusal {
        Map<String, Object> to = Store.get(LoginCalls.USERS, req.need("toUserId"));
        if (to == null || Boolean.TRUE.equals(to.get("visitor"))) {
            throw Refusal.fail("对方账号不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("nickName", to.get("nickName"));
        out.put("avatarUri", to.get("avatarUri"));
        out.put("rank", 0);
        out.put("isRealName", realName(wallet(str(to.get("id")))));
        return out;
    }

    /** type 0 wallet (pwd checked here), 1 Alipay, 2 WeChat. */
    private Object transfer(Request req) throws Refusal {
        int way = req.getInt("type", WALLET);
        BigDecimal amount = positive(req.need("bagMoney"));
        if (amount.compareTo(TRANSFER_MAX) > 0) {
            throw Refusal.fail("单笔转账不能超过" + str(TRANSFER_MAX) + "元");
        }
        String to = req.need("toUserId");
        payee(req);
        if (to.equals(req.userId())) {
            throw Refusal.fail("不能给自己转账");
        }
        Map<String, Object> w = wallet(req.userId());
        if (way == WALLET) {
            if (balance(w).compareTo(amount) < 0) {
                throw Refusal.fail("零钱余额不足");
            }
            Map<String, Object> check = checkPwd(w, req.need("pwd"));
            if (!Integer.valueOf(0).equals(check.get("isRight"))) {
                return check;
            }
            takeGrant(wallet(req.userId()), "pwdGrant");
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("userId", req.userId());
        t.put("toUserId", to);
        t.put("money", str(amount));
        t.put("text", req.get("text"));
        t.put("live", false);
        t.put("revFlag", 1);
        t.put("createTime", System.currentTimeMillis());
        t.put("endTime", 0L);
        t = Store.insert(TRANSFERS, t);
        Map<String, Object> order = newPayOrder(req.userId(), "transfer", amount, way, str(t.get("id")), "转账");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderId", order.get("id"));
        if (way == WALLET) {
            settle(order);
            out.put("isRight", 0);
            out.put("overNum", PWD_TRIES);
        } else {
            out.put(way == ALIPAY ? "payString" : "payMap", channelString(order));
        }
        return out;
    }

    /** orderId: the transfer's pay order, or the transfer itself (as a chat message names it). */
    private Map<String, Object> transferOf(Request req) throws Refusal {
        String id = req.need("orderId");
        Map<String, Object> order = Store.get(ORDERS, id);
        Map<String, Object> t = Store.get(TRANSFERS, order != null && "transfer".equals(order.get("kind"))
                ? str(order.get("refId")) : id);
        if (t == null || !Boolean.TRUE.equals(t.get("live"))
                || !(req.userId().equals(t.get("userId")) || req.userId().equals(t.get("toUserId")))) {
            throw Refusal.fail("转账不存在");
        }
        return t;
    }

    private Object transferDetail(Request req) throws Refusal {
        Map<String, Object> t = transferOf(req);
        boolean receiver = req.userId().equals(t.get("toUserId"));
        Map<String, Object> other = user(str(receiver ? t.get("userId") : t.get("toUserId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("revUserId", other.get("nickName"));
        out.put("bagMoney", t.get("money"));
        out.put("nickName", other.get("nickName"));
        out.put("createTime", t.get("createTime"));
        out.put("endTime", t.get("endTime"));
        out.put("revFlag", t.get("revFlag"));
        out.put("isOwn", receiver ? 1 : 0);
        return out;
    }

    private Object confirmReceipt(Request req) throws Refusal {
        Map<String, Object> t = openTransfer(req);
        closeTransfer(t, 2);
        credit(str(t.get("toUserId")), money(str(t.get("money"))), 42, "转账收款");
        return null;
    }

    private Object returnTransfer(Request req) throws Refusal {
        Map<String, Object> t = openTransfer(req);
        closeTransfer(t, 3);
        credit(str(t.get("userId")), money(str(t.get("money"))), 43, "转账退还");
        return null;
    }

    private Map<String, Object> openTransfer(Request req) throws Refusal {
        Map<String, Object> t = transferOf(req);
        if (!req.userId().equals(t.get("toUserId"))) {
            throw Refusal.fail("只有收款人可以操作");
        }
        if (((Number) t.get("revFlag")).intValue() != 1) {
            throw Refusal.fail("该转账已处理");
        }
        return t;
    }

    private static void closeTransfer(Map<String, Object> t, int flag) {
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("revFlag", flag);
        change.put("endTime", System.currentTimeMillis());
        Store.update(TRANSFERS, str(t.get("id")), change);
    }

    // ---- bookkeeping -------------------------------------------------------------------------

    /**
     * Pays for a red envelope: from the wallet (needs a just-checked password and the balance) or
     * through an outside channel (an unpaid order and its pay string).
     */
    private Object pay(Request req, int way, BigDecimal sum, String kind, String refId, String text) throws Refusal {
        Map<String, Object> order = newPayOrder(req.userId(), kind, sum, way, refId, text);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderId", order.get("id"));
        if (way == WALLET) {
            Map<String, Object> w = wallet(req.userId());
            if (balance(w).compareTo(sum) < 0) {
                throw Refusal.fail("零钱余额不足");
            }
            if (!takeGrant(w, "pwdGrant")) {
                throw Refusal.fail("请先输入支付密码");
            }
            settle(order);
            out.put(kind.equals("groupRedBag") ? "groupRedBagId" : "redBagId", refId);
        } else if (way == ALIPAY) {
            out.put("ailiPayId", channelString(order));
        } else if (way == WECHAT) {
            out.put("wechatId", channelString(order));
        } else {
            throw Refusal.fail("不支持的支付方式");
        }
        return out;
    }

    private static Map<String, Object> newPayOrder(String userId, String kind, BigDecimal amount, int channel,
                                                   String refId, String text) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("userId", userId);
        order.put("kind", kind);
        order.put("amount", str(amount));
        order.put("channel", channel);
        order.put("refId", refId);
        order.put("text", text);
        order.put("paid", false);
        order.put("time", System.currentTimeMillis());
        return Store.insert(ORDERS, order);
    }

    private static String channelString(Map<String, Object> order) {
        // The returned pay string carries only the order id and amount. A real Alipay or WeChat
        // pay request also carries the app id and a signature, so a channel SDK given this string
        // has nothing it could pay. The order therefore stays unpaid until channelPaid is called.
        return "stand-in-order=" + order.get("id") + "&amount=" + order.get("amount");
    }

    /** The order is paid (from the wallet, or the channel said so): what it was for happens. */
    private static synchronized void settle(Map<String, Object> order) {
        String user = str(order.get("userId"));
        BigDecimal amount = money(str(order.get("amount")));
        int channel = ((Number) order.get("channel")).intValue();
        String kind = str(order.get("kind"));
        String ref = str(order.get("refId"));
        if (kind.equals("recharge")) {
            credit(user, amount, 11, channel == ALIPAY ? "零钱充值 (支付宝)" : "零钱充值 (微信)", channel);
        } else if (channel == WALLET) {
            debit(user, amount, kind.equals("transfer") ? 41 : kind.equals("order") ? 21 : 31, str(order.get("text")), WALLET);
        } else {
            bill(user, amount, kind.equals("transfer") ? 41 : kind.equals("order") ? 21 : 31,
                    str(order.get("text")), channel, false, 2);
        }
        if (kind.equals("redBag")) {
            live(RED_BAGS, ref);
            inChat(Store.get(RED_BAGS, ref), false);
        } else if (kind.equals("groupRedBag")) {
            live(GROUP_RED_BAGS, ref);
            inChat(Store.get(GROUP_RED_BAGS, ref), true);
        } else if (kind.equals("transfer")) {
            live(TRANSFERS, ref);
        }
        paid(order);
    }

    /**
     * A red envelope that went out is delivered, as the backend does through the chat server, as a
     * red-envelope message (RedPackageMessage) from the payer into the private chat with the payee
     * or into the group; the payee opens it from there.
     */
    private static void inChat(Map<String, Object> bag, boolean group) {
        String from = str(bag.get("userId"));
        String target = str(bag.get(group ? "groupId" : "toUserId"));
        List<String> to = new ArrayList<>();
        for (Object id : group ? (List<?>) Store.get(ShareCalls.GROUPS, target).get("memberIds") : Collections.singletonList(target)) {
            if (!from.equals(str(id))) {
                to.add(str(id));
            }
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("type", group ? "GROUP" : "PRIVATE");
        card.put("targetId", target);
        card.put("id", bag.get("id"));
        card.put("title", bag.get("text"));
        card.put("content", "领取红包");
        card.put("redPackageType", 0);
        card.put("openType", 0);
        Gson gson = new Gson();
        RongIMClient.getInstance().publish(group ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                from, target, to, "app:redPackageMessage", gson.toJson(Collections.singletonMap("content", gson.toJson(card))));
    }

    private static void live(String table, String id) {
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("live", true);
        Store.update(table, id, change);
    }

    private static void paid(Map<String, Object> order) {
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("paid", true);
        change.put("paidTime", System.currentTimeMillis());
        Store.update(ORDERS, str(order.get("id")), change);
    }

    private static void credit(String userId, BigDecimal amount, int type, String text) {
        credit(userId, amount, type, text, WALLET);
    }

    private static synchronized void credit(String userId, BigDecimal amount, int type, String text, int payType) {
        Map<String, Object> w = wallet(userId);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("balance", str(balance(w).add(amount)));
        Store.update(WALLETS, userId, change);
        bill(userId, amount, type, text, payType, true, 1);
    }

    private static synchronized void debit(String userId, BigDecimal amount, int type, String text, int payType) {
        Map<String, Object> w = wallet(userId);
        BigDecimal left = balance(w).subtract(amount);
        if (left.signum() < 0) {
            throw new IllegalStateException("balance below zero");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("balance", str(left));
        Store.update(WALLETS, userId, change);
        bill(userId, amount, type, text, payType, true, 2);
    }

    /** inOutFlag 1 in, 2 out; wallet: it moved the balance (shown in the change list too). */
    private static void bill(String userId, BigDecimal amount, int type, String text, int payType, boolean wallet,
                             int inOutFlag) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("userId", userId);
        b.put("type", type);
        b.put("text", text);
        b.put("money", str(amount));
        b.put("inOutFlag", inOutFlag);
        b.put("payType", payType);
        b.put("wallet", wallet);
        b.put("ext1", "");
        b.put("time", System.currentTimeMillis());
        Store.insert(BILLS, b);
    }

    private static List<Map<String, Object>> bills(String userId, boolean walletOnly) {
        List<Map<String, Object>> rows = Store.find(BILLS, b -> userId.equals(b.get("userId"))
                && (!walletOnly || Boolean.TRUE.equals(b.get("wallet"))));
        List<Map<String, Object>> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    /** One page (20 rows) of rows, with pageSize = rows on this page and totalCount. */
    private static Map<String, Object> page(Request req, String listName, List<Map<String, Object>> rows)
            throws Refusal {
        int page = Math.max(1, req.getInt("page", 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        List<Map<String, Object>> part = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalCount", rows.size());
        out.put("pageSize", part.size());
        out.put(listName, part);
        return out;
    }

    // ---- wallet records and password checks ---------------------------------------------------

    /** The user's wallet, made empty on first use. */
    static synchronized Map<String, Object> wallet(String userId) {
        Map<String, Object> w = Store.get(WALLETS, userId);
        if (w == null) {
            w = new LinkedHashMap<>();
            w.put("id", userId);
            w.put("balance", "0.00");
            w.put("isRealName", 0);
            w.put("salt", Store.randomHex(8));
            w = Store.insert(WALLETS, w);
        }
        return w;
    }

    /** isRight 0 right (grants one wallet payment or a password change), 1 wrong; overNum tries left. */
    private static synchronized Map<String, Object> checkPwd(Map<String, Object> w, String pwd) throws Refusal {
        if (w.get("payPwd") == null) {
            throw Refusal.fail("请先设置支付密码");
        }
        String userId = str(w.get("id"));
        String today = java.time.LocalDate.now().toString();
        int fails = today.equals(w.get("pwdFailDay")) ? ((Number) w.getOrDefault("pwdFails", 0)).intValue() : 0;
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> change = new LinkedHashMap<>();
        if (fails < PWD_TRIES && hash(w, pwd).equals(w.get("payPwd"))) {
            change.put("pwdFails", 0);
            change.put("pwdGrant", System.currentTimeMillis());
            out.put("isRight", 0);
            out.put("overNum", PWD_TRIES);
        } else {
            fails = Math.min(PWD_TRIES, fails + 1);
            change.put("pwdFails", fails);
            change.put("pwdFailDay", today);
            out.put("isRight", 1);
            out.put("overNum", PWD_TRIES - fails);
        }
        Store.update(WALLETS, userId, change);
        return out;
    }

    /** Uses up a time-limited permission stored on the wallet. */
    private static synchronized boolean takeGrant(Map<String, Object> w, String field) {
        Map<String, Object> now = Store.get(WALLETS, str(w.get("id")));
        Object at = now == null ? null : now.get(field);
        if (!(at instanceof Number) || System.currentTimeMillis() - ((Number) at).longValue() > GRANT_MS) {
            return false;
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put(field, null);
        Store.update(WALLETS, str(w.get("id")), change);
        return true;
    }

    private static String hash(Map<String, Object> w, String pwd) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((w.get("salt") + ":" + pwd).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int realName(Map<String, Object> w) {
        Object v = w.get("isRealName");
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    // ---- small helpers -----------------------------------------------------------------------

    /** The amounts of a group red envelope: random (each at least 0.01) or equal. */
    private static List<String> shares(BigDecimal sum, int num, boolean random) {
        long cents = sum.movePointRight(2).longValueExact();
        List<String> out = new ArrayList<>();
        Random rnd = new Random();
        for (int i = num; i > 0; i--) {
            long part;
            if (i == 1) {
                part = cents;
            } else if (random) {
                long max = Math.max(1, (cents / i) * 2 - 1);
                part = Math.min(cents - (i - 1), 1 + (long) (rnd.nextDouble() * max));
            } else {
                part = cents / i;
            }
            cents -= part;
            out.add(str(BigDecimal.valueOf(part, 2)));
        }
        return out;
    }

    private static Map<String, Object> user(String id) {
        Map<String, Object> u = Store.get(LoginCalls.USERS, id);
        return u == null ? new LinkedHashMap<>() : u;
    }

    private static BigDecimal balance(Map<String, Object> w) {
        return money(str(w.get("balance")));
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.DOWN);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    private static BigDecimal positive(String s) throws Refusal {
        BigDecimal v;
        try {
            v = new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw Refusal.fail("金额格式不正确");
        }
        if (v.scale() > 2 || v.signum() <= 0) {
            throw Refusal.fail("金额格式不正确");
        }
        return v.setScale(2, RoundingMode.UNNECESSARY);
    }

    private static String str(Object o) {
        return o == null ? "" : o instanceof BigDecimal ? ((BigDecimal) o).setScale(2, RoundingMode.DOWN).toPlainString()
                : String.valueOf(o);
    }

    private static String mask(String s, int keepStart, int keepEnd) {
        if (s.length() <= keepStart + keepEnd) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepStart));
        for (int i = keepStart; i < s.length() - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - keepEnd)).toString();
    }

    /** An 18-digit ID number with a valid check digit (GB 11643). */
    private static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
