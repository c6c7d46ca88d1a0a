package com.duowan.bi.wup.address;

/**
 * Abstract base class representing an address entry with failure count tracking.
 */
public abstract class ServerAddress {

    private String address;
    /**
     * Starts at zero; it climbs only through recordFailure and returns to zero only through reset.
     */
    private int failCount = 0;

    /**
     * Constructs a ServerAddress with the given address string.
     */
    public ServerAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the address string.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Records a failure for this address entry.
     */
    public void recordFailure() {
        failCount++;
    }

    /**
     * Returns true if this address entry has exhausted its failure count.
     */
    public boolean isExhausted() {
        // With a limit of 3 this turns true after the third recorded failure, so the fourth
        // reported error is the one that rotates.
        return failCount >= getMaxFailCount();
    }

    /**
     * Resets the failure count.
     */
    public void reset() {
        failCount = 0;
    }

    /**
     * Returns the maximum number of failures allowed before this entry is exhausted.
     */
    public abstract int getMaxFailCount();

    /**
     * Two entries match on the address string alone, or when both are null; the fail count is
     * ignored, so duplicates are spotted by address. hashCode is not overridden, so hash-based
     * collections will not match them.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof ServerAddress)
                && (((ServerAddress) o).address == null && this.address == null
                        || ((ServerAddress) o).address != null && ((ServerAddress) o).address.equals(this.address));
    }
}
