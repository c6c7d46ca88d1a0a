/*
 * Holds a bare host name: both constructors store port -1, so toString prints the host alone, and
 * equals matches only another DomainAddress with the same host, two null hosts matching.
 */
package com.duowan.bi.net.Address;

public class DomainAddress extends HostAddress {
    public DomainAddress(String host) {
        this(host, -1);
    }

    private DomainAddress(String host, int port) {
        super(host, -1);
    }

    @Override
    public String toString() {
        return host;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DomainAddress) {
            DomainAddress other = (DomainAddress) o;
            return this.host == null && other.host == null || this.host != null && this.host.equals(other.host);
        }
        return false;
    }
}
