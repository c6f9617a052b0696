/*
 * Uploads local files to an S3-compatible object store at TyyConstants.host and hands back the
 * public link of each object. Most methods name the object "hunStorePic" plus the current
 * milliseconds, a value from AESUtil.get10NumUsual() and an extension. They then start a new
 * thread that puts the file into bucketName with no-cache metadata, and return baseUrl plus that
 * name at once, before the upload is done. bucketName and baseUrl are set together by the
 * constructor, so a link's path always matches the bucket path and key that the thread writes.
 * fileUpload instead runs on the caller's thread, puts bytes into TyyConstants.bucket under a key
 * the caller chooses, and returns "" on any exception.
 */
package com.example.marketvertify.spdatum;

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
import java.util.Properties;

/**
 * 天翼云上传（图片+视频）
 */
public class TYYClient {

    /**
     * Type names for TYYClient(String); for example, new TYYClient(TYYClient.Scale) writes to
     * hyimg/Scale and returns links under host + "hyimg/Scale/".
     */
    public static final String Business = "Business";
    public static final String Scale = "Scale";
    public static final String User = "User";
    /**
     * 存储桶及目录
     */
    private String bucketName="hyimg/Business";

    /**
     * 图片路径
     **/
    private String baseUrl=TyyConstants.host + "hyimg/Business/";

    /**
     * Keeps the defaults, so objects go to hyimg/Business and links point under hyimg/Business/.
     */
    public TYYClient() {
    }

    /**
     * Both fields are derived from the same type, so keys and links stay in step: with type
     * "User", bucketName is "hyimg/User" and baseUrl is host + "hyimg/User/". A null type is
     * concatenated as the text "null".
     */
    public TYYClient(String type) {
        this.bucketName = "hyimg/" + type;
        this.baseUrl = TyyConstants.host + "hyimg/" + type + "/";
    }
    /**
     * 使用 assets 中的凭证创建 OOS 客户端
     *
     * @param activity
     * @return
     */
    public static AmazonS3 getAmazonS3Client(Activity activity) {


        // The connection timeout is 30 seconds here, not CONN_TIMEOUT; the socket timeout is
        // READ_TIMEOUT (30 seconds), and requests use plain HTTP.
        ClientConfiguration clientConfig = new ClientConfiguration();
        clientConfig.setConnectionTimeout(30 * 1000);
        clientConfig.setSocketTimeout(TyyConstants.READ_TIMEOUT);
        clientConfig.setProtocol(Protocol.HTTP);
        S3ClientOptions s3ClientOptions = new S3ClientOptions();
        AmazonS3 amazonS3Client = null;
        try {
            Properties properties = new Properties();
            // Credentials are read from the AwsCredentials.properties file in the app's assets
            // through the SDK's PropertiesCredentials.
            amazonS3Client = new AmazonS3Client(new PropertiesCredentials(activity.getApplicationContext().getAssets().open("AwsCredentials.properties")), clientConfig);
        } catch (IOException e) {
            e.printStackTrace();
        }
        amazonS3Client.setEndpoint(TyyConstants.host);//设置服务器地址
        amazonS3Client.setS3ClientOptions(s3ClientOptions);
        return amazonS3Client;
    }


    /**
     * 创建 OOS 客户端
     *
     * @return
     */
    public static AmazonS3 getClient() {
        // Uses the fixed keys returned below instead of the assets file, with the SDK's default
        // ClientConfiguration, so the timeouts and protocol set in getAmazonS3Client do not apply
        // to this client.
        AmazonS3 client = new AmazonS3Client(new AWSCredentials() {
            @Override
            public String getAWSAccessKeyId() {
                return "YOUR_ACCESS_KEY";
            }

            @Override
            public String getAWSSecretKey() {
                return "YOUR_SECRET_KEY";
            }
        });
        client.setEndpoint(TyyConstants.host);//设置服务器地址
        return client;
    }


