package com.duowan.bi.entity;

import java.io.Serializable;

/**
 * One tab of the material library, keyed by its type.
 */
public class MaterialCategory implements Serializable {
    /**
     * type is sent as the list request's type; name is the tab title.
     */
    public String type;
    public String name;
}
