/*
 * Supplies the video pool: a fixed default host on port 80 ahead of three fixed fallbacks, with no
 * test-address switch, so test mode leaves video traffic on these servers.
 */
package com.duowan.bi.net.Address;

import java.util.ArrayList;
import java.util.List;

class VideoAddressPool extends AddressPool {
    @Override
    public List<HostAddress> fallbackAddresses() {
        List<HostAddress> addresses = new ArrayList<>();
        addresses.add(new HostAddress("203.0.113.8", 80));
        addresses.add(new HostAddress("203.0.113.9", 80));
        addresses.add(new HostAddress("203.0.113.10", 80));
        return addresses;
    }

    @Override
    public HostAddress defaultAddress() {
        return new HostAddress("video.example", 80);
    }

    @Override
    public AddressType getAddressType() {
        return AddressType.VIDEO;
    }
}
