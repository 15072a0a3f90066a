// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): the groups the user belongs to. Groups
// are made by the app's server (the backend replacement, e.g. a nearby get-together); this
// manager asks the IM server which ones the user is in.
package com.hyphenate.chat;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    private final EMClient client;
    private final List<EMGroup> groups = new ArrayList<EMGroup>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /**
     * Takes the joined groups from the IM server into this device's list.
     */
    public void loadAllGroups() {
        try {
            getJoinedGroupsFromServer();
        } catch (HyphenateException e) {
            Log.e("EMGroupManager", "loadAllGroups: " + e.getMessage());
        }
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        JsonElement data = client.link().call("groups", new JsonObject());
        List<EMGroup> loaded = new ArrayList<EMGroup>();
        for (JsonElement e : data.getAsJsonArray()) {
            loaded.add(EMGroup.fromJson(e.getAsJsonObject()));
        }
        synchronized (groups) {
            groups.clear();
            groups.addAll(loaded);
        }
        return loaded;
    }

    public List<EMGroup> getAllGroups() {
        synchronized (groups) {
            return new ArrayList<EMGroup>(groups);
        }
    }

    public EMGroup getGroup(String groupId) {
        synchronized (groups) {
            for (EMGroup g : groups) {
                if (g.getGroupId().equals(groupId)) {
                    return g;
                }
            }
        }
        return null;
    }

    void clear() {
        synchronized (groups) {
            groups.clear();
        }
    }
}
