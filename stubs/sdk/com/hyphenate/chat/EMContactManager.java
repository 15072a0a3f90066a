// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): contacts and friend invitations, kept by
// the IM server (the backend replacement). An invitation reaches the other user as
// onContactInvited (or is accepted at once if that user's options say so); accepting makes both
// contacts (onContactAdded on both sides, onFriendRequestAccepted at the inviter).
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {

    private final EMClient client;
    final List<EMContactListener> listeners = new CopyOnWriteArrayList<EMContactListener>();
    private final List<String> blackList = new CopyOnWriteArrayList<String>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void setContactListener(EMContactListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }

    /**
     * The blacklist as last read from the IM server (at login and with the contacts).
     */
    public List<String> getBlackListUsernames() {
        return new ArrayList<String>(blackList);
    }

    public void addContact(String toAddUsername, String reason) throws HyphenateException {
        client.link().call("contacts/add", EMLink.body("username", toAddUsername, "reason", reason));
    }

    public void acceptInvitation(String username) throws HyphenateException {
        client.link().call("contacts/accept", EMLink.body("username", username));
    }

    public void declineInvitation(String username) throws HyphenateException {
        client.link().call("contacts/decline", EMLink.body("username", username));
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        JsonObject data = client.link().call("contacts", new JsonObject()).getAsJsonObject();
        List<String> contacts = new ArrayList<String>();
        for (JsonElement e : data.getAsJsonArray("contacts")) {
            contacts.add(e.getAsString());
        }
        setBlackList(data);
        return contacts;
    }

    void setBlackList(JsonObject data) {
        List<String> names = new ArrayList<String>();
        for (JsonElement e : data.getAsJsonArray("blacklist")) {
            names.add(e.getAsString());
        }
        blackList.clear();
        blackList.addAll(names);
    }

    void clear() {
        blackList.clear();
    }
}
