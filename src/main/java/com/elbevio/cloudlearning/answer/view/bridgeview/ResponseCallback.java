/*
 * A one-method callback through which a handler sends its reply string back.
 */
package com.elbevio.cloudlearning.answer.view.bridgeview;

public interface ResponseCallback {

    /**
     * Js调用返回结果
     */
    void respond(String data);
}
