/*
 * Static helpers that wrap AESUtil encryption and decryption and swallow any exception: the stack
 * trace is printed and an empty string is returned, so callers cannot tell a failure from an empty
 * result.
 */
package com.example.marketvertify.utils.security;

import com.example.marketvertify.utils.AESUtil;

public class CodeSecurity {
    /**
     * 对参数加密
     */
    public static final String aesEncode(String info) {
        String encodeInfo = "";
        try {
            encodeInfo = AESUtil.encrypt(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodeInfo;
    }

    /**
     * 解密参数
     */
    public static final String aesDecodeInfo(String info) {
        String decodeInfo = "";
        try {
            decodeInfo = AESUtil.decrypt(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decodeInfo;
    }
}
