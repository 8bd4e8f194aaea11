/*
 * Holds one comment tag: its id, display name, a remarkTagCount int and a select flag.
 */
package com.evrilin.chargemap.bean.response;

public class CommentLabelResponse {

    private String tagId;
    private String displayName;
    private int remarkTagCount;
    /**
     * Not linked to any other field; false by default, so a freshly built label starts unselected
     * until setSelect(true) is called.
     */
    private boolean select;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getRemarkTagCount() {
        return remarkTagCount;
    }

    public void setRemarkTagCount(int remarkTagCount) {
        this.remarkTagCount = remarkTagCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
