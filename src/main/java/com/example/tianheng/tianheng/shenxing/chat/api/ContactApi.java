/*
 * Wraps the contact and chat-room HTTP endpoints under ApiConfig.baseUrl in static methods that
 * report back through ContactCallback. Each method builds its form map with RequestParams, or
 * sends none for the room list. It then calls the HttpClient verb that endpoint uses (POST form,
 * DELETE, PUT or GET). The unparsed response string goes to onSuccess and the IOException goes to
 * onFailure. No state is kept between calls, so the methods can be called in any order.
 */
package com.example.tianheng.tianheng.shenxing.chat.api;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class ContactApi {
    /**
     * Posts a friend request as a form; the group id and the friend's name go to
     * RequestParams.addFriend with an empty third argument.
     */
    public static void addContact(String imUserGroupId, final String imUserName, final ContactCallback callback) {
        Map map = RequestParams.getInstance().addFriend(imUserGroupId, imUserName,"");
        HttpClient.postForm(ApiConfig.baseUrl + "/chat/addFriend", map, new HttpClient.Callback() {
           @Override
            public void requestFailure(Request request, IOException e) {
                // On failure, nothing is called when no callback was passed.
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void requestSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    public static void deleteContact(String username, String friendName,final ContactCallback callback) {
        Map map = RequestParams.getInstance().buildImFriendParams(username,friendName);
        // Delete goes through HttpClient.delete, and the params carry both the user name and the
        // friend name.
        HttpClient.delete(ApiConfig.baseUrl + "/chat/deleteFriend", map, new HttpClient.Callback() {

            @Override
            public void requestFailure(Request request, IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void requestSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Mind the argument order: the friend's IM name comes first, then the acting user's name, then
     * the target group id, and RequestParams receives them in the same order.
     */
    public static void changeGroup(String imFriendUserName, String userName, String userGroupId,final ContactCallback callback) {
        Map map = RequestParams.getInstance().buildImGroupFriendParams(imFriendUserName, userName,userGroupId);
        // Moves a friend between groups with an HTTP PUT of imFriendUserName, userName and userGroupId.
        HttpClient.put(ApiConfig.baseUrl+"/chat/updateGroup", map, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void requestSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    /** The route chat rooms (ChatRoomBase). */
    public static void listChatRooms(final ContactCallback callback) {
        // Reads the room list with a plain GET that has no parameters; the reply string is handed
        // on untouched.
        HttpClient.get(ApiConfig.baseUrl + api.function.CHAT_ROOM, relay(callback));
    }

    /** Makes the user a member of the route chat room. */
    public static void joinChatRoom(String chatRoomId, final ContactCallback callback) {
        // The room id is wrapped by buildIdParams and posted as a form.
        Map map = RequestParams.getInstance().buildIdParams(chatRoomId);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.CHAT_ROOM_ADD, map, relay(callback));
    }

    /** Hands the raw reply, or the failure, on to the callback. */
    private static HttpClient.Callback relay(final ContactCallback callback) {
        // Shared by the two chat-room calls so neither repeats an anonymous callback; it invokes
        // the callback without a null check, so callers must pass a non-null one.
        return new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void requestSuccess(String result) {
                callback.onSuccess(result);
            }
        };
    }

    /**
     * Callers parse the result string themselves; BottomGroupDialogFragment, for example, reads it
     * with Gson.
     */
    public interface ContactCallback {
        void onSuccess(String result);
        void onFailure(Exception exception);
    }
}
