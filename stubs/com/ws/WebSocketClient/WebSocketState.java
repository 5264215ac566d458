/*
 * Stand-in for com.ws.WebSocketClient.WebSocketState, part of the renamed websocket client that is not in
 * the tree. The states of com.neovisionaries:nv-websocket-client.
 */
package com.ws.WebSocketClient;

public enum WebSocketState {
    CREATED, CONNECTING, OPEN, CLOSING, CLOSED
}
