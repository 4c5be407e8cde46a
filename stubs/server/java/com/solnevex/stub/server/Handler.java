// Backend replacement for tests and the start example: the work of one endpoint.
package com.solnevex.stub.server;

public interface Handler {

    /**
     * Returns the envelope's data (a JSONObject, a List, a String, a number, or null), or a
     * {@link Reply} for another message or a raw body. Throws {@link ApiError} for an error the app
     * shows. Runs holding the store's lock, so handlers never race each other.
     */
    Object handle(Request req) throws Exception;
}
