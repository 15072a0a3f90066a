/*
 * The constructor loads seed.json from the backend.seed path or the classpath, replacing {root} in
 * its text. It then fills area names from the seed and from the app's area asset, stores generated
 * PNGs and an update zip as files, and creates the seeded drivers with their vehicles, routes and
 * past positions. Ids come from next, which keeps one counter per kind starting at 1, with order
 * ids offset to 100001. The driver-side methods throw IllegalStateException when an order is not
 * in the status they need. goodRate combines a user's seeded counts with evaluations received here
 * and rounds to one decimal: a seedGood of 9 and a seedTotal of 10, plus one bad evaluation, gives
 * 9/11, which is 81.8.
 */
package backend;

// Backend replacement for the app's own server: the in-memory state it works on (accounts, sessions,
// SMS codes, drivers with vehicles and positions, orders, fleets, companies and staff, evaluations,
// messages, points, wallet ledger, bank cards, uploaded files, chat friend groups and get-together
// rooms), the loader of seed.json and the JSON views shared by the area files. Fields are public so
// tests can read and prepare state; the "driver side" methods (grab, take, addNode, addTrack,
// driverEvaluates) stand in for the absent driver app. Callers hold the Store's lock (Backend does
// this for every request; tests should synchronize on the store when the server is running).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Store {
    // ---------------------------------------------------------------- records

    /** A user; the non-transient fields are exactly the profile the app reads (PersonBean.data). */
    public static final class User {
        public long idcardseqno;
        public String useraccount = "", password = "";
        public int state = 1;
        public String nickname = "", imageurl = "", faceurl = "", idcardfronturl = "", idcardbackurl = "";
        public String consignorname = "", drivername = "", id = "", sex = "", nation = "", birthday = "";
        public String address = "", authority = "", timelimit = "";
        public int companyid;
        public String imUserName, imUserPassword, createDatetime;
        public Company companyInformation;
        /** 1 driver, 2 shipper, 3 vehicle owner. */
        public transient int userType = 2;
        public transient String token, payPwd, openId;
        public transient double balance, keepMoney;
        public transient int integral, vipLevel;
        public transient double latitude, longitude;
        public transient String cityId = "", province = "";
        public transient List<Route> routes = new ArrayList<>();
        public transient List<Point> his = new ArrayList<>();
        /** Evaluations a seeded driver had before this run (good of total) and finished trades. */
        public transient int seedGood, seedTotal, trades;
        public transient long oldPhoneCheckedAt, payCodeCheckedAt;
        public transient List<String> goodsNames = new ArrayList<>();
        public transient List<JsonElement> contacts = new ArrayList<>();
    }

    public static final class Company {
        public String businesslicenseurl = "", roadpermiturl = "", companyname = "", comanyaadress = "";
        public String detailedaddress = "", companytel = "", businesslicenseNum = "";
        public transient int companyId;
        public transient long creatorId;
    }

    public static final class Vehicle {
        public int vehicleID;
        public long driverId;
        /** lengthType / vehicleType are ids of the seed tables vehicleLengths / vehicleTypes. */
        public String licenseCode = "", vehicleCode = "", lengthType = "", vehicleType = "", capacity = "", volume = "";
    }

    /** A line a driver runs: province names and city codes. */
    public static final class Route {
        public String fromProvince = "", fromCity = "", toProvince = "", toCity = "";
    }

    public static final class Point {
        public String address = "", pointTime = "";
        public double latitude, longitude;
    }

    /** An order; the non-transient fields are the keys of ReleaseBean.DataBean. */
    public static final class Order {
        public String orderId, createTime, useraccount;
        public long createTimeMilliSeconds;
        /** 1 waiting, 2 in transit, 3 receipt confirmed (to evaluate), 4 finished, 5 cancelled. */
        public int status = 1, isCancelFlag = 1;
        public boolean evaluatedByConsignor;
        public String loadingAddressProvince, loadingAddressCity, loadingAddressDistrict, loadingAddress, loadingAddressDetail;
        public String loadingDetailedAddress, loadingAddressProvinceID, loadingAddressCityID, loadingAddressAreaID;
        public String unloadingAddressProvince, unloadingAddressCity, unloadingAddressDistrict, unloadingAddress, unloadingAddressDetail;
        public String unloadingDetailedAddress, unloadingAddressProvinceID, unloadingAddressCityID, unloadingAddressAreaID;
        public String returnAddress, returnAddressProvince, returnAddressCity, returnAddressDistrict, returnAddressDetail;
        public String receiptAddressProvinceID, receiptAddressCityID, receiptAddressAreaID, receiptDetailAddress;
        public double oLatitude, oLongtitude, tLatitude, tLongtitude;
        public String vehicleLengthId, vehicleTypeId, goodsname, goodtype, fleetId, financialType;
        public String loadingTime, arriveTime, loadingDay, loadingTimeFrom, consignorQrCodeContent;
        public Double weight, weight1, volume, volume1, price, deposit;
        public int loadingType, transferType, carrierType, distance;
        public Integer loadingDayStage;
        public transient long ownerId, driverId;
        public transient int vehicleId, isConfirmReceipt, pushCount;
        public transient String cancelReason = "", orderPayId;
        public transient boolean depositPaid;
        public transient List<Grab> grabs = new ArrayList<>();
        public transient List<Node> nodes = new ArrayList<>();
        public transient List<Point> track = new ArrayList<>();
    }

    public static final class Grab {
        public long driverId, time;
        public int vehicleId;
    }

    /** An execution step written by the driver (at most 4: loaded, departed, arrived, unloaded). */
    public static final class Node {
        public String picUrl = "", exceptionPic = "", exceptionType = "", exceptionMark = "", nodeAddress = "";
        public long createTimeMilli;
    }

    public static final class Payment {
        public String orderPayId, prepayId, kind, orderId;
        public long userId;
        public double money;
        public boolean paid;
        public int queries;
    }

    public static final class Fleet {
        public int fleetId, fleetType;
        public String fleetname;
        public long ownerId;
        public final List<Integer> vehicleIds = new ArrayList<>();
        /** Phone-book contacts invited to the fleet: number → name. */
        public final Map<String, String> invited = new LinkedHashMap<>();
    }

    public static final class Staff {
        public int id, companyId, roleId;
        public String name = "", telPhone = "";
    }

    public static final class Evaluation {
        public int id, evaluate;
        public String orderId, remark = "", createTime;
        public long fromId, toId;
        public double goodsInfo, attitude, standard;
    }

    public static final class Message {
        public int id, messageType;
        public long userId;
        public String content, orderId, createTime;
        public boolean read;
    }

    /** A wallet ledger entry; account 0 balance, 1 deposit (保证金); type "0" 充值 "1" 消费 "2" 系统返还 "3" 提现. */
    public static final class Entry {
        public int id, account, resource;
        public long userId, time;
        public String type, remark = "", orderId, createTime;
        public double money, balance;
    }

    public static final class PointRecord {
        public long userId, time;
        public int ruleId, integralNum;
        public String createTime;
    }

    public static final class Card {
        public int id;
        public transient long userId;
        public String type, num, remark, iconUrl;
    }

    public static final class FriendGroup {
        public String imUserGroupId, groupName;
        public final List<String> users = new ArrayList<>();
    }

    /** A get-together chat group around a point (/fate/createFatemeet); members are IM names. */
    public static final class Room {
        public String groupId;
        public double latitude, longitude;
        public final Set<String> members = new LinkedHashSet<>();
    }

    // ---------------------------------------------------------------- state

    public final String root;
    /** seed.json with "{root}" replaced by the server's root URL. */
    public final JsonObject seed;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** phone + "/" + action -> {code, expiry millis}. */
    public final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    public long smsTtlMillis = 5 * 60_000;
    public final Map<Integer, Vehicle> vehicles = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Saved "常发" orders, by their own id. */
    public final Map<String, Order> templates = new LinkedHashMap<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final Map<Integer, Fleet> fleets = new LinkedHashMap<>();
    public final Map<Integer, Company> companies = new LinkedHashMap<>();
    public final Map<Integer, Staff> staff = new LinkedHashMap<>();
    public final List<Evaluation> evaluations = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Entry> entries = new ArrayList<>();
    public final List<PointRecord> pointRecords = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Bodies received by LanQin's /report/save. */
    public final List<JsonElement> reports = new ArrayList<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** IM user name -> friend groups (the first one is created on demand). */
    public final Map<String, List<FriendGroup>> friendGroups = new HashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, String> areas = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();

    Store(String root) {
        this.root = root;
        seed = loadSeed(root);
        seed.getAsJsonObject("areas").entrySet().forEach(e -> areas.put(e.getKey(), e.getValue().getAsString()));
        Path asset = Paths.get("src/main/assets/area.json");
        if (Files.exists(asset)) {
            try {
                walkAreas(new JsonParser().parse(new String(Files.readAllBytes(asset), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                System.out.println("[backend] area.json not read: " + e);
            }
        }
        seed.getAsJsonObject("images").entrySet().forEach(e -> files.put(e.getKey(), png(e.getValue().getAsString())));
        files.put(seed.getAsJsonObject("version").get("apk").getAsString(), apk());
        for (JsonElement el : seed.getAsJsonArray("drivers")) seedDriver(el.getAsJsonObject());
    }

    private static JsonObject loadSeed(String root) {
        try {
            String text;
            Path p = Paths.get(System.getProperty("backend.seed", "stubs/server/backend/seed.json"));
            if (Files.exists(p)) {
                text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
                    if (in == null) throw new IllegalStateException("seed.json not found (" + p.toAbsolutePath() + ")");
                    text = new String(Backend.readAll(in), StandardCharsets.UTF_8);
                }
            }
            return new JsonParser().parse(text.replace("{root}", root)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names from the app's assets/area.json (AreaBean: id, addrName, childs), without the 省/市/区 suffix. */
    private void walkAreas(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.has("addrName")) {
                String n = o.get("addrName").getAsString();
                if (n.length() > 2 && "省市区".indexOf(n.charAt(n.length() - 1)) >= 0) n = n.substring(0, n.length() - 1);
                areas.putIfAbsent(o.get("id").getAsString(), n);
            }
            o.entrySet().forEach(c -> walkAreas(c.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::walkAreas);
        }
    }

    private void seedDriver(JsonObject d) {
        User u = newUser(1, d.get("phone").getAsString());
        u.password = md5(d.get("password").getAsString());
        u.drivername = d.get("name").getAsString();
        u.nickname = d.get("nickname").getAsString();
        u.imageurl = d.get("imageurl").getAsString();
        u.state = 3;
        u.cityId = d.get("city").getAsString();
        u.province = d.get("province").getAsString();
        u.latitude = d.get("lat").getAsDouble();
        u.longitude = d.get("lng").getAsDouble();
        u.seedGood = d.get("good").getAsInt();
        u.seedTotal = d.get("total").getAsInt();
        u.trades = d.get("trades").getAsInt();
        for (JsonElement v : d.getAsJsonArray("vehicles")) {
            JsonObject o = v.getAsJsonObject();
            Vehicle ve = new Vehicle();
            ve.vehicleID = next("vehicle");
            ve.driverId = u.idcardseqno;
            ve.licenseCode = o.get("license").getAsString();
            ve.vehicleCode = o.get("code").getAsString();
            ve.lengthType = o.get("length").getAsString();
            ve.vehicleType = o.get("type").getAsString();
            ve.capacity = o.get("capacity").getAsString();
            ve.volume = o.get("volume").getAsString();
            vehicles.put(ve.vehicleID, ve);
        }
        for (JsonElement r : d.getAsJsonArray("routes")) {
            JsonArray a = r.getAsJsonArray();
            Route ro = new Route();
            ro.fromProvince = a.get(0).getAsString();
            ro.fromCity = a.get(1).getAsString();
            ro.toProvince = a.get(2).getAsString();
            ro.toCity = a.get(3).getAsString();
            u.routes.add(ro);
        }
        for (JsonElement h : d.getAsJsonArray("his")) {
            JsonArray a = h.getAsJsonArray();
            Point p = new Point();
            p.latitude = a.get(0).getAsDouble();
            p.longitude = a.get(1).getAsDouble();
            p.address = a.get(2).getAsString();
            p.pointTime = fmt(System.currentTimeMillis() - a.get(3).getAsLong() * 60_000);
            u.his.add(p);
        }
    }

    // ---------------------------------------------------------------- helpers

    public int next(String kind) {
        int n = seq.merge(kind, 1, Integer::sum);
        return kind.equals("order") ? 100000 + n : n;
    }

    public static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String now() {
        return fmt(System.currentTimeMillis());
    }

    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(Integer.toHexString(rnd.nextInt(16)));
        return b.toString();
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (page <= 0) return all;
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** An area name (without 省/市/区) for a code, or null. */
    public String area(String code) {
        return code == null || code.isEmpty() ? null : areas.get(code);
    }

    public String param(String name) {
        JsonElement v = seed.getAsJsonObject("parameters").get(name);
        return v == null ? null : v.getAsString();
    }

    /** The display name of a vehicle length / type id (seed tables vehicleLengths / vehicleTypes). */
    public String vehicleName(String table, String id) {
        for (JsonElement e : seed.getAsJsonArray(table)) {
            JsonArray a = e.getAsJsonArray();
            if (a.get(0).getAsString().equals(id)) return a.get(1).getAsString();
        }
        return id;
    }

    // ---------------------------------------------------------------- accounts

    public User newUser(int type, String phone) {
        User u = new User();
        u.idcardseqno = next("user");
        u.userType = type;
        u.useraccount = phone == null ? "" : phone;
        u.createDatetime = now();
        if (!u.useraccount.isEmpty()) issueIm(u);
        users.put(u.idcardseqno, u);
        return u;
    }

    /** Gives the user an IM account sxbim_PHONE_TYPE with its own password (kept once issued). */
    void issueIm(User u) {
        if (u.imUserName != null) return;
        u.imUserName = "sxbim_" + u.useraccount + "_" + u.userType;
        u.imUserPassword = randomHex(16);
    }

    public User byPhone(String phone, int type) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (u.userType == type && phone.equals(u.useraccount)) return u;
        return null;
    }

    public User byToken(String token) {
        Long id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User byImName(String name) {
        if (name == null) return null;
        for (User u : users.values()) if (name.equals(u.imUserName)) return u;
        return null;
    }

    /** Opens a new session; the user's previous token goes stale. */
    public String signIn(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.idcardseqno);
        return u.token;
    }

    /** Ends the user's session (its token then answers 410). */
    public void expire(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = null;
    }

    /** Makes a 6-digit code for (phone, action), replacing an older one, and logs it instead of sending an SMS. */
    public String sendSms(String phone, String action) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        sms.put(phone + "/" + action, new String[]{code, String.valueOf(System.currentTimeMillis() + smsTtlMillis)});
        lastSms.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + " (action " + action + "): " + code);
        return code;
    }

    /** Checks and consumes a code; wrong, replaced or expired codes refuse. */
    public boolean useSms(String phone, String action, String code) {
        String[] c = sms.get(phone + "/" + action);
        if (c == null || code == null || !c[0].equals(code.trim()) || Long.parseLong(c[1]) < System.currentTimeMillis()) return false;
        sms.remove(phone + "/" + action);
        return true;
    }

    public Company companyOf(User u) {
        return companies.get(u.companyid);
    }

    public void message(User u, int type, String content, String orderId) {
        Message m = new Message();
        m.id = next("message");
        m.userId = u.idcardseqno;
        m.messageType = type;
        m.content = content;
        m.orderId = orderId;
        m.createTime = now();
        messages.add(m);
    }

    public JsonObject rule(int ruleTypeOrId, boolean byId) {
        for (JsonElement e : seed.getAsJsonArray("integralRules")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get(byId ? "ruleId" : "ruleType").getAsInt() == ruleTypeOrId) return r;
        }
        return null;
    }

    /** Adds the points of a rule (by its ruleType) to the user's total and ledger. */
    public void award(User u, int ruleType) {
        JsonObject r = rule(ruleType, false);
        if (r == null) return;
        PointRecord p = new PointRecord();
        p.userId = u.idcardseqno;
        p.ruleId = r.get("ruleId").getAsInt();
        p.integralNum = r.get("integralNum").getAsInt();
        p.time = System.currentTimeMillis();
        p.createTime = fmt(p.time);
        pointRecords.add(p);
        u.integral += p.integralNum;
    }

    /** Books money into the balance (account 0) or deposit (account 1); types "0"/"2" add, "1"/"3" take. */
    public Entry entry(User u, int account, String type, double money, int resource, String remark, String orderId) {
        double delta = type.equals("0") || type.equals("2") ? money : -money;
        if (account == 0) u.balance += delta;
        else u.keepMoney += delta;
        Entry e = new Entry();
        e.id = next("entry");
        e.userId = u.idcardseqno;
        e.account = account;
        e.type = type;
        e.money = money;
        e.balance = account == 0 ? u.balance : u.keepMoney;
        e.resource = resource;
        e.remark = remark;
        e.orderId = orderId;
        e.time = System.currentTimeMillis();
        e.createTime = fmt(e.time);
        entries.add(e);
        return e;
    }

    public List<FriendGroup> groupsOf(String imUserName) {
        return friendGroups.computeIfAbsent(imUserName, k -> {
            List<FriendGroup> l = new ArrayList<>();
            FriendGroup g = new FriendGroup();
            g.imUserGroupId = String.valueOf(next("friendGroup"));
            g.groupName = "我的好友";
            l.add(g);
            return l;
        });
    }

    // ---------------------------------------------------------------- drivers

    public List<Vehicle> vehiclesOf(User driver) {
        List<Vehicle> l = new ArrayList<>();
        for (Vehicle v : vehicles.values()) if (v.driverId == driver.idcardseqno) l.add(v);
        return l;
    }

    public List<User> drivers() {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (u.userType == 1) l.add(u);
        return l;
    }

    /** Good-evaluation percentage of a user (seeded history plus evaluations received here), 100 when none. */
    public double goodRate(User u) {
        int good = u.seedGood, total = u.seedTotal;
        for (Evaluation e : evaluations) {
            if (e.toId == u.idcardseqno) {
                total++;
                if (e.evaluate == 2) good++;
            }
        }
        return total == 0 ? 100.0 : Math.round(good * 1000.0 / total) / 10.0;
    }

    public int evaluationCount(User u) {
        int n = u.seedTotal;
        for (Evaluation e : evaluations) if (e.toId == u.idcardseqno) n++;
        return n;
    }

    /** The app's vehicle length / type value of a row: the name the screens show (they append 米 to lengths). */
    String lengthOut(Vehicle v) {
        return vehicleName("vehicleLengths", v.lengthType);
    }

    String typeOut(Vehicle v) {
        return vehicleName("vehicleTypes", v.vehicleType);
    }

    /** A driver/vehicle row: FleetBean.DataBean (home=false) or HomeBean/SourceHallBean.DriverDataBean (home=true). */
    public Map<String, Object> vehicleRow(Vehicle v, boolean home) {
        User d = users.get(v.driverId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(home ? "userAccount" : "useraccount", d.useraccount);
        m.put("idcardseqno", home ? (Object) String.valueOf(d.idcardseqno) : (Object) d.idcardseqno);
        m.put("driverName", d.drivername.isEmpty() ? d.nickname : d.drivername);
        m.put("imageurl", d.imageurl);
        m.put("lengthType", lengthOut(v));
        m.put("vehicleType", typeOut(v));
        m.put("licenseCode", v.licenseCode);
        m.put("vehicleCode", v.vehicleCode);
        m.put("vehicleID", v.vehicleID);
        m.put("goodComment", goodRate(d));
        m.put("receiptNum", String.valueOf(d.trades));
        m.put("latitude", String.valueOf(d.latitude));
        m.put("longitude", String.valueOf(d.longitude));
        m.put("imUserName", d.imUserName);
        return m;
    }

    // ---------------------------------------------------------------- orders

    /** An order as ReleaseBean.DataBean, with the driver's fields once a driver carries it. */
    public JsonObject orderJson(Order o) {
        JsonObject j = Backend.GSON.toJsonTree(o).getAsJsonObject();
        User owner = users.get(o.ownerId);
        Company c = owner == null ? null : companyOf(owner);
        if (c != null) j.addProperty("companyname", c.companyname);
        User d = users.get(o.driverId);
        if (d == null) j.add("driverinfo", new JsonObject());
        if (d != null) {
            Vehicle v = vehicles.get(o.vehicleId);
            j.addProperty("driverMobile", d.useraccount);
            j.addProperty("driverName", d.drivername);
            j.addProperty("nickName", d.nickname);
            j.addProperty("imageurl", d.imageurl);
            j.addProperty("imUserName", d.imUserName);
            j.addProperty("goodComment", goodRate(d));
            if (v != null) {
                j.addProperty("licensecode", v.licenseCode);
                j.addProperty("vehicleCode", v.vehicleCode);
                j.addProperty("vehicleID", v.vehicleID);
            }
            JsonObject info = new JsonObject();
            info.addProperty("idcardseqno", d.idcardseqno);
            info.addProperty("useraccount", d.useraccount);
            info.addProperty("imageurl", d.imageurl);
            info.addProperty("drivername", d.drivername);
            info.addProperty("nickname", d.nickname);
            info.addProperty("state", d.state);
            j.add("driverinfo", info);
            JsonObject extra = new JsonObject();
            extra.addProperty("idcardseqno", d.idcardseqno);
            extra.addProperty("receiptNum", d.trades);
            extra.addProperty("goodRate", (int) goodRate(d));
            j.add("driverinfoExtra", extra);
        }
        return j;
    }

    public Order order(String orderId) {
        return orderId == null ? null : orders.get(orderId.trim());
    }

    private Order driverOrder(String orderId, int status) {
        Order o = order(orderId);
        if (o == null || o.status != status) throw new IllegalStateException("order " + orderId + " is not in status " + status);
        return o;
    }

    /** Driver side: a driver answers a waiting order (listed by /consignor/orderAssigner). */
    public Grab grab(String orderId, String driverPhone) {
        Order o = driverOrder(orderId, 1);
        User d = byPhone(driverPhone, 1);
        Grab g = new Grab();
        g.driverId = d.idcardseqno;
        g.vehicleId = vehiclesOf(d).get(0).vehicleID;
        g.time = System.currentTimeMillis();
        o.grabs.add(g);
        return g;
    }

    /** Driver side: the driver takes the order; status 1 -> 2 (进行中). */
    public void take(String orderId, String driverPhone) {
        Order o = driverOrder(orderId, 1);
        User d = byPhone(driverPhone, 1);
        o.driverId = d.idcardseqno;
        o.vehicleId = vehiclesOf(d).get(0).vehicleID;
        o.status = 2;
        message(users.get(o.ownerId), 1, "您的运单" + o.orderId + "已由司机" + d.drivername + "承运", o.orderId);
    }

    /** Driver side: one execution step with its photos (comma-joined URLs) and an optional exception. */
    public Node addNode(String orderId, String address, String picUrls, String exceptionType, String exceptionMark) {
        Order o = driverOrder(orderId, 2);
        if (o.nodes.size() >= 4) throw new IllegalStateException("an order has at most 4 execution steps");
        Node n = new Node();
        n.nodeAddress = address;
        n.picUrl = picUrls == null ? "" : picUrls;
        n.exceptionType = exceptionType == null ? "" : exceptionType;
        n.exceptionMark = exceptionMark == null ? "" : exceptionMark;
        n.createTimeMilli = System.currentTimeMillis();
        o.nodes.add(n);
        return n;
    }

    /** Driver side: a GPS point of the carrying vehicle; also the driver's current position. */
    public Point addTrack(String orderId, double latitude, double longitude, String address) {
        Order o = driverOrder(orderId, 2);
        User d = users.get(o.driverId);
        Point p = new Point();
        p.latitude = latitude;
        p.longitude = longitude;
        p.address = address;
        p.pointTime = now();
        o.track.add(p);
        d.his.add(p);
        d.latitude = latitude;
        d.longitude = longitude;
        return p;
    }

    /** Driver side: the driver evaluates the shipper of a carried order (2 good, 1 medium, 0 bad). */
    public Evaluation driverEvaluates(String orderId, int evaluate, double goodsInfo, double attitude, double standard, String remark) {
        Order o = order(orderId);
        Evaluation e = new Evaluation();
        e.id = next("evaluation");
        e.orderId = o.orderId;
        e.fromId = o.driverId;
        e.toId = o.ownerId;
        e.evaluate = evaluate;
        e.goodsInfo = goodsInfo;
        e.attitude = attitude;
        e.standard = standard;
        e.remark = remark;
        e.createTime = now();
        evaluations.add(e);
        return e;
    }

    // ---------------------------------------------------------------- generated files

    /** A small single-colour PNG (banners, icons, avatars of the seed). */
    static byte[] png(String hex) {
        BufferedImage img = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(hex.replace("#", ""), 16);
        for (int y = 0; y < 80; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The file offered by the update check: a small package archive standing in for the new APK. */
    private byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("META-INF/stand-in.txt"));
            z.write(("Update package served by the backend replacement, version "
                    + seed.getAsJsonObject("version").get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
