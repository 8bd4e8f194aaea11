/*
 * Carries only current and size as paging ints; neither is validated, and both stay 0 if never
 * set.
 */
package com.evrilin.chargemap.bean.request;

public class BillHistoryListRequest {

    private int current;
    private int size;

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
}
