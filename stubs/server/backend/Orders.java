/*
 * Each route registered here reads request parameters, reaches orders through visible, which
 * admits orders owned by the signed-in user or by any member of the same company as found by
 * companyMembers, and changes the shared Store in place. An order's status moves from 1 (waiting)
 * to 2 (in transit) through Store.take, then to 3 when confirmreceipt finds four execution nodes,
 * then to 4 after the shipper's evaluation. Cancelling sets status 5 from 1 or 2 and moves a paid
 * deposit from keepMoney to the balance through a ledger entry. Publishing validates addresses,
 * goods, deposit and carrier vehicles, stores the order plus an optional Gson copy as a template
 * with an id starting with T, and answers with a deposit payment. Lists run newest first and go
 * through Store.page, where a page of 0 or less returns every row.
 */
package backend;

// Backend replacement for the app's own server: orders. Publishing (with its WeChat deposit payment
// record and an optional saved "常发" template), lists by status, scope and keyword, detail, cancel
// with a reason, the re-push, goods-name records, drivers who answered an order, execution steps,
// receipt confirmation, the vehicle track, and evaluations between shippers and drivers.

import backend.Backend.Req;
import backend.Store.Evaluation;
import backend.Store.Grab;
import backend.Store.Node;
import backend.Store.Order;
import backend.Store.Payment;
import backend.Store.Point;
import backend.Store.Staff;
import backend.Store.User;
import backend.Store.Vehicle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Accounts.map;
import static backend.Backend.check;
import static backend.Backend.ok;

final class Orders {
    static final String[] VERDICT = {"差评", "中评", "好评"};

