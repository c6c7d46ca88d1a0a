/*
 * Serializable record of one image entry: picture, thumbnail and GIF thumbnail links, text overlay
 * settings, tag strings, counters and timestamps. It has no logic, so lists such as position stay
 * null until assigned.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class DouTuHotImg implements Serializable {

    public int id;
    public String title;
    public String fpic;
    public String fthumb;
    public String fgif_thumb;
    public int pic_type;
    public int pic_download;
    public int pic_source;
    public String text;
    public int text_angle;
    public List<Integer> position;
    public List<String> with_text;
    public List<String> text_font;
    public int pic_count;
    public int play_tag;
    public String tag_a;
    public String tag_b;
    public String tag_c;
    public int is_hot;
    public int sid;
    public int sort;
    public int snum;
    public String listid;
    public String updatetime;
    public String createtime;
    public int status;
}
