/*
 * A response whose one field holds the hot search words as strings.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class DouTuHotSearchWordRsp implements Serializable {
    public List<String> data;
}
