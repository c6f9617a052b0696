/*
 * Holds a page of feedback and a status in one object: a code and message together with page
 * number, page count and rows. Each row has a feedback status and a problem type, and holds title,
 * description, reply, times and two image addresses. It also has a nested user that carries only a
 * market name.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Page of spe/system/feedback/list: problem feedback and the replies (also the code of patrol/update). */
public class QuestionBeans {
    private int code;
    private String msg;
    private int current;
    private int pages;
    private List<RowsBean> rows;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public int getCurrent() { return current; }
    public int getPages() { return pages; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        /**
         * Status and problem type are ints whose values callers interpret.
         */
        private int feedbackStatus;
        private int problemType;
        private String problemTitle;
        private String problemDesc;
        private String replyResult;
        private String replyTime;
        /**
         * problemImage and problemImageSmall are separate strings; which one to load is the
         * caller's choice.
         */
        private String problemImage;
        private String problemImageSmall;
        private String createTime;
        /**
         * Stays null when not set, so getSysUser().getMarketName() needs a null check on the user
         * first.
         */
        private SysUserBean sysUser;

        public int getId() { return id; }
        public int getFeedbackStatus() { return feedbackStatus; }
        public int getProblemType() { return problemType; }
        public String getProblemTitle() { return problemTitle; }
        public String getProblemDesc() { return problemDesc; }
        public String getReplyResult() { return replyResult; }
        public String getReplyTime() { return replyTime; }
        public String getProblemImage() { return problemImage; }
        public String getProblemImageSmall() { return problemImageSmall; }
        public String getCreateTime() { return createTime; }
        public SysUserBean getSysUser() { return sysUser; }

        public static class SysUserBean {
            private String marketName;

            public String getMarketName() { return marketName; }
        }
    }
}
