// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a chat room as the IM server (the
// backend replacement) reports it: its owner (the admin list) and its other members.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {

    private final List<String> admins = new ArrayList<String>();
    private final List<String> members = new ArrayList<String>();

    private EMChatRoom() {
    }

    public List<String> getAdminList() {
        return new ArrayList<String>(admins);
    }

    public List<String> getMemberList() {
        return new ArrayList<String>(members);
    }

    static EMChatRoom fromJson(JsonObject o) {
        EMChatRoom r = new EMChatRoom();
        for (JsonElement a : o.getAsJsonArray("admins")) {
            r.admins.add(a.getAsString());
        }
        for (JsonElement m : o.getAsJsonArray("members")) {
            r.members.add(m.getAsString());
        }
        return r;
    }
}
