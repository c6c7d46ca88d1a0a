/*
 * The image sets as one list, each with its category and tag.
 */
package com.duowan.bi.entity;

import java.util.ArrayList;

public class DouTuHotImgSetRsp extends ArrayList<DouTuHotImgSet> {
}
