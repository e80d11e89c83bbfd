/*
 * Wraps another RequestBody and reports how many of its bytes have been written. OkHttp calls
 * writeTo, which wraps the target sink in a ProgressSink and writes the wrapped body through a
 * buffer over it. Each chunk that reaches the sink is counted into a Progress, and its updates are
 * posted to the listener on the main thread. Content type and length come from the wrapped body.
 */
package com.elbevio.bclib.network.request;

import com.elbevio.bclib.network.model.Progress;
import com.elbevio.bclib.network.util.DownloadUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 类描述：带进度的requestBody
 */

public class ProgressRequestBody extends RequestBody {

    protected RequestBody body;
    protected ProgressListener listener;
    protected ProgressSink sink;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // An IOException from the wrapped body yields -1, OkHttp's value for an unknown length,
        // which also becomes the progress total.
        long contentLength = -1;
        try {
            contentLength = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            // A new ProgressSink, and with it a fresh count, is made on each writeTo, so a body
            // written twice starts its progress again at zero.
            this.sink = new ProgressSink(sink);
            BufferedSink bufferedSink = Okio.buffer(this.sink);
            body.writeTo(bufferedSink);
            // Flushing pushes the last buffered bytes into ProgressSink before returning, so they
            // are both sent and counted.
            bufferedSink.flush();
        } catch (Throwable t) {
            throw ProgressRequestBody.<RuntimeException>sneakyThrow(t);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    protected final class ProgressSink extends ForwardingSink {

        private Progress progress = new Progress();

        public ProgressSink(Sink delegate) {
            super(delegate);
            // Uses the outer contentLength, so an unknown length gives a total of -1.
            progress.totalSize = contentLength();
        }

        @Override public void write(Buffer source, long byteCount){
            try {
                // Bytes are counted only after the delegate accepts them; a failed write skips the
                // update and is rethrown unchanged.
                super.write(source, byteCount);
                Progress.changeProgress(progress, byteCount, new Progress.ProgressListener() {
                    @Override
                    public void onProgress(final Progress progress) {
                        DownloadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progress);
                            }
                        });
                    }
                });
            } catch (Throwable t) {
                throw ProgressRequestBody.<RuntimeException>sneakyThrow(t);
            }

        }
    }

    public interface ProgressListener {
        void onProgress(Progress progress);
    }
}
