/*
 * Decrypts Base64 text that was encrypted with DES in CBC mode with PKCS5 padding, and computes
 * MD5 identifiers. decrypt splits its input into a text key and a payload and then hands off to
 * decryptWithKey, which Base64-decodes the payload and calls desDecrypt. desDecrypt derives the
 * DES key through md5Hex and uses the same fixed iv on every call.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.util.Base64;

import com.elbevio.bclib.util.DigestUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils {

    /* 偏移变量，固定占8位字节 */
    private final static byte[] iv = {0x1, 0x5, 0x64, 0x66, 0x72, 0x68, 0x74, 0x76};

    /**
     * 解密，前8位为密钥，其余为密文
     */
    public static String decrypt(String data) {

        // Input shorter than 8 characters throws StringIndexOutOfBoundsException here, because
        // nothing in decrypt catches it.
        String key = data.substring(0, 8);
        String raw = data.substring(8);

        return decryptWithKey(key, raw);

    }

    public static String decryptWithKey(String key, String data) {
        // Any failure in Base64 decoding, key setup or decryption is swallowed, so the caller gets
        // an empty string both for an error and for empty plaintext.
        String result = "";
        try {

            byte[] datasource = desDecrypt(key, Base64.decode(data, Base64.DEFAULT));
            result = new String(datasource);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * des解密
     */
    public static byte[] desDecrypt(String key, byte[] cipherText)
            throws Exception {
        try {
            // md5Hex returns the 32 ASCII hex characters of the digest, and DESKeySpec reads only
            // the first 8 bytes of its array, so the effective key is the first 8 hex characters
            // of the MD5 of the text key.
            byte[] keys = md5Hex(key.getBytes());

            DESKeySpec desKey = new DESKeySpec(keys);
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // 用密匙初始化Cipher对象,设置解密模式
            cipher.init(Cipher.DECRYPT_MODE, securekey, new IvParameterSpec(iv));
            // 真正开始解密操作
            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public static byte[] md5Hex(byte[] srcBytes) {
        byte[] result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            result = digest.digest(srcBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("md5加密失败");
        }

        // Signum 1 makes the digest unsigned, and toString(16) drops leading zeros, so the loop
        // pads back to 32 characters; for example, a digest whose first byte is 0x0a gives 31
        // digits before padding.
        String bigInt = new BigInteger(1, result).toString(16);
        while (bigInt.length() < 32) {
            bigInt = "0" + bigInt;
        }
        return bigInt.getBytes();
    }

    /**
     * Lowercase MD5 hex of the text, so the same source always gives the same id.
     */
    public static String hash(String source) {
        return DigestUtils.md5Hex(source).toLowerCase();
    }
}
