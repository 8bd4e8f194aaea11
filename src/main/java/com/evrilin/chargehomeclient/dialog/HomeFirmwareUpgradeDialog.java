/*
 * Runs the OTA flow as a chain of messages on a main-looper Handler. startUpgrade reads the whole
 * image into memory, installs a Bluetooth result callback and requests OTA entry under a timeout.
 * The reply posts a command step, which starts a data loop where each write's completion queues
 * the progress update and the next offset, so writes are strictly sequential. isUpgrading,
 * isFinished and the shared Constant.STOP_SEND_FILE_FLAG stop the loop on failure or dismiss.
 * finishUpgrade swaps in a second callback that ends the flow when the version reply arrives.
 */
package com.evrilin.chargehomeclient.dialog;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.common.dialog.BaseDialog;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.module.http.config.EnergyFailure;
import com.example.otalib.boads.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * 蓝牙模块固件升级弹窗：读取已下载的 update_ble_firm_file_name 升级包，
 * 8D 让蓝牙模块进入 OTA 模式（8E 应答）后，经 ff03 下发 OTA 命令、ff04 逐包写入固件数据，
 * 写完后复位 OTA，再查询蓝牙固件版本（8B/8C）显示升级结果。
 */
public class HomeFirmwareUpgradeDialog extends BaseDialog implements View.OnClickListener {
    /** 每包写入的固件字节数（MTU 185 以内） */
    private static final int PACKET_SIZE = 128;
    /**
     * Milliseconds to wait for the OTA-entry reply and for the post-upgrade version reply;
     * individual packet writes are not timed by it.
     */
    private static final long RESPONSE_TIMEOUT = 5000;

    private final HomePileInfoResponse mInfo;
    /**
     * Bound to the main looper, so queued OTA steps and the progress updates they trigger run on
     * the UI thread.
     */
    private final Handler mHandler;
    private TextView mTvVersion;
    private TextView mTvState;
    private TextView mTvStart;
    private TextView mTvCancel;
    private ProgressBar mProgressBar;
    /**
     * Whole firmware image from readFirmFile; its length sets the progress bar maximum and ends
     * the packet loop.
     */
    private byte[] mFirmData;
    /**
     * Blocks a second start while running and makes onUpgradeFailed report only the first error.
     */
    private boolean isUpgrading = false;
    /**
     * Set only after the version reply succeeds; it turns the start button into a close button.
     */
    private boolean isFinished = false;

    /**
     * Posted after each request that expects a Bluetooth reply; the matching onSuccessful removes
     * it, otherwise it fires and fails the upgrade with Constant.NORESPONSEERROR.
     */
    private final Runnable mTimeoutRunnable = () -> onUpgradeFailed(Constant.NORESPONSEERROR);

    public HomeFirmwareUpgradeDialog(Context context, HomePileInfoResponse info) {
        super(context, R.style.common_alert_dialog);
        this.mInfo = info;
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        setContentView(R.layout.home_dialog_firmware_upgrade);
        // Every message goes to handleOtaMessage, which dispatches on arg1; all senders here use
        // what 0.
        mHandler = new Handler(Looper.getMainLooper(), this::handleOtaMessage);
        initView();
    }

    private void initView() {
        mTvVersion = findViewById(R.id.tv_fm_version);
        mTvState = findViewById(R.id.tv_fm_state);
        mTvStart = findViewById(R.id.tv_fm_start);
        mTvCancel = findViewById(R.id.tv_fm_cancel);
        mProgressBar = findViewById(R.id.pb_fm_progress);
        mTvStart.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // The version last read over Bluetooth wins, the pile info's hardware version is the
        // fallback, and "--" fills either slot when empty.
        String current = BluetoothManager.getInstance().getBleFmVersion();
        if (TextUtils.isEmpty(current) && mInfo != null) {
            current = mInfo.getHardwareVersionFromBlue();
        }
        // The latest version is the stored value for the downloaded file; it is only displayed and
        // never compared with the current one.
        String latest = SharedPreferenceUtils.getString("update_ble_firm_file_version", "");
        mTvVersion.setText(getContext().getString(R.string.home_fm_upgrade_version,
                TextUtils.isEmpty(current) ? "--" : current, TextUtils.isEmpty(latest) ? "--" : latest));
        mTvState.setText(R.string.home_fm_upgrade_tip);
        mProgressBar.setProgress(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_fm_start) {
            // After success the same button closes the dialog; during an upgrade clicks do
            // nothing, and the button is also disabled.
            if (isFinished) {
                dismiss();
            } else if (!isUpgrading) {
                startUpgrade();
            }
        } else if (id == R.id.tv_fm_cancel) {
            dismiss();
        }
    }

