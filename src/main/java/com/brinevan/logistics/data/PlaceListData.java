/*
 * Holds a list of loading stations for a station picker, each station being an id and a name, both
 * plain strings.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 装货站点列表（运能上报选择装货站点）
 */
public class PlaceListData extends BaseData {
    /**
     * Null until set; no default list is created.
     */
    private List<LoadStation> loadStationList;

    public List<LoadStation> getLoadStationList() {
        return loadStationList;
    }

    public void setLoadStationList(List<LoadStation> loadStationList) {
        this.loadStationList = loadStationList;
    }

    /**
     * An inner, non-static class, so each LoadStation is tied to an enclosing PlaceListData
     * instance.
     */
    public class LoadStation {
        private String loadStationId;
        private String loadStationName;

        public String getLoadStationId() {
            return loadStationId;
        }

        public void setLoadStationId(String loadStationId) {
            this.loadStationId = loadStationId;
        }

        public String getLoadStationName() {
            return loadStationName;
        }

        public void setLoadStationName(String loadStationName) {
            this.loadStationName = loadStationName;
        }
    }
}
