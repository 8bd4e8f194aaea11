/*
 * Local cache of upload payloads. write saves each text as its own file in the storage directory,
 * named by the current millisecond time with a .json suffix. reportAllCache sends every file in
 * that directory through the Reporter and deletes a file only once its upload succeeds. read is
 * the static helper Reporter uses to load a file's text. write and reportAllCache lock the same
 * instance, but uploads finish asynchronously, so deletions happen after reportAllCache has
 * returned.
 */
package com.evrilin.library.tracker.runtime;

import android.text.TextUtils;

import com.evrilin.library.tracker.Tracker;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 本地日志保存
 */
public final class Storage {
    private String mStorageDir;
    private Reporter mReporter;

    public Storage(String storageDir, Reporter reporter) {
        mStorageDir = storageDir;
        mReporter = reporter;
    }

    /**
     * Reads in 1024-character chunks using the platform default charset; any exception is printed
     * and yields an empty string instead of being thrown.
     */
    public static String read(File file) {
        FileReader fr = null;
        StringBuilder sb = new StringBuilder();
        try {
            fr = new FileReader(file);
            char[] bytes = new char[1024];
            int len;
            while ((len = fr.read(bytes)) != -1) {
                sb.append(bytes, 0, len);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public synchronized void write(String log) {
        // Null or empty text is skipped, so no empty files are created.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        // 写入新日志文件
        try {
            long time = System.currentTimeMillis();
            String fileName = time + ".json";
            // 日志目录
            File fileDir = new File(mStorageDir);
            // mkdirs also creates any missing parent directories, so the first write works even
            // when the directory is absent.
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // 日志文件
            File file = new File(fileDir, fileName);
            file.createNewFile();
            FileWriter fw = new FileWriter(file);
            try {
                fw.write(log);
                fw.flush();
            } finally {
                fw.close();
            }
            Tracker.getLogger().w("保存日志文件成功：" + fileName);
        } catch (Exception e) {
            // Any failure is only logged, and the method returns normally.
            Tracker.getLogger().e("保存日志文件失败：" + e.getMessage());
        }
    }

    public synchronized void reportAllCache() {
        File fileDir = new File(mStorageDir);
        File[] files = fileDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be listed, and the call
        // then ends quietly.
        if (files == null) {
            return;
        }
        Tracker.getLogger().w("正在清空本地日志文件...");
        for (File file : files) {
            mReporter.reportFile(file, new ReportCallback() {
                @Override
                public void onSuccess() {
                    // The existence check skips deletion if the file is already gone, e.g. when
                    // two overlapping reportAllCache calls uploaded it twice and the first success
                    // removed it.
                    if (file.exists()) {
                        file.delete();
                        Tracker.getLogger().w("日志文件删除成功：" + file.getName());
                    }
                }
            });
        }
    }
}
