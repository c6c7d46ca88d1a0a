// Replacement for the outside JCE library (com.duowan.taf.jce), written from its callers:
// reads values written by JceOutputStream (see there for the encoding).
package com.duowan.taf.jce;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every read names a tag: fields with smaller unknown tags are skipped, a missing optional tag
 * gives the passed value back for numbers and null for strings, lists, maps, byte arrays and
 * structs, and a missing required tag throws. Lists and maps are read by the type of the
 * prototype's first element / entry; structs by making a new instance of the prototype's class.
 */
public class JceInputStream {
    private ByteBuffer bs;
    private String encoding = "UTF-8";
    private byte headType;
    private int headTag;

    public JceInputStream(byte[] bytes) {
        bs = ByteBuffer.wrap(bytes);
    }

    public JceInputStream(byte[] bytes, int pos) {
        bs = ByteBuffer.wrap(bytes);
        bs.position(pos);
    }

    public void setServerEncoding(String encoding) {
        this.encoding = encoding;
    }

    /** Reads one head into headType/headTag and returns its length in bytes. */
    private int readHead() {
        int b = bs.get() & 0xff;
        headType = (byte) (b & 0x0F);
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = bs.get() & 0xff;
            return 2;
        }
        return 1;
    }

    /** Moves to the field with this tag and consumes its head; false when it is absent. */
    public boolean skipToTag(int tag) {
        try {
            while (bs.hasRemaining()) {
                int len = readHead();
                if (headType == JceStruct.STRUCT_END || headTag > tag) {
                    bs.position(bs.position() - len);
                    return false;
                }
                if (headTag == tag) {
                    return true;
                }
                skipField(headType);
            }
        } catch (BufferUnderflowException e) {
            // Truncated input throws here, while the public JCE library's skipToTag catches
            // BufferUnderflowException and returns false, so a cut-off field reads as absent there
            // (the default, or a missing-tag error when required) instead of failing with this
            // message.
            throw new RuntimeException("jce: truncated data", e);
        }
        return false;
    }

    public void skipToStructEnd() {
        byte type;
        do {
            readHead();
            type = headType;
            skipField(type);
        } while (type != JceStruct.STRUCT_END);
    }

    private void skipField(byte type) {
        switch (type) {
            case JceStruct.BYTE:
                skip(1);
                break;
            case JceStruct.SHORT:
                skip(2);
                break;
            case JceStruct.INT:
            case JceStruct.FLOAT:
                skip(4);
                break;
            case JceStruct.LONG:
            case JceStruct.DOUBLE:
                skip(8);
                break;
            case JceStruct.STRING1:
                skip(bs.get() & 0xff);
                break;
            case JceStruct.STRING4:
                skip(bs.getInt());
                break;
            case JceStruct.MAP:
            case JceStruct.LIST: {
                int count = read(0, 0, true) * (type == JceStruct.MAP ? 2 : 1);
                for (int i = 0; i < count; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceStruct.SIMPLE_LIST:
                readHead();
                skip(read(0, 0, true));
                break;
            case JceStruct.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceStruct.STRUCT_END:
            case JceStruct.ZERO_TAG:
                break;
            default:
                throw new RuntimeException("jce: bad type " + type);
        }
    }

    private void skip(int len) {
        bs.position(bs.position() + len);
    }

    private RuntimeException missing(int tag) {
        return new RuntimeException("jce: required tag " + tag + " not found");
    }

    private RuntimeException mismatch(int tag) {
        return new RuntimeException("jce: type " + headType + " does not fit tag " + tag);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        return (byte) readNumber(b, tag, isRequire, JceStruct.BYTE);
    }

    public short read(short n, int tag, boolean isRequire) {
        return (short) readNumber(n, tag, isRequire, JceStruct.SHORT);
    }

    public int read(int n, int tag, boolean isRequire) {
        return (int) readNumber(n, tag, isRequire, JceStruct.INT);
    }

    public long read(long n, int tag, boolean isRequire) {
        return readNumber(n, tag, isRequire, JceStruct.LONG);
    }

    /** Reads an integer stored in any width up to maxType. */
    private long readNumber(long n, int tag, boolean isRequire, byte maxType) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return n;
        }
        if (headType > maxType && headType != JceStruct.ZERO_TAG) {
            throw mismatch(tag);
        }
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            case JceStruct.LONG:
                return bs.getLong();
            default:
                throw mismatch(tag);
        }
    }

    public float read(float n, int tag, boolean isRequire) {
        return (float) read((double) n, tag, isRequire);
    }

    public double read(double n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return n;
        }
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.FLOAT:
                return bs.getFloat();
            case JceStruct.DOUBLE:
                return bs.getDouble();
            default:
                throw mismatch(tag);
        }
    }

    public String readString(int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return null;
        }
        int len;
        if (headType == JceStruct.STRING1) {
            len = bs.get() & 0xff;
        } else if (headType == JceStruct.STRING4) {
            len = bs.getInt();
        } else {
            throw mismatch(tag);
        }
        byte[] bytes = new byte[len];
        bs.get(bytes);
        try {
            return new String(bytes, encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] read(byte[] proto, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return null;
        }
        if (headType == JceStruct.SIMPLE_LIST) {
            readHead();
            byte[] bytes = new byte[read(0, 0, true)];
            bs.get(bytes);
            return bytes;
        }
        if (headType == JceStruct.LIST) {
            byte[] bytes = new byte[read(0, 0, true)];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = read((byte) 0, 0, true);
            }
            return bytes;
        }
        throw mismatch(tag);
    }

    public JceStruct read(JceStruct proto, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return null;
        }
        if (headType != JceStruct.STRUCT_BEGIN) {
            throw mismatch(tag);
        }
        JceStruct result;
        try {
            result = proto.getClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("jce: cannot create " + proto.getClass().getName(), e);
        }
        result.readFrom(this);
        skipToStructEnd();
        return result;
    }

    public <T> List<T> readList(List<T> proto, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return null;
        }
        if (headType != JceStruct.LIST) {
            throw mismatch(tag);
        }
        int size = read(0, 0, true);
        ArrayList<T> result = new ArrayList<T>(size);
        for (int i = 0; i < size; i++) {
            result.add((T) read(proto.get(0), 0, true));
        }
        return result;
    }

    public <K, V> Map<K, V> readMap(Map<K, V> proto, int tag, boolean isRequire) {
        // A missing optional map gives null in this stub, whereas the public JCE library's readMap
        // returns an empty HashMap; it also returns an empty map without reading anything when the
        // prototype is empty, where this stub still reads the field.
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return null;
        }
        if (headType != JceStruct.MAP) {
            throw mismatch(tag);
        }
        int size = read(0, 0, true);
        HashMap<K, V> result = new HashMap<K, V>();
        if (size > 0) {
            Map.Entry<K, V> sample = proto.entrySet().iterator().next();
            for (int i = 0; i < size; i++) {
                K key = (K) read(sample.getKey(), 0, true);
                V value = (V) read(sample.getValue(), 1, true);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Reads a value of the prototype's runtime type (boxed number, String, List, Map, byte[], struct). */
    public <T> Object read(T o, int tag, boolean isRequire) {
        if (o instanceof Byte) {
            return read(((Byte) o).byteValue(), tag, isRequire);
        } else if (o instanceof Boolean) {
            return read(((Boolean) o).booleanValue(), tag, isRequire);
        } else if (o instanceof Short) {
            return read(((Short) o).shortValue(), tag, isRequire);
        } else if (o instanceof Integer) {
            return read(((Integer) o).intValue(), tag, isRequire);
        } else if (o instanceof Long) {
            return read(((Long) o).longValue(), tag, isRequire);
        } else if (o instanceof Float) {
            return read(((Float) o).floatValue(), tag, isRequire);
        } else if (o instanceof Double) {
            return read(((Double) o).doubleValue(), tag, isRequire);
        } else if (o instanceof String) {
            return readString(tag, isRequire);
        } else if (o instanceof Map) {
            return readMap((Map<?, ?>) o, tag, isRequire);
        } else if (o instanceof List) {
            return readList((List<?>) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        }
        throw new IllegalArgumentException("cannot read " + (o == null ? "null" : o.getClass().getName()));
    }
}
