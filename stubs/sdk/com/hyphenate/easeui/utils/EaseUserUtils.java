// Stand-in for the EaseUI module (com.hyphenate.easeui.utils): looks a chat user up through the
// app's profile provider (EaseUI.setUserProfileProvider); a user nobody knows is shown by IM name.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        return user != null ? user : new EaseUser(username);
    }
}
