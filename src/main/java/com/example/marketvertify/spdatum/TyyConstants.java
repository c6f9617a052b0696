/*
 * Holds the settings TYYClient reads: the store's endpoint, bucket, timeouts and link prefix, plus
 * a lookup from file extension to MIME type. host and OOS_DOMAIN come from the system property
 * marketvertify.store, with a local default. accessUrl is built from host when the class loads, so
 * reassigning host later leaves accessUrl unchanged.
 */
package com.example.marketvertify.spdatum;

public class TyyConstants {
    // 新建bucket时自动分配的域接入点（路径式：服务器地址 + bucket，服务器地址同 host）
    public static String OOS_DOMAIN = System.getProperty("marketvertify.store", "http://127.0.0.1:8900/") + "hyapp/";

    // Access Key
    public static String ACCESS_KEY = "YOUR_ACCESS_KEY";

    // Secret Key
    public static String SECRET_KEY = "YOUR_SECRET_KEY";

    public static String bucket = "hyapp";
    public static String objectName = "";
    // 服务器地址（endpoint），以 "/" 结尾：取自设置 marketvertify.store，默认本机的对象存储替身服务器
    public static String host = System.getProperty("marketvertify.store", "http://127.0.0.1:8900/");
    // 连接超时时间
    public static final int CONN_TIMEOUT = 1000 * 10;

    // 读取结果超时时间
    public static final int READ_TIMEOUT = 1000 * 30;

    // 下载链接 baseUrl（路径式：服务器地址 + bucket）
    public static String accessUrl = TyyConstants.host + TyyConstants.bucket + "/";

    /**
     * Matches only all-lowercase or all-uppercase names without a dot, so "Png" or ".png" falls
     * through to the default "text/html". pptx and docx share the ppt and doc types, and a null
     * argument throws NullPointerException.
     */
    public static String contentType(String imgType) {
        String contentType = "text/html";
        if (imgType.equals("BMP") || imgType.equals("bmp")) {
            contentType = "image/bmp";
        } else if (imgType.equals("GIF") || imgType.equals("gif")) {
            contentType = "image/gif";
        } else if (imgType.equals("JPEG") || imgType.equals("jpeg") || imgType.equals("JPG") || imgType.equals("jpg")) {
            contentType = "image/jpeg";
        } else if (imgType.equals("PNG") || imgType.equals("png")) {
            contentType = "image/png";
        } else if (imgType.equals("HTML") || imgType.equals("html")) {
            contentType = "text/html";
        } else if (imgType.equals("TXT") || imgType.equals("txt")) {
            contentType = "text/plain";
        } else if (imgType.equals("VSD") || imgType.equals("vsd")) {
            contentType = "application/vnd.visio";
        } else if (imgType.equals("PPTX") || imgType.equals("pptx") || imgType.equals("PPT") || imgType.equals("ppt")) {
            contentType = "application/vnd.ms-powerpoint";
        } else if (imgType.equals("DOCX") || imgType.equals("docx") || imgType.equals("DOC") || imgType.equals("doc")) {
            contentType = "application/msword";
        } else if (imgType.equals("XML") || imgType.equals("xml")) {
            contentType = "text/xml";
        }
        return contentType;
    }
}
