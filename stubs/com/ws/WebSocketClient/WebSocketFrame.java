/*
 * Stand-in for com.ws.WebSocketClient.WebSocketFrame, part of the renamed websocket client that is not in
 * the tree. It wraps a com.neovisionaries:nv-websocket-client frame.
 */
package com.ws.WebSocketClient;

public class WebSocketFrame {

    final com.neovisionaries.ws.client.WebSocketFrame frame;

    WebSocketFrame(com.neovisionaries.ws.client.WebSocketFrame frame) {
        this.frame = frame;
    }

    public String getPayloadText() {
        return frame.getPayloadText();
    }

    public static WebSocketFrame createPingFrame(byte[] payload) {
        return new WebSocketFrame(com.neovisionaries.ws.client.WebSocketFrame.createPingFrame(payload));
    }

    public static WebSocketFrame createPongFrame(byte[] payload) {
        return new WebSocketFrame(com.neovisionaries.ws.client.WebSocketFrame.createPongFrame(payload));
    }
}
