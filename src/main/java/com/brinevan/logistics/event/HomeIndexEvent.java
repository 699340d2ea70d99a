/*
 * Names a target position by a required index and an optional sub-index.
 */
package com.brinevan.logistics.event;

public class HomeIndexEvent {

    private int index;
    /**
     * Boxed so that null means no sub-index was given: the one-argument constructor leaves it
     * null, while the two-argument one autoboxes the int.
     */
    private Integer subIndex;

    public HomeIndexEvent(int index) {
        this.index = index;
    }

    public HomeIndexEvent(int index, int subIndex) {
        this.index = index;
        this.subIndex = subIndex;
    }

    public int getIndex() {
        return index;
    }

    public Integer getSubIndex() {
        return subIndex;
    }

    public void setSubIndex(Integer subIndex) {
        this.subIndex = subIndex;
    }
}
