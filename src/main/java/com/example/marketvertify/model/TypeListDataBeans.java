/*
 * Holds the item-list reply: code, message and a list of id and name options, read-only through
 * getters.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Reply of spe/system/item/list: the patrol result options. */
public class TypeListDataBeans {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Id paired with itemName, the label shown for the option.
         */
        private int id;
        private String itemName;

        public int getId() { return id; }
        public String getItemName() { return itemName; }
    }
}
