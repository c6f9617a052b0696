/*
 * Holds a page of patrol records: page number, page count and rows. Each row is a lighter form of
 * the detail record: status, read flag, market, problem and rectification fields. It also holds a
 * rejection with only its content and a rectifying user with two names. isOverTime is the one
 * field with a setter, so a caller can mark a row late after it arrives.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Page of spe/system/patrol/list: patrol records in one status. */
public class PatrolListBean {
    private int current;
    private int pages;
    private List<RowsBean> rows;

    public int getCurrent() { return current; }
    public int getPages() { return pages; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        private int patrolStatus;
        private int isRead;
        /**
         * The only writable field of the row; every other field has a getter only.
         */
        private boolean isOverTime;
        private String patrolResultName;
        private String marketName;
        private String nickName;
        private String patrolProblem;
        private String rectifyEndTime;
        private String rectifyTime;
        private String rectifyContent;
        /**
         * A third time field beside rectifyEndTime and rectifyTime; all three are strings.
         */
        private String rectifyCompleteTime;
        /**
         * Stays null in a row where it is never set, as does rectifyUser, so read it only after a
         * null check.
         */
        private HyPatrolRejectBean hyPatrolReject;
        private RectifyUserBean rectifyUser;

        public int getId() { return id; }
        public int getPatrolStatus() { return patrolStatus; }
        public int getIsRead() { return isRead; }
        /**
         * Named getIsOverTime rather than isOverTime, matching the boolean getter style of
         * QuestionTabBean.
         */
        public boolean getIsOverTime() { return isOverTime; }
        public void setIsOverTime(boolean isOverTime) { this.isOverTime = isOverTime; }
        public String getPatrolResultName() { return patrolResultName; }
        public String getMarketName() { return marketName; }
        public String getNickName() { return nickName; }
        public String getPatrolProblem() { return patrolProblem; }
        public String getRectifyEndTime() { return rectifyEndTime; }
        public String getRectifyTime() { return rectifyTime; }
        public String getRectifyContent() { return rectifyContent; }
        public String getRectifyCompleteTime() { return rectifyCompleteTime; }
        public HyPatrolRejectBean getHyPatrolReject() { return hyPatrolReject; }
        public RectifyUserBean getRectifyUser() { return rectifyUser; }

        public static class HyPatrolRejectBean {
            private String rejectContent;

            public String getRejectContent() { return rejectContent; }
        }

        public static class RectifyUserBean {
            private String userName;
            private String nickName;

            public String getUserName() { return userName; }
            public String getNickName() { return nickName; }
        }
    }
}
