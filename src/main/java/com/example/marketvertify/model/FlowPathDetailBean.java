package com.example.marketvertify.model;

/** Reply of spe/system/apply/details read for the flow screens' header: the person in charge. */
public class FlowPathDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String headName;
        private String headPhone;

        public String getHeadName() { return headName; }
        public String getHeadPhone() { return headPhone; }
    }
}
