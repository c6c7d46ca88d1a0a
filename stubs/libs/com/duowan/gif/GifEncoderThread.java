// Replacement (stubs/libs) for the GIF library the DouTu editor calls. It reads a GIF (87a/89a:
// colour tables, LZW image data, interlacing, transparency, frame delays and disposal) into whole
// frames, on its own thread, then tells its GifCallback; the frames are then taken in order.
package com.duowan.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifEncoderThread extends Thread {
    private final InputStream in;
    private final GifCallback callback;
    private final List<GifFrame> frames = new ArrayList<GifFrame>();
    private int next = 0;

    private byte[] data;
    private int pos;
    private int width, height;
    private int[] globalTable;
    private int background;

    public GifEncoderThread(InputStream in, GifCallback callback) {
        this.in = in;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean ok;
        try {
            ok = decode();
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        callback.onSaveFinished(ok, -1);
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** The next frame in order, null after the last. */
    public GifFrame nextFrame() {
        return next < frames.size() ? frames.get(next++) : null;
    }

    private int u8() {
        return data[pos++] & 0xff;
    }

    private int u16() {
        return u8() | (u8() << 8);
    }

    private int[] table(int size) {
        int[] colors = new int[size];
        for (int i = 0; i < size; i++) {
            colors[i] = 0xff000000 | (u8() << 16) | (u8() << 8) | u8();
        }
        return colors;
    }

    /** Reads the sub-blocks that follow, joined. */
    private byte[] blocks() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n;
        while ((n = u8()) > 0) {
            out.write(data, pos, n);
            pos += n;
        }
        return out.toByteArray();
    }

    private boolean decode() throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        data = buffer.toByteArray();
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            return false;
        }
        pos = 6;
        width = u16();
        height = u16();
        int flags = u8();
        background = u8();
        u8();
        if ((flags & 0x80) != 0) {
            globalTable = table(2 << (flags & 7));
        }
        int[] canvas = new int[width * height];
        int delay = 100, transparent = -1, disposal = 0;
        while (pos < data.length) {
            int block = u8();
            if (block == 0x21) {
                int label = u8();
                byte[] ext = blocks();
                if (label == 0xf9 && ext.length >= 4) {
                    disposal = (ext[0] >> 2) & 7;
                    delay = ((ext[1] & 0xff) | ((ext[2] & 0xff) << 8)) * 10;
                    transparent = (ext[0] & 1) != 0 ? ext[3] & 0xff : -1;
                }
            } else if (block == 0x2c) {
                int[] before = disposal == 3 ? canvas.clone() : null;
                readImage(canvas, transparent);
                frames.add(new GifFrame(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888), delay > 0 ? delay : 100));
                if (disposal == 2) {
                    java.util.Arrays.fill(canvas, 0);
                } else if (before != null) {
                    canvas = before;
                }
                delay = 100;
                transparent = -1;
                disposal = 0;
            } else {
                break;
            }
        }
        return frames.size() > 0;
    }

    private void readImage(int[] canvas, int transparent) {
        int left = u16(), top = u16(), w = u16(), h = u16();
        int flags = u8();
        int[] colors = (flags & 0x80) != 0 ? table(2 << (flags & 7)) : globalTable;
        boolean interlaced = (flags & 0x40) != 0;
        int minCodeSize = u8();
        byte[] pixels = lzw(blocks(), minCodeSize, w * h);
        int[] passStart = {0, 4, 2, 1};
        int[] passStep = {8, 8, 4, 2};
        int pass = 0, line = 0;
        for (int row = 0; row < h; row++) {
            int y = row;
            if (interlaced) {
                while (line >= h) {
                    pass++;
                    line = passStart[pass];
                }
                y = line;
                line += passStep[pass];
            }
            for (int x = 0; x < w; x++) {
                int index = pixels[row * w + x] & 0xff;
                int cx = left + x, cy = top + y;
                if (index != transparent && colors != null && index < colors.length && cx < width && cy < height) {
                    canvas[cy * width + cx] = colors[index];
                }
            }
        }
    }

    private static byte[] lzw(byte[] in, int minCodeSize, int count) {
        byte[] out = new byte[count];
        int clear = 1 << minCodeSize, end = clear + 1;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        int codeSize = minCodeSize + 1, mask = (1 << codeSize) - 1, available = clear + 2;
        int old = -1, first = 0, bits = 0, datum = 0, bi = 0, top = 0, o = 0;
        for (int c = 0; c < clear; c++) {
            suffix[c] = (byte) c;
        }
        while (o < count) {
            if (top == 0) {
                while (bits < codeSize) {
                    if (bi >= in.length) {
                        return out;
                    }
                    datum |= (in[bi++] & 0xff) << bits;
                    bits += 8;
                }
                int code = datum & mask;
                datum >>= codeSize;
                bits -= codeSize;
                if (code == end) {
                    break;
                }
                if (code == clear) {
                    codeSize = minCodeSize + 1;
                    mask = (1 << codeSize) - 1;
                    available = clear + 2;
                    old = -1;
                    continue;
                }
                if (old == -1) {
                    stack[top++] = suffix[code];
                    old = code;
                    first = code;
                    continue;
                }
                int in0 = code;
                if (code >= available) {
                    stack[top++] = (byte) first;
                    code = old;
                }
                while (code >= clear) {
                    stack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                stack[top++] = (byte) first;
                if (available < 4096) {
                    prefix[available] = (short) old;
                    suffix[available] = (byte) first;
                    available++;
                    if ((available & mask) == 0 && available < 4096) {
                        codeSize++;
                        mask += available;
                    }
                }
                old = in0;
            }
            out[o++] = stack[--top];
        }
        return out;
    }
}
