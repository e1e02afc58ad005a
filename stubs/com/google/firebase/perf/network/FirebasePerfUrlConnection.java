// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance, not resolvable here): hands on the plain connection/stream, measuring nothing.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns the given URLConnection itself. */
    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
