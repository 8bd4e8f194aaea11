package com.evrilin.chargehomeclient.utils;

import com.evrilin.common.utils.HHLog;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * @desc FTP下载升级文件（在子线程调用）
 */
public class FTPManager {

    private final FTPClient ftpClient = new FTPClient();

    public boolean connect(String host, int port, String userName, String password) {
        try {
            ftpClient.setControlEncoding("UTF-8");
            ftpClient.setConnectTimeout(15000);
            ftpClient.connect(host, port);
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                ftpClient.disconnect();
                return false;
            }
            if (!ftpClient.login(userName, password)) {
                ftpClient.disconnect();
                return false;
            }
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            return true;
        } catch (IOException e) {
            HHLog.e("FTPManager connect: " + e);
            return false;
        }
    }

    /**
     * @param localPath  本地保存目录，文件名取服务器路径中的文件名
     * @param serverPath 文件在服务器上的路径
     */
    public boolean downloadFile(String localPath, String serverPath) {
        if (!ftpClient.isConnected() || serverPath == null) {
            return false;
        }
        String name = serverPath.substring(serverPath.lastIndexOf('/') + 1);
        File dir = new File(localPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            boolean ok = ftpClient.retrieveFile(serverPath, out);
            if (!ok) {
                file.delete();
            }
            return ok;
        } catch (IOException e) {
            HHLog.e("FTPManager download: " + e);
            file.delete();
            return false;
        }
    }

    public void closeFTP() {
        try {
            if (ftpClient.isConnected()) {
                ftpClient.logout();
            }
        } catch (IOException e) {
            HHLog.e("FTPManager close: " + e);
        } finally {
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    HHLog.e("FTPManager close: " + e);
                }
            }
        }
    }
}
