/*
 * Stand-in for com.ws.WebSocketClient.WebSocket, part of the renamed websocket client that is not in
 * the tree. It hands on to a com.neovisionaries:nv-websocket-client socket
 * and sends its pings through PingSender.
 */
package com.ws.WebSocketClient;

public class WebSocket {

    private final com.neovisionaries.ws.client.WebSocket socket;
    private final PingSender pingSender;

    WebSocket(com.neovisionaries.ws.client.WebSocket socket) {
        this.socket = socket;
        pingSender = new PingSender(this, null);
    }

    public void addListener(WebSocketListener listener) {
        socket.addListener(ListenerAdapter.of(this, listener));
    }

    public void connect() throws WebSocketException {
        try {
            socket.connect();
        } catch (com.neovisionaries.ws.client.WebSocketException e) {
            throw new WebSocketException(e);
        }
    }

    public WebSocketState getState() {
        return WebSocketState.valueOf(socket.getState().name());
    }

    public void sendPing() {
        pingSender.send();
    }

    public void sendText(String text) {
        socket.sendText(text);
    }

    public void sendFrame(WebSocketFrame frame) {
        socket.sendFrame(frame.frame);
    }

    public void disconnect() {
        socket.disconnect();
    }
}
