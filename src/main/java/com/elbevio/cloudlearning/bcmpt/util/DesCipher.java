/*
 * Encrypts a UTF-8 string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 without line breaks.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.util.Base64;

import com.elbevio.bclib.util.DigestUtils;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    /**
     * A fixed eight-byte IV, matching the DES block size that CBC mode requires.
     */
    public final static byte iv[] = {0x01,0x05,0x64,0x66,0x72,0x68,0x74,0x76};
    public static String encryptDes(String data) throws Exception {
        String iv_base8 = DigestUtils.md5Hex(AppConfig.apiKey);
        // The key is the first eight lowercase hex characters of the API key's MD5 digest, giving
        // exactly the eight bytes DES needs.
        iv_base8 = iv_base8.substring(0,8).toLowerCase();
        byte[] source = data.getBytes("UTF-8");
        byte[] keyBytes = iv_base8.getBytes();
        SecretKeySpec key = new SecretKeySpec(keyBytes, "DES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key,ivSpec);

        byte[] encryptData = cipher.doFinal(source);
        return Base64.encodeToString(encryptData,Base64.NO_WRAP);
    }
}
