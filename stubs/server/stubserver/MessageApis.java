// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.duowan.bi.entity.NewsItem;
import com.duowan.bi.entity.NewsListRsp;
import com.duowan.bi.entity.PhotoSubDetailRsp;
import com.duowan.bi.entity.PhotoSubDetailUnit;
import com.duowan.bi.entity.PhotoSubjectRsp;
import com.duowan.bi.wup.ZB.ChatContentReq;
import com.duowan.bi.wup.ZB.ChatContentRsp;
import com.duowan.bi.wup.ZB.ChatItem;
import com.duowan.bi.wup.ZB.ChatSession;
import com.duowan.bi.wup.ZB.ChatSessionListReq;
import com.duowan.bi.wup.ZB.ChatSessionListRsp;
import com.duowan.bi.wup.ZB.Comment;
import com.duowan.bi.wup.ZB.CommentMsg;
import com.duowan.bi.wup.ZB.CommentMsgListReq;
import com.duowan.bi.wup.ZB.CommentMsgListRsp;
import com.duowan.bi.wup.ZB.PostChatReq;
import com.duowan.bi.wup.ZB.PostChatRsp;
import com.duowan.bi.wup.ZB.RemoveChatSessionReq;
import com.duowan.bi.wup.ZB.RemoveChatSessionRsp;
import com.duowan.jce.wup.UniPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The server's calls for messages and chat, news and the material library. Chats and comment
 * messages start from data/message.json, news and the library from data/news.json and
 * data/material.json; sent chats are stored and reach the other user, a comment made on the square
 * reaches the post's author and the user it replies to, a removed session stays away until a newer
 * message comes, and messages count as read once delivered.
 */
class MessageApis {
    static final int CHAT_PAGE = 10;
    static final int COMMENT_PAGE = 5;
    static final int NEWS_PAGE = 8;
    static final int MATERIAL_PAGE = 6;
    private static final Map<StubServer, MessageApis> BY_SERVER = new WeakHashMap<StubServer, MessageApis>();

    /** Seed and state of the messages. */
    static class Data {
        Map<String, User> users = new HashMap<String, User>();
        List<Chat> chats = new ArrayList<Chat>();
        List<Notice> comments = new ArrayList<Notice>();
    }

    static class User {
        String nickname;
        String icon;
        /** The QQ account the seed user is; once it signs in, its messages move to its uid. */
        String openid;
    }

    static class Chat {
        long id;
        long from;
        long to;
        String content;
        int time;
        boolean read;
    }

    /** A comment message for user `to`: the square's comment comId, shown with its post as they are now. */
    static class Notice {
        long to;
        boolean unread = true;
        long comId;
    }

    static class Library {
        List<Category> categories;
    }

    static class Category {
        String name;
        List<Picture> pictures;
    }

    static class Picture {
        String name;
        String img;
    }

    static class News {
        List<NewsItem> list;
    }

    final StubServer server;
    final SquareApis square;
    final Data data;
    final News news;
    final Library library;
    /** owner uid -> peer uid -> the last message id the owner removed with the session. */
    final Map<Long, Map<Long, Long>> removed = new HashMap<Long, Map<Long, Long>>();
    long nextChatId;

    MessageApis(StubServer server) throws Exception {
        this.server = server;
        square = SquareApis.of(server);
        data = server.store.seed("message", Data.class);
        news = server.store.seed("news", News.class);
        library = server.store.seed("material", Library.class);
        for (Chat chat : data.chats) {
            nextChatId = Math.max(nextChatId, chat.id);
        }
    }

    /** The state of a running server, for other areas' calls (the unread counts of getMsgNum). */
    static synchronized MessageApis of(StubServer server) {
        return BY_SERVER.get(server);
    }

