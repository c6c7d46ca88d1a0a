// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.entity.DouTuHotImgListRsp;
import com.duowan.bi.entity.DouTuHotImgSet;
import com.duowan.bi.entity.DouTuHotImgSetMaterial;
import com.duowan.bi.entity.DouTuHotImgSort;
import com.duowan.bi.entity.DouTuHotSearchWordRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's calls for the DouTu tab (doutu/): all on doutu/apiDoutu.php, told apart by
 * funcName. Lists are paged PAGE_SIZE to a page; search matches titles, texts and tag names, and
 * counts the words searched, which rank the hot words; a text stored for an image joins the texts
 * suggested for it. Every answer but the hot words is wrapped as {"code","msg","data"}.
 */
class DouTuApis {
    static final int PAGE_SIZE = 4;

    /** data/doutu.json. */
    static class Seed {
        List<DouTuHotImgSort> categories;
        Map<String, String> tagNames;
        List<String> hotWords;
        List<DouTuHotImg> images;
    }

    Seed seed;
    final Map<String, Integer> searchCounts = new HashMap<String, Integer>();
    /** The texts stored for images, with the user who stored each, by list id. */
    final List<String[]> storedTexts = new ArrayList<String[]>();

    static void register(final StubServer server) {
        final DouTuApis apis = new DouTuApis();
        server.json("doutu/apiDoutu.php", false, new StubServer.JsonApi() {
            @Override
            public Object handle(Map<String, String> params) throws Exception {
                synchronized (apis) {
                    if (apis.seed == null) {
                        apis.seed = server.store.seed("doutu", Seed.class);
                    }
                    String func = params.get("funcName");
                    if ("GetDouTuHotSearchKeyord".equals(func)) {
                        return apis.hotWords();
                    }
                    Map<String, Object> answer = new LinkedHashMap<String, Object>();
                    try {
                        answer.put("data", apis.call(func, params));
                        answer.put("code", 0);
                        answer.put("msg", "");
                    } catch (IllegalArgumentException e) {
                        answer.put("code", -1);
                        answer.put("msg", e.getMessage());
                    }
                    return answer;
                }
            }
        });
    }

    Object call(String func, Map<String, String> params) {
        if ("GetHotTuJi".equals(func)) {
            return hotSets();
        } else if ("GetHotBiaoQing".equals(func)) {
            List<DouTuHotImg> hot = new ArrayList<DouTuHotImg>();
            for (DouTuHotImg img : seed.images) {
                if (img.is_hot == 1) {
                    hot.add(img);
                }
            }
            return page(hot, params);
        } else if ("GetDouTuMaterial".equals(func)) {
            return seed.categories;
        } else if ("GetDouTuMateDetail".equals(func)) {
            List<DouTuHotImgSetMaterial> tags = new ArrayList<DouTuHotImgSetMaterial>();
            List<String> seen = new ArrayList<String>();
            for (DouTuHotImg img : select(params.get("tag_a"), params.get("tag_b"), "all")) {
                if (!seen.contains(img.tag_c)) {
                    seen.add(img.tag_c);
                    DouTuHotImgSetMaterial tag = new DouTuHotImgSetMaterial();
                    tag.tag = img.tag_c;
                    tag.tag_name = seed.tagNames.containsKey(img.tag_c) ? seed.tagNames.get(img.tag_c) : img.tag_c;
                    tags.add(tag);
                }
            }
            return tags;
        } else if ("GetDouTuListDetail".equals(func)) {
            return page(select(params.get("tag_a"), params.get("tag_b"), params.get("tag_c")), params);
        } else if ("GetDouTuSearch".equals(func)) {
            return search(params);
        } else if ("GetDouTuListidData".equals(func)) {
            List<DouTuHotImg> found = new ArrayList<DouTuHotImg>();
            for (DouTuHotImg img : seed.images) {
                if (img.listid.equals(params.get("listid"))) {
                    found.add(img);
                }
            }
            return found;
        } else if ("StorageDouTuListId".equals(func)) {
            return store(params);
        }
        throw new IllegalArgumentException("unknown funcName " + func);
    }

