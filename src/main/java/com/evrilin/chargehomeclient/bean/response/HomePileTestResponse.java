/*
 * Serializable self-test result: the current step, a progress value and an overall status as ints,
 * plus the list of checked items. Each nested ItemList entry records one check: its item type and
 * type name, an int checking result, error information and a description. ItemList has a
 * no-argument constructor for deserializers and a full constructor for building entries in code.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 电桩自检结果
 */
public class HomePileTestResponse implements Serializable {

    private int currStep;
    /**
     * currStep and progress are raw ints defaulting to 0; no range is enforced in this class.
     */
    private int progress;
    private int status;
    /**
     * itemList is null until set or deserialized, not empty, so iterate only after a null check.
     */
    private List<ItemList> itemList;

    public int getCurrStep() {
        return currStep;
    }

    public void setCurrStep(int currStep) {
        this.currStep = currStep;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public static class ItemList implements Serializable {

        private int itemType;
        private String itemTypeName;
        private int checkingResult;
        private String errorInfo;
        private String itemDesc;

        public ItemList() {
        }

        /**
         * Argument order is itemType, itemTypeName, checkingResult, errorInfo, itemDesc; since
         * errorInfo and itemDesc are both strings, swapping them still compiles.
         */
        public ItemList(int itemType, String itemTypeName, int checkingResult, String errorInfo, String itemDesc) {
            this.itemType = itemType;
            this.itemTypeName = itemTypeName;
            this.checkingResult = checkingResult;
            this.errorInfo = errorInfo;
            this.itemDesc = itemDesc;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getItemTypeName() {
            return itemTypeName;
        }

        public void setItemTypeName(String itemTypeName) {
            this.itemTypeName = itemTypeName;
        }

        public int getCheckingResult() {
            return checkingResult;
        }

        public void setCheckingResult(int checkingResult) {
            this.checkingResult = checkingResult;
        }

        public String getErrorInfo() {
            return errorInfo;
        }

        public void setErrorInfo(String errorInfo) {
            this.errorInfo = errorInfo;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }
    }
}
