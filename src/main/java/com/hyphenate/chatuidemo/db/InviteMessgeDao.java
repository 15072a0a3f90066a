/*
 * Stores and reads friend invitations and a single unread counter in the chat database of the
 * signed-in account. Each call fetches the database afresh through DemoDBManager, so rows go to
 * whichever account's file is current at that moment. Status is saved as the enum constant's name
 * and turned back with valueOf when read.
 */
package com.hyphenate.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.chatuidemo.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend invitations kept in the chat database, oldest first, and the count of invitations not
 * yet seen (set by the caller: 1 when one arrives, 0 when the list is opened).
 */
public class InviteMessgeDao {

    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return DemoDBManager.getInstance().db(context);
    }

    /** Stores the message and returns its new id. */
    public Integer saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put("username", message.getFrom());
        values.put("groupid", message.getGroupId());
        values.put("groupname", message.getGroupName());
        values.put("reason", message.getReason());
        values.put("time", message.getTime());
        values.put("status", message.getStatus() == null ? null : message.getStatus().name());
        // A failed insert yields -1, which is then set on the message and returned as its id.
        int id = (int) db().insert(DemoDBManager.INVITES, null, values);
        message.setId(id);
        return id;
    }

    public void updateStatus(InviteMessage message) {
        ContentValues values = new ContentValues();
        // Status must be set here: a null status throws, unlike saveMessage, which stores null.
        values.put("status", message.getStatus().name());
        db().update(DemoDBManager.INVITES, values, "id = ?", new String[]{String.valueOf(message.getId())});
    }

    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> list = new ArrayList<InviteMessage>();
        // Ascending id gives insertion order, since ids come from AUTOINCREMENT.
        Cursor c = db().query(DemoDBManager.INVITES,
                new String[]{"id", "username", "groupid", "groupname", "reason", "time", "status"},
                null, null, null, null, "id ASC");
        try {
            while (c.moveToNext()) {
                InviteMessage m = new InviteMessage();
                m.setId(c.getInt(0));
                m.setFrom(c.getString(1));
                m.setGroupId(c.getString(2));
                m.setGroupName(c.getString(3));
                m.setReason(c.getString(4));
                m.setTime(c.getLong(5));
                String status = c.getString(6);
                // valueOf throws on a name that no constant matches, so renaming a constant breaks
                // reading rows saved before the rename.
                m.setStatus(status == null ? null : InviteMessage.InviteMessageStatus.valueOf(status));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Deletes the invitations from this user. */
    public void deleteMessage(String from) {
        // Removes every row from that user, group invitations included.
        db().delete(DemoDBManager.INVITES, "username = ?", new String[]{from});
    }

    public void saveUnreadMessageCount(int count) {
        ContentValues values = new ContentValues();
        // The fixed key 0 keeps one row: with CONFLICT_REPLACE, saving 1 and then 0 leaves a
        // single row holding 0.
        values.put("id", 0);
        values.put("count", count);
        db().insertWithOnConflict(DemoDBManager.INVITE_UNREAD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int getUnreadMessagesCount() {
        Cursor c = db().query(DemoDBManager.INVITE_UNREAD, new String[]{"count"}, "id = ?", new String[]{"0"},
                null, null, null);
        try {
            // If no row has been saved yet, the count reads as 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }
}
