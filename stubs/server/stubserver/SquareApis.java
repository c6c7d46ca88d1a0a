// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.duowan.bi.wup.ZB.BarInfo;
import com.duowan.bi.wup.ZB.BarReq;
import com.duowan.bi.wup.ZB.BarRsp;
import com.duowan.bi.wup.ZB.Comment;
import com.duowan.bi.wup.ZB.CommentMsg;
import com.duowan.bi.wup.ZB.CommentReply;
import com.duowan.bi.wup.ZB.CommentUserInfo;
import com.duowan.bi.wup.ZB.ComplainDraftReq;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.DraftAuthorInfo;
import com.duowan.bi.wup.ZB.DraftBarInfo;
import com.duowan.bi.wup.ZB.DraftDetailReq;
import com.duowan.bi.wup.ZB.DraftDetailRsp;
import com.duowan.bi.wup.ZB.DraftListReq;
import com.duowan.bi.wup.ZB.DraftListRsp;
import com.duowan.bi.wup.ZB.ModRelationReq;
import com.duowan.bi.wup.ZB.ModRelationRsp;
import com.duowan.bi.wup.ZB.OperateCommentReq;
import com.duowan.bi.wup.ZB.OperateCommentRsp;
import com.duowan.bi.wup.ZB.PostCommentReq;
import com.duowan.bi.wup.ZB.PostCommentRsp;
import com.duowan.bi.wup.ZB.PostDraftReq;
import com.duowan.bi.wup.ZB.PostDraftRsp;
import com.duowan.bi.wup.ZB.PostLikeReq;
import com.duowan.bi.wup.ZB.PostLikeRsp;
import com.duowan.bi.wup.ZB.RelationReq;
import com.duowan.bi.wup.ZB.RelationRsp;
import com.duowan.bi.wup.ZB.RemoveDraftReq;
import com.duowan.bi.wup.ZB.RemoveDraftRsp;
import com.duowan.bi.wup.ZB.SelectedDraft;
import com.duowan.bi.wup.ZB.SelectedDraftReq;
import com.duowan.bi.wup.ZB.SelectedDraftRsp;
import com.duowan.bi.wup.ZB.UserId;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * The server's calls for the square's posts, topics, comments and likes (square/): posts by tab,
 * topic and page, a post's comments by page, likes, follows, posting, removing and reporting, and
 * the picture upload the app's uploader makes. The state starts from data/square.json.
 */
public class SquareApis {
    static final int PAGE = 10;
    private static final Map<StubServer, SquareApis> INSTANCES = new WeakHashMap<StubServer, SquareApis>();

    /** A post as the server keeps it; drafts are made from it for each viewer. */
    static class Post {
        long id;
        long uid;
        String content;
        List<String> pics;
        int time;
        int state;
        int likes;
        int dislikes;
        int barId;
        int comments;
    }

    static class User {
        long uid;
        String nick;
        String icon;
        int gender;
        String title;
    }

    static class CommentRecord {
        long id;
        long draftId;
        long uid;
        String content;
        List<String> pics;
        int time;
        long replyUid;
        long replyComId;
    }

    static class Selected {
        long draftId;
        String url;
        String pic;
        String content;
    }

    static class Seed {
        List<User> users;
        List<BarInfo> bars;
        List<Post> posts;
        List<CommentRecord> comments;
        List<Selected> selected;
        List<long[]> follows;
    }

