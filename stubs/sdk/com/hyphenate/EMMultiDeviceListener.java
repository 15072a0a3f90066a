// Stand-in for the Hyphenate IM SDK (com.hyphenate): events from the same account's other devices.
// This stand-in has one device per login (a second login takes the account over), so it never
// fires.
package com.hyphenate;

import java.util.List;

public interface EMMultiDeviceListener {
    void onContactEvent(int event, String target, String ext);

    void onGroupEvent(int event, String target, List<String> usernames);
}
