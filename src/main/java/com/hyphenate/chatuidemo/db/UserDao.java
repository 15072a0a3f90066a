/*
 * Reads and writes the contact table of the signed-in account's chat database, one row per
 * username; saveContactList swaps the whole table inside one transaction.
 */
package com.hyphenate.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat contacts kept in the chat database.
 */
public class UserDao {

    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    public void saveContact(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("nick", user.getNickname());
        values.put("avatar", user.getAvatar());
        // username is the primary key, so saving an existing contact replaces its nick and avatar.
        DemoDBManager.getInstance().db(context).insertWithOnConflict(DemoDBManager.CONTACTS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteContact(String username) {
        DemoDBManager.getInstance().db(context).delete(DemoDBManager.CONTACTS, "username = ?", new String[]{username});
    }

    /** Replaces all stored contacts with these. */
    public void saveContactList(List<EaseUser> users) {
        SQLiteDatabase db = DemoDBManager.getInstance().db(context);
        db.beginTransaction();
        try {
            // Clearing first drops contacts absent from the new list; if any step throws,
            // endTransaction rolls back and the old rows stay.
            db.delete(DemoDBManager.CONTACTS, null, null);
            for (EaseUser user : users) {
                // saveContact asks DemoDBManager again, which hands back the same open database
                // while the account is unchanged, so each insert joins this transaction.
                saveContact(user);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new HashMap<String, EaseUser>();
        Cursor c = DemoDBManager.getInstance().db(context).query(DemoDBManager.CONTACTS,
                new String[]{"username", "nick", "avatar"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                EaseUser user = new EaseUser(c.getString(0));
                user.setNickname(c.getString(1));
                user.setAvatar(c.getString(2));
                // Keyed by username; no order is requested, and the map keeps none.
                users.put(user.getUsername(), user);
            }
        } finally {
            c.close();
        }
        return users;
    }
}
