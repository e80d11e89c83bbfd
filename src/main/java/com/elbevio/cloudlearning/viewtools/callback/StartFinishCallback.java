package com.elbevio.cloudlearning.viewtools.callback;

/**
 * @Description: 开始 和 完成的回调
 */

public interface StartFinishCallback {
    /**
     * ZipUtils.unzip calls this before the archive is opened.
     */
    void onStart();

    /**
     * Called only after every entry is written; skipped when unzipping throws.
     */
    void onFinish();
}
