/*
 * Stand-in for com.ws.WebSocketClient.WebSocketException, part of the renamed websocket client that is not in
 * the tree. It carries a com.neovisionaries:nv-websocket-client error.
 */
package com.ws.WebSocketClient;

public class WebSocketException extends Exception {

    WebSocketException(com.neovisionaries.ws.client.WebSocketException cause) {
        super(cause.getMessage(), cause);
    }
}
