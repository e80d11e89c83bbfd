/*
 * Carries a single stream type as an int, not a string.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class LiveStreamTypeBean implements Serializable {
    public int stream_type;
}
