/*
 * Holds a page of posts: page number, page count and rows. Each row is a post with its author's id
 * and names, text, market, two image strings, time and like count. It also nests two lists: the
 * users who liked it, and the comments. Each comment links a sender to a receiver by id and name.
 * Every field is read-only through getters.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Page of spe/system/dynamic/list: posts with their likes and comments. */
public class TrendsBeans {
    private int current;
    private int pages;
    private List<RowsBean> rows;

    public int getCurrent() { return current; }
    public int getPages() { return pages; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        private int userId;
        /**
         * A like count sent apart from the hyDynamicPraises list; nothing here keeps the two
         * equal.
         */
        private int praiseNumber;
        private String avatar;
        private String nickName;
        private String userName;
        private String content;
        private String userType;
        private String marketName;
        /**
         * imagesSmall and images are single strings, not lists, so splitting several images out of
         * one is left to callers.
         */
        private String imagesSmall;
        private String images;
        private String createTime;
        /**
         * Both lists stay null when unset, so for callers an absent list differs from an empty
         * one.
         */
        private List<HyDynamicPraisesBean> hyDynamicPraises;
        private List<HyDynamicCommentsBean> hyDynamicComments;

        public int getId() { return id; }
        public int getUserId() { return userId; }
        public int getPraiseNumber() { return praiseNumber; }
        public String getAvatar() { return avatar; }
        public String getNickName() { return nickName; }
        public String getUserName() { return userName; }
        public String getContent() { return content; }
        public String getUserType() { return userType; }
        public String getMarketName() { return marketName; }
        public String getImagesSmall() { return imagesSmall; }
        public String getImages() { return images; }
        public String getCreateTime() { return createTime; }
        public List<HyDynamicPraisesBean> getHyDynamicPraises() { return hyDynamicPraises; }
        public List<HyDynamicCommentsBean> getHyDynamicComments() { return hyDynamicComments; }

        public static class HyDynamicPraisesBean {
            private String nickName;
            private String userName;

            public String getNickName() { return nickName; }
            public String getUserName() { return userName; }
        }

        public static class HyDynamicCommentsBean {
            /**
             * The sender and receiver ids tie each comment to two users.
             */
            private int sendId;
            private int receiveId;
            /**
             * Typed as Object, unlike every other name field here, so a caller must cast it or
             * call toString before using it as text.
             */
            private Object sendNickName;
            private String sendUserName;
            private String receiveNickName;
            private String receiveUserName;
            private String content;

            public int getSendId() { return sendId; }
            public int getReceiveId() { return receiveId; }
            public Object getSendNickName() { return sendNickName; }
            public String getSendUserName() { return sendUserName; }
            public String getReceiveNickName() { return receiveNickName; }
            public String getReceiveUserName() { return receiveUserName; }
            public String getContent() { return content; }
        }
    }
}
