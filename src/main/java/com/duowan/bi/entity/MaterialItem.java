/*
 * One material entry: preview image and video links, category and level, a bi_form list of
 * FormItem inputs, two BiShare settings, and a draftid that starts null.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class MaterialItem implements Serializable {

    public int id;
    public String bi_img;
    public String bi_preview_img;
    public String bi_preview_video;
    public String bi_cate_type;
    public String bi_id;
    public String type;
    public String bi_name;
    public String bi_level;
    public List<FormItem> bi_form;
    public BiShare bi_share = null;
    public BiShare social_share;
    public String draftid = null;
    public int bi_required;
    public String bi_submit_name;
    public String server;

}
