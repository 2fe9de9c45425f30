// Stand-in for the shrunk HTTP client, handing on to okhttp3. Every request is sent to the local
// feed server instead of its own host: scheme, host and port come from the system property
// "feed.server" (default http://127.0.0.1:8089); path and query are kept. Part of stubs/, see README.
package com.squareup.b;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class t {
    public static final String SERVER_PROPERTY = "feed.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8089";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** A call for this request; nothing is sent until its a() runs. */
    public Call a(v request) {
        return new Call(request.request);
    }

    static HttpUrl redirect(HttpUrl url) {
        String s = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        HttpUrl server = HttpUrl.parse(s);
        if (server == null) throw new IllegalArgumentException("bad " + SERVER_PROPERTY + ": " + s);
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    public static final class Call {
        private final Request request;

        Call(Request request) {
            this.request = request;
        }

        /** Sends the request and reads the whole response. */
        public x a() throws IOException {
            // Each a() builds a fresh call, so one Call may be sent repeatedly, where a real call
            // throws IllegalStateException on a second execute.
            Request r = request.newBuilder().url(redirect(request.url())).build();
            try (Response resp = CLIENT.newCall(r).execute()) {
                ResponseBody body = resp.body();
                byte[] bytes = body == null ? new byte[0] : body.bytes();
                MediaType type = body == null ? null : body.contentType();
                Charset cs = type == null ? UTF8 : type.charset(UTF8);
                return new x(resp.code(), bytes, cs);
            }
        }
    }
}
