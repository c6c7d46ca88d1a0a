// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.duowan.bi.entity.AboutShareRsp;
import com.duowan.bi.wup.ZB.LoginReq;
import com.duowan.bi.wup.ZB.LoginRsp;
import com.duowan.bi.wup.ZB.RegisterUserReq;
import com.duowan.bi.wup.ZB.RegisterUserRsp;
import com.duowan.bi.wup.ZB.UserBase;
import com.duowan.bi.wup.ZB.UserId;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.jce.wup.UniPacket;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The server's calls for sign-in, the about screen and sharing (account/, common/, utils/, view/).
 * Accounts are kept by QQ openid; the first registration of an openid makes an account with the
 * next uid, later ones give the same account (with the newest token). Other areas reach the
 * accounts through of(server).
 */
class AccountApis {
    private static final Map<StubServer, AccountApis> BY_SERVER = new WeakHashMap<StubServer, AccountApis>();

    final Map<String, UserProfile> usersByOpenId = new LinkedHashMap<String, UserProfile>();
    final Map<Long, UserProfile> usersByUid = new LinkedHashMap<Long, UserProfile>();
    long nextUid = 10001;
    int loginCount;

    static synchronized AccountApis of(StubServer server) {
        return BY_SERVER.get(server);
    }

    static void register(final StubServer server) {
        final AccountApis apis = new AccountApis();
        synchronized (AccountApis.class) {
            BY_SERVER.put(server, apis);
        }
        server.json("apiBi_about.php", true, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) throws Exception {
                return server.store.seed("about_share", AboutShareRsp.class);
            }
        });
        server.wup("zbui", "registerUser", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) throws Exception {
                RegisterUserReq req = request.getByClass("tReq", new RegisterUserReq());
                RegisterUserRsp rsp = new RegisterUserRsp();
                if (req == null || req.sOpenId.isEmpty() || req.sAccessToken.isEmpty()) {
                    rsp.lRetCode = -1;
                    rsp.sMsg = "openid and access token are required";
                    response.put("tRsp", rsp);
                    return -1;
                }
                rsp.tProfile = apis.registerUser(req.sOpenId, req.sAccessToken);
                response.put("tRsp", rsp);
                return 0;
            }
        });
        server.wup("zbui", "login", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) throws Exception {
                LoginReq req = request.getByClass("tReq", new LoginReq());
                UserProfile profile = apis.checkUser(req == null ? null : req.tId);
                LoginRsp rsp = new LoginRsp();
                if (profile == null) {
                    rsp.iState = -1;
                    rsp.sMsg = "unknown user or token";
                    response.put("tRsp", rsp);
                    return -1;
                }
                synchronized (apis) {
                    apis.loginCount++;
                }
                rsp.tProfile = profile;
                response.put("tRsp", rsp);
                return 0;
            }
        });
    }

    synchronized UserProfile registerUser(String openId, String accessToken) {
        UserProfile profile = usersByOpenId.get(openId);
        if (profile == null) {
            UserBase base = new UserBase();
            base.sNickname = "QQ用户" + nextUid;
            profile = new UserProfile();
            profile.tBase = base;
            profile.tId = new UserId();
            profile.tId.lUid = nextUid++;
            usersByOpenId.put(openId, profile);
            usersByUid.put(profile.tId.lUid, profile);
        }
        profile.tId.sAccessToken = accessToken;
        return profile;
    }

    /** The account of a signed-in id: the uid must exist and the token match. */
    synchronized UserProfile checkUser(UserId id) {
        if (id == null) {
            return null;
        }
        UserProfile profile = usersByUid.get(id.lUid);
        if (profile == null || !profile.tId.sAccessToken.equals(id.sAccessToken)) {
            return null;
        }
        return profile;
    }
}
