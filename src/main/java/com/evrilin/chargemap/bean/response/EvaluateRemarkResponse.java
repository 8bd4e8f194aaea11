/*
 * Holds one evaluation remark tag with its own fields and a list of child tags, where each child
 * carries an id, a display name, a level and a selected flag. Both classes are plain mutable
 * holders: every getter returns the stored value and every setter replaces it. Neither class has
 * checks or copies, and nothing sets defaults beyond Java's own, which are null for references, 0
 * for score and false for the flag.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

public class EvaluateRemarkResponse {

    private String remarkTagId;
    private String displayName;
    private String remarkLevel;
    private String remarkCode;
    private String guide;
    private float score;
    /**
     * The getter hands back this same list reference, so changes made through it are seen by the
     * parent; the field stays null until it is set.
     */
    private List<EvaluateRemarkChildResponse> subTagList;

    public String getRemarkTagId() {
        return remarkTagId;
    }

    public void setRemarkTagId(String remarkTagId) {
        this.remarkTagId = remarkTagId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRemarkLevel() {
        return remarkLevel;
    }

    public void setRemarkLevel(String remarkLevel) {
        this.remarkLevel = remarkLevel;
    }

    public String getRemarkCode() {
        return remarkCode;
    }

    public void setRemarkCode(String remarkCode) {
        this.remarkCode = remarkCode;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<EvaluateRemarkChildResponse> getSubTagList() {
        return subTagList;
    }

    public void setSubTagList(List<EvaluateRemarkChildResponse> subTagList) {
        this.subTagList = subTagList;
    }

    /**
     * Being static, a child can be created without a parent instance; it shares three field names
     * with the parent but has no remarkCode, guide or score.
     */
    public static class EvaluateRemarkChildResponse {

        private String remarkTagId;
        private String displayName;
        private String remarkLevel;
        /**
         * Its accessors are isSelected and setSelected, so bean-style code sees this property
         * under the name selected.
         */
        private boolean isSelected;

        public String getRemarkTagId() {
            return remarkTagId;
        }

        public void setRemarkTagId(String remarkTagId) {
            this.remarkTagId = remarkTagId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getRemarkLevel() {
            return remarkLevel;
        }

        public void setRemarkLevel(String remarkLevel) {
            this.remarkLevel = remarkLevel;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
