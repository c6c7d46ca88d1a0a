// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.LevelTaskReq;
import com.duowan.bi.wup.ZB.LevelTaskRsp;
import com.duowan.bi.wup.ZB.ModUserInfoReq;
import com.duowan.bi.wup.ZB.ModUserInfoRsp;
import com.duowan.bi.wup.ZB.MsgNumReq;
import com.duowan.bi.wup.ZB.MsgNumRsp;
import com.duowan.bi.wup.ZB.PhotoWallRsp;
import com.duowan.bi.wup.ZB.RelationItem;
import com.duowan.bi.wup.ZB.RelationListReq;
import com.duowan.bi.wup.ZB.RelationListRsp;
import com.duowan.bi.wup.ZB.SignInStateReq;
import com.duowan.bi.wup.ZB.SignInStateRsp;
import com.duowan.bi.wup.ZB.TaskItem;
import com.duowan.bi.wup.ZB.UserBase;
import com.duowan.bi.wup.ZB.UserDraftReq;
import com.duowan.bi.wup.ZB.UserDraftRsp;
import com.duowan.bi.wup.ZB.UserId;
import com.duowan.bi.wup.ZB.UserInfoReq;
import com.duowan.bi.wup.ZB.UserInfoRsp;
import com.duowan.bi.wup.ZB.UserLevelReq;
import com.duowan.bi.wup.ZB.UserLevelRsp;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.jce.wup.UniPacket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's calls for profiles, follows, level, photo wall and settings (square/). Profiles,
 * the task list and level titles start from data/user_profiles.json, whose follows join the
 * square's; posts, likes and follows are the square's (SquareApis, which also answers modRelation),
 * unread message counts the messages' (MessageApis).
 * Profile edits, exp and the tasks done today change with the calls.
 */
class UserApis {
    /** Posts on a user's page. */
    static final int PAGE = 4;
    /** The code a task already done today answers with. */
    static final int TASK_DONE = -111;
    static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    static final int[] SIGN_DAYS = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    static class Title {
        int value;
        String title;
        String url;
    }

    static class Seed {
        List<UserProfile> users;
        List<long[]> follows;
        List<TaskItem> tasks;
        List<Title> titles;
        Map<String, Integer> exp;
        String defaultPhotoWallPic;
    }

    final StubServer server;
    final Seed seed;
    final SquareApis square;
    final Map<Long, UserProfile> users = new LinkedHashMap<Long, UserProfile>();
    final Map<Long, Integer> exp = new HashMap<Long, Integer>();
    /** uid -> task ids done today. */
    final Map<Long, Set<Integer>> doneToday = new HashMap<Long, Set<Integer>>();

    UserApis(StubServer server, Seed seed, SquareApis square) {
        this.server = server;
        this.seed = seed;
        this.square = square;
        for (UserProfile profile : seed.users) {
            users.put(profile.tId.lUid, profile);
        }
        for (long[] pair : seed.follows) {
            square.follow(pair[0], pair[1], true);
        }
        for (Map.Entry<String, Integer> entry : seed.exp.entrySet()) {
            exp.put(Long.valueOf(entry.getKey()), entry.getValue());
        }
    }