    static void register(final StubServer server) {
        final MessageApis apis;
        try {
            apis = new MessageApis(server);
        } catch (Exception e) {
            throw new IllegalStateException("message seed data", e);
        }
        synchronized (MessageApis.class) {
            BY_SERVER.put(server, apis);
        }
        server.wup("zbui", "getCommentMsgList", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                CommentMsgListReq req = request.getByClass("tReq", new CommentMsgListReq());
                if (req.tId == null || req.tId.lUid <= 0) {
                    return -1;
                }
                response.put("tRsp", apis.commentMsgs(req.tId.lUid, req.lBeginId));
                return 0;
            }
        });
        server.wup("zbuser", "getChatSessionList", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                ChatSessionListReq req = request.getByClass("tReq", new ChatSessionListReq());
                if (req.tId == null || req.tId.lUid <= 0) {
                    return -1;
                }
                response.put("tRsp", new ChatSessionListRsp(apis.sessions(req.tId.lUid)));
                return 0;
            }
        });
        server.wup("zbuser", "getChatContent", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                ChatContentReq req = request.getByClass("tReq", new ChatContentReq());
                if (req.tId == null || req.tId.lUid <= 0) {
                    return -1;
                }
                response.put("tRsp", apis.chatContent(req.tId.lUid, req.lUid, req.lMsgId, req.iDirection));
                return 0;
            }
        });
        server.wup("zbuser", "postChat", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                PostChatReq req = request.getByClass("tReq", new PostChatReq());
                if (req.tId == null || req.tId.lUid <= 0 || req.lUid <= 0 || req.lUid == req.tId.lUid) {
                    return -1;
                }
                if (req.sContent == null || req.sContent.trim().isEmpty()) {
                    response.put("tRsp", new PostChatRsp("内容不能为空", null));
                    return -2;
                }
                response.put("tRsp", new PostChatRsp("", apis.post(req.tId.lUid, req.lUid, req.sContent)));
                return 0;
            }
        });
        server.wup("zbuser", "removeChatSession", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                RemoveChatSessionReq req = request.getByClass("tReq", new RemoveChatSessionReq());
                if (req.tId == null || req.tId.lUid <= 0) {
                    return -1;
                }
                apis.remove(req.tId.lUid, req.lUid);
                response.put("tRsp", new RemoveChatSessionRsp("删除成功"));
                return 0;
            }
        });
        server.json("apiNewsList_new.php", true, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) {
                return apis.newsPage(intParam(params, "page"));
            }
        });
        server.json("apiMaterial.php", true, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) {
                if ("getMaterialCateList".equals(params.get("funcName"))) {
                    return apis.categories();
                }
                if ("getMaterialList".equals(params.get("funcName"))) {
                    return apis.pictures(intParam(params, "page"), params.get("type"), params.get("keyword"));
                }
                throw new IllegalArgumentException("unknown funcName");
            }
        });
    }

    static int intParam(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? 1 : Integer.parseInt(value);
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * A seed user whose QQ account has signed in (AccountApis) takes that account's uid: its
     * chats, comment messages and posts move over to it.
     */
    private void bindAccounts() {
        AccountApis accounts = AccountApis.of(server);
        if (accounts == null) {
            return;
        }
        for (String key : new ArrayList<String>(data.users.keySet())) {
            User user = data.users.get(key);
            com.duowan.bi.wup.ZB.UserProfile profile = user.openid == null ? null : accounts.usersByOpenId.get(user.openid);
            long from = Long.parseLong(key);
            if (profile == null || profile.tId == null || profile.tId.lUid == from) {
                continue;
            }
            long to = profile.tId.lUid;
            data.users.remove(key);
            data.users.put(String.valueOf(to), user);
            for (Chat chat : data.chats) {
                chat.from = chat.from == from ? to : chat.from;
                chat.to = chat.to == from ? to : chat.to;
            }
            for (Notice notice : data.comments) {
                notice.to = notice.to == from ? to : notice.to;
            }
            square.moveUser(from, to);
        }
    }

    // --- comment messages ---

    /** A comment reaches the post's author and the user it answers, but not the one who wrote it. */
    synchronized void commented(Comment comment, long author) {
        bindAccounts();
        Set<Long> to = new LinkedHashSet<Long>();
        to.add(author);
        if (comment.tReply != null) {
            to.add(comment.tReply.lUid);
        }
        to.remove(comment.lUid);
        for (long uid : to) {
            Notice notice = new Notice();
            notice.to = uid;
            notice.comId = comment.lComId;
            data.comments.add(notice);
        }
    }

    /** The user's notices whose comment the square still has, below beginId (0: all). */
    private List<Notice> noticesOf(long uid, long beginId) {
        List<Notice> mine = new ArrayList<Notice>();
        for (Notice notice : data.comments) {
            if (notice.to == uid && (beginId <= 0 || notice.comId < beginId) && square.commentMsg(notice.comId, uid) != null) {
                mine.add(notice);
            }
        }
        return mine;
    }

    synchronized CommentMsgListRsp commentMsgs(long uid, long beginId) {
        bindAccounts();
        List<Notice> mine = noticesOf(uid, beginId);
        sortByComIdDesc(mine);
        ArrayList<CommentMsg> page = new ArrayList<CommentMsg>();
        for (int i = 0; i < mine.size() && i < COMMENT_PAGE; i++) {
            Notice notice = mine.get(i);
            CommentMsg msg = square.commentMsg(notice.comId, uid);
            msg.bUnread = notice.unread;
            notice.unread = false;
            page.add(msg);
        }
        long next = mine.size() > COMMENT_PAGE ? page.get(page.size() - 1).tComment.lComId : -1;
        return new CommentMsgListRsp(page, next);
    }

    private static void sortByComIdDesc(List<Notice> list) {
        java.util.Collections.sort(list, new java.util.Comparator<Notice>() {
            @Override
            public int compare(Notice a, Notice b) {
                return Long.compare(b.comId, a.comId);
            }
        });
    }

    /** {unread comment messages, unread chat messages} of the user. */
    synchronized int[] unreadCounts(long uid) {
        bindAccounts();
        int comments = 0;
        for (Notice notice : noticesOf(uid, 0)) {
            if (notice.unread) {
                comments++;
            }
        }
        int chats = 0;
        for (Chat chat : data.chats) {
            if (chat.to == uid && !chat.read && visible(uid, chat.from, chat)) {
                chats++;
            }
        }
        return new int[]{comments, chats};
    }

    // --- chat ---

    private boolean visible(long owner, long peer, Chat chat) {
        Map<Long, Long> mine = removed.get(owner);
        Long upTo = mine == null ? null : mine.get(peer);
        return upTo == null || chat.id > upTo;
    }

    private List<Chat> conversation(long owner, long peer) {
        List<Chat> list = new ArrayList<Chat>();
        for (Chat chat : data.chats) {
            boolean between = (chat.from == owner && chat.to == peer) || (chat.from == peer && chat.to == owner);
            if (between && visible(owner, peer, chat)) {
                list.add(chat);
            }
        }
        return list;
    }

    private ChatItem item(Chat chat) {
        return new ChatItem(chat.from, user(chat.from).icon, chat.content, chat.time, chat.id);
    }

    /** The seed's user, or else the account's name and icon as the square shows them. */
    private User user(long uid) {
        User user = data.users.get(String.valueOf(uid));
        if (user == null) {
            SquareApis.User account = square.user(uid);
            user = new User();
            user.nickname = account.nick;
            user.icon = square.fill(account.icon);
        }
        return user;
    }

    synchronized ArrayList<ChatSession> sessions(long owner) {
        bindAccounts();
        Map<Long, Chat> last = new HashMap<Long, Chat>();
        Map<Long, Integer> unread = new HashMap<Long, Integer>();
        for (Chat chat : data.chats) {
            long peer = chat.from == owner ? chat.to : chat.to == owner ? chat.from : 0;
            if (peer == 0 || !visible(owner, peer, chat)) {
                continue;
            }
            if (!last.containsKey(peer) || last.get(peer).id < chat.id) {
                last.put(peer, chat);
            }
            int count = unread.containsKey(peer) ? unread.get(peer) : 0;
            unread.put(peer, count + (chat.to == owner && !chat.read ? 1 : 0));
        }
        ArrayList<ChatSession> list = new ArrayList<ChatSession>();
        for (Map.Entry<Long, Chat> entry : last.entrySet()) {
            User user = user(entry.getKey());
            list.add(new ChatSession(entry.getKey(), user.nickname, user.icon,
                    entry.getValue().time, unread.get(entry.getKey()), entry.getValue().content));
        }
        java.util.Collections.sort(list, new java.util.Comparator<ChatSession>() {
            @Override
            public int compare(ChatSession a, ChatSession b) {
                return b.iTime - a.iTime;
            }
        });
        return list;
    }

    /**
     * Direction 0: the messages after msgId (the newest page when 0), lNextMsgId the newest id or 0
     * when nothing is new. Direction 1: the page before msgId, lNextMsgId its oldest id, or -1 when
     * nothing older is left. Newest first; what reaches the owner counts as read.
     */
    synchronized ChatContentRsp chatContent(long owner, long peer, long msgId, int direction) {
        bindAccounts();
        List<Chat> all = conversation(owner, peer);
        List<Chat> picked = new ArrayList<Chat>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Chat chat = all.get(i);
            boolean wanted = direction == 1 ? chat.id < msgId : chat.id > msgId;
            if (wanted && picked.size() < CHAT_PAGE) {
                picked.add(chat);
            }
        }
        ArrayList<ChatItem> items = new ArrayList<ChatItem>();
        for (Chat chat : picked) {
            if (chat.to == owner) {
                chat.read = true;
            }
            items.add(item(chat));
        }
        long next;
        if (direction == 1) {
            long oldest = picked.isEmpty() ? 0 : picked.get(picked.size() - 1).id;
            next = picked.isEmpty() || all.get(0).id == oldest ? -1 : oldest;
        } else {
            next = picked.isEmpty() ? 0 : picked.get(0).id;
        }
        return new ChatContentRsp(items, next);
    }

    synchronized ChatItem post(long from, long to, String content) {
        bindAccounts();
        Chat chat = new Chat();
        chat.id = ++nextChatId;
        chat.from = from;
        chat.to = to;
        chat.content = content;
        chat.time = now();
        data.chats.add(chat);
        return item(chat);
    }

    synchronized void remove(long owner, long peer) {
        bindAccounts();
        long upTo = 0;
        for (Chat chat : data.chats) {
            upTo = Math.max(upTo, chat.id);
        }
        if (!removed.containsKey(owner)) {
            removed.put(owner, new HashMap<Long, Long>());
        }
        removed.get(owner).put(peer, upTo);
    }

    // --- news and the material library ---

    NewsListRsp newsPage(int page) {
        NewsListRsp rsp = new NewsListRsp();
        rsp.totalCount = news.list.size();
        rsp.totalPageCount = (rsp.totalCount + NEWS_PAGE - 1) / NEWS_PAGE;
        rsp.list = new ArrayList<NewsItem>(slice(news.list, page, NEWS_PAGE));
        return rsp;
    }

    PhotoSubjectRsp categories() {
        PhotoSubjectRsp rsp = new PhotoSubjectRsp();
        rsp.list = new ArrayList<String>();
        for (Category category : library.categories) {
            rsp.list.add(category.name);
        }
        return rsp;
    }

    /** The pictures of a category, or those whose name or category holds the keyword. */
    PhotoSubDetailRsp pictures(int page, String type, String keyword) {
        List<PhotoSubDetailUnit> found = new ArrayList<PhotoSubDetailUnit>();
        for (Category category : library.categories) {
            for (Picture picture : category.pictures) {
                boolean match = keyword != null && !keyword.isEmpty()
                        ? (category.name + " " + picture.name).contains(keyword)
                        : category.name.equals(type);
                if (match) {
                    PhotoSubDetailUnit unit = new PhotoSubDetailUnit();
                    unit.img_resize = picture.img;
                    found.add(unit);
                }
            }
        }
        PhotoSubDetailRsp rsp = new PhotoSubDetailRsp();
        rsp.totalCount = found.size();
        rsp.totalPageCount = (found.size() + MATERIAL_PAGE - 1) / MATERIAL_PAGE;
        rsp.list = new ArrayList<PhotoSubDetailUnit>(slice(found, page, MATERIAL_PAGE));
        return rsp;
    }

    static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }
}
