/*
 * A response whose one field is a list of hot search strings.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class HotSearchRsp implements Serializable {
    public List<String> list;
}
