// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private final int connectRetry, connectTimeout, serviceDiscoverRetry, serviceDiscoverTimeout;

    private BleConnectOptions(Builder b) {
        connectRetry = b.connectRetry;
        connectTimeout = b.connectTimeout;
        serviceDiscoverRetry = b.serviceDiscoverRetry;
        serviceDiscoverTimeout = b.serviceDiscoverTimeout;
    }

    public int getConnectRetry() { return connectRetry; }
    public int getConnectTimeout() { return connectTimeout; }
    public int getServiceDiscoverRetry() { return serviceDiscoverRetry; }
    public int getServiceDiscoverTimeout() { return serviceDiscoverTimeout; }

    public static class Builder {
        private int connectRetry = 0, connectTimeout = 30000, serviceDiscoverRetry = 0, serviceDiscoverTimeout = 30000;

        public Builder setConnectRetry(int v) { connectRetry = v; return this; }
        public Builder setConnectTimeout(int v) { connectTimeout = v; return this; }
        public Builder setServiceDiscoverRetry(int v) { serviceDiscoverRetry = v; return this; }
        public Builder setServiceDiscoverTimeout(int v) { serviceDiscoverTimeout = v; return this; }
        public BleConnectOptions build() { return new BleConnectOptions(this); }
    }
}
