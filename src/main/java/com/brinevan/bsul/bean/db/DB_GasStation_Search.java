/*
 * Serializable search history entry for gas stations: an id, the keyword and the search time.
 */
package com.brinevan.bsul.bean.db;

import java.io.Serializable;

/**
 * 加油站搜索历史
 */
public class DB_GasStation_Search implements Serializable {
    private String id;
    private String keyword;
    private long searchTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * searchTime is a primitive long that defaults to 0 and can be used to sort entries by
     * recency.
     */
    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
