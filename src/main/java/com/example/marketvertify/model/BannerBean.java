/*
 * Holds the banner reply as code, msg and a list whose entries each give one image URL. The list
 * is returned as parsed, and is null if the reply has none.
 */
package com.example.marketvertify.model;

import java.util.List;

/** Reply of spe/system/banner/list: the home banner images. */
public class BannerBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() { return imgUrl; }
    }
}