    private void startUpgrade() {
        // Checking the link to this pile's holder id first means the file is not read at all when
        // Bluetooth is down.
        if (mInfo == null || !BluetoothManager.getInstance().isBluetoothConnected(mInfo.getHolderId())) {
            mTvState.setText(R.string.home_fm_upgrade_no_ble);
            return;
        }
        mFirmData = readFirmFile();
        // A missing name, missing directory, missing file, read error or zero-length file all stop
        // here with the library's load error code shown.
        if (mFirmData == null || mFirmData.length == 0) {
            mTvState.setText(getContext().getString(R.string.home_fm_upgrade_no_file, Constant.LOADBINARYFILEERROR));
            return;
        }
        isUpgrading = true;
        // Clears a stop flag that an earlier failed or dismissed attempt may have left set;
        // otherwise sendOtaData would return at once.
        Constant.STOP_SEND_FILE_FLAG = false;
        mTvStart.setEnabled(false);
        mTvState.setText(R.string.home_fm_upgrade_entering);
        BluetoothManager.getInstance().setFirmUpdateMode(true);
        BluetoothManager.getInstance().setOnBluetoothResultCallback(new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                // 8E：蓝牙模块已进入 OTA 模式
                mHandler.removeCallbacks(mTimeoutRunnable);
                // The isOTAMode check keeps a repeated 8E reply from restarting the command step
                // once it has set OTA mode, and isUpgrading drops a reply arriving after a failure
                // or dismiss.
                if (isUpgrading && !BluetoothManager.getInstance().isOTAMode()) {
                    mHandler.obtainMessage(0, Constant.MSG_ARG1_SEND_OTA_CMD, 0).sendToTarget();
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                onUpgradeFailed(Constant.NORESPONSEERROR);
            }
        });
        BluetoothManager.getInstance().enterOTAMode();
        // Posted after the request; if 8E arrives in time the callback removes it.
        mHandler.postDelayed(mTimeoutRunnable, RESPONSE_TIMEOUT);
    }

    /**
     * Returns null if the stored name is empty, the external Downloads directory is unavailable,
     * the file is missing, a read throws, or fewer bytes arrive than the file length.
     */
    private byte[] readFirmFile() {
        String name = SharedPreferenceUtils.getString("update_ble_firm_file_name", "");
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (TextUtils.isEmpty(name) || dir == null) {
            return null;
        }
        File f = new File(dir, name);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length cast to int, so a 40000-byte file gives a
            // 40000-byte array held entirely in memory.
            byte[] b = new byte[(int) f.length()];
            int off = 0;
            // read may return fewer bytes than asked, so the loop keeps reading until the buffer
            // is full; -1 ends it early, and the short result is rejected below.
            while (off < b.length) {
                int n = in.read(b, off, b.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return off == b.length ? b : null;
        } catch (IOException e) {
            HHLog.d("readFirmFile: " + e);
            return null;
        }
    }

    /**
     * arg1 selects the step and arg2 carries the byte offset; returning true marks each message
     * handled.
     */
    private boolean handleOtaMessage(Message msg) {
        switch (msg.arg1) {
            case Constant.MSG_ARG1_SEND_OTA_CMD:
                // Setting OTA mode here also makes the 8E callback skip any later reply.
                BluetoothManager.getInstance().setOTAMode(true);
                BluetoothManager.getInstance().enterOTAModeWithCustomCharacter(
                        BluetoothManager.getInstance().getFf03ServiceUUID(), BluetoothManager.getInstance().getFf03CharacterUUID());
                // The bar's maximum is the image length in bytes, so arg2 offsets map straight
                // onto it.
                mProgressBar.setMax(mFirmData.length);
                // The first data message carries arg2 0, starting the loop at the first byte.
                mHandler.obtainMessage(0, Constant.MSG_ARG1_SEND_OTA_DATA, 0).sendToTarget();
                break;
            case Constant.MSG_ARG1_SEND_OTA_DATA:
                sendOtaData(msg.arg2);
                break;
            case Constant.MSG_ARG1_PROGRESS_BAR_UPDATA:
                mProgressBar.setProgress(msg.arg2);
                // The long product avoids int overflow: 30000 bytes of a 60000-byte image gives
                // 30000*100/60000 = 50 percent.
                mTvState.setText(getContext().getString(R.string.home_fm_upgrade_sending, (int) (msg.arg2 * 100L / mFirmData.length)));
                break;
            default:
                break;
        }
        return true;
    }

    /** ff04 逐包写入，每包写成功后再发下一包 */
    private void sendOtaData(int offset) {
        // Quietly ends the loop after a failure or dismiss; a write already in flight still calls
        // back, but its follow-up message returns here.
        if (!isUpgrading || Constant.STOP_SEND_FILE_FLAG) {
            return;
        }
        // An offset at or past the end means every byte was written, so the version check stage
        // begins.
        if (offset >= mFirmData.length) {
            finishUpgrade();
            return;
        }
        // The last packet may be short: a 300-byte image goes out as 128, 128 and 44 bytes at
        // offsets 0, 128 and 256.
        int len = Math.min(PACKET_SIZE, mFirmData.length - offset);
        byte[] packet = Arrays.copyOfRange(mFirmData, offset, offset + len);
        String mac = BluetoothManager.getInstance().getCurrentMac();
        UUID service = BluetoothManager.getInstance().getFf04ServiceUUID();
        UUID character = BluetoothManager.getInstance().getFf04CharacterUUID();
        ClientManager.getClient().write(mac, service, character, packet, code -> {
            // Any nonzero write status fails the whole upgrade; a single packet is never retried.
            if (code != 0) {
                onUpgradeFailed(Constant.NORESPONSEERROR);
                return;
            }
            // The progress message is queued before the next send, so the bar advances in write
            // order.
            mHandler.obtainMessage(0, Constant.MSG_ARG1_PROGRESS_BAR_UPDATA, offset + len).sendToTarget();
            mHandler.obtainMessage(0, Constant.MSG_ARG1_SEND_OTA_DATA, offset + len).sendToTarget();
        });
    }

    private void finishUpgrade() {
        // OTA is reset and both mode flags cleared once all data is written, but isUpgrading stays
        // true so a failure or timeout during the version query is still reported.
        BluetoothManager.getInstance().resetOta();
        BluetoothManager.getInstance().setOTAMode(false);
        BluetoothManager.getInstance().setFirmUpdateMode(false);
        // Replaces the OTA-entry callback, so the next Bluetooth result is taken as the version
        // reply.
        BluetoothManager.getInstance().setOnBluetoothResultCallback(new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                mHandler.removeCallbacks(mTimeoutRunnable);
                isUpgrading = false;
                isFinished = true;
                // The text shows data.msg, the message carried by the version reply.
                mTvState.setText(getContext().getString(R.string.home_fm_upgrade_success, data.msg));
                mTvStart.setText(R.string.home_fm_upgrade_close);
                mTvStart.setEnabled(true);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                onUpgradeFailed(Constant.NORESPONSEERROR);
            }
        });
        // 蓝牙模块复位后查询新的固件版本
        BluetoothManager.getInstance().searchPileVersions();
        mHandler.postDelayed(mTimeoutRunnable, RESPONSE_TIMEOUT);
    }

    private void onUpgradeFailed(int code) {
        // The guard makes repeat calls, such as a write failure followed by the timeout, report
        // only the first error.
        if (!isUpgrading) {
            return;
        }
        isUpgrading = false;
        // Setting the shared stop flag also ends any sendOtaData message still queued.
        Constant.STOP_SEND_FILE_FLAG = true;
        BluetoothManager.getInstance().setOTAMode(false);
        BluetoothManager.getInstance().setFirmUpdateMode(false);
        mTvState.setText(getContext().getString(R.string.home_fm_upgrade_fail, code));
        // Start is re-enabled while isFinished stays false, so the next tap retries from
        // startUpgrade.
        mTvStart.setEnabled(true);
    }

    @Override
    public void dismiss() {
        // Does what onUpgradeFailed does except touching the views, so closing mid-upgrade stops
        // the loop and takes Bluetooth out of OTA and firmware-update mode.
        if (isUpgrading) {
            Constant.STOP_SEND_FILE_FLAG = true;
            isUpgrading = false;
            BluetoothManager.getInstance().setOTAMode(false);
            BluetoothManager.getInstance().setFirmUpdateMode(false);
        }
        // Drops queued OTA messages and the pending timeout so none runs after the dialog closes.
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
