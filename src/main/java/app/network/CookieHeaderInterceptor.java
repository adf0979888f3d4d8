/*
 * Attaches cookies from a CookieStore to each outgoing request. The store's cookie header for the
 * request URL is set as Cookie, or any existing Cookie header is removed when the store has none.
 * If OkHttp rejects the value, each cookie value is scanned and its bad characters logged, the
 * failure is reported as an UnsafeCookieException, and the header is added through
 * addUnsafeNonAscii instead.
 */
package app.network;

import app.di.CookieStore;

import timber.log.Timber;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieHeaderInterceptor implements Interceptor {
    private final CookieStore cookieJar;

    public CookieHeaderInterceptor(CookieStore cookieJar) {
        this.cookieJar = cookieJar;
    }

    /**
     * Logs, without rejecting, each character that is a control character other than tab, or is
     * 0x7F or above. Example: an 'é' (0xe9) at index 3 of the value named sid is logged as 0xe9 at
     * 3 in sid.
     */
    private static void checkCookieChars(String cookieVal, String propName) {
        if (cookieVal == null) {
            return;
        }
        int len = cookieVal.length();
        for (int i = 0; i < len; i++) {
            char c = cookieVal.charAt(i);
            boolean is_ctl = c <= 0x1F && c != '\t';
            final int MAX_BYTE_VALUE = 0x7F;
            if (is_ctl || c >= MAX_BYTE_VALUE) {
                Timber.e("Cookie header from WebView: Unexpected char %#04x at %d in %s",
                        (int) c, i, propName);
            }
        }
    }

    /**
     * Splits on "; " and then on the first '='. A pair with no '=' is skipped, and only the value
     * is checked, with the name used in the log.
     */
    private static void checkCookieHeader(String cookieHeader) {
        for (String nameVal : cookieHeader.split("; ")) {
            if (nameVal == null) {
                continue;
            }
            String[] nameValParts = nameVal.split("=", 2);
            if (nameValParts.length == 2) {
                checkCookieChars(nameValParts[1], nameValParts[0]);
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalReq = chain.request();
        Request.Builder requestBuilder = originalReq.newBuilder();

        String cookieHeader = cookieJar.getCookieHeader(originalReq.url().toString());
        if (cookieHeader != null) {
            try {
                // Setting the Cookie header is sufficient if it is well-formed ASCII.
                requestBuilder.addHeader("Cookie", cookieHeader);
            } catch (IllegalArgumentException exc) {
                // The scan only logs and changes nothing; it records where the offending
                // characters sit before the fallback is used.
                checkCookieHeader(cookieHeader);
                Timber.e(
                        new UnsafeCookieException(exc),
                        "Error setting Cookie header, using addUnsafeNonAscii() instead: %s",
                        exc.getMessage());

                // If the cookie header is invalid or non-ASCII, fall back to
                // the addUnsafeNonAscii method.
                Headers.Builder headersBuilder = originalReq.headers().newBuilder();
                // Starts from the original request's headers and replaces the builder's whole
                // header set, so header changes made earlier on requestBuilder would be lost.
                headersBuilder.addUnsafeNonAscii("Cookie", cookieHeader);
                requestBuilder.headers(headersBuilder.build());
            }
        } else {
            // Without this removal, a Cookie header already on the request would still be sent
            // when the store has nothing for the URL.
            requestBuilder.removeHeader("Cookie");
        }
        return chain.proceed(requestBuilder.build());
    }
}
