/*
 * Holds the result of grabbing a red packet: status, time taken and shell, all as strings.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class GrabRedPacketBean implements Serializable {

    public String status;
    public String cost_time;
    public String shell;

}
