/*
 * IllegalArgumentException subtype that wraps the header-rejection error CookieHeaderInterceptor
 * logs.
 */
package app.network;

class UnsafeCookieException extends IllegalArgumentException {
    public UnsafeCookieException(Throwable cause) {
        super(cause);
    }
}
