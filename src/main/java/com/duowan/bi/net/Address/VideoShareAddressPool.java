/*
 * Supplies the video-share pool with one domain as default and as sole fallback, so its list holds
 * that host twice and demoting it still leaves that host current.
 */
package com.duowan.bi.net.Address;

import java.util.ArrayList;
import java.util.List;

public class VideoShareAddressPool extends AddressPool {
    @Override
    public HostAddress defaultAddress() {
        return new DomainAddress("upload.example");
    }

    @Override
    public List<HostAddress> fallbackAddresses() {
        ArrayList<HostAddress> addresses = new ArrayList<>();
        addresses.add(new DomainAddress("upload.example"));
        return addresses;
    }

    @Override
    public AddressType getAddressType() {
        return AddressType.VIDEO_SHARE;
    }
}
