/*
 * Shows the comment messages as a paged list with pull to refresh, loading more at the end of the
 * list, and a reply bar that posts a reply. createView builds the views and the adapter, and
 * initViews connects them to small listener classes that call back into loadPage and showReply.
 * initData starts the first load. Each request's answer goes to a callback object that writes into
 * the fields here (nextBeginId, the list and the reply bar), so those fields are package-visible
 * and shared with those classes. A send posts whatever target showReply stored last.
 */
package com.duowan.bi.custom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.common.BaseLazyFragment;
import com.duowan.bi.request2.CommentMsgListRequest;
import com.duowan.bi.request2.PostCommentRequest;
import com.duowan.bi.square.CommentAdapter;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.bi.view.ToastHelper;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The comment messages: comments on the user's posts and replies to the user's comments, paged
 * from lNextBeginId (-1: no more). A row opens its post; its reply button opens the reply bar.
 */
public class CommentDraftFragment extends BaseLazyFragment implements View.OnClickListener {
    /** The comment a reply goes to. */
    public interface CommentTargetListener {
        void onReplyTarget(long draftId, long uid, long comId, String nickname);
    }

    PtrClassicFrameLayout refreshLayout;
    BiBaseListView listView;
    CommentAdapter adapter;
    TextView emptyView;
    View replyLayout;
    EditText replyEdit;
    TextView sendView;
    /**
     * Cursor for the next page, copied from each answer by CommentMsgCallback. It is 0 until the
     * first answer and -1 once the server reports no more pages; loadPage turns -1 into the
     * no-more footer.
     */
    long nextBeginId = 0;
    /**
     * Target of the next reply, set only by showReply. While replyDraftId is 0 the send button
     * stays disabled.
     */
    long replyDraftId;
    long replyUid;
    long replyComId;

    @Override
    protected View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.custom_comment_msg_fragment, null);
        refreshLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.ptr_frame_layout);
        listView = (BiBaseListView) contentView.findViewById(R.id.comment_msg_list);
        emptyView = (TextView) contentView.findViewById(R.id.content_empty);
        replyLayout = contentView.findViewById(R.id.reply_layout);
        replyEdit = (EditText) contentView.findViewById(R.id.reply_edt);
        sendView = (TextView) contentView.findViewById(R.id.reply_send_tv);
        adapter = new CommentAdapter(getActivity());
        LoadingFooterView footerView = new LoadingFooterView(getActivity());
        // The footer is added before the adapter is set and is also registered with the list as
        // its data load displayer.
        listView.addFooterView(footerView);
        listView.setDataLoadDisplayer(footerView);
        listView.setAdapter(adapter);
        return contentView;
    }

    @Override
    protected void initViews() {
        adapter.setReplyListener(new ReplyTargetListener(this));
        refreshLayout.setPtrHandler(new CommentMsgPullHandler(this));
        listView.setOnLoadMoreListener(new CommentMsgLoadMoreListener(this));
        sendView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showLoading();
        // Begin id 0 asks for the first page, and its answer replaces the rows.
        loadPage(0);
    }

    /** 0 loads the first page again; -1 means no more pages. */
    void loadPage(long beginId) {
        // -1 is the server's end marker, so no request is sent.
        if (beginId == -1) {
            listView.showNoMore();
            return;
        }
        // Only a later page shows the load-more footer; a first page is covered by the loading
        // view or the pull header.
        if (beginId != 0) {
            listView.showLoadingMore();
        }
        // The callback keeps beginId so it can tell a first page, which replaces the rows, from a
        // later one, which is appended.
        fetchData(new CommentMsgCallback(this, beginId), CachePolicy.ONLY_NET, new CommentMsgListRequest(beginId));
    }

    void showReply(long draftId, long uid, long comId, String nickname) {
        replyDraftId = draftId;
        replyUid = uid;
        replyComId = comId;
        replyLayout.setVisibility(View.VISIBLE);
        replyEdit.setHint("回复 " + nickname + "：");
        replyEdit.requestFocus();
        updateSendButton();
    }

    void updateSendButton() {
        if (sendView != null) {
            // Enabled only once a target is stored: a draft id of 5 enables the button, while 0
            // leaves it disabled.
            sendView.setEnabled(replyDraftId != 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reply_send_tv) {
            // The text is trimmed, so input of only spaces counts as empty and is refused before
            // any request.
            String content = replyEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastHelper.showError("回复内容不能为空");
                return;
            }
            showLoading("发送中...");
            // Posts to the stored draft, user and comment. CommentReplyCallback clears and hides
            // the bar on success and leaves both as they are on failure.
            fetchData(new CommentReplyCallback(this), CachePolicy.ONLY_NET,
                    new PostCommentRequest(replyDraftId, content, null, replyUid, replyComId));
        }
    }

    void showEmpty(boolean show) {
        // The empty view and the list are always toggled opposite each other. CommentMsgCallback
        // calls this with the adapter's count after each page.
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        listView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
