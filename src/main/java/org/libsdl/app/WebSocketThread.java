/*
 * Background thread that opens a WebSocket to the address in SDLActivity's JSON config and
 * supervises it until the session ends. doConnect stores each new socket in the shared
 * SDLActivity.webSocketClient. It attaches a listener that sends the pending message on connect,
 * forwards text frames to SDLActivity.callEventListener and reports closure as an error event. run
 * connects once, then checks every second: it pings an open socket, reconnects a closed one a
 * limited number of times, and disconnects once both SDLActivity and SIPActivity have a null
 * singleton. On exit it clears SDLActivity.webSocketStarted and closes both activities' windows.
 */
package org.libsdl.app;

import com.ws.WebSocketClient.ThreadType;
import com.ws.WebSocketClient.WebSocket;
import com.ws.WebSocketClient.WebSocketException;
import com.ws.WebSocketClient.WebSocketFactory;
import com.ws.WebSocketClient.WebSocketFrame;
import com.ws.WebSocketClient.WebSocketListener;
import com.ws.WebSocketClient.WebSocketState;

import java.util.List;
import java.util.Map;

public class WebSocketThread extends Thread
{
    /**
     * Each call replaces the shared client with a fresh socket, which run then polls. A failure in
     * creating, configuring or connecting is logged and reported as an error event.
     */
    private void doConnect(){
        try {
            String url = SDLActivity.jsonObject.optString("wss");
            // The URL comes from the "wss" key of the shared JSON object and is passed to the
            // factory with a timeout argument of 3000.
            SDLActivity.webSocketClient = new WebSocketFactory().createSocket(url, 3000);
            SDLActivity.webSocketClient.addListener(new WebSocketListener() {
                @Override
                public void handleCallbackError(WebSocket webSocket, Throwable e) {
                    Log.e("WebSocket", "handleCallbackError");
                }

                @Override
                public void onBinaryFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) {

                }

                @Override
                public void onBinaryMessage(WebSocket webSocket, byte[] bytes) {

                }

                @Override
                public void onCloseFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) {

                }

                @Override
                public void onConnectError(WebSocket webSocket, WebSocketException e) {
                    Log.e("WebSocket", "onConnectError");
                }

                @Override
                public void onConnected(WebSocket webSocket, Map<String, List<String>> map) {
                    Log.e("WebSocket", "onConnected");
                    // Once the handshake succeeds, the message held in SDLActivity.msgWillBeSent
                    // is sent through SDLActivity.SendMsg2Agent.
                    SDLActivity.SendMsg2Agent(SDLActivity.msgWillBeSent);
                }

                @Override
                public void onContinuationFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) {

                }

                @Override
                public void onDisconnected(WebSocket webSocket, WebSocketFrame webSocketFrame, WebSocketFrame webSocketFrame2, boolean b) {
                    Log.e("WebSocket", "onDisconnected");
                }

                @Override
                public void onError(WebSocket webSocket, WebSocketException e) {
                    Log.e("WebSocket", "onError");
                }

                @Override
                public void onFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) {

                }

                @Override
                public void onFrameError(WebSocket webSocket, WebSocketException e, WebSocketFrame webSocketFrame) {
                    Log.e("WebSocket", "onFrameError");
                }

                @Override
                public void onFrameSent(WebSocket webSocket, WebSocketFrame webSocketFrame) {

                }

                @Override
                public void onFrameUnsent(WebSocket webSocket, WebSocketFrame webSocketFrame) {

                }

                @Override
                public void onMessageDecompressionError(WebSocket webSocket, WebSocketException e, byte[] bytes) {
                    Log.e("WebSocket", "onMessageDecompressionError");
                }

                @Override
                public void onMessageError(WebSocket webSocket, WebSocketException e, List<WebSocketFrame> list) {
                    Log.e("WebSocket", "onMessageError");
                }

