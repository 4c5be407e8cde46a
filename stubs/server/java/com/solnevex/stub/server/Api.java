// Backend replacement for tests and the start example: one module's set of endpoints.
package com.solnevex.stub.server;

public interface Api {

    /** Registers the module's endpoints: s.get(path, handler), s.post(...), s.publicGet(...). */
    void register(ParkServer s);
}
