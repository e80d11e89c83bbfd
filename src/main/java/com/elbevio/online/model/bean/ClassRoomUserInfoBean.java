/*
 * Holds a classroom user's names, school, picture, star value, points, check flag and role, all as
 * strings.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class ClassRoomUserInfoBean implements Serializable {
    public String username;
    public String nickname;
    public String user_id;
    public String school_name;
    public String head_pic;
    public String star_value;
    public String point;
    public String is_checked;
    public String role_id;
}
