// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): SDK options. Only whether friend
// invitations are accepted without asking is used; it is sent to the IM server at login.
package com.hyphenate.chat;

public class EMOptions {

    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }
}
