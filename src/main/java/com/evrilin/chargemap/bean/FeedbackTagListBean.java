/*
 * Holds two lists for feedback, attitudes and tags, where each tag names the attitude it belongs
 * to through a shared attitudeCode string. Each entry also has a selection flag that starts false.
 * Nothing here filters tags by attitude or keeps selections consistent across the lists, so
 * callers match codes themselves.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

public class FeedbackTagListBean {

    private List<FirstTagListVo> attitudeList; // array_object 原因态度列表

    private List<SecondTagListVo> tagList; // array_object 标签列表

    public List<FirstTagListVo> getAttitudeList() {
        return attitudeList;
    }

    public void setAttitudeList(List<FirstTagListVo> attitudeList) {
        this.attitudeList = attitudeList;
    }

    public List<SecondTagListVo> getTagList() {
        return tagList;
    }

    public void setTagList(List<SecondTagListVo> tagList) {
        this.tagList = tagList;
    }

    public static class FirstTagListVo {

        private String attitudeName; // string string 态度名称

        /**
         * Callers link tags to this attitude by comparing this code with
         * SecondTagListVo.attitudeCode.
         */
        private String attitudeCode; // string string 态度值

        /**
         * Unlike the fields above it has no note; it starts false, and outside this class only
         * setSelected changes it.
         */
        private boolean isSelected;

        public String getAttitudeName() {
            return attitudeName;
        }

        public void setAttitudeName(String attitudeName) {
            this.attitudeName = attitudeName;
        }

        public String getAttitudeCode() {
            return attitudeCode;
        }

        public void setAttitudeCode(String attitudeCode) {
            this.attitudeCode = attitudeCode;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public static class SecondTagListVo {

        private String tagId; // string string 标签Id

        /**
         * Matches a FirstTagListVo attitudeCode, but a code with no matching attitude is still
         * stored as given.
         */
        private String attitudeCode; // string string 态度值

        private String tagName; // string string 标签名称

        /**
         * A selection flag kept per tag, separate from the attitude's own flag; selecting one does
         * not change the other.
         */
        private boolean isSelected;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getAttitudeCode() {
            return attitudeCode;
        }

        public void setAttitudeCode(String attitudeCode) {
            this.attitudeCode = attitudeCode;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
