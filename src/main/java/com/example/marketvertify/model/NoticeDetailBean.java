/*
 * Holds the notice-details reply: code, message and one notice record. The record nests an
 * attachment list, each entry with title, size, type and address. It also nests two user lists,
 * noReadUser and readUser. Both lists share one element type, so the same code can show either.
 * Every field is read-only through getters.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Reply of spe/system/notice/details: a notice, its attachments and who has read it. */
public class NoticeDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String noticeTitle;
        private String noticeContent;
        private String createTime;
        private String noticeImg;
        private List<SysNoticeAttachmentListBean> sysNoticeAttachmentList;
        /**
         * Users who have not read the notice; same element type as readUser.
         */
        private List<ReadUserBean> noReadUser;
        private List<ReadUserBean> readUser;

        public String getNoticeTitle() { return noticeTitle; }
        public String getNoticeContent() { return noticeContent; }
        public String getCreateTime() { return createTime; }
        public String getNoticeImg() { return noticeImg; }
        public List<SysNoticeAttachmentListBean> getSysNoticeAttachmentList() { return sysNoticeAttachmentList; }
        public List<ReadUserBean> getNoReadUser() { return noReadUser; }
        public List<ReadUserBean> getReadUser() { return readUser; }

        public static class SysNoticeAttachmentListBean {
            private String attachTitle;
            /**
             * Size held as text; this class does not turn it into a byte count.
             */
            private String attachSize;
            private String attachType;
            private String attachAddr;

            public String getAttachTitle() { return attachTitle; }
            public String getAttachSize() { return attachSize; }
            public String getAttachType() { return attachType; }
            public String getAttachAddr() { return attachAddr; }
        }

        public static class ReadUserBean {
            private String headPortrait;
            private String nickName;
            private String marketName;
            /**
             * User type kept as a String, not an int like the status fields elsewhere in these
             * models.
             */
            private String userType;

            public String getHeadPortrait() { return headPortrait; }
            public String getNickName() { return nickName; }
            public String getMarketName() { return marketName; }
            public String getUserType() { return userType; }
        }
    }
}
