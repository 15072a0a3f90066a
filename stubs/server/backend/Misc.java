package backend;

// Backend replacement for the app's own server: parameters, the app version (and its APK),
// banners and their pages, the agreement, feedback, file uploads (served back under /files/),
// the chat support paths (/chat/*, /fate/*), and two other hosts the app calls: AMap's web
// inputtips (/v3/assistant/inputtips, answered from the seed's place list) and LanQin's
// /report/save (keeps what it receives).

import backend.Backend.Part;
import backend.Backend.Raw;
import backend.Backend.Req;
import backend.Store.FriendGroup;
import backend.Store.Room;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Accounts.map;
import static backend.Backend.check;
import static backend.Backend.ok;

final class Misc {
    static void register(Backend b) {
        Store s = b.store();

        b.openRoute("/parameters", r -> {
            String name = r.need("parameterName", "缺少参数名");
            String value = s.param(name);
            check(value != null, "参数不存在");
            return ok("data", map("parameterName", name, "parameterValue", value));
        });
        b.openRoute("/appOperate/checkEarlyVersionApp", r -> {
            JsonObject v = s.seed.getAsJsonObject("version");
            return ok("data", map("appName", v.get("appName").getAsString(), "versionName", v.get("versionName").getAsString(),
                    "versionDes", v.get("versionDes").getAsString(), "forceUpdate", v.get("forceUpdate").getAsBoolean(),
                    "versionAddress", s.root + "/files/" + v.get("apk").getAsString()));
        });
        b.openRoute("/system/banner", r -> ok("data", s.seed.getAsJsonArray("banners")));
        b.openRoute("/system/protocol", r -> ok("data", map("content", s.seed.get("protocol").getAsString())));
        b.route("/feedback/addFeedBack", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("userId", r.user.idcardseqno);
            f.addProperty("title", r.need("title", "请选择反馈类型"));
            f.addProperty("content", r.need("content", "请输入反馈内容"));
            f.addProperty("attachPic", r.s("attachPic", ""));
            f.addProperty("createTime", Store.now());
            s.feedback.add(f);
            return ok("msg", "提交成功,感谢您的反馈");
        });
        b.route("/file/uploadFile", r -> {
            check(!r.files.isEmpty(), "请选择要上传的文件");
            List<String> uris = new ArrayList<>();
            for (Part p : r.files) uris.add(save(s, p));
            return ok("msg", "上传成功", "uris", uris);
        });
        b.rawRoute("/files/*", r -> {
            String name = r.tail.startsWith("/") ? r.tail.substring(1) : r.tail;
            byte[] bytes = s.files.get(name);
            if (bytes == null) return new Raw(404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return new Raw(200, contentType(name), bytes);
        });
        b.rawRoute("/sx/pages/*", r -> {
            JsonElement page = s.seed.getAsJsonObject("pages").get(r.tail.replace("/", ""));
            if (page == null) return new Raw(404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return new Raw(200, "text/html;charset=UTF-8", page.getAsString().getBytes(StandardCharsets.UTF_8));
        });
        b.rawRoute("/v3/assistant/inputtips", r -> inputTips(s, r));
        b.rawRoute("/report/save", r -> {
            if (r.json == null) return map("code", 0, "msg", "empty report");
            if (r.json.isJsonArray()) r.json.getAsJsonArray().forEach(s.reports::add);
            else s.reports.add(r.json);
            return map("code", 1, "msg", "ok");
        });

        // ---- chat support ----
        b.route("/chat/addFriend", r -> {
            String me = im(r);
            User friend = s.byImName(r.s("imUserName"));
            check(friend != null, "用户不存在");
            FriendGroup g = group(s, me, r.s("imUserGroupId", ""));
            for (FriendGroup x : s.groupsOf(me)) x.users.remove(friend.imUserName);
            g.users.add(friend.imUserName);
            s.message(r.user, 5, (friend.nickname.isEmpty() ? friend.useraccount : friend.nickname) + "已成为您的好友", null);
            return ok("msg", "添加成功");
        });
        b.route("/chat/deleteFriend", r -> {
            String friend = r.s("imFriendUserName", "");
            boolean removed = false;
            for (FriendGroup x : s.groupsOf(im(r))) removed |= x.users.remove(friend);
            check(removed, "好友不存在");
            return ok("msg", "删除成功");
        });
        b.route("/chat/updateGroup", r -> {
            String me = im(r), friend = r.s("imFriendUserName", "");
            FriendGroup target = group(s, me, r.need("imUserGroupId", "请选择分组"));
            boolean was = false;
            for (FriendGroup x : s.groupsOf(me)) was |= x.users.remove(friend);
            check(was, "好友不存在");
            target.users.add(friend);
            return ok("msg", "分组修改成功", "data", groupRows(s, me, false));
        });
        b.route("/chat/listFriendGroup", r -> ok("data", groupRows(s, im(r), false)));
        b.route("/chat/listFriend", r -> ok("data", map("group", groupRows(s, im(r), true))));
        b.route("/chat/listimaccount", r -> {
            String phone = r.need("phoneNumber", "请输入手机号");
            List<Object> rows = new ArrayList<>();
            for (User u : s.users.values()) if (phone.equals(u.useraccount) && u.imUserName != null) rows.add(imRow(u));
            return ok("data", rows);
        });
        b.route("/fate/createFatemeet", r -> {
            User u = r.user;
            u.latitude = r.d("latitude", 0);
            u.longitude = r.d("longitude", 0);
            double near = r.d("nearDistance", 100000), best = Double.MAX_VALUE;
            Room room = null;
            for (Room x : s.rooms.values()) {
                double d = Orders.metres(u.latitude, u.longitude, x.latitude, x.longitude);
                if (d <= near && d < best) {
                    best = d;
                    room = x;
                }
            }
            if (room == null) {
                room = new Room();
                room.groupId = String.valueOf(100_000_000L + s.next("room"));
                room.latitude = u.latitude;
                room.longitude = u.longitude;
                s.rooms.put(room.groupId, room);
                best = 0;
            }
            room.members.add(im(r));
            return ok("data", map("groupId", room.groupId, "distance", best));
        });
        b.route("/chat/findImUserLocationsByImUserNames/*", r -> {
            List<Object> rows = new ArrayList<>();
            for (String name : r.tail.replace("/", "").split(",")) {
                User u = s.byImName(name.trim());
                if (u == null) continue;
                Map<String, Object> row = imRow(u);
                row.put("latitude", u.latitude);
                row.put("longitude", u.longitude);
                rows.add(row);
            }
            return ok("data", rows);
        });
    }

    /** Stores an uploaded file and returns its absolute URL (served by /files/NAME). */
    static String save(Store s, Part p) {
        String base = p.filename == null ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = s.next("file") + "_" + base;
        s.files.put(name, p.bytes);
        return s.root + "/files/" + name;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** AMap inputtips: places of the seed whose name or address holds the keywords, limited to the city when asked. */
    private static Object inputTips(Store s, Req r) {
        String key = r.s("key", ""), words = r.s("keywords", ""), city = r.s("city", "").replaceAll("[市省]$", "");
        // Any non-empty key passes here. AMap's web service answers INVALID_USER_KEY (10001) for a
        // key it does not recognise, so in this stub only a missing key gets that reply.
        if (key.isEmpty()) return map("status", "0", "info", "INVALID_USER_KEY", "infocode", "10001");
        if (words.isEmpty()) return map("status", "0", "info", "INVALID_PARAMS", "infocode", "20000");
        if (!r.s("datatype", "all").matches("all|poi|bus|busline")) return map("status", "0", "info", "INVALID_PARAMS", "infocode", "20000");
        boolean limit = "true".equalsIgnoreCase(r.s("citylimit", ""));
        JsonArray tips = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            // Only a plain substring test on name plus address, or on district, picks places. The
            // type and location arguments, which AMap's inputtips uses to filter and rank its
            // tips, are never read here.
            boolean hit = (p.get("name").getAsString() + p.get("address").getAsString()).contains(words)
                    || p.get("district").getAsString().contains(words);
            if (hit && (!limit || city.isEmpty() || p.get("district").getAsString().contains(city))) tips.add(p);
        }
        return map("status", "1", "count", String.valueOf(tips.size()), "info", "OK", "infocode", "10000", "tips", tips);
    }

    static String im(Req r) {
        check(r.user.imUserName != null, "聊天账号不存在,请先绑定手机号");
        return r.user.imUserName;
    }

    private static FriendGroup group(Store s, String owner, String id) {
        List<FriendGroup> groups = s.groupsOf(owner);
        if (id.isEmpty()) return groups.get(0);
        for (FriendGroup g : groups) if (g.imUserGroupId.equals(id)) return g;
        throw new Backend.Fail(500, "分组不存在");
    }

    private static List<Object> groupRows(Store s, String owner, boolean withUsers) {
        List<Object> rows = new ArrayList<>();
        for (FriendGroup g : s.groupsOf(owner)) {
            Map<String, Object> row = map("imUserGroupId", g.imUserGroupId, "groupName", g.groupName);
            if (withUsers) {
                List<Object> users = new ArrayList<>();
                for (String name : g.users) {
                    User u = s.byImName(name);
                    users.add(u == null ? map("imUserName", name) : imRow(u));
                }
                row.put("users", users);
            }
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> imRow(User u) {
        return map("imUserName", u.imUserName, "nickname", u.nickname.isEmpty() ? u.drivername : u.nickname, "imageurl", u.imageurl);
    }
}
