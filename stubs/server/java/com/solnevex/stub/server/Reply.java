// Backend replacement for tests and the start example: a handler answer with its own message, or a
// raw (non-envelope) body such as a stored file.
package com.solnevex.stub.server;

public final class Reply {

    final Object data;
    final String message;
    final int status;
    final String contentType;
    final byte[] raw;

    private Reply(Object data, String message, int status, String contentType, byte[] raw) {
        this.data = data;
        this.message = message;
        this.status = status;
        this.contentType = contentType;
        this.raw = raw;
    }

    /** Success with data and a message of its own. */
    public static Reply ok(Object data, String message) {
        return new Reply(data, message, 200, null, null);
    }

    /** A plain HTTP 200 body outside the envelope. */
    public static Reply raw(String contentType, byte[] bytes) {
        return new Reply(null, null, 200, contentType, bytes);
    }
}
