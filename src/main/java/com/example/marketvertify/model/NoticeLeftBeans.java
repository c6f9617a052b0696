/*
 * Holds one page of received notices: page number, page count and rows with notice id, title,
 * content and creation time, all read-only through getters.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Page of spe/system/notice/list2: notices the user received. */
public class NoticeLeftBeans {
    private int current;
    private int pages;
    private List<RowsBean> rows;

    public int getCurrent() { return current; }
    public int getPages() { return pages; }
    public List<RowsBean> getRows() { return rows; }

    /**
     * Same fields as the sent-notice row in NoticeRightBeans but a separate class, so the two rows
     * cannot stand in for each other as types.
     */
    public static class RowsBean {
        private int noticeId;
        private String noticeTitle;
        private String noticeContent;
        private String createTime;

        public int getNoticeId() { return noticeId; }
        public String getNoticeTitle() { return noticeTitle; }
        public String getNoticeContent() { return noticeContent; }
        public String getCreateTime() { return createTime; }
    }
}
