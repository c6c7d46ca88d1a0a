package com.duowan.bi.entity;

import java.util.ArrayList;

/**
 * The tags under one first/second-level category pair.
 */
public class DouTuMaterialDetailRsp extends ArrayList<DouTuHotImgSetMaterial> {
}
