package com.duowan.bi.entity;

import java.util.ArrayList;

/**
 * The DouTu categories, each with its sub-categories.
 */
public class DouTuHotImgSortRsp extends ArrayList<DouTuHotImgSort> {
}
