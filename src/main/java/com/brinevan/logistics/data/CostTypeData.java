/*
 * Holds the list of expense types; each costType entry has an id, a name and a selected flag.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 费用类型
 */
public class CostTypeData extends BaseData {
    private List<costType> costType;

    public List<costType> getCostType() {
        return costType;
    }

    public void setCostType(List<costType> costType) {
        this.costType = costType;
    }

    /**
     * Non-static inner class named like its list field; each instance needs an enclosing
     * CostTypeData.
     */
    public class costType {
        private String costId;
        private String costName;
        /**
         * The only non-string field; it defaults to false and changes only through setSelected,
         * never through the id or name setters.
         */
        private boolean selected;

        public String getCostId() {
            return costId;
        }

        public void setCostId(String costId) {
            this.costId = costId;
        }

        public String getCostName() {
            return costName;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
