// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.sim.DeviceRegistry;
import com.inuker.bluetooth.library.sim.SimDevice;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The client: every answer arrives on the main looper, like the real radio's callbacks. Devices are the
 * simulated ones in {@link DeviceRegistry}; a MAC with no device there fails to connect.
 */
public class BluetoothClient implements IBluetoothClient {
    private static final long CONNECT_DELAY_MS = 300;
    private static final long FAIL_DELAY_MS = 1000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> mStatusListeners = new HashMap<>();
    private final List<BluetoothStateListener> mStateListeners = new ArrayList<>();
    private SearchResponse mSearchResponse;
    private Runnable mSearchEnd;
    private BroadcastReceiver mStateReceiver;

    private final class Session implements SimDevice.Link {
        final SimDevice device;
        final Map<String, List<BleNotifyResponse>> subscribers = new HashMap<>();
        boolean connected;

        Session(SimDevice device) {
            this.device = device;
        }

        @Override
        public void notify(UUID service, UUID character, byte[] value) {
            final byte[] copy = value.clone();
            mHandler.post(() -> {
                if (!connected) return;
                List<BleNotifyResponse> list = subscribers.get(service + "|" + character);
                if (list == null) return;
                for (BleNotifyResponse r : new ArrayList<>(list)) {
                    r.onNotify(service, character, copy);
                }
            });
        }

        @Override
        public void post(Runnable r, long delayMs) {
            mHandler.postDelayed(() -> {
                if (connected) r.run();
            }, delayMs);
        }
    }

    public BluetoothClient(Context context) {
        mContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase(Locale.ROOT);
    }

    private Session session(String mac) {
        return mSessions.get(key(mac));
    }

    public void connect(String mac, BleConnectResponse response) {
        connect(mac, new BleConnectOptions.Builder().build(), response);
    }

