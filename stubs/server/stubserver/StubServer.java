// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The stub server: a small replacement for the app's backend, on the JDK's HTTP server on 127.0.0.1. It answers the JSON
 * APIs of com.duowan.bi.request by their `api` path (GET query or POST form, wrapped as
 * {"code","msg","data"} where the protocol is), the WUP calls of com.duowan.bi.request2 (packets
 * POSTed to /, each dispatched by servant and function), and the files under data/files at
 * /files/NAME. Its state starts from the seed data in stubs/server/data.
 */
public class StubServer {
    /** A JSON API: the data of the answer for the request's parameters. */
    public interface JsonApi {
        Object handle(Map<String, String> params) throws Exception;
    }

    /** A WUP function: fills the response packet and returns the result code. */
    public interface WupApi {
        int handle(UniPacket request, UniPacket response) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, JsonApi> jsonApis = new HashMap<String, JsonApi>();
    private final Map<String, Boolean> wrapped = new HashMap<String, Boolean>();
    private final Map<String, WupApi> wupApis = new HashMap<String, WupApi>();
    private final Map<String, HttpHandler> routes = new HashMap<String, HttpHandler>();
    private final Gson gson = new Gson();
    public final File dataDir;
    public final Store store;
    /** Set to make every answer an HTTP 500, as a failing server does. */
    public volatile boolean failing;

    public StubServer(int port) throws IOException {
        dataDir = findDataDir();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", new Dispatcher());
        store = new Store(this);
        Apis.register(this);
    }

    static File findDataDir() {
        File dir = new File("stubs/server/data");
        return dir.isDirectory() ? dir : new File(System.getProperty("user.dir"), "stubs/server/data");
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** host:port, the value of the app's server setting. */
    public String address() {
        return "127.0.0.1:" + port();
    }

    /** The absolute address of a file under data/files. */
    public String fileUrl(String name) {
        return "http://" + address() + "/files/" + name;
    }

    public void json(String api, boolean isWrapped, JsonApi handler) {
        jsonApis.put(api, handler);
        wrapped.put(api, isWrapped);
    }

    /** A path answered by its own handler: the path itself, or all below it when it ends with '/'. */
    public void route(String path, HttpHandler handler) {
        routes.put(path, handler);
    }

    public void wup(String servant, String function, WupApi handler) {
        wupApis.put(servant + "." + function, handler);
    }

    class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String requestPath = exchange.getRequestURI().getPath();
            for (Map.Entry<String, HttpHandler> route : routes.entrySet()) {
                String path = route.getKey();
                if (path.endsWith("/") ? requestPath.startsWith(path) : requestPath.equals(path)) {
                    route.getValue().handle(exchange);
                    return;
                }
            }
            try {
                byte[] body = readAll(exchange.getRequestBody());
                if (failing) {
                    send(exchange, 500, "text/plain", new byte[0]);
                    return;
                }
                String path = exchange.getRequestURI().getPath().substring(1);
                if (path.startsWith("files/")) {
                    File file = new File(new File(dataDir, "files"), path.substring(6));
                    if (file.isFile()) {
                        send(exchange, 200, file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream",
                                Files.readAllBytes(file.toPath()));
                    } else {
                        send(exchange, 404, "text/plain", new byte[0]);
                    }
                } else if (path.isEmpty()) {
                    send(exchange, 200, "application/octet-stream", handleWup(body));
                } else if (jsonApis.containsKey(path)) {
                    Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
                    params.putAll(parseQuery(new String(body, "UTF-8")));
                    send(exchange, 200, "application/json", handleJson(path, params).getBytes("UTF-8"));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", new byte[0]);
            }
        }
    }

    String handleJson(String api, Map<String, String> params) {
        Object data;
        int code = 0;
        String msg = "";
        try {
            data = jsonApis.get(api).handle(params);
        } catch (Exception e) {
            data = null;
            code = -1;
            msg = String.valueOf(e.getMessage());
        }
        if (!wrapped.get(api)) {
            return gson.toJson(data);
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", gson.toJsonTree(data));
        return gson.toJson(result);
    }

    /** The body is a series of packets, each led by its 4-byte big-endian length; so is the answer. */
    byte[] handleWup(byte[] body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        while (offset + 4 <= body.length) {
            int length = ((body[offset] & 0xff) << 24) | ((body[offset + 1] & 0xff) << 16)
                    | ((body[offset + 2] & 0xff) << 8) | (body[offset + 3] & 0xff);
            byte[] packet = new byte[length];
            System.arraycopy(body, offset, packet, 0, length);
            offset += length;
            UniPacket request = new UniPacket();
            request.setEncodeName("UTF-8");
            request.decode(packet);
            UniPacket response = new UniPacket();
            response.useVersion3();
            response.setEncodeName("UTF-8");
            response.setRequestId(request.getRequestId());
            response.setServantName(request.getServantName());
            response.setFuncName(request.getFuncName());
            WupApi api = wupApis.get(request.getServantName() + "." + request.getFuncName());
            int code;
            try {
                code = api == null ? -404 : api.handle(request, response);
            } catch (Exception e) {
                e.printStackTrace();
                code = -500;
            }
            response.put("", code);
            out.write(response.encode());
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    /** Starts the server on the port given (8080 when none) until the process is stopped. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("stub server on " + server.address());
    }
}
