// Stand-in for the shrunk HTTP client's URL type, handing on to okhttp3.HttpUrl. Part of stubs/,
// see README.
package com.squareup.b;

import okhttp3.HttpUrl;

public final class q {
    final HttpUrl url;

    q(HttpUrl url) {
        this.url = url;
    }

    /** URL builder. */
    public static final class a_2 {
        private final HttpUrl.Builder b = new HttpUrl.Builder();

        /** Scheme ("http" / "https"). */
        public a_2 a(String scheme) {
            b.scheme(scheme);
            return this;
        }

        /** Host. */
        public a_2 b(String host) {
            b.host(host);
            return this;
        }

        /** Appends one path segment. */
        public a_2 c(String segment) {
            b.addPathSegment(segment);
            return this;
        }

        /** Adds one query parameter. */
        public a_2 a(String name, String value) {
            b.addQueryParameter(name, value);
            return this;
        }

        /** Builds the URL. */
        public q c() {
            return new q(b.build());
        }
    }
}
