/*
 * Carries a batch of protocols through a single execution: execute marks the request used and
 * queues a RequestTask, which calls loadFromCache and/or loadFromNet. Each loader first builds a
 * WupResponse with createResponse. The network path posts all protocols as one body, splits the
 * reply into length-prefixed packets keyed by request id, lets each protocol parse its packet and
 * caches those with a non-negative code. Responses reach callers through notifyCallback unless
 * cancelled is true.
 */
package com.ixtebex.lang.wup;

import android.text.TextUtils;
import android.util.SparseArray;

import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.db.cache.DataCache;
import com.ixtebex.lang.utils.BoxLog;
import com.ixtebex.lang.utils.NetUtils;
import com.ixtebex.lang.utils.ThreadUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import okio.BufferedSink;

/**
 * 网络请求的载体
 */
public class WupRequest {

    /**
     * Shared by all requests, so ids keep increasing across the process; reply packets are matched
     * back to their protocols by these ids.
     */
    private static AtomicInteger requestCounter = new AtomicInteger(0);
    volatile boolean cancelled;
    private Object tag;
    private List<WupProtocol<?>> protocols = new LinkedList<WupProtocol<?>>();
    private boolean executed;
    private Call call;

    public WupRequest(Object tag, WupProtocol<?>... prtocols) {
        this.tag = tag;
        // A null array and null entries are skipped; with no protocols the request sends an empty
        // body.
        if (prtocols != null) {
            for (WupProtocol<?> protocol : prtocols) {
                if (protocol != null) {
                    protocols.add(protocol);
                }
            }
        }
    }

    public void execute(CachePolicy policy, ResponseCallback callback) {
        // Synchronized check-and-set: of two concurrent calls only one passes, and any later call
        // throws IllegalStateException.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("该协议对象已经执行过");
            }
            executed = true;
        }
        // The task runs on OkHttp's dispatcher executor, so execute returns at once and loading
        // never happens on the caller's thread.
        WupClient.getClient().getDispatcher().getExecutorService()
                .execute(new RequestTask(this, policy, callback));
    }

    void notifyCallback(ResponseCallback callback, WupResponse response) {
        // A null callback or a cancelled request drops the response; otherwise it is wrapped in a
        // CallbackTask for ThreadUtils.postToMain.
        if (callback != null && !cancelled) {
            ThreadUtils.postToMain(new CallbackTask(this, callback, response));
        }
    }

