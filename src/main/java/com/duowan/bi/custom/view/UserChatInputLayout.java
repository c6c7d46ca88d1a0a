package com.duowan.bi.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.PostChatRequest;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.KeyboardUtils;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ChatItem;
import com.duowan.bi.wup.ZB.PostChatRsp;
import com.ixtebex.lang.utils.NetUtils;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupResponse;

import java.lang.ref.WeakReference;

/**
 * Chat input bar with a send button and an unread-message banner; the host supplies the target id
 * and handles results through ChatPostListener.
 */
public class UserChatInputLayout extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnTouchListener {
    private EditText inputEdit;
    private TextView submitView;
    private LinearLayout msgNoticeArea;
    private TextView msgNoticeText;

    private int unreadCount = 0;

    private ChatPostListener chatPostListener;

    public UserChatInputLayout(Context context) {
        this(context, null);
    }

    public UserChatInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserChatInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true puts the layout's views under this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_user_chat_input_layout, this, true);

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputEdit = (EditText) findViewById(R.id.input_edt);
        submitView = (TextView) findViewById(R.id.submit_tv);
        msgNoticeArea = (LinearLayout) findViewById(R.id.msg_notice_area);
        msgNoticeText = (TextView) findViewById(R.id.msg_notice_tv);

        LinearLayout inputArea = (LinearLayout) findViewById(R.id.input_area);
        inputArea.setOrientation(LinearLayout.HORIZONTAL);
        // A fixed 50dp input row, converted with the app context's display metrics rather than
        // this view's context.
        int inputHeight = DimenUtils.dipToPixels(50, AppContextUtils.getAppContext().getResources().getDisplayMetrics());
        inputArea.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inputHeight));
        inputArea.setGravity(Gravity.CENTER);

        inputEdit.addTextChangedListener(this);
        submitView.setOnClickListener(this);
        msgNoticeArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_notice_area:
                if (chatPostListener != null) {
                    chatPostListener.onChatMsgNoticeClick(msgNoticeArea);
                    // The count is cleared only when a listener exists; with no listener a tap
                    // leaves the banner showing.
                    clearUnreadCount();
                }
                break;
            case R.id.submit_tv:
                // With no network the request is never built and the input text is kept.
                if (NetUtils.getNetType() == NetUtils.NetType.NULL) {
                    ToastHelper.showError("当前无网络！");
                    break;
                }
                String sendMsg = inputEdit.getText().toString();
                long userId = 0;
                if (chatPostListener != null) {
                    userId = chatPostListener.getTargetId();
                }
                // A target id of 0, including when no listener is set, means nothing is sent.
                if (userId != 0) {
                    PostChatRequest request = new PostChatRequest(userId, sendMsg);
                    // Requests are tagged with this view's hashCode so cancelRequests can cancel
                    // them all together.
                    WupClient.newRequest(hashCode(), request).execute(CachePolicy.ONLY_NET, new ChatPostCallback(this, sendMsg));
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text disables sending, so a blank message can only go out if the button was
        // enabled some other way.
        String msg = inputEdit.getText().toString();
        submitView.setEnabled(!TextUtils.isEmpty(msg));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    public void setChatPostListener(ChatPostListener chatPostListener) {
        this.chatPostListener = chatPostListener;
    }

    /**
     * Counts add up across calls; the banner is shown only while the running total is above 0, and
     * a negative count is added without hiding it.
     */
    public void addUnreadCount(int count) {
        unreadCount += count;
        if (unreadCount > 0) {
            msgNoticeArea.setVisibility(View.VISIBLE);
            msgNoticeText.setText("你有" + String.valueOf(unreadCount) + "条未读消息，点击查看");
        }
    }

    public void clearUnreadCount() {
        unreadCount = 0;
        msgNoticeArea.setVisibility(View.GONE);
    }


    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(inputEdit.getContext(), inputEdit);
    }

    /**
     * Static and holding the layout weakly, so a pending request does not keep a detached view
     * alive; the reply is dropped once the view is collected.
     */
    private static class ChatPostCallback implements ResponseCallback {
        WeakReference<UserChatInputLayout> layoutRef;
        String content;

        public ChatPostCallback(UserChatInputLayout layout, String content) {
            this.layoutRef = new WeakReference<UserChatInputLayout>(layout);
            this.content = content;
        }

        @Override
        public void onResponse(WupResponse resp) {
            UserChatInputLayout layout = layoutRef.get();
            if (layout != null) {
                // On a no-network result the listener's initActionBar is called instead of a
                // success callback.
                if (resp.getResultCode(PostChatRequest.class) == ErrorCode.NET_NULL) {
                    if (layout.chatPostListener != null) {
                        layout.chatPostListener.initActionBar();
                    }
                } else {
                    PostChatRsp rsp = (PostChatRsp) resp.getResult(PostChatRequest.class);
                    if (rsp != null && layout.chatPostListener != null) {
                        // The input is cleared only on a parsed reply with a listener present, so
                        // a failed send keeps the text for retry.
                        layout.inputEdit.setText("");
                        ChatItem item = rsp.tItem;
                        if (item != null) {
                            // If the server echoes no content, the text that was sent is filled in
                            // so the item still displays it.
                            if (TextUtils.isEmpty(item.sContent)) {
                                item.sContent = content;
                            }
                            // Uses the logged-in user's icon, or null if there is no profile or no
                            // base info.
                            item.sIcon = UserSession.getProfile() == null ? null : (UserSession.getProfile().tBase == null ? null : UserSession.getProfile().tBase.sIcon);
                        }
                        layout.chatPostListener.onPostSuccess(item);
                    } else {
                        // Reached when the reply did not parse or there is no listener; with no
                        // listener this call throws a NullPointerException.
                        layout.chatPostListener.initActionBar();
                    }
                }
            }
        }
    }

    public void cancelRequests() {
        WupClient.cancel(hashCode());
        hideKeyboard();
    }

    public interface ChatPostListener {
        void onChatMsgNoticeClick(View v);

        long getTargetId();

        void initActionBar();

        void onPostSuccess(ChatItem item);
    }
}
