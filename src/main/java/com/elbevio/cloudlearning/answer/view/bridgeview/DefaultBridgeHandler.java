/*
 * A BridgeHandler that ignores the incoming data and, when a callback is given, replies with fixed
 * text.
 */
package com.elbevio.cloudlearning.answer.view.bridgeview;

public class DefaultBridgeHandler implements BridgeHandler {

    String handlerName = "DefaultHandler";

    @Override
    public void handle(String data, ResponseCallback function) {
        if (function != null) {
            function.respond("DefaultHandler response data");
        }
    }
}
