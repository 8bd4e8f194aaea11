/*
 * Generic paging request holding a page size, a current page number and a condition object of type
 * T. The ints default to 0 and the condition to null until set.
 */
package com.evrilin.chargehomeclient.bean;

import java.io.Serializable;

/**
 * 分页请求：{size, current, condition}
 */
public class BaseListBean<T> implements Serializable {

    private int size;
    private int current;
    private T condition;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public T getCondition() {
        return condition;
    }

    public void setCondition(T condition) {
        this.condition = condition;
    }
}
