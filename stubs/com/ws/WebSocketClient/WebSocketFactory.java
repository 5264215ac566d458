/*
 * Stand-in for com.ws.WebSocketClient.WebSocketFactory, part of the renamed websocket client that is not in
 * the tree. It hands on to com.neovisionaries:nv-websocket-client.
 */
package com.ws.WebSocketClient;

import java.io.IOException;

public class WebSocketFactory {

    private final com.neovisionaries.ws.client.WebSocketFactory factory = new com.neovisionaries.ws.client.WebSocketFactory();

    public WebSocket createSocket(String uri, int timeout) throws IOException {
        return new WebSocket(factory.createSocket(uri, timeout));
    }
}
