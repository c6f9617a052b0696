/*
 * Uploads files to an S3-compatible object store through the AWS SDK and returns the public URL
 * each object will have. The TianYi methods build a timestamped key and start a background thread
 * that puts the file into the instance's bucketName via CreateClient. They then return baseUrl
 * plus that key at once, before the upload has finished. fileUpload instead uploads on the calling
 * thread through getAmazonS3Client: it reads the file into bytes with getFile2Bytes and writes
 * them with uploadObj to the bucket named in TyyConstants. The constructor's type argument picks
 * the folder that bucketName and baseUrl share.
 */
package com.example.marketvertify.utils.spdatum;

import android.app.Activity;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.PropertiesCredentials;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.blankj.utilcode.util.TimeUtils;
import com.example.marketvertify.utils.AESUtil;
import com.example.marketvertify.utils.CreateClient;
import com.example.marketvertify.utils.commonutils.ToastUitl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 上传类
 */
public class TYYClient {

    /**
     * Bucket path the TianYi uploads write to; the part after the slash is the constructor's type,
     * so objects land in that folder.
     */
    private String bucketName;
    /**
     * URL prefix for the TianYi results; its last segment matches bucketName, so baseUrl plus the
     * generated key addresses the uploaded object.
     */
    private String baseUrl;
    public static final String Business = "Business";//商户
    public static final String User = "User";//用户
    public static final String Scale = "Scale";//社交圈

    public TYYClient() {
        bucketName = "hyimg/Business";
        baseUrl = "http://hyimg.oos-cn.ctyunapi.cn/Business/";

    }

    /**
     * For example, type User gives bucketName hyimg/User and a baseUrl ending in /User/, which
     * keeps both on the same folder.
     */
    public TYYClient(String type) {
        bucketName = "hyimg/" + type;
        baseUrl = "http://hyimg.oos-cn.ctyunapi.cn/" + type + "/";

    }


    /**
     * Builds a client with default configuration from an anonymous credentials object that returns
     * fixed key strings, pointed at a fixed HTTP endpoint.
     */
    public static AmazonS3 getClient() {
        AWSCredentials CREDENTIALS = new AWSCredentials() {

            @Override
            public String getAWSAccessKeyId() {
                return "YOUR_OOS_ACCESS_KEY_ID";
            }

            @Override
            public String getAWSSecretKey() {
                return "YOUR_OOS_SECRET_KEY";
            }
        };

        AmazonS3Client oos = new AmazonS3Client(CREDENTIALS);

        oos.setEndpoint("http://oos-cn.ctyunapi.cn/");

        return oos;
    }

