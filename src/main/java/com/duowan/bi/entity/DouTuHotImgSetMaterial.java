package com.duowan.bi.entity;

import java.io.Serializable;

/**
 * One tag; DouTuMaterialDetailRsp is a list of these.
 */
public class DouTuHotImgSetMaterial implements Serializable {
    /**
     * tag is the value sent in requests, tag_name the text shown.
     */
    public String tag;
    public String tag_name;
}
