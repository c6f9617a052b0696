/*
 * Encrypts and decrypts strings with AES in CBC mode under one lazily created key, and makes
 * random digit strings. encrypt draws a fresh 16-byte IV for each call and puts it before the
 * cipher text; decrypt splits the decoded bytes at 16 to get it back. Both methods share the
 * RANDOM generator and the key() accessor, which creates the key on its first use.
 */
package com.example.marketvertify.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES (CBC, PKCS5) with a key generated once per process, so decrypt reads what encrypt wrote in
 * the same run. Output is Base64 of IV + cipher text.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static SecretKey key;

    /**
     * Synchronized so two first calls on different threads cannot create two different keys.
     */
    private static synchronized SecretKey key() throws Exception {
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128, RANDOM);
            key = generator.generateKey();
        }
        return key;
    }

    public static String encrypt(String content) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // Bytes 0 to 15 hold the IV and the rest the cipher text; a 5-byte UTF-8 input pads to 16
        // bytes, giving 32 bytes before Base64.
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String content) throws Exception {
        byte[] in = Base64.decode(content, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Decoded input under 16 bytes cannot supply an IV and throws here.
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    /**
     * 10 位随机数字串，用作上传文件名
     */
    public static String get10NumUsual() {
        StringBuilder sb = new StringBuilder(10);
        for (int i = 0; i < 10; i++) {
            // Each digit is drawn on its own, so leading zeros and repeats occur, as in
            // "0481739265".
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
