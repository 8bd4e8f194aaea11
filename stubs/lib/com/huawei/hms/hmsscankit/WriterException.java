// Stand-in for Huawei ScanKit's WriterException (not served): building a code bitmap failed.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
