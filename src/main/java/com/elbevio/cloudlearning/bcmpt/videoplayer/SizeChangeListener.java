package com.elbevio.cloudlearning.bcmpt.videoplayer;

public interface SizeChangeListener {
    /**
     * Height comes first, then width.
     */
    void onSizeChanged(int height, int width);
}
