/*
 * Reply whose data field carries a LoginDateBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.LoginDateBean;

public class LoginDateResponse extends BaseResponse {
  public LoginDateBean data;
}
