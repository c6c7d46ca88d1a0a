/*
 * Returned to callbacks with a status code, a data source and the request's protocols indexed by
 * class; the getters read each protocol's stored result for this response's source.
 */
package com.ixtebex.lang.wup;

import java.util.HashMap;
import java.util.Map;

public class WupResponse {
    ResponseCode code;
    DataFrom from;

    private Map<Class<?>, WupProtocol<?>> protocolsByClass = new HashMap<Class<?>, WupProtocol<?>>();

    void addProtocol(WupProtocol<?> protocol) {
        if (protocol != null) {
            // Keyed by concrete class, so when two protocols share a class only the last is
            // reachable.
            this.protocolsByClass.put(protocol.getClass(), protocol);
        }
    }

    /**
     * 获取响应数据的来源通道
     */
    public DataFrom getFrom() {
        return from;
    }

    /**
     * 获取本次执行的网络请求的状态，返回的是相应协议所解包得到的SV中约定的返回码
     */
    public <T extends WupProtocol<?>> int getResultCode(Class<T> key) {
        try {
            // An unregistered class yields null; the resulting NullPointerException is caught and
            // -1000000 returned.
            WupProtocol<?> protocol = this.protocolsByClass.get(key);
            return protocol.getResultCode(from);
        } catch (Exception e) {
            e.printStackTrace();
            return -1000000;
        }
    }

    /**
     * 获取本次执行的wup的返回结果，相应的协议类返回的该类型
     */
    public <A, B extends WupProtocol<A>> A getResult(Class<B> key) {
        try {
            WupProtocol<?> protocol = this.protocolsByClass.get(key);
            return (A) protocol.getResult(from);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
