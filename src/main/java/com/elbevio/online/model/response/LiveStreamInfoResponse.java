/*
 * Reply whose data field carries a LiveStreamInfoBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.LiveStreamInfoBean;

public class LiveStreamInfoResponse extends BaseResponse {
  public LiveStreamInfoBean data;
}
