/*
 * Base class for one call in a batch: a subclass fills its RequestInfo in initParams and builds
 * its result from a UniPacket in decode. WupRequest assigns the request id used to match reply
 * packets, then calls parseResult once per data source, which keeps cache and net results and
 * codes apart; -1000000 means no code was read.
 */
package com.ixtebex.lang.wup;

import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.utils.BoxLog;

/**
 * @param <T> 该协议执行成功后的结果
 *            每一协议子类都代表了与服务端的一种约定
 */
public abstract class WupProtocol<T> {
    private int requestId;
    private T cachedResult, netResult;
    private int cachedResultCode = -1000000, netResultCode = -1000000;
    RequestInfo requestInfo = new RequestInfo();

    /**
     * 初始化请求参数
     */
    public abstract void initParams(RequestInfo info);

    /**
     * 协议子类根据這些报文生成具体的协议类型
     */
    protected abstract T decode(DataFrom from, int resultCode, UniPacket packet);

    /**
     * 获取指定数据来源通道的返回码
     */
    int getResultCode(DataFrom from) {
        return from == DataFrom.Cache ? cachedResultCode : netResultCode;
    }

    final void setRequestId(int id) {
        requestId = id;
    }

    final int getRequestId() {
        return requestId;
    }

    T getResult(DataFrom from) {
        return from == DataFrom.Cache ? cachedResult : netResult;
    }

    /**
     * Decode errors are logged with funcName and rethrown unchecked; loadFromNet reports them as
     * ERR_UNKNOW.
     */
    final T decodeResult(DataFrom from, Integer resultCode, UniPacket packet) {
        try {
            return decode(from, resultCode, packet);
        } catch (Throwable e) {
            BoxLog.error("Wup", "处理响应wup包异常" + requestInfo.funcName, e);
            throw new RuntimeException();
        }
    }

    final void parseResult(DataFrom from, UniPacket packet) {
        Integer resultCode = -1000000;
        try {
            // The code comes from the entry with the empty name; a null packet throws here and
            // keeps -1000000, and decode still receives null.
            resultCode = packet.getByClass("", Integer.valueOf(0));
            if (resultCode == null) {
                resultCode = -1000000;
            }
        } catch (Exception e) {
        }
        T result = decodeResult(from, resultCode, packet);
        if (from == DataFrom.Cache) {
            cachedResult = result;
            cachedResultCode = resultCode;
        } else {
            netResult = result;
            netResultCode = resultCode;
        }
    }
}
