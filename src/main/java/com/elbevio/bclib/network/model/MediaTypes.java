/*
 * Parses the request body content types once as shared constants; the three text types declare
 * UTF-8 as their charset, while octet-stream, form-urlencoded and multipart carry none.
 */
package com.elbevio.bclib.network.model;

import okhttp3.MediaType;

/**
 * 请求体常用的 MediaType
 */
public final class MediaTypes {
    public static final MediaType textPlain = MediaType.parse("text/plain; charset=utf-8");
    public static final MediaType json = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType xml = MediaType.parse("text/xml; charset=utf-8");
    public static final MediaType octetStream = MediaType.parse("application/octet-stream");
    public static final MediaType formUrlEncoded = MediaType.parse("application/x-www-form-urlencoded");
    public static final MediaType multipartForm = MediaType.parse("multipart/form-data");

    private MediaTypes() {
    }
}
