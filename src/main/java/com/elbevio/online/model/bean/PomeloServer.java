/*
 * Holds two lists of host and port entries, the second one for HTTPS servers.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;
import java.util.List;

public class PomeloServer implements Serializable {
    public List<PomeloServerList> pomelo_server_list;
    public List<PomeloServerList> pomelo_https_server_list;
}
