// Replacement for the outside JCE library (com.duowan.taf.jce), written from its callers:
// a readable dump of a struct's fields, used by JceStruct.display/toString.
package com.duowan.taf.jce;

import java.util.Collection;
import java.util.Map;

/** One "name: value" line per field, indented by level tabs; nested values one level deeper. */
public class JceDisplayer {
    private StringBuilder sb;
    private int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void prefix(String fieldName) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    private JceDisplayer line(Object value, String fieldName) {
        prefix(fieldName);
        sb.append(value).append('\n');
        return this;
    }

    public JceDisplayer display(boolean b, String fieldName) {
        return line(b ? "T" : "F", fieldName);
    }

    public JceDisplayer display(int n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(long n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(String s, String fieldName) {
        return line(s, fieldName);
    }

    public JceDisplayer display(byte[] bytes, String fieldName) {
        if (bytes == null) {
            return line("null", fieldName);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return line(bytes.length + ", " + hex, fieldName);
    }

    public <T> JceDisplayer display(Collection<T> l, String fieldName) {
        if (l == null) {
            return line("null", fieldName);
        }
        line(l.size() + ", [", fieldName);
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T e : l) {
            inner.display(e, null);
        }
        return line("]", null);
    }

    public <K, V> JceDisplayer display(Map<K, V> m, String fieldName) {
        if (m == null) {
            return line("null", fieldName);
        }
        line(m.size() + ", {", fieldName);
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (Map.Entry<K, V> en : m.entrySet()) {
            inner.display(en.getKey(), "key");
            inner.display(en.getValue(), "value");
        }
        return line("}", null);
    }

    public JceDisplayer display(JceStruct s, String fieldName) {
        if (s == null) {
            return line("null", fieldName);
        }
        line("{", fieldName);
        s.display(sb, level + 1);
        return line("}", null);
    }

    public <T> JceDisplayer display(T o, String fieldName) {
        if (o instanceof JceStruct) {
            return display((JceStruct) o, fieldName);
        } else if (o instanceof Collection) {
            return display((Collection<?>) o, fieldName);
        } else if (o instanceof Map) {
            return display((Map<?, ?>) o, fieldName);
        } else if (o instanceof byte[]) {
            return display((byte[]) o, fieldName);
        }
        return line(o, fieldName);
    }
}
