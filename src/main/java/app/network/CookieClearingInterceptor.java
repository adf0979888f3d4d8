/*
 * Keeps a CookieStore in step with the cookies a server sets in its responses. After each request
 * completes, every Set-Cookie header is parsed against the request URL. Live cookies are written
 * to the store, and expired ones are removed unless a cookie with the same name and domain is set
 * live in that same response. After a flush, the store's header for the URL is read back; if a
 * removed cookie's name still appears there, all session cookies are cleared. The response is
 * returned unchanged.
 */
package app.network;

import app.di.CookieStore;

import timber.log.Timber;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieClearingInterceptor implements Interceptor {
    private final CookieStore cookieJar;

    public CookieClearingInterceptor(CookieStore cookieJar) {
        this.cookieJar = cookieJar;
    }

    /**
     * Returns false if any listed cookie is still named in the header the store gives for the
     * URL.
     */
    private boolean checkCookiesDeleted(String url, List cookies) {
        String cookieHeaderString = this.cookieJar.getCookieHeader(url);

        boolean allDeleted = true;
        for (Cookie cookie : (List<Cookie>) cookies) {
            // A missing cookie header means no cookie is left for this URL.
            if (cookieHeaderString != null && ("; " + cookieHeaderString).contains("; " + cookie.name() + "=")) {
                Timber.e("Cookie %s was not deleted.", cookie);
                allDeleted = false;
            }
        }

        return allDeleted;
    }

    /**
     * Path is ignored, so an expired cookie and a live cookie that differ only by path match, and
     * the expired one is then kept in the store.
     */
    private boolean sameCookie(Cookie cookie1, Cookie cookie2) {
        return cookie2.name().equals(cookie1.name()) && cookie2.domain().equals(cookie1.domain());
    }

    private void clearCookies(HttpUrl url, List setCookieHeaders) {
        String urlStr = url.toString();
        List cookiesToAdd = new ArrayList();
        List expiredCookies = new ArrayList();

        for (String header : (List<String>) setCookieHeaders) {
            // Cookie.parse returns null for a header it cannot parse against this URL; such
            // headers are skipped.
            Cookie cookie = Cookie.parse(url, header);
            if (cookie == null) {
                continue;
            }
            if (this.isExpired(cookie)) {
                expiredCookies.add(cookie);
                continue;
            }
            cookiesToAdd.add(cookie);
        }

        // Expired cookies that are set again in the same response are kept.
        ArrayList cookiesToDelete = new ArrayList(expiredCookies);
        // Example: a response with "a=; Max-Age=0" and "a=1" for the same domain lists a as both
        // expired and live. It is dropped from the delete list, and only "a=1" is written.
        for (Cookie expiredCookie : (List<Cookie>) expiredCookies) {
            for (Cookie active : (List<Cookie>) cookiesToAdd) {
                if (this.sameCookie(expiredCookie, active)) {
                    cookiesToDelete.remove(expiredCookie);
                    break;
                }
            }
        }

        for (Cookie c : (List<Cookie>) cookiesToDelete) {
            this.cookieJar.removeCookie(urlStr, c);
        }

        for (Cookie activeCookie : (List<Cookie>) cookiesToAdd) {
            this.cookieJar.addCookie(urlStr, activeCookie.toString());
        }

        // The store is flushed before the check below reads its cookie header back.
        this.cookieJar.flush();
        // Only the cookies actually removed are checked. When nothing was removed, the check
        // passes and session cookies are kept.
        if (!this.checkCookiesDeleted(urlStr, cookiesToDelete)) {
            Timber.i("Some cookies were not deleted. Clearing all session cookies...");
            this.cookieJar.clearSessionCookies();
        }

    }

    /**
     * A cookie counts as expired when its expiry is at or before the current time; for example, a
     * Max-Age of 0 yields an expiry in the past.
     */
    private boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() <= System.currentTimeMillis();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The request is sent first; the store is changed only from what the response carries.
        Response response = chain.proceed(chain.request());
        List setCookieHeaders = response.headers("Set-Cookie");
        // Responses with no Set-Cookie header leave the store untouched.
        if (!setCookieHeaders.isEmpty()) {
            this.clearCookies(chain.request().url(), setCookieHeaders);
        }

        return response;
    }
}
