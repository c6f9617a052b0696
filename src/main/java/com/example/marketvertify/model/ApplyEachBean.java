/*
 * Holds the counts reply: code and msg give the outcome, and data holds two counts of
 * applications. A count missing from the reply reads as 0.
 */
package com.example.marketvertify.model;

/** Reply of spe/system/apply/homeCount: pending applications per status. */
public class ApplyEachBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int applyStatus1Count;
        private int applyStatus2Count;

        public int getApplyStatus1Count() { return applyStatus1Count; }
        public int getApplyStatus2Count() { return applyStatus2Count; }
    }
}
