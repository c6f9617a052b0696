/*
 * Holds the category-list reply as a code, a message and a list of id and name pairs, all
 * read-only through getters.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Reply of spe/system/category/list: the news categories shown as tabs. */
public class NewSTypeListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Pairs with categoryName, the text a tab shows.
         */
        private int id;
        private String categoryName;

        public int getId() { return id; }
        public String getCategoryName() { return categoryName; }
    }
}