    @Override
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        final SimDevice device = DeviceRegistry.get(mac);
        if (device == null || !isBluetoothOpened()) {
            mHandler.postDelayed(() -> {
                if (response != null) response.onResponse(Constants.REQUEST_FAILED, null);
            }, FAIL_DELAY_MS);
            return;
        }
        mHandler.postDelayed(() -> {
            Session s = session(mac);
            if (s == null || s.device != device) {
                s = new Session(device);
                mSessions.put(key(mac), s);
            }
            boolean was = s.connected;
            s.connected = true;
            if (!was) device.onConnect(s);
            if (response != null) response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(device.getServices()));
            if (!was) dispatchStatus(mac, Constants.STATUS_CONNECTED);
        }, CONNECT_DELAY_MS);
    }

    @Override
    public void disconnect(String mac) {
        Session s = session(mac);
        if (s == null || !s.connected) return;
        s.connected = false;
        s.subscribers.clear();
        s.device.onDisconnect();
        mHandler.post(() -> dispatchStatus(mac, Constants.STATUS_DISCONNECTED));
    }

    private void dispatchStatus(String mac, int status) {
        List<BleConnectStatusListener> list = mStatusListeners.get(key(mac));
        if (list == null) return;
        for (BleConnectStatusListener l : new ArrayList<>(list)) {
            l.onConnectStatusChanged(mac, status);
        }
    }

    /** 2 connected, 0 disconnected, -1 no such device in range */
    public int getConnectStatus(String mac) {
        Session s = session(mac);
        if (s != null && s.connected) return Constants.STATUS_DEVICE_CONNECTED;
        return DeviceRegistry.get(mac) != null ? Constants.STATUS_DEVICE_DISCONNECTED : Constants.STATUS_UNKNOWN;
    }

    @Override
    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (listener == null) return;
        List<BleConnectStatusListener> list = mStatusListeners.get(key(mac));
        if (list == null) mStatusListeners.put(key(mac), list = new ArrayList<>());
        if (!list.contains(listener)) list.add(listener);
    }

    @Override
    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = mStatusListeners.get(key(mac));
        if (list != null) list.remove(listener);
    }

    @Override
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        final Session s = session(mac);
        if (s == null || !s.connected || service == null || character == null || value == null) {
            mHandler.post(() -> {
                if (response != null) response.onResponse(Constants.REQUEST_FAILED);
            });
            return;
        }
        final byte[] copy = value.clone();
        // Success is reported before the simulated device receives the value, so the response
        // never reflects a rejected write, unlike BluetoothKit, which passes on the GATT write
        // status.
        mHandler.post(() -> {
            if (response != null) response.onResponse(Constants.REQUEST_SUCCESS);
            if (s.connected) s.device.onWrite(service, character, copy);
        });
    }

    @Override
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        final Session s = session(mac);
        final boolean ok = s != null && s.connected && service != null && character != null;
        if (ok) {
            // No descriptor is written to the device; subscribing only records the response under
            // the service|characteristic key that Session.notify reads, whereas BluetoothKit
            // enables notification on the peer.
            String k = service + "|" + character;
            List<BleNotifyResponse> list = s.subscribers.get(k);
            if (list == null) s.subscribers.put(k, list = new ArrayList<>());
            if (!list.contains(response)) list.add(response);
        }
        mHandler.post(() -> {
            if (response != null) response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
        });
    }

    @Override
    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        Session s = session(mac);
        if (s != null) s.subscribers.remove(service + "|" + character);
        mHandler.post(() -> {
            if (response != null) response.onResponse(Constants.REQUEST_SUCCESS);
        });
    }

    @Override
    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        Session s = session(mac);
        final boolean ok = s != null && s.connected;
        // Success carries the requested size itself, where BluetoothKit passes back the MTU the
        // peer agreed to.
        mHandler.post(() -> {
            if (response != null) response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, ok ? mtu : null);
        });
    }

    @Override
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        if (response == null) return;
        mSearchResponse = response;
        mHandler.post(() -> {
            if (mSearchResponse != response) return;
            response.onSearchStarted();
            if (!isBluetoothOpened()) return;
            // Every registered device is reported at once at the start and none later in the
            // window, unlike a real scan, where devices appear as their advertisements are heard.
            for (SimDevice d : DeviceRegistry.all()) {
                BluetoothDevice bd = BluetoothUtils.getRemoteDevice(d.getAddress());
                response.onDeviceFounded(new SearchResult(bd, d.getName(), d.getAddress(), d.getRssi(), d.getScanRecord()));
            }
        });
        mSearchEnd = () -> {
            if (mSearchResponse == response) {
                mSearchResponse = null;
                mSearchEnd = null;
                response.onSearchStopped();
            }
        };
        mHandler.postDelayed(mSearchEnd, request == null ? 5000 : request.getDuration());
    }

    @Override
    public void stopSearch() {
        SearchResponse r = mSearchResponse;
        if (r == null) return;
        if (mSearchEnd != null) mHandler.removeCallbacks(mSearchEnd);
        mSearchResponse = null;
        mSearchEnd = null;
        r.onSearchCanceled();
    }

    public boolean isBleSupported() {
        return BluetoothUtils.getBluetoothAdapter() != null;
    }

    public boolean isBluetoothOpened() {
        return BluetoothUtils.isBluetoothEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter a = BluetoothUtils.getBluetoothAdapter();
        if (a == null) return false;
        boolean was = a.isEnabled();
        boolean ok = a.enable();
        if (!was && a.isEnabled()) mHandler.post(() -> dispatchState(true));
        return ok;
    }

    @Override
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener == null) return;
        if (!mStateListeners.contains(listener)) mStateListeners.add(listener);
        if (mStateReceiver == null && mContext != null) {
            mStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON) {
                        dispatchState(true);
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        for (String mac : new ArrayList<>(mSessions.keySet())) disconnect(mac);
                        dispatchState(false);
                    }
                }
            };
            mContext.registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    @Override
    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        mStateListeners.remove(listener);
    }

    private void dispatchState(boolean open) {
        for (BluetoothStateListener l : new ArrayList<>(mStateListeners)) {
            l.onBluetoothStateChanged(open);
        }
    }

    /**
     * Empty: there is no GATT cache to clear here, while BluetoothKit refreshes the device's
     * service cache.
     */
    @Override
    public void refreshCache(String mac) {
    }
}
