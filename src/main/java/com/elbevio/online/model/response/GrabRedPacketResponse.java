/*
 * Reply whose data field carries a GrabRedPacketBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.GrabRedPacketBean;

public class GrabRedPacketResponse extends BaseResponse {
  public GrabRedPacketBean data;
}
