package com.duowan.bi.entity;

import java.util.ArrayList;

/**
 * The images stored under one list id; the edit screen uses the first.
 */
public class GetDouTuListidDataRsp extends ArrayList<DouTuHotImg> {
}
