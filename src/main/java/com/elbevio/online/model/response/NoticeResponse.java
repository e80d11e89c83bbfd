/*
 * Reply whose data field is a plain string beside the inherited error fields.
 */
package com.elbevio.online.model.response;

public class NoticeResponse extends BaseResponse {
    public String data;
}
