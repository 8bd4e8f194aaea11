// Stand-in for Huawei ScanKit's OnResultCallback (not served): RemoteView's result listener.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
