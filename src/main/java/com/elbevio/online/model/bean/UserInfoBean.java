/*
 * Maps the user's account to the xol_user_info table through ORMLite annotations, with every
 * column name prefixed with xol_. UserInfoDao writes and reads these rows, and XolDatabaseHelper
 * creates the table.
 */
package com.elbevio.online.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "xol_user_info")
public class UserInfoBean implements Serializable {
    /**
     * ORMLite fills this in from the database on insert, so a new object can leave it at 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;
    /**
     * The Java field names differ from their columns, for example hb_token is stored as xol_token.
     * Raw queries must use the column names.
     */
    @DatabaseField(columnName = "xol_token")
    public String hb_token;
    @DatabaseField(columnName = "xol_uid")
    public String user_id;
    @DatabaseField(columnName = "xol_old_cookie")
    public String old_cookie;
    @DatabaseField(columnName = "xol_nname")
    public String nickname;
    @DatabaseField(columnName = "xol_avatar")
    public String avatar;
    @DatabaseField(columnName = "xol_encrypt_uid")
    public String encryptuid;
    @DatabaseField(columnName = "xol_account")
    public String account;

    /**
     * Prints every field except id.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "hb_token='" + hb_token + '\'' +
                ", user_id='" + user_id + '\'' +
                ", old_cookie='" + old_cookie + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", encryptuid='" + encryptuid + '\'' +
                ", account='" + account + '\'' +
                '}';
    }
}
