/*
 * Holds the recipient-market reply: code, msg and a list of markets, each with its id, its name
 * and an int marketType by which callers can group them.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Reply of spe/system/market/messageList: markets a notice can go to, with their type. */
public class MarketTypeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private int marketType;
        private String marketName;

        public int getId() { return id; }
        public int getMarketType() { return marketType; }
        public String getMarketName() { return marketName; }
    }
}
