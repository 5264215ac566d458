/*
 * Stand-in for com.ws.WebSocketClient.ThreadType, part of the renamed websocket client that is not in
 * the tree. The threads of com.neovisionaries:nv-websocket-client.
 */
package com.ws.WebSocketClient;

public enum ThreadType {
    CONNECT_THREAD, FINISH_THREAD, READING_THREAD, WRITING_THREAD
}
