/*
 * Holds the timeouts, endpoint, bucket and URL settings that TYYClient's fileUpload path reads,
 * plus a helper that maps a file extension to a MIME type.
 */
package com.example.marketvertify.utils.spdatum;

/**
 * 云存储对象存储常量
 */
public class TyyConstants {

    //链接客户端超时
    public static final int CONN_TIMEOUT=10000;

    //读取客户端超时
    public static final int READ_TIMEOUT=30000;

    public static String OOS_DOMAIN="https://oos-nm2.ctyunapi.cn/hyapp/";

    //oos地址
    public static String host="oos-cn.ctyunapi.cn";

    //bucket名，就是在OOS里面创建桶的名的名称
    public static String bucket="hyapp";

    public static String ACCESS_KEY="YOUR_ACCESS_KEY";


    public static String SECRET_KEY="YOUR_SECRET_KEY";


    //资源标识，这个是OOS空间中，标识资源的唯一值
    public static String objectName="";

    public static String accessUrl="http://" + TyyConstants.bucket + "." + TyyConstants.host + "/";

    /**
     * Compares case-sensitively against only all-lowercase or all-uppercase spellings, so Png or
     * any unknown extension falls through to text/html; for example, pptx gives
     * application/vnd.ms-powerpoint. A null type throws NullPointerException at the first equals.
     */
    public static String contentType(String type) {
        String contentType = "text/html";
        if (type.equals("BMP") || type.equals("bmp")) {
            contentType = "image/bmp";

        }
        if (type.equals("GIF") || type.equals("gif")) {
            contentType = "image/gif";

        }
        if (type.equals("JPEG") || type.equals("jpeg") || type.equals("JPG") || type.equals("jpg")) {
            contentType = "image/jpeg";
        }
        if (type.equals("PNG") || type.equals("png")) {
            contentType = "image/png";
        }
        if (type.equals("HTML") || type.equals("html")) {
            contentType = "text/html";
        }
        if (type.equals("TXT") || type.equals("txt")) {
            contentType = "text/plain";
        }
        if (type.equals("VSD") || type.equals("vsd")) {
            contentType = "application/vnd.visio";
        }
        if (type.equals("PPTX") || type.equals("pptx") || type.equals("PPT") || type.equals("ppt")) {
            contentType = "application/vnd.ms-powerpoint";
        }
        if (type.equals("DOCX") || type.equals("docx") || type.equals("DOC") || type.equals("doc")) {
            contentType = "application/msword";
        }
        if (type.equals("XML") || type.equals("xml")) {
            contentType = "text/xml";
        }
        return contentType;
    }
}
