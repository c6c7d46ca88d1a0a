/*
 * Pairs an id and name with a list of DouTuHotImgSetMaterial, and can flatten them into one
 * DouTuHotImgSet per material.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DouTuHotImgSort implements Serializable {
    public String id;
    public String name;
    public ArrayList<DouTuHotImgSetMaterial> material;

    /**
     * Returns null, not an empty list, when material is null. Each set gets this sort's id and
     * name, so three materials give three sets sharing both.
     */
    public ArrayList<DouTuHotImgSet> convertToHotImgSets() {
        ArrayList<DouTuHotImgSet> list = null;
        if(this.material != null) {
            list = new ArrayList<DouTuHotImgSet>();

            for(DouTuHotImgSetMaterial m : material) {
                DouTuHotImgSet item = new DouTuHotImgSet();
                item.id = id ;
                item.name = name;
                item.material = m;
                list.add(item);
            }
        }

        return list;
    }
}
