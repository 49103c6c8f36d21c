/*
 * Encrypts and decrypts UTF-8 text with AES/CBC/PKCS5Padding, using a key and IV read once from
 * MNative when the class loads. encrypt and decrypt work on raw bytes and throw on failure. The
 * Base64 wrappers convert to and from standard Base64 text, print the stack trace and return null
 * on any error. The key's and IV's UTF-8 byte lengths must suit AES (16, 24 or 32 key bytes, 16 IV
 * bytes), or Cipher.init throws.
 */
package com.obrevan.jiazhiquan.util;

import com.obrevan.jiazhiquan.jni.MNative;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static String key = MNative.getKey();
    private static String iv = MNative.getIv();

    public static String decrypt(byte[] enc) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] original = cipher.doFinal(enc);
        return new String(original, "UTF-8");
    }

    /**
     * Input that is not valid Base64 throws inside the try, so the result is null.
     */
    public static String decryptBase64String(String hex) {
        try {
            String decoded = decrypt(Base64.getDecoder().decode(hex));
            return decoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encrypt(String clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(clear.getBytes("UTF-8"));
        return encrypted;
    }

    public static String encryptToBase64String(String clear) {
        try {
            byte[] encrypted = encrypt(clear);
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