// 进行缓存读取

    final WupResponse loadFromCache() {
        // Cache loads always report SUCCESS, even on a miss: the protocol then decodes a null
        // packet, and its cached code stays -1000000.
        WupResponse result = createResponse();
        DataFrom from = DataFrom.Cache;
        result.code = ResponseCode.SUCCESS;
        result.from = from;
        for (WupProtocol<?> protocol : protocols) {
            UniPacket packet = readCache(protocol.requestInfo);
            protocol.parseResult(from, packet);
        }
        return result;
    }

    private UniPacket readCache(RequestInfo requestInfo) {
        UniPacket result = null;
        // Caching is opt-in: an empty cacheKey returns null. The key joins three fields, e.g.
        // servant hezi, function getList and key page1 give hezi_getList_page1; a buffer that
        // fails to decode counts as a miss.
        if (!TextUtils.isEmpty(requestInfo.cacheKey)) {
            StringBuilder sb = new StringBuilder();
            sb.append(requestInfo.servantName).append('_').append(requestInfo.funcName).append('_').append(requestInfo.cacheKey);
            byte[] buffer = DataCache.getCache("protocel").getBytes(sb.toString());
            if (buffer != null) {
                try {
                    result = new UniPacket();
                    result.setEncodeName("UTF-8"); // 以utf-8编码方式解包
                    result.decode(buffer);
                } catch (Exception e) {
                    result = null;
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private boolean writeCache(RequestInfo requestInfo, int resultCode, UniPacket packet) {
        boolean result = false;
        // Only packets with a non-negative code are stored, so the -1000000 default from an
        // unreadable code also keeps a packet out.
        if (!TextUtils.isEmpty(requestInfo.cacheKey) && resultCode >= 0 && packet != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(requestInfo.servantName).append('_').append(requestInfo.funcName).append('_').append(requestInfo.cacheKey);
            byte[] buffer = packet.encode();
            result = DataCache.getCache("protocel").putBytes(sb.toString(), buffer, requestInfo.cacheTime);
        }
        return result;
    }

    /**
     * 进行网络请求
     */
    final WupResponse loadFromNet() {
        WupResponse result = createResponse();
        result.from = DataFrom.Net;
        // With no network nothing is sent and onError is not called.
        if (NetUtils.getNetType() == NetUtils.NetType.NULL) {
            result.code = ResponseCode.ERR_NET_NULL;
            return result;
        } else {

            Response response = null;
            String url = null;
            try {
                Request.Builder builder = new Request.Builder();
                // Constructing the body assigns new request ids to all protocols, and the reply is
                // matched against these ids below.
                PacketRequestBody body = new PacketRequestBody(protocols);
                if (WupClient.serverConfig != null) {
                    url = WupClient.serverConfig.getUrl();
                }
                // A missing ServerConfig or an empty URL throws here and is reported as ERR_BUILD,
                // without calling onError.
                if (TextUtils.isEmpty(url)) {
                    throw new NullPointerException("请求地址不能为空");
                }
                String requestUrl = url;
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    requestUrl = "http://" + url;
                }
                builder.addHeader("Content-Type", "application/multipart-formdata");
                builder.addHeader("Accept-Encoding", "gzip");
                // The customizer can add headers, but url and post are set afterwards and replace
                // any it set.
                if (WupClient.requestCustomizer != null) {
                    WupClient.requestCustomizer.customize(builder);
                }
                builder.url(requestUrl).post(body);
                if (tag != null) {
                    builder.tag(tag);
                }
                call = WupClient.getClient().newCall(builder.build());
            } catch (Throwable e) {
                result.code = ResponseCode.ERR_BUILD;
                e.printStackTrace();
                return result;
            }
            Exception exception = null;
            try {
                // Blocks this worker thread until the reply arrives or a 30-second timeout from
                // WupClient expires.
                response = call.execute();
                if (response.isSuccessful()) {
                    String encoding = response.header("Content-Encoding");
                    InputStream is = null;
                    if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
                        is = new GZIPInputStream(response.body().byteStream());
                    } else {
                        is = response.body().byteStream();
                    }
                    SparseArray<UniPacket> packets = parseResponse(is);
                    // A null result means framing or decoding failed; no protocol is updated and
                    // ERR_PARSE is reported.
                    if (packets != null) {
                        for (WupProtocol<?> protocol : protocols) {
                            // A protocol with no reply packet for its id decodes null, keeps code
                            // -1000000 and is not cached.
                            UniPacket packet = packets.get(protocol.getRequestId());
                            protocol.parseResult(DataFrom.Net, packet);
                            writeCache(protocol.requestInfo, protocol.getResultCode(DataFrom.Net), packet);
                        }
                        // SUCCESS covers only transport and framing; each protocol's own code is
                        // read through WupResponse.getResultCode.
                        result.code = ResponseCode.SUCCESS;
                    } else {
                        exception = new PacketDecodeException();
                        result.code = ResponseCode.ERR_PARSE;
                    }

                } else {
                    exception = new HttpResponseCodeException();
                    result.code = ResponseCode.ERR_REQUEST;
                }
            } catch (Exception e) {
                exception = e;
                result.code = ResponseCode.ERR_UNKNOW;
                exception.printStackTrace();
            }
            // onError is called for ERR_PARSE, ERR_REQUEST and ERR_UNKNOW, each time with the
            // exception set above.
            if (result.code != ResponseCode.SUCCESS && WupClient.serverConfig != null) {
                WupClient.serverConfig.onError(url, exception);
            }
        }
        return result;
    }

    /**
     * Each packet starts with a 4-byte big-endian length that includes those 4 bytes, and the
     * header stays at the front of the buffer given to UniPacket.decode. For example, 00 00 00 10
     * gives nLen 16, so 12 more bytes are read.
     */
    private SparseArray<UniPacket> parseResponse(InputStream is) {
        if (is == null) {
            return null;
        }
        try {

            SparseArray<UniPacket> result = new SparseArray<UniPacket>();
            byte LenBuf[] = new byte[4];
            int nOff = 0, nLen = 0, nRemaind = 0, nRead = 0;
            Exception exception = null;
            while (true) {
                nOff = 0;
                nLen = 0;
                boolean isErrOrEnd = false;
                // End of stream before the first header byte ends the loop normally; ending inside
                // a header is an error.
                for (int i = 0; i < 4; ++i) {
                    int read = is.read();
                    LenBuf[i] = (byte) (read);
                    if (read == -1) {
                        isErrOrEnd = true;
                        if (i != 0) {
                            exception = new Exception("wup响应解包过程中，读取头部不完整");
                        }
                        break;
                    }
                    nLen += (LenBuf[i] & 0xff) << (8 * (3 - i));
                }
                if (isErrOrEnd) {
                    break;
                }
                // Valid lengths run from 5 up to 2 MiB (2097152); a header of 0, for example,
                // aborts parsing.
                if (nLen > 4 && nLen <= (2 * 1024 * 1024)) {
                    byte[] data = new byte[nLen];
                    for (int i = 0; i < 4; ++i) {
                        data[i] = LenBuf[i];
                    }
                    nOff = 4;
                    nRemaind = nLen - nOff;
                    // read may return fewer bytes than requested, so it loops until the packet is
                    // full or the stream ends.
                    while (nRemaind > 0) {
                        nRead = is.read(data, nOff, nRemaind);
                        if (nRead == -1) {
                            exception = new Exception("wup响应包解包过程中，读取包内容不完整");
                            break;
                        }
                        nRemaind -= nRead;
                        nOff += nRead;

                    }
                    if (exception != null) {
                        break;
                    }

                    UniPacket packet = null;
                    try {
                        packet = new UniPacket();
                        packet.setEncodeName("UTF-8"); // 以utf-8编码方式解包
                        packet.decode(data);
                        // Keyed by the id the packet carries; a repeated id keeps the last packet.
                        result.put(packet.getRequestId(), packet);
                    } catch (Throwable e) {
                        exception = new Exception("wup响应包解包过程中,解包异常"
                                + e);
                    }
                } else {
                    exception = new Exception("wup响应包解包过程中，包长度异常" + nLen);
                }
                if (exception != null) {
                    break;
                }

            }

            // Any error discards every packet already read: the exception is logged and null
            // returned.
            if (exception != null) {
                throw exception;
            }
            return result;
        } catch (Exception e) {
            BoxLog.error("Wup", e);
            return null;
        }
    }

    /**
     * Runs initParams every time a response is built, so the cache-then-net policy calls it twice,
     * and params put again replace earlier ones. An empty servantName or funcName throws
     * IllegalArgumentException, which no loader catches.
     */
    private WupResponse createResponse() {
        WupResponse response = new WupResponse();
        for (WupProtocol<?> protocol : protocols) {
            response.addProtocol(protocol);
            protocol.initParams(protocol.requestInfo);
            if (TextUtils.isEmpty(protocol.requestInfo.servantName) || TextUtils.isEmpty(protocol.requestInfo.funcName)) {
                throw new IllegalArgumentException("协议配置异常,方法名或函数名不能为空" + protocol.getClass().getSimpleName());
            }
        }
        return response;
    }

    /**
     * Encodes the whole batch in the constructor: each protocol becomes its own version-3 UTF-8
     * UniPacket with its params, concatenated in list order.
     */
    private static class PacketRequestBody extends RequestBody {
        public static final MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data");
        private byte[] body;

        public PacketRequestBody(List<WupProtocol<?>> protocols) {
            try {
                List<byte[]> temp = new ArrayList<byte[]>();
                String encodeName = "UTF-8";
                int length = 0;
                for (WupProtocol<?> protocol : protocols) {
                    protocol.setRequestId(requestCounter.getAndIncrement());
                    UniPacket packet = new UniPacket();
                    packet.useVersion3();
                    packet.setRequestId(protocol.getRequestId());
                    packet.setEncodeName(encodeName); // 以utf-8编码方式编码
                    packet.setServantName(protocol.requestInfo.servantName);
                    packet.setFuncName(protocol.requestInfo.funcName);
                    if (!protocol.requestInfo.params.isEmpty()) {
                        for (String key : protocol.requestInfo.params.keySet()) {
                            packet.put(key, protocol.requestInfo.params.get(key));
                        }
                    }
                    byte[] buffer = packet.encode();
                    // Sizes are summed first so the body is allocated once; packets of 40 and 60
                    // bytes give 100 bytes, the second copied at offset 40.
                    length += buffer.length;
                    temp.add(buffer);
                }
                byte[] body = new byte[length];
                length = 0;
                for (byte[] buffer : temp) {
                    System.arraycopy(buffer, 0, body, length, buffer.length);
                    length += buffer.length;
                }
                this.body = body;
            } catch (Throwable e) {
                BoxLog.error(this, "构建请求包异常", e);
            }
        }

        @Override
        public MediaType contentType() {
            return MEDIA_TYPE;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            sink.write(body);
        }
    }
}
