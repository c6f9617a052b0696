/*
 * The outer class has no state. Its nested DataBean is one group, holding an int type in
 * marketTypeName, the group's markets, and flags for whether the whole group is selected and
 * whether it is expanded. Each MarketListBean holds a market's id and name plus its own selection
 * flag, and every value has a setter so callers change it in place.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Client-side grouping of markets by type for choosing a notice's recipients. */
public class MarketTypeListBean {

    public static class DataBean {
        private int marketTypeName;
        private List<MarketListBean> marketList;
        /**
         * isAllSelect and each item's isItemSelect are separate fields that nothing here keeps in
         * step, so code that changes one must also update the other.
         */
        private boolean isAllSelect;
        private boolean isSpread;

        public int getMarketTypeName() { return marketTypeName; }
        public void setMarketTypeName(int marketTypeName) { this.marketTypeName = marketTypeName; }
        public List<MarketListBean> getMarketList() { return marketList; }
        public void setMarketList(List<MarketListBean> marketList) { this.marketList = marketList; }
        public boolean getIsAllSelect() { return isAllSelect; }
        public void setIsAllSelect(boolean isAllSelect) { this.isAllSelect = isAllSelect; }
        public boolean getIsSpread() { return isSpread; }
        public void setIsSpread(boolean isSpread) { this.isSpread = isSpread; }

        public static class MarketListBean {
            private int id;
            private String marketName;
            private boolean isItemSelect;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getMarketName() { return marketName; }
            public void setMarketName(String marketName) { this.marketName = marketName; }
            public boolean getIsItemSelect() { return isItemSelect; }
            public void setIsItemSelect(boolean isItemSelect) { this.isItemSelect = isItemSelect; }
        }
    }
}
