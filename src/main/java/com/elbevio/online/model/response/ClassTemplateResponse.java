/*
 * Reply whose data field is a list of ClassTemplateBean, plus the error fields.
 */
package com.elbevio.online.model.response;

import com.elbevio.online.model.bean.ClassTemplateBean;

import java.util.List;

public class ClassTemplateResponse extends BaseResponse {
  public List<ClassTemplateBean> data;
}
