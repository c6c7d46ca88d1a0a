// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.duowan.bi.entity.GetImageRsp;
import com.duowan.bi.entity.HotMaterialListRsp;
import com.duowan.bi.entity.HotSearchRsp;
import com.duowan.bi.entity.MaterialCategory;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.entity.MaterialListRsp;
import com.duowan.bi.entity.MaterialVideoShareRsp;
import com.duowan.bi.entity.SearchRsp;
import com.duowan.bi.entity.FormItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jcodec.api.awt.AWTSequenceEncoder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The server's calls for the material tool tab (tool/): hot search words, keyword search, the
 * material lists by category and small type, the hot list (ranked by how often each material is
 * generated), material details, the sharing of result videos (upload.php), and getimg_v2.php, which draws a material's form inputs into a
 * result image (a picture field's uploaded picture too), or into the frames of a result video (H.264 in MP4, by jcodec). Results are
 * written under data/files/gen/ (not kept in git) and served from /files/gen/.
 */
public class ToolApis {
    static final int PAGE_SIZE = 4;

    /** The seed: small types per category, hint and hot words, materials. */
    static class Seed {
        Map<String, List<MaterialCategory>> smallTypes;
        List<String> hintWords;
        List<String> hotWords;
        List<Material> materials;
    }

    /** A material with what only the server keeps: its small type, result display and use count. */
    static class Material extends MaterialItem {
        String small_type;
        String display;
        transient int made;
    }

    /** The last server started, for tests that look at what it drew. */
    public static volatile ToolApis current;

    final StubServer server;
    final Seed seed;
    final Map<String, Integer> searchCounts = new LinkedHashMap<String, Integer>();
    /** Result file name (under /files/) to the lines drawn into it. */
    final Map<String, List<String>> drawn = new LinkedHashMap<String, List<String>>();
    final List<List<String>> videoShares = new ArrayList<List<String>>();
    final AtomicInteger resultIds = new AtomicInteger();
    final File genDir;

    ToolApis(StubServer server) throws IOException {
        this.server = server;
        this.seed = server.store.seed("tool", Seed.class);
        this.genDir = new File(new File(server.dataDir, "files"), "gen");
        genDir.mkdirs();
        for (String word : seed.hotWords) {
            searchCounts.put(word, 0);
        }
    }

    static void register(final StubServer server) {
        final ToolApis apis;
        try {
            apis = new ToolApis(server);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        current = apis;
        server.json("hot_search.php", true, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) {
                return apis.hotSearch(params.get("funcName"));
            }
        });
        server.json("search.php", true, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) {
                return apis.search(params.get("keyword"), intParam(params, "page"));
            }
        });
        server.json("apiBiList_cate_new.php", true, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) {
                if (params.containsKey("bid")) {
                    return apis.find(params.get("bid"));
                }
                return apis.list(params.get("type"), params.get("small_type"), intParam(params, "page"));
            }
        });
        server.json("apiHot.php", true, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) {
                return apis.hot(intParam(params, "page"));
            }
        });
        server.json("upload.php", true, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) {
                return apis.shareVideo(params.get("bi_id"), params.get("video_url"), params.get("uid"));
            }
        });
        server.json("getimg_v2.php", false, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) throws Exception {
                return apis.generate(params.get("type"), params.get("data"));
            }
        });
    }

    static int intParam(Map<String, String> params, String name) {
        try {
            return Math.max(1, Integer.parseInt(params.get(name)));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    synchronized HotSearchRsp hotSearch(String funcName) {
        HotSearchRsp rsp = new HotSearchRsp();
        if ("getHotSearchScroll".equals(funcName)) {
            rsp.list = new ArrayList<String>(seed.hintWords);
        } else {
            // most searched first
            List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(searchCounts.entrySet());
            Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
                @Override
                public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                    return b.getValue() - a.getValue();
                }
            });
            rsp.list = new ArrayList<String>();
            for (Map.Entry<String, Integer> entry : entries) {
                rsp.list.add(entry.getKey());
            }
        }
        return rsp;
    }

    synchronized SearchRsp search(String keyword, int page) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new IllegalArgumentException("keyword is empty");
        }
        keyword = keyword.trim();
        for (String word : searchCounts.keySet()) {
            if (word.contains(keyword) || keyword.contains(word)) {
                searchCounts.put(word, searchCounts.get(word) + 1);
            }
        }
        List<MaterialItem> found = new ArrayList<MaterialItem>();
        for (Material m : seed.materials) {
            if (m.bi_name.toLowerCase().contains(keyword.toLowerCase())) {
                found.add(m);
            }
        }
        SearchRsp rsp = new SearchRsp();
        rsp.totalCount = found.size();
        rsp.totalPageCount = pageCount(found.size());
        rsp.list = page(found, page);
        return rsp;
    }

    public Material find(String bid) {
        for (Material m : seed.materials) {
            if (m.bi_id.equals(bid)) {
                return m;
            }
        }
        throw new IllegalArgumentException("no material " + bid);
    }

    MaterialListRsp list(String type, String smallType, int page) {
        List<MaterialItem> found = new ArrayList<MaterialItem>();
        for (Material m : seed.materials) {
            if (smallType != null ? smallType.equals(m.small_type) : m.type.equals(type)) {
                found.add(m);
            }
        }
        MaterialListRsp rsp = new MaterialListRsp();
        if (type != null) {
            rsp.category = seed.smallTypes.get(type);
        }
        rsp.totalCount = found.size();
        rsp.totalPageCount = pageCount(found.size());
        rsp.list = page(found, page);
        return rsp;
    }

    synchronized HotMaterialListRsp hot(int page) {
        List<MaterialItem> ranked = new ArrayList<MaterialItem>(seed.materials);
        Collections.sort(ranked, new Comparator<MaterialItem>() {
            @Override
            public int compare(MaterialItem a, MaterialItem b) {
                return ((Material) b).made - ((Material) a).made;
            }
        });
        HotMaterialListRsp rsp = new HotMaterialListRsp();
        rsp.totalCount = ranked.size();
        rsp.totalPageCount = pageCount(ranked.size());
        rsp.list = page(ranked, page);
        return rsp;
    }

    static int pageCount(int size) {
        return Math.max(1, (size + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    static List<MaterialItem> page(List<MaterialItem> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<MaterialItem>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** A result video shared from the app (MaterialVideoShareRequest): kept as bi_id, address, uid. */
    synchronized MaterialVideoShareRsp shareVideo(String bid, String videoUrl, String uid) {
        if (videoUrl == null || videoUrl.isEmpty()) {
            throw new IllegalArgumentException("video_url is empty");
        }
        videoShares.add(Arrays.asList(bid, videoUrl, uid));
        return new MaterialVideoShareRsp();
    }

    /** The material's form filled with the posted values; a required field left empty is refused. */
    GetImageRsp generate(String bid, String data) throws Exception {
        GetImageRsp rsp = new GetImageRsp();
        Material material;
        try {
            material = find(bid);
        } catch (IllegalArgumentException e) {
            rsp.code = -1;
            rsp.key = "素材不存在";
            return rsp;
        }
        Map<String, String> values = data == null ? null
                : new Gson().<Map<String, String>>fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
        List<String> lines = new ArrayList<String>();
        List<BufferedImage> pictures = new ArrayList<BufferedImage>();
        lines.add(material.bi_name);
        for (FormItem item : material.bi_form) {
            String value = values == null ? null : values.get(item.id);
            if (value == null || value.trim().isEmpty()) {
                rsp.code = -2;
                rsp.key = (item.label == null ? item.id : item.label) + "不能为空";
                return rsp;
            }
            if ("img".equals(item.type)) {
                // the address the app's uploader got for the picked picture
                BufferedImage picture = readPicture(value);
                if (picture == null) {
                    rsp.code = -3;
                    rsp.key = (item.label == null ? item.id : item.label) + "图片读取失败";
                    return rsp;
                }
                pictures.add(picture);
                value = "[图片 " + picture.getWidth() + "x" + picture.getHeight() + "]";
            }
            lines.add((item.label == null ? "" : item.label + ": ") + value);
        }
        synchronized (this) {
            material.made++;
        }
        int id = resultIds.incrementAndGet();
        if ("video".equals(material.bi_cate_type)) {
            String shot = "gen/v" + id + ".png";
            String video = "gen/v" + id + ".mp4";
            writeVideo(lines, pictures, new File(server.dataDir, "files/" + video), new File(server.dataDir, "files/" + shot));
            remember(video, lines);
            rsp.url = server.fileUrl(video);
            rsp.screenshot = server.fileUrl(shot);
            rsp.width = 320;
            rsp.height = 240;
            rsp.shareurl = material.bi_share == null ? null : material.bi_share.url;
        } else {
            String name = "gen/r" + id + ".png";
            ImageIO.write(drawFrame(lines, pictures, 480, 360, 0), "png", new File(server.dataDir, "files/" + name));
            remember(name, lines);
            rsp.url = server.fileUrl(name);
            rsp.width = 480;
            rsp.height = 360;
            rsp.display = material.display == null ? "normal" : material.display;
        }
        rsp.name = material.bi_name;
        rsp.code = 0;
        return rsp;
    }

    static BufferedImage readPicture(String address) {
        try {
            return ImageIO.read(new URL(address));
        } catch (IOException e) {
            return null;
        }
    }

    synchronized void remember(String name, List<String> lines) {
        drawn.put(name, lines);
    }

    /** The lines drawn into a result, by its address or its name under /files/. */
    public synchronized List<String> drawnLines(String url) {
        String name = url.substring(url.indexOf("gen/"));
        return drawn.get(name);
    }

    /** One picture: the material's name as a heading, then a line per form value; frame moves a bar. */
    static BufferedImage drawFrame(List<String> lines, List<BufferedImage> pictures, int width, int height, int frame) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xFFF8E1));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0xFFA000));
        g.fillRect(0, 0, width, height / 6);
        g.fillRect((frame * 16) % width, height - 12, 40, 12);
        g.setColor(Color.BLACK);
        int size = Math.max(12, height / 12);
        String family = fontFamily(lines);
        g.setFont(new Font(family, Font.BOLD, size));
        int y = size + 4;
        for (String line : lines) {
            g.drawString(line, 12, y);
            y += size + size / 2;
            g.setFont(new Font(family, Font.PLAIN, size));
        }
        int side = height / 3;
        int x = width - side - 12;
        for (BufferedImage picture : pictures) {
            g.drawImage(picture, x, height / 6 + 12, side, side, null);
            x -= side + 12;
        }
        g.dispose();
        return image;
    }

    /** A font that can show every line (Chinese needs a CJK font, e.g. Debian's fonts-wqy-microhei). */
    static String fontFamily(List<String> lines) {
        StringBuilder all = new StringBuilder();
        for (String line : lines) {
            all.append(line);
        }
        if (new Font(Font.SANS_SERIF, Font.PLAIN, 12).canDisplayUpTo(all.toString()) < 0) {
            return Font.SANS_SERIF;
        }
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            if (new Font(family, Font.PLAIN, 12).canDisplayUpTo(all.toString()) < 0) {
                return family;
            }
        }
        return Font.SANS_SERIF;
    }

    static void writeVideo(List<String> lines, List<BufferedImage> pictures, File video, File shot) throws IOException {
        AWTSequenceEncoder encoder = AWTSequenceEncoder.createSequenceEncoder(video, 10);
        for (int frame = 0; frame < 10; frame++) {
            BufferedImage image = drawFrame(lines, pictures, 320, 240, frame);
            if (frame == 0) {
                ImageIO.write(image, "png", shot);
            }
            encoder.encodeImage(image);
        }
        encoder.finish();
    }
}
