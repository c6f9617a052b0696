package com.example.marketvertify.model;

/** Reply of spe/user/hasPermi and spe/user/role: whether the user holds the permission. */
public class HasPermiBean {
    private int code;
    private String msg;
    private boolean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public boolean isData() { return data; }
}
