package backend;

// Backend replacement, IM part: the server side of the Hyphenate IM SDK stand-in
// (stubs/sdk/com/hyphenate/chat), a stand-in because the real IM service can't be had. Routes under
// /sx/api/im/..., JSON bodies, replies {"code":200,"msg":..,"data":..} or {"code":ERROR,"msg":..} with
// the SDK's error codes (202 wrong password, 204 unknown account, 206 logged in elsewhere, 207 account
// removed, 201 not logged in, 600/602 group unknown / not a member, 700/702 the same for chat rooms).
// A session is the "im-token" header issued by /im/login after checking the IM account the app's
// server issued with the user's profile (Store.User imUserName / imUserPassword).
// State: per IM user the contacts, pending invitations, conversations (messages + unread count) and
// a queue of events (messages, contact and room events) that the SDK pulls with /im/sync and
// acknowledges with its next pull. Groups are the get-together rooms of the app's server
// (Store.rooms, made by /fate/createFatemeet); chat rooms are opened by their first member, but for
// the route rooms of the seed ("chatRooms"), which the app's server lists (/alltheway/listline) and
// joins (/alltheway/addchatroom).
// (This file is owned by the chat helper.)

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public final class ImRoutes {

    /** The name the get-together groups go by (the app opens them as "有缘相聚"). */
    static final String GROUP_NAME = "有缘相聚";

    private static final Map<Backend, ImRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** One IM user's state. */
    public static final class Account {
        public final String name;
        public boolean acceptInvitationAlways = true;
        public final Set<String> contacts = new LinkedHashSet<>();
        public final Set<String> blacklist = new LinkedHashSet<>();
        /** Pending invitations to this user: inviter -> reason. */
        public final Map<String, String> invitations = new LinkedHashMap<>();
        public final Map<String, Conversation> conversations = new LinkedHashMap<>();
        /** Events not yet acknowledged by the user's SDK, oldest first. */
        public final List<JsonObject> events = new ArrayList<>();

        Account(String name) {
            this.name = name;
        }
    }

    public static final class Conversation {
        public final String id, type;
        public final List<JsonObject> messages = new ArrayList<>();
        public int unread;

        Conversation(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    public static final class ChatRoom {
        public final String roomId;
        public String owner;
        /** A route room's name; a route room stays when its last member leaves. */
        public String name;
        /** Everyone in the room, the owner included. */
        public final Set<String> members = new LinkedHashSet<>();

        ChatRoom(String roomId) {
            this.roomId = roomId;
        }
    }

    private final Backend backend;
    /** token -> IM name. */
    private final Map<String, String> sessions = new HashMap<>();
    /** IM name -> its current token. */
    private final Map<String, String> current = new HashMap<>();
    /** Tokens taken over by a later login of the same account. */
    private final Set<String> replaced = new LinkedHashSet<>();
    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, ChatRoom> chatRooms = new LinkedHashMap<>();
    private long seq;

    private ImRoutes(Backend backend) {
        this.backend = backend;
    }

    /** The IM state of a running backend (tests read it under the store's lock). */
    public static ImRoutes of(Backend backend) {
        return ALL.get(backend);
    }

    static void register(Backend b) {
        ImRoutes im = new ImRoutes(b);
        ALL.put(b, im);
        b.openRoute("/im/login", im::login);
        b.openRoute("/im/logout", r -> {
            String token = r.headers.get("im-token");
            String name = token == null ? null : im.sessions.remove(token);
            if (name != null && token.equals(im.current.get(name))) im.current.remove(name);
            return Backend.ok();
        });
        b.openRoute("/im/sync", im::sync);
        b.openRoute("/im/conversations", im::conversations);
        b.openRoute("/im/conversation/read", r -> {
            Conversation c = im.account(im.auth(r)).conversations.get(r.s("id"));
            if (c != null) c.unread = 0;
            return Backend.ok();
        });
        b.openRoute("/im/conversation/delete", r -> {
            im.account(im.auth(r)).conversations.remove(r.s("id"));
            return Backend.ok();
        });
        b.openRoute("/im/send", im::send);
        b.openRoute("/im/contacts", r -> Backend.ok("data", contactsView(im.account(im.auth(r)))));
        b.openRoute("/im/contacts/add", im::addContact);
        b.openRoute("/im/contacts/accept", r -> im.answer(r, true));
        b.openRoute("/im/contacts/decline", r -> im.answer(r, false));
        b.openRoute("/im/groups", r -> {
            String me = im.auth(r);
            JsonArray list = new JsonArray();
            for (Store.Room room : b.store().rooms.values()) {
                if (room.members.contains(me)) list.add(groupView(room));
            }
            return Backend.ok("data", list);
        });
        b.openRoute("/im/rooms/join", im::joinRoom);
        b.openRoute("/im/rooms/leave", im::leaveRoom);
        for (JsonElement e : b.store().seed.getAsJsonArray("chatRooms")) {
            ChatRoom room = new ChatRoom(e.getAsJsonObject().get("chatRoomId").getAsString());
            room.name = e.getAsJsonObject().get("roomName").getAsString();
            im.chatRooms.put(room.roomId, room);
        }
        b.route("/alltheway/listline", r -> {
            JsonArray rooms = new JsonArray();
            for (ChatRoom room : im.chatRooms.values()) {
                if (room.name == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("chatRoomId", room.roomId);
                o.addProperty("roomName", room.name);
                o.addProperty("userNum", room.members.size());
                rooms.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("1", rooms);
            return Backend.ok("data", data);
        });
        b.route("/alltheway/addchatroom", r -> {
            ChatRoom room = im.chatRooms.get(r.need("id", "缺少聊天室"));
            check(room != null && room.name != null, 500, "聊天室不存在");
            im.join(room, Misc.im(r));
            return Backend.ok("msg", "加入成功");
        });
        b.openRoute("/im/rooms/get", r -> {
            im.auth(r);
            ChatRoom room = im.chatRooms.get(r.s("roomId"));
            if (room == null) throw new Backend.Fail(700, "聊天室不存在");
            return Backend.ok("data", roomView(room));
        });
    }

    // ---------------------------------------------------------------- sessions

    private Object login(Backend.Req r) {
        String name = r.s("username", "");
        Store.User u = backend.userByImName(name);
        if (u == null) throw new Backend.Fail(204, "聊天账号不存在");
        if (u.imUserPassword == null || !u.imUserPassword.equals(r.s("password"))) {
            throw new Backend.Fail(202, "聊天账号或密码错误");
        }
        Account a = account(name);
        a.acceptInvitationAlways = !"false".equals(r.s("acceptInvitationAlways"));
        String old = current.get(name);
        if (old != null && sessions.remove(old) != null) replaced.add(old);
        String token = UUID.randomUUID().toString();
        sessions.put(token, name);
        current.put(name, token);
        JsonObject data = contactsView(a);
        data.addProperty("token", token);
        return Backend.ok("data", data);
    }

    /** The IM name of the request's session; refuses stale or unknown sessions. */
    private String auth(Backend.Req r) {
        String token = r.headers.get("im-token");
        String name = token == null ? null : sessions.get(token);
        if (name == null) {
            throw token != null && replaced.contains(token) ? new Backend.Fail(206, "聊天账号已在其他设备登录")
                    : new Backend.Fail(201, "未登录聊天服务器");
        }
        if (backend.userByImName(name) == null) {
            sessions.remove(token);
            current.remove(name);
            throw new Backend.Fail(207, "聊天账号已被移除");
        }
        return name;
    }

    public Account account(String name) {
        return accounts.computeIfAbsent(name, Account::new);
    }

    private void event(String to, String kind, Object... kv) {
        JsonObject e = new JsonObject();
        e.addProperty("seq", ++seq);
        e.addProperty("kind", kind);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) e.add((String) kv[i], (JsonElement) v);
            else e.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        account(to).events.add(e);
    }

    /** Drops the events the SDK has seen (seq <= since) and returns the rest. */
    private Object sync(Backend.Req r) {
        Account a = account(auth(r));
        long since = (long) r.d("since", 0);
        a.events.removeIf(e -> e.get("seq").getAsLong() <= since);
        JsonObject data = new JsonObject();
        JsonArray events = new JsonArray();
        for (JsonObject e : a.events) events.add(e);
        data.add("events", events);
        return Backend.ok("data", data);
    }

    // ---------------------------------------------------------------- messages

    private Object conversations(Backend.Req r) {
        Account a = account(auth(r));
        JsonArray list = new JsonArray();
        for (Conversation c : a.conversations.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("type", c.type);
            o.addProperty("unread", c.unread);
            JsonArray messages = new JsonArray();
            for (JsonObject m : c.messages) messages.add(m);
            o.add("messages", messages);
            list.add(o);
        }
        return Backend.ok("data", list);
    }

    /**
     * Stores a message in the sender's and the receivers' conversations (a receiver's unread count
     * goes up) and queues it for the receivers; a command message is only queued.
     */
    private Object send(Backend.Req r) {
        String me = auth(r);
        check(r.json != null && r.json.isJsonObject(), 500, "消息格式错误");
        JsonObject msg = r.json.getAsJsonObject().deepCopy();
        String to = r.need("to", "缺少接收方");
        String chatType = r.s("chatType", "Chat");
        boolean cmd = "CMD".equals(r.s("type"));
        long now = System.currentTimeMillis();
        msg.addProperty("from", me);
        msg.addProperty("time", now);
        List<String> receivers = new ArrayList<>();
        String conversationType;
        if ("GroupChat".equals(chatType)) {
            Store.Room group = backend.store().rooms.get(to);
            if (group == null) throw new Backend.Fail(600, "群组不存在");
            if (!group.members.contains(me)) throw new Backend.Fail(602, "不是群成员");
            receivers.addAll(group.members);
            conversationType = "GroupChat";
        } else if ("ChatRoom".equals(chatType)) {
            ChatRoom room = chatRooms.get(to);
            if (room == null) throw new Backend.Fail(700, "聊天室不存在");
            if (!room.members.contains(me)) throw new Backend.Fail(702, "不在聊天室中");
            receivers.addAll(room.members);
            conversationType = "ChatRoom";
        } else {
            if (backend.userByImName(to) == null) throw new Backend.Fail(204, "聊天账号不存在");
            if (account(to).blacklist.contains(me)) throw new Backend.Fail(210, "对方已将你加入黑名单");
            receivers.add(to);
            conversationType = "Chat";
        }
        receivers.remove(me);
        if (!cmd) {
            conversation(account(me), to, conversationType).messages.add(msg.deepCopy());
        }
        for (String receiver : receivers) {
            if (!cmd) {
                Conversation c = conversation(account(receiver), "Chat".equals(conversationType) ? me : to, conversationType);
                c.messages.add(msg.deepCopy());
                c.unread++;
            }
            event(receiver, "message", "message", msg.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("msgId", r.s("msgId"));
        data.addProperty("time", now);
        return Backend.ok("data", data);
    }

    private static Conversation conversation(Account a, String id, String type) {
        return a.conversations.computeIfAbsent(id, k -> new Conversation(id, type));
    }

    // ---------------------------------------------------------------- contacts

    private static JsonObject contactsView(Account a) {
        JsonObject o = new JsonObject();
        JsonArray contacts = new JsonArray();
        for (String c : a.contacts) contacts.add(c);
        JsonArray black = new JsonArray();
        for (String c : a.blacklist) black.add(c);
        o.add("contacts", contacts);
        o.add("blacklist", black);
        return o;
    }

    /**
     * Invites "username"; a user who accepts invitations always becomes a contact at once.
     */
    private Object addContact(Backend.Req r) {
        String me = auth(r);
        String to = r.need("username", "请输入要添加的用户");
        if (backend.userByImName(to) == null) throw new Backend.Fail(204, "聊天账号不存在");
        check(!to.equals(me), 500, "不能添加自己为好友");
        Account mine = account(me), theirs = account(to);
        if (mine.contacts.contains(to)) return Backend.ok();
        if (theirs.acceptInvitationAlways) {
            befriend(me, to);
            event(me, "friendRequestAccepted", "username", to);
            event(me, "contactAdded", "username", to);
            event(to, "contactAdded", "username", me);
        } else {
            String reason = r.s("reason", "");
            theirs.invitations.put(me, reason);
            event(to, "contactInvited", "username", me, "reason", reason);
        }
        return Backend.ok();
    }

    /** Accepts or declines the invitation from "username". */
    private Object answer(Backend.Req r, boolean accept) {
        String me = auth(r);
        String inviter = r.need("username", "缺少邀请人");
        Account mine = account(me);
        if (!mine.invitations.containsKey(inviter)) throw new Backend.Fail(500, "没有该好友请求");
        mine.invitations.remove(inviter);
        if (accept) {
            befriend(me, inviter);
            event(inviter, "friendRequestAccepted", "username", me);
            event(inviter, "contactAdded", "username", me);
            event(me, "contactAdded", "username", inviter);
        } else {
            event(inviter, "friendRequestDeclined", "username", me);
        }
        return Backend.ok();
    }

    private void befriend(String a, String b) {
        account(a).contacts.add(b);
        account(b).contacts.add(a);
    }

    // ---------------------------------------------------------------- groups and chat rooms

    private static JsonObject groupView(Store.Room room) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", room.groupId);
        o.addProperty("groupName", GROUP_NAME);
        return o;
    }

    /** The owner is the admin list; the members list holds the others. */
    private static JsonObject roomView(ChatRoom room) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", room.roomId);
        JsonArray admins = new JsonArray();
        if (room.owner != null) admins.add(room.owner);
        JsonArray members = new JsonArray();
        for (String m : room.members) if (!m.equals(room.owner)) members.add(m);
        o.add("admins", admins);
        o.add("members", members);
        return o;
    }

    private Object joinRoom(Backend.Req r) {
        String me = auth(r);
        String id = r.need("roomId", "缺少聊天室");
        ChatRoom room = chatRooms.computeIfAbsent(id, ChatRoom::new);
        join(room, me);
        return Backend.ok("data", roomView(room));
    }

    /** The first member of a room is its owner; the others hear of each member who joins. */
    private void join(ChatRoom room, String me) {
        if (room.owner == null) room.owner = me;
        if (room.members.add(me)) {
            for (String m : room.members) {
                if (!m.equals(me)) event(m, "memberJoined", "roomId", room.roomId, "username", me);
            }
        }
    }

    private Object leaveRoom(Backend.Req r) {
        String me = auth(r);
        String id = r.need("roomId", "缺少聊天室");
        ChatRoom room = chatRooms.get(id);
        if (room == null || !room.members.remove(me)) return Backend.ok();
        if (room.members.isEmpty()) {
            if (room.name == null) chatRooms.remove(id);
            room.owner = null;
            return Backend.ok();
        }
        if (me.equals(room.owner)) room.owner = room.members.iterator().next();
        for (String m : room.members) event(m, "memberExited", "roomId", id, "roomName", id, "username", me);
        return Backend.ok();
    }

    private static void check(boolean ok, int code, String msg) {
        if (!ok) throw new Backend.Fail(code, msg);
    }
}