    static void register(Backend b) {
        Store s = b.store();

        b.route("/consignor/shiprequest", r -> publish(s, r));
        b.route("/consignor/listallorder", r -> {
            User u = r.user;
            int state = r.i("state", 1);
            Set<Long> owners = r.i("type", 1) == 2 ? companyMembers(s, u) : Set.of(u.idcardseqno);
            String words = r.s("words", "");
            List<Object> rows = new ArrayList<>();
            for (Order o : newestFirst(s.orders.values())) {
                boolean statusOk = state == 4 ? (o.status == 3 || o.status == 4) : o.status == state;
                if (statusOk && owners.contains(o.ownerId) && matches(s, o, words)) rows.add(s.orderJson(o));
            }
            return ok("data", Store.page(rows, r.i("page", 0), 10));
        });
        b.route("/consignor/cancelorder", r -> {
            Order o = visible(s, r, r.s("orderID"));
            check((o.status == 1 || o.status == 2) && o.isCancelFlag == 1, "当前运单不可取消");
            o.cancelReason = r.need("reason", "请选择取消原因");
            o.status = 5;
            o.isCancelFlag = 0;
            User owner = s.users.get(o.ownerId);
            if (o.depositPaid) {
                owner.keepMoney -= o.deposit;
                s.entry(owner, 0, "2", o.deposit, 4, "运单" + o.orderId + "取消,退还保证金", o.orderId);
            }
            s.message(owner, 1, "运单" + o.orderId + "已取消:" + o.cancelReason, o.orderId);
            return ok("msg", "取消成功");
        });
        b.route("/consignor/reSendOrderDetailPushMsg/*", r -> {
            Order o = visible(s, r, r.tail.replace("/", ""));
            if (o.status != 1) return map("code", 500, "msg", "运单已被承运,无需重发", "success", false);
            o.pushCount++;
            return ok("msg", "重发推送成功", "success", true);
        });
        b.route("/order/orderDetailInfo", r -> ok("data", List.of(s.orderJson(visible(s, r, r.s("orderDetailId"))))));
        b.route("/consignor/generallySendAddress", r -> {
            List<Object> rows = new ArrayList<>();
            for (Order t : newestFirst(s.templates.values())) if (t.ownerId == r.user.idcardseqno) rows.add(s.orderJson(t));
            return ok("data", Store.page(rows, r.i("page", 0), 10));
        });
        b.route("/order/deleteOftenGoods", r -> {
            Order t = s.templates.get(r.s("orderId", ""));
            check(t != null && t.ownerId == r.user.idcardseqno, "常发货源不存在");
            s.templates.remove(t.orderId);
            return ok("msg", "删除成功");
        });
        b.route("/consignor/findGoodsNameRecords", r -> {
            List<Object> rows = new ArrayList<>();
            for (String n : r.user.goodsNames) rows.add(map("goodsName", n));
            return ok("data", rows);
        });
        b.route("/consignor/deleteGoodsNameRecords", r -> {
            String name = r.s("goodsNames", "");
            if (name.isEmpty()) r.user.goodsNames.clear();
            else check(r.user.goodsNames.remove(name), "记录不存在");
            return ok("msg", "删除成功");
        });
        b.route("/consignor/orderAssigner", r -> {
            Order o = visible(s, r, r.s("orderId"));
            List<Object> rows = new ArrayList<>();
            for (Grab g : o.grabs) {
                Map<String, Object> row = s.vehicleRow(s.vehicles.get(g.vehicleId), false);
                row.put("grabTime", (int) ((System.currentTimeMillis() - g.time) / 60_000));
                rows.add(row);
            }
            return ok("data", Store.page(rows, r.i("pageNum", 0), 10));
        });
        b.route("/driver/queryorderexecution", r -> {
            Order o = visible(s, r, r.s("orderId"));
            return ok("isConfirmReceipt", o.isConfirmReceipt, "data", o.nodes);
        });
        b.route("/consignor/confirmreceipt", r -> {
            Order o = visible(s, r, r.s("orderId"));
            check(o.status == 2 && o.isConfirmReceipt == 0, "当前运单不能确认回单");
            check(o.nodes.size() >= 4, "司机尚未完成卸货,暂不能确认回单");
            o.isConfirmReceipt = 1;
            o.status = 3;
            User d = s.users.get(o.driverId);
            d.trades++;
            s.message(s.users.get(o.ownerId), 1, "运单" + o.orderId + "已确认回单,请评价司机", o.orderId);
            return ok("msg", "确认回单成功", "isConfirmReceipt", 1);
        });
        b.route("/driver/findOrderTrack", r -> {
            Order o = visible(s, r, r.s("orderId"));
            User d = s.users.get(o.driverId);
            List<Object> track = new ArrayList<>();
            for (Point p : o.track) {
                track.add(map("latitude", p.latitude, "longitude", p.longitude, "nickname", d.nickname,
                        "imageurl", d.imageurl, "useraccount", d.useraccount, "pointTime", p.pointTime, "address", p.address));
            }
            List<Point> his = new ArrayList<>(o.track);
            Collections.reverse(his); // newest first, as /driver/driverGisInfo answers
            return ok("data", map("orderDetail", map("loadingAddressCity", o.loadingAddressCity, "unloadingAddressCity", o.unloadingAddressCity),
                    "orderTrackRespDtoList", track, "his", his, "last", o.track.isEmpty() ? null : o.track.get(o.track.size() - 1)));
        });

        // ---- evaluations ----
        b.route("/user/evaluate/getUserEvaluateByStatus", r -> {
            User u = r.user;
            int status = r.i("status", 3);
            double g = 0, a = 0, st = 0;
            int n = 0;
            List<Object> rows = new ArrayList<>();
            for (Evaluation e : s.evaluations) {
                if (e.toId != u.idcardseqno) continue;
                g += e.goodsInfo;
                a += e.attitude;
                st += e.standard;
                n++;
                if (status == 3 || e.evaluate == status) rows.add(evalRow(s, e, s.users.get(e.fromId)));
            }
            Map<String, Object> avg = map("goodsInfo", n == 0 ? 0 : g / n, "attitude", n == 0 ? 0 : a / n, "standard", n == 0 ? 0 : st / n);
            return ok("userEvaluate", avg, "evaluateNum", s.evaluationCount(u), "evaluateRate", Math.round(s.goodRate(u)) + "%", "data", rows);
        });
        b.route("/user/evaluate/getYourself", r -> {
            List<Object> rows = new ArrayList<>();
            for (Evaluation e : s.evaluations) if (e.fromId == r.user.idcardseqno) rows.add(evalRow(s, e, s.users.get(e.toId)));
            return ok("userEvaluate", map("goodsInfo", 0, "attitude", 0, "standard", 0), "evaluateNum", rows.size(), "evaluateRate", "", "data", rows);
        });
        b.route("/user/evaluate/findEvaluateOrderDetailsForConsignor", r -> {
            boolean done = r.i("evaluateStatus", 1) == 2;
            List<Object> rows = new ArrayList<>();
            for (Order o : newestFirst(s.orders.values())) {
                if (o.ownerId == r.user.idcardseqno && (o.status == 3 || o.status == 4) && o.driverId != 0 && o.evaluatedByConsignor == done) {
                    // rows are about the driver: the app opens the driver's page with useraccount
                    com.google.gson.JsonObject row = s.orderJson(o);
                    row.addProperty("useraccount", s.users.get(o.driverId).useraccount);
                    rows.add(row);
                }
            }
            return ok("data", Store.page(rows, r.i("page", 0), 10));
        });
        b.route("/user/evaluate/getUserEvaluate", r -> {
            User d = s.users.get((long) r.i("idcardseqno", -1));
            check(d != null, "用户不存在");
            List<Object> rows = new ArrayList<>();
            for (Evaluation e : s.evaluations) if (e.toId == d.idcardseqno) rows.add(evalRow(s, e, s.users.get(e.fromId)));
            return ok("data", rows);
        });
        b.route("/consignor/addEvaluate", r -> {
            User u = r.user;
            Order o = visible(s, r, r.s("orderId"));
            check(o.ownerId == u.idcardseqno && (o.status == 3 || o.status == 4) && o.driverId != 0, "该运单暂不能评价");
            int verdict = r.i("evaluate", -1);
            check(verdict >= 0 && verdict <= 2, "请选择评价");
            Evaluation e = null;
            for (Evaluation x : s.evaluations) if (x.orderId.equals(o.orderId) && x.fromId == u.idcardseqno) e = x;
            String id = r.s("id", "");
            check(e == null || !id.isEmpty(), "该运单已评价");
            check(id.isEmpty() || (e != null && id.equals(String.valueOf(e.id))), "评价不存在");
            if (e == null) {
                e = new Evaluation();
                e.id = s.next("evaluation");
                e.orderId = o.orderId;
                e.fromId = u.idcardseqno;
                e.toId = o.driverId;
                s.evaluations.add(e);
                s.award(u, 3);
            }
            e.evaluate = verdict;
            e.goodsInfo = stars(r, "goodsInfo");
            e.attitude = stars(r, "attitude");
            e.standard = stars(r, "standard");
            e.remark = r.s("remark", "");
            e.createTime = Store.now();
            o.evaluatedByConsignor = true;
            if (o.status == 3) o.status = 4;
            return ok("msg", "评价成功");
        });
    }

