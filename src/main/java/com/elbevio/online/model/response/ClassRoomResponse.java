/*
 * Reply whose data field carries a ClassRoomInfoBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.ClassRoomInfoBean;

public class ClassRoomResponse extends BaseResponse {
  public ClassRoomInfoBean data;
}
