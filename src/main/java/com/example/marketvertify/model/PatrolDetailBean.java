/*
 * Holds the patrol-details reply: code, message and one record. The record carries the patrol's
 * status and read flag, the market, problem, images and times. It also nests three objects: a
 * rejection with its content, time and image, and two users, headUser and rectifyUser, that share
 * the UserBean type. Every field is read-only through getters.
 */
package com.example.marketvertify.model;

/** Reply of spe/system/patrol/details: one patrol record with its rectification and rejection. */
public class PatrolDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Status as an int whose values callers interpret.
         */
        private int patrolStatus;
        /**
         * Read flag held as an int, not a boolean.
         */
        private int isRead;
        private String marketName;
        private String patrolResultName;
        private String patrolProblem;
        private String imgUrlSmall;
        private String rectifyImageSmall;
        private String rectifyTime;
        private String overdueContent;
        private String rectifyContent;
        private String createTime;
        /**
         * rectifyEndTime and rectifyTime are separate fields, both kept as text, so comparing them
         * means parsing both first.
         */
        private String rectifyEndTime;
        private String nickName;
        private String userName;
        /**
         * A nested object left unset stays null, so a caller must check it before reading its
         * fields.
         */
        private HyPatrolRejectBean hyPatrolReject;
        /**
         * headUser and rectifyUser share UserBean, so code that shows one user's names works for
         * both.
         */
        private UserBean headUser;
        private UserBean rectifyUser;

        public int getPatrolStatus() { return patrolStatus; }
        public int getIsRead() { return isRead; }
        public String getMarketName() { return marketName; }
        public String getPatrolResultName() { return patrolResultName; }
        public String getPatrolProblem() { return patrolProblem; }
        public String getImgUrlSmall() { return imgUrlSmall; }
        public String getRectifyImageSmall() { return rectifyImageSmall; }
        public String getRectifyTime() { return rectifyTime; }
        public String getOverdueContent() { return overdueContent; }
        public String getRectifyContent() { return rectifyContent; }
        public String getCreateTime() { return createTime; }
        public String getRectifyEndTime() { return rectifyEndTime; }
        public String getNickName() { return nickName; }
        public String getUserName() { return userName; }
        public HyPatrolRejectBean getHyPatrolReject() { return hyPatrolReject; }
        public UserBean getHeadUser() { return headUser; }
        public UserBean getRectifyUser() { return rectifyUser; }

        public static class HyPatrolRejectBean {
            private String rejectContent;
            private String createTime;
            private String rejectImage;

            public String getRejectContent() { return rejectContent; }
            public String getCreateTime() { return createTime; }
            public String getRejectImage() { return rejectImage; }
        }

        /** The market's person on duty (headUser) or the one who rectified (rectifyUser). */
        public static class UserBean {
            /**
             * Both names are kept; a caller chooses which one to show.
             */
            private String userName;
            private String nickName;

            public String getUserName() { return userName; }
            public String getNickName() { return nickName; }
        }
    }
}
