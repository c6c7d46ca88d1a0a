/*
 * Holds one conversation's messages in display order, oldest at index 0. addItems reverses each
 * newest-first server batch, then puts older history in front or new messages at the end. getView
 * compares each sender's uid with the signed-in user to choose the right or left half of the row.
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
import com.duowan.bi.account.UserSession;
import com.duowan.bi.wup.ZB.ChatItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The messages of one conversation, oldest first: the signed-in user's on the right, the other
 * user's on the left.
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * Index 0 is the oldest message shown; only addItems changes the list.
     */
    private final ArrayList<ChatItem> items = new ArrayList<ChatItem>();
    private final LayoutInflater inflater;

    public ChatAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Items come from the server newest first; they are turned round, then appended (GET_NEW) or
     * put before the shown ones (GET_OLD). Returns how many were added.
     */
    public int addItems(List<ChatItem> newItems, UserDirectMsgFragment.DirectionType type) {
        // Null or empty input changes nothing, does not notify and returns 0.
        if (newItems == null || newItems.isEmpty()) {
            return 0;
        }
        // Reversing a copy leaves the caller's list unchanged.
        ArrayList<ChatItem> ordered = new ArrayList<ChatItem>(newItems);
        Collections.reverse(ordered);
        if (UserDirectMsgFragment.DirectionType.GET_OLD == type) {
            // With 5 and 6 shown and an older batch of 4 then 3, the reversed 3 and 4 go in front,
            // giving 3, 4, 5, 6.
            items.addAll(0, ordered);
        } else {
            // With 5 and 6 shown and a new batch of 8 then 7, the list becomes 5, 6, 7, 8.
            items.addAll(ordered);
        }
        notifyDataSetChanged();
        return ordered.size();
    }

    public void addItem(ChatItem item, UserDirectMsgFragment.DirectionType type) {
        addItems(Collections.singletonList(item), type);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChatItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift after older messages are put in front.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows hold both halves, so the visibility of both is set every time.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_chat_item, parent, false);
        }
        ChatItem item = items.get(position);
        boolean mine = item.lUid == UserSession.getUserId();
        View left = convertView.findViewById(R.id.chat_left_layout);
        View right = convertView.findViewById(R.id.chat_right_layout);
        left.setVisibility(mine ? View.GONE : View.VISIBLE);
        right.setVisibility(mine ? View.VISIBLE : View.GONE);
        View shown = mine ? right : left;
        ((TextView) shown.findViewWithTag("content")).setText(item.sContent);
        SimpleDraweeView icon = (SimpleDraweeView) shown.findViewWithTag("icon");
        // Only a non-empty icon address is loaded into the avatar.
        if (!TextUtils.isEmpty(item.sIcon)) {
            icon.setImageURI(Uri.parse(item.sIcon));
        }
        ((TextView) convertView.findViewById(R.id.chat_time_tv)).setText(
                new SimpleDateFormat("MM-dd HH:mm").format(new Date(item.iTime * 1000L)));
        // The time line above reads iTime as seconds and multiplies by 1000L, which keeps the
        // product in long for Date; it shows as MM-dd HH:mm in the default time zone.
        return convertView;
    }
}