    /** Every set of every category, those with the most hot images first. */
    List<DouTuHotImgSet> hotSets() {
        List<DouTuHotImgSet> sets = new ArrayList<DouTuHotImgSet>();
        final Map<DouTuHotImgSet, Integer> counts = new HashMap<DouTuHotImgSet, Integer>();
        for (DouTuHotImgSort sort : seed.categories) {
            for (DouTuHotImgSet set : sort.convertToHotImgSets()) {
                int n = 0;
                for (DouTuHotImg img : select(set.id, set.material.tag, "all")) {
                    n += img.is_hot;
                }
                counts.put(set, n);
                sets.add(set);
            }
        }
        Collections.sort(sets, new Comparator<DouTuHotImgSet>() {
            @Override
            public int compare(DouTuHotImgSet a, DouTuHotImgSet b) {
                return counts.get(b) - counts.get(a);
            }
        });
        return sets;
    }

    List<DouTuHotImg> select(String tagA, String tagB, String tagC) {
        if (tagA == null || tagB == null || tagC == null) {
            throw new IllegalArgumentException("tag_a, tag_b and tag_c are needed");
        }
        List<DouTuHotImg> found = new ArrayList<DouTuHotImg>();
        for (DouTuHotImg img : seed.images) {
            if (tagA.equals(img.tag_a) && tagB.equals(img.tag_b) && ("all".equals(tagC) || tagC.equals(img.tag_c))) {
                found.add(img);
            }
        }
        return found;
    }

    DouTuHotImgListRsp search(Map<String, String> params) {
        String keyword = params.get("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new IllegalArgumentException("keyword is empty");
        }
        keyword = keyword.trim();
        if ("1".equals(params.get("page"))) {
            Integer n = searchCounts.get(keyword);
            searchCounts.put(keyword, n == null ? 1 : n + 1);
        }
        List<DouTuHotImg> found = new ArrayList<DouTuHotImg>();
        for (DouTuHotImg img : seed.images) {
            String text = img.title + " " + img.text + " " + img.with_text + " " + seed.tagNames.get(img.tag_c);
            for (DouTuHotImgSort sort : seed.categories) {
                for (DouTuHotImgSetMaterial m : sort.material) {
                    if (sort.id.equals(img.tag_a) && m.tag.equals(img.tag_b)) {
                        text += " " + m.tag_name;
                    }
                }
            }
            if (text.contains(keyword)) {
                found.add(img);
            }
        }
        return found.isEmpty() ? null : page(found, params);
    }

    /** The seed's hot words and every word searched, the most searched first. */
    DouTuHotSearchWordRsp hotWords() {
        List<String> words = new ArrayList<String>(seed.hotWords);
        for (String word : searchCounts.keySet()) {
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return count(b) - count(a);
            }
        });
        DouTuHotSearchWordRsp rsp = new DouTuHotSearchWordRsp();
        rsp.data = words.subList(0, Math.min(8, words.size()));
        return rsp;
    }

    int count(String word) {
        Integer n = searchCounts.get(word);
        return n == null ? 0 : n;
    }

    /** A new text for an image: kept, with who sent it, and suggested for that image from then on. */
    Object store(Map<String, String> params) {
        String listId = params.get("listId");
        String text = params.get("sMsg");
        if (listId == null || text == null || text.trim().isEmpty()) {
            throw new IllegalArgumentException("listId and sMsg are needed");
        }
        boolean known = false;
        for (DouTuHotImg img : seed.images) {
            if (img.listid.equals(listId)) {
                known = true;
                if (img.with_text == null) {
                    img.with_text = new ArrayList<String>();
                }
                if (!img.with_text.contains(text)) {
                    img.with_text.add(text);
                }
            }
        }
        if (!known) {
            throw new IllegalArgumentException("no image " + listId);
        }
        storedTexts.add(new String[]{listId, text, params.get("lUid")});
        return new HashMap<String, Object>();
    }

    static DouTuHotImgListRsp page(List<DouTuHotImg> all, Map<String, String> params) {
        int page = params.get("page") == null ? 1 : Math.max(1, Integer.parseInt(params.get("page")));
        DouTuHotImgListRsp rsp = new DouTuHotImgListRsp();
        rsp.totalCount = all.size();
        rsp.totalPageCount = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        rsp.list = new ArrayList<DouTuHotImg>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        return rsp;
    }
}
