package backend;

// Backend replacement for the app's own server: accounts and sign-in (SMS codes per phone and action,
// register, password and SMS login, forgotten password, third-party login records, phone binding and
// re-binding, password change), the profile with its IM account, nickname/avatar, authentication
// documents and review state, points with their rules and the VIP exchange, invite links, and the
// user's messages.

import backend.Backend.Req;
import backend.Store.Company;
import backend.Store.Message;
import backend.Store.PointRecord;
import backend.Store.Staff;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.check;
import static backend.Backend.ok;

final class Accounts {
    private static final long TEN_MINUTES = 10 * 60_000;

    static void register(Backend b) {
        Store s = b.store();

        // ---- sign-in ----
        b.openRoute("/user/sendShortmessageCode", r -> {
            String phone = phone(r, "useraccount");
            String action = r.need("action", "缺少验证码类型");
            check("123456".contains(action), "验证码类型错误");
            boolean known = s.byPhone(phone, type(r)) != null;
            if ("2346".contains(action)) check(known, "该手机号未注册");
            if (action.equals("5")) check(!known, "该手机号已被注册");
            s.sendSms(phone, action);
            return ok("msg", "验证码已发送");
        });
        b.openRoute("/user/register", r -> {
            String phone = phone(r, "useraccount");
            String pwd = r.need("password", "请输入密码");
            check(s.byPhone(phone, type(r)) == null, "该手机号已注册");
            check(s.useSms(phone, "1", r.s("identifyingcode")), "验证码错误或已失效");
            User u = s.newUser(type(r), phone);
            u.password = pwd.toLowerCase();
            s.award(u, 1);
            s.message(u, 0, "欢迎注册!完善资料并完成认证后即可发布货源。", null);
            String token = s.signIn(u);
            return ok("msg", "注册成功", "token", token, "idcardseqno", u.idcardseqno, "useraccount", u.useraccount,
                    "data", profileWithToken(u));
        });
        b.openRoute("/user/login", r -> {
            String phone = phone(r, "userAccount");
            String pwd = r.need("password", "请输入密码");
            User u = s.byPhone(phone, type(r));
            check(u != null, "该手机号未注册");
            check(u.password.equalsIgnoreCase(pwd), "密码错误");
            return signedIn(s, u);
        });
        b.openRoute("/user/speedlogin", r -> {
            String phone = phone(r, "userAccount");
            User u = s.byPhone(phone, type(r));
            check(u != null, "该手机号未注册");
            check(s.useSms(phone, "3", r.s("identifyingcode")), "验证码错误或已失效");
            return signedIn(s, u);
        });
        b.openRoute("/user/forgetpassword", r -> {
            String phone = phone(r, "useraccount");
            String pwd = r.need("password", "请输入新密码");
            User u = s.byPhone(phone, type(r));
            check(u != null, "该手机号未注册");
            check(s.useSms(phone, "2", r.s("identifyingcode")), "验证码错误或已失效");
            u.password = pwd.toLowerCase();
            return ok("msg", "密码重置成功,请重新登录");
        });
        b.openRoute("/login/thirdPartyLogin", r -> {
            String openId = r.need("openId", "授权信息缺失");
            String key = r.s("loginType", "1") + ":" + openId;
            User u = null;
            for (User x : s.users.values()) if (key.equals(x.openId)) u = x;
            boolean created = u == null;
            if (created) {
                u = s.newUser(type(r), null);
                u.openId = key;
                u.nickname = r.s("nickName", "");
                u.imageurl = r.s("headImage", "");
                u.sex = r.s("sex", "");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", s.signIn(u));
            data.put("idcardseqno", String.valueOf(u.idcardseqno));
            data.put("useraccount", u.useraccount);
            data.put("needRegister", created);
            data.put("needBoundMobile", u.useraccount.isEmpty());
            return ok("msg", "登录成功", "data", data);
        });
        b.openRoute("/user/boundUserInfoAfter3PartyLogin", r -> {
            User u = s.users.get((long) r.i("idcardseqno", -1));
            check(u != null && u.openId != null, "用户不存在");
            String phone = phone(r, "userMobile");
            check(s.useSms(phone, "1", r.s("identifyCode")), "验证码错误或已失效");
            User existing = s.byPhone(phone, u.userType);
            if (existing != null && existing != u) {
                // the phone already has an account: the third-party record joins it, the session moves along
                existing.openId = u.openId;
                s.users.remove(u.idcardseqno);
                if (u.token != null) {
                    s.expire(existing);
                    existing.token = u.token;
                    s.tokens.put(u.token, existing.idcardseqno);
                }
                u = existing;
            } else {
                u.useraccount = phone;
                s.issueIm(u);
            }
            return ok("msg", "绑定成功", "useraccount", u.useraccount, "idcardseqno", u.idcardseqno, "token", u.token,
                    "data", profileWithToken(u));
        });

        // ---- phone and password (signed in) ----
        b.route("/user/checkPreviousMobile", r -> {
            User u = r.user;
            check(u.useraccount.equals(r.s("userAccount", "")), "手机号与当前账号不一致");
            check(s.useSms(u.useraccount, "4", r.s("identifyingCode")), "验证码错误或已失效");
            u.oldPhoneCheckedAt = System.currentTimeMillis();
            return ok("msg", "验证成功");
        });
        b.route("/user/checkNewMobile", r -> {
            User u = r.user;
            check(System.currentTimeMillis() - u.oldPhoneCheckedAt < TEN_MINUTES, "请先验证原手机号");
            String phone = phone(r, "newMobile");
            check(s.byPhone(phone, u.userType) == null, "该手机号已被注册");
            check(s.useSms(phone, "5", r.s("identifyingCode")), "验证码错误或已失效");
            u.useraccount = phone;
            u.oldPhoneCheckedAt = 0;
            return ok("msg", "手机号修改成功");
        });
        b.route("/user/modifyingPassword", r -> {
            User u = r.user;
            check(u.password.equalsIgnoreCase(r.s("previousPassword", "")), "原密码错误");
            u.password = r.need("newPassword", "请输入新密码").toLowerCase();
            return ok("msg", "密码修改成功");
        });

        // ---- profile ----
        b.route("/consignor/getUserInfoByUserType", r -> {
            String phone = r.s("userAccount", "");
            User u = phone.isEmpty() ? r.user : s.byPhone(phone, type(r));
            check(u != null, "用户不存在");
            return ok("data", Backend.GSON.toJsonTree(u));
        });
        b.route("/user/getUserInfo", r -> {
            User u = r.user;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("vipLevel", u.vipLevel);
            info.put("goodEvaluateRate", (int) Math.round(s.goodRate(u)));
            info.put("money", u.balance);
            info.put("integralNum", u.integral);
            return ok("userInfo", info);
        });
        b.route("/consignor/addNicknameAndImage", r -> {
            User u = r.user;
            u.nickname = r.need("nickname", "请输入昵称");
            if (!r.files.isEmpty()) u.imageurl = Misc.save(s, r.files.get(0));
            return ok("msg", "保存成功", "data", profileWithToken(u));
        });
        b.route("/user/modifyNickname", r -> {
            String nick = r.need("nickName", "请输入昵称");
            check(nick.length() <= 20, "昵称不能超过20个字");
            r.user.nickname = nick;
            return ok("msg", "昵称修改成功");
        });
        b.route("/user/modifyImage", r -> {
            r.user.imageurl = r.need("imageUrl", "请先上传头像");
            return ok("msg", "头像修改成功");
        });
        b.route("/userAuthentication/ocrIdentityFace", r -> {
            check(!r.files.isEmpty(), "请上传身份证照片");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("path", Misc.save(s, r.files.get(0)));
            for (String k : new String[]{"name", "id", "sex", "nation", "birthday", "address"}) d.put(k, "");
            return ok("msg", "上传成功", "data", d);
        });
        b.route("/userAuthentication/ocrBusinessLicense", r -> {
            check(!r.files.isEmpty(), "请上传营业执照照片");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("path", Misc.save(s, r.files.get(0)));
            for (String k : new String[]{"companyname", "comanyaadress", "businesslicenseNum"}) d.put(k, "");
            return ok("msg", "上传成功", "data", d);
        });
        b.route("/user/consignor/authentication", r -> authenticate(s, r));

        // ---- points and invite ----
        b.openRoute("/user/integral/getUserIntegralRules", r -> {
            Map<String, List<Object>> byCategory = new LinkedHashMap<>();
            for (JsonElement e : s.seed.getAsJsonArray("integralRules")) {
                JsonObject rule = e.getAsJsonObject();
                byCategory.computeIfAbsent(rule.get("category").getAsString(), k -> new ArrayList<>()).add(rule);
            }
            List<Object> data = new ArrayList<>();
            byCategory.forEach((name, rules) -> data.add(map("ruleName", name, "userIntegralRules", rules)));
            return ok("data", data);
        });
        b.route("/user/integral/getUserIntegral", r -> {
            JsonObject vip = s.rule(5, false);
            return ok("data", map("userTotalIntegral", map("integralNum", r.user.integral),
                    "userIntegralRules", map("ruleId", vip.get("ruleId").getAsInt(), "ruleDescription", vip.get("ruleDescription").getAsString())));
        });
        b.route("/user/integral/userIntegrals", r -> {
            User u = r.user;
            if (r.s("ruleId") != null) {
                JsonObject rule = s.rule(r.i("ruleId", -1), true);
                check(rule != null && rule.get("ruleType").getAsInt() == 5, "兑换规则不存在");
                int cost = -rule.get("integralNum").getAsInt();
                check(u.integral >= cost, "积分不足,无法兑换");
                s.award(u, 5);
                u.vipLevel++;
                return ok("msg", "兑换成功", "data", map("integralNum", u.integral, "vipLevel", u.vipLevel));
            }
            int ruleType = r.i("ruleType", -1);
            List<Object> rows = new ArrayList<>();
            for (int i = s.pointRecords.size() - 1; i >= 0; i--) {
                PointRecord p = s.pointRecords.get(i);
                JsonObject rule = s.rule(p.ruleId, true);
                if (p.userId != u.idcardseqno || (ruleType >= 0 && rule.get("ruleType").getAsInt() != ruleType)) continue;
                rows.add(map("rule", map("ruleName", rule.get("ruleName").getAsString(), "ruleType", rule.get("ruleType").getAsInt()),
                        "createTime", p.createTime, "integralNum", p.integralNum));
            }
            return ok("data", Store.page(rows, r.i("pageNum", 0), 10));
        });
        b.route("/user/friend/getLink", r -> ok("data", map("link",
                s.root + "/sx/pages/invite.html?inviter=" + r.user.idcardseqno)));
        b.openRoute("/userIntegralRules/friendIntegral", r -> {
            List<Object> data = new ArrayList<>();
            s.seed.getAsJsonArray("friendRules").forEach(e -> data.add(map("ruleDescription", e.getAsString())));
            return ok("data", data);
        });

        // ---- messages ----
        b.route("/user/integral/userMessages", r -> {
            int type = r.i("messageType", 0);
            List<Object> rows = new ArrayList<>();
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                Message m = s.messages.get(i);
                if (m.userId == r.user.idcardseqno && m.messageType == type) rows.add(messageRow(m));
            }
            return ok("data", Store.page(rows, r.i("pageNum", 0), 10));
        });
        b.route("/user/integral/userMessage", r -> {
            int id = r.i("messageId", -1);
            for (Message m : s.messages) {
                if (m.id == id && m.userId == r.user.idcardseqno) {
                    m.read = true;
                    return ok("msg", "已读");
                }
            }
            return Backend.fail(500, "消息不存在");
        });
        b.route("/user/integral/userTypeFirstMessage", r -> {
            List<Object> rows = new ArrayList<>();
            for (int type : new int[]{0, 1, 5}) {
                Message first = null;
                int unread = 0;
                for (Message m : s.messages) {
                    if (m.userId != r.user.idcardseqno || m.messageType != type) continue;
                    first = m;
                    if (!m.read) unread++;
                }
                if (first != null) {
                    Map<String, Object> row = messageRow(first);
                    row.put("unreadNum", unread);
                    rows.add(row);
                }
            }
            return ok("data", rows);
        });
    }

