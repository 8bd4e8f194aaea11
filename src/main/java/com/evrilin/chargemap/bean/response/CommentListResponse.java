/*
 * Holds a page of comments as a records list plus a hasNext flag; each RecordsBean row carries
 * author fields, text, a float score, tags, image and video lists, an optional ReplyBean and
 * per-user flags. The three nested types are static and implement Serializable while the outer
 * class does not, so a single row can be serialized on its own.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;
import java.util.ArrayList;
import java.io.Serializable;

public class CommentListResponse {

    private List<RecordsBean> records;
    /**
     * A primitive boolean read through isHasNext; it stays false unless set, so an unset value is
     * indistinguishable from an explicit false.
     */
    private boolean hasNext;

    /**
     * Returns the same list reference that was set, or null if none was.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Serializable with no serialVersionUID, so Java computes one from the class shape; adding or
     * removing a field changes it, and previously serialized forms no longer read back.
     */
    public static class RecordsBean implements Serializable {
        private String remarkId;
        private String avatarUrl;
        private String nickName;
        private String content;
        private String createdTime;
        /**
         * A float, so a value like 4.5 is exact but a decimal score such as 4.1 is stored
         * approximately; formatting is up to the reader.
         */
        private float score;
        /**
         * A single string rather than a list, so a row carries one tag display text.
         */
        private String tagDisPlayName;
        /**
         * Holds any number of strings, empty or null alike; nothing here restricts what they
         * contain.
         */
        private List<String> userIdentity;
        /**
         * ArrayList in the field and accessors while videoInfo and userIdentity use List; the
         * setter therefore only accepts an ArrayList.
         */
        private ArrayList<String> imgUrls;
        /**
         * Serializing a row succeeds only if the list object stored here is serializable too,
         * since List itself does not require it; ArrayList is, and so are VideoInfoBean elements.
         */
        private List<VideoInfoBean> videoInfo;
        /**
         * Null when no reply has been set; readers should check before calling getReply on it.
         */
        private ReplyBean reply;
        /**
         * Both flags are primitive booleans defaulting to false and are set independently; nothing
         * ties selfLikeFlag to userLikeTotal.
         */
        private boolean selfFlag;
        private boolean selfLikeFlag;
        /**
         * A String, not a number, so incrementing a like count means parsing it, e.g. "12" to 12,
         * adding 1, and storing "13".
         */
        private String userLikeTotal;

        public String getRemarkId() {
            return remarkId;
        }

        public void setRemarkId(String remarkId) {
            this.remarkId = remarkId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getTagDisPlayName() {
            return tagDisPlayName;
        }

        public void setTagDisPlayName(String tagDisPlayName) {
            this.tagDisPlayName = tagDisPlayName;
        }

        public List<String> getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(List<String> userIdentity) {
            this.userIdentity = userIdentity;
        }

        public ArrayList<String> getImgUrls() {
            return imgUrls;
        }

        public void setImgUrls(ArrayList<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public List<VideoInfoBean> getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(List<VideoInfoBean> videoInfo) {
            this.videoInfo = videoInfo;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        public boolean isSelfFlag() {
            return selfFlag;
        }

        public void setSelfFlag(boolean selfFlag) {
            this.selfFlag = selfFlag;
        }

        public boolean isSelfLikeFlag() {
            return selfLikeFlag;
        }

        public void setSelfLikeFlag(boolean selfLikeFlag) {
            this.selfLikeFlag = selfLikeFlag;
        }

        public String getUserLikeTotal() {
            return userLikeTotal;
        }

        public void setUserLikeTotal(String userLikeTotal) {
            this.userLikeTotal = userLikeTotal;
        }

    }

    /**
     * One video entry: a video url and a cover image url, both null until set.
     */
    public static class VideoInfoBean implements Serializable {
        private String videoUrl;
        private String videoCoverUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }

    }

    /**
     * Holds a respondent and reply text; its reply field shares its name with the RecordsBean
     * field that holds this type.
     */
    public static class ReplyBean implements Serializable {
        private String respondent;
        private String reply;

        public String getRespondent() {
            return respondent;
        }

        public void setRespondent(String respondent) {
            this.respondent = respondent;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

    }
}
