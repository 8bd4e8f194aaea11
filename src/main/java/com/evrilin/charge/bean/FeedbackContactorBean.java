/*
 * Plain data holder for a list of feedback contactors, each with an id, type and name stored as
 * strings, with no logic beyond getters and setters.
 */
package com.evrilin.charge.bean;

import java.util.List;

public class FeedbackContactorBean {

    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * reach this bean.
     */
    private List<FeedbackContactorVo> contactorList;

    public List<FeedbackContactorVo> getContactorList() {
        return contactorList;
    }

    public void setContactorList(List<FeedbackContactorVo> contactorList) {
        this.contactorList = contactorList;
    }


    /**
     * Static nested, so instances exist without an outer bean.
     */
    public static class FeedbackContactorVo {

        private String contactorId;
        private String contactorType;
        private String contactorName;

        public String getContactorId() {
            return contactorId;
        }

        public void setContactorId(String contactorId) {
            this.contactorId = contactorId;
        }

        public String getContactorType() {
            return contactorType;
        }

        public void setContactorType(String contactorType) {
            this.contactorType = contactorType;
        }

        public String getContactorName() {
            return contactorName;
        }

        public void setContactorName(String contactorName) {
            this.contactorName = contactorName;
        }

    }
}