    /** Merges the non-empty identity and company values into the token user; state becomes 2 (已认证). */
    private static Object authenticate(Store s, Req r) {
        User u = r.user;
        String name = r.s("Username", ""), idNo = r.s("Idnumber", ""), companyName = r.s("Companyname", "");
        boolean person = !name.isEmpty() || !idNo.isEmpty();
        check(person || !companyName.isEmpty(), "请完善认证信息");
        if (person) {
            check(!name.isEmpty(), "请输入真实姓名");
            check(idNo.matches("\\d{15}|\\d{17}[\\dXx]") || idNo.contains("*"), "身份证号码格式不正确");
            u.consignorname = name;
            u.drivername = name;
            if (!idNo.contains("*")) u.id = idNo.toUpperCase();
            String[][] keys = {{"Sex", "sex"}, {"Nation", "nation"}, {"Birthday", "birthday"}, {"Address", "address"},
                    {"authority", "authority"}, {"timelimit", "timelimit"}, {"idcardfronturl", "idcardfronturl"},
                    {"idcardbackurl", "idcardbackurl"}, {"faceurl", "faceurl"}};
            for (String[] k : keys) {
                String v = r.s(k[0], "");
                if (v.isEmpty()) continue;
                switch (k[1]) {
                    case "sex": u.sex = v; break;
                    case "nation": u.nation = v; break;
                    case "birthday": u.birthday = v; break;
                    case "address": u.address = v; break;
                    case "authority": u.authority = v; break;
                    case "timelimit": u.timelimit = v; break;
                    case "idcardfronturl": u.idcardfronturl = v; break;
                    case "idcardbackurl": u.idcardbackurl = v; break;
                    default: u.faceurl = v;
                }
            }
        }
        if (!companyName.isEmpty() || !r.s("businesslicenseurl", "").isEmpty()) {
            Company c = u.companyInformation == null ? new Company() : u.companyInformation;
            c.businesslicenseurl = pick(r, "businesslicenseurl", c.businesslicenseurl);
            c.roadpermiturl = pick(r, "Roadpermiturl", c.roadpermiturl);
            c.companyname = pick(r, "Companyname", c.companyname);
            c.comanyaadress = pick(r, "Comanyaadress", c.comanyaadress);
            c.detailedaddress = pick(r, "Detailedaddress", c.detailedaddress);
            c.companytel = pick(r, "Companytel", c.companytel);
            c.businesslicenseNum = pick(r, "businesslicenseNum", c.businesslicenseNum);
            u.companyInformation = c;
            if (u.companyid == 0 && !c.companyname.isEmpty()) {
                c.companyId = s.next("company");
                c.creatorId = u.idcardseqno;
                s.companies.put(c.companyId, c);
                u.companyid = c.companyId;
                Staff creator = new Staff();
                creator.id = s.next("staff");
                creator.companyId = c.companyId;
                creator.roleId = 9;
                creator.name = u.consignorname.isEmpty() ? u.nickname : u.consignorname;
                creator.telPhone = u.useraccount;
                s.staff.put(creator.id, creator);
            }
        }
        if (u.state < 2) u.state = 2;
        return ok("msg", "认证资料已提交");
    }

    private static String pick(Req r, String key, String old) {
        String v = r.s(key, "");
        return v.isEmpty() ? old : v;
    }

    private static Object signedIn(Store s, User u) {
        String token = s.signIn(u);
        return ok("msg", "登录成功", "token", token, "idcardseqno", u.idcardseqno, "useraccount", u.useraccount);
    }

    static JsonObject profileWithToken(User u) {
        JsonObject p = Backend.GSON.toJsonTree(u).getAsJsonObject();
        p.addProperty("token", u.token);
        return p;
    }

    static int type(Req r) {
        return r.i("userType", 2);
    }

    static String phone(Req r, String key) {
        String p = r.need(key, "请输入手机号");
        check(p.matches("1\\d{10}"), "手机号格式不正确");
        return p;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> messageRow(Message m) {
        return map("id", m.id, "messageType", m.messageType, "content", m.content, "orderId", m.orderId,
                "createTime", m.createTime, "isRead", m.read ? 1 : 0);
    }
}
