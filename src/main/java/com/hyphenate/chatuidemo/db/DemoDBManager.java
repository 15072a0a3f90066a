/*
 * Hands out the writable SQLite database of the signed-in chat account through a process-wide
 * singleton that keeps one open helper at a time. Each db call derives the file name from the
 * current account and reopens the helper when the name differs from the one in use. closeDB drops
 * the helper, so the next call opens afresh. The DAOs in this package reach their tables through
 * db and the three table-name constants.
 */
package com.hyphenate.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoApplication;

/**
 * The chat database: one file per chat account ("<imUserName>_demo.db"), holding the contacts and
 * the friend invitations. It is opened on first use and again after the account changes;
 * closeDB closes it (sign-out).
 */
public class DemoDBManager {

    /**
     * Table names shared with the DAOs; they are package-private, so only this package builds
     * queries on them.
     */
    static final String CONTACTS = "contacts";
    static final String INVITES = "new_friends_msgs";
    static final String INVITE_UNREAD = "invite_unread";

    private static DemoDBManager instance;
    private DbOpenHelper helper;
    /**
     * File name the helper was opened with, compared on every db call.
     */
    private String helperUser;

    private DemoDBManager() {
    }

    public static synchronized DemoDBManager getInstance() {
        if (instance == null) {
            instance = new DemoDBManager();
        }
        return instance;
    }

    synchronized SQLiteDatabase db(Context context) {
        String user = EMClient.getInstance().getCurrentUser();
        String name = (user == null ? "" : user) + "_demo.db";
        // The account changed since the helper opened, so close it and stop using the old
        // account's file.
        if (helper != null && !name.equals(helperUser)) {
            helper.close();
            helper = null;
        }
        if (helper == null) {
            // The application context outlives any screen that called in, so the cached helper
            // holds no activity.
            Context app = context != null ? context.getApplicationContext() : DemoApplication.applicationContext;
            helper = new DbOpenHelper(app, name);
            helperUser = name;
        }
        return helper.getWritableDatabase();
    }

    public synchronized void closeDB() {
        if (helper != null) {
            helper.close();
            helper = null;
            helperUser = null;
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + CONTACTS + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
            db.execSQL("CREATE TABLE " + INVITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
                    + "groupid TEXT, groupname TEXT, reason TEXT, time INTEGER, status TEXT)");
            db.execSQL("CREATE TABLE " + INVITE_UNREAD + " (id INTEGER PRIMARY KEY, count INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
