/*
 * Supplies the slow pool like the normal one: three fixed fallbacks on port 80 behind a default
 * chosen by the test-address preference.
 */
package com.duowan.bi.net.Address;

import com.duowan.bi.R;
import com.duowan.bi.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

class SlowAddressPool extends AddressPool {
    @Override
    public List<HostAddress> fallbackAddresses() {
        List<HostAddress> addresses = new ArrayList<>();
        addresses.add(new HostAddress("203.0.113.5", 80));
        addresses.add(new HostAddress("203.0.113.6", 80));
        addresses.add(new HostAddress("203.0.113.7", 80));
        return addresses;
    }

    @Override
    public HostAddress defaultAddress() {
        // The test host matches the normal pool's, so in test mode both pools start on one server;
        // the preference is read once, when the pool is built.
        return PrefsUtils.getBooleanByResIdAlt(R.string.pref_key_is_test_address, false) ? new HostAddress("203.0.113.4", 80) : new HostAddress("slow.example", 80);
    }

    @Override
    public AddressType getAddressType() {
        return AddressType.SLOW;
    }
}
