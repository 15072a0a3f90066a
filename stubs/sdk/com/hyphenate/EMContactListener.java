// Stand-in for the Hyphenate IM SDK (com.hyphenate): contact events, heard when the SDK pulls the
// user's pending events from the IM server (the backend replacement).
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
