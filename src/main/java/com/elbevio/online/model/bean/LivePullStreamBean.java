/*
 * Describes one pull stream: its id, name, type, terminal, status, supplier, score and URL, all as
 * strings.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class LivePullStreamBean implements Serializable {
    public String scores;
    public String id;
    public String name;
    public String type;
    public String terminal;
    public String status;
    public String supplier;
    public String url;
}