                @Override
                public void onPingFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) {

                }

                @Override
                public void onPongFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) {
                    Log.e("WebSocket", "onPongFrame");
                }

                @Override
                public void onSendError(WebSocket webSocket, WebSocketException e, WebSocketFrame webSocketFrame) {
                    Log.e("WebSocket", "onSendError");
                }

                @Override
                public void onSendingFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) {

                }

                @Override
                public void onSendingHandshake(WebSocket webSocket, String s, List<String[]> list) {

                }

                @Override
                public void onStateChanged(WebSocket websocket, WebSocketState newState) {
                    Log.e("WebSocket", "onStateChanged " + newState);
                    // A transition to CLOSED raises "WEBSOCKET_CLOSED" to SDLActivity; run's loop
                    // later sees the same state and may reconnect.
                    if(newState == WebSocketState.CLOSED)
                    {
                        SDLActivity.FireEventError("WEBSOCKET_CLOSED");
                    }
                }

                @Override
                public void onTextFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) {
                    // Text frames, not assembled messages, are forwarded: each frame's payload
                    // text goes straight to callEventListener.onMessage, while onTextMessage does
                    // nothing.
                    SDLActivity.callEventListener.onMessage(webSocketFrame.getPayloadText());
                }

                @Override
                public void onTextMessage(WebSocket webSocket, String s) {

                }

                @Override
                public void onTextMessageError(WebSocket webSocket, WebSocketException e, byte[] bytes) {
                    Log.e("WebSocket", "onTextMessageError");
                }

                @Override
                public void onThreadCreated(WebSocket webSocket, ThreadType threadType, Thread thread) {

                }

                @Override
                public void onThreadStarted(WebSocket webSocket, ThreadType threadType, Thread thread) {

                }

                @Override
                public void onThreadStopping(WebSocket webSocket, ThreadType threadType, Thread thread) {

                }

                @Override
                public void onUnexpectedError(WebSocket webSocket, WebSocketException e) {
                    Log.e("WebSocket", "onUnexpectedError");
                }
            });
            SDLActivity.webSocketClient.connect();
        } catch (Exception e) {
            Log.e("WebSocket", e.toString());
            // A connect exception is reported as "WEBSOCKET_CONNECT_FIALED".
            SDLActivity.FireEventError("WEBSOCKET_CONNECT_FIALED");
        }
    }

    @Override
    public void run() {
        Log.e("WebSocket", "WebSocketThread enter");
        doConnect();
        // The counter starts at 1 and is never reset. Over the thread's life, a CLOSED state
        // triggers reconnects at counts 2 and 3, and the third CLOSED check (count 4) ends the
        // loop, so there are two reconnect attempts at most.
        int fail_retry_count = 1;
        // The loop runs while the shared client is set. States other than OPEN and CLOSED only
        // wait for the next check.
        while (SDLActivity.webSocketClient != null)
        {
            try {
                // The socket is kept alive while at least one of the two activities has a
                // singleton; when both are null, it disconnects and leaves the loop.
                if(SDLActivity.singleton != null || SIPActivity.singleton != null) {
                    WebSocketState state = SDLActivity.webSocketClient.getState();
                    if (state == WebSocketState.OPEN) {
                        // An open connection gets a ping each second; pong replies are only
                        // logged.
                        SDLActivity.webSocketClient.sendPing();
                    } else if (state == WebSocketState.CLOSED) {
                        ++fail_retry_count;
                        if(fail_retry_count > 3)
                        {
                            break;
                        }
                        doConnect();
                    }
                }else {
                    SDLActivity.webSocketClient.disconnect();
                    break;
                }
            } catch (Exception e) {
                // Exceptions from a check are logged and the loop continues, so a failed ping or
                // reconnect does not stop supervision.
                Log.e("WebSocket", e.toString());
            }
            try {
                Thread.sleep(1000);//1s检查一次
            } catch (Exception e) {
                Log.e("WebSocket", e.toString());
            }
        }
        // This cleanup runs however the loop ends: the started flag is cleared and both activity
        // windows are closed.
        SDLActivity.webSocketStarted = false;
        Log.e("WebSocket", "WebSocketThread exit");
        SDLActivity.closeWindow();
        SIPActivity.closeWindow();
    }

}
