/*
 * Holds the market-list reply: code, message and a list of markets, each with id, name, two
 * coordinate strings, address, image and star level, all read-only.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Reply of spe/system/market/list: the markets under the supervisor, with their map points. */
public class ScalesListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String marketName;
        /**
         * Coordinates are strings, so a map caller must parse them to numbers; text that is not
         * numeric fails at that parse, not here.
         */
        private String marketGpsx;
        private String marketGpsy;
        private String marketAddress;
        private String marketImage;
        /**
         * Star level as an int, 0 when unset.
         */
        private int starLevel;

        public int getId() { return id; }
        public String getMarketName() { return marketName; }
        public String getMarketGpsx() { return marketGpsx; }
        public String getMarketGpsy() { return marketGpsy; }
        public String getMarketAddress() { return marketAddress; }
        public String getMarketImage() { return marketImage; }
        public int getStarLevel() { return starLevel; }
    }
}
