package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The first category in this list opens when none is chosen yet.
 */
public class PhotoSubjectRsp implements Serializable {
    /**
     * Category names of the material library.
     */
    public ArrayList<String> list;
}
