/*
 * Carries three unloading weights as nullable Doubles, with plain getters and setters and no
 * logic.
 */
package com.brinevan.bsul.bean.waybill;

public class WeightNoteInfo {
    private Double unloadingEmptyWeight;
    private Double unloadingGrossWeight;
    /**
     * This value is stored on its own; nothing here computes it as gross minus empty, so the three
     * values can disagree.
     */
    private Double unloadingActualWeight;

    public Double getUnloadingEmptyWeight() {
        return unloadingEmptyWeight;
    }

    public void setUnloadingEmptyWeight(Double unloadingEmptyWeight) {
        this.unloadingEmptyWeight = unloadingEmptyWeight;
    }

    public Double getUnloadingGrossWeight() {
        return unloadingGrossWeight;
    }

    public void setUnloadingGrossWeight(Double unloadingGrossWeight) {
        this.unloadingGrossWeight = unloadingGrossWeight;
    }

    public Double getUnloadingActualWeight() {
        return unloadingActualWeight;
    }

    public void setUnloadingActualWeight(Double unloadingActualWeight) {
        this.unloadingActualWeight = unloadingActualWeight;
    }
}
