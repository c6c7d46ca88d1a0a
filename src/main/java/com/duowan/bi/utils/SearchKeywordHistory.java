/*
 * Keeps a per-prefix search history in preferences: a count under prefix+"key_keywords_size" and
 * one keyword per slot under prefix+"key_keyword"+index, with slot 0 the oldest. addKeyword makes
 * a keyword the newest entry, getKeywords reads all slots, and clearKeywords removes them and
 * zeroes the count.
 */
package com.duowan.bi.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 保存一个最大数量的关键字

public class SearchKeywordHistory {
    // 最大纪录数
    static final int MAX_COUNT=10;

    /**
     * Loads every slot into a list and appends the value, then rewrites the slots. A repeated
     * keyword is moved to the end and the count is unchanged. Example: with 10 stored and a new
     * keyword, count becomes 11, the loop from i=1 writes entries 1..10 into slots 0..9, dropping
     * the oldest, and the size goes back to 10.
     */
    public static void addKeyword(String value,String prefix){
        int count=PrefsUtils.getInt(prefix+"key_keywords_size",0);
        List<String> list=new ArrayList<String>();
        for (int i=0;i<count;i++){
            list.add(PrefsUtils.getString(prefix+"key_keyword"+i,null));
        }
        if(list.contains(value)){
            list.remove(value);
            PrefsUtils.remove(prefix+"key_keyword"+list.indexOf(value));
        }else{
            PrefsUtils.putInt(prefix+"key_keywords_size", ++count);
        }
        list.add(value);

        if(count>MAX_COUNT){
            for (int i=1;i<count;i++){
                String keyword=list.get(i);
                PrefsUtils.putString(prefix+"key_keyword"+(i-1), keyword);
                LogUtils.log("put--"+prefix+"key_keyword"+(i-1)+"--"+PrefsUtils.getString(prefix+"key_keyword"+(i-1), null));
            }
            PrefsUtils.putInt(prefix+"key_keywords_size", --count);
        }else{
            for (int i=0;i<count;i++){
                String keyword=list.get(i);
                PrefsUtils.putString(prefix+"key_keyword"+i, keyword);
                LogUtils.log("put--"+prefix+"key_keyword"+i+"--"+PrefsUtils.getString(prefix+"key_keyword"+i, null));
            }
        }
    }

    public static ArrayList<String> getKeywords(String prefix){
        ArrayList<String> list=new ArrayList<String>();
        int count=PrefsUtils.getInt(prefix+"key_keywords_size",0);
        LogUtils.log(prefix+"key_keywords_size"+"--"+PrefsUtils.getInt(prefix+"key_keywords_size",0));
        for (int i=0;i<count;i++){
            list.add(PrefsUtils.getString(prefix+"key_keyword"+i,null));
            LogUtils.log("get--"+prefix+"key_keyword"+i+"--"+PrefsUtils.getString(prefix+"key_keyword"+i,null));
        }
        // Slots are stored oldest first, so reversing puts the most recent keyword first.
        Collections.reverse(list);
        return list;
    }

    public static void clearKeywords(String prefix) {
        int count = PrefsUtils.getInt(prefix + "key_keywords_size", 0);
        for (int i = 0; i < count; i++) {
            PrefsUtils.remove(prefix + "key_keyword" + i);
        }
        PrefsUtils.putInt(prefix+"key_keywords_size", 0);
    }
}
