/*
 * Reply whose data field carries a RevertRedPacketBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.RevertRedPacketBean;

public class RevertRedPacketResponse extends BaseResponse {
  public RevertRedPacketBean data;
}
