package com.elbevio.cloudlearning.answer.view.bridgeview;

/**
 * Receives a bridge message's data string and may reply through the given callback.
 */
public interface BridgeHandler {

    void handle(String data, ResponseCallback function);
}
