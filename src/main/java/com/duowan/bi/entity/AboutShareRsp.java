package com.duowan.bi.entity;

import java.io.Serializable;

public class AboutShareRsp implements Serializable {
}
