/*
 * Holds one page of the news list: the page number, the page count and that page's rows, each a
 * news item with title, source, time, image, video address and subtitle. Unlike the code-and-msg
 * replies, it carries no status fields.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Page of spe/system/news/list: the news of one category. */
public class NewsListItemBean {
    private int current;
    /**
     * Compared against current, it tells a pager whether more remain: with current 2 and pages 3,
     * one page is left.
     */
    private int pages;
    private List<RowsBean> rows;

    public int getCurrent() { return current; }
    public int getPages() { return pages; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int id;
        /**
         * An int flag rather than a boolean; only callers give its values meaning.
         */
        private int placedTop;
        private int newsType;
        private String title;
        private String newsSource;
        private String createTime;
        private String mainImg;
        private String videoUrl;
        private String subTitle;

        public int getId() { return id; }
        public int getPlacedTop() { return placedTop; }
        public int getNewsType() { return newsType; }
        public String getTitle() { return title; }
        public String getNewsSource() { return newsSource; }
        public String getCreateTime() { return createTime; }
        public String getMainImg() { return mainImg; }
        public String getVideoUrl() { return videoUrl; }
        public String getSubTitle() { return subTitle; }
    }
}
