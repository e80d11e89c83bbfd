/*
 * Carries a single stream status value as a string.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class LiveStreamStatusBean implements Serializable {
    public String stream_status;
}
