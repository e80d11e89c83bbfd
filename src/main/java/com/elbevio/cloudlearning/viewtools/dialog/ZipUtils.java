/*
 * Extracts a zip archive into a directory, and offers helpers to pull a file name from a URL,
 * delete directory trees and rename files. unzip fires onStart, then unzipFile writes each file
 * entry under the base directory, rejecting any entry whose canonical path leaves it, and fires
 * onFinish only after the archive is closed. If an IOException escapes, onFinish is not called.
 * deleteDir and deleteChildren recurse into each other to empty a tree before removing it.
 */
package com.elbevio.cloudlearning.viewtools.dialog;

import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.viewtools.callback.StartFinishCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

	public static void unzip(String szip,String basedir, StartFinishCallback callback) throws IOException{
		callback.onStart();
		File szipFile = new File(szip);
		ZipUtils.unzipFile(szipFile, basedir, callback);
	}

	/**
	 * @param file : 压缩包
	 * @param basedir
	 * @throws IOException
	 */
	public static void unzipFile(File file, String basedir, StartFinishCallback callback) throws IOException {
		File pathFile = new File(basedir);
		if(!pathFile.exists()){
			pathFile.mkdirs();
		}
		String canonicalBase = pathFile.getCanonicalPath();
		ZipFile zipFile = new ZipFile(file);
		try {
		for(Enumeration entries = zipFile.entries(); entries.hasMoreElements();){
			ZipEntry entry = (ZipEntry)entries.nextElement();
			String zipEntryName = entry.getName();
			InputStream inputStream = zipFile.getInputStream(entry);
			
			//判断路径是否存在,不存在则创建文件路径
			String pathTmep = basedir + File.separator + zipEntryName;
			// The regex \\* matches a literal asterisk, so each * in an entry name becomes '/',
			// and the containment check below runs on this rewritten path.
			String outPath = pathTmep.replaceAll("\\*", "/");
			String canonicalOut = new File(outPath).getCanonicalPath();
			// An entry like ../x resolves outside canonicalBase and aborts the whole extraction;
			// appending File.separator stops a sibling such as /data/out2 from passing as inside
			// /data/out.
			if(!canonicalOut.equals(canonicalBase) && !canonicalOut.startsWith(canonicalBase + File.separator)){
				inputStream.close();
				zipFile.close();
				throw new IOException("Zip entry is outside of the target dir: " + zipEntryName);
			}
			// Cuts at the last '/': basedir /data/out with entry img/a.png gives parent
			// /data/out/img, while a directory entry img/ gives /data/out/img itself, which mkdirs
			// creates so the isDirectory check below skips it.
			File parentDir = new File(outPath.substring(0, outPath.lastIndexOf('/')));
			if(!parentDir.exists()){
				parentDir.mkdirs();
			}
			//判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
			if(new File(outPath).isDirectory()){
				inputStream.close();
				continue;
			}
			Logger.log(outPath);
			OutputStream out = new FileOutputStream(outPath);
			try {
				byte[] buf1 = new byte[1024];
				int len;
				// read returns -1 at the end of the entry, and copying in 1024-byte chunks keeps
				// memory use fixed for large entries.
				while((len=inputStream.read(buf1))>0){
					out.write(buf1,0,len);
				}
			} finally {
				// The nested finally still closes the output stream when closing the input throws.
				try {
					inputStream.close();
				} finally {
					out.close();
				}
			}
		}
		} finally {
			zipFile.close();
		}
		callback.onFinish();
		Logger.log("******************解压完毕********************");
	}

	public static String getFileName(String url) {
		// Returns the first segment holding '?' cut before it, otherwise the last segment:
		// .../pkg/game.zip?v=2 gives game.zip.
		String[] arr = url.split("/");
		String miniFileName = null;
		for (String str :arr){
			if(str.contains("?")){
				int index = str.indexOf("?");
				if(index != -1){
					miniFileName = str.substring(0,index);
					return miniFileName;
				}
			}
		}
		if(arr.length >0){
			miniFileName = arr[arr.length-1];
		}
		return miniFileName;
	}

	public static String getZipName(String url) {
		String fileName = getFileName(url);
		return fileName.replace(".zip","");
	}
	
	/***
	 * 清空制定目录下的所有文件及其子文件夹
	 * @param directory
	 */
	public static void clearDir(String directory) {
		deleteChildren(directory);
		deleteDir(directory);
	}

	/**
	 * 将所有目录中的所有文件一并删除
	 * @param directory
	 * @return
	 */
	public static boolean deleteChildren(String directory) {
		// Becomes true only when at least one subdirectory is removed; a directory holding only
		// files returns false.
		boolean rntStatus = false;
		File fs = new File(directory);
		if(fs.exists()&&fs.isDirectory() ) {
			String[] fl = fs.list();
			for(int i=0;i<fl.length;i++) {
				File file;
				if (directory.endsWith(File.separator)) {
					file = new File(directory+fl[i]);
				} else {
					file = new File(directory+File.separator+fl[i]);
				}
				if(file.isFile()) {
					file.delete();
				}
				if(file.isDirectory()) {
					deleteChildren(directory+File.separator+fl[i]);
					deleteDir(directory+File.separator+fl[i]);
					rntStatus = true;
				}
			}
		}
		return rntStatus;
	}
	
	/**
	 * 将目录中所有部分删除
	 * @param directory
	 */
	public static void deleteDir(String directory) {
		try {
			deleteChildren(directory);
			
			File directoryPath = null;
			String path = directory.toString();
			directoryPath = new File(path);
			// File.delete removes only empty directories, which is why the children are deleted
			// first; its boolean result is ignored.
			directoryPath.delete();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 重命名文件
	 * @param oldPath : 原始文件地址
	 * @param newPath : 更改后文件地址
	 * @return : 文件操作结果
	 */
	public static boolean rename(String oldPath , String newPath) {
		
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);
		
		return oldFile.renameTo(newFile) ;
	}
}
