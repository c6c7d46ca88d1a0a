/*
 * Names the chat session table and its content uri, and holds the statement that creates the
 * table.
 */
package com.duowan.bi.database;

import android.net.Uri;

/**
 * The chat session table: one row per (session_self_uid, session_uid), the signed-in account and
 * the user it chats with.
 */
public class ChatSessionContract {
    public static final String AUTHORITY = "com.duowan.bi";

    public static class Session {
        public static final String TABLE_NAME = "chat_session";
        /**
         * The uri's last segment is the table name, which DatabaseManager uses to pick the table.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

        /**
         * The UNIQUE pair allows one row per account and peer. IF NOT EXISTS lets the statement
         * run against an existing table without failing.
         */
        static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "session_self_uid INTEGER NOT NULL, "
                + "session_uid INTEGER NOT NULL, "
                + "session_icon_url TEXT, "
                + "session_nick_name TEXT, "
                + "session_new_msg TEXT, "
                + "session_time INTEGER, "
                + "session_unread_count INTEGER, "
                + "UNIQUE (session_self_uid, session_uid))";
    }
}
