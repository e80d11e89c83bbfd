/*
 * Deletes image files by path.
 */
package com.elbevio.cloudlearning.answer.question.buttons;

import android.os.Environment;

import java.io.File;

//图片文件的辅助操作类 公开处理方法
public class ImageFileUtils {
	// 存储文件夹名称
	private static String folderName = "JZHImage";
	private static String savePath = "";
	private static final File externalDir = Environment.getExternalStorageDirectory();

	/**
	 * Returns true only when the file existed and delete succeeded; a missing file or an exception
	 * gives false.
	 */
	public static boolean deleteFile(String filePath) {
		boolean b = false;
		try {
			File file = new File(filePath);
			if (file.exists()) {
				b = file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}
}
