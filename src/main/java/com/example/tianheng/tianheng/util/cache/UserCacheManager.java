package com.example.tianheng.tianheng.util.cache;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/** In-memory cache of chat users by their IM user name. */
public class UserCacheManager {
    private static final Map<String, EaseUser> USERS = new HashMap<>();

    /** The cached user for the IM name, created on first use. */
    public static synchronized EaseUser get(String imUser) {
        EaseUser user = USERS.get(imUser);
        if (user == null) {
            user = new EaseUser(imUser);
            USERS.put(imUser, user);
        }
        return user;
    }

    public static EaseUser getEaseUser(String imUser) {
        return get(imUser);
    }
}
