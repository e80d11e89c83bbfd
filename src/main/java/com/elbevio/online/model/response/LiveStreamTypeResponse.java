/*
 * Reply whose data field carries a LiveStreamTypeBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.LiveStreamTypeBean;

public class LiveStreamTypeResponse extends BaseResponse {
  public LiveStreamTypeBean data;
}
