// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): chat rooms. Joining a room id makes the
// user a member on the IM server (the backend replacement; a room is opened by its first member);
// members joining and leaving are heard by the room listeners.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {

    private final EMClient client;
    final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * fetchMembers is ignored in this stub, and the member list is read from the server reply
     * whatever its value, whereas the Hyphenate SDK fetches members only when fetchMembers is
     * true.
     */
    public EMChatRoom fetchChatRoomFromServer(String roomId, boolean fetchMembers) throws HyphenateException {
        return EMChatRoom.fromJson(client.link().call("rooms/get", EMLink.body("roomId", roomId)).getAsJsonObject());
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        client.link().async(new Runnable() {
            @Override
            public void run() {
                try {
                    EMChatRoom room = EMChatRoom.fromJson(
                            client.link().call("rooms/join", EMLink.body("roomId", roomId)).getAsJsonObject());
                    if (callback != null) {
                        callback.onSuccess(room);
                    }
                } catch (HyphenateException e) {
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        });
    }

    public void leaveChatRoom(final String roomId) {
        client.link().async(new Runnable() {
            @Override
            public void run() {
                try {
                    client.link().call("rooms/leave", EMLink.body("roomId", roomId));
                } catch (HyphenateException e) {
                    Log.e("EMChatRoomManager", "leaveChatRoom: " + e.getMessage());
                }
            }
        });
    }
}
