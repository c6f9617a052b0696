/*
 * Holds one page of the approval list: the current page and total pages for paging, and rows with
 * the applicant, company, project and status of each application. Each row carries its audit
 * entries, each with its progress step. Every field has only a getter, so the values come from the
 * parsed reply and are read-only here.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Page of spe/system/apply/list: applications awaiting the supervisor's approval. */
public class ApplyApproveItemBean {
    private int current;
    private int pages;
    private List<RowsBean> rows;

    public int getCurrent() { return current; }
    public int getPages() { return pages; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        /**
         * applyType and applyStatus are raw ints, so a value missing from the reply reads as 0.
         */
        private int applyType;
        private int applyStatus;
        private String applyNo;
        private String headName;
        private String headPhone;
        private String legalName;
        private String legalPhone;
        private String companyName;
        private String projectName;
        private String projectAddr;
        private String createTime;
        /**
         * Returned as parsed, with no check, so a caller gets null when the reply has no audits.
         */
        private List<HyAuditsBean> hyAudits;

        public int getId() { return id; }
        public int getApplyType() { return applyType; }
        public int getApplyStatus() { return applyStatus; }
        public String getApplyNo() { return applyNo; }
        public String getHeadName() { return headName; }
        public String getHeadPhone() { return headPhone; }
        public String getLegalName() { return legalName; }
        public String getLegalPhone() { return legalPhone; }
        public String getCompanyName() { return companyName; }
        public String getProjectName() { return projectName; }
        public String getProjectAddr() { return projectAddr; }
        public String getCreateTime() { return createTime; }
        public List<HyAuditsBean> getHyAudits() { return hyAudits; }

        public static class HyAuditsBean {
            private int progressStep;

            public int getProgressStep() { return progressStep; }
        }
    }
}
