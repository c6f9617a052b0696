package com.example.marketvertify.model;

/** Backend reply that callers read only for code and msg. */
public class Token {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
