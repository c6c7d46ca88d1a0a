// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.duowan.bi.entity.NewsItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * Stub server: the news comment page, which the news detail's comment button opens:
 * /index.php?r=phone/index&...&url=/binews/ID, a page with the title of news ID (from
 * data/news.json) and its comments, of which the server keeps none; 404 for a news id it lacks.
 */
class NewsCommentPage implements HttpHandler {
    final StubServer server;

    NewsCommentPage(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StubServer.readAll(exchange.getRequestBody());
        Map<String, String> params = StubServer.parseQuery(exchange.getRequestURI().getRawQuery());
        String target = params.get("url");
        NewsItem news = null;
        if ("phone/index".equals(params.get("r")) && target != null && target.startsWith("/binews/")) {
            for (NewsItem item : MessageApis.of(server).news.list) {
                if (item.id.equals(target.substring(8))) {
                    news = item;
                }
            }
        }
        if (news == null) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String title = news.title.replace("&", "&amp;").replace("<", "&lt;");
        String page = "<html><head><meta charset=\"utf-8\"><title>评论：" + title + "</title></head><body><h3>" + title
                + "</h3><p>暂无评论</p></body></html>";
        StubServer.send(exchange, 200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
    }
}
