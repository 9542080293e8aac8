/*
 * Turns strings returned by native methods from the library loaded in the static block into plain
 * text. Each decrypt method takes a native string, AES-decrypts it with a key derived from two
 * other native strings, then Base64-decodes the result. apiKey and apiSalt are read once when the
 * class initializes, after the library has loaded, because static initializers run in source
 * order. Any exception inside a decrypt helper makes it return an empty string.
 */
package com.lanlevan.musicdownloader.app.utils;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class JdkmdenJav {
    static {
        System.loadLibrary("realm-lib-sok");
    }

    public static native String kdJirj();

    public static native String jkeey();

    public static native String serv();
    public static native String servTub();

    public static native String xKey();

    public static native String xKeyS();

    public static final String apiKey = xKey();

    public static final String apiSalt = xKeyS();

    public static String decryptServ(){
        try {
            // The native value is decoded twice: decryptAes Base64-decodes the cipher text, and
            // its decrypted output is itself Base64 text that decodeBase64 then decodes.
            return decodeBase64(decryptAes(serv()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptServTub(){
        try {
            return decodeBase64(decryptAes(servTub()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptKdJirj() {
        try {
            return decodeBase64(decryptAes(kdJirj()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptAes(String encryptedStr) throws Exception {
        byte[] encrypted = Base64.decode(encryptedStr, Base64.DEFAULT);
        String key = apiKey;
        String salt = apiSalt;
        byte[] keyBytes;
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // PBKDF2 with HMAC-SHA1, 10 iterations and a 128-bit output gives a 16-byte key, so
            // the cipher below runs as AES-128.
            KeySpec ks = new PBEKeySpec(key.toCharArray(), salt.getBytes(), 10, 128);
            keyBytes = f.generateSecret(ks).getEncoded();
        } catch (InvalidKeySpecException | NoSuchAlgorithmException ex) {
            keyBytes = new byte[0];
        }
        SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = "8119745113154120".getBytes();
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted, "UTF-8");
    }

    public static String decodeBase64(String encodedStr) {
        byte[] data = Base64.decode(encodedStr, Base64.DEFAULT);
        // This uses the platform default charset, while decryptAes fixes UTF-8 for its own output.
        return new String(data);
    }

    public static String buildWatchUrl(String videoId){
        // When decryption fails, the prefix is empty, so for id "abc" the result is just
        // "watch?v=abc".
        return decryptServTub() + "watch?v=" + videoId;
    }
}
