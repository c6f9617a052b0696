/*
 * Holds one market's profile reply: code and msg give the outcome, and data carries the location,
 * address, contact, type, star level, size figures, credit code, image fields and monitorAddress.
 * Only marketType and starLevel are ints, which read as 0 when absent; everything else, including
 * the coordinates, stays a string as received.
 */
package com.example.marketvertify.model;

/** Reply of spe/system/market/details: one market's profile. */
public class MarketInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The coordinates are strings, so a caller placing the market on a map must parse them
         * into numbers first and must allow for null.
         */
        private String marketGpsx;
        private String marketGpsy;
        private String marketAddress;
        private String headName;
        private String headPhone;
        private int marketType;
        private int starLevel;
        private String floorArea;
        private String shopNumber;
        private String households;
        private String creditCode;
        private String marketImage;
        private String marketShopImage;
        private String marketLicense;
        private String monitorAddress;

        public String getMarketGpsx() { return marketGpsx; }
        public String getMarketGpsy() { return marketGpsy; }
        public String getMarketAddress() { return marketAddress; }
        public String getHeadName() { return headName; }
        public String getHeadPhone() { return headPhone; }
        public int getMarketType() { return marketType; }
        public int getStarLevel() { return starLevel; }
        public String getFloorArea() { return floorArea; }
        public String getShopNumber() { return shopNumber; }
        public String getHouseholds() { return households; }
        public String getCreditCode() { return creditCode; }
        public String getMarketImage() { return marketImage; }
        public String getMarketShopImage() { return marketShopImage; }
        public String getMarketLicense() { return marketLicense; }
        public String getMonitorAddress() { return monitorAddress; }
    }
}
