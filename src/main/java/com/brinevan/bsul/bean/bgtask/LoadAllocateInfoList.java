/*
 * Serializable page of load-allocation records, with the current page, page size, total count and
 * page count.
 */
package com.brinevan.bsul.bean.bgtask;

import java.io.Serializable;
import java.util.List;

/**
 * 装车分配分页列表
 */
public class LoadAllocateInfoList implements Serializable {

    private int current;
    private int size;
    private int total;
    /**
     * pages is stored as given and is not computed from total and size in this class.
     */
    private int pages;
    /**
     * For Java serialization of this object to succeed, LoadAllocateInfo and the list
     * implementation must also be Serializable.
     */
    private List<LoadAllocateInfo> records;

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

    public List<LoadAllocateInfo> getRecords() {
        return records;
    }

    public void setRecords(List<LoadAllocateInfo> records) {
        this.records = records;
    }

}
