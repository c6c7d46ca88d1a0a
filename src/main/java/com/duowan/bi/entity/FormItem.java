/*
 * One form input described by type, label, ratio, length and id, with chose holding its options.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class FormItem implements Serializable {
    public String type;
    public String label;
    public String ratio;
    public int length;
    public String id;
    public String printhit;
    public List<SelectChose> chose; //选择标签列表

}
