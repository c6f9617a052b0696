package com.example.marketvertify.spdatum;

/**
 * All fields except the timeouts are static and not final, so a change affects every user.
 */
public class TyyConstants {
    // 新建bucket时自动分配的域接入点
    public static String OOS_DOMAIN = "https://oos-nm2.ctyunapi.cn/hyapp/";

    // Access Key
    public static String ACCESS_KEY = "YOUR_ACCESS_KEY";

    // Secret Key
    public static String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * accessUrl is built from this value once, when the class is first loaded. Changing bucket
     * later does not change accessUrl.
     */
    public static String bucket = "hyapp";
    public static String objectName = "";
    public static String host = "oos-cn.ctyunapi.cn";
    // 连接超时时间
    public static final int CONN_TIMEOUT = 1000 * 10;

    // 读取结果超时时间
    public static final int READ_TIMEOUT = 1000 * 30;

    // 下载链接 baseUrl
    public static String accessUrl = "http://" + TyyConstants.bucket + ".oos-cn.ctyunapi.cn/";

    /**
     * Only all-lowercase or all-uppercase extensions match; "Jpg" and any unknown value give
     * "text/html". A null imgType throws NullPointerException.
     */
    public static String contentType(String imgType) {
        String contentType = "text/html";
        if (imgType.equals("BMP") || imgType.equals("bmp")) {
            contentType = "image/bmp";
        } else if (imgType.equals("GIF") || imgType.equals("gif")) {
            contentType = "image/gif";
        } else if (imgType.equals("JPEG") || imgType.equals("jpeg") || imgType.equals("JPG") || imgType.equals("jpg") || imgType.equals("PNG") || imgType.equals("png")) {
            contentType = "image/jpeg";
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
