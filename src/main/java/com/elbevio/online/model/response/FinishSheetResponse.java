/*
 * Reply whose data field carries a FinishSheetBean beside the inherited error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.FinishSheetBean;

public class FinishSheetResponse extends BaseResponse {
  public FinishSheetBean data;
}
