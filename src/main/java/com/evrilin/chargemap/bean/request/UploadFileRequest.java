/*
 * Pairs a local image path with a numeric tag so an upload can be matched back to the image it
 * came from.
 */
package com.evrilin.chargemap.bean.request;

public class UploadFileRequest {
    private long tagId;//标记，用于区分对应的图片显示
    private String localUrlPath;//图片路径

    /**
     * The only constructor sets both fields; a tag of 0 is stored like any other value.
     */
    public UploadFileRequest(long tagId, String localUrlPath) {
        this.tagId = tagId;
        this.localUrlPath = localUrlPath;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getLocalUrlPath() {
        return localUrlPath;
    }

    public void setLocalUrlPath(String localUrlPath) {
        this.localUrlPath = localUrlPath;
    }
}