    final StubServer server;
    final Map<Long, User> users = new HashMap<Long, User>();
    final Map<Integer, BarInfo> bars = new LinkedHashMap<Integer, BarInfo>();
    /** Newest first. */
    final List<Post> posts = new ArrayList<Post>();
    /** Oldest first. */
    final List<CommentRecord> comments = new ArrayList<CommentRecord>();
    final List<Selected> selected;
    /** "follower:followed" */
    final Set<String> follows = new HashSet<String>();
    /** "uid:draftId" to 1 (liked) or 2 (disliked). */
    final Map<String, Integer> votes = new HashMap<String, Integer>();
    /** Reported post ids, each with the reporters. */
    final Map<Long, Set<Long>> complaints = new HashMap<Long, Set<Long>>();
    final Map<Long, Set<Long>> commentComplaints = new HashMap<Long, Set<Long>>();
    /** Uploaded pictures by name, served at /uploads/NAME. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    long nextPostId;
    long nextCommentId;

    SquareApis(StubServer server) throws IOException {
        this.server = server;
        Seed seed = server.store.seed("square", Seed.class);
        for (User user : seed.users) {
            users.put(user.uid, user);
        }
        for (BarInfo bar : seed.bars) {
            bars.put(bar.iBarId, bar);
        }
        posts.addAll(seed.posts);
        Collections.reverse(posts);
        comments.addAll(seed.comments);
        selected = seed.selected;
        for (long[] pair : seed.follows) {
            follows.add(pair[0] + ":" + pair[1]);
        }
        for (Post post : posts) {
            nextPostId = Math.max(nextPostId, post.id);
            for (CommentRecord c : comments) {
                if (c.draftId == post.id) {
                    post.comments++;
                }
            }
        }
        for (CommentRecord c : comments) {
            nextCommentId = Math.max(nextCommentId, c.id);
        }
    }

    /** The square state of a server (for the other areas' calls that read posts or follows). */
    public static synchronized SquareApis of(StubServer server) {
        return INSTANCES.get(server);
    }

