/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as uppercase hex. The
 * string and path helpers funnel into md5Digest or fileMd5Digest, and their bytes pass through
 * toHex. Each stage returns null instead of throwing on missing, empty or unreadable input, so a
 * null result can come from any step.
 */
package com.elbevio.bclib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {

    // 加密算法
    public static String desTransformation = "DES/ECB/NoPadding";
    public static String desedeTransformation = "DESede/ECB/NoPadding";
    public static String aesTransformation = "AES/ECB/NoPadding";

    public static String md5Hex(String data) {
        // Turns the text into bytes with the platform default charset. An empty string yields
        // null, since digest skips empty input.
        return md5Hex(data.getBytes());
    }

    public static String md5Hex(byte[] data) {
        return toHex(md5Digest(data));
    }

    public static byte[] md5Digest(byte[] data) {
        return digest(data, "MD5");
    }

    public static String fileMd5HexByPath(String path) {
        // A null, empty or whitespace-only path becomes a null File, which gives a null result
        // without touching the disk.
        return fileMd5Hex(isBlank(path) ? null : new File(path));
    }

    public static String fileMd5Hex(File file) {
        return toHex(fileMd5Digest(file));
    }

    public static byte[] fileMd5Digest(File file) {
        byte[] bytes = null;

        if (file != null) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                DigestInputStream digestInputStream = new DigestInputStream(fis, messageDigest);
                // Reads in 256 KiB chunks. The loop body is empty because DigestInputStream feeds
                // every byte it reads into the digest.
                byte[] buffer = new byte[256 * 1024];

                while (digestInputStream.read(buffer) > 0) {
                }
                messageDigest = digestInputStream.getMessageDigest();
                bytes = messageDigest.digest();
            } catch (NoSuchAlgorithmException | IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(fis);
            }
        }

        return bytes;
    }

    private static byte[] digest(byte[] data, String algorithm) {
        byte[] bytes = null;

        // Null or zero-length input skips hashing and returns null, not the digest of empty data.
        if (data != null && data.length > 0) {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(data);
                bytes = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return bytes;
    }

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
    };

    private static String toHex(byte[] bytes) {
        String hex = null;

        if (bytes != null) {
            int bytesLen = bytes.length;

            if (bytesLen > 0) {
                // Two hex characters per byte, so a 16-byte MD5 digest gives 32 characters.
                char[] charArray = new char[bytesLen << 1];
                int charIndex = 0;

                for (int i = 0; i < bytesLen; i++) {
                    // The unsigned shift and the mask take the high nibble even for negative
                    // bytes: 0xA7 gives 'A' here and '7' on the next line.
                    charArray[charIndex++] = HEX_DIGITS[bytes[i] >>> 4 & 15];
                    charArray[charIndex++] = HEX_DIGITS[bytes[i] & 15];
                }

                hex = new String(charArray);
            }
        }

        return hex;
    }

    /**
     * True for null, empty or all-whitespace text.
     */
    private static boolean isBlank(String str) {
        boolean ret = true;

        if (str != null) {
            int strLen = str.length();

            for (int i = 0; i < strLen; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    ret = false;
                    break;
                }
            }
        }

        return ret;
    }

}
