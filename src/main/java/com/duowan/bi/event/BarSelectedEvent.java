package com.duowan.bi.event;

/**
 * Asks the square to show the tab of a bar (by its id; the name may be null).
 */
public class BarSelectedEvent {
    /**
     * barId alone picks the tab; name may be null.
     */
    public String name;
    public int barId;

    public BarSelectedEvent(String name, int barId) {
        this.name = name;
        this.barId = barId;
    }
}
