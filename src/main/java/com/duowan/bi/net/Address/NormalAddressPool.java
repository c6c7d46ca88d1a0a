/*
 * Supplies the normal pool: three fixed fallbacks on port 80, behind a default that the
 * test-address preference switches between a test host and the regular API host.
 */
package com.duowan.bi.net.Address;

import com.duowan.bi.R;
import com.duowan.bi.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

class NormalAddressPool extends AddressPool {
    @Override
    public List<HostAddress> fallbackAddresses() {
        List<HostAddress> addresses = new ArrayList<>();
        addresses.add(new HostAddress("203.0.113.1", 80));
        addresses.add(new HostAddress("203.0.113.2", 80));
        addresses.add(new HostAddress("203.0.113.3", 80));
        return addresses;
    }

    @Override
    public HostAddress defaultAddress() {
        // Only the pool base constructor calls this, so the preference is read once per pool and a
        // later change leaves that pool's list as built.
        return PrefsUtils.getBooleanByResIdAlt(R.string.pref_key_is_test_address, false) ?  new HostAddress("203.0.113.4", 80) : new HostAddress("api.example", 80);
    }

    @Override
    public AddressType getAddressType() {
        return AddressType.NORMAL;
    }
}
