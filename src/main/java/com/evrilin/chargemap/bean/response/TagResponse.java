/*
 * Holds one tag's type, value and description as three unchecked strings, and implements
 * Serializable so a tag can be written with Java serialization.
 */
package com.evrilin.chargemap.bean.response;

import java.io.Serializable;

/**
 * A station tag.
 */
public class TagResponse implements Serializable {
    private String tagType;
    private String tagValue;
    private String tagDesc;

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }


}
