/*
 * Stand-in for the agent's websocket server, which can't be had: a websocket server on 127.0.0.1
 * (org.java-websocket:Java-WebSocket) that echoes each text it is sent and can push a text to its
 * clients and close their connections. For a run, `AgentServer PORT` prints the URL to give the
 * call as "wss".
 */
package agent;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

public class AgentServer extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);

    public AgentServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts listening and returns the server's URL. */
    public String open() throws InterruptedException {
        start();
        started.await();
        return "ws://127.0.0.1:" + getPort();
    }

    public void push(String text) {
        broadcast(text);
    }

    public void closeConnections() {
        for (WebSocket connection : getConnections()) {
            connection.close();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        connection.send(text);
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        e.printStackTrace();
        started.countDown(); // a server that could not start does not keep open() waiting
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(new AgentServer(Integer.parseInt(args[0])).open());
    }
}
