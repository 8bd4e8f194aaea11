/*
 * Holds a station's overall rating and a list of per-tag score entries, each with a tag id, name
 * and score. Scores are strings, so charts or averages must parse them first. For the sample in
 * the class note, the five tag scores 10, 10, 10, 5 and 10 average 9.0, while totalScore is 8.8,
 * so totalScore is a separate value and not computed from the list here.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

public class CommentRadarResponse {

    /**
     * totalScore : 8.8
     * remarkTagScoreBoList : [{"remarkTagId":1,"remarkTagName":"服务态度","remarkTagScore":10},{"remarkTagId":2,"remarkTagName":"解决速度","remarkTagScore":10},{"remarkTagId":3,"remarkTagName":"从不故障","remarkTagScore":10},{"remarkTagId":4,"remarkTagName":"支付方式","remarkTagScore":5},{"remarkTagId":5,"remarkTagName":"投诉处理","remarkTagScore":10}]
     */

    private String totalScore;
    /**
     * Null until set; the getter returns the stored list itself, so a caller that adds or removes
     * entries changes this object's list.
     */
    private List<RadarResponse> remarkTagScoreBoList;

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public List<RadarResponse> getRemarkTagScoreBoList() {
        return remarkTagScoreBoList;
    }

    public void setRemarkTagScoreBoList(List<RadarResponse> remarkTagScoreBoList) {
        this.remarkTagScoreBoList = remarkTagScoreBoList;
    }

    /**
     * All three fields are strings, so ordering entries by remarkTagId or remarkTagScore with
     * string comparison puts "10" before "5".
     */
    public static class RadarResponse {
        /**
         * remarkTagId : 1
         * remarkTagName : 服务态度
         * remarkTagScore : 10
         */

        private String remarkTagId;
        private String remarkTagName;
        private String remarkTagScore;

        public String getRemarkTagId() {
            return remarkTagId;
        }

        public void setRemarkTagId(String remarkTagId) {
            this.remarkTagId = remarkTagId;
        }

        public String getRemarkTagName() {
            return remarkTagName;
        }

        public void setRemarkTagName(String remarkTagName) {
            this.remarkTagName = remarkTagName;
        }

        public String getRemarkTagScore() {
            return remarkTagScore;
        }

        public void setRemarkTagScore(String remarkTagScore) {
            this.remarkTagScore = remarkTagScore;
        }
    }


}
