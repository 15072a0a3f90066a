package backend;

// Backend replacement for the app's own server: wallet and payments. Balance and deposit money,
// per-day trends, the ledger and its entries, recharge and withdraw requests, bank types and bound
// cards, the pay password, and WeChat pay orders. WeChat pay is billing: the payment-result query
// always answers unpaid, so no money ever arrives through it.

import backend.Backend.Req;
import backend.Store.Card;
import backend.Store.Entry;
import backend.Store.Order;
import backend.Store.Payment;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Accounts.map;
import static backend.Backend.check;
import static backend.Backend.ok;

final class Money {
    private static final long DAY = 24L * 3600 * 1000;
    private static final int[] FILTER_DAYS = {0, 7, 90, 180, 365, 3 * 365};

    static void register(Backend b) {
        Store s = b.store();

        b.route("/consignor/query/depositWeixinPaymentResult", r -> {
            Payment p = s.payments.get(r.s("orderPayId", ""));
            check(p != null && p.userId == r.user.idcardseqno && p.prepayId.equals(r.s("prepayId", "")), "支付记录不存在");
            p.queries++;
            return Backend.fail(500, "支付未完成");
        });
        b.route("/user/userRecharge", r -> {
            check("1".equals(r.s("resource", "")), "暂不支持该支付方式");
            double money = r.d("money", 0);
            check(money > 0 && money <= 20000, "充值金额需在0-20000元之间");
            return payReply(s, payment(s, r.user, "recharge", money, null));
        });
        b.route("/user/getUserBalance", r -> ok("data", map("balanceMoney", r.user.balance, "keepMoney", r.user.keepMoney)));
        b.route("/user/walletCount", r -> trends(s, r));
        b.route("/user/getUserBalanceKeepDetail", r -> {
            int account = r.i("optType", 0), filter = r.i("timeStaus", 0);
            long from = filter > 0 && filter < FILTER_DAYS.length ? System.currentTimeMillis() - FILTER_DAYS[filter] * DAY : 0;
            List<Object> rows = new ArrayList<>();
            for (int i = s.entries.size() - 1; i >= 0; i--) {
                Entry e = s.entries.get(i);
                if (e.userId == r.user.idcardseqno && e.account == account && e.time >= from) {
                    rows.add(map("id", e.id, "type", e.type, "money", e.money, "createTime", e.createTime, "balance", e.balance));
                }
            }
            return ok("data", Store.page(rows, r.i("pageNum", 0), 10));
        });
        b.route("/user/getUserBalanceKeepDetailInfo", r -> {
            Entry e = null;
            for (Entry x : s.entries) if (x.id == r.i("id", -1) && x.userId == r.user.idcardseqno) e = x;
            check(e != null, "记录不存在");
            return ok("data", map("id", e.id, "type", e.type, "createTime", e.createTime, "resource", e.resource, "balance", e.balance,
                    "remark", e.remark, "money", e.money, "optType", e.orderId == null ? 0 : 1,
                    "tradeId", e.orderId == null ? String.valueOf(e.id) : e.orderId));
        });
        b.route("/user/getOrderInfo", r -> {
            Order o = Orders.visible(s, r, r.s("tradeId"));
            return ok("data", List.of(s.orderJson(o)));
        });
        b.route("/user/userWithdraw", r -> {
            User u = r.user;
            check("3".equals(r.s("resource", "")), "暂不支持该提现方式");
            Card c = card(s, u, r.i("bankId", -1));
            double money = r.d("money", 0);
            check(money > 0 && money <= 20000, "单次提现金额需在0-20000元之间");
            check(money <= u.balance, "余额不足");
            String num = c.num;
            s.entry(u, 0, "3", money, 3, "提现至" + c.type + "(尾号" + num.substring(Math.max(0, num.length() - 4)) + "),审核中", null);
            return ok("msg", "提现申请已提交");
        });

        // ---- bank cards ----
        b.openRoute("/user/bank/userBankTypeList", r -> ok("data", s.seed.getAsJsonArray("bankTypes")));
        b.route("/user/bank/boundUserBankList", r -> ok("data", cardsOf(s, r.user)));
        b.route("/user/getBankByUserIdType", r -> ok("data", cardsOf(s, r.user)));
        b.route("/user/bank/boundUserBank", r -> {
            User u = r.user;
            check(u.state == 2 || u.state == 3, "请先完成实名认证");
            String bank = r.need("type", "请选择银行");
            String icon = null;
            for (JsonElement e : s.seed.getAsJsonArray("bankTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("cname").getAsString().equals(bank)) icon = t.get("iconUrl").getAsString();
            }
            check(icon != null, "不支持该银行");
            String num = r.s("num", "").replace(" ", "");
            check(num.matches("\\d{10,25}"), "银行卡号格式不正确");
            for (Card c : s.cards) check(!(c.userId == u.idcardseqno && c.num.equals(num)), "该银行卡已绑定");
            Card c = new Card();
            c.id = s.next("card");
            c.userId = u.idcardseqno;
            c.type = bank;
            c.num = num;
            c.remark = r.need("remark", "请选择银行卡类型");
            c.iconUrl = icon;
            s.cards.add(c);
            return ok("msg", "绑定成功");
        });

        // ---- pay password ----
        b.route("/user/getPayPwd", r -> ok("data", r.user.payPwd == null ? 0 : 1));
        b.route("/user/checkMobileCode", r -> {
            User u = r.user;
            check(u.useraccount.equals(r.s("useraccount", "")), "手机号与当前账号不一致");
            check(s.useSms(u.useraccount, "6", r.s("identifyingcode")), "验证码错误或已失效");
            u.payCodeCheckedAt = System.currentTimeMillis();
            return ok("msg", "验证成功");
        });
        b.route("/user/payPwdSet", r -> {
            User u = codeChecked(r);
            u.payPwd = r.need("pwd", "请输入支付密码").toLowerCase();
            u.payCodeCheckedAt = 0;
            return ok("msg", "支付密码设置成功");
        });
        b.route("/user/payPwdUpdate", r -> {
            User u = codeChecked(r);
            check(u.payPwd != null && u.payPwd.equalsIgnoreCase(r.s("oldPwd", "")), "原支付密码错误");
            u.payPwd = r.need("pwd", "请输入新支付密码").toLowerCase();
            u.payCodeCheckedAt = 0;
            return ok("msg", "支付密码修改成功");
        });
    }

    private static User codeChecked(Req r) {
        check(System.currentTimeMillis() - r.user.payCodeCheckedAt < 10 * 60_000, "请先验证手机号");
        return r.user;
    }

    private static Card card(Store s, User u, int id) {
        for (Card c : s.cards) if (c.id == id && c.userId == u.idcardseqno) return c;
        throw new Backend.Fail(500, "请选择提现银行卡");
    }

    private static List<Card> cardsOf(Store s, User u) {
        List<Card> l = new ArrayList<>();
        for (Card c : s.cards) if (c.userId == u.idcardseqno) l.add(c);
        return l;
    }

    /** Per-day in/out sums of this month for the balance (optType 0) or the deposit (1). */
    private static Object trends(Store s, Req r) {
        int account = r.i("optType", 0);
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH);
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Object> in = new ArrayList<>(), out = new ArrayList<>();
        double inMax = 0, outMax = 0;
        for (int d = 1; d <= today; d++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            long start = day.getTimeInMillis();
            double sumIn = 0, sumOut = 0;
            for (Entry e : s.entries) {
                if (e.userId != r.user.idcardseqno || e.account != account || e.time < start || e.time >= start + DAY) continue;
                if (e.type.equals("0") || e.type.equals("2")) sumIn += e.money;
                else sumOut += e.money;
            }
            String label = new SimpleDateFormat("MM-dd").format(new Date(start));
            in.add(map("dateDay", label, "totalMoney", sumIn));
            out.add(map("dateDay", label, "totalMoney", sumOut));
            inMax = Math.max(inMax, sumIn);
            outMax = Math.max(outMax, sumOut);
        }
        boolean balance = account == 0;
        Map<String, Object> data = map(
                "balnceInMax", balance ? (int) Math.ceil(inMax) : 0, "balnceOutMax", balance ? (int) Math.ceil(outMax) : 0,
                "keepInMax", balance ? 0 : (int) Math.ceil(inMax), "keepOutMax", balance ? 0 : (int) Math.ceil(outMax),
                "balanceInList", balance ? in : List.of(), "balanceOutList", balance ? out : List.of(),
                "keepInList", balance ? List.of() : in, "keepOutList", balance ? List.of() : out);
        return ok("data", data);
    }

    /** A pending WeChat payment (deposit of an order, or a recharge). */
    static Payment payment(Store s, User u, String kind, double money, String orderId) {
        Payment p = new Payment();
        p.orderPayId = "P" + s.next("payment");
        p.prepayId = "wx" + s.randomHex(28);
        p.kind = kind;
        p.money = money;
        p.orderId = orderId;
        p.userId = u.idcardseqno;
        s.payments.put(p.orderPayId, p);
        return p;
    }

    /** The PAY reply the app hands to WeChat's PayReq. */
    static Map<String, Object> payReply(Store s, Payment p) {
        JsonObject wx = s.seed.getAsJsonObject("wechatPay");
        String appId = wx.get("appId").getAsString(), partnerId = wx.get("partnerId").getAsString();
        String nonce = s.randomHex(32), timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Store.md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                + "&prepayid=" + p.prepayId + "&timestamp=" + timestamp + "&key=" + wx.get("key").getAsString()).toUpperCase();
        return ok("msg", "下单成功", "data", map("appId", appId, "partnerId", partnerId, "prepayId", p.prepayId,
                "packageValue", "Sign=WXPay", "nonceStr", nonce, "timestamp", timestamp, "sign", sign, "orderPayId", p.orderPayId));
    }
}
