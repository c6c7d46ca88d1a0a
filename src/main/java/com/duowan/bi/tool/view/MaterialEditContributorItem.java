/*
 * A clickable horizontal row showing a contributor's icon and name. setData parses a user id
 * string and sends a DraftRequest over the network only (CachePolicy.ONLY_NET), passing the reply
 * to a MaterialEditDraftCallback that holds this view. A click opens the author's moment list
 * through UrlNavigator, but only once draft is non-null.
 */
package com.duowan.bi.tool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.request2.DraftRequest;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.Draft;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.WupClient;

public class MaterialEditContributorItem extends LinearLayout implements View.OnClickListener {
    private Context context;
    SimpleDraweeView userIcon;
    TextView userName;
    /**
     * Package-private and read by getDraft and onClick; nothing in this class assigns it.
     */
    Draft draft;

    public MaterialEditContributorItem(Context context) {
        this(context, null);
    }

    public MaterialEditContributorItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialEditContributorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.material_edit_contributor_layout, this, true);
        this.context = context;
        userIcon = findViewById(R.id.user_icon);
        userName = findViewById(R.id.user_name);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // The whole row is the click target, not just the icon or the name.
        setOnClickListener(this);
    }

    public void setData(String data) {
        // Null or empty input sends no request and leaves any existing draft unchanged.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            // Non-numeric input such as "abc" throws NumberFormatException, which is caught below
            // and printed, so no request is sent.
            long uid = Long.valueOf(data);
            DraftRequest request = new DraftRequest(uid);
            WupClient.newRequest(hashCode(), request).execute(CachePolicy.ONLY_NET, new MaterialEditDraftCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Draft getDraft() {
        return draft;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a draft is available are ignored.
        if (draft != null) {
            UrlNavigator.openUserMomentListWithAuthor(context, draft.tAuthorInfo, draft.lUid);
        }
    }
}
