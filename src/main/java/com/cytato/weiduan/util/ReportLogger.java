/*
 * Routes log lines from the logger library onto a Handler, so FileLogHandler appends them on its
 * Looper's thread. Lines go to numbered files logs_0.txt, logs_1.txt and so on under a directory.
 * Output rolls to a new file once the highest-numbered file reaches the size limit.
 */
package com.cytato.weiduan.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ReportLogger implements com.orhanobut.logger.LogStrategy {

	private final Handler handler;

	public ReportLogger(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void log(int priority, String tag, String message) {
		// The priority becomes the message's what field and the text becomes its obj;
		// FileLogHandler reads only obj.
		handler.sendMessage(handler.obtainMessage(priority, message));
	}

	public static class FileLogHandler extends Handler {

		private final String logDir;

		private final int maxFileSize;

		public FileLogHandler(Looper looper, String logDir, int maxFileSize) {
			super(looper);
			this.logDir = logDir;
			this.maxFileSize = maxFileSize;
		}

		@Override
		public void handleMessage(Message msg) {
			String message = (String) msg.obj;
			// A file is chosen for each message, so a rollover happens at the first write after
			// the limit has been passed.
			File file = nextLogFile(logDir, "logs");
			FileWriter writer = null;
			try {
				writer = new FileWriter(file, true);
				writeLine(writer, message);
				writer.flush();
				writer.close();
			} catch (IOException ex) {
				if (writer != null) {
					try {
						writer.flush();
						writer.close();
					} catch (IOException e) {
						/* fail silently */
					}
				}
			}
		}

		private void writeLine(FileWriter writer, String message) throws IOException {
			// No newline is appended; each message is written exactly as it was given.
			writer.append(message);
		}

		// Reuses the last existing log file while it is below the size limit, otherwise starts a new one
		private File nextLogFile(String logDir, String logPrefix) {
			File fileDir = new File(logDir);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			File last = null, file = new File(fileDir, String.format("%s_%s.txt", logPrefix, 0));
			// Walks logs_0, logs_1 and so on until a name is free. With logs_0 and logs_1 present,
			// last ends as logs_1 and file as logs_2.
			for (int i = 0; file.exists(); last = file, file = new File(fileDir, String.format("%s_%s.txt", logPrefix, ++i)));
			if (last != null) {
				// Length is in bytes. A file under the limit is reused, so the message written to
				// it can push it past maxFileSize.
				if (last.length() < maxFileSize) {
					return last;
				}
			}
			return file;
		}

	}

}
