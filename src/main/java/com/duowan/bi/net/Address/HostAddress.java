/*
 * A host and port pair kept in the pools' lists; equals compares by value so that list remove
 * finds a stored address from an equal copy.
 */
package com.duowan.bi.net.Address;

public class HostAddress {
    public String host;
    public int port;
    public HostAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        // A port of -1 means the host is used without an explicit port
        if (port == -1) {
            return host;
        }
        return host + ":" + port;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HostAddress) {
            HostAddress other = (HostAddress) o;
            // Ports must match exactly, and two null hosts count as equal.
            return this.port == other.port && (this.host == null && other.host == null || this.host != null && this.host.equals(other.host));
        }
        return false;
    }
}
