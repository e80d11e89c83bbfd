/*
 * Groups the user, classroom, server list and parameter beans that together describe one classroom
 * entry.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class ClassRoomInfoBean implements Serializable {
    public ClassRoomUserInfoBean user_info;
    public ClassRoomBean classroom;
    public PomeloServer pomelo_server;
    public BiParamBean bi_param;
}
