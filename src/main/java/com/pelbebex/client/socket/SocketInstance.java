/*
 * getInstance is synchronized, so concurrent first calls still build and connect only one socket.
 * The address comes from PelbeBexClient.getServerUrl("http").
 */
package com.pelbebex.client.socket;

import com.pelbebex.client.PelbeBexClient;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URI;

/**
 * The one socket.io connection to the server, opened on first use. Events emitted before it is
 * open are sent once it is.
 */
public class SocketInstance {
    private static SocketInstance INSTANCE = null;
    private final Socket socket;

    private SocketInstance() {
        this.socket = IO.socket(URI.create(PelbeBexClient.getServerUrl("http")));
        this.socket.connect();
    }

    public static synchronized SocketInstance getInstance() {
        if (INSTANCE == null) INSTANCE = new SocketInstance();
        return INSTANCE;
    }

    /**
     * args is passed on as the varargs array itself, so each argument reaches the socket
     * separately rather than wrapped in a single array.
     */
    public void emit(String event, Object... args) { socket.emit(event, args); }
}
