/*
 * Runs one protocol exchange, only once. enqueue hands a DispatchTask to the WupClient
 * dispatcher's executor, which calls loadFromCache and/or fetchFromNet on a worker thread and
 * passes each result to deliver, which posts it to the main thread. fetchFromNet builds a GET
 * query or a POST form from the protocol params plus version and os, and sends it to the current
 * host of the selected address pool. It then parses the JSON, wrapped or raw, into
 * protocol.netData and caches the raw JSON. loadFromCache reads the same cache id and parses it
 * into cacheData.
 */
package com.duowan.bi.net;

import android.text.TextUtils;

import com.duowan.bi.net.Address.AddressPool;
import com.duowan.bi.net.Address.AddressSelector;
import com.duowan.bi.net.Address.HostAddress;
import com.duowan.bi.utils.CommonUtils;
import com.ixtebex.lang.db.cache.DataCache;
import com.ixtebex.lang.utils.NetUtils;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.WupClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ApiRequest {

    /**
     * Attached to the HTTP request so ApiClient.cancel with the same tag can find it.
     */
    private Object tag;

    ApiProtocol protocol;

    /**
     * Checked and set under the lock, so two threads cannot both enqueue the same request.
     */
    private boolean executed;

    private Call call;

    /**
     * Volatile because it is read on the worker thread; once true, deliver drops responses.
     */
    volatile boolean cancelled;

    public ApiRequest(Object tag, ApiProtocol protocol) {
        this.tag = tag;
        this.protocol = protocol;
    }


    /**
     * A second call throws IllegalStateException whatever the policy, so each ApiRequest is
     * single-use.
     */
    public void enqueue(CachePolicy cachePolicy, ResponseCallback callback) {

        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("该协议对象已经执行过");
            }
            executed = true;
        }

        WupClient.getClient().getDispatcher().getExecutorService().execute(new DispatchTask(this, cachePolicy, callback));
    }

    /**
     * With a null callback the response is dropped. cancelled is checked only when posting to the
     * main thread.
     */
    void deliver(ResponseCallback callback, ApiResponse response) {

        if (callback != null && !cancelled) {
            ThreadUtils.postToMain(new ResultDelivery(this, callback, response));
        }
    }


    final ApiResponse fetchFromNet() {
        ApiResponse response = new ApiResponse(protocol, DataFrom.Net);

        // configure runs on the same params object here and in loadFromCache, and put replaces
        // values under the same key.
        protocol.configure(protocol.params);

        // With no network it returns NET_NULL at once, before any host is chosen or the cache is
        // touched.
        if (NetUtils.NetType.NULL == NetUtils.getNetType()) {
            response.code = ErrorCode.NET_NULL;

            return response;
        }

        // The pool is chosen by addressType; failures below demote the current host within this
        // pool.
        AddressPool addressPool = AddressSelector.select(protocol.params.addressType);

        HostAddress host = addressPool.getCurrent();

        try {

            String api = protocol.params.api;
            // This throw is inside the try, so an empty api becomes REQUEST_ERROR rather than
            // escaping.
            if (TextUtils.isEmpty(api)) {
                throw new NullPointerException("协议api不能为空");
            }

            StringBuilder buffer = new StringBuilder();

            buffer.append("http://");
            buffer.append(host).append("/").append(api);

            Map<String, Object> params = protocol.params.getParams();

            // Read once from the package info and kept in the static field for later requests.
            if (TextUtils.isEmpty(appVersion)) {
                appVersion = CommonUtils.getPackageInfo().versionName;
            }
            // Written into the protocol's own params map, so these fields stay there after the
            // request.
            params.put("version", appVersion);
            params.put("os", "Android");

            Request.Builder requestBuilder = new Request.Builder();

            if (tag != null) {
                requestBuilder.tag(tag);
            }


            requestBuilder.addHeader("Dw-Ua", CommonUtils.getAppVersionTag());


            if (!TextUtils.isEmpty(protocol.params.token)) {
                requestBuilder.addHeader("Dw-At", protocol.params.token);
            }

            // Example: params {q: "cat dog", os: "Android"} gives ?q=cat+dog&os=Android, with
            // fields in HashMap iteration order. A null value throws inside toString and becomes
            // REQUEST_ERROR.
            if (RequestMethod.GET == protocol.params.method) {
                buffer.append("?");

                boolean firstField = true;

                for (String field : params.keySet()) {
                    if (firstField) {
                        firstField = false;
                    } else {
                        buffer.append("&");
                    }

                    buffer.append(field)
                            .append("=").append(URLEncoder.encode(params.get(field).toString()));
                }

                requestBuilder.url(buffer.toString()).build();
            } else {
                // POST sends the same fields as a form body, where FormEncodingBuilder does the
                // encoding.
                Set<String> fieldSet = params.keySet();
                FormEncodingBuilder builder = new FormEncodingBuilder();
                for (String field : fieldSet) {
                    builder.add(field, params.get(field).toString());
                }

                requestBuilder.url(buffer.toString()).post(builder.build()).build();
            }

            // Timeouts are in seconds (default 30 each) and are set on the shared WupClient
            // instance before the call is created.
            WupClient.getClient().setConnectTimeout(protocol.params.connectTimeout, TimeUnit.SECONDS);
            WupClient.getClient().setWriteTimeout(protocol.params.writeTimeout, TimeUnit.SECONDS);
            WupClient.getClient().setReadTimeout(protocol.params.readTimeout, TimeUnit.SECONDS);

            call = WupClient.getClient().newCall(requestBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();

            response.code = ErrorCode.REQUEST_ERROR;
            return response;
        }

        try {

            // Blocks the worker thread until the server answers or a timeout fires.
            Response netResponse = call.execute();

            if (netResponse.isSuccessful()) {
                String json = netResponse.body().string();
                Gson gson = new Gson();

                // 包装格式：{"code":..., "msg":..., "data":...}
                if (protocol.params.wrapped) {
                    JsonParser parser = new JsonParser();

                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();

                    // A missing code or msg field throws here, which the catch below turns into
                    // IO_ERROR with the host demoted.
                    response.code = jsonObject.get("code").getAsInt();
                    response.msg = jsonObject.get("msg").getAsString();
                    protocol.netData = gson.fromJson(jsonObject.get("data"), protocol.getEntityClass());
                } else {
                    // A raw body has no status of its own, so any 2xx body counts as SUCCESS.
                    response.code = ErrorCode.SUCCESS;
                    protocol.netData = gson.fromJson(json, protocol.getEntityClass());
                }

                // The raw JSON is cached, not the parsed object, so loadFromCache must parse it
                // with the same wrapped setting.
                if (!TextUtils.isEmpty(protocol.params.cacheKey)) {
                    // Caches only when code >= 0. Example: api "list" and cacheKey "p1" give the
                    // id "bi_list_p1", stored for cacheTime.
                    if (response.code >= 0 && !TextUtils.isEmpty(json)) {
                        StringBuilder cacheId = new StringBuilder();
                        cacheId.append("bi_").append(protocol.params.api).append("_").append(protocol.params.cacheKey);

                        DataCache dataCache = DataCache.getCache("protocel");

                        dataCache.putString(cacheId.toString(), json, protocol.params.cacheTime);
                    }
                }
            } else {
                // A non-2xx status reports HTTP_ERROR and demotes the host.
                response.code = ErrorCode.HTTP_ERROR;

                addressPool.demote(host);
            }

        } catch (Exception ex) {
            // Any failure while sending or parsing, JSON errors included, demotes the host and
            // reports IO_ERROR.
            addressPool.demote(host);
            response.code = ErrorCode.IO_ERROR;
            ex.printStackTrace();
        }

        return response;
    }


    /**
     * With no cacheKey or no cached string, the response keeps DEFAULT_ERROR and cacheData is left
     * as it was.
     */
    final ApiResponse loadFromCache() {
        ApiResponse response = new ApiResponse(protocol, DataFrom.Cache);

        protocol.configure(protocol.params);

        RequestParams params = protocol.params;
        String api = protocol.params.api;
        if (TextUtils.isEmpty(api)) {
            // This throw sits outside any try, so it propagates out of loadFromCache.
            throw new NullPointerException("协议api不能为空");
        }


        if (!TextUtils.isEmpty(params.cacheKey)) {
            StringBuilder cacheId = new StringBuilder();
            cacheId.append("bi_").append(protocol.params.api).append("_").append(protocol.params.cacheKey);

            DataCache cache = DataCache.getCache("protocel");
            String json = cache.getString(cacheId.toString());

            if (!TextUtils.isEmpty(json)) {
                try {
                    Gson gson = new Gson();
                    if (params.wrapped) {
                        JsonParser parser = new JsonParser();

                        JsonObject jsonObject = parser.parse(json).getAsJsonObject();

                        response.code = jsonObject.get("code").getAsInt();
                        response.msg = jsonObject.get("msg").getAsString();

                        protocol.cacheData = gson.fromJson(jsonObject.get("data"), protocol.getEntityClass());
                    } else {
                        // Cached unwrapped data reports code 0, which still passes the code >= 0
                        // checks.
                        response.code = 0;
                        protocol.cacheData = gson.fromJson(json, protocol.getEntityClass());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();

                    response.code = ErrorCode.IO_ERROR;
                }
            }
        }

        return response;
    }

    /**
     * Static, so the version name is shared by all requests.
     */
    private static String appVersion;

}
