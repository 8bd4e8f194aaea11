// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int duration;
    private final int times;

    private SearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    /** total scan time in ms (one LE pass of duration, repeated times) */
    public int getDuration() { return duration * Math.max(1, times); }

    public static class Builder {
        private int duration = 5000, times = 1;

        public Builder searchBluetoothLeDevice(int duration) { return searchBluetoothLeDevice(duration, 1); }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        /** a classic-device pass of duration ms (the simulated devices answer any pass) */
        public Builder searchBluetoothClassicDevice(int duration) { return searchBluetoothLeDevice(duration, 1); }

        public SearchRequest build() { return new SearchRequest(duration, times); }
    }
}
