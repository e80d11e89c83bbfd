/*
 * Zips the log tree under the storage root. addFiles walks a file or directory recursively,
 * collecting paths relative to the root and skipping .zip files. writeZip then stores each
 * collected file inside one archive under the root folder's name. addFiles must run before
 * writeZip, because entries starts empty and is only read there; entries keeps accumulating across
 * addFiles calls.
 */
package com.cytato.weiduan.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor {

	public static final String rootDir = StorageConfig.logRootDir;
	public static final String zipPath = rootDir + "/logs.zip";

	private List<String> entries = new ArrayList<>();

	public void writeZip(String zipPath) {
		byte[] buffer = new byte[1024];
		// source is the last segment of rootDir, "weiduan", so a collected path a/logs_0.txt is
		// stored as weiduan/a/logs_0.txt.
		String source = new File(rootDir).getName();
		ZipOutputStream outputStream = null;
		try {
			outputStream = new ZipOutputStream(new FileOutputStream(zipPath));
			System.out.println("Output to Zip : " + zipPath);
			for (String entry : entries) {
				System.out.println("File Added : " + entry);
				ZipEntry ze = new ZipEntry(source + File.separator + entry);
				outputStream.putNextEntry(ze);
				FileInputStream inputStream = null;
				try {
					inputStream = new FileInputStream(rootDir + File.separator + entry);
					int len;
					while ((len = inputStream.read(buffer)) > 0) {
						outputStream.write(buffer, 0, len);
					}
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
				}
			}
			// putNextEntry closes the previous entry, so a single closeEntry after the loop
			// finishes the last one.
			outputStream.closeEntry();
			System.out.println("Folder successfully compressed");
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void addFiles(File node) {
		if (node.isFile()) {
			// Skipping .zip files keeps an earlier logs.zip out of the new archive.
			if (!node.getName().endsWith(".zip")) {
				entries.add(toRelativePath(node.toString()));
			}
		} else if (node.isDirectory()) {
			String[] subNodes = node.list();
			if (subNodes != null) {
				for (String filename : subNodes) {
					addFiles(new File(node, filename));
				}
			}
		}
	}

	private String toRelativePath(String filePath) {
		// Expects filePath to start with rootDir and a separator; for example, root /sd/weiduan
		// and /sd/weiduan/a/b.txt give a/b.txt.
		return filePath.substring(rootDir.length() + 1, filePath.length());
	}

}
