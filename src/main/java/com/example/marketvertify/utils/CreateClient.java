/*
 * Builds an Amazon S3 SDK client from fixed credentials for upload code.
 */
package com.example.marketvertify.utils;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.example.marketvertify.spdatum.TyyConstants;

/**
 * 创建 OOS 客户端（TYYClient 带进度的上传用），与 TYYClient.getClient() 一样，每次新建，服务器地址取自 TyyConstants.host
 */
public class CreateClient {

    public static AmazonS3 getClient() {
        // Every client made here signs with the same key pair from the constants.
        AmazonS3 client = new AmazonS3Client(new BasicAWSCredentials(TyyConstants.ACCESS_KEY, TyyConstants.SECRET_KEY));
        client.setEndpoint(TyyConstants.host);//设置服务器地址
        return client;
    }
}
