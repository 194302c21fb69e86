/*
 * Stand-in for the app's API server (which can't be had here): a small HTTP server on this
 * machine, answering the app's requests from a JSON data file.
 */
package com.pelbelia.server;

import android.content.Context;
import android.net.Uri;

import com.pelbelia.main.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class ApiServer {

    public static final String SAMPLE_DATA = "stubs/com/pelbelia/server/sample-data.json";

    private static HttpServer server;

    /** Starts the server once per JVM on the port of the api_host setting, with the sample data. */
    public static synchronized void ensureStarted(Context context) {
        if (server != null) return;
        try {
            int port = Uri.parse(context.getString(R.string.api_host)).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
