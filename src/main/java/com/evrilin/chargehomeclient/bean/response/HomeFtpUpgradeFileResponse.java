/*
 * Serializable description of an upgrade file on an FTP server: file name, upgrade version, server
 * address, port, login name, password and base path, plus an int lastestFlag. The strings default
 * to null and both ints to 0 when absent.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeFtpUpgradeFileResponse implements Serializable {

    private int lastestFlag;
    private String ftpFileName;
    private String upgradeVersion;
    private String ftpAddress;
    private int ftpPort;
    private String ftpName;
    private String ftpPassWord;
    /**
     * ftpBasePath and ftpFileName are separate fields, so a full remote path has to be joined from
     * them.
     */
    private String ftpBasePath;

    public int getLastestFlag() {
        return lastestFlag;
    }

    public void setLastestFlag(int lastestFlag) {
        this.lastestFlag = lastestFlag;
    }

    public String getFtpFileName() {
        return ftpFileName;
    }

    public void setFtpFileName(String ftpFileName) {
        this.ftpFileName = ftpFileName;
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(String upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    public String getFtpAddress() {
        return ftpAddress;
    }

    public void setFtpAddress(String ftpAddress) {
        this.ftpAddress = ftpAddress;
    }

    public int getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(int ftpPort) {
        this.ftpPort = ftpPort;
    }

    public String getFtpName() {
        return ftpName;
    }

    public void setFtpName(String ftpName) {
        this.ftpName = ftpName;
    }

    public String getFtpPassWord() {
        return ftpPassWord;
    }

    public void setFtpPassWord(String ftpPassWord) {
        this.ftpPassWord = ftpPassWord;
    }

    public String getFtpBasePath() {
        return ftpBasePath;
    }

    public void setFtpBasePath(String ftpBasePath) {
        this.ftpBasePath = ftpBasePath;
    }
}
