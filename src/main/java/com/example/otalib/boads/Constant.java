/*
 * Holds process-wide constants for an OTA library: a broadcast action name, type codes, negative
 * error codes, message codes, Ali OTA protocol field values and opcodes, and two mutable statics.
 * The stop flag and the Bluetooth version level are the only shared state; code anywhere can read
 * or change them.
 */
package com.example.otalib.boads;

public class Constant {
    public static final String RECIVER_RX_CMD_DATA = "RECIVER_RX_CMD_DATA";

    public static final int CMDCHARACTER = 1;
    public static final int DATACHARACTER = 2;
    public static final int APPTYPE = 3;
    public static final int CONFGTYPE = 4;
    public static final int PATCHTYPE = 5;

    /**
     * Error codes are negative and grouped by hundreds (-12xx, -14xx, -20xx), so none collides
     * with ENCRYPT_SUCCESS (0) or the positive message codes.
     */
    public static final int NORESPONSEERROR = -1201;
    public static final int INVALIDPARAMETERERROR = -1202;
    public static final int FILETOBIGERROR = -1203;
    public static final int LOADBINARYFILEERROR = -2001; // 下载文件是错误
    public static final int USERADDRERROR = -2000;

    /**
     * Public and mutable: once set, it stays set for every reader in the process until some code
     * clears it.
     */
    public static boolean STOP_SEND_FILE_FLAG = false;

    public static final int ENCRYPT_SUCCESS = 0;
    public static final int NO_ENTRY_ENCRYPT = -1400;
    public static final int ENCRYPT_ERROR = -1401;
    public static final int EXECFORMATERROR = -1402;      //加密中的错误

    /**
     * Message codes run 1000 to 1009 with no gaps or repeats, so one switch can tell them apart.
     */
    public static final int MSG_ARG1_SEND_OTA_CMD = 1000;
    public static final int MSG_ARG1_OTA_ENCRPT_KEY_FAILED = 1001;
    public static final int MSG_ARG1_PROGRESS_BAR_MAX = 1002;
    public static final int MSG_ARG1_PROGRESS_BAR_UPDATA = 1003;
    public static final int MSG_ARG1_SEND_OTA_DATA = 1004;
    public static final int MSG_WHAT_READ_PART = 1005;

    public static final int MSG_ARG1_ISP_ADDR = 1006;
    public static final int MSG_ARG1_ENTRY_ISP = 1007;
    public static final int MSG_ARG1_KBS = 1008;
    public static final int MSG_ARG1_READ_ID = 1009;



    // OTA
    public static final boolean SUPPORT_ALI_GATT_OTA = false;

    /**
     * Selects which flash to read the ID from: 0 for internal, 1 for external.
     */
    public static final int READ_ID_INTERNAL_FLASH = 0;
    public static final int READ_ID_EXTERNAL_FLASH = 1;

    /*
  阿里云 OTA 议相关
  */
    public static final int ALI_VERSION = 0x00;
    public static final int  ALI_VERSION_LEN  = 0x03;
    public static final int  ALI_MSG_ID = 0x00;
    public static final int  ALI_MSG_ID_LEN =0x04;

    //消息id
    public static final int  ALI_MAX_MSG_ID = 0x0F;

    //OTA升级
    public static final int  ALI_INSTRUCT_INQUIRE_OTA_VERSION   = 0x20;
    /**
     * Opcodes 0x20 to 0x26 are consecutive; 0x2F stands apart from that run.
     */
    public static final int  ALI_INSTRUCT_REPORT_OTA_VERSION  = 0x21;
    public static final int  ALI_INSTRUCT_OPGRADE_REQUEST  = 0x22;
    public static final int  ALI_INSTRUCT_REPORT_OPGRADE  = 0x23;
    public static final int  ALI_INSTRUCT_REPORT_RECEIVING_DATA_INFO  = 0x24;
    public static final int  ALI_INSTRUCT_SEND_DATA_OVER  = 0x25;
    public static final int  ALI_INSTRUCT_REPORT_CHEACK_FIRMWARE_RESULT = 0x26;
    public static final int  ALI_INSTRUCT_SEND_OTA_DATA = 0x2F;

    public static final int  ALI_ENCRYP_INSTRUCTION  = 0x00;
    public static final int  ALI_ENCRYP_INSTRUCTION_LEN  = 0x01;

    public static final int ALI_FRAME_SERIA_NUMBER_LEN  = 0x04;
    public static final int ALI_FRAME_SERIAL_NUMBER =  0x00;

    public static final int ALI_TOTAL_FRAME_PAKCET_LEN = 0x04;

    /**
     * The levels rise in number (1 < 2 < 3), so callers can compare them with < or >.
     */
    public static final int BLUETOOTH_VERSION_LOW = 0x01; // 蓝牙版本低
    public static final int BLUETOOTH_VERSION_HIGH = 0x02; // 蓝牙版本高
    public static final int BLUETOOTH_VERSION_HIGHER = 0x03; // 蓝牙版本更高
    /**
     * Starts at 0, which is none of the three levels, until setBluetoothVersion is called.
     */
    private static int bluetoothVersion = 0;

    public static int getBluetoothVersion() {
        return bluetoothVersion;
    }

    /**
     * Stores any int unchecked; values outside 1 to 3 are kept as given.
     */
    public static void setBluetoothVersion(int bluetoothVersion) {
        Constant.bluetoothVersion = bluetoothVersion;
    }

}
