/*
 * Maps each address type to one of four pools built once at class load, so all callers of a type
 * share one pool and its order of demoted addresses.
 */
package com.duowan.bi.net.Address;

public class AddressSelector {
    private static AddressPool normalPool = new NormalAddressPool();
    private static AddressPool slowPool = new SlowAddressPool();
    private static AddressPool videoPool = new VideoAddressPool();
    private static AddressPool videoSharePool = new VideoShareAddressPool();
    public static AddressPool select(AddressType addressType) {
        AddressPool pool;
        if (addressType == AddressType.SLOW) {
            pool = slowPool;
        } else if (addressType == AddressType.VIDEO) {
            pool = videoPool;
        } else if (addressType == AddressType.VIDEO_SHARE) {
            pool = videoSharePool;
        } else {
            // Any other value, NORMAL or null included, gets the normal pool.
            pool  = normalPool;
        }
        return pool;
    }
}
