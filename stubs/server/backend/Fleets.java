package backend;

// Backend replacement for the app's own server: drivers and fleets (home-page drivers by city,
// search by route and vehicle, driver profiles and positions, the user's own and virtual fleets
// with their members and the contacts invited to them from the phone book) and the company's
// staff with their roles.

import backend.Backend.Req;
import backend.Store.Company;
import backend.Store.Evaluation;
import backend.Store.Fleet;
import backend.Store.Order;
import backend.Store.Point;
import backend.Store.Route;
import backend.Store.Staff;
import backend.Store.User;
import backend.Store.Vehicle;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Accounts.map;
import static backend.Backend.check;
import static backend.Backend.ok;

final class Fleets {
    static void register(Backend b) {
        Store s = b.store();

        // ---- drivers ----
        b.route("/consignor/homepage", r -> {
            String city = r.s("loadingAddressCityID", "");
            List<Object> rows = new ArrayList<>();
            for (User d : s.drivers()) {
                boolean here = city.isEmpty() || d.cityId.equals(city)
                        || (city.endsWith("0000") && d.cityId.startsWith(city.substring(0, 2)));
                if (here) for (Vehicle v : s.vehiclesOf(d)) rows.add(s.vehicleRow(v, true));
            }
            return ok("driverData", rows);
        });
        b.route("/consignor/querydriverbyline", r -> {
            Set<Long> familiar = r.i("searchType", 2) == 1 ? familiar(s, r.user) : null;
            String[] lengths = r.s("vehicleLengthID", "").split(","), types = r.s("vehicleTypeID", "").split(",");
            List<Object> rows = new ArrayList<>();
            for (User d : s.drivers()) {
                if (familiar != null && !familiar.contains(d.idcardseqno) || !onLine(s, r, d)) continue;
                for (Vehicle v : s.vehiclesOf(d)) {
                    if (wanted(lengths, v.lengthType, s.vehicleName("vehicleLengths", v.lengthType))
                            && wanted(types, v.vehicleType, s.vehicleName("vehicleTypes", v.vehicleType))) {
                        rows.add(s.vehicleRow(v, true));
                    }
                }
            }
            return ok("driverData", Store.page(rows, r.i("page", 0), 10));
        });
        b.route("/driver/driverGisInfo", r -> {
            User d = driver(s, r.s("userAccount", ""));
            List<Point> his = new ArrayList<>();
            for (int i = d.his.size() - 1; i >= 0 && his.size() < 5; i--) his.add(d.his.get(i));
            return ok("data", map("his", his));
        });
        b.route("/driver/getUserInfoByUserType", r -> driverProfile(s, r));

        // ---- fleets ----
        b.route("/consignor/fleetDriverInfos", r -> {
            List<Object> rows = new ArrayList<>();
            for (Fleet f : fleetsOf(s, r.user)) rows.addAll(members(s, f, ""));
            return ok("data", Store.page(rows, r.i("pageNum", 0), 10));
        });
        b.route("/consignor/fleet/listallfleet", r -> {
            int type = r.s("queryType") != null ? r.i("queryType", -1) : r.i("type", -1);
            List<Object> rows = new ArrayList<>();
            for (Fleet f : fleetsOf(s, r.user)) {
                if (type < 0 || f.fleetType == type) {
                    rows.add(map("fleetId", f.fleetId, "fleetname", f.fleetname, "fleetName", f.fleetname,
                            "fleetType", f.fleetType, "memberNum", f.vehicleIds.size()));
                }
            }
            return ok("data", rows);
        });
        b.route("/consignor/fleet/listallmember", r -> {
            Fleet f = own(s, r, r.s("fleetId"));
            return ok("data", Store.page(members(s, f, r.s("searchCondition", "")), r.i("page", 0), 10));
        });
        b.route("/consignor/fleet/queryallmember", r -> {
            String words = r.s("searchName", "");
            List<Object> rows = new ArrayList<>();
            for (Vehicle v : s.vehicles.values()) if (found(s, v, words)) rows.add(s.vehicleRow(v, false));
            return ok("data", Store.page(rows, r.i("page", 0), 10));
        });
        b.route("/consignor/fleet/queryallmemberByFleetId", r -> {
            Fleet f = own(s, r, r.s("fleetId"));
            List<Object> rows = new ArrayList<>();
            for (Vehicle v : s.vehicles.values()) {
                if (!f.vehicleIds.contains(v.vehicleID) && found(s, v, r.s("searchName", ""))) rows.add(s.vehicleRow(v, false));
            }
            return ok("data", Store.page(rows, r.i("page", 0), 10));
        });
        b.route("/consignor/fleet/addteammember", r -> {
            Fleet f = own(s, r, r.s("fleetId"));
            int vid = r.i("VehicleID", -1);
            check(s.vehicles.containsKey(vid), "车辆不存在");
            check(!f.vehicleIds.contains(vid), "该车辆已在车队中");
            f.vehicleIds.add(vid);
            return ok("msg", "添加成功");
        });
        b.route("/consignor/fleet/addfleet", r -> {
            String name = r.need("fleetName", "请输入车队名称");
            int type = r.i("fleetType", -1);
            check(type == 0 || type == 1, "请选择车队类型");
            for (Fleet f : fleetsOf(s, r.user)) check(!f.fleetname.equals(name), "车队名称已存在");
            Fleet f = new Fleet();
            f.fleetId = s.next("fleet");
            f.fleetname = name;
            f.fleetType = type;
            f.ownerId = r.user.idcardseqno;
            s.fleets.put(f.fleetId, f);
            return ok("msg", "添加成功", "data", map("fleetId", f.fleetId));
        });
        b.route("/consignor/fleet/updatefleet", r -> {
            Fleet f = own(s, r, r.s("id"));
            String name = r.need("fleetName", "请输入车队名称");
            for (Fleet o : fleetsOf(s, r.user)) check(o == f || !o.fleetname.equals(name), "车队名称已存在");
            f.fleetname = name;
            int type = r.i("fleetType", f.fleetType);
            if (type == 0 || type == 1) f.fleetType = type;
            return ok("msg", "修改成功");
        });
        b.route("/consignor/fleet/deletefleet", r -> {
            Fleet f = own(s, r, r.s("id"));
            s.fleets.remove(f.fleetId);
            return ok("msg", "删除成功");
        });
        b.route("/consignor/phoneBook", r -> {
            check(r.json != null && r.json.isJsonObject(), "请选择联系人");
            Fleet f = own(s, r, r.s("fleetId"));
            JsonElement contacts = r.json.getAsJsonObject().get("contacts");
            check(contacts != null && contacts.isJsonArray() && contacts.getAsJsonArray().size() > 0, "请选择联系人");
            int invited = 0;
            for (JsonElement e : contacts.getAsJsonArray()) {
                String phone = str(e.getAsJsonObject(), "telPhone").replaceAll("[^0-9]", "");
                if (phone.isEmpty() || f.invited.containsKey(phone)) continue;
                f.invited.put(phone, str(e.getAsJsonObject(), "name"));
                invited++;
            }
            return ok("msg", "已邀请" + invited + "位联系人");
        });
        b.route("/consignor/fleet/deleteDriverFromConsignorFleet", r -> {
            Fleet f = own(s, r, r.s("fleetId"));
            check(f.vehicleIds.remove((Integer) r.i("VehicleID", -1)), "该车辆不在车队中");
            return ok("msg", "移除成功");
        });

        // ---- company staff ----
        b.route("/companyAccount/getCompanyAdmin", r -> ok("data", isAdmin(s, r.user)));
        b.route("/companyAccount/companyinformationAccountList", r -> {
            List<Object> rows = new ArrayList<>();
            for (Staff st : s.staff.values()) {
                if (st.companyId != companyId(s, r.user)) continue;
                User x = s.byPhone(st.telPhone, 2);
                rows.add(map("id", String.valueOf(st.id), "name", st.name, "telPhone", st.telPhone,
                        "imageurl", x == null ? "" : x.imageurl, "roleId", st.roleId, "status", x == null ? 0 : 1));
            }
            return ok("data", rows);
        });
        b.route("/companyAccount/delByConsignorinfoId", r -> {
            Staff st = staff(s, r, r.s("id"));
            s.staff.remove(st.id);
            return ok("msg", "删除成功");
        });
        b.route("/companyAccount/updateInfo", r -> {
            Staff st = staff(s, r, r.s("id"));
            int role = r.i("roleId", -1);
            check(role >= 1 && role <= 4, "角色不存在");
            st.roleId = role;
            return ok("msg", "设置成功");
        });
        b.route("/companyAccount/addInfo", r -> {
            check(isAdmin(s, r.user), "只有企业管理员可以添加员工");
            check(r.json != null && r.json.isJsonArray(), "请选择联系人");
            int added = 0;
            for (JsonElement e : r.json.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String phone = str(o, "telPhone").replaceAll("[^0-9]", "");
                if (phone.isEmpty()) continue;
                boolean dup = false;
                for (Staff st : s.staff.values()) dup |= st.companyId == companyId(s, r.user) && st.telPhone.equals(phone);
                if (dup) continue;
                Staff st = new Staff();
                st.id = s.next("staff");
                st.companyId = companyId(s, r.user);
                st.name = str(o, "name");
                st.telPhone = phone;
                st.roleId = o.has("roleId") ? Math.max(1, Math.min(4, o.get("roleId").getAsInt())) : 1;
                s.staff.put(st.id, st);
                added++;
            }
            return ok("msg", "已添加" + added + "名员工");
        });
        b.route("/companyAccount/phoneBooklist", r -> {
            check(r.json != null && r.json.isJsonArray(), "通讯录为空");
            r.user.contacts.clear();
            r.json.getAsJsonArray().forEach(r.user.contacts::add);
            // the contacts, each marked registered (status 1) or not (0, invited by SMS when added)
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : r.user.contacts) {
                String phone = str(e.getAsJsonObject(), "telPhone").replaceAll("[^0-9]", "");
                if (phone.isEmpty()) continue;
                rows.add(map("name", str(e.getAsJsonObject(), "name"), "telPhone", phone, "status", s.byPhone(phone, 2) == null ? 0 : 1));
            }
            return ok("msg", "上传成功", "data", rows);
        });
        b.openRoute("/companyAccount/getRoleList", r -> ok("data", s.seed.getAsJsonArray("roles")));
    }

    private static Object driverProfile(Store s, Req r) {
        User d = driver(s, r.s("userAccount", ""));
        List<Vehicle> vs = s.vehiclesOf(d);
        Vehicle v = vs.isEmpty() ? null : vs.get(0);
        double g = 0, a = 0, st = 0;
        int n = 0;
        String remark = "";
        for (Evaluation e : s.evaluations) {
            if (e.toId != d.idcardseqno) continue;
            remark = e.remark;
            g += e.goodsInfo;
            a += e.attitude;
            st += e.standard;
            n++;
        }
        boolean inFleet = false;
        for (Fleet f : fleetsOf(s, r.user)) for (Vehicle x : vs) inFleet |= f.vehicleIds.contains(x.vehicleID);
        Map<String, Object> data = map("idcardseqno", d.idcardseqno, "useraccount", d.useraccount, "state", d.state,
                "nickname", d.nickname, "drivername", d.drivername, "imageurl", d.imageurl, "imUserName", d.imUserName,
                "driverMobile", d.useraccount, "vehicleid", v == null ? 0 : v.vehicleID, "createDatetime", d.createDatetime,
                "tradeNum", d.trades, "transactionCount", d.trades, "evaluateNum", s.evaluationCount(d),
                "goodEvaluateRate", s.goodRate(d), "inFleet", inFleet,
                "vehiclelicense", v == null ? map() : map("vehicleid", v.vehicleID, "licensecode", v.licenseCode, "vehiclecode", v.vehicleCode,
                        "lengthtype", s.vehicleName("vehicleLengths", v.lengthType), "vehiclekind", s.vehicleName("vehicleTypes", v.vehicleType),
                        "vehiclecapacity", v.capacity, "vehiclevolume", v.volume),
                "orderEvaluate", map("goodsInfo", n == 0 ? 5.0 : g / n, "attitude", n == 0 ? 5.0 : a / n, "standard", n == 0 ? 5.0 : st / n, "remark", remark));
        return ok("data", data);
    }

    static User driver(Store s, String phone) {
        User d = s.byPhone(phone, 1);
        check(d != null, "司机不存在");
        return d;
    }

    static List<Fleet> fleetsOf(Store s, User u) {
        List<Fleet> l = new ArrayList<>();
        for (Fleet f : s.fleets.values()) if (f.ownerId == u.idcardseqno) l.add(f);
        return l;
    }

    private static Fleet own(Store s, Req r, String fleetId) {
        Fleet f = fleetId != null && fleetId.trim().matches("\\d+") ? s.fleets.get(Integer.parseInt(fleetId.trim())) : null;
        check(f != null && f.ownerId == r.user.idcardseqno, "车队不存在");
        return f;
    }

    private static List<Object> members(Store s, Fleet f, String words) {
        List<Object> rows = new ArrayList<>();
        for (int vid : f.vehicleIds) {
            Vehicle v = s.vehicles.get(vid);
            if (v == null || !found(s, v, words)) continue;
            Map<String, Object> row = s.vehicleRow(v, false);
            row.put("fleetId", f.fleetId);
            row.put("fleetType", f.fleetType);
            row.put("fleetName", f.fleetname);
            row.put("fleetname", f.fleetname);
            rows.add(row);
        }
        return rows;
    }

    private static boolean found(Store s, Vehicle v, String words) {
        if (words == null || words.isEmpty()) return true;
        User d = s.users.get(v.driverId);
        return (d.drivername + d.nickname + d.useraccount + v.licenseCode).contains(words);
    }

    /** Drivers of the user's fleets and drivers who carried the user's orders (熟车). */
    private static Set<Long> familiar(Store s, User u) {
        Set<Long> ids = new HashSet<>();
        for (Fleet f : fleetsOf(s, u)) for (int vid : f.vehicleIds) if (s.vehicles.containsKey(vid)) ids.add(s.vehicles.get(vid).driverId);
        for (Order o : s.orders.values()) if (o.ownerId == u.idcardseqno && o.driverId != 0) ids.add(o.driverId);
        return ids;
    }

    /** Route filter of /consignor/querydriverbyline: …ProvinceID a province code (or name), …CityID a city code; "" = anywhere. */
    private static boolean onLine(Store s, Req r, User d) {
        String fromP = provinceName(s, r.s("loadingAddressProvinceID", "")), fromC = r.s("loadingAddressCityID", "");
        String toP = provinceName(s, r.s("unloadingAddressProvinceID", "")), toC = r.s("unloadingAddressCityID", "");
        if (toP.isEmpty() && toC.isEmpty() && place(fromP, fromC, d.province, d.cityId)) return true;
        for (Route ro : d.routes) {
            if (place(fromP, fromC, ro.fromProvince, ro.fromCity) && place(toP, toC, ro.toProvince, ro.toCity)) return true;
        }
        return false;
    }

    private static String provinceName(Store s, String province) {
        String name = s.area(province);
        return name == null ? province : name;
    }

    private static boolean place(String province, String city, String hasProvince, String hasCity) {
        if (!city.isEmpty()) return city.equals(hasCity);
        return province.isEmpty() || province.startsWith(hasProvince) || hasProvince.startsWith(province);
    }

    /** A vehicle length/type filter: display names or ids, comma-joined; "" or 不限… = any. */
    private static boolean wanted(String[] wanted, String id, String name) {
        boolean any = true;
        for (String w : wanted) {
            w = w.trim().replace("米", "").replace("m", "");
            if (w.isEmpty() || w.startsWith("不限")) continue;
            any = false;
            if (w.equals(id) || w.equals(name)) return true;
        }
        return any;
    }

    static int companyId(Store s, User u) {
        if (u.companyid != 0) return u.companyid;
        for (Staff st : s.staff.values()) if (st.telPhone.equals(u.useraccount)) return st.companyId;
        return -1;
    }

    static boolean isAdmin(Store s, User u) {
        Company c = s.companies.get(u.companyid);
        if (c != null && c.creatorId == u.idcardseqno) return true;
        for (Staff st : s.staff.values()) {
            if (st.companyId == companyId(s, u) && st.telPhone.equals(u.useraccount) && (st.roleId == 4 || st.roleId == 9)) return true;
        }
        return false;
    }

    /** A staff record the signed-in admin may change (not the creator). */
    private static Staff staff(Store s, Req r, String id) {
        check(isAdmin(s, r.user), "只有企业管理员可以操作");
        Staff st = id != null && id.trim().matches("\\d+") ? s.staff.get(Integer.parseInt(id.trim())) : null;
        check(st != null && st.companyId == companyId(s, r.user), "员工不存在");
        check(st.roleId != 9, "不能修改企业创建者");
        return st;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
