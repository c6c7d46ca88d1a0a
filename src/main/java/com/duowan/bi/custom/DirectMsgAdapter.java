/*
 * Backs the direct-message session list with its own list of ChatSession objects, which
 * setSessions replaces as a whole and removeSession shrinks. openedPosition is set outside this
 * class and marks the row that updateLastMessage changes when a conversation returns its last
 * message. getView binds the icon, nickname, last message, time and unread badge of each row.
 */
package com.duowan.bi.custom;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.wup.ZB.ChatSession;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The direct-message sessions: the other user's icon and name, the last message, its time and the
 * unread count. A tap opens the conversation.
 */
public class DirectMsgAdapter extends BaseAdapter {
    /**
     * setSessions copies the elements of the given list, so later changes to that list do not
     * reach the adapter. The ChatSession objects themselves are shared, and updateLastMessage
     * changes them in place.
     */
    private final ArrayList<ChatSession> sessions = new ArrayList<ChatSession>();
    final Activity activity;
    private final LayoutInflater inflater;
    /** The session whose conversation was opened last; its last message is updated on return. */
    int openedPosition = -1;

    public DirectMsgAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setSessions(List<ChatSession> list) {
        sessions.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            sessions.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeSession(ChatSession session) {
        // The list is notified only when the session was present.
        if (sessions.remove(session)) {
            notifyDataSetChanged();
        }
    }

    public void updateLastMessage(int time, String content) {
        // An out-of-range position changes nothing, including the initial -1. For example, with 3
        // sessions both 3 and -1 are ignored.
        if (openedPosition >= 0 && openedPosition < sessions.size()) {
            ChatSession session = sessions.get(openedPosition);
            session.iTime = time;
            session.sNewMsg = content;
            // The unread count is reset to 0 because the conversation was opened.
            session.iUnread = 0;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public ChatSession getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and bound again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_direct_msg_item, parent, false);
        }
        // iTime is taken as seconds and multiplied by 1000L as a long, so 1,600,000,000 becomes
        // 1,600,000,000,000 ms without int overflow.
        ChatSession session = sessions.get(position);
        SimpleDraweeView icon = (SimpleDraweeView) convertView.findViewById(R.id.session_icon_sdv);
        if (!TextUtils.isEmpty(session.sIcon)) {
            icon.setImageURI(Uri.parse(session.sIcon));
        }
        ((TextView) convertView.findViewById(R.id.session_nickname_tv)).setText(session.sNickname);
        ((TextView) convertView.findViewById(R.id.session_msg_tv)).setText(session.sNewMsg);
        ((TextView) convertView.findViewById(R.id.session_time_tv)).setText(
                new SimpleDateFormat("MM-dd HH:mm").format(new Date(session.iTime * 1000L)));
        // The badge is hidden for 0 or a negative count, but its text is still set.
        TextView unread = (TextView) convertView.findViewById(R.id.session_unread_tv);
        unread.setVisibility(session.iUnread > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(session.iUnread));
        return convertView;
    }
}
