package com.evrilin.chargehomeclient.utils;

public class ByteUtils {

    /** 截取 data 中从 off 起 len 个字节；越界部分不取 */
    public static byte[] subByte(byte[] data, int off, int len) {
        if (data == null || off < 0 || off >= data.length || len <= 0) {
            return new byte[0];
        }
        int n = Math.min(len, data.length - off);
        byte[] out = new byte[n];
        System.arraycopy(data, off, out, 0, n);
        return out;
    }
}
