// Backend replacement for tests and the start example: an error answer (HTTP status, business code
// and the message the app toasts).
package com.solnevex.stub.server;

public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** The business code the app treats as a plain failure ("抛出逻辑异常"). */
    public static final int FAIL = 9999;

    final int status;
    final int code;

    public ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** HTTP 200 with business code 9999: the app's HttpCallback.onError toasts the message. */
    public static ApiError fail(String message) {
        return new ApiError(200, FAIL, message);
    }

    /** HTTP 200 with a business code a screen checks for (e.g. 81029). */
    public static ApiError code(int code, String message) {
        return new ApiError(200, code, message);
    }

    /** HTTP 401: the app drops the login and opens the login screen. */
    public static ApiError unauthorized(String message) {
        return new ApiError(401, 401, message);
    }
}
