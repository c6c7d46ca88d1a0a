// Replacement for the outside JCE library (com.duowan.taf.jce), written from its callers:
// writes values in the JCE tag/type binary encoding.
package com.duowan.taf.jce;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

/**
 * Each field is a head followed by its value. Head: one byte (tag << 4 | type) when tag < 15,
 * else 0xF0 | type followed by a tag byte. Numbers take the smallest width that holds them
 * (ZERO_TAG for 0), big-endian. Strings: STRING1 + 1-byte length, or STRING4 + 4-byte length
 * when longer than 255 bytes. Map: size (tag 0) then key (tag 0) / value (tag 1) pairs. List:
 * size (tag 0) then elements (tag 0). byte[]: SIMPLE_LIST, a BYTE head with tag 0, size (tag
 * 0), raw bytes. Struct: STRUCT_BEGIN, its fields, a STRUCT_END head with tag 0.
 * Strings use UTF-8 unless setServerEncoding names another charset.
 */
public class JceOutputStream {
    private ByteBuffer bs;
    private String encoding = "UTF-8";

    public JceOutputStream() {
        bs = ByteBuffer.allocate(128);
    }

    public void setServerEncoding(String encoding) {
        this.encoding = encoding;
    }

    public byte[] toByteArray() {
        byte[] result = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, result, 0, result.length);
        return result;
    }

    private void reserve(int len) {
        if (bs.remaining() < len) {
            ByteBuffer bigger = ByteBuffer.allocate((bs.capacity() + len) * 2);
            bigger.put(bs.array(), 0, bs.position());
            bs = bigger;
        }
    }

    /**
     * Tags from 256 up throw IllegalArgumentException in this stub; the JCE library throws its own
     * JceEncodeException instead.
     */
    public void writeHead(byte type, int tag) {
        reserve(2);
        if (tag < 15) {
            bs.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        } else {
            throw new IllegalArgumentException("tag is too large: " + tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            reserve(1);
            bs.put(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(JceStruct.SHORT, tag);
            reserve(2);
            bs.putShort(n);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(JceStruct.INT, tag);
            reserve(4);
            bs.putInt(n);
        }
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            writeHead(JceStruct.LONG, tag);
            reserve(8);
            bs.putLong(n);
        }
    }

    public void write(float n, int tag) {
        writeHead(JceStruct.FLOAT, tag);
        reserve(4);
        bs.putFloat(n);
    }

    public void write(double n, int tag) {
        writeHead(JceStruct.DOUBLE, tag);
        reserve(8);
        bs.putDouble(n);
    }

    public void write(String s, int tag) {
        byte[] bytes;
        try {
            bytes = s.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        if (bytes.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            reserve(4 + bytes.length);
            bs.putInt(bytes.length);
        } else {
            writeHead(JceStruct.STRING1, tag);
            reserve(1 + bytes.length);
            bs.put((byte) bytes.length);
        }
        bs.put(bytes);
    }

    public void write(byte[] bytes, int tag) {
        writeHead(JceStruct.SIMPLE_LIST, tag);
        writeHead(JceStruct.BYTE, 0);
        write(bytes.length, 0);
        reserve(bytes.length);
        bs.put(bytes);
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        writeHead(JceStruct.MAP, tag);
        write(m.size(), 0);
        for (Map.Entry<K, V> en : m.entrySet()) {
            write(en.getKey(), 0);
            write(en.getValue(), 1);
        }
    }

    public <T> void write(Collection<T> l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l.size(), 0);
        for (T e : l) {
            write(e, 0);
        }
    }

    public void write(JceStruct o, int tag) {
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        o.writeTo(this);
        writeHead(JceStruct.STRUCT_END, 0);
    }

    /** Writes a value by its runtime type; used for list elements, map entries and packets. */
    public void write(Object o, int tag) {
        if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof byte[]) {
            // Among arrays, this stub writes only byte[]; the JCE library also writes arrays of
            // the other primitive types and of objects.
            write((byte[]) o, tag);
        } else {
            throw new IllegalArgumentException("cannot write " + (o == null ? "null" : o.getClass().getName()));
        }
    }
}
