/*
 * Server replacement for the app's REST backend (not reachable): a failed call. Its code goes out
 * as "resultCode" and its message (Chinese, shown by the app) as "extMessage".
 */
package server;

final class Fail extends RuntimeException {
    final String code;

    Fail(String code, String message) {
        super(message);
        this.code = code;
    }

    Fail(String message) {
        this("1", message);
    }
}
