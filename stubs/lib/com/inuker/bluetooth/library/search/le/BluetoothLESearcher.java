// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): the LE searcher HHStationManager calls.
// Scans with the platform's BluetoothLeScanner and hands each advertisement on as a SearchResult; while scanning,
// the simulated devices in range that advertise (sim/DeviceRegistry, a non-empty scan record) are heard each second.
package com.inuker.bluetooth.library.search.le;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.BluetoothSearchResponse;
import com.inuker.bluetooth.library.sim.DeviceRegistry;
import com.inuker.bluetooth.library.sim.SimDevice;

public class BluetoothLESearcher {

    private static BluetoothLESearcher sInstance;

    private BluetoothSearchResponse mResponse;
    private ScanCallback mCallback;
    private Handler mHandler;
    /**
     * Unlike the library's searcher, this stub also reports every registered simulated device with
     * a non-empty scan record once a second while a scan runs, so the same simulated device is
     * found again on each pass.
     */
    private final Runnable mHearSimulated = new Runnable() {
        @Override
        public void run() {
            BluetoothSearchResponse r = mResponse;
            if (r == null) {
                return;
            }
            for (SimDevice d : DeviceRegistry.all()) {
                byte[] record = d.getScanRecord();
                if (record != null && record.length > 0) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = adapter == null ? null : adapter.getRemoteDevice(d.getAddress());
                    r.onDeviceFounded(new SearchResult(device, d.getName(), d.getAddress(), d.getRssi(), record));
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public static synchronized BluetoothLESearcher getInstance() {
        if (sInstance == null) {
            sInstance = new BluetoothLESearcher();
        }
        return sInstance;
    }

    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    public void startScanBluetooth(BluetoothSearchResponse response) {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            if (response != null) {
                response.onSearchCanceled();
            }
            return;
        }
        mResponse = response;
        mCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothSearchResponse r = mResponse;
                if (r == null || result == null) {
                    return;
                }
                BluetoothDevice device = result.getDevice();
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                String name = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
                r.onDeviceFounded(new SearchResult(device, name, device == null ? null : device.getAddress(),
                        result.getRssi(), record));
            }

            @Override
            public void onScanFailed(int errorCode) {
                BluetoothSearchResponse r = mResponse;
                mResponse = null;
                mCallback = null;
                if (r != null) {
                    r.onSearchCanceled();
                }
            }
        };
        scanner.startScan(mCallback);
        if (response != null) {
            response.onSearchStarted();
        }
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(mHearSimulated, 1000);
    }

    public void stopScanBluetooth() {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null && mCallback != null) {
            scanner.stopScan(mCallback);
        }
        BluetoothSearchResponse r = mResponse;
        mResponse = null;
        mCallback = null;
        if (mHandler != null) {
            mHandler.removeCallbacks(mHearSimulated);
        }
        if (r != null) {
            r.onSearchStopped();
        }
    }
}
