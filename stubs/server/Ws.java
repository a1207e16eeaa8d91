// Part of the CRM server's small working replacement (stubs/server): the push channel behind AppUrl.WEBSOCKET
// (ws/websocket?userId=...), over Java-WebSocket's server. It answers the app's "Heartbeat" text with "Heartbeat"
// and sends pushes to every open socket of a user.
package server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

final class Ws extends WebSocketServer {
    private final Store store;
    private final ConcurrentHashMap<WebSocket, String> users = new ConcurrentHashMap<>();
    final CountDownLatch started = new CountDownLatch(1);

    Ws(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String userId = null;
        String query = URI.create(handshake.getResourceDescriptor()).getQuery();
        if (query != null) {
            for (String p : query.split("&")) {
                if (p.startsWith("userId=")) userId = p.substring(7);
            }
        }
        if (!handshake.getResourceDescriptor().contains("ws/websocket") || store.find("users", "id", userId) == null) {
            conn.close(1008, "unknown user");
            return;
        }
        users.put(conn, userId);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if ("Heartbeat".equals(message)) conn.send("Heartbeat");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) users.remove(conn);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** Sends the text to every open socket of the user; returns how many got it. */
    int push(String userId, String text) {
        int n = 0;
        for (java.util.Map.Entry<WebSocket, String> e : users.entrySet()) {
            if (e.getValue().equals(userId) && e.getKey().isOpen()) {
                e.getKey().send(text);
                n++;
            }
        }
        return n;
    }
}
