/*
 * Wraps a list of feedback contacts, each with an id, a type string and a name, through plain
 * getters and setters.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

public class FeedbackContactorBean {

    /**
     * Null until set, and the getter returns this list itself, so a caller's edits change the
     * bean.
     */
    private List<FeedbackContactorVo> contactorList; // array_object 联系人列表

    public List<FeedbackContactorVo> getContactorList() {
        return contactorList;
    }

    public void setContactorList(List<FeedbackContactorVo> contactorList) {
        this.contactorList = contactorList;
    }

    /**
     * One contact entry; all three fields are strings that stay null until set.
     */
    public static class FeedbackContactorVo {

        private String contactorId; // string string 联系人ID

        /**
         * Any string is stored; the two type values in the note are not checked.
         */
        private String contactorType; // string string 联系人类型(owner_driver企业车主司机,company_feedback企业反馈人)

        private String contactorName; // string string 联系人名称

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
