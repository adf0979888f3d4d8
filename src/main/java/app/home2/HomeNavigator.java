/*
 * Opens the home web page in a fragment container and reports whether it is showing. navigateHome
 * builds the home URL, adds the selected language as a path segment when several locales exist,
 * lets the URL builder add default query parameters, then swaps a new WebViewFragment into the
 * container. isHomeShowing asks the URL matcher about the container fragment's current URL. The
 * back-stack flag persists across calls.
 */
package app.home2;

import android.net.Uri;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.configuration.LoadAvailableLocalesUseCase;
import app.configuration.LoadUserSelectedLocaleUseCase;
import app.di.WebViewFragment;
import app.di.prefs.LocalizedUrlMatcher;
import app.di.prefs.UserDataUrlBuilder;
import app.navigation.NavigationAction;

import timber.log.Timber;
import java.util.List;
import java.util.Locale;

public class HomeNavigator {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final String homeUrl;
    private final UserDataUrlBuilder urlResolver;
    private final LoadAvailableLocalesUseCase languageProvider;
    private final LoadUserSelectedLocaleUseCase localeProvider;
    private final LocalizedUrlMatcher urlPolicy;

    /**
     * Starts false, so home transactions skip the back stack until it is enabled.
     */
    private boolean backStackEnabled;

    public HomeNavigator(FragmentManager fragmentManager,
                         @IdRes int containerId,
                         String homeUrl,
                         UserDataUrlBuilder urlResolver,
                         LoadAvailableLocalesUseCase languageProvider,
                         LoadUserSelectedLocaleUseCase localeProvider,
                         LocalizedUrlMatcher urlPolicy) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.homeUrl = homeUrl;
        this.urlResolver = urlResolver;
        this.languageProvider = languageProvider;
        this.localeProvider = localeProvider;
        this.urlPolicy = urlPolicy;
    }

    /**
     * "a/b" becomes "a/b/", while "a/b/" is returned unchanged.
     */
    private String appendSlash(@NonNull String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Example: with two locales and German selected, a home URL whose path is /shop yields a path
     * ending /shop/de/, and with one locale it ends /shop/.
     */
    private String buildHomeUrl() {

        final Uri.Builder builder = Uri.parse(homeUrl).buildUpon();
        if (isMultiLanguage()) {
            // The locale is read again here, apart from isMultiLanguage, hence the second null
            // check.
            final Locale locale = localeProvider.execute();
            if (locale != null) {
                final String language = locale.getLanguage();
                builder.appendPath(language);
            }
        }

        return appendSlash(builder.toString());
    }

    private String resolveHomeUrl() {
        return urlResolver.addDefaultQueryParams(buildHomeUrl());
    }

    /**
     * False for an empty or single-entry list, or when no locale is selected.
     */
    private boolean isMultiLanguage() {
        final List<Locale> locales = languageProvider.execute();
        final Locale locale = localeProvider.execute();
        return locales.size() > 1 && locale != null;
    }

    /**
     * False when the container is empty, holds another fragment type, or its page has no URL yet.
     */
    public boolean isHomeShowing() {
        final Fragment fragment = fragmentManager.findFragmentById(containerId);
        if (fragment instanceof WebViewFragment) {
            final String currentUrl = ((WebViewFragment) fragment).getCurrentUrl();
            if (currentUrl != null) {
                return urlPolicy.isHomeUrl(currentUrl);
            }
        }
        return false;
    }

    public void navigateHome() {
        final String url = resolveHomeUrl();
        Timber.d("opening: %s", url);
        final WebViewFragment webViewFragment = WebViewFragment.createWithUrl(url);
        Timber.d("Navigating home: %s", webViewFragment.getClass().getSimpleName());
        // replace drops whatever the container holds; the OPEN_HOME tag names the fragment and,
        // when enabled, its back-stack entry.
        final FragmentTransaction ft = fragmentManager.beginTransaction()
                .replace(containerId, webViewFragment, NavigationAction.OPEN_HOME.toString());
        if (backStackEnabled) {
            ft.addToBackStack(NavigationAction.OPEN_HOME.toString());
        }
        // This may run after state is saved, at the risk of losing the change on restore; the
        // commit itself is only scheduled.
        ft.commitAllowingStateLoss();
    }

    /** Home, on the back stack or not, in place when this returns (the main screen's call). */
    public void navigateHome(boolean addToBackStack) {
        setBackStackEnabled(addToBackStack);
        navigateHome();
        fragmentManager.executePendingTransactions();
    }

    public void setBackStackEnabled(boolean backStackEnabled) {
        this.backStackEnabled = backStackEnabled;
    }
}
