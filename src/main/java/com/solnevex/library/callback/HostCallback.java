package com.solnevex.library.callback;

/**
 * Callback contract reporting success or error with a string message, plus a connection
 * notification.
 */
public interface HostCallback {
    void onSuccess(String msg);

    void onError(String msg);

    void isConnected();
}
