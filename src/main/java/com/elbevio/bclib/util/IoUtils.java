/*
 * File helpers: reading a whole text file into a String, creating and deleting directories, and
 * closing streams while swallowing errors. readFile relies on LocalFileChecker to resolve and
 * check the file. It relies on closeQuietly to release both of its streams on every path, and
 * DigestUtils uses closeQuietly as well.
 */
package com.elbevio.bclib.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class IoUtils {

    private static int bufferSize = 8 * 1024;
    /**
     * Appended after each line and trimmed once at the end, so the result uses this separator even
     * if the file used another.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    public static String readFileByPath(String filePath) {
        // A null charset makes readFile use the platform default encoding.
        return readFile(LocalFileChecker.getFileByPath(filePath), null);
    }

    public static String readFile(File file, String charset) {
        String fileContent = null;

        // A missing file gives null, while an existing empty file gives an empty string.
        if (LocalFileChecker.isFileExists(file)) {
            StringBuilder fileContentBuffer = new StringBuilder();
            BufferedReader bufferedReader = null;
            FileInputStream fileInputStream = null;
            try {
                InputStreamReader inputStreamReader;
                fileInputStream = new FileInputStream(file);
                if (isBlank(charset)) {
                    inputStreamReader = new InputStreamReader(fileInputStream);
                } else {
                    inputStreamReader = new InputStreamReader(fileInputStream, charset);
                }

                bufferedReader = new BufferedReader(inputStreamReader);

                String line;
                // readLine strips \n, \r or \r\n, so every line ending in the result becomes
                // lineSeparator.
                while ((line = bufferedReader.readLine()) != null) {
                    fileContentBuffer.append(line).append(lineSeparator);
                }

                // 去掉最后一个换行符，空文件不处理
                if (fileContentBuffer.length() > 0) {
                    // For the file a\nb\n the buffer holds a, separator, b, separator, and the
                    // last separator is removed, giving a\nb. A final newline in the file is
                    // therefore dropped too.
                    fileContentBuffer.delete(fileContentBuffer.length() - lineSeparator.length(), fileContentBuffer.length());
                }
                fileContent = fileContentBuffer.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing both covers the case where the reader was never built because opening or
                // wrapping the stream failed.
                closeQuietly(bufferedReader, fileInputStream);
            }
        }

        return fileContent;
    }

    //isBlank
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

    public static void ensureDirectory(File dir) {
        if (!dir.isDirectory()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
    }

    public static void deleteRecursively(File file) {
        // listFiles is null for a plain file, so a file is deleted directly. Directories are
        // emptied depth-first, and failed deletions are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static void closeQuietly(Closeable... closeables) {
        // A null array and null entries are skipped. An IOException from one stream is printed
        // without stopping the rest.
        if (closeables != null) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
