/*
 * Carries a red packet id together with a revert value, both as strings.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class RevertRedPacketBean implements Serializable {

    public String revert;
    public String bag_id;
}
