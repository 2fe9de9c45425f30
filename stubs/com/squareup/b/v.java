// Stand-in for the shrunk HTTP client's request type, handing on to okhttp3.Request. Part of
// stubs/, see README.
package com.squareup.b;

import okhttp3.Request;

public final class v {
    final Request request;

    v(Request request) {
        this.request = request;
    }

    /** Request builder. */
    public static final class a_2 {
        private final Request.Builder b = new Request.Builder();

        /** Adds a header. */
        public a_2 b(String name, String value) {
            b.addHeader(name, value);
            return this;
        }

        /** Sets the URL. */
        public a_2 a(q url) {
            b.url(url.url);
            return this;
        }

        /** Builds the (GET) request. */
        public v a() {
            return new v(b.build());
        }
    }
}
