/*
 * Shows users related to the viewer, each row with avatar, name, title badge, gender icon,
 * received-like count and a follow button. setItems replaces or appends pages, getView binds each
 * item into a recycled row and attaches per-row listeners, and updateFollowButton maps a relation
 * code to the button's style and label. Follow taps come back through sendRelationRequest, and the
 * follow button's tag holds the row's uid so FollowResponseCallback can tell whether a recycled
 * button still shows the same user.
 */
package com.duowan.bi.square;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.RelationItem;
import com.duowan.bi.wup.ZB.UserBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupProtocol;

import java.util.ArrayList;

public class RelationListAdapter extends BaseAdapter {
    UserRelationListActivity activity;
    private ArrayList<RelationItem> items = new ArrayList();
    /**
     * Set once in the constructor from the session profile; stays 0 when there is no profile or
     * id.
     */
    private long loginUid = 0;

    /**
     * Caches the row's child views; kept as the row view's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        public SimpleDraweeView icon;
        public TextView likeCount;
        public TextView name;
        public TextView relationType;
        public ImageView gender;
        public SimpleDraweeView title;
    }

    /**
     * Returns the RelationItem itself; like getRelationItem it throws for a position outside the
     * list.
     */
    public Object getItem(int i) {
        return getRelationItem(i);
    }

    public RelationListAdapter(UserRelationListActivity activity) {
        this.activity = activity;
        if (!(UserSession.getProfile() == null || UserSession.getProfile().tId == null)) {
            this.loginUid = UserSession.getProfile().tId.lUid;
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public RelationItem getRelationItem(int position) {
        return this.items.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when items are replaced.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * A null page is treated as empty, so a replacing call with null just clears the list; every
     * call notifies the list.
     */
    public void setItems(ArrayList<RelationItem> newItems, boolean replace) {
        if (newItems == null) {
            newItems = new ArrayList();
        }
        if (replace) {
            this.items.clear();
        }
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** True when the item names its user: a profile with an id. */
    static boolean hasUserId(RelationItem item) {
        return item.tUserProfile != null && item.tUserProfile.tId != null;
    }

    /**
     * Returns the live list rather than a copy, so callers changing it must notify the adapter
     * themselves.
     */
    public ArrayList<RelationItem> getItems() {
        return this.items;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.user_relation_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (SimpleDraweeView) view.findViewById(R.id.sdv_user_icon);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_user_name);
            viewHolder.title = (SimpleDraweeView) view.findViewById(R.id.sdv_user_title);
            viewHolder.gender = (ImageView) view.findViewById(R.id.iv_user_gender);
            viewHolder.likeCount = (TextView) view.findViewById(R.id.tv_received_like);
            viewHolder.relationType = (TextView) view.findViewById(R.id.tv_relation_type);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        RelationItem relationItem = getRelationItem(i);
        if (relationItem != null) {
            // Items without a profile base keep whatever the recycled row showed in those fields
            // and their follow button is not restyled.
            if (!(relationItem.tUserProfile == null || relationItem.tUserProfile.tBase == null)) {
                UserBase userBase = relationItem.tUserProfile.tBase;
                viewHolder.icon.setImageURI(Uri.parse(userBase.sIcon));
                viewHolder.name.setText(userBase.sNickname);
                viewHolder.title.setImageURI(Uri.parse(userBase.sTitleUrl));
                // Gender 0 shows the male icon; every other value shows the female icon.
                if (userBase.eGender == (byte) 0) {
                    viewHolder.gender.setImageResource(R.drawable.icon_male);
                } else {
                    viewHolder.gender.setImageResource(R.drawable.icon_female);
                }
                viewHolder.likeCount.setText("共收到 " + CommonUtils.formatCount(userBase.iLikeNum));
                updateFollowButton(viewHolder.relationType, relationItem.iRelation);
            }
            // Listeners are recreated on each bind so a recycled row acts on its current item.
            view.setOnClickListener(new RelationItemClickListener(this,relationItem));
            viewHolder.title.setOnClickListener(new RelationUserLevelClickListener(this));
            // The follow button is hidden only on the viewer's own row. Rows without a profile
            // id keep the button visible.
            if (UserSession.getProfile() == null || UserSession.getProfile().tId == null || !hasUserId(relationItem) || relationItem.tUserProfile.tId.lUid != UserSession.getProfile().tId.lUid) {
                viewHolder.relationType.setVisibility(View.VISIBLE);
            } else {
                viewHolder.relationType.setVisibility(View.GONE);
            }
            final TextView textView = viewHolder.relationType;
            // Tags the button with the row's uid, or 0 when the row has no id;
            // FollowResponseCallback compares this tag with the clicked item's uid.
            viewHolder.relationType.setTag(Long.valueOf(!hasUserId(relationItem) ? 0 : relationItem.tUserProfile.tId.lUid));
            viewHolder.relationType.setOnClickListener(new FollowClickListener(this, relationItem, textView));
        }
        return view;
    }

    /**
     * Codes 0 to 3 set the label and style, where 1 and 3 (viewer follows) share the outlined
     * style and 0 and 2 the filled one; a null view, a negative code or any code above 3 leaves
     * the button unchanged.
     */
    public void updateFollowButton(TextView textView, int relation) {
        if (textView != null && relation >= 0) {
            if (relation == 0) {
                textView.setBackgroundResource(R.drawable.bi_btn_yellow_bg_selector);
                textView.setText("+关注");
                textView.setTextColor(-14277082);
            } else if (relation == 1) {
                textView.setBackgroundResource(R.drawable.bi_btn_white_bg_yellow_bd_selector);
                textView.setText("已关注");
                textView.setTextColor(-13312);
            } else if (relation == 2) {
                textView.setBackgroundResource(R.drawable.bi_btn_yellow_bg_selector);
                textView.setText("关注了我");
                textView.setTextColor(-14277082);
            } else if (relation == 3) {
                textView.setBackgroundResource(R.drawable.bi_btn_white_bg_yellow_bd_selector);
                textView.setText("相互关注");
                textView.setTextColor(-13312);
            }
        }
    }

    void sendRelationRequest(ResponseCallback responseCallback, WupProtocol... wupProtocolArr) {
        // Requests are tagged with this adapter's hash code and always go to the network,
        // bypassing any cache.
        WupClient.newRequest(Integer.valueOf(hashCode()), wupProtocolArr).execute(CachePolicy.ONLY_NET, responseCallback);
    }
}
