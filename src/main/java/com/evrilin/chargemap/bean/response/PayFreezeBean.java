/*
 * Wraps a single freeze-status string; the setter stores any value, including ones outside the
 * listed states, without checking.
 */
package com.evrilin.chargemap.bean.response;

public class PayFreezeBean {

    /**
     * 冻结状态 NO_FREEZE-免密状态, NOT_QUERIED-未查询, NOT_FREEZE-已解冻, FREEZE-已冻结，
     * NOT_FREEZE_FAIL-解冻失败, FREEZE_FAIL-冻结失败
     */
    private String freezeStatus;

    public String getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(String freezeStatus) {
        this.freezeStatus = freezeStatus;
    }
}
