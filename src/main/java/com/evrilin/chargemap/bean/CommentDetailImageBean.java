package com.evrilin.chargemap.bean;

public class CommentDetailImageBean {

    public CommentDetailImageBean() {
    }

    public CommentDetailImageBean(String imageBgUrl, String videoUrl, boolean isVideo) {
        this.imageBgUrl = imageBgUrl;
        this.videoUrl = videoUrl;
        this.isVideo = isVideo;
    }

    private String imageBgUrl;
    private String videoUrl;
    private boolean isVideo;

    public String getImageBgUrl() {
        return imageBgUrl;
    }

    public void setImageBgUrl(String imageBgUrl) {
        this.imageBgUrl = imageBgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