    /**
     * path names the local file to read and filePath is the object key. The whole file is read
     * into memory and put into TyyConstants.bucket through uploadObj, and the link is accessUrl
     * plus the key: key "a/b.jpg" gives host + "hyapp/a/b.jpg". The call blocks until putObject
     * returns, and any exception is logged and yields "".
     */
    public String fileUpload(Activity activity, String path, String filePath) {

        String fileUrl = "";
        try {
            Log.e("fileUpload1", "fileUrl-->" + fileUrl);

            File file = new File(path);
            Log.e("fileUpload2", "file-->" + file);

            AmazonS3 client = getAmazonS3Client(activity);
            byte[] b = getFile2Bytes(file);
            // getFile2Bytes returns null when reading fails, so this line then throws, and the
            // catch below makes the method return an empty string.
            Log.e("fileUpload3", "b-->" + b.toString());
            filePath = uploadObj(client, filePath, b);
            Log.e("fileUpload4=====", "client-->" + client.getRegionName());
            fileUrl = TyyConstants.accessUrl + filePath;
        } catch (Exception e) {
            Log.e(  "fileUpload5","Exception " + e.getMessage());
        }
        return fileUrl;
    }

    /**
     * 在对象库中天翼云上传，返回外链
     * 最基本的上传功能
     */

