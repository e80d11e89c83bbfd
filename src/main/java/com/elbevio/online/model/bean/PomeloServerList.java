/*
 * A single server entry: a host and a port, both kept as strings.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class PomeloServerList implements Serializable {
    public String host;
    public String port;
}
