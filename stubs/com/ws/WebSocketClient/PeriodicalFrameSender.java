/*
 * Stand-in for com.ws.WebSocketClient.PeriodicalFrameSender, part of the renamed websocket client that is not in
 * the tree. The base of PingSender and PongSender: it sends a frame
 * with its generator's payload (none without a generator) each time its socket asks.
 */
package com.ws.WebSocketClient;

abstract class PeriodicalFrameSender {

    private final WebSocket webSocket;
    private final PayloadGenerator generator;

    PeriodicalFrameSender(WebSocket webSocket, String timerName, PayloadGenerator generator) {
        this.webSocket = webSocket;
        this.generator = generator;
    }

    void send() {
        webSocket.sendFrame(createFrame(generator == null ? null : generator.generate()));
    }

    protected abstract WebSocketFrame createFrame(byte[] payload);
}
