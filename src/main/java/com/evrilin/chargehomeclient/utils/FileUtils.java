/*
 * Reads the given file to its end in 80-byte chunks through one reused buffer, closing the stream
 * in a finally block; any exception, such as a missing file, is printed rather than thrown.
 */
package com.evrilin.chargehomeclient.utils;

import java.io.File;
import java.io.FileInputStream;

/**
 * 文件工具类
 */
public class FileUtils {
    public static void getFileByteList(File file) {
        try {
            FileInputStream inputStream = new FileInputStream(file);
            try {
                byte[] data = new byte[80];

                // 按80字节分块读完整个文件
                while (inputStream.read(data) != -1) {}
            } finally {
                inputStream.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
