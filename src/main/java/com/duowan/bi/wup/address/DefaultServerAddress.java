/*
 * Sets the failure limit to three, so isExhausted becomes true after three recorded failures.
 */
package com.duowan.bi.wup.address;

/**
 * Default implementation of ServerAddress.
 */
public class DefaultServerAddress extends ServerAddress {

    public DefaultServerAddress(String address) {
        super(address);
    }

    @Override
    public int getMaxFailCount() {
        return 3;
    }
}
