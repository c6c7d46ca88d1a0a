/*
 * Names the four pool kinds; toString gives a lowercase label, so VIDEO_SHARE prints
 * "video_share".
 */
package com.duowan.bi.net.Address;

public enum AddressType {
    NORMAL("normal"),
    SLOW("slow"),
    VIDEO("video"),
    VIDEO_SHARE("video_share");

    private final String label;

    AddressType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
