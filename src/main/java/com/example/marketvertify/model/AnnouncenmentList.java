/*
 * Holds the parsed notice reply: code and msg give the status and data holds the notice. Only the
 * title can be changed after parsing, through setNoticeTitle.
 */
package com.example.marketvertify.model;

/** Reply of spe/system/notice/homeList: the latest notice shown on the home page. */
public class AnnouncenmentList {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int noticeId;
        private String noticeTitle;

        public int getNoticeId() { return noticeId; }
        public String getNoticeTitle() { return noticeTitle; }
        public void setNoticeTitle(String noticeTitle) { this.noticeTitle = noticeTitle; }
    }
}