    static void register(final StubServer server) {
        final UserApis apis;
        try {
            apis = new UserApis(server, server.store.seed("user_profiles", Seed.class), SquareApis.of(server));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.wup("zbui", "getUseInfo", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                UserInfoReq req = request.getByClass("tReq", new UserInfoReq());
                if (req.lUserId <= 0) {
                    return -1;
                }
                UserInfoRsp rsp = new UserInfoRsp();
                rsp.tProfile = apis.view(apis.profile(req.lUserId));
                response.put("tRsp", rsp);
                return 0;
            }
        });
        server.wup("zbui", "getUserDraftList", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                UserDraftReq req = request.getByClass("tReq", new UserDraftReq());
                response.put("tRsp", apis.drafts(req.lUserId, req.tId == null ? 0 : req.tId.lUid, req.lBeginId));
                return 0;
            }
        });
        server.wup("zbuser", "getMsgNum", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                MsgNumReq req = request.getByClass("tReq", new MsgNumReq());
                if (SquareApis.signedIn(req.tId) == 0) {
                    return -1;
                }
                int[] unread = MessageApis.of(server).unreadCounts(req.tId.lUid);
                MsgNumRsp rsp = new MsgNumRsp();
                rsp.iCommentMsgNum = unread[0];
                rsp.iChatMsgNum = unread[1];
                response.put("tRsp", rsp);
                return 0;
            }
        });
        server.wup("zbuser", "getRelationList", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                RelationListReq req = request.getByClass("tReq", new RelationListReq());
                response.put("tRsp", apis.relationList(req));
                return 0;
            }
        });
        server.wup("zbui", "getUserLevel", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                UserLevelReq req = request.getByClass("tReq", new UserLevelReq());
                if (SquareApis.signedIn(req.tId) == 0) {
                    return -1;
                }
                response.put("tRsp", apis.level(req.tId.lUid));
                return 0;
            }
        });
        server.wup("zbui", "notifyTask", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                LevelTaskReq req = request.getByClass("tReq", new LevelTaskReq());
                return apis.notifyTask(req.tId, req.iTaskType, response);
            }
        });
        server.wup("zbui", "getSignInState", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                SignInStateReq req = request.getByClass("tReq", new SignInStateReq());
                SignInStateRsp rsp = new SignInStateRsp();
                rsp.iState = apis.done(req.tId.lUid).contains(1) ? 1 : 0;
                response.put("tRsp", rsp);
                return 0;
            }
        });
        server.wup("zbui", "getPhotoWall", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                PhotoWallRsp rsp = new PhotoWallRsp();
                rsp.sDefaultPicUrl = apis.seed.defaultPhotoWallPic;
                response.put("tRsp", rsp);
                return 0;
            }
        });
        server.wup("zbui", "setUserInfo", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) {
                ModUserInfoReq req = request.getByClass("tReq", new ModUserInfoReq());
                ModUserInfoRsp rsp = new ModUserInfoRsp();
                String error = apis.setUserInfo(req);
                rsp.sMsg = error == null ? "修改成功" : error;
                rsp.tBase = SquareApis.signedIn(req.tId) == 0 ? null : apis.view(apis.profile(req.tId.lUid)).tBase;
                response.put("tRsp", rsp);
                return error == null ? 0 : -1;
            }
        });
    }

    /**
     * The user's profile; one the seed lacks is a signed-up user's own (the account keeps what the
     * user saves, and sign-in answers it) or else started from the square's name and icon for the uid.
     */
    synchronized UserProfile profile(long uid) {
        UserProfile profile = users.get(uid);
        if (profile == null) {
            AccountApis accounts = AccountApis.of(server);
            UserProfile account = accounts == null ? null : accounts.usersByUid.get(uid);
            SquareApis.User user = square.user(uid);
            profile = new UserProfile();
            profile.tId = new UserId();
            profile.tId.lUid = uid;
            profile.tBase = account != null ? account.tBase : new UserBase();
            if (account == null) {
                profile.tBase.sNickname = user.nick;
                profile.tBase.sIcon = user.icon;
                profile.tBase.eGender = user.gender;
            }
            profile.tBase.vPic = new ArrayList<String>();
            users.put(uid, profile);
        }
        return profile;
    }

    /** A copy of the profile with its counts worked out from the follows and posts. */
    synchronized UserProfile view(UserProfile profile) {
        long uid = profile.tId.lUid;
        UserProfile copy = new UserProfile();
        copy.tId = new UserId();
        copy.tId.lUid = uid;
        UserBase base = profile.tBase;
        copy.tBase = base;
        base.sIcon = square.fill(base.sIcon);
        base.iFollowNum = relationUsers(uid, 1).size();
        base.iFansNum = relationUsers(uid, 2).size();
        synchronized (square) {
            base.iLikeNum = square.likesOf(uid);
        }
        Title title = title(exp(uid));
        base.sTitle = title.title;
        base.sTitleUrl = title.url;
        base.iLevel = seed.titles.indexOf(title) + 1;
        return copy;
    }

    /** The user's posts as the viewer sees them, newest first, PAGE at a time below beginId (0: from the newest). */
    UserDraftRsp drafts(long uid, long viewer, long beginId) {
        List<Draft> mine = new ArrayList<Draft>();
        for (Draft draft : square.postsOf(uid, viewer)) {
            if (beginId <= 0 || draft.lDraftId < beginId) {
                mine.add(draft);
            }
        }
        UserDraftRsp rsp = new UserDraftRsp();
        rsp.vDraft = new ArrayList<Draft>(mine.subList(0, Math.min(PAGE, mine.size())));
        rsp.lNextBeginId = mine.size() > PAGE ? rsp.vDraft.get(PAGE - 1).lDraftId : -1;
        return rsp;
    }

    /** type 1: whom uid follows; type 2: who follows uid. */
    List<Long> relationUsers(long uid, int type) {
        List<Long> result = new ArrayList<Long>();
        synchronized (square) {
            for (String pair : square.follows) {
                String[] ids = pair.split(":");
                if (Long.parseLong(ids[type == 1 ? 0 : 1]) == uid) {
                    result.add(Long.valueOf(ids[type == 1 ? 1 : 0]));
                }
            }
        }
        Collections.sort(result);
        return result;
    }

    /** iCount users from offset lBeginId; the next offset, or -1 after the last page. */
    RelationListRsp relationList(RelationListReq req) {
        List<Long> all = relationUsers(req.lUid, req.iType);
        int from = (int) Math.max(0, req.lBeginId);
        int count = req.iCount > 0 ? req.iCount : 20;
        int to = Math.min(all.size(), from + count);
        RelationListRsp rsp = new RelationListRsp();
        rsp.vItem = new ArrayList<RelationItem>();
        for (int i = from; i < to; i++) {
            RelationItem item = new RelationItem();
            item.tUserProfile = view(profile(all.get(i)));
            item.iRelation = square.relation(SquareApis.signedIn(req.tId), all.get(i));
            rsp.vItem.add(item);
        }
        rsp.lNextBeginId = to < all.size() ? to : -1;
        rsp.iNum = all.size();
        return rsp;
    }

    int exp(long uid) {
        Integer value = exp.get(uid);
        return value == null ? 0 : value;
    }

    Title title(int value) {
        Title result = seed.titles.get(0);
        for (Title title : seed.titles) {
            if (value >= title.value) {
                result = title;
            }
        }
        return result;
    }

    Set<Integer> done(long uid) {
        Set<Integer> done = doneToday.get(uid);
        if (done == null) {
            done = new HashSet<Integer>();
            doneToday.put(uid, done);
        }
        return done;
    }

    UserLevelRsp level(long uid) {
        int value = exp(uid);
        Title title = title(value);
        int index = seed.titles.indexOf(title);
        Title next = index + 1 < seed.titles.size() ? seed.titles.get(index + 1) : title;
        UserLevelRsp rsp = new UserLevelRsp();
        rsp.iExpValue = value;
        rsp.sTitle = title.title;
        rsp.sTitleUrl = title.url;
        rsp.iTitleValue = title.value;
        rsp.sNextTitle = next.title;
        rsp.iNextTitleValue = next == title ? title.value + 1 : next.value;
        rsp.iLevel = index + 1;
        rsp.vItem = new ArrayList<TaskItem>();
        for (TaskItem task : seed.tasks) {
            TaskItem item = new TaskItem();
            item.iTaskId = task.iTaskId;
            item.sDesc = task.sDesc;
            item.sSubDesc = task.sSubDesc;
            item.iExpValue = task.iExpValue;
            item.bDone = done(uid).contains(task.iTaskId);
            rsp.vItem.add(item);
        }
        return rsp;
    }

    /** Marks the task done for today and adds its exp; iState 1 when the user reached a new title. */
    int notifyTask(UserId id, int taskType, UniPacket response) {
        if (square.account(id) == 0) {
            return -1;
        }
        TaskItem task = null;
        for (TaskItem item : seed.tasks) {
            if (item.iTaskId == taskType) {
                task = item;
            }
        }
        if (task == null) {
            return -1;
        }
        if (!done(id.lUid).add(taskType)) {
            return TASK_DONE;
        }
        Title before = title(exp(id.lUid));
        exp.put(id.lUid, exp(id.lUid) + task.iExpValue);
        Title after = title(exp(id.lUid));
        LevelTaskRsp rsp = new LevelTaskRsp();
        rsp.iState = after != before ? 1 : 0;
        rsp.iLevel = seed.titles.indexOf(after) + 1;
        rsp.sTitle = after.title;
        rsp.sTitleUrl = after.url;
        rsp.sMsg = task.sDesc + "成功，积分+" + task.iExpValue;
        response.put("tRsp", rsp);
        return 0;
    }

    /** Applies the field eMod names (1 QQ, 2 phone, 3 birthday, 4 remark, 5 photo wall); an error text or null. */
    String setUserInfo(ModUserInfoReq req) {
        if (square.account(req.tId) == 0 || req.tBase == null) {
            return "请先登录";
        }
        UserProfile profile = profile(req.tId.lUid);
        UserBase base = profile.tBase;
        switch (req.eMod) {
            case 1:
                if (req.tBase.lQQ <= 0) {
                    return "QQ号不正确";
                }
                base.lQQ = req.tBase.lQQ;
                return null;
            case 2:
                if (req.tBase.sPhone == null || !req.tBase.sPhone.matches("1\\d{10}")) {
                    return "手机号不正确";
                }
                base.sPhone = req.tBase.sPhone;
                return null;
            case 3:
                return setBirthday(base, req.tBase.iBirthday);
            case 4:
                if (req.tBase.sRemark == null || req.tBase.sRemark.length() > 30) {
                    return "个性签名超过了30个字！";
                }
                base.sRemark = req.tBase.sRemark;
                return null;
            case 5:
                base.vPic = req.tBase.vPic == null ? new ArrayList<String>() : req.tBase.vPic;
                return null;
            default:
                return "不支持的修改";
        }
    }

    static String setBirthday(UserBase base, int birthday) {
        int year = birthday / 10000;
        int month = birthday / 100 % 100;
        int day = birthday % 100;
        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setLenient(false);
        date.clear();
        date.set(year, month - 1, day);
        try {
            date.getTime();
        } catch (IllegalArgumentException e) {
            return "生日不正确";
        }
        if (year < 1900 || date.after(now)) {
            return "生日不正确";
        }
        int age = now.get(Calendar.YEAR) - year;
        if (now.get(Calendar.DAY_OF_YEAR) < date.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        base.iBirthday = birthday;
        base.sAge = age + "岁";
        base.sConstellation = day <= SIGN_DAYS[month - 1] ? SIGNS[month - 1] : SIGNS[month];
        return null;
    }
}
