/*
 * Serializable record for one picked media item. MediaStore fields are set by the constructor,
 * compression and sandbox copying fill in extra paths later, and the grid adapter keeps its
 * selection state here.
 */
package com.evrilin.picture.lib.entity;

import java.io.Serializable;

/**
 * 选中的一个本地媒体文件
 */
public class LocalMedia implements Serializable {
    /**
     * MediaStore _ID, or 0 for camera captures and rows that lack the column.
     */
    private long id;
    /** 文件路径（媒体库的 _data 或远程地址） */
    private String path;
    /**
     * The full constructor sets it to the same value as path.
     */
    private String realPath;
    /** Android Q 拷贝至应用沙盒后的路径 */
    private String androidQToPath;
    /**
     * Set only together with compressed = true after a JPEG write.
     */
    private String compressPath;
    private boolean compressed;
    private String mimeType;
    private long duration;
    /**
     * Bytes as reported by MediaStore, or the file length for a camera capture; compared against
     * the kilobyte compression threshold.
     */
    private long size;
    /**
     * Width and height are 0 when unknown, as for camera captures.
     */
    private int width;
    private int height;
    /**
     * checked and num are set by the grid adapter, with num as the 1-based order of selection.
     * Deselecting clears checked but leaves num at its last value.
     */
    private boolean checked;
    private int num;

    /**
     * Leaves every field at its default: null strings, 0 numbers and false flags.
     */
    public LocalMedia() {
    }

    public LocalMedia(long id, String path, String mimeType, long duration, long size, int width, int height) {
        this.id = id;
        this.path = path;
        this.realPath = path;
        this.mimeType = mimeType;
        this.duration = duration;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getRealPath() { return realPath; }

    public void setRealPath(String realPath) { this.realPath = realPath; }

    public String getAndroidQToPath() { return androidQToPath; }

    public void setAndroidQToPath(String androidQToPath) { this.androidQToPath = androidQToPath; }

    public String getCompressPath() { return compressPath; }

    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }

    public boolean isCompressed() { return compressed; }

    public void setCompressed(boolean compressed) { this.compressed = compressed; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    public int getNum() { return num; }

    public void setNum(int num) { this.num = num; }
}
