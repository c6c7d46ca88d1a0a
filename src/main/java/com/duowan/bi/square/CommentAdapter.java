/*
 * Binds comment messages to reused list rows, and each row shows the commenter, the comment or a
 * deleted notice, a quote of the comment being replied to, and the draft the comment belongs to.
 * Rows keep a CommentViewHolder in the view tag, and every bind first resets the reused widgets so
 * nothing from a previously shown message remains. Clicks are handled by separate listener
 * classes, which read this adapter's package-visible comments list, activity and replyListener.
 * Callers supply data through addComments and drop the unread highlighting with clearUnread.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.custom.CommentDraftFragment;
import com.duowan.bi.square.view.CommentPictureLayout;
import com.duowan.bi.utils.DateFormatUtils;
import com.duowan.bi.utils.ScreenUtils;
import com.duowan.bi.utils.SpannableUtils;
import com.duowan.bi.utils.UrlStringUtils;
import com.duowan.bi.view.ExpandableTextView;
import com.duowan.bi.wup.ZB.Comment;
import com.duowan.bi.wup.ZB.CommentMsg;
import com.duowan.bi.wup.ZB.Draft;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

    /**
     * Backing list for the rows. It is package-visible so the click listeners can index into it at
     * click time, and getCount reports its size.
     */
    ArrayList<CommentMsg> comments = new ArrayList<>();
    Activity activity;

    public CommentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setReplyListener(CommentDraftFragment.CommentTargetListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Receives reply targets from ReplyClickListener. It may stay null, and the listener checks
     * for that before calling it.
     */
    CommentDraftFragment.CommentTargetListener replyListener;

    /**
     * A null argument changes nothing and sends no notification. With refresh true the list is
     * replaced; otherwise the new messages are appended, so 20 existing rows plus 10 new ones give
     * 30.
     */
    public void addComments(ArrayList<CommentMsg> comments, boolean refresh) {
        if (comments != null) {
            if (refresh) {
                this.comments.clear();
            }
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    /**
     * The gate CommentMsgClickListener uses before opening the draft: it needs a draft whose state
     * is not the deleted value -1.
     */
    boolean hasAvailableDraft(CommentMsg cmtMsg) {
        return cmtMsg.tDraft != null && false == isDraftDeleted(cmtMsg.tDraft);
    }

    /**
     * An iState of -1 marks the record as deleted; any other value counts as live. The same rule
     * is applied to comments below.
     */
    public boolean isDraftDeleted(Draft draft) {
        return -1 == draft.iState;
    }

    public boolean isCommentDeleted(Comment comment) {
        return -1 == comment.iState;
    }

    /**
     * The quote reads "nickname : content", with the nickname in gray and the content in dark
     * text. It is hidden when the message is not a reply, or when the replied-to nickname and
     * content are both empty. tReply is only dereferenced when isNoReply is false, and the caller
     * has already checked that tComment is non-null.
     */
    private void bindReplyOriginal(CommentViewHolder holder, CommentMsg commentMsg, boolean isNoReply) {
        if (isNoReply) {
            holder.origReplyText.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(commentMsg.tComment.tReply.sNickname) && TextUtils.isEmpty(commentMsg.tComment.tReply.sContent)) {
                holder.origReplyText.setVisibility(View.GONE);
                ((View) holder.origReplyText.getParent()).setBackgroundResource(R.color.bg_msg_read_color);
                holder.draftContent.setBackgroundResource(R.drawable.bi_user_msg_unread_original_selector);
            } else {
                holder.origReplyText.setVisibility(View.VISIBLE);
                holder.origReplyText.setText(SpannableUtils.buildColoredText(
                        new SpannableUtils.ColoredText(commentMsg.tComment.tReply.sNickname, 0xFF999999),
                        new SpannableUtils.ColoredText(" : " + commentMsg.tComment.tReply.sContent, 0xFF262626)
                ));
                ((View) holder.origReplyText.getParent()).setBackgroundResource(R.color.bg_msg_replay_original_normal_color);
                ((View) holder.draftImage.getParent()).setBackgroundResource(R.drawable.bi_user_msg_reply_original_selector);
            }
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    /**
     * Returns null and 0 for every position; rows read messages straight from comments instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Called only for replies, so tReply is non-null here. With a replied-to nickname, the text
     * becomes "回复 " plus the gray nickname, then " : " and the comment. Without a nickname, the
     * comment content is shown alone in dark text.
     */
    private SpannableStringBuilder buildContentText(CommentMsg commentMsg) {
        SpannableStringBuilder contentTV;
        if (!TextUtils.isEmpty(commentMsg.tComment.tReply.sNickname)) {
            contentTV = SpannableUtils.buildColoredText(
                    new SpannableUtils.ColoredText("回复 ", 0xFF262626),
                    new SpannableUtils.ColoredText(commentMsg.tComment.tReply.sNickname, 0xFF999999),
                    new SpannableUtils.ColoredText(" : " + commentMsg.tComment.sContent, 0xFF262626)
            );
        } else {
            contentTV = SpannableUtils.buildColoredText(
                    new SpannableUtils.ColoredText(commentMsg.tComment.sContent, 0xFF262626)
            );
        }
        return contentTV;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        final CommentMsg commentMsg = comments.get(position);
        // Passing false inflates with the parent's layout params but without attaching the view;
        // the list view attaches the returned row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.square_comment_msg_list_item, parent, false);
            holder = new CommentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }


        if (commentMsg != null) {
            // A recycled row still carries text, images and a reply listener from the message it
            // last showed, so each of these is cleared before the new values are applied.
            holder.draftContent.setText("");
            holder.draftImage.setImageResource(R.drawable.bi_photo_default_color_drawable);

            holder.replyerName.setText("");
            holder.replyContent.setContent(activity, "");
            holder.origReplyText.setVisibility(View.GONE);
            holder.replyerIcon.setImageResource(R.drawable.bi_photo_default_color_drawable);
            holder.replyButton.setOnClickListener(null);

            // Decides whether the reply button shows. A deleted comment or a deleted draft turns
            // it off.
            boolean isDraftAvailable = true;
            if (commentMsg.tComment != null) {
                if (commentMsg.tComment.tUserInfo != null) {
                    holder.replyerName.setText(commentMsg.tComment.tUserInfo.sNickname);
                    // The reply button listener is set only when user info exists. Otherwise
                    // the row has no reply listener.
                    holder.replyerIcon.setImageURI(Uri.parse(commentMsg.tComment.tUserInfo.sIcon));
                    // 点击回复按钮绑定监听器
                    holder.replyButton.setOnClickListener(new ReplyClickListener(this, commentMsg));
                }

                // iComTime is in seconds. Multiplying by the long 1000L keeps the arithmetic in
                // long, because 1,500,000,000 × 1000 would overflow an int.
                CharSequence timeStr = DateFormatUtils.formatRelativeTime(commentMsg.tComment.iComTime * 1000L);
                holder.createTime.setText(timeStr);

                boolean isNoReply = (commentMsg.tComment.tReply == null);

                // For a deleted comment the pictures are hidden and the content area gets a fixed
                // 60dp height, showing a notice that the comment was deleted and cannot be replied
                // to.
                if (isCommentDeleted(commentMsg.tComment)) {
                    isDraftAvailable = false;
                    holder.commentPicLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(holder.replyContent.getContext(), 60.0f));
                    holder.replyContent.setLayoutParams(params);
                    holder.replyContent.setContent(activity, "评论已删除，不能回复");
                } else {
                    // WRAP_CONTENT has to be set again here, because this recycled row may still
                    // hold the fixed 60dp height from a deleted comment.
                    isDraftAvailable = true;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    holder.replyContent.setLayoutParams(params);
                    holder.commentPicLayout.setPicLen(120);
                    holder.commentPicLayout.showPictures(activity, commentMsg.tComment.vPic);
                    holder.replyContent.setContent(activity, isNoReply ? commentMsg.tComment.sContent : buildContentText(commentMsg));
                }

                bindReplyOriginal(holder, commentMsg, isNoReply);
            }

            if (commentMsg.tDraft != null) {
                if (isDraftDeleted(commentMsg.tDraft)) {
                    isDraftAvailable = false;
                    holder.draftContent.setText("该投稿已被删除！不能回复");
                    // A res: URI whose path is the drawable id lets the SimpleDraweeView load the
                    // local "draft deleted" image through the same URI call used for network
                    // covers.
                    Uri uri = new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(R.drawable.user_msg_draft_delete_bg))
                            .build();
                    holder.draftImage.setImageURI(uri);
                } else {
                    // The first picture is the cover. GIFs get a controller with autoplay so they
                    // animate, while other images load directly. If there is no usable cover, the
                    // default placeholder set during the reset stays in place.
                    if (commentMsg.tDraft.vPic != null && commentMsg.tDraft.vPic.size() > 0) {
                        String cover = commentMsg.tDraft.vPic.get(0);
                        if (!TextUtils.isEmpty(cover)) {
                            boolean isGif = UrlStringUtils.isGif(cover);
                            if (isGif) {
                                Uri uri = Uri.parse(cover);
                                AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                                        .setUri(uri).setAutoPlayAnimations(true)).build();
                                holder.draftImage.setController(controller);
                            } else {
                                holder.draftImage.setImageURI(Uri.parse(cover));
                            }
                        }
                    }

                    holder.draftContent.setText(commentMsg.tDraft.sContent);
                }
            }

            holder.replyButton.setVisibility(isDraftAvailable ? View.VISIBLE : View.GONE);
            // Unread messages get a distinct row background until clearUnread resets the flags.
            holder.itemView.setBackgroundResource(commentMsg.bUnread ? R.color.bg_msg_unread_color : R.color.bg_msg_read_color);

            // One listener covers the picture area, the comment text, the quote container and the
            // whole row. It looks at which view was clicked to decide whether the draft page opens
            // with edit focus.
            final CommentMsgClickListener listener = new CommentMsgClickListener(this, commentMsg, holder);
            holder.commentPicLayout.setOnClickListener(listener);
            holder.replyContent.setOnClickListener(listener);
            ((View) (holder.origReplyText.getParent())).setOnClickListener(listener);
            holder.itemView.setOnClickListener(listener);
            // The listener captures the position rather than the message, and it looks the message
            // up in comments only when clicked.
            holder.replyerIcon.setOnClickListener(new CommenterClickListener(this, position));
        }

        return convertView;
    }


    /**
     * Clears every unread flag, and notifies the list only if at least one flag actually changed,
     * which avoids a needless redraw.
     */
    public void clearUnread() {
        if (comments == null || comments.size() <= 0) {
            return;
        }
        boolean changed = false;
        for (CommentMsg comment : comments) {
            if (comment.bUnread) {
                comment.bUnread = false;
                changed = true;
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    /**
     * Extends RecyclerView.ViewHolder only to reuse its itemView field; here it is stored as the
     * row's tag for a BaseAdapter.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView draftImage;
        SimpleDraweeView replyerIcon;
        View replyButton;
        TextView replyerName;
        ExpandableTextView replyContent;
        TextView createTime;
        TextView origReplyText;
        TextView draftContent;
        CommentPictureLayout commentPicLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            draftImage = (SimpleDraweeView) itemView.findViewById(R.id.draft_img);
            replyerIcon = (SimpleDraweeView) itemView.findViewById(R.id.replyer_icon);
            replyButton = itemView.findViewById(R.id.btn_reply);
            replyerName = (TextView) itemView.findViewById(R.id.replyer_name);
            replyContent = (ExpandableTextView) itemView.findViewById(R.id.reply_content);
            createTime = (TextView) itemView.findViewById(R.id.create_time);
            origReplyText = (TextView) itemView.findViewById(R.id.orig_reply_tv);
            draftContent = (TextView) itemView.findViewById(R.id.draft_content);
            commentPicLayout = (CommentPictureLayout) itemView.findViewById(R.id.comment_pic_layout);
        }
    }
}
