// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a chat room as the IM server (the
// backend replacement) reports it: its owner (the admin list) and its other members.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {

    private final String id;
    private final String name;
    private final String owner;
    private final List<String> admins = new ArrayList<String>();
    private final List<String> members = new ArrayList<String>();

    private EMChatRoom(String id, String name, String owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getAdminList() {
        return new ArrayList<String>(admins);
    }

    public List<String> getMemberList() {
        return new ArrayList<String>(members);
    }

    static EMChatRoom fromJson(JsonObject o) {
        EMChatRoom r = new EMChatRoom(o.get("roomId").getAsString(), o.get("name").getAsString(),
                o.get("owner").getAsString());
        for (JsonElement a : o.getAsJsonArray("admins")) {
            r.admins.add(a.getAsString());
        }
        for (JsonElement m : o.getAsJsonArray("members")) {
            r.members.add(m.getAsString());
        }
        return r;
    }
}
