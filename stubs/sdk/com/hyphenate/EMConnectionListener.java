// Stand-in for the Hyphenate IM SDK (com.hyphenate): hears the link to the IM server (the backend
// replacement) come up and go down. Error codes as the app reads them: 207 account removed, 204
// account unknown, 206 logged in elsewhere, anything else: server unreachable.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