    /**
     * Creates the client that fileUpload uses, with 10 second connect and 30 second socket
     * timeouts from TyyConstants, plain HTTP, endpoint OOS_DOMAIN and default S3ClientOptions.
     */
    public static AmazonS3 getAmazonS3Client(Activity activity) {
        ClientConfiguration configuration = new ClientConfiguration();
        //设置连接超时时间
        configuration.setConnectionTimeout(TyyConstants.CONN_TIMEOUT);
        //设置请求超时时间
        configuration.setSocketTimeout(TyyConstants.READ_TIMEOUT);
        //设置使用的协议
        configuration.setProtocol(Protocol.HTTP);
        AmazonS3 s3 = null;
        S3ClientOptions options = new S3ClientOptions();
        try {
            Properties properties = new Properties();
            // Access and secret keys come from the AwsCredentials.properties asset, opened through
            // the activity's application context; an IOException here is only printed.
            AWSCredentials credentials = new PropertiesCredentials(activity.getApplicationContext().getAssets().open("AwsCredentials.properties"));
            s3 = new AmazonS3Client(credentials, configuration);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //设置访问地址
        s3.setEndpoint(TyyConstants.OOS_DOMAIN);
        //设置客户端选项
        s3.setS3ClientOptions(options);

        return s3;
    }

    // 调用oos接口上传文件
    public String fileUpload(Activity activity, String  path, String objectName) {
        // Stays empty unless every step succeeds; any exception, including the one thrown when
        // getFile2Bytes returns null and b.toString is called, is logged and the empty string is
        // returned.
        String fileUrl = "";
        try {
            Log.e("fileUpload", "fileUrl-->" + fileUrl);

            File file = new File(path);
            Log.e("fileUpload", "file-->" + file);

            // Runs on the calling thread, so this method blocks until putObject returns;
            // objectName becomes the key in TyyConstants.bucket.
            AmazonS3 s3 = getAmazonS3Client(activity);
            byte[] b = getFile2Bytes(file);
            Log.e("fileUpload", "b-->" + b.toString());

            uploadObj(s3, objectName, b);
            Log.e("fileUpload=====", "client-->" + s3.getRegionName());

            // Uses TyyConstants.accessUrl, not this instance's baseUrl; for example, objectName
            // a.png yields accessUrl followed by a.png.
            fileUrl = TyyConstants.accessUrl + objectName;
        } catch (Exception e) {
            Log.e("fileUpload", "Exception " + e.getMessage());
        }

        return fileUrl;
    }


    /**
     * Returns the URL at once while the upload runs on a new thread, so the object may not exist
     * yet when the caller uses the URL, and a failure reaches the user only as a toast. The key is
     * hunStorePic plus the current milliseconds: nowMills 123 gives hunStorePic123.jpg, so calls
     * made in the same millisecond produce the same key.
     */
    public String TianYi(final File file, ProgressListener listener) {
        final long nowMills = TimeUtils.getNowMills();
        final ProgressListener progressListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // nowMills is captured before the thread starts, so the key uploaded here
                    // matches the URL returned below.
                    PutObjectRequest por = new PutObjectRequest(bucketName, "hunStorePic" + nowMills + ".jpg", file);
                    ObjectMetadata oMetadata = new ObjectMetadata();
                    oMetadata.setCacheControl("no-cache");
                    oMetadata.setContentLength(file.length());
                    oMetadata.setContentType("image/jpeg");
                    por.setMetadata(oMetadata);
                    por.setGeneralProgressListener(progressListener);
                    CreateClient.getClient().putObject(por);
                } catch (Exception e) {
                    ToastUitl.showInfo("图片上传失败");
                }
            }
        }).start();

        return baseUrl + "hunStorePic" + nowMills + ".jpg";
    }

    /**
     * Like the listener overload but without progress reporting, and the key adds the string from
     * AESUtil.get10NumUsual after the milliseconds, before .jpg.
     */
    public String TianYi(final File file) {
        final long nowMills = TimeUtils.getNowMills();
        final String randomNum = AESUtil.get10NumUsual();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PutObjectRequest por = new PutObjectRequest(bucketName, "hunStorePic" + nowMills + randomNum + ".jpg", file);
                    ObjectMetadata oMetadata = new ObjectMetadata();
                    oMetadata.setCacheControl("no-cache");
                    oMetadata.setContentLength(file.length());
                    oMetadata.setContentType("image/jpeg");
                    por.setMetadata(oMetadata);
                    CreateClient.getClient().putObject(por);
                } catch (Exception e) {
                    ToastUitl.showInfo("图片上传失败");
                }
            }
        }).start();

        return baseUrl + "hunStorePic" + nowMills + randomNum + ".jpg";
    }


    /**
     * Same threading and return behaviour as TianYi, but the key ends in .mp4 and the content type
     * is video/mp4; the key prefix and the failure toast are the same as for images.
     */
    public String TianYiVideo(final File file, ProgressListener listener) {
        final long nowMills = TimeUtils.getNowMills();
        final String randomNum = AESUtil.get10NumUsual();
        final ProgressListener progressListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PutObjectRequest por = new PutObjectRequest(bucketName, "hunStorePic" + nowMills + randomNum + ".mp4", file);
                    ObjectMetadata oMetadata = new ObjectMetadata();
                    oMetadata.setCacheControl("no-cache");
                    oMetadata.setContentLength(file.length());
                    oMetadata.setContentType("video/mp4");
                    por.setMetadata(oMetadata);
                    por.setGeneralProgressListener(progressListener);
                    CreateClient.getClient().putObject(por);
                } catch (Exception e) {
                    ToastUitl.showInfo("图片上传失败");
                }
            }
        }).start();

        return baseUrl + "hunStorePic" + nowMills + randomNum + ".mp4";
    }


    /**
     * Same upload as the one-argument TianYi, then it deletes the local file only if putObject
     * returned without throwing; on failure the file is kept.
     */
    public String TianYiDoneDel(final File file) {
        final long nowMills = TimeUtils.getNowMills();
        final String randomNum = AESUtil.get10NumUsual();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PutObjectRequest por = new PutObjectRequest(bucketName, "hunStorePic" + nowMills + randomNum + ".jpg", file);
                    ObjectMetadata oMetadata = new ObjectMetadata();
                    oMetadata.setCacheControl("no-cache");
                    oMetadata.setContentLength(file.length());
                    oMetadata.setContentType("image/jpeg");
                    por.setMetadata(oMetadata);
                    CreateClient.getClient().putObject(por);
                    file.delete();//删除本地图片
                } catch (Exception e) {
                    ToastUitl.showInfo("图片上传失败");
                }
            }
        }).start();

        return baseUrl + "hunStorePic" + nowMills + randomNum + ".jpg";
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and returns the bytes, or returns null
     * if opening or reading throws IOException.
     */
    public byte[] getFile2Bytes(File file) {
        int len;
        byte[] buf = new byte[1024];
        FileInputStream input = null;
        ByteArrayOutputStream baos = null;
        try {
            input = new FileInputStream(file);
            baos = new ByteArrayOutputStream(1024);

            // read returns -1 at end of file; only the len bytes actually read are copied, since
            // the last chunk is usually shorter than the buffer.
            while ((len = input.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            input.close();
            baos.close();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Puts the bytes under the given key in TyyConstants.bucket with empty metadata and returns
     * the key unchanged.
     */
    private String uploadObj(AmazonS3 s3, String name, byte[] buff) {
        InputStream input = new ByteArrayInputStream(buff);
        ObjectMetadata metadata = new ObjectMetadata();
        s3.putObject(TyyConstants.bucket, name, input, metadata);
        return name;
    }

}
