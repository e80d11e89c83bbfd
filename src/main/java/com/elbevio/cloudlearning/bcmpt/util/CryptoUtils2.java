package com.elbevio.cloudlearning.bcmpt.util;

import com.elbevio.bclib.util.DigestUtils;

/**
 * 生成请求里的唯一标识
 */
public final class CryptoUtils2 {

    private CryptoUtils2() {
    }

    /**
     * Lowercase MD5 hex of the text, so the same source always gives the same id.
     */
    public static String hash(String source) {
        return DigestUtils.md5Hex(source).toLowerCase();
    }
}
