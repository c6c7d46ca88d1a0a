// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.duowan.bi.entity.MainRsp;
import com.duowan.bi.wup.ZB.DraftMenuRsp;
import com.duowan.jce.wup.UniPacket;

import java.util.Map;

/**
 * The calls the app's start makes: the material tab's main data and the square's menu; and the
 * news comment page.
 */
class Apis {
    static void register(final StubServer server) {
        AccountApis.register(server);
        ToolApis.register(server);
        DouTuApis.register(server);
        SquareApis.register(server);
        UserApis.register(server);
        MessageApis.register(server);
        server.route("/index.php", new NewsCommentPage(server));
        server.json("apiMain_new.php", true, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) throws Exception {
                return server.store.seed("main", MainRsp.class);
            }
        });
        server.wup("zbui", "getDraftMenu", new StubServer.WupApi() {
            @Override
            public int handle(UniPacket request, UniPacket response) throws Exception {
                response.put("tRsp", server.store.seed("draft_menu", DraftMenuRsp.class));
                return 0;
            }
        });
    }
}
