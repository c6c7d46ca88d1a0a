/*
 * Holds a version's name, download url, info text, newVersion and size, all as strings; toString
 * prints all five labeled values.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class ServerVersinInfo implements Serializable {
    public String versionName;
    public String downLoadUrl;
    public String info;
    public String newVersion;
    public String size;

    public ServerVersinInfo() {
    }

    @Override
    public String toString() {
        return "versionName:" + this.versionName + " downLoadUrl:" + this.downLoadUrl + " info:" + this.info + "newVersion " + this.newVersion + "size " + this.size;
    }
}
