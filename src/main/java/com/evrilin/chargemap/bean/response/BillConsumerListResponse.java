package com.evrilin.chargemap.bean.response;

import java.util.List;

public class BillConsumerListResponse {
    private List<Object> records;

    public List<Object> getRecords() {
        return records;
    }

    public void setRecords(List<Object> records) {
        this.records = records;
    }


}
