/*
 * Holds errcode and errmsg, the fields every response type here inherits.
 */
package com.elbevio.online.model.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
  public int errcode;
  public String errmsg;
}
