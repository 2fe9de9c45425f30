// Stand-in for the shrunk HTTP client's response type: status code and the body read in full.
// Part of stubs/, see README.
package com.squareup.b;

import java.nio.charset.Charset;

public final class x {
    private final int code;
    private final Body body;

    x(int code, byte[] bytes, Charset charset) {
        this.code = code;
        this.body = new Body(bytes, charset);
    }

    /** HTTP status code. */
    public int b() {
        return code;
    }

    /** The response body. */
    public Body e() {
        return body;
    }

    public static final class Body {
        private final byte[] bytes;
        private final Charset charset;

        Body(byte[] bytes, Charset charset) {
            this.bytes = bytes;
            this.charset = charset;
        }

        /** The body's bytes. */
        public byte[] bytes() {
            return bytes;
        }

        /** The body as text. */
        public String e() throws java.io.IOException {
            // May be called repeatedly, unlike a real response body, which can be read only once.
            return new String(bytes, charset);
        }
    }
}
