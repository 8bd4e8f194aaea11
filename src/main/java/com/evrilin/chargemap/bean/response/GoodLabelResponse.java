/*
 * Holds a tag name and a selected flag; the two-argument constructor sets both at once, while the
 * no-argument one leaves null and false for the setters to fill.
 */
package com.evrilin.chargemap.bean.response;

public class GoodLabelResponse {

    public GoodLabelResponse() {
    }

    public GoodLabelResponse(String tagName, boolean selected) {
        this.tagName = tagName;
        this.selected = selected;
    }

    /**
     * Declared after the constructors, but Java assigns field defaults before any constructor body
     * runs, so their position here has no effect.
     */
    private String tagName;
    private boolean selected;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
