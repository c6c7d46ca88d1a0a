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
    private LinkedList<HostAddress> settingAddresses = new LinkedList<>();
    private HostAddress lastSettingAddress;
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
        return inUse().peek();
    }

    /**
     * While the server setting is set, the pool turns over the addresses that the setting has
     * named alone, the newest first: a failure there never moves the app on to the pool's fixed
     * addresses.
     */
    private LinkedList<HostAddress> inUse() {
        HostAddress server = ServerSetting.getHostAddress();
        if (server == null) {
            return addresses;
        }
        if (!server.equals(lastSettingAddress)) {
            settingAddresses.remove(server);
            settingAddresses.addFirst(server);
            lastSettingAddress = server;
        }
        return settingAddresses;
    }

    // Moves the given address to the end of the list and stores the new current address
    public synchronized boolean demote(HostAddress address) {
        LinkedList<HostAddress> addresses = inUse();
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
