/*
 * Reply whose data field carries a RevertAnswerBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.RevertAnswerBean;

public class RevertAnswerResponse extends BaseResponse {
  public RevertAnswerBean data;
}
