/*
 * Request body for a like action on a comment, identified by its remark id.
 */
package com.evrilin.chargemap.bean.request;

/**
 * 留言点赞
 */
public class CommentLikeRequest {


    /**
     * remarkId : 1208840549271801856
     * likeFlag : true
     */

    private String remarkId;
    /**
     * With only the implicit constructor, likeFlag starts false and remarkId starts null.
     */
    private boolean likeFlag;

    public String getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }
}
