/*
 * Computes the MD5 of a file's contents by reading it in 1024-byte chunks, and returns the digest
 * as a decimal string.
 */
package com.cytato.weiduan.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static String computeMd5(File file) {
		try (FileInputStream inputStream = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, length);
			}
			// Signum 1 makes BigInteger read the digest as non-negative, and toString() gives base
			// 10, not hex.
			return new BigInteger(1, digest.digest()).toString();
		} catch (NoSuchAlgorithmException | IOException e) {
			e.printStackTrace();
		}
		// An empty string is returned when the file can't be read or MD5 is unavailable.
		return "";
	}

}
