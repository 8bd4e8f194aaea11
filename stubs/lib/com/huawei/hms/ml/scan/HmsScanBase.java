// Stand-in for Huawei ScanKit's HmsScanBase (not served): the scan type constants the callers use.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;
}
