package com.hyphenate.chatuidemo.utils;

import android.app.Activity;

import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.util.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * After sign-in, binds the signed-in user's chat name to their nickname and avatar in the chat
 * user cache, so the chat screens show them by name.
 */
public class EaseDemoUserCacheBinder {

    public static void bindUser(Activity activity, String imUserName) {
        if (imUserName == null || imUserName.isEmpty()) {
            return;
        }
        UserInfoBean info = SxApp.getInstance().getCurrentUserInfo();
        EaseUser user = UserCacheManager.get(imUserName);
        if (info != null && imUserName.equals(info.getImUserName())) {
            user.setNickname(info.getNickname());
            user.setAvatar(info.getImageurl());
        }
    }
}
