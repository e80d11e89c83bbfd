/*
 * Reply whose data field carries a LiveStreamStatusBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.LiveStreamStatusBean;

public class LiveStreamStatusResponse extends BaseResponse {
  public LiveStreamStatusBean data;
}
