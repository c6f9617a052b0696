/*
 * Holds the reply of the audit-list call: a status code, a message and a list of step records,
 * each with applicant, project, opinion, score, head and status fields. The outer class has
 * getters only, so its code, message and list are read as received. The nested records also have
 * setters, so a caller can change a step after it arrives, except progressStep, which has a getter
 * only.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Reply of spe/system/audit/list: the audit steps of one application, oldest first. */
public class NewFlowPathBean {
    private int code;
    private String msg;
    /**
     * Returned by reference from getData, so a change a caller makes to the list or its records is
     * seen by every later reader of this reply.
     */
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String applyNo;
        private String createTime;
        private String userName;
        private String phoneNumber;
        private String projectName;
        private String opinions;
        private String refuseReason;
        /**
         * A score held as text, not a number, so a caller must parse it before any arithmetic.
         */
        private String pointsScore;
        private String headName;
        private String headPhone;
        /**
         * Kept as an int whose values this class gives no meaning; callers interpret them.
         */
        private int auditStatus;
        /**
         * The one field of the record with no setter; each of the other eleven can be changed.
         */
        private int progressStep;

        public String getApplyNo() { return applyNo; }
        public void setApplyNo(String applyNo) { this.applyNo = applyNo; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getPhoneNumber() { return phoneNumber; }
        public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
        public String getProjectName() { return projectName; }
        public void setProjectName(String projectName) { this.projectName = projectName; }
        public String getOpinions() { return opinions; }
        public void setOpinions(String opinions) { this.opinions = opinions; }
        public String getRefuseReason() { return refuseReason; }
        public void setRefuseReason(String refuseReason) { this.refuseReason = refuseReason; }
        public String getPointsScore() { return pointsScore; }
        public void setPointsScore(String pointsScore) { this.pointsScore = pointsScore; }
        public String getHeadName() { return headName; }
        public void setHeadName(String headName) { this.headName = headName; }
        public String getHeadPhone() { return headPhone; }
        public void setHeadPhone(String headPhone) { this.headPhone = headPhone; }
        public int getAuditStatus() { return auditStatus; }
        public void setAuditStatus(int auditStatus) { this.auditStatus = auditStatus; }
        public int getProgressStep() { return progressStep; }
    }
}
