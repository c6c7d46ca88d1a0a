package com.duowan.bi.entity;

import java.io.Serializable;

public class DouTuHotImgSet implements Serializable {
    /**
     * id and name are those of the category the set belongs to.
     */
    public String id;
    public String name;
    /**
     * Holds the tag sent in requests and the name shown for it.
     */
    public DouTuHotImgSetMaterial material;
}
