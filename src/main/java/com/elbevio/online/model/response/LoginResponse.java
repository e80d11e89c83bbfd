/*
 * Reply whose data field carries a UserInfoBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.UserInfoBean;

public class LoginResponse extends BaseResponse {
  public UserInfoBean data;
}
