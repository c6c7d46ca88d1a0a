/*
 * Keeps chat-session summaries in a content-provider table and reads them back as ChatSession
 * objects. Each row is keyed by the pair of own uid (session_self_uid) and peer uid (session_uid).
 * saveSession goes through upsertSession, which looks the pair up and then inserts or updates.
 * saveSessionFields and saveSessionForUser only update, so they never create a row. The class
 * keeps no state: each call fetches the DatabaseManager singleton for the app context, and column
 * names are literal strings that the reader and buildValues must keep in step.
 */
package com.duowan.bi.chat.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.duowan.bi.database.ChatSessionContract;
import com.duowan.bi.database.DatabaseManager;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.wup.ZB.ChatSession;

import java.util.ArrayList;
import java.util.List;

public class ChatSessionDao {

    /**
     * Inserts or updates one session under selfUid; a selfUid of 0 writes nothing (see
     * upsertSession).
     */
    public static void saveSession(ChatSession session, long selfUid) {
        upsertSession(selfUid, session.lUid, session.sIcon, session.sNickname, session.sNewMsg, session.iTime, session.iUnread);
    }

    /**
     * Each element costs its own lookup query plus an insert or update; no batching is done here.
     */
    public static void saveSessions(List<ChatSession> sessions, long selfUid) {
        for (ChatSession session : sessions) {
            saveSession(session, selfUid);
        }
    }

    /**
     * Update-only path: unlike saveSession it never inserts, and it does not skip a selfUid of 0.
     */
    public static void saveSessionFields(long selfUid, long uid, String icon, String nickname, String newMsg, int time, int unread) {
        final ContentValues values = buildValues(selfUid, uid, icon, nickname, newMsg, time, unread);
        updateValues(values);
    }

    /**
     * Same fields as saveSession but through the update-only path, so a pair with no existing row
     * is not stored.
     */
    public static void saveSessionForUser(ChatSession session, long selfUid) {
        saveSessionFields(selfUid, session.lUid, session.sIcon, session.sNickname, session.sNewMsg, session.iTime, session.iUnread);
    }

    /**
     * Matches on peer uid alone, so the rows for that peer under every own uid are removed;
     * returns the count DatabaseManager reports.
     */
    public static int deleteByUid(long uid) {
        DatabaseManager dbm = DatabaseManager.getInstance(AppContextUtils.getAppContext());
        return dbm.delete(ChatSessionContract.Session.CONTENT_URI, "session_uid=?"
                , new String[]{String.valueOf(uid)});

    }

    /**
     * Removes every session stored under one own uid.
     */
    public static int deleteBySelfUid(long selfUid) {
        DatabaseManager dbm = DatabaseManager.getInstance(AppContextUtils.getAppContext());
        return dbm.delete(ChatSessionContract.Session.CONTENT_URI, "session_self_uid=?"
                , new String[]{String.valueOf(selfUid)});

    }

    /**
     * Builds one ChatSession per row for selfUid, in the provider's default order since no sort is
     * given. Any exception stops the read and is only printed, so the caller gets the rows read so
     * far: possibly an empty list, never null.
     */
    public static ArrayList<ChatSession> querySessions(long selfUid) {
        ArrayList<ChatSession> ret = new ArrayList<>();
        Cursor c = null;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance(AppContextUtils.getAppContext());
            c = dbm.query(ChatSessionContract.Session.CONTENT_URI, null, "session_self_uid=?"
                    , new String[]{String.valueOf(selfUid)}, null);
            // A null cursor or an empty result leaves ret empty.
            if (c != null && c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    final ChatSession session = new ChatSession();
                    final long uid = c.getLong(c.getColumnIndex("session_uid"));
                    final String icon = c.getString(c.getColumnIndex("session_icon_url"));
                    final String nickname = c.getString(c.getColumnIndex("session_nick_name"));
                    final String newMsg = c.getString(c.getColumnIndex("session_new_msg"));
                    final int time = c.getInt(c.getColumnIndex("session_time"));
                    final int unread = c.getInt(c.getColumnIndex("session_unread_count"));
                    session.lUid = uid;
                    session.sIcon = icon;
                    session.sNickname = nickname;
                    session.sNewMsg = newMsg;
                    session.iTime = time;
                    session.iUnread = unread;
                    ret.add(session);
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both the normal and the exception path, so the cursor is closed either way.
            closeCursor(c);
        }

        return ret;
    }

    /**
     * An own uid of 0 writes nothing. Otherwise it checks whether the (selfUid, uid) row exists,
     * then inserts or updates. If the lookup throws, exist stays false and an insert is tried.
     */
    private static void upsertSession(long selfUid, long uid, String icon, String nickname, String newMsg, int time, int unread) {
        if (0 == selfUid) {
            return;
        }
        DatabaseManager dbm = DatabaseManager.getInstance(AppContextUtils.getAppContext());
        final ContentValues values = buildValues(selfUid, uid, icon, nickname, newMsg, time, unread);

        boolean exist = false;
        Cursor c = null;
        try {
            c = dbm.query(ChatSessionContract.Session.CONTENT_URI, null, "session_self_uid=? AND session_uid=?"
                    , new String[]{String.valueOf(selfUid), String.valueOf(uid)}, null);
            // Any matching row counts as existing; the cursor is closed before the write starts.
            if (c != null && c.moveToFirst()) exist = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }

        if (!exist) {
            dbm.insert(ChatSessionContract.Session.CONTENT_URI, values);
        } else {
            updateValues(values);
        }
    }

    /**
     * Shared by the insert and update paths, so an update also rewrites both key columns with
     * their current values.
     */
    private static ContentValues buildValues(long selfUid, long uid, String icon, String nickname, String newMsg, int time, int unread) {
        final ContentValues values = new ContentValues();
        values.put("session_self_uid", selfUid);
        values.put("session_uid", uid);
        values.put("session_icon_url", icon);
        values.put("session_nick_name", nickname);
        values.put("session_new_msg", newMsg);
        values.put("session_time", time);
        values.put("session_unread_count", unread);
        return values;
    }

    /**
     * Reads the key pair back out of values to build the where clause, so values must hold both
     * keys, as buildValues always puts them.
     */
    private static void updateValues(ContentValues values) {
        long selfUid = values.getAsLong("session_self_uid");
        long uid = values.getAsLong("session_uid");
        DatabaseManager dbm = DatabaseManager.getInstance(AppContextUtils.getAppContext());
        dbm.update(ChatSessionContract.Session.CONTENT_URI, values, "session_self_uid= ? AND session_uid=?",
                new String[]{String.valueOf(selfUid), String.valueOf(uid)});
    }

    private static void closeCursor(Cursor c) {
        if (null != c) {
            c.close();
        }
    }
}