    public String TianYi(File file,ProgressListener progressListener) {

        // The time and random parts are computed once on the calling thread and captured by the
        // Runnable, so the uploaded key and the returned link hold the same name: with nowMills N
        // and randomNum R, both use "hunStorePic" + N + R + ".jpg".
        final long nowMills = TimeUtils.getNowMills();
        final String randomNum = AESUtil.get10NumUsual();
        // The upload runs on its own thread and this method returns without waiting, so the
        // returned link may not resolve yet.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // key 为 bucket 中文件的名字，file 为要上传的文件
                    PutObjectRequest por = new PutObjectRequest(bucketName, "hunStorePic" + nowMills + randomNum + ".jpg", file);
                    // 这块代码允许用户去设置文件的自定义 metadata, 可以参考 AWS S3 Java SDK
                    // 文档查询可用的 metadata 种类
                    ObjectMetadata objectMetadata = new ObjectMetadata();
                    objectMetadata.setCacheControl("no-cache");
                    objectMetadata.setContentLength(file.length());
                    objectMetadata.setContentType("image/jpeg");
                    por.setMetadata(objectMetadata);
                    // The listener receives the SDK's transfer events for this request, which is
                    // how the caller learns when the upload has ended.
                    por.setGeneralProgressListener(progressListener);
                    // 设置完 metadata 可以上传到对象库
                    CreateClient.getClient().putObject(por);
                }catch (Exception e){
                    // A failed upload only shows a toast; the link already returned is not
                    // withdrawn.
                    ToastUitl.showInfo("图片上传失败");
                }
            }
        }).start();
        return baseUrl + "hunStorePic" + nowMills + randomNum + ".jpg";
    }
    /**
     * 在对象库中天翼云上传，返回外链
     * 最基本的上传功能
     */

    public String TianYi(File file) {

        final long nowMills = TimeUtils.getNowMills();
        final String randomNum = AESUtil.get10NumUsual();
        // Same flow as the listener variant, but it uses TYYClient.getClient() and has no progress
        // callback, so the caller gets no signal of completion.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // key 为 bucket 中文件的名字，file 为要上传的文件
                    PutObjectRequest por = new PutObjectRequest(bucketName, "hunStorePic" + nowMills + randomNum + ".jpg", file);
                    // 这块代码允许用户去设置文件的自定义 metadata, 可以参考 AWS S3 Java SDK
                    // 文档查询可用的 metadata 种类
                    ObjectMetadata objectMetadata = new ObjectMetadata();
                    objectMetadata.setCacheControl("no-cache");
                    objectMetadata.setContentLength(file.length());
                    objectMetadata.setContentType("image/jpeg");
                    por.setMetadata(objectMetadata);
                    // 设置完 metadata 可以上传到对象库
                    TYYClient.getClient().putObject(por);
                }catch (Exception e){
                    ToastUitl.showInfo("图片上传失败");
                }
            }
        }).start();
        return baseUrl + "hunStorePic" + nowMills + randomNum + ".jpg";
    }

    /**
     * 在对象库中天翼云上传，返回外链
     * 最基本的上传功能
     */

    public String TianYi(File file,String fileType) {

        // fileType is appended to the key and the link as given, so it must include its own dot:
        // ".pdf" gives "hunStorePic" + N + R + ".pdf".
        final long nowMills = TimeUtils.getNowMills();
        final String randomNum = AESUtil.get10NumUsual();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // key 为 bucket 中文件的名字，file 为要上传的文件
                    PutObjectRequest por = new PutObjectRequest(bucketName, "hunStorePic" + nowMills + randomNum + fileType, file);
                    // 这块代码允许用户去设置文件的自定义 metadata, 可以参考 AWS S3 Java SDK
                    // 文档查询可用的 metadata 种类
                    ObjectMetadata objectMetadata = new ObjectMetadata();
                    objectMetadata.setCacheControl("no-cache");
                    objectMetadata.setContentLength(file.length());
                    // The content type and the UTF-8 encoding are fixed here and do not follow
                    // fileType.
                    objectMetadata.setContentType("application/msword");
                    objectMetadata.setContentEncoding("UTF-8");
                    por.setMetadata(objectMetadata);

                    // 设置完 metadata 可以上传到对象库
                    TYYClient.getClient().putObject(por);
                }catch (Exception e){
                    ToastUitl.showInfo("图片上传失败");
                }
            }
        }).start();
        return baseUrl + "hunStorePic" + nowMills + randomNum + fileType;
    }



    /**
     * 天翼云上传视频
     *
     */

    public String TianYiVideo(File file,ProgressListener progressListener) {

        // Video variant of the listener upload: it uses the same key scheme ending in ".mp4" and
        // the content type video/mp4, and sends through CreateClient.getClient().
        final long nowMills = TimeUtils.getNowMills();
        final String randomNum = AESUtil.get10NumUsual();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // key 为 bucket 中文件的名字，file 为要上传的文件
                    PutObjectRequest por = new PutObjectRequest(bucketName, "hunStorePic" + nowMills + randomNum + ".mp4", file);
                    // 这块代码允许用户去设置文件的自定义 metadata, 可以参考 AWS S3 Java SDK
                    // 文档查询可用的 metadata 种类
                    ObjectMetadata objectMetadata = new ObjectMetadata();
                    objectMetadata.setCacheControl("no-cache");
                    objectMetadata.setContentLength(file.length());
                    objectMetadata.setContentType("video/mp4");
                    por.setMetadata(objectMetadata);
                    por.setGeneralProgressListener(progressListener);
                    // 设置完 metadata 可以上传到对象库
                    CreateClient.getClient().putObject(por);
                }catch (Exception e){
                    ToastUitl.showInfo("图片上传失败");
                }

            }
        }).start();
        return baseUrl + "hunStorePic" + nowMills + randomNum + ".mp4";
    }

    /**
     * 在对象库中天翼云上传，上传成功后删除本地文件，返回外链
     */

    public String TianYiDoneDel(File file) {

        final long nowMills = TimeUtils.getNowMills();
        final String randomNum = AESUtil.get10NumUsual();
        new Thread(new Runnable() {


            @Override
            public void run() {
                try {
                    // key 为 bucket 中文件的名字，file 为要上传的文件
                    PutObjectRequest por = new PutObjectRequest(bucketName, "hunStorePic" + nowMills + randomNum + ".jpg", file);
                    // 这块代码允许用户去设置文件的自定义 metadata, 可以参考 AWS S3 Java SDK
                    // 文档查询可用的 metadata 种类
                    ObjectMetadata objectMetadata = new ObjectMetadata();
                    objectMetadata.setCacheControl("no-cache");
                    objectMetadata.setContentLength(file.length());
                    objectMetadata.setContentType("image/jpeg");
                    por.setMetadata(objectMetadata);
                    // 设置完 metadata 可以上传到对象库
                    CreateClient.getClient().putObject(por);
                    // Runs only after putObject returns normally; if the upload throws, this line
                    // is skipped and the local file is kept.
                    file.delete();
                }catch (Exception e){
                    ToastUitl.showInfo("图片上传失败");
                }
            }
        }).start();
        return baseUrl + "hunStorePic" + nowMills + randomNum + ".jpg";
    }










    /**
     * Reads the file into memory in 1024-byte chunks. An empty file gives a zero-length array, and
     * any IOException, such as a missing file, gives null.
     */
    public byte[] getFile2Bytes(File file) {
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            byte[] b = new byte[1024];
            int n;
            // read returns -1 at end of file and may fill fewer than 1024 bytes, so only the first
            // n bytes of each chunk are written.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Puts the bytes into TyyConstants.bucket, not bucketName, labelled text/plain with UTF-8
     * encoding whatever the file holds. It returns the key unchanged so fileUpload can build the
     * link from it.
     */
    private String uploadObj(AmazonS3 s3Client, String key, byte[] buffer) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("text/plain");
        meta.setContentEncoding("UTF-8");
        s3Client.putObject(TyyConstants.bucket, key, byteArrayInputStream, meta);
        return key;
    }

}
