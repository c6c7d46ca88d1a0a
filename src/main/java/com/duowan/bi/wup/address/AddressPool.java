/*
 * Keeps an ordered, duplicate-free list of server addresses, with equality by address string, and
 * picks the next one when the current keeps failing. The shared instance starts with three fixed
 * addresses followed by any '#'-separated list saved in preferences. A pool built with the package
 * constructor starts with one entry only.
 */
package com.duowan.bi.wup.address;

import android.text.TextUtils;

import com.duowan.bi.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton pool for managing WUP server address entries with failover support.
 */
public class AddressPool {

    private static volatile AddressPool instance;
    private LinkedList<ServerAddress> entries = new LinkedList<>();

    private AddressPool() {
        // Fixed addresses go in first so they lead the order; saved repeats are skipped, and false
        // keeps the constructor from rewriting preferences.
        List<? extends ServerAddress> entryList = defaultEntries();
        addEntries(entryList, false);
        entryList = loadSavedEntries();
        addEntries(entryList, false);
    }

    /**
     * A pool of the given entry alone, which others join through addEntries.
     */
    AddressPool(ServerAddress entry) {
        entries.add(entry);
    }

    private ArrayList<? extends ServerAddress> loadSavedEntries() {
        ArrayList<ServerAddress> list = new ArrayList<ServerAddress>();
        String s = PrefsUtils.getWupAddressList();
        if (!TextUtils.isEmpty(s)) {
            for (String address : s.split("#")) {
                ServerAddress item = new DefaultServerAddress(address);
                list.add(item);
            }
        }
        return list;
    }

    private ArrayList<? extends ServerAddress> defaultEntries() {
        ArrayList<ServerAddress> list = new ArrayList<ServerAddress>();
        list.add(new DefaultServerAddress("203.0.113.25:80"));
        list.add(new DefaultServerAddress("203.0.113.34:80"));
        list.add(new DefaultServerAddress("203.0.113.89:80"));
        return list;
    }

    public static AddressPool getInstance() {
        if (instance == null) {
            synchronized (AddressPool.class) {
                if (instance == null) {
                    instance = new AddressPool();
                }
            }
        }
        return instance;
    }

    /**
     * Appends only entries not yet present. When isPersistent is set, only the given list is
     * saved, joined by '#' with no separator after an empty address: [a, "", c] gives "a#c".
     */
    public synchronized void addEntries(List<? extends ServerAddress> list, boolean isPersistent) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (ServerAddress item : list) {
            if (!entries.contains(item)) {
                entries.add(item);
            }
        }

        if (isPersistent) {
            StringBuilder sb = new StringBuilder();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String item = list.get(i).getAddress();
                sb.append(item);
                if (i != size - 1 && !TextUtils.isEmpty(item)) {
                    sb.append("#");
                }
            }

            PrefsUtils.setWupAddressList(sb.toString());
        }
    }

    /**
     * With DefaultServerAddress's limit of three and entries [A,B,C], three reports of A only
     * raise its count. The fourth resets A, moves it to the tail to give [B,C,A], and returns B,
     * never null since A was just added.
     */
    public synchronized ServerAddress reportResult(ServerAddress address) {
        if (address != null) {
            if (!address.isExhausted()) {
                address.recordFailure();
            } else {
                address.reset();
                if (!entries.contains(address)) {
                    entries.add(address);
                } else {
                    if (entries.remove(address)) {
                        entries.add(address);
                    }
                }
                address = entries.peek();
            }
        }
        return address;
    }
}
