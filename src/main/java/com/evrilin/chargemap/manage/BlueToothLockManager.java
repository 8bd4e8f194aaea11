/*
 * Drives one Bluetooth lock through a single unlock run. A classic-device scan matches the
 * configured lock name, a connection discovers GATT characteristics, and a fixed exchange of byte
 * frames over the write and notify characteristics ends in a success, miss or failure callback.
 * One shared instance holds the run's state: the client, MAC, flags, discovered UUIDs and
 * callback. Callers therefore go through getInstance, init, setData and addLockCallback before
 * startScan. Every outcome funnels into disconnected, which cancels the 30 second fallback, tears
 * down the connection and clears the client, names and callback, so init must run again before the
 * next scan.
 */
package com.evrilin.chargemap.manage;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evrilin.common.utils.HHLog;
import com.inuker.bluetooth.library.IBluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class BlueToothLockManager {
    private static final String TAG = "ble_tag";
    /**
     * Lazily created in getInstance; each setter returns it so calls can be chained.
     */
    private static BlueToothLockManager instance = null;
    private Handler mHandler;
    private Runnable mRunnable;
    private IBluetoothClient mClient;
    /**
     * Set once the named device is seen, so later scan hits are ignored and onSearchStopped can
     * tell a miss from a match.
     */
    private boolean isFounded;
    private String mac;
    private String lockName;
    private String lockPsw;
    /**
     * Set true as soon as a connect attempt starts, so a second connect in the same run returns
     * early.
     */
    private boolean isConnected = false;
    /**
     * The UUID pairs below are filled by initServiceAndChara; only the write and notify pairs are
     * used by the frame exchange.
     */
    private UUID write_UUID_service;
    private UUID write_UUID_chara;
    private UUID read_UUID_service;
    private UUID read_UUID_chara;
    private UUID notify_UUID_service;
    private UUID notify_UUID_chara;
    private UUID indicate_UUID_service;
    private UUID indicate_UUID_chara;
    private LockCallback mLockCallback;
    /**
     * Becomes true when the run ends through disconnected; the fallback runnable fails the run
     * only while it is still false.
     */
    private boolean isResponse;
    /**
     * Registered per MAC in connect and unregistered in disconnected; it only logs status changes
     * and drives no logic.
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.e(TAG, "onConnectStatusChanged----" + status);
        }
    };

    /**
     * Checks again under the class lock so concurrent first calls share one instance.
     */
    public static BlueToothLockManager getInstance() {
        if (instance == null) {
            synchronized (BlueToothLockManager.class) {
                if (instance == null) {
                    instance = new BlueToothLockManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the per-run flags and fetches the client; required after every disconnected, which
     * nulls mClient, or startScan would call search on null.
     */
    public BlueToothLockManager init() {
        isConnected = false;
        isFounded = false;
        isResponse = false;
        mClient = ClientManager.getClient();
        return instance;
    }

    /**
     * lockName must equal the advertised device name exactly; lockPsw must be six hex digits for
     * checkPsw to accept it.
     */
    public BlueToothLockManager setData(String lockName, String lockPsw) {
        this.lockName = lockName;
        this.lockPsw = lockPsw;
        return instance;
    }


    /**
     * 开始扫描
     */
    public void startScan() {
        // new Handler() binds to the calling thread's Looper, so startScan must run on a thread
        // that has one. The fallback is posted before any check, so even the early exit below is
        // covered; fail then removes it through disconnected.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "兜底");
                if (!isResponse) {
                    Log.e(TAG, "执行兜底");
                    fail();
                }
            }
        };
        mHandler.postDelayed(mRunnable, 1000 * 30);
        // An empty name can match nothing, so the run fails at once instead of scanning.
        if (TextUtils.isEmpty(lockName)) {
            fail();
            return;
        }
        // Searches classic devices for 10 seconds; if it ends without a match, onSearchStopped
        // reports scanNotFounded.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothClassicDevice(10000)
                .build();

        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                if (!TextUtils.isEmpty(device.getName())) {
                    Log.e(TAG, "当前----lockName--" + lockName + "---蓝牙名称---" + device.getName());
                }
                Log.e("****", "当前线程======" + Thread.currentThread().getId());
                Log.e("****", "当前主线程======" + Looper.getMainLooper().getThread().getId());
                // Only the first device whose name equals lockName is taken. Stopping the search
                // before connecting keeps further results from starting another connect.
                if (!isFounded) {
                    if (lockName.equals(device.getName())) {
                        isFounded = true;
                        mClient.stopSearch();
                        Log.e(TAG, "onDeviceFounded---" + device.getName());
                        mac = device.getAddress();
                        connect();
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                HHLog.e(TAG, "onSearchStopped----扫描结束--------" + isFounded);
                // The isFounded check keeps a stop that follows a match from reporting
                // scanNotFounded or disconnecting.
                if (!isFounded) {
                    if (mLockCallback != null) {
                        mLockCallback.scanNotFounded();
                    }
                    disconnected();
                }
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }


    private void connect() {
        if (isConnected) {
            HHLog.e(TAG, "正在连接");
            return;
        }
        isConnected = true;
        // Up to three connect tries of 10 seconds and three service discovery tries of 20 seconds;
        // these can outlast the 30 second fallback, which then fails the run.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(10000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(20000)
                .build();
        mClient.connect(mac, options, (code, data) -> {
            Log.e(TAG, "onResponse----" + code);
            // Code 0 is success. UUIDs must be resolved first, because subscribing and writing
            // both read the fields set here, and subscribing comes before the time frame so
            // replies on the notify characteristic are caught.
            if (code == 0) {
                List<BleGattService> services = data.getServices();
                initServiceAndChara(services);
                subscribeNotification();
                checkTime();
            } else {
                fail();
            }

        });
        mClient.registerConnectStatusListener(mac, mBleConnectStatusListener);
    }


    /**
     * 发送时间 校验
     */
    private void checkTime() {
        // First frame of the exchange, 8 bytes: 0x02, century, two-digit year, month (+1 because
        // Calendar months start at zero), day, 24-hour hour, minute and second, all from the
        // device clock. The write status is only logged; the run continues when a notify frame
        // starting with 0x03 arrives.
        HHLog.e(TAG, "-------checkTime-------");
        byte[] data = new byte[8];
        Calendar d = Calendar.getInstance();
        String year = d.get(Calendar.YEAR) + "";
        byte month = (byte) (d.get(Calendar.MONTH) + 1);
        byte day = (byte) d.get(Calendar.DAY_OF_MONTH);
        byte hour = (byte) d.get(Calendar.HOUR_OF_DAY);
        byte minute = (byte) d.get(Calendar.MINUTE);
        byte sec = (byte) d.get(Calendar.SECOND);

        // The year is split into two two-digit numbers, so anything but four characters fails the
        // run.
        if (TextUtils.isEmpty(year) || year.length() != 4) {
            fail();
            return;
        }
        try {
            // Each half is a decimal number of at most 99, so it fits a signed byte; a parse error
            // still reaches the catch and fails the run.
            byte century = Byte.parseByte(year.substring(0, 2));
            byte yearValue = Byte.parseByte(year.substring(2, 4));

            data[0] = 0x02;
            data[1] = century;
            data[2] = yearValue;
            data[3] = month;
            data[4] = day;
            data[5] = hour;
            data[6] = minute;
            data[7] = sec;

            mClient.write(mac, write_UUID_service, write_UUID_chara, data, new BleWriteResponse() {
                @Override
                public void onResponse(int status) {
                    HHLog.e(TAG, "status===" + status);
                }
            });
        } catch (Exception e) {
            fail();
        }

    }

    /**
     * 发送密码 校验
     */
    private void checkPsw() {
        // Answers a notify frame starting with 0x03 with 5 bytes: 0x04, 0x12 and three bytes
        // parsed from lockPsw as hex pairs. For example "A1B2C3" gives 0xA1, 0xB2 and 0xC3; the
        // casts keep the low eight bits, so 0xA1 (161) is stored as -95. A length other than six
        // or a non-hex digit fails the run.
        if (TextUtils.isEmpty(lockPsw) || lockPsw.length() != 6) {
            fail();
            return;
        }
        try {
            byte addr = (byte) 0x12;
            byte[] data = new byte[5];
            data[0] = 0x04;
            data[1] = addr;
            byte psw1;
            byte psw2;
            byte psw3;
            int psw;
            psw = Integer.valueOf(lockPsw.substring(0, 2), 16);
            psw1 = (byte) psw;
            psw = Integer.valueOf(lockPsw.substring(2, 4), 16);
            psw2 = (byte) psw;
            psw = Integer.valueOf(lockPsw.substring(4, 6), 16);
            psw3 = (byte) psw;
            data[2] = psw1;
            data[3] = psw2;
            data[4] = psw3;

            mClient.write(mac, write_UUID_service, write_UUID_chara, data, new BleWriteResponse() {
                @Override
                public void onResponse(int status) {
                    HHLog.e(TAG, "status===" + status);
                }
            });
        } catch (Exception e) {
            fail();
        }
    }

    /**
     * 落锁
     */
    private void dropLock() {
        // Sent once the lock's 0x04 reply echoes 0x12; the 0x05 notify that follows completes the
        // run as success.
        byte[] data = new byte[3];
        data[0] = 0x05;
        data[1] = 0x10;
        data[2] = 0x02;
        mClient.write(mac, write_UUID_service, write_UUID_chara, data, new BleWriteResponse() {
            @Override
            public void onResponse(int status) {
                HHLog.e(TAG, "status===" + status);
            }
        });
    }


    /**
     * Ends a run and is also the public way to cancel one. Setting isResponse stops the fallback
     * from failing the run later. The connection calls are skipped when no MAC was ever recorded.
     * Clearing mLockCallback means only the first outcome of a run is reported.
     */
    public void disconnected() {
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
            mHandler = null;
        }
        isResponse = true;
        if (mClient != null) {
            mClient.stopSearch();
        }
        if (!TextUtils.isEmpty(mac) && mClient != null) {
            mClient.disconnect(mac);
            mClient.unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            mClient.refreshCache(mac);
            unNotify();
        }
        // With the client gone, the manager cannot scan again until init runs.
        mClient = null;
        lockName = null;
        lockPsw = null;
        mLockCallback = null;
    }


    /**
     * Records each characteristic's UUID and its service's UUID under every property bit it has.
     * When several characteristics share a property, the last one seen wins, and WRITE_NO_RESPONSE
     * fills the same write fields as WRITE.
     */
    private void initServiceAndChara(List<BleGattService> bleGattServices) {
        long startTime = System.currentTimeMillis();
        for (BleGattService bluetoothGattService : bleGattServices) {
            List<BleGattCharacter> bleGattCharacters = bluetoothGattService.getCharacters();
            for (BleGattCharacter characteristic : bleGattCharacters) {
                int charaProp = characteristic.getProperty();

                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    read_UUID_chara = characteristic.getUuid();
                    read_UUID_service = bluetoothGattService.getUUID();
                    Log.e(TAG, "read_chara=" + read_UUID_chara + "----read_service=" + read_UUID_service);
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    write_UUID_chara = characteristic.getUuid();
                    write_UUID_service = bluetoothGattService.getUUID();
                    Log.e(TAG, "write_chara=" + write_UUID_chara + "----write_service=" + write_UUID_service);
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    write_UUID_chara = characteristic.getUuid();
                    write_UUID_service = bluetoothGattService.getUUID();
                    Log.e(TAG, "write_chara=" + write_UUID_chara + "----write_service=" + write_UUID_service);
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notify_UUID_chara = characteristic.getUuid();
                    notify_UUID_service = bluetoothGattService.getUUID();
                    Log.e(TAG, "notify_chara=" + notify_UUID_chara + "----notify_service=" + notify_UUID_service);
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                    indicate_UUID_chara = characteristic.getUuid();
                    indicate_UUID_service = bluetoothGattService.getUUID();
                    Log.e(TAG, "indicate_chara=" + indicate_UUID_chara + "----indicate_service=" + indicate_UUID_service);
                }
            }
        }
        long consume = System.currentTimeMillis() - startTime;
        HHLog.e(TAG, "耗时-----" + consume);
    }

    //取消订阅
    private void unNotify() {

        // Uses the notify UUIDs from the last discovery; disconnected calls it after the
        // disconnect request.
        mClient.unnotify(mac, notify_UUID_service, notify_UUID_chara, code -> {
            HHLog.e(TAG, "unnotify-----取消订阅");
        });
    }
    //订阅通知
    private void subscribeNotification() {
        HHLog.e(TAG, "subscribeNotification----订阅");
        // Dispatches on the first byte: 0x03 sends the password; 0x04 drops the lock if the second
        // byte echoes 0x12 and fails otherwise; 0x05 reports success and ends the run. A one-byte
        // 0x04 frame or any other leading byte is ignored, leaving the fallback to end the run.
        mClient.notify(mac, notify_UUID_service, notify_UUID_chara, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                HHLog.e(TAG, "onNotify----" + value[0]);
                if (value[0] == 0x03) {
                    checkPsw();
                } else if (value[0] == 0x04) {
                    if (value.length > 1) {
                        HHLog.e(TAG, "密码校验返回----" + value[1]);
                        if (value[1] == 0x12) {
                            dropLock();
                        } else {
                            fail();
                        }
                    }
                } else if (value[0] == 0x05) {
                    if (mLockCallback != null) {
                        mLockCallback.success();
                    }
                    // Set before disconnected so the fallback cannot turn this success into a
                    // failure.
                    isResponse = true;
                    disconnected();
                }
            }

            @Override
            public void onResponse(int code) {

            }
        });
    }

    /**
     * Reports failed, then tears down; because disconnected clears the callback, a later fail in
     * the same run reports nothing.
     */
    private void fail() {
        if (mLockCallback != null) {
            mLockCallback.failed();
        }
        disconnected();
    }

    /**
     * Set after init and before startScan; disconnected clears it at the end of each run.
     */
    public BlueToothLockManager addLockCallback(LockCallback lockCallback) {
        this.mLockCallback = lockCallback;
        return instance;
    }

    public interface LockCallback {
        void success();

        void scanNotFounded();

        void failed();
    }
}
