/*
 * Reply whose data field carries a CheckInfoBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.CheckInfoBean;

public class CheckResponse extends BaseResponse {
  public CheckInfoBean data;
}