    static void register(final StubServer server) {
        final SquareApis apis;
        try {
            apis = new SquareApis(server);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        synchronized (SquareApis.class) {
            INSTANCES.put(server, apis);
        }
        apis.registerUploads();
        server.wup("zbui", "getSelectedDraft", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                SelectedDraftReq req = request.getByClass("tReq", new SelectedDraftReq());
                response.put("tRsp", apis.selected(req.tId == null ? 0 : req.tId.lUid));
                return 0;
            }
        });
        server.wup("zbui", "getDraftList", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                DraftListReq req = request.getByClass("tReq", new DraftListReq());
                response.put("tRsp", apis.list(req.tId == null ? 0 : req.tId.lUid, req.iType, req.lBeginId));
                return 0;
            }
        });
        server.wup("zbui", "getBarInfo", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                BarReq req = request.getByClass("tReq", new BarReq());
                BarInfo info = apis.barInfo(req.iBarId);
                if (info == null) {
                    return -1;
                }
                response.put("tRsp", new BarRsp(info));
                return 0;
            }
        });
        server.wup("zbui", "getDraftDetail", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                DraftDetailReq req = request.getByClass("tReq", new DraftDetailReq());
                DraftDetailRsp rsp = apis.detail(req.tId == null ? 0 : req.tId.lUid, req.lDraftId, req.lBeginId);
                if (rsp == null) {
                    return -1;
                }
                response.put("tRsp", rsp);
                return 0;
            }
        });
        server.wup("zbui", "postDraft", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                PostDraftReq req = request.getByClass("tReq", new PostDraftReq());
                long uid = apis.account(req.tId);
                PostDraftRsp rsp = new PostDraftRsp();
                if (uid == 0 || req.tDraft == null || isBlank(req.tDraft.sContent)) {
                    rsp.sMsg = uid == 0 ? "请先登录" : "内容不能为空";
                    response.put("tRsp", rsp);
                    return -1;
                }
                rsp.tDraft = apis.post(uid, req.tDraft);
                rsp.sMsg = "投稿成功";
                response.put("tRsp", rsp);
                return 0;
            }
        });
        server.wup("zbui", "postComment", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                PostCommentReq req = request.getByClass("tReq", new PostCommentReq());
                long uid = apis.account(req.tId);
                PostCommentRsp rsp = new PostCommentRsp();
                Post post = apis.find(req.lDraftId);
                boolean empty = isBlank(req.sContent) && (req.vPic == null || req.vPic.isEmpty());
                if (uid == 0 || post == null || empty) {
                    rsp.sMsg = uid == 0 ? "请先登录" : post == null ? "投稿不存在" : "评论不能为空";
                    response.put("tRsp", rsp);
                    return -1;
                }
                rsp.tComment = apis.comment(uid, post, req);
                MessageApis.of(server).commented(rsp.tComment, post.uid);
                rsp.sMsg = "评论成功";
                response.put("tRsp", rsp);
                return 0;
            }
        });
        server.wup("zbui", "operateComment", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                OperateCommentReq req = request.getByClass("tReq", new OperateCommentReq());
                OperateCommentRsp rsp = new OperateCommentRsp();
                rsp.sMsg = apis.operateComment(apis.account(req.tId), req.lDraftId, req.lComId, req.iType);
                response.put("tRsp", rsp);
                return rsp.sMsg.isEmpty() ? 0 : -1;
            }
        });
        server.wup("zbui", "postLike", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                PostLikeReq req = request.getByClass("tReq", new PostLikeReq());
                PostLikeRsp rsp = new PostLikeRsp();
                rsp.iOp = req.iOp;
                rsp.sMsg = apis.like(apis.account(req.tId), req.lDraftId, req.iOp);
                response.put("tRsp", rsp);
                return rsp.sMsg.isEmpty() ? 0 : -1;
            }
        });
        server.wup("zbui", "removeDraft", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                RemoveDraftReq req = request.getByClass("tReq", new RemoveDraftReq());
                RemoveDraftRsp rsp = new RemoveDraftRsp(apis.remove(apis.account(req.tId), req.lDraftId));
                response.put("tRsp", rsp);
                return rsp.sMsg.isEmpty() ? 0 : -1;
            }
        });
        server.wup("zbui", "complainDraft", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                ComplainDraftReq req = request.getByClass("tReq", new ComplainDraftReq());
                long uid = apis.account(req.tId);
                Post post = apis.find(req.lDraftId);
                if (uid == 0 || post == null || post.uid == uid) {
                    return -1;
                }
                apis.complain(apis.complaints, post.id, uid);
                return 0;
            }
        });
        server.wup("zbuser", "getRelation", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                RelationReq req = request.getByClass("tReq", new RelationReq());
                response.put("tRsp", new RelationRsp(apis.relation(req.tId == null ? 0 : req.tId.lUid, req.lUid)));
                return 0;
            }
        });
        server.wup("zbuser", "modRelation", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                ModRelationReq req = request.getByClass("tReq", new ModRelationReq());
                long uid = apis.account(req.tId);
                if (uid == 0 || uid == req.lUid || (req.iOpType != 1 && req.iOpType != 2)) {
                    return -1;
                }
                apis.follow(uid, req.lUid, req.iOpType == 1);
                ModRelationRsp rsp = new ModRelationRsp();
                rsp.iRelation = apis.relation(uid, req.lUid);
                response.put("tRsp", rsp);
                return 0;
            }
        });
    }

    /** The caller's uid when the request names a user (any uid above 0), else 0. */
    static long signedIn(UserId id) {
        return id == null || id.lUid <= 0 ? 0 : id.lUid;
    }

    /** The caller's uid when the request names a signed-in account (uid and token), else 0. */
    long account(UserId id) {
        AccountApis accounts = AccountApis.of(server);
        UserProfile profile = accounts == null ? null : accounts.checkUser(id);
        return profile == null ? 0 : profile.tId.lUid;
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    synchronized SelectedDraftRsp selected(long viewer) {
        ArrayList<SelectedDraft> list = new ArrayList<SelectedDraft>();
        for (Selected s : selected) {
            Post post = find(s.draftId);
            if (post != null && post.state >= 0) {
                list.add(new SelectedDraft(draft(post, viewer), fill(s.url), fill(s.pic), s.content));
            }
        }
        return new SelectedDraftRsp(list);
    }

    /**
     * A page of posts, newest first, after beginId (0: from the start): type 0 the selected ones,
     * 1 all, 1000 those of the users the viewer follows, else those of bar `type`.
     */
    synchronized DraftListRsp list(long viewer, int type, long beginId) {
        ArrayList<Draft> page = new ArrayList<Draft>();
        boolean more = false;
        for (Post post : posts) {
            if (post.state < 0 || (beginId > 0 && post.id >= beginId)) {
                continue;
            }
            boolean match = type == 0 ? post.state == 1 : type == 1 || (type == 1000
                    ? follows.contains(viewer + ":" + post.uid) : post.barId == type);
            if (!match) {
                continue;
            }
            if (page.size() == PAGE) {
                more = true;
                break;
            }
            page.add(draft(post, viewer));
        }
        long next = more ? page.get(page.size() - 1).lDraftId : -1;
        return new DraftListRsp(page, next);
    }

    /** A user's posts, newest first, for the other areas' calls. */
    synchronized List<Draft> postsOf(long uid, long viewer) {
        List<Draft> list = new ArrayList<Draft>();
        for (Post post : posts) {
            if (post.uid == uid && post.state >= 0) {
                list.add(draft(post, viewer));
            }
        }
        return list;
    }

    synchronized BarInfo barInfo(int barId) {
        BarInfo bar = bars.get(barId);
        if (bar == null) {
            return null;
        }
        Set<Long> authors = new HashSet<Long>();
        int pics = 0;
        for (Post post : posts) {
            if (post.barId == barId && post.state >= 0) {
                authors.add(post.uid);
                pics += post.pics == null ? 0 : post.pics.size();
            }
        }
        return new BarInfo(barId, bar.sName, authors.size(), pics, fill(bar.sIcon), bar.sRemark);
    }

    /** The post (a removed one with state -1) and a page of its comments, oldest first, after beginId. */
    synchronized DraftDetailRsp detail(long viewer, long draftId, long beginId) {
        Post post = find(draftId);
        if (post == null) {
            return null;
        }
        ArrayList<Comment> page = new ArrayList<Comment>();
        boolean more = false;
        for (CommentRecord c : comments) {
            if (c.draftId != draftId || c.id <= beginId) {
                continue;
            }
            if (page.size() == PAGE) {
                more = true;
                break;
            }
            page.add(comment(c));
        }
        DraftDetailRsp rsp = new DraftDetailRsp();
        rsp.tDraft = draft(post, viewer);
        rsp.vComment = page;
        rsp.lNextBeginId = more ? page.get(page.size() - 1).lComId : -1;
        rsp.iRelation = relation(viewer, post.uid);
        return rsp;
    }

    public synchronized Draft post(long uid, Draft sent) {
        Post post = new Post();
        post.id = ++nextPostId;
        post.uid = uid;
        post.content = sent.sContent;
        post.pics = sent.vPic == null ? new ArrayList<String>() : new ArrayList<String>(sent.vPic);
        post.time = (int) (System.currentTimeMillis() / 1000);
        DraftBarInfo bar = new DraftBarInfo();
        if (sent.vExt != null && sent.vExt.length > 0) {
            bar.readFrom(new JceInputStream(sent.vExt));
        }
        post.barId = bars.containsKey(bar.iBarId) ? bar.iBarId : 2;
        posts.add(0, post);
        return draft(post, uid);
    }

    synchronized Comment comment(long uid, Post post, PostCommentReq req) {
        CommentRecord c = new CommentRecord();
        c.id = ++nextCommentId;
        c.draftId = post.id;
        c.uid = uid;
        c.content = req.sContent == null ? "" : req.sContent.trim();
        c.pics = req.vPic == null ? new ArrayList<String>() : new ArrayList<String>(req.vPic);
        c.time = (int) (System.currentTimeMillis() / 1000);
        CommentRecord replied = findComment(req.lReplyerComId);
        if (replied != null && replied.draftId == post.id) {
            c.replyComId = replied.id;
            c.replyUid = replied.uid;
        }
        comments.add(c);
        post.comments++;
        return comment(c);
    }

    /** Type 1 removes the caller's own comment (or one on the caller's post), 2 reports it; "" when done. */
    synchronized String operateComment(long uid, long draftId, long comId, int type) {
        CommentRecord c = findComment(comId);
        Post post = find(draftId);
        if (uid == 0) {
            return "请先登录";
        }
        if (c == null || post == null || c.draftId != draftId) {
            return "评论不存在";
        }
        if (type == 1) {
            if (c.uid != uid && post.uid != uid) {
                return "只能删除自己的评论";
            }
            comments.remove(c);
            post.comments--;
            return "";
        }
        if (type == 2) {
            complain(commentComplaints, c.id, uid);
            return "";
        }
        return "未知操作";
    }

    /** op 0 likes, 1 dislikes, 2 withdraws the caller's like; "" when done. */
    synchronized String like(long uid, long draftId, int op) {
        Post post = find(draftId);
        if (uid == 0 || post == null || post.state < 0) {
            return uid == 0 ? "请先登录" : "投稿不存在";
        }
        String key = uid + ":" + draftId;
        Integer vote = votes.get(key);
        if (op == 2) {
            if (vote == null || vote != 1) {
                return "还没有赞过";
            }
            votes.remove(key);
            post.likes--;
            return "";
        }
        if (vote != null || (op != 0 && op != 1)) {
            return "已经操作过了";
        }
        votes.put(key, op == 0 ? 1 : 2);
        if (op == 0) {
            post.likes++;
        } else {
            post.dislikes++;
        }
        return "";
    }

    synchronized String remove(long uid, long draftId) {
        Post post = find(draftId);
        if (uid == 0 || post == null || post.state < 0) {
            return uid == 0 ? "请先登录" : "投稿不存在";
        }
        if (post.uid != uid) {
            return "只能删除自己的投稿";
        }
        post.state = -1;
        return "";
    }

    /** Whether the user reported the post. */
    public synchronized boolean reported(long draftId, long uid) {
        return complaints.containsKey(draftId) && complaints.get(draftId).contains(uid);
    }

    /** The post's state (-1 once removed), its like count and its comments' texts, oldest first. */
    public synchronized int state(long draftId) {
        return find(draftId).state;
    }

    public synchronized int likes(long draftId) {
        return find(draftId).likes;
    }

    public synchronized List<String> commentTexts(long draftId) {
        List<String> texts = new ArrayList<String>();
        for (CommentRecord c : comments) {
            if (c.draftId == draftId) {
                texts.add(c.content + (c.replyComId != 0 ? " @" + c.replyComId : "") + (c.pics.isEmpty() ? "" : " +" + c.pics.size()));
            }
        }
        return texts;
    }

    void complain(Map<Long, Set<Long>> table, long id, long uid) {
        Set<Long> who = table.get(id);
        if (who == null) {
            table.put(id, who = new HashSet<Long>());
        }
        who.add(uid);
    }

    /** Bit 1: the viewer follows the user; bit 2: the user follows the viewer. */
    public synchronized int relation(long viewer, long uid) {
        if (viewer == 0) {
            return 0;
        }
        return (follows.contains(viewer + ":" + uid) ? 1 : 0) | (follows.contains(uid + ":" + viewer) ? 2 : 0);
    }

    synchronized void follow(long follower, long uid, boolean on) {
        if (on) {
            follows.add(follower + ":" + uid);
        } else {
            follows.remove(follower + ":" + uid);
        }
    }

    Post find(long id) {
        for (Post post : posts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    /** The comment with its post as the viewer sees them, for a comment message; null once it is removed. */
    synchronized CommentMsg commentMsg(long comId, long viewer) {
        CommentRecord c = findComment(comId);
        Post post = c == null ? null : find(c.draftId);
        return post == null ? null : new CommentMsg(comment(c), draft(post, viewer), false);
    }

    /** A seed user's posts, comments and name move to the uid of the account it signed in as. */
    synchronized void moveUser(long from, long to) {
        for (Post post : posts) {
            post.uid = post.uid == from ? to : post.uid;
        }
        for (CommentRecord c : comments) {
            c.uid = c.uid == from ? to : c.uid;
            c.replyUid = c.replyUid == from ? to : c.replyUid;
        }
        User user = users.remove(from);
        if (user != null) {
            user.uid = to;
            users.put(to, user);
        }
    }

    CommentRecord findComment(long id) {
        for (CommentRecord c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    User user(long uid) {
        User user = users.get(uid);
        if (user == null) {
            AccountApis accounts = AccountApis.of(server);
            UserProfile profile = accounts == null ? null : accounts.usersByUid.get(uid);
            user = new User();
            user.uid = uid;
            user.nick = profile != null ? profile.tBase.sNickname : "用户" + uid;
            user.icon = profile != null && !isBlank(profile.tBase.sIcon) ? profile.tBase.sIcon : "${files}/sq_user1.png";
            user.gender = profile != null ? profile.tBase.eGender : 0;
            user.title = "";
        }
        return user;
    }

    /** The likes a user's posts got. */
    int likesOf(long uid) {
        int likes = 0;
        for (Post post : posts) {
            if (post.uid == uid && post.state >= 0) {
                likes += post.likes;
            }
        }
        return likes;
    }

    Draft draft(Post post, long viewer) {
        Draft d = new Draft();
        d.lDraftId = post.id;
        d.lUid = post.uid;
        d.sContent = post.content;
        d.vPic = new ArrayList<String>();
        for (String pic : post.pics) {
            d.vPic.add(fill(pic));
        }
        d.iPostTime = post.time;
        d.iState = post.state;
        d.iLikeNum = post.likes;
        d.iDislikeNum = post.dislikes;
        Integer vote = votes.get(viewer + ":" + post.id);
        d.iOperate = vote == null ? 0 : vote;
        User author = user(post.uid);
        d.tAuthorInfo = new DraftAuthorInfo(author.nick, fill(author.icon), author.gender, likesOf(post.uid), author.title);
        d.iCommentNum = post.comments;
        BarInfo bar = bars.get(post.barId);
        DraftBarInfo barInfo = new DraftBarInfo(post.barId, bar == null ? "" : bar.sName, 0, 0);
        JceOutputStream os = new JceOutputStream();
        barInfo.writeTo(os);
        d.vExt = os.toByteArray();
        d.sUrl = "";
        return d;
    }

    Comment comment(CommentRecord c) {
        Comment comment = new Comment();
        comment.lComId = c.id;
        comment.lDraftId = c.draftId;
        comment.lUid = c.uid;
        comment.sContent = c.content;
        comment.vPic = new ArrayList<String>();
        for (String pic : c.pics) {
            comment.vPic.add(fill(pic));
        }
        comment.iComTime = c.time;
        User user = user(c.uid);
        comment.tUserInfo = new CommentUserInfo(user.nick, fill(user.icon));
        CommentRecord replied = findComment(c.replyComId);
        if (c.replyComId != 0) {
            comment.tReply = new CommentReply(c.replyUid, user(c.replyUid).nick, c.replyComId,
                    replied == null ? "" : replied.content);
        }
        return comment;
    }

    String fill(String url) {
        return url == null ? "" : url.replace("${files}", "http://" + server.address() + "/files");
    }

    /**
     * The picture upload of the app's uploader (utils/uploader): a multipart POST with the file in
     * field "upload", answered with {"res","ret","msg","pic","width","height"}; the picture is then
     * served at /uploads/NAME. Both of its servers' paths are taken.
     */
    void registerUploads() {
        UploadHandler handler = new UploadHandler();
        server.route("/upload", handler);
        server.route("/uploader_bi.php", handler);
        server.route("/uploads/", handler);
    }

    class UploadHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            byte[] body = StubServer.readAll(exchange.getRequestBody());
            if (path.startsWith("/uploads/")) {
                byte[] file;
                synchronized (SquareApis.this) {
                    file = uploads.get(path.substring(9));
                }
                StubServer.send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            byte[] file = multipartFile(exchange.getRequestHeaders().getFirst("Content-Type"), body, "upload");
            BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
            if (image == null) {
                result.put("res", false);
                result.put("ret", -1);
                result.put("msg", "不是图片");
            } else {
                String name;
                synchronized (SquareApis.this) {
                    name = "u" + (uploads.size() + 1) + ".img";
                    uploads.put(name, file);
                }
                result.put("res", true);
                result.put("ret", 0);
                result.put("msg", "");
                result.put("pic", "http://" + server.address() + "/uploads/" + name);
                result.put("width", image.getWidth());
                result.put("height", image.getHeight());
            }
            StubServer.send(exchange, 200, "application/json", new Gson().toJson(result).getBytes("UTF-8"));
        }
    }

    /** The bytes of the named part of a multipart/form-data body; null when it has none. */
    static byte[] multipartFile(String contentType, byte[] body, String field) throws IOException {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, "ISO-8859-1");
        int start = 0;
        while ((start = text.indexOf(boundary, start)) >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", start);
            if (headEnd < 0) {
                return null;
            }
            String head = text.substring(start, headEnd);
            int end = text.indexOf("\r\n" + boundary, headEnd + 4);
            if (end < 0) {
                return null;
            }
            if (head.contains("name=\"" + field + "\"")) {
                return text.substring(headEnd + 4, end).getBytes("ISO-8859-1");
            }
            start = end + 2;
        }
        return null;
    }
}
