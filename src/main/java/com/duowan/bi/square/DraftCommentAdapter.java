/*
 * Keeps the comments of one draft and shows them as list rows. setComments replaces the list,
 * appendComments adds a page, and getView binds each comment into a recycled row with avatar,
 * name, relative time, expandable text and pictures. Each row's taps go to listener objects built
 * from this adapter and that row's comment. sendCommentOperation sends an OperateCommentRequest
 * over the network only, with a CommentOperateCallback that carries the operation code. getItem
 * and getItemId return fixed placeholders, so callers reach rows through the comments list or
 * findCommentPosition.
 */
package com.duowan.bi.square;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.request2.OperateCommentRequest;
import com.duowan.bi.square.view.CommentPictureLayout;
import com.duowan.bi.utils.DateFormatUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.SpannableUtils;
import com.duowan.bi.view.ExpandableTextView;
import com.duowan.bi.wup.ZB.Comment;
import com.duowan.bi.wup.ZB.Draft;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.WupClient;

import java.util.ArrayList;
import java.util.Iterator;

public class DraftCommentAdapter extends BaseAdapter {
    DraftDetailActivity activity;
    ArrayList<Comment> comments = new ArrayList();
    Draft draft;
    /**
     * 180 dp converted to pixels for the activity's display density; previewSize is given the same
     * value.
     */
    private final int imageSize;
    private final int previewSize;

    /**
     * Holds the row's child views so a recycled row skips the findViewById lookups; it is stored
     * as the row view's tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        SimpleDraweeView replierIcon;
        TextView replierName;
        ExpandableTextView content;
        TextView createTime;
        CommentPictureLayout picLayout;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            replierIcon = (SimpleDraweeView) view.findViewById(R.id.replyer_icon);
            replierName = (TextView) view.findViewById(R.id.replyer_name);
            content = (ExpandableTextView) view.findViewById(R.id.comment_content);
            createTime = (TextView) view.findViewById(R.id.create_time);
            picLayout = (CommentPictureLayout) view.findViewById(R.id.pic_layout);
        }
    }

    public DraftCommentAdapter(DraftDetailActivity activity, Draft draft) {
        this.activity = activity;
        this.draft = draft;
        this.imageSize = DimenUtils.dipToPixels(180.0f, this.activity.getResources().getDisplayMetrics());
        this.previewSize = this.imageSize;
    }

    /**
     * A null list leaves the current comments and the display unchanged, while an empty list
     * clears them and refreshes.
     */
    public void setComments(ArrayList<Comment> newComments) {
        if (newComments != null) {
            this.comments.clear();
            this.comments.addAll(newComments);
            notifyDataSetChanged();
        }
    }

    /**
     * Scans in order and skips null entries, takes the first comment whose lComId matches, and
     * gets its index with indexOf; returns -1 when none matches.
     */
    public int findCommentPosition(long commentId) {
        Comment found = null;
        Iterator<Comment> it = this.comments.iterator();
        while (it.hasNext()) {
            Comment comment = it.next();
            if (comment != null && comment.lComId == commentId) {
                found = comment;
                break;
            }
        }
        if (found != null) {
            return this.comments.indexOf(found);
        }
        return -1;
    }

    /**
     * A null or empty page is ignored and triggers no refresh.
     */
    public void appendComments(ArrayList<Comment> page) {
        if (page != null && page.size() > 0) {
            this.comments.addAll(page);
            notifyDataSetChanged();
        }
    }

    public boolean hasComments() {
        return this.comments != null && this.comments.size() > 0;
    }

    public int getCount() {
        return this.comments.size();
    }

    /**
     * Always returns null, so rows must be read from the comments list directly.
     */
    public Object getItem(int i) {
        return null;
    }

    /**
     * Always 0; no row has a distinct id.
     */
    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        final Comment comment = this.comments.get(i);
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle, and its holder is kept as
        // the view's tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.draft_comment_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (comment.tUserInfo != null) {
            viewHolder.replierIcon.setImageURI(Uri.parse(comment.tUserInfo.sIcon));
            // The name reads "nickname 回复 target" in colored runs only when the comment replies to
            // a user with a positive uid; otherwise it is the plain nickname.
            if (comment.tReply == null || comment.tReply.lUid <= 0) {
                viewHolder.replierName.setText(comment.tUserInfo.sNickname);
            } else {
                viewHolder.replierName.setText(SpannableUtils.buildColoredText(new SpannableUtils.ColoredText(comment.tUserInfo.sNickname, -6710887), new SpannableUtils.ColoredText(" 回复 ", -14277082), new SpannableUtils.ColoredText(comment.tReply.sNickname, -6710887)));
            }
        }
        // iComTime holds seconds; casting to long before multiplying by 1000 keeps large values
        // from overflowing int, e.g. 1,500,000,000 s becomes 1,500,000,000,000 ms.
        viewHolder.createTime.setText(DateFormatUtils.formatRelativeTime(((long)comment.iComTime) * 1000));
        // Resets the content height so it sizes to its text rather than to whatever height the
        // recycled row last had.
        viewHolder.content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (TextUtils.isEmpty(comment.sContent)) {
            // The text is still set when empty so a recycled row drops its previous comment before
            // being hidden.
            viewHolder.content.showText(this.activity, comment.sContent);
            viewHolder.content.setVisibility(View.GONE);
        } else {
            viewHolder.content.showText(this.activity, comment.sContent);
            viewHolder.content.setVisibility(View.VISIBLE);
        }
        // Listeners are rebuilt on every bind so a recycled row acts on its current comment, not
        // the one it showed before.
        viewHolder.replierIcon.setOnClickListener(new CommentUserClickListener(this, comment));
        // The picture length is set before showPictures lays out the comment's pictures.
        viewHolder.picLayout.setPicLen(120);
        viewHolder.picLayout.showPictures(this.activity, comment.vPic);
        viewHolder.rootView.setOnLongClickListener(new CommentLongClickListener(this, comment));
        viewHolder.rootView.setOnClickListener(new CommentReplyClickListener(this, comment));
        return view;
    }

    final void sendCommentOperation(Comment comment, int operation) {
        // The request is tagged with this adapter's hash code and skips any cache; the callback
        // gets the operation code to tell which action finished.
        WupClient.newRequest(Integer.valueOf(hashCode()), new OperateCommentRequest(comment.lDraftId, comment.lComId, operation)).execute(CachePolicy.ONLY_NET, new CommentOperateCallback(this, operation, comment));
    }
}
