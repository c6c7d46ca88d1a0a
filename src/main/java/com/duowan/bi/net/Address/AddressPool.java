package com.duowan.bi.net.Address;

import com.duowan.bi.utils.PrefsUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The head of the list is always the current address; the default comes first, then the fallbacks
 * in their given order.
 */
public abstract class AddressPool {
    private LinkedList<HostAddress> addresses = new LinkedList<>();
    public AddressPool() {
        addresses.add(defaultAddress());
        addresses.addAll(fallbackAddresses());
        // Move the last saved address to the front, or save the current one if none was stored
        HostAddress lastAddress = PrefsUtils.getLastAddress(getAddressType());
        if (lastAddress != null) {
            // The stored address is promoted only if it is still one of the pool's entries; an
            // address that is no longer listed is ignored.
            if (addresses.remove(lastAddress)) {
                addresses.addFirst(lastAddress);
            }
        } else if (addresses.size() > 0) {
            // On first run this saves the default address so later launches find a stored value.
            PrefsUtils.saveLastAddress(getAddressType(), getCurrent());
        }
    }

    public abstract AddressType getAddressType();

    public abstract HostAddress defaultAddress();

    public abstract List<HostAddress> fallbackAddresses();

    public synchronized HostAddress getCurrent() {
        HostAddress server = ServerSetting.getHostAddress();
        // The server setting, once set, joins the pool as its default address.
        if (server != null && !addresses.contains(server)) {
            addresses.addFirst(server);
        }
        return addresses.peek();
    }

    // Moves the given address to the end of the list and stores the new current address
    public synchronized boolean demote(HostAddress address) {
        boolean result = addresses.remove(address);
        if (result) {
            addresses.add(address);
            if (addresses.size() > 0) {
                PrefsUtils.saveLastAddress(getAddressType(), getCurrent());
            }
        }
        return result;
    }

}
