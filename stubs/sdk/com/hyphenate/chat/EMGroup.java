// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a group the user belongs to, as the IM
// server (the backend replacement) reports it.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

public class EMGroup {

    private final String groupId;
    private final String groupName;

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

    static EMGroup fromJson(JsonObject o) {
        return new EMGroup(o.get("groupId").getAsString(), o.get("groupName").getAsString());
    }
}
