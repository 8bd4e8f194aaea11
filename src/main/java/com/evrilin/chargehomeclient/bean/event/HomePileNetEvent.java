/*
 * Immutable event carrying one flag that says whether pile network data needs updating.
 */
package com.evrilin.chargehomeclient.bean.event;

public class HomePileNetEvent {
    private boolean isNeedUpdate;
    public HomePileNetEvent(boolean isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }
    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }
}
