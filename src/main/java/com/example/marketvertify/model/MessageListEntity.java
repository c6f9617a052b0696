/*
 * Holds one page of the message list: current and pages for paging, and rows with each message's
 * id, jumpId, type, read flag, title and creation time.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Page of spe/system/message/list: the user's messages. */
public class MessageListEntity {
    private int current;
    private int pages;
    private List<RowsBean> rows;

    public int getCurrent() { return current; }
    public int getPages() { return pages; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        private int jumpId;
        private int type;
        /**
         * isRead is an int, so a value missing from the reply reads as 0.
         */
        private int isRead;
        private String title;
        private String createTime;

        public int getId() { return id; }
        public int getJumpId() { return jumpId; }
        public int getType() { return type; }
        public int getIsRead() { return isRead; }
        public String getTitle() { return title; }
        public String getCreateTime() { return createTime; }
    }
}
