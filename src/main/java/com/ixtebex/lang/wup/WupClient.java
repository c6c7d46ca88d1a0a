/*
 * Static entry point shared by all requests. It builds WupRequest objects and lazily creates one
 * OkHttpClient with 30-second timeouts and at most 10 requests per host. It also holds the server
 * configuration and request customizer that WupRequest.loadFromNet reads on every network call.
 * setServerConfig must run before any network load, or no URL is found.
 */
package com.ixtebex.lang.wup;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

public class WupClient {

    /**
     * 构建一个网络请求对象，请求尚未执行
     */
    public static WupRequest newRequest(Object tag, WupProtocol<?>... protocols) {
        return new WupRequest(tag, protocols);
    }

    /**
     * 构建一个网络请求对象，请求尚未执行
     */
    public static WupRequest newRequest(WupProtocol<?>... protocols) {
        return newRequest(null, protocols);
    }

    public static void cancel(Object tag) {
        // Cancellation works by tag, so requests built without a tag cannot be cancelled this way.
        if (tag != null) {
            getClient().cancel(tag);
        }
    }

    /**
     * Supplies the URL and receives error reports; while null, every network load ends with
     * ERR_BUILD.
     */
    static ServerConfig serverConfig;

    private static OkHttpClient client;

    static RequestCustomizer requestCustomizer;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (WupClient.class) {
                if (client == null) {
                    client = new OkHttpClient();
                    client.setConnectTimeout(30, TimeUnit.SECONDS);
                    client.setWriteTimeout(30, TimeUnit.SECONDS);
                    client.setReadTimeout(30, TimeUnit.SECONDS);
                    client.getDispatcher().setMaxRequestsPerHost(10);
                }
            }
        }
        return client;
    }

    public static void setServerConfig(ServerConfig serverConfig) {
        WupClient.serverConfig = serverConfig;
    }

    public static void setRequestCustomizer(RequestCustomizer requestCustomizer) {
        WupClient.requestCustomizer = requestCustomizer;
    }

    public interface ServerConfig {
        String getUrl();

        void onError(String url, Throwable error);
    }

    public interface RequestCustomizer {
        void customize(Request.Builder builder);
    }
}
