/*
 * Plain stand-in for the Taobao ACCS push channel (a service, not rebuilt): its checked error.
 */
package com.taobao.accs;

public class AccsException extends Exception {

    public AccsException(String message) {
        super(message);
    }
}
