// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a group the user belongs to, as the IM
// server (the backend replacement) reports it.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final List<String> members = new ArrayList<String>();

    private EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    static EMGroup fromJson(JsonObject o) {
        EMGroup g = new EMGroup(o.get("groupId").getAsString(), o.get("groupName").getAsString());
        for (JsonElement m : o.getAsJsonArray("members")) {
            g.members.add(m.getAsString());
        }
        return g;
    }
}
