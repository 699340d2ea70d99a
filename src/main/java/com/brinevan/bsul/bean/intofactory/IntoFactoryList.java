/*
 * Serializable page of factory-entry appointment records, with the current page, page size, total
 * count and page count.
 */
package com.brinevan.bsul.bean.intofactory;

import java.io.Serializable;
import java.util.List;

/**
 * 进厂预约分页列表
 */
public class IntoFactoryList implements Serializable {

    private int current;
    private int size;
    private int total;
    /**
     * pages is stored as given and is not derived from total and size here.
     */
    private int pages;
    /**
     * Java serialization of this object also requires IntoFactoryInfo and the list implementation
     * to be Serializable.
     */
    private List<IntoFactoryInfo> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<IntoFactoryInfo> getRecords() {
        return records;
    }

    public void setRecords(List<IntoFactoryInfo> records) {
        this.records = records;
    }

}
