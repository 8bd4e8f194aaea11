// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): the LE searcher HHStationManager calls.
// Scans with the platform's BluetoothLeScanner and hands each advertisement on as a SearchResult.
package com.inuker.bluetooth.library.search.le;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.BluetoothSearchResponse;

public class BluetoothLESearcher {

    private static BluetoothLESearcher sInstance;

    private BluetoothSearchResponse mResponse;
    private ScanCallback mCallback;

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
    }

    public void stopScanBluetooth() {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null && mCallback != null) {
            scanner.stopScan(mCallback);
        }
        BluetoothSearchResponse r = mResponse;
        mResponse = null;
        mCallback = null;
        if (r != null) {
            r.onSearchStopped();
        }
    }
}
