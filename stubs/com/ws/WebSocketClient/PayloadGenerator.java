/*
 * Stand-in for com.ws.WebSocketClient.PayloadGenerator, part of the renamed websocket client that is not in
 * the tree. It makes the payload of a ping or pong frame.
 */
package com.ws.WebSocketClient;

public interface PayloadGenerator {

    byte[] generate();
}