    /** Creates the order (waiting, deposit unpaid) and its WeChat deposit payment record. */
    private static Object publish(Store s, Req r) {
        User u = r.user;
        check(u.state == 2 || u.state == 3, "您的账号未认证,请先完成认证");
        check(!(r.s("loadingAddressProvinceID", "") + r.s("loadingAddressCityID", "")).isEmpty(), "请填写装货地址");
        check(!(r.s("unloadingAddressProvinceID", "") + r.s("unloadingAddressCityID", "")).isEmpty(), "请填写卸货地址");
        String goods = r.need("goodsName", "请填写货物名称");
        check(r.d("weight", 0) + r.d("weight1", 0) + r.d("volume", 0) + r.d("volume1", 0) > 0, "请填写货物重量或体积");
        double deposit = r.d("deposit", 0);
        check(deposit > 0, "保证金需大于0");
        int carrierType = r.i("carrierType", -1);
        check(carrierType >= 0 && carrierType <= 2, "请指定司机派单");
        String carrier = r.s("carrier", "");
        check(carrierType == 2 || !carrier.isEmpty(), "请选择车队司机");
        Set<Integer> mine = new HashSet<>();
        for (Store.Fleet f : Fleets.fleetsOf(s, u)) mine.addAll(f.vehicleIds);
        for (String id : carrier.split(",")) {
            if (id.trim().isEmpty()) continue;
            check(id.trim().matches("\\d+") && s.vehicles.containsKey(Integer.parseInt(id.trim())), "指定的车辆不存在");
            check(carrierType == 2 || mine.contains(Integer.parseInt(id.trim())), "所选车辆不在您的车队中");
        }
        Order o = new Order();
        o.orderId = String.valueOf(s.next("order"));
        o.ownerId = u.idcardseqno;
        o.useraccount = u.useraccount;
        o.createTimeMilliSeconds = System.currentTimeMillis();
        o.createTime = Store.fmt(o.createTimeMilliSeconds);
        o.loadingAddressProvinceID = r.s("loadingAddressProvinceID", "");
        o.loadingAddressCityID = r.s("loadingAddressCityID", "");
        o.loadingAddressAreaID = r.s("loadingAddressAreaID", "");
        o.loadingAddressProvince = s.area(o.loadingAddressProvinceID);
        o.loadingAddressCity = s.area(o.loadingAddressCityID);
        o.loadingAddressDistrict = s.area(o.loadingAddressAreaID);
        o.loadingAddressDetail = o.loadingDetailedAddress = r.s("loadingDetailedAddress", "");
        o.loadingAddress = place(o.loadingAddressProvince, o.loadingAddressCity, o.loadingAddressDistrict, o.loadingAddressDetail);
        o.unloadingAddressProvinceID = r.s("unloadingAddressProvinceID", "");
        o.unloadingAddressCityID = r.s("unloadingAddressCityID", "");
        o.unloadingAddressAreaID = r.s("unloadingAddressAreaID", "");
        o.unloadingAddressProvince = s.area(o.unloadingAddressProvinceID);
        o.unloadingAddressCity = s.area(o.unloadingAddressCityID);
        o.unloadingAddressDistrict = s.area(o.unloadingAddressAreaID);
        o.unloadingAddressDetail = o.unloadingDetailedAddress = r.s("unloadingDetailedAddress", "");
        o.unloadingAddress = place(o.unloadingAddressProvince, o.unloadingAddressCity, o.unloadingAddressDistrict, o.unloadingAddressDetail);
        o.receiptAddressProvinceID = r.s("receiptAddressProvinceID", "");
        o.receiptAddressCityID = r.s("receiptAddressCityID", "");
        o.receiptAddressAreaID = r.s("receiptAddressAreaID", "");
        o.returnAddressProvince = s.area(o.receiptAddressProvinceID);
        o.returnAddressCity = s.area(o.receiptAddressCityID);
        o.returnAddressDistrict = s.area(o.receiptAddressAreaID);
        o.returnAddressDetail = o.receiptDetailAddress = r.s("receiptDetailedAddress", "");
        o.returnAddress = place(o.returnAddressProvince, o.returnAddressCity, o.returnAddressDistrict, o.returnAddressDetail);
        o.oLongtitude = r.d("oLongitude", 0);
        o.oLatitude = r.d("oLatitude", 0);
        o.tLongtitude = r.d("tlongitude", 0);
        o.tLatitude = r.d("tlatitude", 0);
        if (o.oLatitude != 0 && o.tLatitude != 0) o.distance = (int) metres(o.oLatitude, o.oLongtitude, o.tLatitude, o.tLongtitude);
        o.transferType = r.i("transferType", 0);
        o.vehicleLengthId = r.s("vehicleLengthID", "");
        o.vehicleTypeId = r.s("vehicleTypeID", "");
        o.weight = r.d("weight", 0);
        o.weight1 = r.d("weight1", 0);
        o.volume = r.d("volume", 0);
        o.volume1 = r.d("volume1", 0);
        o.goodsname = goods;
        o.goodtype = r.s("goodType", "");
        long loading = (long) r.d("loadingTime", 0);
        if (loading > 0) o.loadingTime = o.arriveTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(loading * 1000));
        o.loadingDay = r.s("loadingDay");
        o.loadingTimeFrom = r.s("loadingTimeFrom");
        if (r.s("loadingDayStage", "").matches("\\d+")) o.loadingDayStage = r.i("loadingDayStage", 0);
        o.loadingType = r.i("loadingType", 0);
        o.financialType = r.s("payType", "");
        o.price = r.s("price", "").isEmpty() ? null : r.d("price", 0);
        o.deposit = deposit;
        o.carrierType = carrierType;
        o.fleetId = carrier;
        o.consignorQrCodeContent = "sxorder:" + o.orderId;
        s.orders.put(o.orderId, o);
        u.goodsNames.remove(goods);
        u.goodsNames.add(0, goods);
        if ("true".equalsIgnoreCase(r.s("saveAsRegular", ""))) {
            Order t = Backend.GSON.fromJson(Backend.GSON.toJson(o), Order.class);
            t.orderId = "T" + s.next("template");
            t.ownerId = u.idcardseqno;
            s.templates.put(t.orderId, t);
        }
        Payment p = Money.payment(s, u, "deposit", deposit, o.orderId);
        o.orderPayId = p.orderPayId;
        s.award(u, 2);
        s.message(u, 1, "运单" + o.orderId + "已发布,等待司机接单", o.orderId);
        return Money.payReply(s, p);
    }

    /** An order the signed-in user may see (own or the company's), else the request is refused. */
    static Order visible(Store s, Req r, String orderId) {
        Order o = s.order(orderId);
        check(o != null && companyMembers(s, r.user).contains(o.ownerId), "运单不存在");
        return o;
    }

    /** The user and every user of the same company (creator, staff by phone, users with its companyid). */
    static Set<Long> companyMembers(Store s, User u) {
        Set<Long> ids = new HashSet<>();
        ids.add(u.idcardseqno);
        int company = u.companyid;
        if (company == 0) {
            for (Staff st : s.staff.values()) if (st.telPhone.equals(u.useraccount)) company = st.companyId;
        }
        if (company == 0) return ids;
        for (User x : s.users.values()) if (x.userType == u.userType && x.companyid == company) ids.add(x.idcardseqno);
        for (Staff st : s.staff.values()) {
            User x = st.companyId == company ? s.byPhone(st.telPhone, u.userType) : null;
            if (x != null) ids.add(x.idcardseqno);
        }
        return ids;
    }

    private static boolean matches(Store s, Order o, String words) {
        if (words.isEmpty()) return true;
        StringBuilder t = new StringBuilder().append(o.orderId).append(o.goodsname).append(o.loadingAddress).append(o.unloadingAddress);
        User d = s.users.get(o.driverId);
        if (d != null) t.append(d.drivername).append(d.nickname).append(d.useraccount);
        Vehicle v = s.vehicles.get(o.vehicleId);
        if (v != null && o.driverId != 0) t.append(v.licenseCode);
        return t.toString().contains(words);
    }

    private static List<Order> newestFirst(Iterable<Order> all) {
        List<Order> l = new ArrayList<>();
        all.forEach(o -> l.add(0, o));
        return l;
    }

    /** The address text of an order: the detail the user typed, else the region's names. */
    private static String place(String province, String city, String district, String detail) {
        if (detail != null && !detail.isEmpty()) return detail;
        StringBuilder b = new StringBuilder();
        if (province != null && !province.equals(city)) b.append(province).append("省");
        if (city != null) b.append(city).append("市");
        if (district != null) b.append(district).append("区");
        return b.toString();
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String displayName(User u) {
        for (String n : new String[]{u.drivername, u.consignorname, u.nickname}) if (!n.isEmpty()) return n;
        return u.useraccount;
    }

    private static double stars(Req r, String key) {
        return Math.max(0, Math.min(5, r.d(key, 0)));
    }

    private static Map<String, Object> evalRow(Store s, Evaluation e, User shown) {
        Order o = s.order(e.orderId);
        return map("id", e.id, "orderId", e.orderId, "imageurl", shown.imageurl,
                "name", displayName(shown), "goodsname", o.goodsname,
                "createTime", e.createTime, "loadingAddressCity", o.loadingAddressCity, "loadingAddressDistrict", o.loadingAddressDistrict,
                "unloadingAddressCity", o.unloadingAddressCity, "unloadingAddressDistrict", o.unloadingAddressDistrict,
                "evaluate", VERDICT[e.evaluate], "goodsInfo", e.goodsInfo, "attitude", e.attitude, "standard", e.standard, "remark", e.remark);
    }
}
