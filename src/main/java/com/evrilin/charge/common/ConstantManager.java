/*
 * Groups the charge module's constants in nested interfaces, whose fields are implicitly public,
 * static and final.
 */
package com.evrilin.charge.common;

public final class ConstantManager {

    private ConstantManager() {
        // Throwing even from inside the class keeps it a pure holder of constants, including
        // against construction through reflection.
        throw new AssertionError();
    }

    public interface Charge {
        int CHARGING_LOOP_TIME = 5000;
    }

    public interface Socket {
        String SOCKET_SOURCE = "chargeMap";
        String SOCKET_CHARGE_INFO = "chargeOrderChargeInfo";
        String SOCKET_CHARGE_START_SUCCESS = "chargeOrderStartSuccess";
        String SOCKET_CHARGE_START_FAIL = "chargeOrderStartFail";
        String SOCKET_CHARGE_BILL_STATUS = "chargeOrderSettleStatusChange";
        String SOCKET_CHARGE_STOP_STATUS = "chargeOrderStopStatusChange";

    }
}
