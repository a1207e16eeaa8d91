/*
 * WebSocket client on the RFC 6455 draft whose event callbacks are empty, so received messages,
 * closes and errors are ignored unless a subclass overrides them. Its TLS overrides split
 * host-name checking by API level. On Android N and above the parent's SSL parameter setup runs.
 * Below N it is skipped, and the handshake override verifies the host against the TLS session
 * instead.
 */
package com.zalrerix.zsj.feige.utils;

import android.os.Build;

import java.net.URI;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri){
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {

    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public void onClose(int i, String s, boolean b) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.onSetSSLParameters(sslParameters);
        }
    }

    @Override
    public void onWebsocketHandshakeReceivedAsClient(WebSocket conn, ClientHandshake request, ServerHandshake response) throws InvalidDataException {
        // The parent handshake processing runs first, so the host check sees a completed
        // handshake.
        super.onWebsocketHandshakeReceivedAsClient(conn, request, response);
        // Below Android N the server host name is checked here against the TLS session.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && getSocket() instanceof SSLSocket) {
            SSLSession session = ((SSLSocket) getSocket()).getSession();
            // The default HostnameVerifier compares the URI host with the session's certificate. A
            // mismatch throws, with PROTOCOL_ERROR as the close code.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(getURI().getHost(), session)) {
                throw new InvalidDataException(CloseFrame.PROTOCOL_ERROR, "Host name does not match certificate");
            }
        }
    }


}
