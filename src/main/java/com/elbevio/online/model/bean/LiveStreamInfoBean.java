/*
 * Holds two lists of pull streams, one for the main teacher and one for the teacher.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;
import java.util.List;

public class LiveStreamInfoBean implements Serializable {
    public List<LivePullStreamBean> mainteacher_pull_list;
    public List<LivePullStreamBean> teacher_pull_list;
}
