/*
 * Generic paging request: current and size ints plus a condition object whose type T the caller
 * chooses.
 */
package com.evrilin.chargemap.bean.request;

public class BaseListRequest<T> {

    private int current;
    private int size;
    /**
     * Null until set; T fixes the condition type at compile time, e.g. a
     * BaseListRequest<LockListRequest> only accepts a LockListRequest here.
     */
    private T condition;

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

    public T getCondition() {
        return condition;
    }

    public void setCondition(T condition) {
        this.condition = condition;
    }
}
