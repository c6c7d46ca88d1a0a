// Replacement for the outside WUP library (com.duowan.jce.wup), written from its callers
// (com.ixtebex.lang.wup.WupRequest / WupProtocol and com.duowan.bi.request2): one request or
// response packet carrying named JCE values.
package com.duowan.jce.wup;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * encode() gives, and decode() takes:
 * <pre>
 * bytes 0..3  total packet length, big-endian int, counting these 4 bytes
 * then the JCE fields (see JceOutputStream):
 *   tag 1  short   version (3)
 *   tag 2  byte    packet type (0)
 *   tag 3  int     message type (0)
 *   tag 4  int     request id
 *   tag 5  string  servant name
 *   tag 6  string  function name
 *   tag 7  byte[]  buffer: a JCE stream holding, at tag 0, map&lt;string, byte[]&gt; of name to
 *                  value, each value a JCE stream holding the value at tag 0
 *   tag 8  int     timeout (0)
 *   tag 9  map&lt;string, string&gt; context (empty)
 *   tag 10 map&lt;string, string&gt; status (empty)
 * </pre>
 * Several packets may be sent back to back in one body; each carries its own length. Strings use
 * the charset given by setEncodeName (UTF-8 by default), also for the values put and read.
 * A response puts its return code under the name "" (an int) beside its named values.
 */
public class UniPacket {
    private short version = 3;
    private byte packetType;
    private int messageType;
    private int requestId;
    private String servantName = "";
    private String funcName = "";
    private int timeout;
    private Map<String, String> context = new HashMap<String, String>();
    private Map<String, String> status = new HashMap<String, String>();
    private String encodeName = "UTF-8";
    private HashMap<String, byte[]> data = new HashMap<String, byte[]>();

    /** Only the version 3 layout (name to value, no type names) exists here. */
    public void useVersion3() {
        version = 3;
    }

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getServantName() {
        return servantName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncName() {
        return funcName;
    }

    public <T> void put(String name, T value) {
        if (name == null || value == null) {
            throw new IllegalArgumentException("put key or value can not be null");
        }
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write(value, 0);
        data.put(name, os.toByteArray());
    }

    /** The value put under name, read as the prototype's type; null when the name is absent. */
    public <T> T getByClass(String name, T proto) {
        byte[] bytes = data.get(name);
        if (bytes == null) {
            return null;
        }
        JceInputStream is = new JceInputStream(bytes);
        is.setServerEncoding(encodeName);
        return (T) is.read(proto, 0, true);
    }

    public byte[] encode() {
        JceOutputStream buffer = new JceOutputStream();
        buffer.setServerEncoding(encodeName);
        buffer.write(data, 0);
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write(version, 1);
        os.write(packetType, 2);
        os.write(messageType, 3);
        os.write(requestId, 4);
        os.write(servantName, 5);
        os.write(funcName, 6);
        os.write(buffer.toByteArray(), 7);
        os.write(timeout, 8);
        os.write(context, 9);
        os.write(status, 10);
        byte[] body = os.toByteArray();
        return ByteBuffer.allocate(4 + body.length).putInt(4 + body.length).put(body).array();
    }

    public void decode(byte[] bytes) {
        if (bytes.length < 4 || ByteBuffer.wrap(bytes).getInt() != bytes.length) {
            throw new IllegalArgumentException("bad packet length");
        }
        JceInputStream is = new JceInputStream(bytes, 4);
        is.setServerEncoding(encodeName);
        version = is.read(version, 1, true);
        packetType = is.read(packetType, 2, true);
        messageType = is.read(messageType, 3, true);
        requestId = is.read(requestId, 4, true);
        servantName = is.readString(5, true);
        funcName = is.readString(6, true);
        byte[] buffer = is.read(new byte[0], 7, true);
        timeout = is.read(timeout, 8, true);
        HashMap<String, String> stringsProto = new HashMap<String, String>();
        stringsProto.put("", "");
        context = is.readMap(stringsProto, 9, true);
        status = is.readMap(stringsProto, 10, true);
        JceInputStream bufferIs = new JceInputStream(buffer);
        bufferIs.setServerEncoding(encodeName);
        HashMap<String, byte[]> dataProto = new HashMap<String, byte[]>();
        dataProto.put("", new byte[0]);
        data = new HashMap<String, byte[]>(bufferIs.readMap(dataProto, 0, true));
    }
}
