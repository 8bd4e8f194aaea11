/*
 * Tracks one photo upload: the photo URL, an upload id, a percentage and a status code, plus a
 * separate upload URL. One constructor sets the photo URL alone; the other sets the id, URL,
 * percentage and status together.
 */
package com.evrilin.chargemap.bean;

public class PhotoUploadBean {

    /**
     * Set only through its setter. Neither constructor fills it, and toString leaves it out.
     */
    private String photoUploadUrl;
    private long uploadId; // 上传接口调用成功生成的unique id
    private String photoUrl; //  上传照片的url
    private double percent; // 上传百分比 0-100
    private int uploadStatus; // 0-等待 1-开始上传 2-上传中 3-已完成 4-反馈提交

    /**
     * Leaves uploadId at 0, percent at 0.0 and uploadStatus at 0, which is the first code in the
     * status list.
     */
    public PhotoUploadBean(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Because both constructors are declared, the class has no no-argument constructor.
     */
    public PhotoUploadBean(long uploadId, String photoUrl, double percent, int uploadStatus) {
        this.uploadId = uploadId;
        this.photoUrl = photoUrl;
        this.percent = percent;
        this.uploadStatus = uploadStatus;
    }

    public String getPhotoUploadUrl() {
        return photoUploadUrl;
    }

    public void setPhotoUploadUrl(String photoUploadUrl) {
        this.photoUploadUrl = photoUploadUrl;
    }

    public long getUploadId() {
        return uploadId;
    }

    public void setUploadId(long uploadId) {
        this.uploadId = uploadId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public String toString() {
        return "PhotoUploadBean{" +
                "uploadId=" + uploadId +
                ", photoUrl='" + photoUrl + '\'' +
                ", percent=" + percent +
                ", uploadStatus=" + uploadStatus +
                '}';
    }
}
