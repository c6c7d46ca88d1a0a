package com.duowan.bi.wup.address;

import android.text.TextUtils;

import com.duowan.bi.R;
import com.duowan.bi.net.Address.ServerSetting;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.utils.PrefsUtils;
import com.ixtebex.lang.wup.WupClient;

import java.util.Collections;

/**
 * ServerConfig implementation that delegates address management to AddressPool.
 * Implements failover logic: switches to the next available address once the current one has failed repeatedly.
 */
public class WupAddressProvider implements WupClient.ServerConfig {

    private ServerAddress currentEntry;
    private String joinedServer;
    private AddressPool settingPool;

    public WupAddressProvider() {
        // The last address handed out survives restarts, and the fixed host string is the fallback
        // key when nothing has been saved yet.
        String lastWupAddrStr = PrefsUtils.getWupLastAddress("wup.server.example");
        this.currentEntry = new DefaultServerAddress(lastWupAddrStr);
    }

    @Override
    public String getUrl() {
        String server = ServerSetting.get();
        // While the server setting is set, the entries that it has named are used alone: a
        // failing one gives way to the one named before it, never to the fixed addresses.
        if (server != null && !server.equals(joinedServer)) {
            joinedServer = server;
            currentEntry = new DefaultServerAddress(server);
            if (settingPool == null) {
                settingPool = new AddressPool(currentEntry);
            } else {
                settingPool.addEntries(Collections.singletonList(currentEntry), false);
            }
        }
        String url = "wup.server.example";
        // The test switch bypasses the pool completely, so errors from the test host still rotate
        // entries that are never used.
        boolean isTest = PrefsUtils.getBooleanByResIdAlt(R.string.pref_key_is_test_address, false);
        if (isTest) {
            url = "203.0.113.119:8083";
        } else {
            ServerAddress serverAddress = getCurrentEntry();
            if (serverAddress != null) {
                url = serverAddress.getAddress();
                // An empty or null address is never persisted, which keeps the saved last address
                // from being overwritten with blank.
                if (!TextUtils.isEmpty(url)) {
                    PrefsUtils.setWupLastAddress(url);
                }
            }
        }

        LogUtils.log("addr: " + url);
        return url;
    }

    @Override
    public void onError(String url, Throwable e) {
        // Any error, whatever its type, counts against the current entry; the url argument is not
        // checked against it.
        switchEntry();
    }

    private ServerAddress getCurrentEntry() {
        return currentEntry;
    }

    private void switchEntry() {
        currentEntry = (settingPool != null ? settingPool : AddressPool.getInstance()).reportResult(currentEntry);
    }
}
